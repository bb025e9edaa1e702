package com.zenmetix.blizzardweapons.mixin;

import com.zenmetix.blizzardweapons.registry.BlizzardItems;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Scales damage for living entities before method_64397 runs, by rewriting its float argument.
 */
@Mixin({class_1309.class})
public abstract class CrownProtectionMixin {
   // Because the hook is at HEAD, everything later in the method sees the reduced amount, e.g. 10
   // becomes 3.6.
   @ModifyVariable(
      method = {"method_64397"},
      at = @At("HEAD"),
      argsOnly = true
   )
   private float blizzardWeapons$crownProtection(float amount) {
      // The mixin targets class_1309, so this check always passes; it only binds the living entity.
      if (!((Object)this instanceof class_1309 living)) {
         return amount;
      } else {
         class_1799 helmet = living.method_6118(class_1304.field_6169);
         // Only the four listed crowns count, and only in the head slot; the reduction is applied
         // once, not per crown.
         if (!helmet.method_31574(BlizzardItems.ICE_CROWN) && !helmet.method_31574(BlizzardItems.WIND_CROWN) && !helmet.method_31574(BlizzardItems.WATER_CROWN) && !helmet.method_31574(BlizzardItems.FIRE_CROWN)) {
            return amount;
         } else {
            // Any god crown worn on the head cuts incoming damage to 36%
            return amount * 0.36F;
         }
      }
   }
}
