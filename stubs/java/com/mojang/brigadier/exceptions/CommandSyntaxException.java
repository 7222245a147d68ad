package com.mojang.brigadier.exceptions;

/**
 * Stand-in for Brigadier's CommandSyntaxException.
 */
public class CommandSyntaxException extends Exception {
    /**
     * Brigadier builds this from an exception type and message; this stub takes text.
     */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
