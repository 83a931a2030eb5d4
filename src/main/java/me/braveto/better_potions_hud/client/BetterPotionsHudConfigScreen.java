/*
 * Builds the YACL settings screen: one general category holding four tick boxes and two colour
 * pickers. Each option is bound to a getter and setter on the shared config instance. The first
 * argument of each binding is the value restored when the user resets that option. The builder's
 * save callback hands persistence to BetterPotionsHudConfig.save.
 */
package me.braveto.better_potions_hud.client;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.ColorControllerBuilder;
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder;

import java.awt.Color;

import me.braveto.better_potions_hud.config.BetterPotionsHudConfig;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class BetterPotionsHudConfigScreen {
	private BetterPotionsHudConfigScreen() {
	}

	/**
	 * Fetches the config once and binds every option to its accessors; generateScreen makes parent
	 * the screen returned to when this one closes.
	 */
	public static Screen create(Screen parent) {
		// The getters and setters bound below all refer to this one instance.
		BetterPotionsHudConfig config = BetterPotionsHudConfig.get();

		// Both colour options disable alpha, so the pickers edit RGB only. The renderer reads
		// colours through the config's separate ARGB getters.
		return YetAnotherConfigLib.createBuilder()
				.title(Component.translatable("title.better_potions_hud.config"))
				.category(ConfigCategory.createBuilder()
						.name(Component.translatable("category.better_potions_hud.general"))
						.option(Option.<Boolean>createBuilder()
								.name(Component.translatable("option.better_potions_hud.enabled"))
								.description(OptionDescription.of(Component.translatable("option.better_potions_hud.enabled.description")))
								.binding(true, config::enabled, config::setEnabled)
								.controller(TickBoxControllerBuilder::create)
								.build())
						.option(Option.<Boolean>createBuilder()
								.name(Component.translatable("option.better_potions_hud.replace_asterisks"))
								.description(OptionDescription.of(Component.translatable("option.better_potions_hud.replace_asterisks.description")))
								.binding(true, config::replaceAsterisks, config::setReplaceAsterisks)
								.controller(TickBoxControllerBuilder::create)
								.build())
						.option(Option.<Boolean>createBuilder()
								.name(Component.translatable("option.better_potions_hud.use_numbers"))
								.description(OptionDescription.of(Component.translatable("option.better_potions_hud.use_numbers.description")))
								.binding(false, config::useNumbers, config::setUseNumbers)
								.controller(TickBoxControllerBuilder::create)
								.build())
						.option(Option.<Boolean>createBuilder()
								.name(Component.translatable("option.better_potions_hud.show_hidden_particle_effects"))
								.description(OptionDescription.of(Component.translatable("option.better_potions_hud.show_hidden_particle_effects.description")))
								.binding(true, config::showHiddenParticleEffects, config::setShowHiddenParticleEffects)
								.controller(TickBoxControllerBuilder::create)
								.build())
						.option(Option.<Color>createBuilder()
								.name(Component.translatable("option.better_potions_hud.amplifier_text_color"))
								.description(OptionDescription.of(Component.translatable("option.better_potions_hud.amplifier_text_color.description")))
								.binding(BetterPotionsHudConfig.defaultTextColor(), config::amplifierTextColor, config::setAmplifierTextColor)
								.controller(option -> ColorControllerBuilder.create(option).allowAlpha(false))
								.build())
						.option(Option.<Color>createBuilder()
								.name(Component.translatable("option.better_potions_hud.timer_text_color"))
								.description(OptionDescription.of(Component.translatable("option.better_potions_hud.timer_text_color.description")))
								.binding(BetterPotionsHudConfig.defaultTextColor(), config::timerTextColor, config::setTimerTextColor)
								.controller(option -> ColorControllerBuilder.create(option).allowAlpha(false))
								.build())
						.build())
				.save(BetterPotionsHudConfig::save)
				.build()
				.generateScreen(parent);
	}
}
