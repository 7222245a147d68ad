/*
 * Takes over CurrencyConverter.getAsItemStackList at its head whenever it gets a three-element
 * array of bronze, silver and gold counts. The counts are folded into one bronze total, which is
 * split greedily into diamond, emerald, gold, silver and bronze stacks, largest first. That list
 * becomes the return value, so the original body never runs. Null or other-length arrays fall
 * through to the original. Products and sums stop at Long.MAX_VALUE rather than wrap, and stack
 * sizes are capped at Integer.MAX_VALUE.
 */
package com.vallatia.numismaticcoinaddon.mixin;

import com.glisco.numismaticoverhaul.currency.CurrencyConverter;
import com.glisco.numismaticoverhaul.item.NumismaticOverhaulItems;
import com.vallatia.numismaticcoinaddon.item.NumismaticCoinAddonItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CurrencyConverter.class, remap = false)
public abstract class CurrencyConverterTooltipMixin {

    /**
     * Each tier is worth 100 of the one below. EMERALD_VALUE and DIAMOND_VALUE must equal those in
     * NumismaticCoinAddonItems for this split to agree with the coins' own getValue.
     */
    private static final long BRONZE_VALUE = 1L;
    private static final long SILVER_VALUE = 100L;
    private static final long GOLD_VALUE = 10_000L;
    private static final long EMERALD_VALUE = 1_000_000L;
    private static final long DIAMOND_VALUE = 100_000_000L;

    @Inject(method = "getAsItemStackList([J)Ljava/util/List;", at = @At("HEAD"), cancellable = true)
    private static void numismaticcoinaddon$showExtendedCoins(long[] values, CallbackInfoReturnable<List<class_1799>> cir) {
        if (values == null || values.length != 3) return;

        // Values arrive as bronze/silver/gold counts; regroup them into all five coin tiers
        long rawValue = numismaticcoinaddon$safeAdd(
                numismaticcoinaddon$safeAdd(
                        numismaticcoinaddon$safeMultiply(values[0], BRONZE_VALUE),
                        numismaticcoinaddon$safeMultiply(values[1], SILVER_VALUE)
                ),
                numismaticcoinaddon$safeMultiply(values[2], GOLD_VALUE)
        );

        List<class_1799> stacks = new ArrayList<>();

        // For values {5, 3, 250} the total is 5 + 300 + 2,500,000 = 2,500,305. That yields no
        // diamond, 2 emerald, 50 gold, 3 silver and 5 bronze.
        numismaticcoinaddon$addStack(stacks, NumismaticCoinAddonItems.DIAMOND_COIN, rawValue / DIAMOND_VALUE);
        rawValue %= DIAMOND_VALUE;

        numismaticcoinaddon$addStack(stacks, NumismaticCoinAddonItems.EMERALD_COIN, rawValue / EMERALD_VALUE);
        rawValue %= EMERALD_VALUE;

        numismaticcoinaddon$addStack(stacks, NumismaticOverhaulItems.GOLD_COIN, rawValue / GOLD_VALUE);
        rawValue %= GOLD_VALUE;

        numismaticcoinaddon$addStack(stacks, NumismaticOverhaulItems.SILVER_COIN, rawValue / SILVER_VALUE);
        rawValue %= SILVER_VALUE;

        numismaticcoinaddon$addStack(stacks, NumismaticOverhaulItems.BRONZE_COIN, rawValue);

        cir.setReturnValue(stacks);
    }

    /**
     * Empty tiers are skipped, so a zero total returns an empty list instead of deferring to the
     * original method.
     */
    private static void numismaticcoinaddon$addStack(List<class_1799> stacks, class_1792 item, long amount) {
        if (amount <= 0) {
            return;
        }

        stacks.add(new class_1799(item, numismaticcoinaddon$asSafeInt(amount)));
    }

    private static int numismaticcoinaddon$asSafeInt(long value) {
        return value > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) value;
    }

    /**
     * Non-positive factors give 0, so negative counts add nothing; the division test catches
     * overflow before the multiplication happens.
     */
    private static long numismaticcoinaddon$safeMultiply(long value, long multiplier) {
        if (value <= 0 || multiplier <= 0) {
            return 0L;
        }

        if (value > Long.MAX_VALUE / multiplier) {
            return Long.MAX_VALUE;
        }

        return value * multiplier;
    }

    /**
     * Both arguments here come from safeMultiply or safeAdd and are never negative, which the
     * single upper-bound test relies on.
     */
    private static long numismaticcoinaddon$safeAdd(long left, long right) {
        if (Long.MAX_VALUE - left < right) {
            return Long.MAX_VALUE;
        }

        return left + right;
    }
}
