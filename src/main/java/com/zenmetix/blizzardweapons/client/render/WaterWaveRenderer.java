/*
 * Draws the water wave entity with the empty WaterWaveModel and a fixed texture. Each entity gets
 * a fresh class_10042 render state, and the generic state hook is narrowed back to that type so
 * the parent's overload computes the value.
 */
package com.zenmetix.blizzardweapons.client.render;

import com.zenmetix.blizzardweapons.BlizzardWeapons;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_10042;
import net.minecraft.class_1314;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

@Environment(EnvType.CLIENT)
public class WaterWaveRenderer extends class_927<class_1314, class_10042, WaterWaveModel> {
    private static final class_2960 TEXTURE = BlizzardWeapons.id("textures/entity/water_wave.png");

    public WaterWaveRenderer(class_5617.class_5618 context) {
        // The 0.0F shadow radius means no shadow is drawn under the wave.
        super(context, new WaterWaveModel(context.method_32167(WaterWaveModel.LAYER)), 0.0F);
    }

    @Override
    public class_2960 method_3885(class_10042 state) {
        // Texture is the same for every state.
        return TEXTURE;
    }

    @Override
    public class_10042 method_55269() {
        return new class_10042();
    }

    @Override
    protected float method_55831(class_10017 state) {
        // Cast to reach the parent's class_10042 overload; a state of another type would throw
        // ClassCastException.
        return super.method_55832((class_10042) state);
    }
}
