package com.glisco.numismaticoverhaul.currency;

/**
 * Stand-in for Numismatic Overhaul's purse of one player.
 */
public class CurrencyComponent {
    /**
     * The client's copy that modify syncs to; the game sets it on the server player's purse.
     */
    public CurrencyComponent client;
    private long value;

    public long getValue() {
        return value;
    }

    public void modify(long delta) {
        silentModify(delta);
        if (client != null) {
            client.value = value;
        }
    }

    public void silentModify(long delta) {
        value += delta;
    }
}
