package com.vallatia.numismaticcoinaddon.client;

import com.vallatia.numismaticcoinaddon.item.NumismaticCoinAddonItems;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_2960;
import net.minecraft.class_5272;

public class NumismaticCoinAddonClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // "coins" model property: Emerald Coins report their count per 100,
        // Diamond Coins report how full their stack is.
        class_5272.method_27879(NumismaticCoinAddonItems.EMERALD_COIN, class_2960.method_60654("coins"), (stack, world, entity, seed) -> stack.method_7947() / 100.0F);
        // Diamond Coins report count over their max stack, so 7 of a 21 stack gives about 0.33.
        class_5272.method_27879(NumismaticCoinAddonItems.DIAMOND_COIN, class_2960.method_60654("coins"), (stack, world, entity, seed) -> (float) stack.method_7947() / stack.method_7914());
    }
}
