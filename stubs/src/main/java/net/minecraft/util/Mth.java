package net.minecraft.util;

/** Stand-in for Minecraft's math helpers. */
public final class Mth {
	private Mth() {
	}

	public static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}

	/**
	 * Exact here, while the game reads a lookup table, so results differ slightly.
	 */
	public static float cos(float radians) {
		return (float) Math.cos(radians);
	}
}
