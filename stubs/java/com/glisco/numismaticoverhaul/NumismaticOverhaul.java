package com.glisco.numismaticoverhaul;

import com.glisco.numismaticoverhaul.client.gui.PurseLayerElement;
import com.glisco.numismaticoverhaul.item.NumismaticOverhaulItems;
import com.glisco.numismaticoverhaul.network.RequestPurseActionC2SPacket;

import io.wispforest.owo.ui.container.StackLayout;
import io.wispforest.owo.ui.layers.Layer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for the Numismatic Overhaul mod: registers its coins, puts its purse layer on the
 * inventory screen, and carries purse requests from client to server on its channel.
 */
public class NumismaticOverhaul implements ModInitializer, ClientModInitializer {
    public static final Channel CHANNEL = new Channel();

    @Override
    public void onInitialize() {
        NumismaticOverhaulItems.register();
    }

    @Override
    public void onInitializeClient() {
        // The stand-in's alignment places nothing: the game shows components, not their layout.
        Layer.LAYERS.add(new Layer<class_437, StackLayout>(StackLayout::new, new PurseLayerElement<>((instance, component) -> {
        })));
    }

    /**
     * Stand-in for the mod's network channel: a request the client sends is handled on the
     * server's next turn, for the server's player.
     */
    public static final class Channel {
        public Channel clientHandle() {
            return this;
        }

        public void send(RequestPurseActionC2SPacket packet) {
            MinecraftServer server = class_310.method_1551().method_1576();
            server.execute(() -> packet.handle(server.player));
        }
    }
}
