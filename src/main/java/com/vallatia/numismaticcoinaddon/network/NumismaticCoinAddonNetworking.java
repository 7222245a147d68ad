/*
 * Registers the client-to-server payload and its receiver, which hands each request to the server
 * as a task. The task clamps the requested counts, converts them into one bronze-unit cost with
 * saturating arithmetic, and checks that cost against the player's currency component. Only when
 * the balance covers it is the cost deducted and the coins handed out as item stacks. A request
 * the balance cannot cover changes nothing.
 */
package com.vallatia.numismaticcoinaddon.network;

import com.glisco.numismaticoverhaul.ModComponents;
import com.glisco.numismaticoverhaul.currency.CurrencyComponent;
import com.glisco.numismaticoverhaul.item.NumismaticOverhaulItems;
import com.vallatia.numismaticcoinaddon.item.NumismaticCoinAddonItems;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class NumismaticCoinAddonNetworking {
    /**
     * All values are in bronze units, and each tier is worth 100 of the one below; for example, 1
     * gold = 10_000 bronze.
     */
    private static final long BRONZE_VALUE = 1L;
    private static final long SILVER_VALUE = 100L;
    private static final long GOLD_VALUE = 10_000L;
    private static final long EMERALD_VALUE = 1_000_000L;
    private static final long DIAMOND_VALUE = 100_000_000L;

    private NumismaticCoinAddonNetworking() {
    }

    public static void register() {
        // Registering the type with its codec lets incoming packets carrying this ID be decoded
        // into payload records for the receiver.
        PayloadTypeRegistry.playC2S().register(
                ExtractExtendedCurrencyPayload.ID,
                ExtractExtendedCurrencyPayload.CODEC
        );

        ServerPlayNetworking.registerGlobalReceiver(
                ExtractExtendedCurrencyPayload.ID,
                NumismaticCoinAddonNetworking::handleExtractExtendedCurrency
        );
    }

    private static void handleExtractExtendedCurrency(
            ExtractExtendedCurrencyPayload payload,
            ServerPlayNetworking.Context context
    ) {
        class_3222 player = context.player();
        // The player is captured now and the work runs later as a server task.
        context.server().execute(() -> extract(player, payload));
    }

    private static void extract(class_3222 player, ExtractExtendedCurrencyPayload payload) {
        long diamond = clampSelection(payload.diamond());
        long emerald = clampSelection(payload.emerald());
        long gold = clampSelection(payload.gold());
        long silver = clampSelection(payload.silver());
        long bronze = clampSelection(payload.bronze());

        // Example: diamond=1, gold=3, bronze=5 gives 100_000_000 + 30_000 + 5 = 100_030_005. Huge
        // counts saturate at Long.MAX_VALUE instead of wrapping to a small or negative cost.
        long rawValue = 0L;
        rawValue = safeAdd(rawValue, safeMultiply(diamond, DIAMOND_VALUE));
        rawValue = safeAdd(rawValue, safeMultiply(emerald, EMERALD_VALUE));
        rawValue = safeAdd(rawValue, safeMultiply(gold, GOLD_VALUE));
        rawValue = safeAdd(rawValue, safeMultiply(silver, SILVER_VALUE));
        rawValue = safeAdd(rawValue, safeMultiply(bronze, BRONZE_VALUE));

        // An all-zero selection, including one made of clamped negatives, ends here with no
        // change.
        if (rawValue <= 0L) {
            return;
        }

        CurrencyComponent currency = ModComponents.CURRENCY.get(player);
        if (currency.getValue() < rawValue) {
            return;
        }

        // The balance is deducted before any item is created, so coins are only given once payment
        // is taken.
        currency.modify(-rawValue);

        give(player, NumismaticCoinAddonItems.DIAMOND_COIN, diamond);
        give(player, NumismaticCoinAddonItems.EMERALD_COIN, emerald);
        give(player, NumismaticOverhaulItems.GOLD_COIN, gold);
        give(player, NumismaticOverhaulItems.SILVER_COIN, silver);
        give(player, NumismaticOverhaulItems.BRONZE_COIN, bronze);
    }

    private static void give(class_3222 player, class_1792 item, long amount) {
        long remaining = amount;

        while (remaining > 0L) {
            // Splits the amount into stacks capped by item.method_7882(); if that returns 64, an
            // amount of 150 yields stacks of 64, 64 and 22.
            int stackSize = (int) Math.min(remaining, item.method_7882());
            class_1799 stack = new class_1799(item, stackSize);

            // Stacks that the inventory call rejects go to method_7328 instead.
            if (!player.method_31548().method_7394(stack)) {
                player.method_7328(stack, false);
            }

            remaining -= stackSize;
        }
    }

    /**
     * Negative counts become 0, so they cannot lower the cost or the payout.
     */
    private static long clampSelection(long value) {
        return Math.max(0L, value);
    }

    private static long safeMultiply(long value, long multiplier) {
        if (value <= 0L || multiplier <= 0L) {
            return 0L;
        }

        // This checks the product against the limit without computing it; for example,
        // 100_000_000_000 diamonds times 100_000_000 would exceed Long.MAX_VALUE, so it saturates.
        if (value > Long.MAX_VALUE / multiplier) {
            return Long.MAX_VALUE;
        }

        return value * multiplier;
    }

    private static long safeAdd(long left, long right) {
        // The sum is compared against the maximum without adding; both arguments are non-negative
        // here.
        if (Long.MAX_VALUE - left < right) {
            return Long.MAX_VALUE;
        }

        return left + right;
    }
}
