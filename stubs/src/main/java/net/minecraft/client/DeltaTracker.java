package net.minecraft.client;

/** Stand-in for Minecraft's frame timing, which the HUD hook is handed and does not read. */
public class DeltaTracker {
}
