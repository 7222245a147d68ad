/*
 * Registers the /nca command tree when the command registration event fires, with /numismaticaddon
 * redirecting to the same tree. Each convert subcommand passes one Conversion constant to convert.
 * convert counts the player's matching coins over every inventory slot and stops with a message if
 * there are too few. Otherwise it removes the input, then gives the output in stacks no larger
 * than the item's limit, dropping any stack the inventory does not accept. status prints the fixed
 * rates and reads the diamond stack limit from the config.
 */
package com.vallatia.numismaticcoinaddon.command;

import com.vallatia.numismaticcoinaddon.config.NumismaticCoinAddonConfig;
import com.vallatia.numismaticcoinaddon.item.NumismaticCoinAddonItems;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public final class NumismaticCoinAddonCommands {
    private NumismaticCoinAddonCommands() {
    }

    public static void register() {
        // The tree is not built here; it is built whenever the event calls registerCommands with a
        // dispatcher.
        CommandRegistrationCallback.EVENT.register(NumismaticCoinAddonCommands::registerCommands);
    }

    private static void registerCommands(
            CommandDispatcher<class_2168> dispatcher,
            class_7157 registryAccess,
            class_2170.class_5364 environment
    ) {
        LiteralArgumentBuilder<class_2168> root = class_2170.method_9247("nca")
                .then(class_2170.method_9247("convert")
                        .then(class_2170.method_9247("gold_to_emerald").executes(context -> convert(context.getSource(), Conversion.GOLD_TO_EMERALD)))
                        .then(class_2170.method_9247("emerald_to_gold").executes(context -> convert(context.getSource(), Conversion.EMERALD_TO_GOLD)))
                        .then(class_2170.method_9247("emerald_to_diamond").executes(context -> convert(context.getSource(), Conversion.EMERALD_TO_DIAMOND)))
                        .then(class_2170.method_9247("diamond_to_emerald").executes(context -> convert(context.getSource(), Conversion.DIAMOND_TO_EMERALD))))
                .then(class_2170.method_9247("status").executes(context -> status(context.getSource())));

        dispatcher.register(root);
        // getChild finds the node registered on the line above, so this must stay after it; run
        // earlier, redirect would get no target node.
        dispatcher.register(class_2170.method_9247("numismaticaddon").redirect(dispatcher.getRoot().getChild("nca")));
    }

    /**
     * Always returns 1. The red warning appears only when the configured limit is above 21, for
     * example at 22 up to the clamp ceiling of 99.
     */
    private static int status(class_2168 source) {
        source.method_9226(() -> class_2561.method_43470("Numismatic Coin Addon 1.0.0").method_27692(class_124.field_1065), false);
        source.method_9226(() -> class_2561.method_43470("100 Gold = 1 Emerald | 100 Emerald = 1 Diamond").method_27692(class_124.field_1054), false);
        source.method_9226(() -> class_2561.method_43470("Diamond max stack: " + NumismaticCoinAddonConfig.getDiamondMaxStack()).method_27692(class_124.field_1075), false);
        if (NumismaticCoinAddonConfig.isDiamondMaxStackAboveSafeDefault()) {
            source.method_9226(() -> class_2561.method_43470("Warning: Diamond max stack above 21 may overflow some Numismatic/compat code paths.").method_27692(class_124.field_1061), false);
        }
        return 1;
    }

    private static int convert(class_2168 source, Conversion conversion) {
        class_3222 player;
        try {
            // Any exception thrown while getting the player is treated as a non-player source,
            // which gets an error reply and a result of 0.
            player = source.method_9207();
        } catch (Exception exception) {
            source.method_9213(class_2561.method_43470("This command can only be used by a player."));
            return 0;
        }

        // Example: GOLD_TO_EMERALD needs 100. With 60 gold coins across all slots, the message
        // shows 100, "Gold Coin" and 60, and the method returns 0 before the inventory is changed.
        int available = countItem(player, conversion.inputItem());
        if (available < conversion.inputAmount()) {
            player.method_7353(
                    class_2561.method_43469("message.numismaticcoinaddon.not_enough_coins", conversion.inputAmount(), conversion.inputName(), available)
                            .method_27692(class_124.field_1061),
                    false
            );
            return 0;
        }

        // Removal comes before giving. The count check above ensures the removal can take the full
        // input amount.
        removeItems(player, conversion.inputItem(), conversion.inputAmount());
        giveItems(player, conversion.outputItem(), conversion.outputAmount());

        player.method_7353(
                class_2561.method_43469("message.numismaticcoinaddon.converted", conversion.inputAmount(), conversion.inputName(), conversion.outputAmount(), conversion.outputName())
                        .method_27692(class_124.field_1060),
                false
        );
        return 1;
    }

    private static int countItem(class_3222 player, class_1792 item) {
        int count = 0;
        // Sums the counts of every slot whose stack matches the item, so coins split over several
        // stacks add up.
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (stack.method_31574(item)) {
                count += stack.method_7947();
            }
        }
        return count;
    }

    /**
     * Assumes the caller has already checked that at least amount is present; if it is short, the
     * loop simply ends with remaining above zero. Example: 100 wanted from stacks of 64 and 50
     * takes 64, then 36, and leaves 14 in the second slot.
     */
    private static void removeItems(class_3222 player, class_1792 item, int amount) {
        int remaining = amount;
        for (int slot = 0; slot < player.method_31548().method_5439() && remaining > 0; slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (!stack.method_31574(item)) {
                continue;
            }

            // Never takes more than the slot holds, and never more than is still owed.
            int removed = Math.min(remaining, stack.method_7947());
            stack.method_7934(removed);
            remaining -= removed;
        }
    }

    private static void giveItems(class_3222 player, class_1792 item, int amount) {
        int remaining = amount;
        while (remaining > 0) {
            // Caps each new stack at the item's limit. Example: EMERALD_TO_GOLD pays 100 gold;
            // with a limit of 64 this makes one stack of 64, then one of 36. A DIAMOND_TO_EMERALD
            // payout of 100 is split the same way by the emerald coin's limit.
            int stackSize = Math.min(remaining, item.method_7882());
            class_1799 reward = new class_1799(item, stackSize);
            if (!player.method_31548().method_7394(reward)) {
                // A stack that the inventory refuses is dropped instead of lost, and remaining
                // still goes down.
                player.method_7328(reward, false);
            }
            remaining -= stackSize;
        }
    }

    /**
     * Each constant pairs an input item and amount with an output item and amount at a fixed 100
     * to 1 ratio. The two names fill the translated messages. The gold coin is looked up once,
     * when the enum class is initialized.
     */
    private enum Conversion {
        GOLD_TO_EMERALD(NumismaticCoinAddonItems.getNumismaticItem("gold_coin"), 100, NumismaticCoinAddonItems.EMERALD_COIN, 1, "Gold Coin", "Emerald Coin"),
        EMERALD_TO_GOLD(NumismaticCoinAddonItems.EMERALD_COIN, 1, NumismaticCoinAddonItems.getNumismaticItem("gold_coin"), 100, "Emerald Coin", "Gold Coin"),
        EMERALD_TO_DIAMOND(NumismaticCoinAddonItems.EMERALD_COIN, 100, NumismaticCoinAddonItems.DIAMOND_COIN, 1, "Emerald Coin", "Diamond Coin"),
        DIAMOND_TO_EMERALD(NumismaticCoinAddonItems.DIAMOND_COIN, 1, NumismaticCoinAddonItems.EMERALD_COIN, 100, "Diamond Coin", "Emerald Coin");

        private final class_1792 inputItem;
        private final int inputAmount;
        private final class_1792 outputItem;
        private final int outputAmount;
        private final String inputName;
        private final String outputName;

        Conversion(class_1792 inputItem, int inputAmount, class_1792 outputItem, int outputAmount, String inputName, String outputName) {
            this.inputItem = inputItem;
            this.inputAmount = inputAmount;
            this.outputItem = outputItem;
            this.outputAmount = outputAmount;
            this.inputName = inputName;
            this.outputName = outputName;
        }

        public class_1792 inputItem() {
            return inputItem;
        }

        public int inputAmount() {
            return inputAmount;
        }

        public class_1792 outputItem() {
            return outputItem;
        }

        public int outputAmount() {
            return outputAmount;
        }

        public String inputName() {
            return inputName;
        }

        public String outputName() {
            return outputName;
        }
    }
}
