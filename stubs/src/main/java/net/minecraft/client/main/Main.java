package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.EffectsInInventory;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.PotionContents;

/**
 * Stand-in for Minecraft's client start, with Mod Menu's part: loads the mods as Fabric does,
 * applies --set OPTION=VALUE through each settings screen, then plays one frame for the effects
 * given as ID:AMPLIFIER:TICKS[:ambient][:hidden].
 */
public final class Main {
	/**
	 * A fixed scaled GUI width; in Minecraft it follows the window size and GUI scale.
	 */
	public static final int GUI_WIDTH = 427;
	/**
	 * Only these nine effect IDs exist here, each either beneficial or not; Minecraft's registry
	 * holds many more effects, and its categories also include neutral.
	 */
	private static final Map<String, Boolean> BENEFICIAL = Map.of("speed", true, "haste", true, "strength", true,
			"regeneration", true, "night_vision", true, "slowness", false, "poison", false, "weakness", false, "wither", false);

	private Main() {
	}

	public static void main(String[] args) {
		boolean demo = false;
		Map<String, String> settings = new LinkedHashMap<>();
		List<MobEffectInstance> effects = new ArrayList<>();
		for (int i = 0; i < args.length; i++) {
			// Minecraft's launcher also reads --gameDir and --demo, but it has no --set, and here
			// --gameDir only sets the property this FabricLoader reads; any argument that is not
			// one of the three options must parse as an effect.
			switch (args[i]) {
				case "--gameDir" -> System.setProperty("fabric.gameDir", args[++i]);
				case "--demo" -> demo = true;
				case "--set" -> {
					String[] setting = args[++i].split("=", 2);
					settings.put(setting[0], setting[1]);
				}
				default -> effects.add(effect(args[i]));
			}
		}

		FabricLoader loader = FabricLoader.getInstance();
		for (ModInitializer mod : loader.getEntrypoints("main", ModInitializer.class)) {
			mod.onInitialize();
			System.out.println("main entrypoint: " + mod.getClass().getName());
		}
		for (ClientModInitializer mod : loader.getEntrypoints("client", ClientModInitializer.class)) {
			mod.onInitializeClient();
			System.out.println("client entrypoint: " + mod.getClass().getName() + " (config in " + loader.getConfigDir() + ")");
		}
		if (!settings.isEmpty()) {
			Screen parent = new Screen(Component.literal("Mods"));
			for (ModMenuApi api : loader.getEntrypoints("modmenu", ModMenuApi.class)) {
				configure(api.getModConfigScreenFactory().create(parent), settings);
			}
			settings.keySet().forEach(option -> System.out.println("unknown option: " + option));
		}

		Minecraft minecraft = new Minecraft(demo, new LocalPlayer(effects));
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(GUI_WIDTH);
		minecraft.gui.extractEffects(graphics, new DeltaTracker());
		System.out.println("HUD, " + GUI_WIDTH + " wide:");
		graphics.draws.forEach(draw -> System.out.println("  " + draw));
		System.out.println("inventory effects:");
		EffectsInInventory inventory = new EffectsInInventory();
		effects.forEach(effect -> System.out.println("  " + inventory.getEffectName(effect).getString()));
		System.out.println("potion tooltip:");
		PotionContents.addPotionTooltip(effects, line -> System.out.println("  " + line.getString()));
	}

	public static MobEffectInstance effect(String argument) {
		String[] parts = argument.split(":");
		Boolean beneficial = BENEFICIAL.get(parts[0]);
		if (beneficial == null || parts.length < 3) {
			throw new IllegalArgumentException("expected ID:AMPLIFIER:TICKS with an ID of " + BENEFICIAL.keySet() + ", got " + argument);
		}
		List<String> flags = List.of(parts).subList(3, parts.length);
		Holder<MobEffect> holder = new Holder<>(new ResourceKey<>(Identifier.withDefaultNamespace(parts[0])), new MobEffect("effect.minecraft." + parts[0], beneficial));
		boolean hidden = flags.contains("hidden");
		return new MobEffectInstance(holder, Integer.parseInt(parts[2]), Integer.parseInt(parts[1]), flags.contains("ambient"), !hidden, !hidden);
	}

	private static void configure(Screen screen, Map<String, String> settings) {
		if (!(screen instanceof YACLScreen config)) {
			System.out.println("settings screen: none, back on " + screen.getTitle().getString());
			return;
		}
		System.out.println("settings screen: " + screen.getTitle().getString());
		for (ConfigCategory category : config.config.categories) {
			System.out.println("  " + category.name.getString());
			for (Option<?> option : category.options) {
				String key = ((MutableComponent) option.name).contents;
				String value = settings.remove(key.substring(key.lastIndexOf('.') + 1));
				if (value != null) {
					requestSet(option, value);
				}
				System.out.println("    " + option.name.getString() + ": " + text(option.pendingValue()) + " (default " + text(option.defaultValue) + ") - " + option.description.text()[0].getString());
			}
		}
		config.save();
		System.out.println("saved");
	}

	private static <T> void requestSet(Option<T> option, String value) {
		option.requestSet(option.controller.parse(value));
	}

	private static String text(Object value) {
		return value instanceof Color color ? String.format("#%06X", color.getRGB() & 0xFFFFFF) : String.valueOf(value);
	}
}
