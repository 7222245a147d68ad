package net.minecraft;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

/**
 * Stand-in for Minecraft's CommandManager.
 */
public class class_2170 {
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    /**
     * Stand-in for CommandManager.RegistrationEnvironment.
     */
    public enum class_5364 {
        /**
         * Only INTEGRATED exists here; Minecraft also has ALL and DEDICATED.
         */
        INTEGRATED
    }
}
