/*
 * Runs the whole mod through the game started by Launch.play and checks what it prints. Each test
 * feeds a script of console lines to play in a fresh game directory. play captures standard output
 * for one run and returns it. assertShows then requires each expected line to appear whole, in any
 * order. Config tests write the JSON file before a run, so the game starts with that value.
 */
package com.vallatia.numismaticcoinaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.boot.Launch;

/**
 * Each test boots the mod in the stand-in game, as its start command does, and plays lines.
 */
class GameTest {
    /**
     * The five numbers appended are the counts of diamond, emerald, gold, silver and bronze coins,
     * in that order, as the withdraw tests show.
     */
    private static final String EXTRACT = "send numismaticcoinaddon:extract_extended_currency ";

    /**
     * JUnit gives each test its own empty directory, so a config written in one test never reaches
     * another; several plays within one test share it.
     */
    @TempDir
    Path gameDir;

    /**
     * The finally block restores the real System.out even when the game throws, so output after
     * the run is not swallowed by the buffer.
     */
    private String play(String lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        System.setOut(new PrintStream(shown, true, StandardCharsets.UTF_8));
        try {
            Launch.play(gameDir, new ByteArrayInputStream(lines.getBytes(StandardCharsets.UTF_8)));
        } finally {
            System.setOut(console);
        }
        return shown.toString(StandardCharsets.UTF_8);
    }

    /**
     * Order and repeats are ignored; the full output becomes the failure message.
     */
    private static void assertShows(String output, String... lines) {
        assertTrue(output.lines().toList().containsAll(List.of(lines)), output);
    }

    private Path config() {
        return gameDir.resolve("config/NumismaticCoinAddon/config.json");
    }

    /**
     * Giving 100 diamond coins after status shows which stack limit the written value produced.
     */
    private String statusWithConfig(String config) throws Exception {
        Files.writeString(config(), config);
        return play("/nca status\ngive numismaticcoinaddon:diamond_coin 100\ninventory\n");
    }

    @Test
    void modStartRegistersCoinsTabPayloadAndCommands() throws Exception {
        String output = play("creative\n/nca status\n/numismaticaddon status\n" + EXTRACT + "0 0 0 0 0\n");
        assertShows(output, "INFO numismaticcoinaddon - Numismatic Coin Addon initialized.",
                "tab numismaticcoinaddon:main: Numismatic Coin Addon, icon 1 × Diamond Coin (aqua)",
                "  1 × Emerald Coin (green)", "  1 × Diamond Coin (aqua)");
        // The number of split pieces minus one is the number of occurrences, so two means both
        // /nca status and /numismaticaddon status answered.
        assertEquals(2, output.split("Coin Addon 1.0.0").length - 1, output);
        assertFalse(output.contains("[error]"), output);
    }

    @Test
    void configIsWrittenClampedAndDefaulted() throws Exception {
        play("");
        // An empty script still starts the mod, which writes the default limit of 21.
        assertEquals("{\"diamondMaxStack\": 21}", Files.readString(config()).trim());
        String output = statusWithConfig("{\"diamondMaxStack\": 150}");
        // With a limit of 99, 100 coins fill slot 0 and leave 1 in slot 1; the coins value is
        // count over limit, so 1/99 shows as 0.01.
        assertShows(output, "[chat] Diamond max stack: 99 (aqua)", "slot 1: 1 × Diamond Coin (aqua) minecraft:coins=0.01");
        assertTrue(output.contains("Warning: Diamond max stack above 21") && Files.readString(config()).contains("99"), output);
        assertShows(statusWithConfig("{\"diamondMaxStack\": 0}"), "[chat] Diamond max stack: 1 (aqua)");
        assertTrue(Files.readString(config()).contains("1"));
        for (String unset : List.of("{\"diamondMaxStack\": null}", "")) {
            assertShows(statusWithConfig(unset), "[chat] Diamond max stack: 21 (aqua)");
            assertTrue(Files.readString(config()).contains("21"));
        }
        // Unparseable JSON falls back to 21, and the file keeps the text as written.
        assertShows(statusWithConfig("not json {"), "[chat] Diamond max stack: 21 (aqua)");
        assertEquals("not json {", Files.readString(config()));
    }

    @Test
    void coinsAreNamedStackedAndWorthTheirValue() throws Exception {
        // Emeralds stack to 99 and diamonds to the default 21. Shift-clicking the purse button
        // stores all coins: 100 emeralds at 1,000,000 plus 22 diamonds at 100,000,000 make
        // 2,300,000,000 on server and client.
        assertShows(play("give numismaticcoinaddon:emerald_coin 100\ngive numismaticcoinaddon:diamond_coin 22\ninventory\nopen\nclick purse-button shift\npurse\n"),
                "slot 0: 99 × Emerald Coin (green) minecraft:coins=0.99", "slot 1: 1 × Emerald Coin (green) minecraft:coins=0.01",
                "slot 2: 21 × Diamond Coin (aqua) minecraft:coins=1.00", "purse: 2300000000 (client 2300000000)");
    }

    @Test
    void coinModelsReportHowFullTheStackIs() throws Exception {
        assertShows(play("give numismaticcoinaddon:emerald_coin 50\ngive numismaticcoinaddon:diamond_coin 7\ninventory\n"),
                "slot 0: 50 × Emerald Coin (green) minecraft:coins=0.50", "slot 1: 7 × Diamond Coin (aqua) minecraft:coins=0.33");
    }

    @Test
    void convertTradesCoinsEachWay() throws Exception {
        String output = play("""
                give numismatic-overhaul:gold_coin 150
                /nca convert gold_to_emerald
                inventory
                give numismaticcoinaddon:emerald_coin 99
                /numismaticaddon convert emerald_to_diamond
                /nca convert diamond_to_emerald
                /nca convert emerald_to_gold
                inventory
                """);
        // Gold ends at the 50 left over plus 100 from the last conversion, 150, shown as stacks of
        // 99 and 51.
        assertShows(output, "[chat] Converted 100 Gold Coin into 1 Emerald Coin. (green)", "slot 0: 1 × Emerald Coin (green) minecraft:coins=0.01",
                "slot 1: 50 × Gold Coin", "[chat] Converted 100 Emerald Coin into 1 Diamond Coin. (green)",
                "[chat] Converted 1 Diamond Coin into 100 Emerald Coin. (green)", "[chat] Converted 1 Emerald Coin into 100 Gold Coin. (green)",
                "slot 0: 98 × Emerald Coin (green) minecraft:coins=0.98", "slot 1: 99 × Gold Coin", "slot 3: 51 × Gold Coin");
    }

    @Test
    void convertRefusesShortInputAndTheConsoleAndDropsWhatDoesNotFit() throws Exception {
        String output = play("""
                give numismatic-overhaul:gold_coin 99
                /nca convert gold_to_emerald
                console nca convert gold_to_emerald
                give numismatic-overhaul:bronze_coin 3366
                give numismaticcoinaddon:emerald_coin 1
                /nca convert emerald_to_gold
                inventory
                """);
        // The 99 gold sit in slot 0 and the 3366 bronze fill exactly 34 stacks of 99, so the one
        // emerald lands in slot 35. Converting it frees that slot for 99 gold, and the hundredth
        // gold coin is dropped.
        assertShows(output, "[chat] You need 100 Gold Coin, but you only have 99. (red)", "[console] This command can only be used by a player. (red)",
                "slot 0: 99 × Gold Coin", "slot 35: 99 × Gold Coin", "dropped: 1 × Gold Coin");
    }

    @Test
    void statusShowsRatesAndNoWarningAtTheDefault() throws Exception {
        String output = play("/numismaticaddon status\n");
        assertShows(output, "[chat] Numismatic Coin Addon 1.0.0 (gold)", "[chat] 100 Gold = 1 Emerald | 100 Emerald = 1 Diamond (yellow)", "[chat] Diamond max stack: 21 (aqua)");
        assertFalse(output.contains("Warning"), output);
    }

    @Test
    void withdrawPaysCoinsOutOfThePurse() throws Exception {
        // 1 2 3 4 5 costs 100,000,000 + 2,000,000 + 30,000 + 400 + 5 = 102,030,405, and
        // 500,000,000 minus that leaves 397,969,595.
        assertShows(play("purse 500000000\n" + EXTRACT + "1 2 3 4 5\npurse\ninventory\n"), "purse: 397969595 (client 397969595)",
                "slot 0: 1 × Diamond Coin (aqua) minecraft:coins=0.05", "slot 1: 2 × Emerald Coin (green) minecraft:coins=0.02",
                "slot 2: 3 × Gold Coin", "slot 3: 4 × Silver Coin", "slot 4: 5 × Bronze Coin");
    }

    @Test
    void withdrawRefusesWhatThePurseDoesNotCover() throws Exception {
        // Only the first request pays out, one emerald for 1,000,000, so the negative counts add
        // nothing. Then 100 emeralds exceed the 99,000,000 left, and 72057594037927937 diamonds at
        // 100,000,000 each pass the long range; neither is paid.
        String output = play("purse 100000000\n" + EXTRACT + "-1 1 0 0 -5\n" + EXTRACT + "0 100 0 0 0\n" + EXTRACT + "72057594037927937 0 0 0 0\n"
                + EXTRACT + "0 0 0 0 0\npurse\ngive numismatic-overhaul:silver_coin 3465\n" + EXTRACT + "0 0 0 0 150\ninventory\n");
        // 3465 silver make 35 full stacks, taking every slot after the emerald, so all 150 bronze
        // are dropped as 99 and 51.
        assertShows(output, "purse: 99000000 (client 99000000)", "slot 0: 1 × Emerald Coin (green) minecraft:coins=0.01",
                "dropped: 99 × Bronze Coin", "dropped: 51 × Bronze Coin");
        assertFalse(output.contains("Diamond"), output);
    }

    @Test
    void purseTooltipShowsFiveTiers() throws Exception {
        // 123,456,789 splits into 1 diamond, 23 emerald, 45 gold, 67 silver and 89 bronze.
        assertShows(play("purse 123456789\nopen\n"), "  button purse-button: Purse", "    tooltip: Purse (gold)", "    tooltip: 1 × Diamond Coin (aqua)",
                "    tooltip: 23 × Emerald Coin (green)", "    tooltip: 45 × Gold Coin", "    tooltip: 67 × Silver Coin", "    tooltip: 89 × Bronze Coin");
        assertFalse(play("open\n").contains("×"));
    }

    @Test
    void pursePopupSelectsAndExtracts() throws Exception {
        // After 1 diamond, the 5,000,000 left covers exactly the 5 emeralds the shift-click
        // reaches, and a second diamond click leaves 1. Extracting 105,000,000 empties the purse.
        // The last button click closes the popup, so output ends with the button alone.
        String output = play("purse 105000000\nopen\nclick purse-button\nclick diamond-increment\nclick emerald-increment shift\n"
                + "click diamond-increment\nclick bronze-decrement\nscreen\nclick extract-button\npurse\ninventory\nclick purse-button\nscreen\n");
        assertShows(output, "        label diamond-count: 1", "        label emerald-count: 5", "        label bronze-count: 0",
                "purse: 0 (client 0)", "slot 0: 1 × Diamond Coin (aqua) minecraft:coins=0.05", "slot 1: 5 × Emerald Coin (green) minecraft:coins=0.05");
        assertTrue(output.endsWith("  button purse-button: Purse\n    tooltip: Purse (gold)\n"), output);
    }

    @Test
    void pursePopupCapsCountsAt99AndExtractAllAt99ATier() throws Exception {
        // Ten shift-clicks on gold stop at the cap of 99. Shift+ctrl extracts 99 of every tier:
        // 9,900,000,000 + 99,000,000 + 990,000 + 9,900 + 99 = 9,999,999,999, which leaves
        // 5,000,000,001. The 99 diamonds fill four stacks of 21, with 15 in slot 4 (15/21 ≈ 0.71).
        String output = play("purse 15000000000\nopen\nclick purse-button\n" + "click gold-increment shift\n".repeat(10)
                + "screen\nclick extract-button shift ctrl\npurse\nscreen\ninventory\n");
        assertShows(output, "        label gold-count: 99", "purse: 5000000001 (client 5000000001)", "        label gold-count: 0",
                "slot 4: 15 × Diamond Coin (aqua) minecraft:coins=0.71", "slot 8: 99 × Bronze Coin");
    }
}
