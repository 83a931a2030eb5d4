package net.minecraft.util;

/** Stand-in for Minecraft's colour helpers. */
public final class ARGB {
	private ARGB() {
	}

	public static int white(float alpha) {
		return (int) (alpha * 255.0F) << 24 | 0xFFFFFF;
	}
}
