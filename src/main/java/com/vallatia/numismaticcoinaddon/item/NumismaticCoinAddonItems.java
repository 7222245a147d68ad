/*
 * Defines two extra coins above the bronze, silver and gold tiers: an emerald coin worth 1,000,000
 * and a diamond coin worth 100,000,000. It also builds a class_1761 group that lists both. All
 * fields are built when the class loads, so the diamond stack limit is read from
 * NumismaticCoinAddonConfig at that moment. register() must then be called once to put both coins
 * into class_7923.field_41178 and the group into class_7923.field_44687 under the addon's ids.
 * getNumismaticItem reads items back from the same registry under the "numismatic-overhaul"
 * namespace.
 */
package com.vallatia.numismaticcoinaddon.item;

import com.vallatia.numismaticcoinaddon.NumismaticCoinAddon;
import com.vallatia.numismaticcoinaddon.config.NumismaticCoinAddonConfig;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_124;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class NumismaticCoinAddonItems {

    public static final long EMERALD_VALUE = 1_000_000L;
    public static final long DIAMOND_VALUE = 100_000_000L;

    /**
     * Emerald coins get a fixed maxCount of 99, while the diamond limit comes from the config.
     */
    public static final ExtendedCoinItem EMERALD_COIN = new ExtendedCoinItem(EMERALD_VALUE, 99, class_124.field_1060);
    public static final ExtendedCoinItem DIAMOND_COIN = new ExtendedCoinItem(
            DIAMOND_VALUE,
            NumismaticCoinAddonConfig.getDiamondMaxStack(),
            class_124.field_1075
    );

    public static final class_1761 ITEM_GROUP = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(DIAMOND_COIN))
            .method_47321(class_2561.method_43471("itemGroup.numismaticcoinaddon"))
            .method_47317((displayContext, entries) -> {
                entries.method_45421(EMERALD_COIN);
                entries.method_45421(DIAMOND_COIN);
            })
            .method_47324();

    private NumismaticCoinAddonItems() {
    }

    public static void register() {
        registerItem("emerald_coin", EMERALD_COIN);
        registerItem("diamond_coin", DIAMOND_COIN);
        class_2378.method_10230(class_7923.field_44687, NumismaticCoinAddon.id("main"), ITEM_GROUP);
    }

    private static void registerItem(String name, class_1792 item) {
        class_2378.method_10230(class_7923.field_41178, NumismaticCoinAddon.id(name), item);
    }

    public static class_1792 getNumismaticItem(String path) {
        class_2960 id = class_2960.method_60655("numismatic-overhaul", path);
        return class_7923.field_41178.method_10223(id);
    }
}
