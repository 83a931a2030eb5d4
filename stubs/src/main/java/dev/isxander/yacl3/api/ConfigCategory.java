package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Stand-in for YACL's category, its own builder: a name and its options. */
public class ConfigCategory {
	public final List<Option<?>> options = new ArrayList<>();
	public Component name;

	public static ConfigCategory createBuilder() {
		return new ConfigCategory();
	}

	public ConfigCategory name(Component name) {
		this.name = name;
		return this;
	}

	public ConfigCategory option(Option<?> option) {
		options.add(option);
		return this;
	}

	public ConfigCategory build() {
		return this;
	}
}
