package net.minecraft.resources;

/** Stand-in for Minecraft's registry key: the identifier of a registered value. */
public record ResourceKey<T>(Identifier identifier) {
}
