package com.glisco.numismaticoverhaul.network;

import com.glisco.numismaticoverhaul.ModComponents;
import com.glisco.numismaticoverhaul.item.CurrencyItem;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Stand-in for Numismatic Overhaul's purse request; only "store all" is modelled.
 */
public final class RequestPurseActionC2SPacket {
    private RequestPurseActionC2SPacket() {
    }

    public static RequestPurseActionC2SPacket storeAll() {
        return new RequestPurseActionC2SPacket();
    }

    /**
     * On the server: every currency item of the player's inventory is removed and its worth added
     * to the purse.
     */
    public void handle(class_3222 player) {
        class_1661 inventory = player.method_31548();
        long stored = 0;
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960() && stack.method_7909() instanceof CurrencyItem currency) {
                stored += currency.getValue(stack);
                stack.method_7934(stack.method_7947());
            }
        }
        ModComponents.CURRENCY.get(player).modify(stored);
    }
}
