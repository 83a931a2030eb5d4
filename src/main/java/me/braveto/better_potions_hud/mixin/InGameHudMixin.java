/*
 * Applies the same status-effect takeover as the Gui injection, aimed at the class named Hud. Each
 * frame it checks the enabled flag. When the flag is set, it draws StatusEffectHudRenderer's
 * overlay and suppresses the vanilla effect drawing.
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

@Mixin(targets = "net/minecraft/client/gui/Hud")
public class InGameHudMixin {
    /**
     * Client reference from the target class, needed by the renderer.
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
        // Cancelling at the head skips vanilla effect drawing; the disabled path returns first and
        // leaves vanilla behaviour intact.
        ci.cancel();
    }
}
