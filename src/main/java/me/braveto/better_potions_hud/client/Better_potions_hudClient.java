/*
 * Client entry point that loads the saved configuration during client initialization.
 */
package me.braveto.better_potions_hud.client;

import me.braveto.better_potions_hud.config.BetterPotionsHudConfig;

import net.fabricmc.api.ClientModInitializer;

public class Better_potions_hudClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		BetterPotionsHudConfig.load();
	}
}
