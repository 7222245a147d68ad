package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.class_3222;

/**
 * Stand-in for Minecraft's server: its one player, and the tasks it runs on its next turn.
 */
public class MinecraftServer {
    public final class_3222 player = new class_3222();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /**
     * Runs the tasks given since the last turn, as the server thread would.
     */
    public void runTasks() {
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
    }
}
