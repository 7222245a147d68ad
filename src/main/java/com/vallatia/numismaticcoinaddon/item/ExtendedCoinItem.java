/*
 * Gives a coin item a fixed worth per coin: getValue multiplies unitValue by the stack's
 * method_7947 result, and getCombinedValue passes that total to CurrencyResolver.splitValues. Both
 * name methods return the inherited text run through method_27661 and then given nameFormatting by
 * method_27692. wasAdjusted always answers false.
 */
package com.vallatia.numismaticcoinaddon.item;

import com.glisco.numismaticoverhaul.currency.CurrencyResolver;
import com.glisco.numismaticoverhaul.item.CurrencyItem;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

public class ExtendedCoinItem extends class_1792 implements CurrencyItem {

    private final long unitValue;
    private final class_124 nameFormatting;

    public ExtendedCoinItem(long unitValue, int maxCount, class_124 nameFormatting) {
        // maxCount is handed to method_7889 on the class_1793 given to super, so each instance's
        // limit is fixed when it is built.
        super(new class_1792.class_1793().method_7889(maxCount));
        this.unitValue = unitValue;
        this.nameFormatting = nameFormatting;
    }

    public long getUnitValue() {
        return unitValue;
    }

    @Override
    public class_2561 method_7848() {
        return super.method_7848().method_27661().method_27692(nameFormatting);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return super.method_7864(stack).method_27661().method_27692(nameFormatting);
    }

    public boolean wasAdjusted(class_1799 stack) {
        return false;
    }

    /**
     * For example, an emerald coin stack whose method_7947 returns 5 is worth 5 × 1,000,000 =
     * 5,000,000.
     */
    public long getValue(class_1799 stack) {
        return unitValue * stack.method_7947();
    }

    public long[] getCombinedValue(class_1799 stack) {
        return CurrencyResolver.splitValues(getValue(stack));
    }
}
