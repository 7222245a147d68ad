package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

/**
 * Stand-in for Minecraft's ServerCommandSource: the player who typed a command, or the server
 * console (no player), to whom its replies go.
 */
public class class_2168 {
    private final class_3222 player;

    public class_2168(class_3222 player) {
        this.player = player;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    /**
     * broadcastToOps is ignored here; Minecraft also tells operators when it is true.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        show(feedback.get());
    }

    public void method_9213(class_2561 message) {
        show(message.method_27661().method_27692(class_124.field_1061));
    }

    private void show(class_2561 message) {
        if (player != null) {
            player.method_7353(message, false);
        } else {
            System.out.println("[console] " + message);
        }
    }
}
