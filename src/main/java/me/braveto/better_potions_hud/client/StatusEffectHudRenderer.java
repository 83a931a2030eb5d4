/*
 * Draws the player's active status effects as icons along the top right, with beneficial effects
 * in one row and harmful ones in a row beneath. render filters and places each effect.
 * renderEffect draws the background, the icon and two labels, and the scaled-text helpers shrink
 * each label to fit a width limit. Level text comes from AmplifierFormatter; colours and
 * visibility come from BetterPotionsHudConfig, read on every call.
 */
package me.braveto.better_potions_hud.client;

import com.google.common.collect.Ordering;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;

import me.braveto.better_potions_hud.config.BetterPotionsHudConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

import org.joml.Matrix3x2fStack;

public final class StatusEffectHudRenderer {
	private static final Identifier EFFECT_BACKGROUND_AMBIENT_TEXTURE = Identifier.withDefaultNamespace("hud/effect_background_ambient");
	private static final Identifier EFFECT_BACKGROUND_TEXTURE = Identifier.withDefaultNamespace("hud/effect_background");
	private static final int EFFECT_SIZE = 24;
	private static final int ICON_SIZE = 18;
	/**
	 * One pixel wider than EFFECT_SIZE, leaving a one-pixel gap between icons.
	 */
	private static final int EFFECT_SPACING = 25;
	private static final float AMPLIFIER_SCALE = 1.0F;
	private static final float DURATION_SCALE = 1.0F;
	private static final int AMPLIFIER_MAX_WIDTH = 22;
	private static final int DURATION_MAX_WIDTH = 18;
	private static final int WIDE_DURATION_MAX_WIDTH = 22;

	private StatusEffectHudRenderer() {
	}

	public static void render(Minecraft client, GuiGraphicsExtractor context) {
		if (client.player == null) {
			return;
		}

		Collection<MobEffectInstance> effects = client.player.getActiveEffects();
		Screen currentScreen = getCurrentScreen(client);
		// Nothing is drawn when there are no effects, or when the open screen already lists active
		// effects itself.
		if (effects.isEmpty() || currentScreen != null && currentScreen.showsActiveEffects()) {
			return;
		}

		int beneficialCount = 0;
		int harmfulCount = 0;

		// Each kept effect advances only its own row's counter, so the first beneficial icon sits
		// at guiWidth - 25 and the second at guiWidth - 50.
		for (MobEffectInstance effect : Ordering.natural().reverse().sortedCopy(effects)) {
			if (!shouldRender(effect)) {
				continue;
			}

			Holder<MobEffect> effectType = effect.getEffect();
			int x = context.guiWidth();
			// The top offset is 16 in demo mode and 1 otherwise; harmful effects add 26 to sit one
			// row lower.
			int y = client.isDemo() ? 16 : 1;

			if (effectType.value().isBeneficial()) {
				beneficialCount++;
				x -= EFFECT_SPACING * beneficialCount;
			} else {
				harmfulCount++;
				x -= EFFECT_SPACING * harmfulCount;
				y += 26;
			}

			renderEffect(client, context, effect, effectType, x, y);
		}
	}

	private static boolean shouldRender(MobEffectInstance effect) {
		// Effects that show an icon are always drawn; an iconless effect with hidden particles is
		// drawn only when the config option is on.
		return effect.showIcon() || BetterPotionsHudConfig.get().showHiddenParticleEffects() && !effect.isVisible();
	}

	// The current screen is looked up reflectively, first on the GUI and then on the client
	private static Screen getCurrentScreen(Minecraft client) {
		Screen guiScreen = getScreenFromGui(client);
		if (guiScreen != null) {
			return guiScreen;
		}

		return getScreenFromMinecraft(client);
	}

	private static Screen getScreenFromGui(Minecraft client) {
		try {
			// Looks for a public no-argument screen() on the runtime class of client.gui; a
			// missing method or a failed call gives null.
			Method screenMethod = client.gui.getClass().getMethod("screen");
			Object screen = screenMethod.invoke(client.gui);
			return screen instanceof Screen currentScreen ? currentScreen : null;
		} catch (ReflectiveOperationException exception) {
			return null;
		}
	}

	private static Screen getScreenFromMinecraft(Minecraft client) {
		try {
			// Reads a public screen field on Minecraft; any reflective failure yields null,
			// treated as no open screen.
			Field screenField = Minecraft.class.getField("screen");
			Object screen = screenField.get(client);
			return screen instanceof Screen currentScreen ? currentScreen : null;
		} catch (ReflectiveOperationException exception) {
			return null;
		}
	}

	private static void renderEffect(
			Minecraft client,
			GuiGraphicsExtractor context,
			MobEffectInstance effect,
			Holder<MobEffect> effectType,
			int x,
			int y
	) {
		RenderPipeline pipeline = RenderPipelines.GUI_TEXTURED;
		Identifier background = effect.isAmbient() ? EFFECT_BACKGROUND_AMBIENT_TEXTURE : EFFECT_BACKGROUND_TEXTURE;

		// Ambient effects get their own background. The 18-pixel icon is inset 3 pixels inside the
		// 24-pixel frame and tinted with the computed alpha.
		context.blitSprite(pipeline, background, x, y, EFFECT_SIZE, EFFECT_SIZE);
		context.blitSprite(pipeline, getMobEffectSprite(effectType), x + 3, y + 3, ICON_SIZE, ICON_SIZE, ARGB.white(getIconAlpha(effect)));

		BetterPotionsHudConfig config = BetterPotionsHudConfig.get();
		Font textRenderer = client.font;
		drawScaledRightAlignedText(
				context,
				textRenderer,
				AmplifierFormatter.formatAmplifier(effect.getAmplifier()),
				x + 22,
				y + 3,
				config.amplifierTextColorArgb(),
				AMPLIFIER_SCALE,
				AMPLIFIER_MAX_WIDTH
		);

		drawDurationText(context, textRenderer, getDurationText(effect), x, y, config.timerTextColorArgb());
	}

	private static float getIconAlpha(MobEffectInstance effect) {
		// Stays fully opaque unless the effect is non-ambient and ends within 200 ticks; after
		// that the icon fades and blinks.
		if (effect.isAmbient() || !effect.endsWithin(200)) {
			return 1.0F;
		}

		int duration = effect.getDuration();
		// The base is duration/100 capped at 0.5, plus a 10-tick cosine whose amplitude is (10 -
		// duration/20)/40, capped at 0.25. At 100 ticks: base 0.5, blinkRamp 5 gives amplitude
		// 0.125, cos(20π)=1, so alpha is 0.625.
		int blinkRamp = 10 - duration / 20;
		float alpha = Mth.clamp(duration / 10.0F / 5.0F * 0.5F, 0.0F, 0.5F)
				+ Mth.cos(duration * (float) Math.PI / 5.0F) * Mth.clamp(blinkRamp / 10.0F * 0.25F, 0.0F, 0.25F);
		return Mth.clamp(alpha, 0.0F, 1.0F);
	}

	private static Identifier getMobEffectSprite(Holder<MobEffect> effectType) {
		// The sprite path is the registry key with a mob_effect/ prefix; holders without a key
		// fall back to mob_effect/unknown.
		return effectType.unwrapKey()
				.map(key -> key.identifier().withPrefix("mob_effect/"))
				.orElseGet(() -> Identifier.withDefaultNamespace("mob_effect/unknown"));
	}

	private static String getDurationText(MobEffectInstance effect) {
		if (effect.isInfiniteDuration()) {
			return "∞";
		}

		// Ticks are divided by 20 and truncated: 1199 ticks shows "59", 1200 shows "1m" and 72000
		// shows "1h".
		int totalSeconds = Math.max(0, effect.getDuration() / 20);
		if (totalSeconds < 60) {
			return Integer.toString(totalSeconds);
		}

		int totalMinutes = totalSeconds / 60;
		if (totalMinutes < 60) {
			return totalMinutes + "m";
		}

		return totalMinutes / 60 + "h";
	}

	private static void drawDurationText(GuiGraphicsExtractor context, Font textRenderer, String text, int x, int y, int color) {
		// Single characters are centred, two-character strings are right-aligned at x + 19, and
		// longer strings are centred with the wider limit.
		if (text.length() == 1) {
			drawScaledCenteredText(context, textRenderer, text, x + EFFECT_SIZE / 2, y + 14, color, DURATION_SCALE, DURATION_MAX_WIDTH);
			return;
		}

		if (text.length() >= 3) {
			drawScaledCenteredText(context, textRenderer, text, x + EFFECT_SIZE / 2, y + 14, color, DURATION_SCALE, WIDE_DURATION_MAX_WIDTH);
			return;
		}

		drawScaledRightAlignedText(context, textRenderer, text, x + 19, y + 14, color, DURATION_SCALE, DURATION_MAX_WIDTH);
	}

	private static void drawScaledRightAlignedText(
			GuiGraphicsExtractor context,
			Font textRenderer,
			String text,
			int rightX,
			int y,
			int color,
			float maxScale,
			int maxWidth
	) {
		if (text.isEmpty()) {
			return;
		}

		int width = textRenderer.width(text);
		if (width <= 0) {
			return;
		}

		// Text wider than maxWidth is shrunk, but never enlarged past maxScale. For example, width
		// 30 with limit 22 gives a scale of about 0.733, and the translate keeps the scaled right
		// edge on rightX.
		float scale = Math.min(maxScale, maxWidth / (float) width);
		Matrix3x2fStack matrices = context.pose();
		matrices.pushMatrix();
		matrices.translate(rightX - width * scale, y);
		matrices.scale(scale, scale);
		context.text(textRenderer, text, 0, 0, color, true);
		matrices.popMatrix();
	}

	private static void drawScaledCenteredText(
			GuiGraphicsExtractor context,
			Font textRenderer,
			String text,
			int centerX,
			int y,
			int color,
			float maxScale,
			int maxWidth
	) {
		if (text.isEmpty()) {
			return;
		}

		int width = textRenderer.width(text);
		if (width <= 0) {
			return;
		}

		float scale = Math.min(maxScale, maxWidth / (float) width);
		Matrix3x2fStack matrices = context.pose();
		matrices.pushMatrix();
		// Subtracting half the scaled width centres the text on centerX.
		matrices.translate(centerX - width * scale / 2.0F, y);
		matrices.scale(scale, scale);
		context.text(textRenderer, text, 0, 0, color, true);
		matrices.popMatrix();
	}
}
