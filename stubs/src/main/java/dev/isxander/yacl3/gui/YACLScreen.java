package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import net.minecraft.client.gui.screens.Screen;

/** Stand-in for YACL's settings screen: Save applies the changed options, then the save callback. */
public class YACLScreen extends Screen {
	public final YetAnotherConfigLib config;

	public YACLScreen(YetAnotherConfigLib config) {
		super(config.title);
		this.config = config;
	}

	public void save() {
		config.categories.forEach(category -> category.options.forEach(Option::applyValue));
		config.saveFunction.run();
	}
}
