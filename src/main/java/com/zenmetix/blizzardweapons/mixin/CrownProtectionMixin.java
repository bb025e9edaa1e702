package com.zenmetix.blizzardweapons.mixin;

import com.zenmetix.blizzardweapons.registry.BlizzardItems;

import net.minecraft.class_1297;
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
      class_1297 entity = (class_1297)(Object)this;
      // The mixin targets class_1309, so this guard only keeps the cast below checked.
      if (!(entity instanceof class_1309)) {
         return amount;
      } else {
         class_1309 living = (class_1309)entity;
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
