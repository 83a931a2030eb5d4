package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

/** Stand-in for Minecraft's client: the player, HUD, font and open screen that the mod reads. */
public class Minecraft {
	public final LocalPlayer player;
	public final Gui gui = new Gui(this);
	public final Font font = new Font();
	public Screen screen;
	private final boolean demo;

	public Minecraft(boolean demo, LocalPlayer player) {
		this.demo = demo;
		this.player = player;
	}

	public boolean isDemo() {
		return demo;
	}
}
