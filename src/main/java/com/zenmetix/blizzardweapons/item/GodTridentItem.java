/*
 * Trident-based item whose tooltip lists the GodWeaponProfile's name, flavor text, a riptide note
 * and its ability names paired with bindings. Its use override has one check before it starts, the
 * near-broken guard, and otherwise starts the use on the calling hand.
 */
package com.zenmetix.blizzardweapons.item;

import com.zenmetix.blizzardweapons.content.AbilityBinding;
import com.zenmetix.blizzardweapons.content.GodWeaponProfile;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1835;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

public class GodTridentItem extends class_1835 {
   private final GodWeaponProfile profile;

   public GodTridentItem(class_1792.class_1793 settings, GodWeaponProfile profile) {
      super(settings.method_61649(1));
      this.profile = profile;
   }

   public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> tooltip, class_1836 flag) {
      tooltip.accept(class_2561.method_43470(this.profile.displayName()));
      tooltip.accept(class_2561.method_43470(this.profile.flavorText()));
      tooltip.accept(class_2561.method_43470("Riptide works anywhere - no water or rain needed."));
      tooltip.accept(class_2561.method_43470("Abilities:"));

      for(int index = 0; index < this.profile.abilityNames().size(); ++index) {
         String abilityName = this.profile.abilityNames().get(index);
         // Index pairing: a name with no binding at the same index shows "Unbound", and surplus
         // bindings are skipped.
         AbilityBinding binding = index < this.profile.bindings().size() ? this.profile.bindings().get(index) : null;
         String bindingText = binding == null ? "Unbound" : binding.defaultKey();
         tooltip.accept(class_2561.method_43470("- " + abilityName + " [" + bindingText + "]"));
      }

   }

   public GodWeaponProfile profile() {
      return this.profile;
   }

   public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
      class_1799 stack = player.method_5998(hand);
      // Refuse to start charging when the trident is one use away from breaking
      if (stack.method_7963() && stack.method_7919() >= stack.method_7936() - 1) {
         // With method_7936 returning 250, a method_7919 value of 249 or more returns field_5814
         // and no use begins.
         return class_1269.field_5814;
      } else {
         // Otherwise method_6019 is called on the same hand and field_21466 is returned, so the
         // use continues.
         player.method_6019(hand);
         return class_1269.field_21466;
      }
   }
}
