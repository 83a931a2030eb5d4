/*
 * Takes over status-effect icon drawing in the client GUI class, which is named by its internal
 * path. The enabled flag is read on every call, so toggling it applies on the next frame. When
 * enabled, StatusEffectHudRenderer draws the overlay instead.
 */
package me.braveto.better_potions_hud.mixin;

import me.braveto.better_potions_hud.client.StatusEffectHudRenderer;
import me.braveto.better_potions_hud.config.BetterPotionsHudConfig;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net/minecraft/client/gui/Gui")
public class GuiEffectsMixin {
    /**
     * The target class's client reference, handed on to the renderer.
     */
    @Shadow
    @Final
    private Minecraft minecraft;

    @Inject(
            method = "extractEffects",
            at = @At("HEAD"),
            cancellable = true
    )
    private void betterPotionsHud$renderStatusEffectOverlay(
            GuiGraphicsExtractor context,
            DeltaTracker tickCounter,
            CallbackInfo ci
    ) {
        if (!BetterPotionsHudConfig.get().enabled()) {
            return;
        }

        StatusEffectHudRenderer.render(minecraft, context);
        // Cancelling skips the vanilla body so effects are not drawn twice; when disabled, the
        // early return lets vanilla drawing run.
        ci.cancel();
    }
}
