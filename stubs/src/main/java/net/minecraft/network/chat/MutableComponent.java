package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Stand-in for Minecraft's mutable component: a literal or a translation key, then what is
 * appended. Keys resolve through the loaded mods' assets/ID/lang/en_us.json, else show as they are.
 */
public class MutableComponent implements Component {
	private static Map<String, String> language;

	public final String contents;
	public final boolean translatable;
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String contents, boolean translatable) {
		this.contents = contents;
		this.translatable = translatable;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent append(String text) {
		return append(Component.literal(text));
	}

	@Override
	public String getString() {
		StringBuilder text = new StringBuilder(translatable ? language().getOrDefault(contents, contents) : contents);
		siblings.forEach(sibling -> text.append(sibling.getString()));
		return text.toString();
	}

	@Override
	public MutableComponent copy() {
		MutableComponent copy = new MutableComponent(contents, translatable);
		copy.siblings.addAll(siblings);
		return copy;
	}

	/**
	 * Built once from English files only and never rebuilt, unlike Minecraft, whose language table
	 * follows the chosen language and is replaced when resources reload.
	 */
	@SuppressWarnings("unchecked")
	private static synchronized Map<String, String> language() {
		if (language == null) {
			language = new HashMap<>();
			for (String id : FabricLoader.getInstance().getModIds()) {
				InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + id + "/lang/en_us.json");
				if (in != null) {
					language.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
				}
			}
		}
		return language;
	}
}
