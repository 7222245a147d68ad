package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's ServerPlayerEntity: an inventory, chat shown on the game's output, and
 * the stacks it dropped into the world.
 */
public class class_3222 {
    /**
     * What lies dropped on the ground at the player.
     */
    public final List<class_1799> dropped = new ArrayList<>();
    private final class_1661 inventory = new class_1661();

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[chat] " + message);
    }

    public void method_7328(class_1799 stack, boolean retainOwnership) {
        // Listed here; Minecraft spawns an entity.
        dropped.add(stack.method_7972());
    }
}
