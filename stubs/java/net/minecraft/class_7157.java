package net.minecraft;

/**
 * Stand-in for Minecraft's CommandRegistryAccess (handed to command registration, unused here).
 */
public interface class_7157 {
}
