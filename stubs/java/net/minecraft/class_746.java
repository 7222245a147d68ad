package net.minecraft;

/**
 * Stand-in for Minecraft's ClientPlayerEntity: the client's twin of the player.
 */
public class class_746 {
}
