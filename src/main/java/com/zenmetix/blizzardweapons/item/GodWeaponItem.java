/*
 * Item carrying a GodWeaponProfile, with settings passed to super unchanged; its tooltip prints
 * the profile's display name, flavor text, an Abilities heading and one line per ability name with
 * its bound default key.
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

public class GodWeaponItem extends class_1792 {
   private final GodWeaponProfile profile;

   public GodWeaponItem(class_1792.class_1793 settings, GodWeaponProfile profile) {
      super(settings);
      this.profile = profile;
   }

   public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> tooltip, class_1836 flag) {
      tooltip.accept(class_2561.method_43470(this.profile.displayName()));
      tooltip.accept(class_2561.method_43470(this.profile.flavorText()));
      tooltip.accept(class_2561.method_43470("Abilities:"));

      for(int index = 0; index < this.profile.abilityNames().size(); ++index) {
         String abilityName = this.profile.abilityNames().get(index);
         // A binding is looked up only when the index is inside the bindings list, so a shorter
         // bindings list yields "Unbound" entries instead of an IndexOutOfBoundsException.
         AbilityBinding binding = index < this.profile.bindings().size() ? this.profile.bindings().get(index) : null;
         String bindingText = binding == null ? "Unbound" : binding.defaultKey();
         tooltip.accept(class_2561.method_43470("- " + abilityName + " [" + bindingText + "]"));
      }

   }

   public GodWeaponProfile profile() {
      return this.profile;
   }
}
