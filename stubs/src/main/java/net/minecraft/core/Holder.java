package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

/** Stand-in for Minecraft's registry holder: a registered value and its key. */
public record Holder<T>(ResourceKey<T> key, T value) {
	public Optional<ResourceKey<T>> unwrapKey() {
		return Optional.ofNullable(key);
	}
}
