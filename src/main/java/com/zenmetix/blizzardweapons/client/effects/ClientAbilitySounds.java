/*
 * Plays one positional sound on the client when an ability fires, at the given centre. The sound
 * event is chosen from the AbilityAction, and intensity makes the sound louder and lower in pitch.
 * Nothing plays until a world is loaded.
 */
package com.zenmetix.blizzardweapons.client.effects;

import com.zenmetix.blizzardweapons.content.AbilityAction;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

/**
 * Client-local sound triggers, giving immediate feedback at the ability's position.
 */
@Environment(EnvType.CLIENT)
public final class ClientAbilitySounds {

    private ClientAbilitySounds() {}

    public static void play(AbilityAction action, class_243 center, float intensity) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        // Volume rises by 0.5 per unit of intensity from 0.6, capped at 2.5: intensity 2 gives
        // 1.6, and the cap is reached at 3.8.
        float volume = Math.min(2.5f, 0.6f + intensity * 0.5f);
        // Pitch drops by 0.08 per unit of intensity, never below 0.6: intensity 2 gives 0.84, and
        // the floor is reached at 5.
        float pitch = 1.0f - Math.min(0.4f, intensity * 0.08f);
        // A switch expression with no default, so it must name every AbilityAction constant or it
        // will not compile. Entries ending in comp_349() take the class_3414 from a field of
        // another type.
        class_3414 event = switch (action) {
            case ICE_PERMAFROST_STRIKE -> class_3417.field_15081;
            case ICE_FROZEN_DASH -> class_3417.field_14879;
            case ICE_ABSOLUTE_ZERO -> class_3417.field_15152.comp_349();
            case WIND_LIFTSTREAM_BURST -> class_3417.field_49045;
            case WIND_CYCLONE_STEP -> class_3417.field_49044.comp_349();
            case WIND_TEMPEST_ASCENT -> class_3417.field_49045;
            case WATER_TIDAL_SURGE -> class_3417.field_14756;
            case WATER_LEVIATHAN_WRATH -> class_3417.field_14756;
            case WATER_ABYSSAL_BLESSING -> class_3417.field_14828;
            case FIRE_IGNIVAR_PRIMARY -> class_3417.field_15013;
            case FIRE_IGNIVAR_SECONDARY -> class_3417.field_15013;
            case FIRE_IGNIVAR_ULTIMATE -> class_3417.field_15152.comp_349();
            case FIRE_GAUNTLETS_PRIMARY -> class_3417.field_15013;
            case FIRE_GAUNTLETS_SECONDARY -> class_3417.field_15013;
            case FIRE_GAUNTLETS_ULTIMATE -> class_3417.field_15152.comp_349();
            case FIRE_PHOENIX_PRIMARY -> class_3417.field_15013;
            case FIRE_PHOENIX_SECONDARY -> class_3417.field_15152.comp_349();
            case FIRE_PHOENIX_ULTIMATE -> class_3417.field_14803;
            case FIRE_VOLCANO_ERUPTION -> class_3417.field_15152.comp_349();
            case FIRE_IGNIVAR_PASSIVE -> class_3417.field_15013;
            case FIRE_GAUNTLETS_PASSIVE -> class_3417.field_15013;
            case FIRE_PHOENIX_PASSIVE -> class_3417.field_15013;
            case FIRE_CROWN_AURA -> class_3417.field_15013;
            case FIRE_SUN_PRIMARY -> class_3417.field_15013;
            case FIRE_SUN_SECONDARY -> class_3417.field_15152.comp_349();
            case FIRE_SUN_ULTIMATE -> class_3417.field_14803;
            case FIRE_WORLD_FORGE_PRIMARY -> class_3417.field_15013;
            case FIRE_WORLD_FORGE_SECONDARY -> class_3417.field_15152.comp_349();
            case FIRE_WORLD_FORGE_ULTIMATE -> class_3417.field_15152.comp_349();
            case FIRE_CROWN_PRIMARY -> class_3417.field_15013;
            case FIRE_CROWN_SECONDARY -> class_3417.field_15013;
            case FIRE_CROWN_ULTIMATE -> class_3417.field_14803;
            case CROWN_SURGE -> class_3417.field_14803;
        };
        // A new class_1109 is built with category class_3419.field_15248, the scaled volume and
        // pitch, a fresh random from class_5819.method_43047(), and the centre's three
        // coordinates.
        mc.method_1483().method_4873(new class_1109(event, class_3419.field_15248, volume, pitch,
                class_5819.method_43047(), center.field_1352, center.field_1351, center.field_1350));
    }
}
