/*
 * Unlike the game, accepts any characters without throwing.
 */
package net.minecraft.resources;

/** Stand-in for Minecraft's resource identifier, namespace:path. */
public record Identifier(String namespace, String path) {
	public static Identifier withDefaultNamespace(String path) {
		return new Identifier("minecraft", path);
	}

	public Identifier withPrefix(String prefix) {
		return new Identifier(namespace, prefix + path);
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
