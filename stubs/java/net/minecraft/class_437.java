package net.minecraft;

/**
 * Stand-in for Minecraft's Screen; the game sets which keys are held while it clicks.
 */
public class class_437 {
    public static boolean shiftDown;
    public static boolean controlDown;

    public static boolean method_25442() {
        return shiftDown;
    }

    public static boolean method_25441() {
        return controlDown;
    }
}
