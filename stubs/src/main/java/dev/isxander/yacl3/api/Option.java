/*
 * Unlike YACL, where createBuilder returns a separate Option.Builder, build() here hands back the
 * same object after reading the bound value once as the pending value.
 */
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for YACL's option, its own builder: a binding with its reset default, a controller,
 * and the pending value that the screen edits until Save.
 */
public class Option<T> {
	public Component name;
	public OptionDescription description;
	public ControllerBuilder<T> controller;
	public T defaultValue;
	private Supplier<T> getter;
	private Consumer<T> setter;
	private T pendingValue;

	public static <T> Option<T> createBuilder() {
		return new Option<>();
	}

	public Option<T> name(Component name) {
		this.name = name;
		return this;
	}

	public Option<T> description(OptionDescription description) {
		this.description = description;
		return this;
	}

	public Option<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
		this.defaultValue = defaultValue;
		this.getter = getter;
		this.setter = setter;
		return this;
	}

	public Option<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
		this.controller = controller.apply(this);
		return this;
	}

	public Option<T> build() {
		pendingValue = getter.get();
		return this;
	}

	public T pendingValue() {
		return pendingValue;
	}

	public void requestSet(T value) {
		pendingValue = value;
	}

	public void applyValue() {
		if (!pendingValue.equals(getter.get())) {
			setter.accept(pendingValue);
		}
	}
}
