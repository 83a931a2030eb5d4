package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

/** Stand-in for YACL's tick box: true or false. */
public class TickBoxControllerBuilder implements ControllerBuilder<Boolean> {
	public static TickBoxControllerBuilder create(Option<Boolean> option) {
		return new TickBoxControllerBuilder();
	}

	@Override
	public Boolean parse(String text) {
		return Boolean.parseBoolean(text);
	}
}
