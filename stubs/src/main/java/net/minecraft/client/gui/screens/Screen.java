package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's screen: a title, and whether it shows the active effects itself. */
public class Screen {
	private final Component title;

	public Screen(Component title) {
		this.title = title;
	}

	public Component getTitle() {
		return title;
	}

	public boolean showsActiveEffects() {
		return false;
	}
}
