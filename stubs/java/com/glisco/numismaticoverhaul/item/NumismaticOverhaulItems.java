/*
 * Registers three coins worth 1, 100 and 10,000 each, stacking to 99. A stack's worth is count
 * times unit, and no stack is ever marked adjusted.
 */
package com.glisco.numismaticoverhaul.item;

import com.glisco.numismaticoverhaul.currency.CurrencyResolver;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Stand-in for Numismatic Overhaul's items: its three coins.
 */
public final class NumismaticOverhaulItems {
    public static final class_1792 BRONZE_COIN = new CoinItem(1);
    public static final class_1792 SILVER_COIN = new CoinItem(100);
    public static final class_1792 GOLD_COIN = new CoinItem(10_000);

    private NumismaticOverhaulItems() {
    }

    public static void register() {
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("numismatic-overhaul", "bronze_coin"), BRONZE_COIN);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("numismatic-overhaul", "silver_coin"), SILVER_COIN);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("numismatic-overhaul", "gold_coin"), GOLD_COIN);
    }

    private static final class CoinItem extends class_1792 implements CurrencyItem {
        private final long unitValue;

        CoinItem(long unitValue) {
            super(new class_1792.class_1793().method_7889(99));
            this.unitValue = unitValue;
        }

        @Override
        public boolean wasAdjusted(class_1799 stack) {
            return false;
        }

        @Override
        public long getValue(class_1799 stack) {
            return unitValue * stack.method_7947();
        }

        @Override
        public long[] getCombinedValue(class_1799 stack) {
            return CurrencyResolver.splitValues(getValue(stack));
        }
    }
}
