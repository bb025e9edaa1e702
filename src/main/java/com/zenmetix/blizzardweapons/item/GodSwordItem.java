/*
 * Item whose constructor applies the tool material, attack damage and attack speed to the
 * settings, plus a further method_61649(10) call, before passing them to super. Its tooltip prints
 * the GodWeaponProfile's display name, flavor text and one line per ability name.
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
import net.minecraft.class_9886;

public class GodSwordItem extends class_1792 {
   private final GodWeaponProfile profile;

   public GodSwordItem(class_9886 toolMaterial, float attackDamage, float attackSpeed, class_1792.class_1793 settings, GodWeaponProfile profile) {
      super(settings.method_66333(toolMaterial, attackDamage, attackSpeed).method_61649(10));
      this.profile = profile;
   }

   public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> tooltip, class_1836 flag) {
      tooltip.accept(class_2561.method_43470(this.profile.displayName()));
      tooltip.accept(class_2561.method_43470(this.profile.flavorText()));
      tooltip.accept(class_2561.method_43470("Abilities:"));

      // Ability names and bindings are paired by index; names past the end of the bindings list
      // print "Unbound", and bindings past the end of the names list are never shown, so with
      // three names and two bindings the third line reads "- Name [Unbound]".
      for(int index = 0; index < this.profile.abilityNames().size(); ++index) {
         String abilityName = this.profile.abilityNames().get(index);
         AbilityBinding binding = index < this.profile.bindings().size() ? this.profile.bindings().get(index) : null;
         String bindingText = binding == null ? "Unbound" : binding.defaultKey();
         tooltip.accept(class_2561.method_43470("- " + abilityName + " [" + bindingText + "]"));
      }

   }

   public GodWeaponProfile profile() {
      return this.profile;
   }
}
