/*
 * Swaps the effect-name text shown beside each effect in the inventory screen for
 * AmplifierFormatter's version whenever the mod is enabled. The enabled flag is re-read on each
 * call.
 */
package me.braveto.better_potions_hud.mixin;

import me.braveto.better_potions_hud.client.AmplifierFormatter;
import me.braveto.better_potions_hud.config.BetterPotionsHudConfig;

import net.minecraft.client.gui.screens.inventory.EffectsInInventory;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EffectsInInventory.class)
public class StatusEffectsDisplayMixin {
    @Inject(
            method = "getEffectName",
            at = @At("HEAD"),
            cancellable = true
    )
    private void betterPotionsHud$getStatusEffectDescription(
            MobEffectInstance statusEffectInstance,
            CallbackInfoReturnable<Component> cir
    ) {
        if (!BetterPotionsHudConfig.get().enabled()) {
            return;
        }

        // Setting a return value on this cancellable injection cancels the original getEffectName,
        // so vanilla name formatting is skipped entirely.
        cir.setReturnValue(AmplifierFormatter.getStatusEffectDescription(statusEffectInstance));
    }
}
