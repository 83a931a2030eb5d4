package dev.isxander.yacl3.api;

import net.minecraft.network.chat.Component;

/** Stand-in for YACL's option description: its lines of text. */
public record OptionDescription(Component... text) {
	public static OptionDescription of(Component... text) {
		return new OptionDescription(text);
	}
}
