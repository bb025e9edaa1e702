/*
 * Tooltip for a crown item that holds a GodAspect and a title string set in the constructor; it
 * shows the title, an avatar hint built from the aspect, and an extra line only for the fire
 * aspect.
 */
package com.zenmetix.blizzardweapons.item;

import com.zenmetix.blizzardweapons.content.GodAspect;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class GodCrownItem extends class_1792 {
   private final GodAspect aspect;
   private final String title;

   public GodCrownItem(class_1792.class_1793 settings, GodAspect aspect, String title) {
      super(settings);
      this.aspect = aspect;
      this.title = title;
   }

   public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> tooltip, class_1836 flag) {
      tooltip.accept(class_2561.method_43470(this.title));
      // The enum constant name is lowercased, so FIRE yields "Wear to invoke the fire god avatar
      // state."
      tooltip.accept(class_2561.method_43470("Wear to invoke the " + this.aspect.name().toLowerCase() + " god avatar state."));
      if (this.aspect == GodAspect.FIRE) {
         tooltip.accept(class_2561.method_43470("Fire Crown: deadliest aura and battlefield pressure."));
      }

   }

   public GodAspect aspect() {
      return this.aspect;
   }

   public String title() {
      return this.title;
   }
}
