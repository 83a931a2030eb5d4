package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;

/** Stand-in for Minecraft's HUD; its own extractEffects draws one plain line in place of the icons. */
public class Gui {
	private final Minecraft minecraft;

	public Gui(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void extractEffects(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		graphics.text(minecraft.font, "built-in effects: " + minecraft.player.getActiveEffects().size(), 0, 0, -1, true);
	}
}
