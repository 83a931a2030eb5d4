package me.braveto.better_potions_hud.mixin;

import me.braveto.better_potions_hud.client.AmplifierFormatter;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.alchemy.PotionContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Hands each potency text of a potion tooltip to the mod's formatter. Where it answers null, the
 * built-in text is made from the key as before.
 */
@Mixin(PotionContents.class)
public class PotionContentsMixin {
    @Redirect(
            method = "addPotionTooltip",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/network/chat/Component;translatable(Ljava/lang/String;)Lnet/minecraft/network/chat/MutableComponent;"
            )
    )
    private static MutableComponent betterPotionsHud$getPotionPotencyText(String translationKey) {
        MutableComponent potency = AmplifierFormatter.getPotionPotencyText(translationKey);
        return potency != null ? potency : Component.translatable(translationKey);
    }
}
