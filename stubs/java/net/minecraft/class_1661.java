package net.minecraft;

import java.util.Arrays;

/**
 * Stand-in for Minecraft's PlayerInventory: 36 slots, each holding a stack (empty, never null).
 */
public class class_1661 {
    private final class_1799[] slots = new class_1799[36];

    public class_1661() {
        Arrays.fill(slots, class_1799.field_8037);
    }

    /**
     * 36 here; Minecraft's player inventory also counts armour and offhand, giving 41.
     */
    public int method_5439() {
        return slots.length;
    }

    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    /**
     * Fills stacks of the same item up to their max, then empty slots; shrinks the given stack by
     * what went in and answers whether all of it did.
     */
    public boolean method_7394(class_1799 stack) {
        for (int slot = 0; slot < slots.length && !stack.method_7960(); slot++) {
            class_1799 held = slots[slot];
            if (held.method_31574(stack.method_7909())) {
                int moved = Math.min(stack.method_7947(), held.method_7914() - held.method_7947());
                held.method_7934(-moved);
                stack.method_7934(moved);
            }
        }
        for (int slot = 0; slot < slots.length && !stack.method_7960(); slot++) {
            if (slots[slot].method_7960()) {
                int moved = Math.min(stack.method_7947(), stack.method_7914());
                slots[slot] = new class_1799(stack.method_7909(), moved);
                stack.method_7934(moved);
            }
        }
        return stack.method_7960();
    }
}
