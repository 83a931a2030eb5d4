package net.minecraft.world.item.alchemy;

import java.util.function.Consumer;

import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffectInstance;

/** Stand-in for Minecraft's potion contents: a tooltip line for each effect, its name and potency. */
public final class PotionContents {
	private PotionContents() {
	}

	/**
	 * Unlike the game, adds no duration or colour, and no "no effects" line when the list is
	 * empty.
	 */
	public static void addPotionTooltip(Iterable<MobEffectInstance> effects, Consumer<Component> tooltip) {
		for (MobEffectInstance effect : effects) {
			MutableComponent line = effect.getEffect().value().getDisplayName().copy();
			if (effect.getAmplifier() > 0) {
				line.append(CommonComponents.SPACE).append(Component.translatable("potion.potency." + effect.getAmplifier()));
			}
			tooltip.accept(line);
		}
	}
}
