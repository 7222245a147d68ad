/*
 * Runs the mod's startup: the config is loaded first, then items, networking and commands are
 * registered in that order, and one info line is logged at the end. id builds a class_2960 in the
 * mod's own namespace from the path it is given.
 */
package com.vallatia.numismaticcoinaddon;

import com.vallatia.numismaticcoinaddon.command.NumismaticCoinAddonCommands;
import com.vallatia.numismaticcoinaddon.config.NumismaticCoinAddonConfig;
import com.vallatia.numismaticcoinaddon.item.NumismaticCoinAddonItems;
import com.vallatia.numismaticcoinaddon.network.NumismaticCoinAddonNetworking;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NumismaticCoinAddon implements ModInitializer {
    public static final String MOD_ID = "numismaticcoinaddon";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        NumismaticCoinAddonConfig.load();
        NumismaticCoinAddonItems.register();
        NumismaticCoinAddonNetworking.register();
        NumismaticCoinAddonCommands.register();

        LOGGER.info("Numismatic Coin Addon initialized.");
    }

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
