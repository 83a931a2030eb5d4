package net.minecraft.client.gui;

/** Stand-in for Minecraft's font: glyphs 6 pixels wide with the spacing, the narrow I 4. */
public class Font {
	public int width(String text) {
		return text.chars().map(glyph -> glyph == 'I' ? 4 : 6).sum();
	}
}
