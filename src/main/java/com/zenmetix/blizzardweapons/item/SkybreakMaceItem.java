/*
 * Item extending class_9362 that keeps a GodWeaponProfile; its tooltip lists the profile's name,
 * flavor text and index-paired abilities, then ends with a fixed smash-attack line.
 */
package com.zenmetix.blizzardweapons.item;

import com.zenmetix.blizzardweapons.content.AbilityBinding;
import com.zenmetix.blizzardweapons.content.GodWeaponProfile;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_9362;

public class SkybreakMaceItem extends class_9362 {
   private final GodWeaponProfile profile;

   public SkybreakMaceItem(class_1792.class_1793 settings, GodWeaponProfile profile) {
      super(settings);
      this.profile = profile;
   }

   public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> tooltip, class_1836 flag) {
      tooltip.accept(class_2561.method_43470(this.profile.displayName()));
      tooltip.accept(class_2561.method_43470(this.profile.flavorText()));
      tooltip.accept(class_2561.method_43470("Abilities:"));

      for(int index = 0; index < this.profile.abilityNames().size(); ++index) {
         String abilityName = this.profile.abilityNames().get(index);
         // Any ability name whose index is past the end of the bindings list gets "Unbound"; with
         // two names and one binding the output is "- A [defaultKey]" then "- B [Unbound]".
         AbilityBinding binding = index < this.profile.bindings().size() ? this.profile.bindings().get(index) : null;
         String bindingText = binding == null ? "Unbound" : binding.defaultKey();
         tooltip.accept(class_2561.method_43470("- " + abilityName + " [" + bindingText + "]"));
      }

      // Appended after the loop, so it always comes last, even when there are no ability names.
      tooltip.accept(class_2561.method_43470("Smash Attack: strike after falling for heavy knockback."));
   }

   public GodWeaponProfile profile() {
      return this.profile;
   }
}
