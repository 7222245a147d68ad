package net.minecraft;

import java.util.List;

/**
 * Stand-in for Minecraft's TooltipComponent: a part of a tooltip, given here as its lines of text.
 */
@FunctionalInterface
public interface class_5684 {
    List<String> lines();

    static class_5684 method_32662(class_5481 text) {
        return () -> List.of(text.text().toString());
    }
}
