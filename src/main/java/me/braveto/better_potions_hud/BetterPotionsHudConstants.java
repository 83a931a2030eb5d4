/*
 * Holds the mod ID string and a shared SLF4J logger named after it.
 */
package me.braveto.better_potions_hud;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BetterPotionsHudConstants {
	public static final String MOD_ID = "better_potions_hud";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	private BetterPotionsHudConstants() {
	}
}
