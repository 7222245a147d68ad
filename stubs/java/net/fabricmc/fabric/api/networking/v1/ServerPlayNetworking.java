package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Fabric API's ServerPlayNetworking: the server's receivers of client payloads.
 */
public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /**
     * The server's end of the connection: decodes the bytes of a payload of that type with its
     * codec and hands the new payload to its receiver.
     */
    @SuppressWarnings("unchecked")
    public static void receive(class_8710.class_9154<?> id, byte[] bytes, Context context) {
        class_8710 payload = PayloadTypeRegistry.playC2S().codec(id).decode(new class_9129(bytes));
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id);
        if (handler != null) {
            handler.receive(payload, context);
        }
    }

    /**
     * Stand-in for ServerPlayNetworking.PlayPayloadHandler.
     */
    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * Stand-in for ServerPlayNetworking.Context: the player who sent the payload, and the server.
     */
    public record Context(class_3222 player, MinecraftServer server) {
    }
}
