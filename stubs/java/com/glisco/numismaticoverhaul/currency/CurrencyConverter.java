package com.glisco.numismaticoverhaul.currency;

import com.glisco.numismaticoverhaul.item.NumismaticOverhaulItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

/**
 * Stand-in for Numismatic Overhaul's CurrencyConverter, which backs every currency tooltip.
 */
public final class CurrencyConverter {
    private CurrencyConverter() {
    }

    /**
     * One stack per non-zero tier of {bronze, silver, gold}, gold first.
     */
    public static List<class_1799> getAsItemStackList(long[] values) {
        class_1792[] coins = {NumismaticOverhaulItems.BRONZE_COIN, NumismaticOverhaulItems.SILVER_COIN, NumismaticOverhaulItems.GOLD_COIN};
        List<class_1799> stacks = new ArrayList<>();
        for (int tier = coins.length - 1; tier >= 0; tier--) {
            if (values[tier] > 0) {
                stacks.add(new class_1799(coins[tier], (int) values[tier]));
            }
        }
        return stacks;
    }
}
