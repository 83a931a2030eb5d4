package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffectInstance;

/** Stand-in for Minecraft's inventory effect list: the built-in effect name with its level key. */
public class EffectsInInventory {
	public Component getEffectName(MobEffectInstance effect) {
		MutableComponent name = effect.getEffect().value().getDisplayName().copy();
		if (effect.getAmplifier() > 0) {
			name.append(CommonComponents.SPACE).append(Component.translatable("enchantment.level." + (effect.getAmplifier() + 1)));
		}
		return name;
	}
}
