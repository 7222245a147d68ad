package net.minecraft;

/**
 * Stand-in for Minecraft's OrderedText: a text ready to be drawn.
 */
@FunctionalInterface
public interface class_5481 {
    class_2561 text();
}
