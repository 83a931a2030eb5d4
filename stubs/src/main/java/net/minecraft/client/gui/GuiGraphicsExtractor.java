package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/** Stand-in for Minecraft's GUI drawing: records each draw with its final position, scale and colour. */
public class GuiGraphicsExtractor {
	public final List<String> draws = new ArrayList<>();
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
	private final int guiWidth;

	public GuiGraphicsExtractor(int guiWidth) {
		this.guiWidth = guiWidth;
	}

	public int guiWidth() {
		return guiWidth;
	}

	public Matrix3x2fStack pose() {
		return pose;
	}

	public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
		blitSprite(pipeline, sprite, x, y, width, height, -1);
	}

	public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height, int color) {
		record("sprite " + sprite + " " + width + "x" + height, x, y, color);
	}

	/**
	 * The font and shadow are ignored, so the record shows only the text and its position;
	 * Minecraft draws the text in that font, with a shadow when asked.
	 */
	public void text(Font font, String text, int x, int y, int color, boolean shadow) {
		record("text \"" + text + "\"", x, y, color);
	}

	private void record(String what, int x, int y, int color) {
		Vector2f at = pose.transformPosition(x, y, new Vector2f());
		draws.add(String.format(Locale.ROOT, "%s at %.1f,%.1f scale %.2f color %08X", what, at.x, at.y, pose.m00(), color));
	}
}
