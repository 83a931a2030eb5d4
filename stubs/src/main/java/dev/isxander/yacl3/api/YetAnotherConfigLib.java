package dev.isxander.yacl3.api;

import dev.isxander.yacl3.gui.YACLScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Stand-in for YACL's config, its own builder: a title, categories and the save callback. */
public class YetAnotherConfigLib {
	public final List<ConfigCategory> categories = new ArrayList<>();
	public Component title;
	public Runnable saveFunction;

	public static YetAnotherConfigLib createBuilder() {
		return new YetAnotherConfigLib();
	}

	public YetAnotherConfigLib title(Component title) {
		this.title = title;
		return this;
	}

	public YetAnotherConfigLib category(ConfigCategory category) {
		categories.add(category);
		return this;
	}

	public YetAnotherConfigLib save(Runnable saveFunction) {
		this.saveFunction = saveFunction;
		return this;
	}

	public YetAnotherConfigLib build() {
		return this;
	}

	/**
	 * The parent is ignored in this stub, whereas YACL's screen goes back to it when closed.
	 */
	public Screen generateScreen(Screen parent) {
		return new YACLScreen(this);
	}
}
