/*
 * Model for the water wave with an empty part tree, so no geometry of its own is drawn. It gives
 * WaterWaveRenderer a model to bake from LAYER, with a 16 by 16 texture size.
 */
package com.zenmetix.blizzardweapons.client.render;

import com.zenmetix.blizzardweapons.BlizzardWeapons;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_583;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public class WaterWaveModel extends class_583<class_10042> {
    /**
     * Id under which WaterWaveRenderer looks up this empty layer.
     */
    public static final class_5601 LAYER = new class_5601(
            BlizzardWeapons.id("water_wave"), "main");

    private final class_630 root;

    public WaterWaveModel(class_630 root) {
        super(root);
        this.root = root;
    }

    public static class_5607 createBodyLayer() {
        class_5609 meshdefinition = new class_5609();
        // Empty model: the root part gets no children
        meshdefinition.method_32111();

        return class_5607.method_32110(meshdefinition, 16, 16);
    }

    /**
     * With no parts to pose, nothing happens per frame.
     */
    @Override
    public void method_2819(class_10042 state) {
    }
}
