package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.awt.Color;

/** Stand-in for YACL's colour picker: a hex colour, its alpha kept only where allowed. */
public class ColorControllerBuilder implements ControllerBuilder<Color> {
	private boolean allowAlpha;

	public static ColorControllerBuilder create(Option<Color> option) {
		return new ColorControllerBuilder();
	}

	public ColorControllerBuilder allowAlpha(boolean allowAlpha) {
		this.allowAlpha = allowAlpha;
		return this;
	}

	@Override
	public Color parse(String text) {
		return new Color(Long.decode(text).intValue(), allowAlpha);
	}
}
