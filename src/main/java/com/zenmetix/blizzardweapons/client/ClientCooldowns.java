package com.zenmetix.blizzardweapons.client;

import com.zenmetix.blizzardweapons.config.ModConfig;
import com.zenmetix.blizzardweapons.content.AbilityAction;
import com.zenmetix.blizzardweapons.content.AbilitySlot;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-side mirror of
 * {@link com.zenmetix.blizzardweapons.ability.AbilityCooldowns} used by
 * the HUD overlay so it can render the cooldown bar locally. Each
 * client tick the per-slot remaining ticks are decremented.
 */
@Environment(EnvType.CLIENT)
public final class ClientCooldowns {

    /**
     * A duplicate of the server table in AbilityCooldowns. If the two tables differ, the HUD bar
     * disagrees with when the server actually allows a cast.
     */
    private static final Map<AbilitySlot, Integer> BASE_TICKS = new EnumMap<>(AbilitySlot.class);
    static {
        BASE_TICKS.put(AbilitySlot.PRIMARY,   30);
        BASE_TICKS.put(AbilitySlot.SECONDARY, 50);
        BASE_TICKS.put(AbilitySlot.ULTIMATE,  160);
        BASE_TICKS.put(AbilitySlot.PASSIVE,   120);
    }

    /**
     * Base ticks for the slot scaled by the live
     * {@link com.zenmetix.blizzardweapons.config.ModConfig#cooldownScale()}.
     */
    private static int ticksFor(AbilitySlot slot) {
        return Math.round(BASE_TICKS.getOrDefault(slot, 0)
                * ModConfig.get().cooldownScale());
    }

    /**
     * Static and shared by the whole client, so state is not reset when the player changes world
     * or server.
     */
    private static final Map<AbilitySlot, Integer> remaining = new EnumMap<>(AbilitySlot.class);

    private ClientCooldowns() {}

    /** Start the cooldown for the slot the given action maps to. */
    public static void trigger(AbilityAction action) {
        // Restarts the slot at the full scaled length, the same as the server's trigger.
        remaining.put(slotOf(action), ticksFor(slotOf(action)));
    }

    /** Client-side per-tick decrement. */
    public static void tick() {
        for (Map.Entry<AbilitySlot, Integer> e : remaining.entrySet()) {
            int v = e.getValue();
            if (v > 0) e.setValue(v - 1);
        }
    }

    /** Fraction of the cooldown remaining, [0, 1]. Scales per slot. */
    public static float fraction(AbilitySlot slot) {
        // The live scale can shrink max below the value left was started at. Clamping keeps the
        // fraction at most 1, and Math.max(1, max) guards against a zero scale.
        int max = ticksFor(slot);
        int left = remaining.getOrDefault(slot, 0);
        return Math.max(0.0f, Math.min(1.0f, (float) left / Math.max(1, max)));
    }

    /** True iff the slot is reset and free to cast. */
    public static boolean isReady(AbilitySlot slot) {
        return remaining.getOrDefault(slot, 0) <= 0;
    }

    /**
     * Must stay identical to AbilityCooldowns.slotOf so the HUD and the server put an action in
     * the same slot.
     */
    private static AbilitySlot slotOf(AbilityAction action) {
        return switch (action) {
            case ICE_PERMAFROST_STRIKE, ICE_FROZEN_DASH,
                 WIND_LIFTSTREAM_BURST, WATER_TIDAL_SURGE,
                 FIRE_IGNIVAR_PRIMARY, FIRE_GAUNTLETS_PRIMARY,
                 FIRE_PHOENIX_PRIMARY, FIRE_SUN_PRIMARY,
                 FIRE_WORLD_FORGE_PRIMARY, FIRE_CROWN_PRIMARY
                    -> AbilitySlot.PRIMARY;
            case ICE_ABSOLUTE_ZERO, WIND_TEMPEST_ASCENT,
                 WATER_LEVIATHAN_WRATH,
                 FIRE_IGNIVAR_SECONDARY, FIRE_GAUNTLETS_SECONDARY,
                 FIRE_PHOENIX_SECONDARY, FIRE_SUN_SECONDARY,
                 FIRE_WORLD_FORGE_SECONDARY, FIRE_CROWN_SECONDARY
                    -> AbilitySlot.SECONDARY;
            case WIND_CYCLONE_STEP, WATER_ABYSSAL_BLESSING,
                 FIRE_IGNIVAR_ULTIMATE, FIRE_GAUNTLETS_ULTIMATE,
                 FIRE_PHOENIX_ULTIMATE, FIRE_VOLCANO_ERUPTION,
                 FIRE_SUN_ULTIMATE, FIRE_WORLD_FORGE_ULTIMATE,
                 FIRE_CROWN_ULTIMATE
                    -> AbilitySlot.ULTIMATE;
            case FIRE_IGNIVAR_PASSIVE, FIRE_GAUNTLETS_PASSIVE,
                 FIRE_PHOENIX_PASSIVE,
                 FIRE_CROWN_AURA, CROWN_SURGE
                    -> AbilitySlot.PASSIVE;
        };
    }
}
