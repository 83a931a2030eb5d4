package net.minecraft.client.player;

import java.util.Collection;

import net.minecraft.world.effect.MobEffectInstance;

/** Stand-in for Minecraft's client player: only its active effects. */
public class LocalPlayer {
	private final Collection<MobEffectInstance> activeEffects;

	public LocalPlayer(Collection<MobEffectInstance> activeEffects) {
		this.activeEffects = activeEffects;
	}

	public Collection<MobEffectInstance> getActiveEffects() {
		return activeEffects;
	}
}
