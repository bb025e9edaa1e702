/*
 * After method_19321 of class_4184 returns, this adds the pending shake offset from
 * ClientAbilityEffects to field_18717, and 0.45 times that offset to field_18718. For example, an
 * offset of 2.0 adds 2.0 and 0.9. A zero offset returns early and writes nothing.
 */
package com.zenmetix.blizzardweapons.client.mixin;

import com.zenmetix.blizzardweapons.client.effects.ClientAbilityEffects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public class ExampleClientMixin {
    @Shadow private float field_18717;

    @Shadow private float field_18718;

    @Inject(method = "method_19321", at = @At("TAIL"))
    private void blizzardWeapons$applyShake(CallbackInfo ci) {
        float offset = ClientAbilityEffects.consumeShakeOffset(0.0F);
        if (offset == 0.0F) return;
        field_18717 += offset;
        field_18718 += offset * 0.45F;
    }
}
