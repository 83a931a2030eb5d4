package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Fabric Loader: every fabric.mod.json on the class path is a mod, with its id,
 * entrypoints and mixin configs. The game directory is the fabric.gameDir property.
 */
public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private final List<JsonObject> mods = new ArrayList<>();

	private FabricLoader() {
		try {
			for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					mods.add(JsonParser.parseReader(reader).getAsJsonObject());
				}
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getConfigDir() {
		return Path.of(System.getProperty("fabric.gameDir", "."), "config");
	}

	public boolean isModLoaded(String id) {
		return getModIds().contains(id);
	}

	public List<String> getModIds() {
		return mods.stream().map(mod -> mod.get("id").getAsString()).toList();
	}

	public List<String> getMixinConfigs() {
		return mods.stream().flatMap(mod -> strings(mod, "mixins").stream()).toList();
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		for (JsonObject mod : mods) {
			for (String name : strings(mod.getAsJsonObject("entrypoints"), key)) {
				try {
					// Each call makes new instances through the public no-argument constructor and
					// reads each entry only as a plain class name; Fabric also accepts entries
					// with an adapter and Class::member references.
					entrypoints.add(type.cast(Class.forName(name).getConstructor().newInstance()));
				} catch (ReflectiveOperationException exception) {
					throw new IllegalStateException("Could not create entrypoint " + name, exception);
				}
			}
		}
		return entrypoints;
	}

	private static List<String> strings(JsonObject object, String key) {
		List<String> values = new ArrayList<>();
		if (object != null && object.has(key)) {
			object.getAsJsonArray(key).forEach(value -> values.add(value.getAsString()));
		}
		return values;
	}
}
