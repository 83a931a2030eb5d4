package net.minecraft.world.effect;

import java.util.Comparator;

import net.minecraft.core.Holder;

/**
 * Stand-in for Minecraft's active effect: duration in ticks (-1 is infinite), amplifier and
 * display flags. Natural order: not ambient before ambient, finite before infinite, then shorter first.
 */
public class MobEffectInstance implements Comparable<MobEffectInstance> {
	private static final Comparator<MobEffectInstance> ORDER = Comparator.comparing(MobEffectInstance::isAmbient)
			.thenComparing(MobEffectInstance::isInfiniteDuration)
			.thenComparingInt(MobEffectInstance::getDuration);

	private final Holder<MobEffect> effect;
	/**
	 * Final here, so the duration never counts down, unlike the game, which lowers it each tick
	 * while the effect runs.
	 */
	private final int duration;
	private final int amplifier;
	private final boolean ambient;
	private final boolean visible;
	private final boolean showIcon;

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		this.visible = visible;
		this.showIcon = showIcon;
	}

	public Holder<MobEffect> getEffect() {
		return effect;
	}

	public int getDuration() {
		return duration;
	}

	public int getAmplifier() {
		return amplifier;
	}

	public boolean isAmbient() {
		return ambient;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean showIcon() {
		return showIcon;
	}

	public boolean isInfiniteDuration() {
		return duration == -1;
	}

	public boolean endsWithin(int ticks) {
		return !isInfiniteDuration() && duration < ticks;
	}

	@Override
	public int compareTo(MobEffectInstance other) {
		return ORDER.compare(this, other);
	}
}
