/*
 * Supplies Mod Menu with a factory for the config screen. When YACL is not loaded, or the
 * reflective lookup or call fails, the factory hands back the parent screen instead of a settings
 * screen.
 */
package me.braveto.better_potions_hud.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.lang.reflect.InvocationTargetException;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.Screen;

public class BetterPotionsHudModMenuIntegration implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return BetterPotionsHudModMenuIntegration::createConfigScreen;
	}

	private static Screen createConfigScreen(Screen parent) {
		if (!FabricLoader.getInstance().isModLoaded("yet_another_config_lib_v3")) {
			return parent;
		}

		// Loaded reflectively so the YACL classes are only touched when the library is present
		try {
			Class<?> screenClass = Class.forName("me.braveto.better_potions_hud.client.BetterPotionsHudConfigScreen");
			// Invokes the static create(Screen) with a null receiver; an exception inside it
			// arrives wrapped in InvocationTargetException and also falls back to parent.
			return (Screen) screenClass.getMethod("create", Screen.class).invoke(null, parent);
		} catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException exception) {
			return parent;
		}
	}
}
