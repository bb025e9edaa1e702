/*
 * Client-side model for the flame servant: LAYER names the layer that FlameServantRenderer bakes
 * into a part tree, and createBodyLayer defines that tree as one small cube. The per-frame pose
 * hook is empty, so the cube never moves or animates.
 */
package com.zenmetix.blizzardweapons.client.render;

import com.zenmetix.blizzardweapons.BlizzardWeapons;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public class FlameServantModel extends class_583<class_10017> {
    /**
     * Layer id built with the mod's id helper and the variant "main"; FlameServantRenderer passes
     * it to its context to get the root part this model wraps.
     */
    public static final class_5601 LAYER = new class_5601(
            BlizzardWeapons.id("flame_servant"), "main");

    private final class_630 root;

    public FlameServantModel(class_630 root) {
        super(root);
        this.root = root;
    }

    public static class_5607 createBodyLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();

        // Single part named core: a cube of size 1 whose corner offset of -0.5 on each axis
        // centres it on its pivot, which sits at the origin. It is textured from pixel 0,0.
        partdefinition.method_32117("core",
                class_5606.method_32108().method_32101(0, 0).method_32097(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));

        // Texture sheet size is 16 by 16 pixels.
        return class_5607.method_32110(meshdefinition, 16, 16);
    }

    /**
     * Left empty: nothing from the render state is applied to the part, so the cube keeps its
     * defined pose every frame.
     */
    @Override
    public void method_2819(class_10017 state) {
    }
}
