package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Fabric API's ClientPlayNetworking: encodes a payload with the codec registered for
 * its type and sends the bytes to the integrated server.
 */
public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    public static void send(class_8710 payload) {
        class_9129 buf = new class_9129();
        PayloadTypeRegistry.playC2S().codec(payload.method_56479()).encode(buf, payload);
        MinecraftServer server = class_310.method_1551().method_1576();
        // Delivered within this call, not over a connection.
        ServerPlayNetworking.receive(payload.method_56479(), buf.bytes(), new ServerPlayNetworking.Context(server.player, server));
    }
}
