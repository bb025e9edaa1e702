package com.zenmetix.blizzardweapons.client;

import com.zenmetix.blizzardweapons.config.ModConfig;
import com.zenmetix.blizzardweapons.registry.BlizzardItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Client-side flight controller for the Wind Mace.
 *
 * <ul>
 *   <li>{@link #tryToggle()} toggles flight when holding the Wind Mace.</li>
 *   <li>Flight lasts {@code flightDuration} ticks, then enters a
 *       {@code flightCooldown}-tick cooldown.</li>
 *   <li>Re-toggling during the active phase instantly ends flight
 *       and starts the cooldown.</li>
 * </ul>
 *
 * <p>If the player switches off the Wind Mace mid-flight, flight is
 * instantly cancelled and the cooldown starts.
 */
@Environment(EnvType.CLIENT)
public final class FlightHandler {

    private FlightHandler() {}

    private static boolean active = false;
    private static int remaining = 0;
    private static int cooldown = 0;

    /** True iff the player is currently flying via the Wind Mace. */
    public static boolean isActive() { return active; }

    /** Ticks remaining on the current flight (0 when inactive). */
    public static int remainingTicks() { return remaining; }

    /** Ticks remaining on the post-flight cooldown (0 when ready). */
    public static int cooldownTicks() { return cooldown; }

    /** Fraction of the cooldown remaining in [0, 1]. */
    public static float cooldownFraction() {
        // Measured against the current flightCooldown. If the config changes mid-cooldown, the
        // clamp keeps the fraction in [0, 1].
        int max = Math.max(1,
                ModConfig.get().flightCooldown());
        return Math.max(0.0f, Math.min(1.0f, (float) cooldown / max));
    }

    /**
     * Toggles flight if the player is holding the Wind Mace. Ending
     * flight starts the cooldown; starting it requires the cooldown
     * to have run out.
     */
    public static void tryToggle() {
        class_310 mc = class_310.method_1551();
        class_746 p = mc.field_1724;
        if (p == null) return;
        // A toggle with an empty or other hand does nothing, even while flying. In that case the
        // next tick ends the flight.
        if (!holdingWindMace(p)) return;

        if (active) {
            // End flight immediately; cooldown starts.
            deactivate(p);
        } else if (cooldown <= 0) {
            // Activate flight if not on cooldown.
            activate(p);
        }
        // If we get here and active is false but cooldown > 0, the
        // toggle is ignored — flight is still on cooldown.
    }

    private static boolean holdingWindMace(class_746 player) {
        return player.method_6047().method_31574(BlizzardItems.WIND_MACE)
                || player.method_6079().method_31574(BlizzardItems.WIND_MACE);
    }

    private static void activate(class_746 player) {
        active = true;
        remaining = ModConfig.get().flightDuration();
        // Grants both may-fly and is-flying. method_7355 then pushes the abilities change. Only
        // this client sets these fields.
        player.method_31549().field_7478 = true;
        player.method_31549().field_7479 = true;
        player.method_7355();
    }

    private static void deactivate(class_746 player) {
        active = false;
        remaining = 0;
        // Every path that ends a flight through this method starts the full cooldown.
        cooldown = ModConfig.get().flightCooldown();
        // Creative and spectator players keep the may-fly that their game mode gives them.
        player.method_31549().field_7478 = player.method_7337() || player.method_7325();
        player.method_31549().field_7479 = false;
        player.method_7355();
    }

    /** Per-client-tick maintenance. Decrements counters and cancels flight if the hand item changes. */
    public static void tick() {
        // The cooldown counts down only while not flying. A flight in progress cannot also be
        // cooling down.
        if (!active) {
            if (cooldown > 0) cooldown--;
            return;
        }
        class_310 mc = class_310.method_1551();
        class_746 p = mc.field_1724;
        // With no player there is nothing to reset, so abilities are left as they are and the next
        // flight needs no cooldown.
        if (p == null) {
            // No player any more — drop the flight state without a cooldown.
            active = false;
            remaining = 0;
            return;
        }

        // If the player swaps off the Wind Mace mid-flight, cancel.
        if (!holdingWindMace(p)) {
            deactivate(p);
            return;
        }

        // A flightDuration of 0 or less ends the flight on its first tick.
        remaining--;
        if (remaining <= 0) {
            deactivate(p);
        }
    }
}
