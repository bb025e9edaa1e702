/*
 * Turns an ability action into client-side feedback: trigger plays a sound and an overlay flash,
 * draws a particle pattern chosen per action around a center point, and raises a shake state held
 * in two static fields. Each spawn helper lays particles out in one shape, and the volcano and
 * meteor helpers build on the shockwave and burst helpers. The shake state follows a fixed cycle:
 * trigger raises it, tick decays it once per game tick, and consumeShakeOffset reads it each frame
 * without changing it, smoothing between ticks with the partial tick.
 */
package com.zenmetix.blizzardweapons.client.effects;

import com.zenmetix.blizzardweapons.content.AbilityAction;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;

/**
 * Holds only static methods and shared shake state, so every caller sees and raises the same
 * shake.
 */
@Environment(EnvType.CLIENT)
public final class ClientAbilityEffects {
    /**
     * Amplitude scale of the shake offset; it only grows through the max in trigger and shrinks by
     * a tenth on each tick.
     */
    private static float shakePower;
    /**
     * Ticks of shake left; at zero consumeShakeOffset returns 0 no matter what shakePower holds.
     */
    private static int shakeTicks;

    /**
     * Private so no instance is made; all state lives in the static fields.
     */
    private ClientAbilityEffects() {
    }

    /**
     * Plays sound and overlay, then the particle pattern for the action, then raises the shake
     * state; does nothing at all when the client has no level loaded.
     */
    public static void trigger(AbilityAction action, class_243 center, float intensity) {
        class_310 client = class_310.method_1551();
        class_1937 level = client.field_1687;
        // Returning here skips the sound, the flash and the shake too, not only the particles,
        // since they all follow this check.
        if (level == null) {
            return;
        }

        // Sound and flash run before the switch, so they fire for every action, including ones the
        // switch leaves without particles.
        ClientAbilitySounds.play(action, center, intensity);
        ClientAbilityOverlay.flash(action, intensity);
        // Each case uses fixed counts and radii; intensity reaches only the volcano case and the
        // shake below, so other patterns look the same at any intensity.
        switch (action) {
            case ICE_PERMAFROST_STRIKE -> {
                spawnRing(level, center, class_2398.field_28013, 120, 2.2);
                spawnBurst(level, center, class_2398.field_11230, 90, 3.0);
                spawnPillar(level, center, class_2398.field_28013, 26, 5.0);
                spawnShockwave(level, center, class_2398.field_11230, 3.0);
            }
            case ICE_FROZEN_DASH -> {
                spawnBurst(level, center, class_2398.field_11230, 120, 2.6);
                spawnTrail(level, center, class_2398.field_28013, 30);
            }
            case ICE_ABSOLUTE_ZERO -> {
                spawnBurst(level, center, class_2398.field_28013, 520, 9.0);
                spawnRing(level, center, class_2398.field_28013, 160, 7.0);
                spawnPillar(level, center, class_2398.field_28013, 60, 9.0);
                spawnShockwave(level, center, class_2398.field_11230, 7.0);
            }
            case WIND_LIFTSTREAM_BURST -> {
                spawnBurst(level, center, class_2398.field_11204, 220, 4.5);
                spawnRing(level, center, class_2398.field_11204, 140, 4.0);
                spawnPillar(level, center, class_2398.field_11204, 40, 6.0);
                spawnShockwave(level, center, class_2398.field_11204, 4.0);
            }
            case WIND_CYCLONE_STEP -> {
                spawnSwirl(level, center, class_2398.field_11204, 160, 4.0);
                spawnPillar(level, center, class_2398.field_11204, 50, 5.0);
            }
            case WIND_TEMPEST_ASCENT -> {
                spawnBurst(level, center, class_2398.field_11204, 360, 6.0);
                spawnRing(level, center, class_2398.field_11204, 120, 5.0);
                spawnPillar(level, center, class_2398.field_11204, 70, 8.0);
            }
            case WATER_TIDAL_SURGE -> {
                spawnBurst(level, center, class_2398.field_11202, 320, 5.0);
                spawnRing(level, center, class_2398.field_11247, 140, 4.5);
                spawnPillar(level, center, class_2398.field_11238, 50, 6.0);
                spawnShockwave(level, center, class_2398.field_11202, 5.0);
            }
            case WATER_LEVIATHAN_WRATH -> {
                spawnBurst(level, center, class_2398.field_11238, 360, 5.5);
                spawnRing(level, center, class_2398.field_11247, 120, 4.5);
                spawnPillar(level, center, class_2398.field_11238, 60, 7.0);
            }
            case WATER_ABYSSAL_BLESSING -> {
                spawnRing(level, center, class_2398.field_11247, 180, 2.6);
                spawnPillar(level, center, class_2398.field_11247, 40, 4.0);
            }
            // The meteor shower scatters 14 meteor starts within 22 blocks of the center; the
            // helper picks its own particle types.
            case FIRE_IGNIVAR_PRIMARY -> {
                spawnMeteorShower(level, center, 14, 22.0);
            }
            case FIRE_IGNIVAR_SECONDARY -> {
                spawnBurst(level, center, class_2398.field_11240, 160, 4.5);
                spawnBurst(level, center, class_2398.field_22246, 120, 4.0);
                spawnBeam(level, center, class_2398.field_11240, 30);
            }
            case FIRE_IGNIVAR_ULTIMATE -> {
                spawnBurst(level, center, class_2398.field_11240, 420, 8.0);
                spawnRing(level, center, class_2398.field_17430, 200, 7.0);
                spawnPillar(level, center, class_2398.field_11240, 80, 9.0);
                spawnShockwave(level, center, class_2398.field_11240, 8.0);
            }
            case FIRE_GAUNTLETS_PRIMARY -> {
                spawnBurst(level, center, class_2398.field_11239, 240, 5.5);
                spawnRing(level, center, class_2398.field_11239, 140, 4.5);
                spawnPillar(level, center, class_2398.field_11239, 50, 6.0);
                spawnShockwave(level, center, class_2398.field_11239, 5.0);
            }
            case FIRE_GAUNTLETS_SECONDARY -> {
                spawnBurst(level, center, class_2398.field_11240, 220, 5.0);
                spawnShockwave(level, center, class_2398.field_11240, 4.0);
            }
            case FIRE_GAUNTLETS_ULTIMATE -> {
                spawnBurst(level, center, class_2398.field_11239, 320, 6.5);
                spawnRing(level, center, class_2398.field_11239, 160, 5.5);
                spawnPillar(level, center, class_2398.field_11239, 70, 8.0);
            }
            case FIRE_PHOENIX_PRIMARY -> {
                spawnBurst(level, center, class_2398.field_11240, 220, 5.0);
                spawnPillar(level, center, class_2398.field_11240, 50, 6.0);
            }
            case FIRE_PHOENIX_SECONDARY -> {
                spawnBurst(level, center, class_2398.field_11240, 200, 5.5);
                spawnBurst(level, center, class_2398.field_11248, 120, 5.0);
                spawnRing(level, center, class_2398.field_11240, 100, 4.5);
            }
            case FIRE_PHOENIX_ULTIMATE -> {
                spawnBurst(level, center, class_2398.field_11240, 360, 7.0);
                spawnRing(level, center, class_2398.field_11248, 160, 6.0);
                spawnPillar(level, center, class_2398.field_11240, 80, 9.0);
            }
            // Only case whose particle count scales with intensity, since the volcano helper
            // multiplies its base count by it.
            case FIRE_VOLCANO_ERUPTION -> {
                spawnVolcano(level, center, intensity);
            }
            case FIRE_IGNIVAR_PASSIVE -> {
                spawnRing(level, center, class_2398.field_11240, 90, 2.4);
                spawnPillar(level, center, class_2398.field_11240, 24, 3.0);
            }
            case FIRE_GAUNTLETS_PASSIVE -> {
                spawnRing(level, center, class_2398.field_11239, 80, 2.2);
                spawnPillar(level, center, class_2398.field_11239, 20, 2.8);
            }
            case FIRE_PHOENIX_PASSIVE -> {
                spawnRing(level, center, class_2398.field_11240, 100, 2.6);
                spawnPillar(level, center, class_2398.field_11240, 28, 3.2);
            }
            case FIRE_CROWN_AURA -> {
                spawnRing(level, center, class_2398.field_11240, 70, 2.6);
                spawnPillar(level, center, class_2398.field_11240, 18, 2.6);
            }
            case FIRE_SUN_PRIMARY -> {
                spawnBurst(level, center, class_2398.field_11240, 200, 5.0);
                spawnBurst(level, center, class_2398.field_11248, 120, 4.5);
                spawnBeam(level, center, class_2398.field_11240, 40);
            }
            case FIRE_SUN_SECONDARY -> {
                spawnBurst(level, center, class_2398.field_11240, 300, 7.0);
                spawnRing(level, center, class_2398.field_11240, 160, 6.0);
                spawnShockwave(level, center, class_2398.field_11240, 6.0);
            }
            case FIRE_SUN_ULTIMATE -> {
                spawnBurst(level, center, class_2398.field_11248, 420, 9.0);
                spawnRing(level, center, class_2398.field_11240, 200, 8.0);
                spawnPillar(level, center, class_2398.field_11248, 90, 10.0);
                spawnShockwave(level, center, class_2398.field_11240, 9.0);
            }
            case FIRE_WORLD_FORGE_PRIMARY -> {
                spawnBurst(level, center, class_2398.field_11239, 260, 5.5);
                spawnRing(level, center, class_2398.field_11239, 150, 4.5);
                spawnPillar(level, center, class_2398.field_11239, 55, 6.0);
                spawnShockwave(level, center, class_2398.field_11239, 5.0);
            }
            case FIRE_WORLD_FORGE_SECONDARY -> {
                spawnBurst(level, center, class_2398.field_11239, 300, 6.0);
                spawnRing(level, center, class_2398.field_11239, 170, 5.5);
                spawnShockwave(level, center, class_2398.field_11239, 6.0);
            }
            case FIRE_WORLD_FORGE_ULTIMATE -> {
                spawnBurst(level, center, class_2398.field_11239, 360, 7.0);
                spawnRing(level, center, class_2398.field_11239, 200, 6.5);
                spawnPillar(level, center, class_2398.field_11239, 80, 9.0);
                spawnShockwave(level, center, class_2398.field_11239, 8.0);
            }
            case FIRE_CROWN_PRIMARY -> {
                spawnBurst(level, center, class_2398.field_11240, 240, 5.5);
                spawnBurst(level, center, class_2398.field_22246, 180, 5.0);
                spawnBeam(level, center, class_2398.field_11240, 50);
            }
            case FIRE_CROWN_SECONDARY -> {
                spawnMeteorShower(level, center, 18, 24.0);
            }
            case FIRE_CROWN_ULTIMATE -> {
                spawnBurst(level, center, class_2398.field_11240, 480, 9.0);
                spawnRing(level, center, class_2398.field_11251, 240, 8.0);
                spawnPillar(level, center, class_2398.field_11240, 100, 11.0);
                spawnShockwave(level, center, class_2398.field_11240, 10.0);
            }
            case CROWN_SURGE -> {
                spawnBurst(level, center, class_2398.field_11207, 260, 6.0);
                spawnRing(level, center, class_2398.field_11207, 200, 5.0);
                spawnPillar(level, center, class_2398.field_11207, 60, 8.0);
                spawnShockwave(level, center, class_2398.field_11207, 6.0);
            }
            // Unlisted actions spawn no particles but still fall through to the shake update
            // below.
            default -> {
            }
        }

        // Taking the max means a weak trigger during a strong shake neither lowers the amplitude
        // nor cuts the duration short; intensity 1.0 gives power 0.9 and 14 + 14 = 28 ticks.
        shakePower = Math.max(shakePower, intensity * 0.9F);
        shakeTicks = Math.max(shakeTicks, 14 + (int) (intensity * 14.0F));
    }

    /**
     * Returns a signed offset for the current frame from the shake state; partialTick is the
     * fraction of the game tick already rendered, so the value moves between ticks instead of
     * jumping.
     */
    public static float consumeShakeOffset(float partialTick) {
        if (shakeTicks <= 0 || shakePower <= 0.0F) {
            return 0.0F;
        }
        // With 4 ticks left and partialTick 0.5, progress is 3.5 / 4 = 0.875; the max with 1 keeps
        // the divisor at least 1.
        float progress = (shakeTicks - partialTick) / Math.max(1.0F, shakeTicks);
        // Subtracting partialTick, as for progress, moves the sine on between game ticks in the
        // same direction as the count-down, so the offset changes smoothly every rendered frame.
        float wave = (float) Math.sin((shakeTicks - partialTick) * 0.95F);
        // The scale runs from 0.35 to 1.0 as progress goes from 0 to 1; at progress 0.875 it is
        // 0.35 + 0.56875 = 0.91875, times the sine and shakePower.
        return wave * shakePower * (0.35F + 0.65F * progress);
    }

    /**
     * Must run once per game tick for the shake to end, because nothing else lowers shakeTicks or
     * shakePower.
     */
    public static void tick() {
        if (shakeTicks > 0) {
            shakeTicks--;
        }
        if (shakePower > 0.0F) {
            // Starting from 0.9, power is about 0.0108 after 42 ticks and 0.0097 after 43, so it
            // snaps to zero on the 43rd tick; a 28-tick shake reaches zero ticks well before that.
            shakePower *= 0.9F;
            if (shakePower < 0.01F) {
                shakePower = 0.0F;
            }
        }
    }

    /**
     * Places count particles evenly on a horizontal circle slightly above the center, each
     * drifting upward; a count of zero spawns nothing, and the division only runs inside the loop.
     */
    private static void spawnRing(class_1937 level, class_243 center, class_2394 particle, int count, double radius) {
        for (int i = 0; i < count; i++) {
            // Angles step by a full turn divided by count, so 120 particles sit 3 degrees apart.
            double angle = (Math.PI * 2.0D * i) / count;
            double px = center.field_1352 + Math.cos(angle) * radius;
            double pz = center.field_1350 + Math.sin(angle) * radius;
            level.method_8406(particle, px, center.field_1351 + 0.15, pz, 0.0, 0.06, 0.0);
        }
    }

    /**
     * Scatters count particles in a box around the center that reaches only upward, each pushed
     * outward in proportion to its horizontal offset.
     */
    private static void spawnBurst(class_1937 level, class_243 center, class_2394 particle, int count, double spread) {
        for (int i = 0; i < count; i++) {
            double dx = (level.field_9229.method_43058() - 0.5D) * spread;
            // Height grows faster than width: spread 3.0 gives horizontal offsets within plus or
            // minus 1.5 and heights up to 3.0 * 0.7 + 1 = 3.1.
            double dy = level.field_9229.method_43058() * (spread * 0.7D + 1.0D);
            double dz = (level.field_9229.method_43058() - 0.5D) * spread;
            // Horizontal speed is 5 percent of the offset, so the farthest particles at spread 3.0
            // move 0.075 per tick outward, all with the same small upward speed.
            level.method_8406(particle, center.field_1352 + dx, center.field_1351 + dy, center.field_1350 + dz, dx * 0.05D, 0.04D, dz * 0.05D);
        }
    }

    /**
     * Fills a vertical column of radius 1.2 with count particles at random heights from the center
     * up to height.
     */
    private static void spawnPillar(class_1937 level, class_243 center, class_2394 particle, int count, double height) {
        for (int i = 0; i < count; i++) {
            double angle = level.field_9229.method_43058() * Math.PI * 2.0D;
            // The distance is drawn uniformly rather than by area, so particles crowd toward the
            // column axis.
            double r = level.field_9229.method_43058() * 1.2D;
            double px = center.field_1352 + Math.cos(angle) * r;
            double pz = center.field_1350 + Math.sin(angle) * r;
            double py = center.field_1351 + level.field_9229.method_43058() * height;
            // Each particle gets its own upward speed between 0.12 and 0.22.
            level.method_8406(particle, px, py, pz, 0.0D, 0.12D + level.field_9229.method_43058() * 0.1D, 0.0D);
        }
    }

    /**
     * Draws concentric rings from the center out to maxRadius in one call, forming a filled,
     * twisted disc rather than an expanding wave over time.
     */
    private static void spawnShockwave(class_1937 level, class_243 center, class_2394 particle, double maxRadius) {
        int steps = 24;
        // The inclusive bound gives 25 rings of 18 particles, 450 in all; ring 0 has radius 0, so
        // its 18 particles stack on the center.
        for (int s = 0; s <= steps; s++) {
            double f = s / (double) steps;
            double radius = maxRadius * f;
            int count = 18;
            for (int i = 0; i < count; i++) {
                // Adding f * 2 radians turns each ring a little further than the last, so the ring
                // points line up into spiral arms that turn 2 radians from center to edge.
                double angle = (Math.PI * 2.0D * i) / count + f * 2.0D;
                double px = center.field_1352 + Math.cos(angle) * radius;
                double pz = center.field_1350 + Math.sin(angle) * radius;
                level.method_8406(particle, px, center.field_1351 + 0.1, pz, 0.0D, 0.05D, 0.0D);
            }
        }
    }

    /**
     * Scatters count particles in a 1.5-wide box from the center up to 2 blocks high, with only a
     * slight upward drift.
     */
    private static void spawnTrail(class_1937 level, class_243 center, class_2394 particle, int count) {
        for (int i = 0; i < count; i++) {
            double px = center.field_1352 + (level.field_9229.method_43058() - 0.5D) * 1.5D;
            double py = center.field_1351 + level.field_9229.method_43058() * 2.0D;
            double pz = center.field_1350 + (level.field_9229.method_43058() - 0.5D) * 1.5D;
            level.method_8406(particle, px, py, pz, 0.0D, 0.02D, 0.0D);
        }
    }

    /**
     * Stacks length motionless particles straight up, 0.4 apart, starting 0.4 above the center; 30
     * particles reach 12 blocks up.
     */
    private static void spawnBeam(class_1937 level, class_243 center, class_2394 particle, int length) {
        for (int i = 1; i <= length; i++) {
            double py = center.field_1351 + i * 0.4;
            level.method_8406(particle, center.field_1352, py, center.field_1350, 0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * Fills a ring-shaped band 4 to 12 blocks from the center and up to 12 blocks high with
     * particles, then adds a shockwave of radius 9 at the center.
     */
    private static void spawnVolcano(class_1937 level, class_243 center, float intensity) {
        // Intensity 1.5 gives 480 points and 1440 particles; an intensity at or below zero gives
        // no points, leaving only the shockwave.
        int count = (int) (320 * intensity);
        for (int i = 0; i < count; i++) {
            double angle = Math.PI * 2.0D * level.field_9229.method_43058();
            double distance = 4.0D + level.field_9229.method_43058() * 8.0D;
            double x = center.field_1352 + Math.cos(angle) * distance;
            double z = center.field_1350 + Math.sin(angle) * distance;
            double y = center.field_1351 + level.field_9229.method_43058() * 12.0D;
            // Three particle types share each point with no velocity, so they overlap exactly.
            level.method_8406(class_2398.field_11239, x, y, z, 0.0D, 0.0D, 0.0D);
            level.method_8406(class_2398.field_11251, x, y, z, 0.0D, 0.0D, 0.0D);
            level.method_8406(class_2398.field_11240, x, y, z, 0.0D, 0.0D, 0.0D);
        }
        spawnShockwave(level, center, class_2398.field_11251, 9.0D);
    }

    /**
     * Lays count particles along two full turns of a spiral that widens and climbs as the index
     * grows.
     */
    private static void spawnSwirl(class_1937 level, class_243 center, class_2394 particle, int count, double radius) {
        for (int i = 0; i < count; i++) {
            // The angle runs from 0 to just under 4 pi, which is two turns over the whole count.
            double t = (i / (double) count) * Math.PI * 4.0D;
            // Radius grows from 40 percent of radius to nearly all of it; with radius 4.0 that is
            // from 1.6 to just under 4.0, while height climbs to just under 2.
            double r = radius * (0.4D + 0.6D * (i / (double) count));
            double px = center.field_1352 + Math.cos(t) * r;
            double pz = center.field_1350 + Math.sin(t) * r;
            double py = center.field_1351 + (i / (double) count) * 2.0D;
            level.method_8406(particle, px, py, pz, 0.0, 0.05, 0.0);
        }
    }

    /**
     * Draws meteors many blocks above a random spot within radius, each leaving a straight
     * particle trail down to the center and ending in an impact effect.
     */
    private static void spawnMeteorShower(class_1937 level, class_243 center, int meteors, double radius) {
        // One impact point, half a block above the center, is shared by every meteor.
        class_243 impact = new class_243(center.field_1352, center.field_1351 + 0.5, center.field_1350);
        for (int m = 0; m < meteors; m++) {
            double angle = level.field_9229.method_43058() * Math.PI * 2.0D;
            double dist = level.field_9229.method_43058() * radius;
            double tx = center.field_1352 + Math.cos(angle) * dist;
            double tz = center.field_1350 + Math.sin(angle) * dist;
            // Starts sit 34 to 48 blocks above the center, so trails are long and slant toward it.
            double ty = center.field_1351 + 34.0 + level.field_9229.method_43058() * 14.0;

            int steps = 30;
            for (int s = 0; s <= steps; s++) {
                double f = s / (double) steps;
                // Interpolating from start to center puts the final step (f = 1) exactly at the
                // center, so every trail converges there, where the impact effects below sit too.
                double x = tx + (center.field_1352 - tx) * f;
                double y = ty + (center.field_1351 - ty) * f;
                double z = tz + (center.field_1350 - tz) * f;
                level.method_8406(class_2398.field_11240, x, y, z, 0.0, 0.0, 0.0);
                // Every second step adds a second particle type, 16 of the 31 steps.
                if ((s % 2) == 0) {
                    level.method_8406(class_2398.field_11251, x, y, z, 0.0, 0.0, 0.0);
                }
            }
            // Runs once per meteor at the same point, so the impact effects repeat; 14 meteors
            // give 14 bursts of 50 and 14 shockwaves of 450 particles.
            level.method_8406(class_2398.field_11236, impact.field_1352, impact.field_1351, impact.field_1350, 0.0, 0.0, 0.0);
            spawnBurst(level, impact, class_2398.field_11240, 50, 2.5);
            spawnShockwave(level, impact, class_2398.field_11240, 2.5);
        }
    }
}
