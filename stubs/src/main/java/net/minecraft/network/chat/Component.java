package net.minecraft.network.chat;

/** Stand-in for Minecraft's chat component: literal or translated text. */
public interface Component {
	String getString();

	MutableComponent copy();

	static MutableComponent literal(String text) {
		return new MutableComponent(text, false);
	}

	static MutableComponent translatable(String key) {
		return new MutableComponent(key, true);
	}

	static MutableComponent empty() {
		return literal("");
	}
}
