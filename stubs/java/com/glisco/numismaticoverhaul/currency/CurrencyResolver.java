package com.glisco.numismaticoverhaul.currency;

/**
 * Stand-in for Numismatic Overhaul's CurrencyResolver.
 */
public final class CurrencyResolver {
    private CurrencyResolver() {
    }

    /**
     * Splits a raw value into {bronze, silver, gold}; gold is unbounded.
     */
    public static long[] splitValues(long raw) {
        return new long[] {raw % 100, raw / 100 % 100, raw / 10_000};
    }
}
