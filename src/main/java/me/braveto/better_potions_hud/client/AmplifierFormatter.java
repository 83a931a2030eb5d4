/*
 * Builds the level text shown after effect names and potion potencies, following the config.
 * Amplifiers are zero-based, so the shown level is amplifier plus one. formatLevel picks decimal
 * or Roman output through useNumbers, and toRoman performs greedy subtraction over paired value
 * and numeral tables. With asterisk replacement off, formatAmplifier falls back to vanilla-style
 * output: Roman numerals up to VI, "**" beyond.
 */
package me.braveto.better_potions_hud.client;

import me.braveto.better_potions_hud.config.BetterPotionsHudConfig;

import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

public final class AmplifierFormatter {
	/**
	 * Parallel arrays in descending order that include subtractive pairs such as 900/CM, so the
	 * greedy loop in toRoman yields canonical numerals.
	 */
	private static final int[] ROMAN_VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
	private static final String[] ROMAN_NUMERALS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

	private AmplifierFormatter() {
	}

	public static Component getStatusEffectDescription(MobEffectInstance effect) {
		MutableComponent description = effect.getEffect().value().getDisplayName().copy();

		String amplifier = formatAmplifier(effect.getAmplifier());
		if (!amplifier.isEmpty()) {
			description.append(CommonComponents.SPACE).append(amplifier);
		}

		return description;
	}

	/**
	 * Returns null when the mod or asterisk replacement is off, or when the key is not a numeric
	 * potion.potency key, so callers can keep their own text; potency 0 gives empty text, and 2
	 * gives "III" or "3".
	 */
	public static MutableComponent getPotionPotencyText(String translationKey) {
		BetterPotionsHudConfig config = BetterPotionsHudConfig.get();
		if (!config.enabled() || !config.replaceAsterisks()) {
			return null;
		}

		Integer potency = parsePotionPotency(translationKey);
		if (potency == null) {
			return null;
		}
		if (potency <= 0) {
			return Component.empty();
		}

		return Component.literal(formatLevel(potency + 1));
	}

	public static String formatAmplifier(int amplifier) {
		if (amplifier <= 0) {
			return "";
		}
		if (!BetterPotionsHudConfig.get().replaceAsterisks()) {
			return formatVanillaStyleAmplifier(amplifier);
		}

		return formatLevel(amplifier + 1);
	}

	private static Integer parsePotionPotency(String translationKey) {
		String prefix = "potion.potency.";
		if (!translationKey.startsWith(prefix)) {
			return null;
		}

		try {
			return Integer.parseInt(translationKey.substring(prefix.length()));
		} catch (NumberFormatException exception) {
			return null;
		}
	}

	private static String formatLevel(int level) {
		if (BetterPotionsHudConfig.get().useNumbers()) {
			return Integer.toString(level);
		}

		return toRoman(level);
	}

	private static String formatVanillaStyleAmplifier(int amplifier) {
		if (amplifier <= 5) {
			return toRoman(amplifier + 1);
		}

		return "**";
	}

	/**
	 * Example: 14 first takes X (leaving 4), then IV, giving XIV; zero or negative input yields an
	 * empty string.
	 */
	private static String toRoman(int number) {
		if (number <= 0) {
			return "";
		}

		StringBuilder result = new StringBuilder();
		int remaining = number;
		for (int i = 0; i < ROMAN_VALUES.length; i++) {
			while (remaining >= ROMAN_VALUES[i]) {
				result.append(ROMAN_NUMERALS[i]);
				remaining -= ROMAN_VALUES[i];
			}
		}

		return result.toString();
	}
}
