/*
 * Keeps one setting, diamondMaxStack, in a JSON file under the loader's config directory, and
 * copies a bundled default there when the file is missing. load replaces a missing value with 21
 * and clamps the value to 1–99. It writes the file back if either step changed anything, and falls
 * back to code defaults on any failure. The result sits in a static field that getDiamondMaxStack
 * reads, clamping again.
 */
package com.vallatia.numismaticcoinaddon.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vallatia.numismaticcoinaddon.NumismaticCoinAddon;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.fabricmc.loader.api.FabricLoader;

public final class NumismaticCoinAddonConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * 21 is both the default and the threshold that isDiamondMaxStackAboveSafeDefault compares
     * against.
     */
    private static final int DEFAULT_DIAMOND_MAX_STACK = 21;
    private static final int MIN_DIAMOND_MAX_STACK = 1;
    private static final int MAX_DIAMOND_MAX_STACK = 99;
    private static final String DEFAULT_CONFIG_RESOURCE = "/default_configs/NumismaticCoinAddon/config.json";

    /**
     * Starts as defaults, so getters return 21 even before load runs or after it fails.
     */
    private static ConfigData config = ConfigData.defaults();

    private NumismaticCoinAddonConfig() {
    }

    public static void load() {
        Path configPath = getConfigPath();

        try {
            Files.createDirectories(configPath.getParent());

            // The copy happens only when no file exists, so an existing file is never overwritten
            // here.
            if (Files.notExists(configPath)) {
                copyBundledDefaultConfig(configPath);
                NumismaticCoinAddon.LOGGER.info("Created default Numismatic Coin Addon config at {}", configPath);
            }

            ConfigData loaded;
            try (Reader reader = Files.newBufferedReader(configPath)) {
                loaded = GSON.fromJson(reader, ConfigData.class);
            }

            boolean changed = false;
            // Gson returns null for an empty file, which is replaced by defaults and written back.
            if (loaded == null) {
                loaded = ConfigData.defaults();
                changed = true;
            }

            if (loaded.diamondMaxStack == null) {
                loaded.diamondMaxStack = DEFAULT_DIAMOND_MAX_STACK;
                changed = true;
            }

            // Example: 150 is clamped to 99 and 0 is clamped to 1. Each is logged and marks the
            // file for rewriting with the clamped value.
            int beforeClamp = loaded.diamondMaxStack;
            loaded.diamondMaxStack = clampDiamondMaxStack(loaded.diamondMaxStack);
            if (beforeClamp != loaded.diamondMaxStack) {
                NumismaticCoinAddon.LOGGER.warn(
                        "diamondMaxStack was outside the allowed range ({}-{}). Clamped {} to {}.",
                        MIN_DIAMOND_MAX_STACK,
                        MAX_DIAMOND_MAX_STACK,
                        beforeClamp,
                        loaded.diamondMaxStack
                );
                changed = true;
            }

            // Assigned before save because save writes the static config field, not the local
            // copy.
            config = loaded;
            if (changed) {
                save();
            }
        } catch (Exception exception) {
            config = ConfigData.defaults();
            NumismaticCoinAddon.LOGGER.error("Failed to load Numismatic Coin Addon config. Using defaults.", exception);
        }
    }

    /**
     * Writes whatever the static config holds. An IOException is logged and not rethrown.
     */
    public static void save() {
        Path configPath = getConfigPath();
        try {
            Files.createDirectories(configPath.getParent());
            try (Writer writer = Files.newBufferedWriter(configPath)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException exception) {
            NumismaticCoinAddon.LOGGER.error("Failed to save Numismatic Coin Addon config.", exception);
        }
    }

    public static int getDiamondMaxStack() {
        Integer value = config.diamondMaxStack;
        // Clamped again, so callers get 1–99 even if config was set without passing through load.
        return clampDiamondMaxStack(value == null ? DEFAULT_DIAMOND_MAX_STACK : value);
    }

    public static boolean isDiamondMaxStackAboveSafeDefault() {
        return getDiamondMaxStack() > DEFAULT_DIAMOND_MAX_STACK;
    }

    private static int clampDiamondMaxStack(int value) {
        return Math.max(MIN_DIAMOND_MAX_STACK, Math.min(MAX_DIAMOND_MAX_STACK, value));
    }

    private static Path getConfigPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("NumismaticCoinAddon").resolve("config.json");
    }

    private static void copyBundledDefaultConfig(Path configPath) throws IOException {
        try (InputStream input = NumismaticCoinAddonConfig.class.getResourceAsStream(DEFAULT_CONFIG_RESOURCE)) {
            // With no bundled resource, the code defaults are saved to configPath instead, and
            // load then reads that file back.
            if (input == null) {
                config = ConfigData.defaults();
                save();
                NumismaticCoinAddon.LOGGER.warn("Bundled default config resource was not found. Generated config from code defaults.");
                return;
            }

            Files.copy(input, configPath, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static final class ConfigData {
        /**
         * Integer rather than int, so a key missing from the JSON arrives as null and load can
         * tell it apart from a value that was written.
         */
        Integer diamondMaxStack;

        static ConfigData defaults() {
            ConfigData data = new ConfigData();
            data.diamondMaxStack = DEFAULT_DIAMOND_MAX_STACK;
            return data;
        }
    }
}
