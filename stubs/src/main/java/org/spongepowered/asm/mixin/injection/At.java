// Stand-in for Sponge Mixin's @At annotation (where in the target method a hook goes: "HEAD" or "TAIL").
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface At {
    String value();
}
