package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's status effect: its name key and whether it is beneficial. */
public record MobEffect(String descriptionId, boolean isBeneficial) {
	public Component getDisplayName() {
		return Component.translatable(descriptionId);
	}
}
