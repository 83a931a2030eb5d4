/*
 * Common-side entry point that, on initialization, builds a FastStats metrics context from the mod
 * ID and token and keeps it in a field.
 */
package me.braveto.better_potions_hud;

import dev.faststats.Metrics;
import dev.faststats.fabric.FabricContext;

import net.fabricmc.api.ModInitializer;

public class Better_potions_hud implements ModInitializer {
	private static final String FASTSTATS_TOKEN = "YOUR_FASTSTATS_TOKEN";

	private Object fastStatsContext;

	@Override
	public void onInitialize() {
		initializeFastStats();
	}

	private void initializeFastStats() {
		try {
			fastStatsContext = new FabricContext.Factory(BetterPotionsHudConstants.MOD_ID, FASTSTATS_TOKEN)
					.metrics(Metrics.Factory::create)
					.create();
		} catch (Throwable throwable) {
			// Catching Throwable rather than Exception also covers linkage errors, so a stats
			// failure is only logged and startup continues.
			BetterPotionsHudConstants.LOGGER.warn("FastStats failed to initialize; Better Potions HUD will continue without stats.", throwable);
		}
	}
}
