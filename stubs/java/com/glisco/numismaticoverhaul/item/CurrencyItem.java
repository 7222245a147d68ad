package com.glisco.numismaticoverhaul.item;

import net.minecraft.class_1799;

/**
 * Stand-in for Numismatic Overhaul's CurrencyItem: an item with a worth, which the purse takes in.
 */
public interface CurrencyItem {
    boolean wasAdjusted(class_1799 stack);

    long getValue(class_1799 stack);

    long[] getCombinedValue(class_1799 stack);
}
