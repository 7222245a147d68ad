/*
 * Boots the mod the way Fabric would, then plays a single player from lines of text and prints
 * what the game would show. run sets the game directory, loads English strings, creates the
 * dependency's and the mod's entrypoints by reflection, and runs every main initializer before any
 * client one; only then does it build a Game, whose constructor links the two currency components
 * and fires command registration. play hands each line to act and then drains the server's task
 * queue, so work a payload receiver hands to server.execute is done before the next line is read.
 * A line that throws prints an error, and reading goes on.
 */
package standin;

import com.glisco.numismaticoverhaul.ModComponents;
import com.glisco.numismaticoverhaul.NumismaticOverhaul;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.container.StackLayout;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.layers.Layer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1661;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_437;
import net.minecraft.class_5272;
import net.minecraft.class_7157;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

/**
 * The stand-in game, in place of Minecraft's client with its integrated server: boots the mod as
 * Fabric would (stand-in dependencies first, then "main" and "client" entrypoints, then command
 * registration), then plays its one player from lines of input and prints what the game shows.
 */
public final class Game {
    private final MinecraftServer server = new MinecraftServer();
    private final class_3222 player = server.player;
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    /**
     * The root component of each layer built for the open screen; click looks for buttons in them,
     * in this order, and showScreen prints them.
     */
    private final List<Component> screenRoots = new ArrayList<>();
    /**
     * Null until the first "open" line, so showScreen and "screen" throw until then.
     */
    private class_437 screen;

    private Game() {
        class_310 client = class_310.method_1551();
        client.server = server;
        client.field_1724 = new class_746();
        // Links the server player's currency component to the client player's one, which needs
        // field_1724 set on the line above; the "purse" action prints both values.
        ModComponents.CURRENCY.get(player).client = ModComponents.CURRENCY.get(client.field_1724);
        // Fires once per Game, after run has called every initializer, so commands registered
        // during initialization are already in the dispatcher.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() {
        }, class_2170.class_5364.INTEGRATED);
    }

    public static void run(JsonObject mod, Path gameDir, InputStream input) throws Exception {
        // Set before any initializer runs, because getConfigDir resolves against it.
        FabricLoader.getInstance().gameDir = gameDir;
        List<ModInitializer> main = new ArrayList<>();
        List<ClientModInitializer> client = new ArrayList<>();
        // mod.json must have a "depends" object, or this line throws a NullPointerException. The
        // dependency goes into both lists ahead of the mod, so its initializers run first.
        if (mod.getAsJsonObject("depends").has("numismatic-overhaul")) {
            NumismaticOverhaul numismaticOverhaul = new NumismaticOverhaul();
            main.add(numismaticOverhaul);
            client.add(numismaticOverhaul);
            // Loaded before the mod's strings, so the mod's string wins for a key that both files
            // define, because the later put overwrites it.
            loadLanguage("numismatic-overhaul");
        }
        loadLanguage(mod.get("id").getAsString());
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Both entrypoint arrays must exist. Each class needs an accessible no-argument
        // constructor and must implement the matching interface, or the cast throws.
        for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
            main.add((ModInitializer) instantiate(entrypoint.getAsString()));
        }
        for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
            client.add((ClientModInitializer) instantiate(entrypoint.getAsString()));
        }
        main.forEach(ModInitializer::onInitialize);
        client.forEach(ClientModInitializer::onInitializeClient);
        new Game().play(input);
    }

    private static Object instantiate(String className) throws ReflectiveOperationException {
        // Passing true runs the class's static initializers here, before onInitialize.
        return Class.forName(className, true, Game.class.getClassLoader()).getDeclaredConstructor().newInstance();
    }

    private static void loadLanguage(String modId) throws IOException {
        // A mod with no en_us.json is skipped. Every value must be a string, or getAsString
        // throws.
        try (InputStream json = Game.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
            if (json != null) {
                JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(entry -> class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
            }
        }
    }

    private void play(InputStream input) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            try {
                if (!line.isBlank()) {
                    // The line is trimmed and split on runs of spaces, so "give  mod:coin 3" gives
                    // the words give, mod:coin and 3.
                    act(line.trim(), line.trim().split(" +"));
                }
                // This runs after blank lines too, so queued server work never waits past the line
                // that caused it.
                server.runTasks();
            } catch (Exception exception) {
                // Some exceptions have no message, such as a NullPointerException, so the
                // exception's own text is printed instead.
                System.out.println("[error] " + Objects.requireNonNullElse(exception.getMessage(), exception.toString()));
            }
        }
    }

    private void act(String line, String[] words) throws Exception {
        switch (words[0]) {
            // The source has no player, so a command that asks for one through method_9207 fails
            // with a syntax error that gets printed.
            case "console" -> dispatcher.execute(line.substring("console".length()), new class_2168(null));
            // An id with no colon gets the minecraft namespace. Missing words or a bad number
            // throw, and play prints the error.
            case "give" -> give(class_7923.field_41178.method_10223(class_2960.method_60654(words[1])), Integer.parseInt(words[2]));
            case "inventory" -> showInventory();
            case "purse" -> {
                if (words.length > 1) {
                    // The optional amount changes only the server player's value. The client value
                    // printed next shows whether it followed.
                    ModComponents.CURRENCY.get(player).modify(Long.parseLong(words[1]));
                }
                System.out.println("purse: " + ModComponents.CURRENCY.get(player).getValue()
                        + " (client " + ModComponents.CURRENCY.get(class_310.method_1551().field_1724).getValue() + ")");
            }
            case "send" -> send(words);
            case "creative" -> showCreativeTabs();
            case "open" -> {
                // Each "open" makes a new screen object. After-render listeners are keyed by
                // screen, so listeners added for an earlier screen no longer run.
                screen = new class_437();
                screenRoots.clear();
                Layer.LAYERS.forEach(layer -> screenRoots.add((Component) layer.instantiate(screen).adapter.rootComponent));
                showScreen();
            }
            // The words after the button id name held keys, for example "click withdraw shift
            // ctrl".
            case "click" -> click(words[1], List.of(words).subList(2, words.length));
            case "screen" -> showScreen();
            default -> {
                // Any line starting with "/" runs as a command typed by the player.
                if (!line.startsWith("/")) {
                    throw new IllegalArgumentException("Unknown action: " + line);
                }
                dispatcher.execute(line.substring(1), new class_2168(player));
            }
        }
    }

    /**
     * As vanilla /give: split into max stacks; what the inventory refuses drops at the player.
     */
    private void give(class_1792 item, int count) {
        if (item == null) {
            throw new IllegalArgumentException("Unknown item");
        }
        // A count of 100 with a max of 64 gives stacks of 64 and then 36. A count of zero or less
        // gives nothing.
        for (int left = count; left > 0; left -= item.method_7882()) {
            class_1799 stack = new class_1799(item, Math.min(left, item.method_7882()));
            // method_7394 shrinks the stack by what fit, so only the leftover is dropped, as a
            // copy.
            if (!player.method_31548().method_7394(stack)) {
                player.method_7328(stack, false);
            }
        }
    }

    private void showInventory() {
        class_1661 inventory = player.method_31548();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960()) {
                StringBuilder shown = new StringBuilder("slot " + slot + ": " + stack);
                class_5272.providers(stack.method_7909()).forEach((id, provider) ->
                        shown.append(String.format(Locale.ROOT, " %s=%.2f", id, provider.call(stack, null, null, 0))));
                System.out.println(shown);
            }
        }
        // Dropped stacks are listed after the slots and pile up across every give.
        player.dropped.forEach(stack -> System.out.println("dropped: " + stack));
    }

    /**
     * Sends a payload of that type as the client does: the numbers, written as VarLongs, are read
     * into a payload by its registered codec, and ClientPlayNetworking sends that payload.
     */
    private void send(String[] words) {
        class_9129 numbers = new class_9129();
        // The numbers start at the third word. For "send mod:pay 300", 300 is written as the bytes
        // 0xAC (44 with the high bit set) and 0x02.
        for (int word = 2; word < words.length; word++) {
            numbers.method_10791(Long.parseLong(words[word]));
        }
        // class_9154 is a record, so a new id with the same identifier equals the key the codec
        // was registered under.
        class_8710.class_9154<?> id = new class_8710.class_9154<>(class_2960.method_60654(words[1]));
        // The payload is decoded here, then encoded again and decoded on the server side, so the
        // codec is tested both ways. An unregistered type throws IllegalArgumentException.
        ClientPlayNetworking.send(PayloadTypeRegistry.playC2S().codec(id).decode(new class_9129(numbers.bytes())));
    }

    private void showCreativeTabs() {
        for (class_2960 id : class_7923.field_44687.method_10235()) {
            class_1761 tab = class_7923.field_44687.method_10223(id);
            System.out.println("tab " + id + ": " + tab.method_7737() + ", icon " + tab.method_7747());
            tab.method_47313().forEach(stack -> System.out.println("  " + stack));
        }
    }

    private void click(String id, List<String> keys) {
        // The first root that holds a button with this id wins. Each root is cast to StackLayout,
        // so any other root throws ClassCastException.
        ButtonComponent button = screenRoots.stream().map(root -> ((StackLayout) root).childById(ButtonComponent.class, id))
                .filter(Objects::nonNull).findFirst().orElseThrow(() -> new IllegalArgumentException("No button " + id + " on the screen"));
        // The keys count as held only for this click. The finally block clears them even if the
        // button throws, so a later click does not see keys left over.
        class_437.shiftDown = keys.contains("shift");
        class_437.controlDown = keys.contains("ctrl");
        try {
            button.method_25306();
        } finally {
            class_437.shiftDown = false;
            class_437.controlDown = false;
        }
    }

    /**
     * Draws one frame (after-render callbacks run), then prints the screen's components.
     */
    private void showScreen() {
        if (screen == null) {
            throw new IllegalStateException("No screen is open");
        }
        // Stands in for a real frame with a null draw context and zero mouse position and delta,
        // so listeners can update components before they are printed.
        ScreenEvents.afterRender(screen).invoker().afterRender(screen, null, 0, 0, 0);
        screenRoots.forEach(root -> show(root, ""));
    }

    /**
     * Prints the component tree depth-first, two extra spaces per level, with each tooltip line
     * under its component.
     */
    private static void show(Component component, String indent) {
        System.out.println(indent + component);
        component.tooltip().forEach(part -> part.lines().forEach(line -> System.out.println(indent + "  tooltip: " + line)));
        if (component instanceof StackLayout layout) {
            layout.children.forEach(child -> show(child, indent + "  "));
        }
    }
}
