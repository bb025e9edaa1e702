/*
 * Builds a multi-line, styled tooltip for a relic item from a FireRelicProfile and a GodAspect,
 * both fixed in the constructor. The tooltip method reads the profile in a set order: name,
 * description, an ability list keyed by binding, an optional passive list, the visual effect id,
 * and a boss-tier banner when the profile is flagged.
 */
package com.zenmetix.blizzardweapons.item;

import com.zenmetix.blizzardweapons.content.FireRelicProfile;
import com.zenmetix.blizzardweapons.content.GodAspect;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class FireRelicItem extends class_1792 {
   /**
    * Set once in the constructor and read by the tooltip method; getProfile returns this same
    * reference.
    */
   private final FireRelicProfile profile;
   /**
    * Only returned by getAspect; the tooltip never reads it.
    */
   private final GodAspect aspect;

   public FireRelicItem(FireRelicProfile profile, GodAspect aspect, class_1792.class_1793 settings) {
      super(settings);
      this.profile = profile;
      this.aspect = aspect;
   }

   public FireRelicProfile getProfile() {
      return this.profile;
   }

   public GodAspect getAspect() {
      return this.aspect;
   }

   public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> tooltip, class_1836 flag) {
      tooltip.accept(class_2561.method_43470(this.profile.name()).method_27695(class_124.field_1065, class_124.field_1067));
      tooltip.accept(class_2561.method_43470(this.profile.description()).method_27692(class_124.field_1080));
      tooltip.accept(class_2561.method_43470("Abilities:").method_27695(class_124.field_1061, class_124.field_1073));
      this.profile.bindings().forEach((binding) -> {
         // Four known translation keys map to fixed labels, and any other key falls back to the
         // binding's defaultKey, so a binding with key.blizzard-weapons.secondary prints as "  R:
         // " followed by its slot name.
         String keyDisplay = switch (binding.translationKey()) {
            case "key.blizzard-weapons.primary" -> "H";
            case "key.blizzard-weapons.secondary" -> "R";
            case "key.blizzard-weapons.ultimate" -> "G";
            case "key.blizzard-weapons.passive" -> "Shift";
            default -> binding.defaultKey();
         };
         tooltip.accept(class_2561.method_43470("  " + keyDisplay + ": " + binding.slot().name()).method_27692(class_124.field_1068));
      });
      // The Passives heading is written only when at least one passive exists, so an empty list
      // adds no lines at all.
      if (!this.profile.passiveEffects().isEmpty()) {
         tooltip.accept(class_2561.method_43470("Passives:").method_27695(class_124.field_1060, class_124.field_1073));
         this.profile.passiveEffects().forEach((passive) -> tooltip.accept(class_2561.method_43470("  • " + passive).method_27692(class_124.field_1077)));
      }

      tooltip.accept(class_2561.method_43470("Visual Effect: " + this.profile.visualEffectId()).method_27692(class_124.field_1076));
      if (this.profile.isBossTier()) {
         tooltip.accept(class_2561.method_43470("BOSS TIER ITEM").method_27695(class_124.field_1079, class_124.field_1067));
      }

   }
}
