package com.glisco.numismaticoverhaul;

import com.glisco.numismaticoverhaul.currency.CurrencyComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Numismatic Overhaul's components: each player (server or client) has its own purse.
 */
public final class ModComponents {
    public static final Key CURRENCY = new Key();

    private ModComponents() {
    }

    /**
     * Stand-in for a component key: the purse of each player.
     */
    public static final class Key {
        private final Map<Object, CurrencyComponent> purses = new HashMap<>();

        public CurrencyComponent get(Object player) {
            return purses.computeIfAbsent(player, key -> new CurrencyComponent());
        }
    }
}
