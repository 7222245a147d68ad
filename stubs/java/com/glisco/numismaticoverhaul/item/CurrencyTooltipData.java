package com.glisco.numismaticoverhaul.item;

import com.glisco.numismaticoverhaul.currency.CurrencyResolver;

/**
 * Stand-in for Numismatic Overhaul's tooltip data: a value split into {bronze, silver, gold}, and
 * an original value (-1 for none).
 */
public record CurrencyTooltipData(long[] value, long original) {
    public CurrencyTooltipData(long value, long original) {
        this(CurrencyResolver.splitValues(value), original);
    }
}
