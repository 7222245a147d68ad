package net.fabricmc.api;

/**
 * Stand-in for Fabric's "client" entrypoint.
 */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
