package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's entrypoint type: a mod hands it the factory of its settings screen. */
public interface ModMenuApi {
	ConfigScreenFactory<?> getModConfigScreenFactory();
}
