/*
 * Runs a short-lived ring that grows from near 0 to maxRadius over 70 ticks and is then removed.
 * Each server tick, living entities in a band around the current radius get a horizontal push
 * outward, or a pull inward, through method_18800. Each of them also has method_64397 called with
 * a source built from the owner, and pull waves add a 100-tick status effect. The client side
 * draws the ring as two particle types at 12 points.
 */
package com.zenmetix.blizzardweapons.entity;

import com.zenmetix.blizzardweapons.BlizzardWeapons;
import com.zenmetix.blizzardweapons.registry.EntityRegistry;

import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Expanding ring pulse: grows from its spawn point up to maxRadius over its
 * lifetime, pushing away (or pulling in) and hurting living entities on the
 * ring, then is removed. Has no AI.
 */
public class WaterWave extends class_1314 {
    private UUID ownerUuid;
    private int life = 0;
    private final int maxLife = 70;
    private final double maxRadius;
    private final float damage;
    private final boolean pull;

    /**
     * Factory constructor used by WATER_WAVE; any wave made this way has radius 12, damage 10,
     * push mode and no owner.
     */
    public WaterWave(class_1299<? extends WaterWave> type, class_1937 level) {
        super(type, level);
        this.method_5875(true);
        this.method_5684(true);
        this.maxRadius = 12.0;
        this.damage = 10.0f;
        this.pull = false;
    }

    public WaterWave(class_1937 level, class_1657 owner, double maxRadius, float damage, boolean pull) {
        super(EntityRegistry.WATER_WAVE, level);
        this.method_5875(true);
        this.method_5684(true);
        this.ownerUuid = owner.method_5667();
        this.maxRadius = maxRadius;
        this.damage = damage;
        this.pull = pull;
        // The wave starts 2 blocks ahead of the owner horizontally, at the owner's y; a normalized
        // look of (0, 0, 1) puts it at z + 2, and a steep look shortens that offset.
        class_243 look = owner.method_5720().method_1029();
        this.method_5814(owner.method_23317() + look.field_1352 * 2.0, owner.method_23318(), owner.method_23321() + look.field_1350 * 2.0);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 1.0);
    }

    private class_1657 getOwner() {
        if (ownerUuid != null && this.method_73183() instanceof class_3218 sl) {
            return sl.method_18470(ownerUuid);
        }
        return null;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        life++;
        // life is incremented first, so radius is never 0: with maxRadius 12 it is about 0.17 on
        // tick 1, 6.0 on tick 35 and 12.0 on tick 70.
        double radius = maxRadius * (life / (double) maxLife);

        if (this.method_73183() instanceof class_3218 serverLevel) {
            class_1657 owner = getOwner();
            double width = 2.5;
            // A coarse search box reaching width beyond the radius on x and z, and from 2 below to
            // 3 above the wave, narrowed by the exact band test below.
            class_238 ring = new class_238(
                    this.method_23317() - radius - width, this.method_23318() - 2.0, this.method_23321() - radius - width,
                    this.method_23317() + radius + width, this.method_23318() + 3.0, this.method_23321() + radius + width);
            for (class_1309 target :
                    serverLevel.method_8390(class_1309.class, ring,
                            e -> e != owner && e != this)) {
                double dist = Math.sqrt(target.method_5649(this.method_23317(), this.method_23318(), this.method_23321()));
                // Distance uses all three axes, and a target counts when it lies within width plus
                // method_17681 of the ring. With radius 6 and a value of 0.6, hits fall between
                // 2.9 and 9.1 blocks, and a target that stays in the band is hit again on every
                // tick.
                if (Math.abs(dist - radius) <= width + target.method_17681()) {
                    // Direction is flattened to x and z, normalized, then scaled by 1.2 toward the
                    // centre for pull or 1.6 away for push; the y value passed next is 1.0 or 0.4.
                    class_243 dir = pull
                            ? new class_243(this.method_23317() - target.method_23317(), 0, this.method_23321() - target.method_23321()).method_1029().method_1021(1.2)
                            : new class_243(target.method_23317() - this.method_23317(), 0, target.method_23321() - this.method_23321()).method_1029().method_1021(1.6);
                    target.method_18800(dir.field_1352, pull ? 1.0 : 0.4, dir.field_1350);
                    target.method_64397(serverLevel, serverLevel.method_48963().method_48802(owner), damage);
                    if (pull) target.method_6092(new class_1293(
                            class_1294.field_5911, 100, 1));
                }
            }
        } else {
            // Particles start once radius passes 0.5, which for maxRadius 12 is tick 3; the points
            // are 30 degrees apart, and the first particle type alternates between 0.5 and 1.1
            // above the wave by index parity.
            if (radius > 0.5) {
                for (int i = 0; i < 12; i++) {
                    double a = (2 * Math.PI * i) / 12.0;
                    this.method_73183().method_8406(class_2398.field_11202,
                            this.method_23317() + Math.cos(a) * radius,
                            this.method_23318() + 0.5 + (i % 2) * 0.6,
                            this.method_23321() + Math.sin(a) * radius, 0, 0.1, 0);
                    this.method_73183().method_8406(class_2398.field_11247,
                            this.method_23317() + Math.cos(a) * radius, this.method_23318() + 0.3,
                            this.method_23321() + Math.sin(a) * radius, 0, 0.05, 0);
                }
            }
        }

        if (life >= maxLife && !this.method_73183().method_8608()) {
            this.method_31472();
        }
    }

    @Override protected void method_5693(class_2945.class_9222 builder) { super.method_5693(builder); }
    @Override protected void method_5959() { /* no AI */ }
    @Override public boolean method_64397(class_3218 level, class_1282 source, float amount) { return false; /* indestructible */ }

    /**
     * Nothing is written or read here, so a wave rebuilt from saved data takes the factory
     * defaults and restarts life from 0.
     */
    @Override protected void method_5749(class_11368 input) { /* none */ }
    @Override protected void method_5652(class_11372 output) { /* none */ }

    /**
     * Entity type built on the (type, level) constructor and keyed as water_wave through
     * BlizzardWeapons.id.
     */
    public static final class_1299<WaterWave> WATER_WAVE =
            class_1299.class_1300.<WaterWave>method_5903(WaterWave::new, class_1311.field_17715)
                    .method_17687(1.0f, 1.0f)
                    .method_27299(128)
                    .method_27300(2)
                    .method_5905(class_5321.method_29179(class_7924.field_41266, BlizzardWeapons.id("water_wave")));
}
