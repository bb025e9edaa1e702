package com.zenmetix.blizzardweapons.ability;

import com.zenmetix.blizzardweapons.config.ModConfig;
import com.zenmetix.blizzardweapons.content.AbilityAction;
import com.zenmetix.blizzardweapons.content.AbilitySlot;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_3222;

/**
 * Server-side per-slot cooldown tracker.
 *
 * <p>Cooldowns are stored in ticks. Triggering a slot overwrites any
 * existing cooldown on the same slot. {@link #tick(class_3222)} counts
 * every active cooldown down by one tick.
 */
public final class AbilityCooldowns {

    /**
     * Per-slot base cooldowns in ticks. The configurable multiplier
     * ( {@link com.zenmetix.blizzardweapons.config.ModConfig#cooldownScale()} )
     * is applied on top of these.
     */
    private static final Map<AbilitySlot, Integer> BASE_TICKS = new EnumMap<>(AbilitySlot.class);
    static {
        // Values are in ticks at 20 per second. ClientCooldowns holds the same table, so a change
        // here must be made there too.
        BASE_TICKS.put(AbilitySlot.PRIMARY,   30);   // 1.5 s
        BASE_TICKS.put(AbilitySlot.SECONDARY, 50);   // 2.5 s
        BASE_TICKS.put(AbilitySlot.ULTIMATE,  160);  // 8.0 s
        BASE_TICKS.put(AbilitySlot.PASSIVE,   120);  // 6.0 s
    }

    /**
     * Base ticks for the slot scaled by the live
     * {@link com.zenmetix.blizzardweapons.config.ModConfig#cooldownScale()}.
     * Re-reads the config on every call.
     */
    private static int ticksFor(AbilitySlot slot) {
        // Rounded after scaling. With a scale of 0.5, SECONDARY's 50 gives 25 and PRIMARY's 30
        // gives 15. A scale of 0 makes every slot ready at once.
        return Math.round(BASE_TICKS.getOrDefault(slot, 0)
                * ModConfig.get().cooldownScale());
    }

    /** Remaining ticks per slot. Absent key = slot is ready. */
    private final Map<AbilitySlot, Integer> remaining = new EnumMap<>(AbilitySlot.class);

    private AbilityCooldowns() {}

    public static AbilityCooldowns create() {
        return new AbilityCooldowns();
    }

    /** True iff the slot is off cooldown. */
    public boolean isReady(AbilitySlot slot) {
        // A slot never triggered has no entry and counts as ready. A slot that has counted down to
        // 0 keeps its entry, which also reads as ready.
        return remaining.getOrDefault(slot, 0) <= 0;
    }

    /** Start the cooldown for a slot at the moment of trigger. */
    public void trigger(AbilitySlot slot) {
        // Overwrites any remaining time, so triggering again restarts the full cooldown instead of
        // adding to it.
        remaining.put(slot, ticksFor(slot));
    }

    /** Decrement every active cooldown by one tick. */
    public void tick(class_3222 player) {
        // Entries stop at 0 and are never removed, so the map holds at most one entry per slot.
        // The player argument is not read.
        for (Map.Entry<AbilitySlot, Integer> e : remaining.entrySet()) {
            int v = e.getValue();
            if (v > 0) {
                e.setValue(v - 1);
            }
        }
    }

    /**
     * Fraction of the slot's cooldown remaining in [0, 1]. 0 when
     * ready, 1 at the instant of trigger.
     */
    public float cooldownFraction(AbilitySlot slot) {
        // The maximum is recomputed from the live config. If the scale drops mid-cooldown,
        // left/max can exceed 1, which is why the result is clamped. Math.max(1, max) avoids
        // dividing by zero when the scale rounds to 0.
        int max = ticksFor(slot);
        int left = remaining.getOrDefault(slot, 0);
        return Math.max(0.0f, Math.min(1.0f, (float) left / Math.max(1, max)));
    }

    /** Map an {@link AbilityAction} to its {@link AbilitySlot}. */
    public static AbilitySlot slotOf(AbilityAction action) {
        // The switch has no default, so a new AbilityAction constant fails to compile until it is
        // placed in a slot. Keep this in step with ClientCooldowns.slotOf.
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
                 FIRE_CROWN_AURA,
                 CROWN_SURGE
                    -> AbilitySlot.PASSIVE;
        };
    }
}
