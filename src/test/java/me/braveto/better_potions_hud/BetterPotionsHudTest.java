/*
 * Drives the mod through its host. Each test first resets the settings file to an empty JSON
 * object and reloads it, then calls one entry point. The frame helper builds a client holding the
 * given effects, runs one HUD pass and returns every recorded draw as text with its final
 * position, scale and ARGB colour, so layout is asserted exactly. Between calls, settings are
 * changed through the BetterPotionsHudConfig.get() setters.
 */
package me.braveto.better_potions_hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;

import java.awt.Color;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import me.braveto.better_potions_hud.client.AmplifierFormatter;
import me.braveto.better_potions_hud.config.BetterPotionsHudConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.EffectsInInventory;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.alchemy.PotionContents;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each job of the mod through the classes as the stand-in host weaves and joins them. */
class BetterPotionsHudTest {
	/**
	 * Its folder is config under the fabric.gameDir system property, or under the working
	 * directory when that is unset.
	 */
	private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("better_potions_hud.json");

	@BeforeEach
	void defaultSettings() throws IOException {
		Files.createDirectories(CONFIG.getParent());
		// An empty object rather than no file, so each test starts from the defaults its asserts
		// assume; without this reset, a setter called in one test could carry into the next.
		Files.writeString(CONFIG, "{}");
		BetterPotionsHudConfig.load();
	}

	private static List<String> frame(boolean demo, Screen screen, String... effects) {
		Minecraft minecraft = new Minecraft(demo, new LocalPlayer(Stream.of(effects).map(Main::effect).toList()));
		minecraft.screen = screen;
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(Main.GUI_WIDTH);
		minecraft.gui.extractEffects(graphics, new DeltaTracker());
		return graphics.draws;
	}

	private static String name(String effect) {
		return new EffectsInInventory().getEffectName(Main.effect(effect)).getString();
	}

	@Test
	void loadsTheModFromItsMainEntrypoint() {
		List<ModInitializer> mods = FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class);
		assertEquals(Better_potions_hud.class, mods.get(0).getClass());
		mods.get(0).onInitialize();
	}

	@Test
	void clientStartWritesMissingSettingsWithDefaults() throws IOException {
		Files.delete(CONFIG);
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		assertTrue(Files.readString(CONFIG).contains("\"useNumbers\": false"));
	}

	@Test
	void settingsFileIsReadAndBadFilesAreSurvived() throws IOException {
		// -2146290602 is 0x80123456, a colour with alpha 80; the getter answers 0xFF123456, so the
		// alpha byte read from the file is replaced by full opacity.
		Files.writeString(CONFIG, "{\"useNumbers\": true, \"amplifierTextColor\": -2146290602}");
		BetterPotionsHudConfig.load();
		assertTrue(BetterPotionsHudConfig.get().useNumbers());
		assertEquals(0xFF123456, BetterPotionsHudConfig.get().amplifierTextColorArgb());

		Files.writeString(CONFIG, "");
		BetterPotionsHudConfig.load();
		assertTrue(BetterPotionsHudConfig.get().useNumbers());

		// Broken JSON brings useNumbers back to its default false but leaves the file's text as it
		// was, whereas the empty file above kept the last loaded values.
		Files.writeString(CONFIG, "{oops");
		BetterPotionsHudConfig.load();
		assertEquals(false, BetterPotionsHudConfig.get().useNumbers());
		assertEquals("{oops", Files.readString(CONFIG));
	}

	@Test
	void hudDrawsBeneficialAndHarmfulRowsFromTheTopRight() {
		// Layout for a GUI 427 wide: the rightmost icon background sits at x 402 and the next at
		// 377, and beneficial effects share the row at y 1 while harmful ones use the row at y 27.
		// Each sprite is inset by 3. The level text ends at the icon's x + 22 (II, 8 wide, at 416;
		// III, 12 wide, at 387). At 20 ticks a second, 100 ticks show as 5, 1500 as 1m and -1 as
		// ∞.
		assertEquals(List.of(
				"sprite minecraft:hud/effect_background_ambient 24x24 at 402.0,27.0 scale 1.00 color FFFFFFFF",
				"sprite minecraft:mob_effect/poison 18x18 at 405.0,30.0 scale 1.00 color FFFFFFFF",
				"text \"II\" at 416.0,30.0 scale 1.00 color FFA4A4A4",
				"text \"5\" at 411.0,41.0 scale 1.00 color FFA4A4A4",
				"sprite minecraft:hud/effect_background 24x24 at 402.0,1.0 scale 1.00 color FFFFFFFF",
				"sprite minecraft:mob_effect/haste 18x18 at 405.0,4.0 scale 1.00 color FFFFFFFF",
				"text \"∞\" at 411.0,15.0 scale 1.00 color FFA4A4A4",
				"sprite minecraft:hud/effect_background 24x24 at 377.0,1.0 scale 1.00 color FFFFFFFF",
				"sprite minecraft:mob_effect/speed 18x18 at 380.0,4.0 scale 1.00 color FFFFFFFF",
				"text \"III\" at 387.0,4.0 scale 1.00 color FFA4A4A4",
				"text \"1m\" at 384.0,15.0 scale 1.00 color FFA4A4A4"),
				frame(false, null, "speed:2:1500", "haste:0:-1", "poison:1:100:ambient"));

		BetterPotionsHudConfig.get().setEnabled(false);
		assertEquals(List.of("text \"built-in effects: 1\" at 0.0,0.0 scale 1.00 color FFFFFFFF"), frame(false, null, "speed:2:1500"));
	}

	@Test
	void demoModeMovesBothRowsDown() {
		List<String> draws = frame(true, null, "speed:0:400", "poison:0:400");
		assertTrue(draws.contains("sprite minecraft:hud/effect_background 24x24 at 402.0,16.0 scale 1.00 color FFFFFFFF"));
		assertTrue(draws.contains("sprite minecraft:hud/effect_background 24x24 at 402.0,42.0 scale 1.00 color FFFFFFFF"));
	}

	@Test
	void durationTextAndLevelShrinkToFit() {
		// 1199 ticks is 59.95 s and shows 59; 72000 ticks is 3600 s, the first value to show 1h.
		// Level 38 reads XXXVIII, which is 36 wide, so it is scaled by 22/36 ≈ 0.61 to end at x
		// 402 + 22 like shorter levels.
		assertEquals("text \"59\" at 409.0,15.0 scale 1.00 color FFA4A4A4", frame(false, null, "speed:0:1199").get(2));
		assertEquals("text \"59m\" at 405.0,15.0 scale 1.00 color FFA4A4A4", frame(false, null, "speed:0:71999").get(2));
		assertEquals("text \"1h\" at 409.0,15.0 scale 1.00 color FFA4A4A4", frame(false, null, "speed:0:72000").get(2));
		assertEquals("text \"XXXVIII\" at 402.0,4.0 scale 0.61 color FFA4A4A4", frame(false, null, "speed:37:-1").get(2));
	}

	@Test
	void iconBlinksNearExpiryUnlessAmbient() {
		// With 100 ticks left, the icon is drawn at alpha 9F; the ambient copy of the same effect
		// keeps FF.
		assertEquals("sprite minecraft:mob_effect/speed 18x18 at 405.0,4.0 scale 1.00 color 9FFFFFFF", frame(false, null, "speed:0:100").get(1));
		assertEquals("sprite minecraft:mob_effect/speed 18x18 at 405.0,4.0 scale 1.00 color FFFFFFFF", frame(false, null, "speed:0:100:ambient").get(1));
	}

	@Test
	void nothingIsDrawnUnderAScreenThatShowsEffects() {
		Screen inventory = new Screen(Component.literal("Inventory")) {
			@Override
			public boolean showsActiveEffects() {
				return true;
			}
		};
		assertEquals(List.of(), frame(false, inventory, "speed:0:400"));
	}

	@Test
	void hiddenEffectsAreDrawnOnlyWhenTheOptionIsOn() {
		// The hidden flag clears the effect's visible and icon flags in Main.effect; by default
		// that effect still takes the first slot, and with the option off, haste moves into it.
		assertTrue(frame(false, null, "speed:0:800:hidden", "haste:0:400").get(1).startsWith("sprite minecraft:mob_effect/speed 18x18 at 405.0,4.0"));
		BetterPotionsHudConfig.get().setShowHiddenParticleEffects(false);
		assertTrue(frame(false, null, "speed:0:800:hidden", "haste:0:400").get(1).startsWith("sprite minecraft:mob_effect/haste 18x18 at 405.0,4.0"));
	}

	@Test
	void inventoryNamesCarryTheLevel() {
		// The level is amplifier + 1, and amplifier 0 gets no suffix; with the mod off, the
		// built-in enchantment.level key for 3 is appended instead.
		assertEquals("effect.minecraft.speed III", name("speed:2:1500"));
		assertEquals("effect.minecraft.speed", name("speed:0:1500"));
		BetterPotionsHudConfig.get().setEnabled(false);
		assertEquals("effect.minecraft.speed enchantment.level.3", name("speed:2:1500"));
	}

	@Test
	void levelsInRomanNumeralsNumbersOrVanillaStyle() {
		assertEquals("effect.minecraft.speed XIV", name("speed:13:1"));
		BetterPotionsHudConfig.get().setUseNumbers(true);
		assertEquals("effect.minecraft.speed 14", name("speed:13:1"));
		BetterPotionsHudConfig.get().setReplaceAsterisks(false);
		assertEquals("effect.minecraft.speed VI", name("speed:5:1"));
		assertEquals("effect.minecraft.speed **", name("speed:6:1"));
	}

	@Test
	void potionTooltipPotencyFollowsTheSettings() {
		assertEquals("", AmplifierFormatter.getPotionPotencyText("potion.potency.0").getString());
		assertEquals(null, AmplifierFormatter.getPotionPotencyText("potion.withAmplifier"));
		List<String> lines = new ArrayList<>();
		// Lines from three runs collect in one list, one run per settings state; with the mod off,
		// the raw potion.potency key of the first effect shows.
		Runnable tooltip = () -> PotionContents.addPotionTooltip(List.of(Main.effect("speed:2:1500"), Main.effect("haste:0:1")), line -> lines.add(line.getString()));
		tooltip.run();
		BetterPotionsHudConfig.get().setUseNumbers(true);
		tooltip.run();
		BetterPotionsHudConfig.get().setEnabled(false);
		tooltip.run();
		assertEquals(List.of("effect.minecraft.speed III", "effect.minecraft.haste", "effect.minecraft.speed 3", "effect.minecraft.haste",
				"effect.minecraft.speed potion.potency.2", "effect.minecraft.haste"), lines);
	}

	@Test
	@SuppressWarnings("unchecked")
	void settingsScreenFromModMenuSavesTheChangedOptions() throws IOException {
		ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
		YACLScreen screen = (YACLScreen) modMenu.getModConfigScreenFactory().create(new Screen(Component.literal("Mods")));
		List<Option<?>> options = screen.config.categories.get(0).options;
		assertEquals("Better Potions HUD", screen.getTitle().getString());
		assertEquals(List.of(true, true, false, true, new Color(0xA4A4A4), new Color(0xA4A4A4)), options.stream().map(option -> option.defaultValue).toList());
		options.forEach(option -> assertTrue(!option.name.getString().contains(".") && !option.description.text()[0].getString().startsWith("option.")));

		((Option<Boolean>) options.get(2)).requestSet(true);
		Option<Color> timerColor = (Option<Color>) options.get(5);
		// requestSet only stages the value. Save applies each staged value that differs from the
		// current one, then runs the callback that writes the file, where red is stored as
		// 16711680, which is 0xFF0000 with no alpha byte.
		timerColor.requestSet(timerColor.controller.parse("#FF0000"));
		screen.save();
		String saved = Files.readString(CONFIG);
		assertTrue(saved.contains("\"useNumbers\": true") && saved.contains("\"timerTextColor\": 16711680"), saved);
	}
}
