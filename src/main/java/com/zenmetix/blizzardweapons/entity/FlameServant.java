/*
 * Keeps a flame spirit entity circling a player. It finds that player each server tick by stored
 * UUID and removes itself once the player cannot be found or fails method_5805. Each tick
 * method_5773 advances two counters that place it on a 2.2-block circle with a vertical bob. On
 * the server it then reapplies short status effects through applyBenevolentAura, and each time
 * pulseCooldown runs out it calls doUtilityPulse. This class writes nothing to saved data and
 * reads nothing back, so ownerUuid lives only in memory.
 */
package com.zenmetix.blizzardweapons.entity;

import com.zenmetix.blizzardweapons.BlizzardWeapons;
import com.zenmetix.blizzardweapons.content.AbilityAction;
import com.zenmetix.blizzardweapons.network.payload.AbilityVisualS2CPayload;
import com.zenmetix.blizzardweapons.registry.EntityRegistry;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Fire Crown servant: a small flame spirit that orbits its owner. It cannot be
 * hurt, has no goals and keeps no saved state.
 */
public class FlameServant extends class_1314 {
    /**
     * Set only by the owner constructor or setOwner; while it is null, getOwner returns null and
     * the next server tick removes the servant.
     */
    private UUID ownerUuid;
    /**
     * Counts ticks lived and feeds the bob sine at 0.08 radians per tick, a period of about 78.5
     * ticks.
     */
    private int lifeTicks = 0;
    /**
     * Degrees, advanced by 6 per tick and wrapped below 360, so one full circle takes 60 ticks.
     */
    private int orbitAngle = 0;
    /**
     * Starts at 0, so the first server tick drops it to -1 and pulses at once; after that it is
     * reset to 100 and the next pulse comes 100 ticks later.
     */
    private int pulseCooldown = 0;

    public FlameServant(class_1299<? extends FlameServant> type, class_1937 level) {
        super(type, level);
        this.method_5875(true);
        this.method_5684(true);
    }

    /**
     * Places the servant 1.5 blocks above the owner; the first tick then moves it onto the orbit.
     */
    public FlameServant(class_1937 level, class_1657 owner) {
        this(EntityRegistry.FLAME_SERVANT, level);
        this.ownerUuid = owner.method_5667();
        this.method_5814(owner.method_23317(), owner.method_23318() + 1.5, owner.method_23321());
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 1.0);
    }

    public void setOwner(class_1657 owner) {
        this.ownerUuid = owner.method_5667();
    }

    /**
     * Resolves the owner by UUID only on a class_3218 level; on any other level, or without a
     * UUID, it returns null.
     */
    private class_1657 getOwner() {
        if (ownerUuid != null && this.method_73183() instanceof class_3218 sl) {
            return sl.method_18470(ownerUuid);
        }
        return null;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        lifeTicks++;
        orbitAngle += 6;
        if (orbitAngle >= 360) orbitAngle -= 360;

        class_1657 owner = getOwner();
        // A missing or failed owner ends the tick here, before any movement or effects;
        // method_31472 is called only when method_8608 is false.
        if (owner == null || !owner.method_5805()) {
            if (!this.method_73183().method_8608()) this.method_31472();
            return;
        }

        // Orbit around the owner, bobbing up and down.
        double rad = 2.2;
        double a = Math.toRadians(orbitAngle);
        double tx = owner.method_23317() + Math.cos(a) * rad;
        double tz = owner.method_23321() + Math.sin(a) * rad;
        // Worked example: at orbitAngle 90 the servant sits 2.2 blocks along +z from the owner,
        // and its height swings between 1.2 and 2.0 blocks above the owner's y.
        double ty = owner.method_23318() + 1.6 + Math.sin(lifeTicks * 0.08) * 0.4;
        this.method_5814(tx, ty, tz);

        if (this.method_73183() instanceof class_3218 serverLevel) {
            applyBenevolentAura(serverLevel, owner);
            // Utility pulse every 100 ticks.
            pulseCooldown--;
            if (pulseCooldown <= 0) {
                doUtilityPulse(serverLevel, owner);
                pulseCooldown = 100;
            }
        } else {
            if (this.field_5974.method_43048(3) == 0) {
                this.method_73183().method_8406(class_2398.field_22246,
                        this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.6,
                        this.method_23318() + (this.field_5974.method_43058() - 0.5) * 0.6,
                        this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.6,
                        0, 0.05, 0);
            }
        }
    }

    /** Buffs for the owner and other players within 8 blocks, refreshed every tick. */
    private void applyBenevolentAura(class_3218 level, class_1657 owner) {
        int dur = 40; // 2s, refreshed each tick the servant orbits
        // Nine effects go to the owner, all with the same duration and the same trailing flags
        // true, false, false; only the third argument, 1 or 0, differs between them.
        owner.method_6092(new class_1293(
                class_1294.field_5918, dur, 1, true, false, false));
        owner.method_6092(new class_1293(
                class_1294.field_5924, dur, 1, true, false, false));
        owner.method_6092(new class_1293(
                class_1294.field_5922, dur, 0, true, false, false));
        owner.method_6092(new class_1293(
                class_1294.field_5925, dur, 0, true, false, false));
        owner.method_6092(new class_1293(
                class_1294.field_5926, dur, 1, true, false, false));
        owner.method_6092(new class_1293(
                class_1294.field_5917, dur, 1, true, false, false));
        owner.method_6092(new class_1293(
                class_1294.field_5900, dur, 0, true, false, false));
        owner.method_6092(new class_1293(
                class_1294.field_5927, dur, 0, true, false, false));
        owner.method_6092(new class_1293(
                class_1294.field_5923, dur, 0, true, false, false));
        // Other players within 8 blocks of the owner get shorter, weaker buffs.
        for (class_1657 ally : level.method_18456()) {
            // Scans every player in this level and skips the owner, so the owner keeps its 40-tick
            // set; only players strictly closer than 8.0 by method_5739 qualify.
            if (ally == owner) continue;
            if (ally.method_5739(owner) < 8.0) {
                ally.method_6092(new class_1293(
                        class_1294.field_5924, 30, 0, true, false, false));
                ally.method_6092(new class_1293(
                        class_1294.field_5918, 30, 0, true, false, false));
            }
        }
    }

    /** Utility pulse: sound and particles, stops rain, converts nearby blocks and sends the aura visual. */
    private void doUtilityPulse(class_3218 level, class_1657 owner) {
        // The pulse is centred on the owner's position, while the sound and the first particle
        // burst use the servant's own coordinates.
        class_243 center = owner.method_73189();
        level.method_43128((class_1657) null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_15013,
                class_3419.field_15248, 0.6f, 1.4f);

        level.method_65096(class_2398.field_11240,
                this.method_23317(), this.method_23318(), this.method_23321(), 24,
                0.6, 0.6, 0.6, 0.02);
        level.method_65096(class_2398.field_28479,
                center.field_1352, center.field_1351 + 1, center.field_1350, 12,
                1.5, 1.5, 1.5, 0.0);

        // Stop the rain while it is raining.
        if (level.method_8419() && owner.method_5707(center) < 16.0 * 16.0) {
            level.method_27910(0, 6000, false, false);
        }

        // Convert matching blocks in a 7x4x7 area around the owner.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                for (int y = -1; y <= 2; y++) {
                    class_2338 pos = class_2338.method_49637(
                            center.field_1352 + x, center.field_1351 + y, center.field_1350 + z);
                    class_2680 state = level.method_8320(pos);
                    // Only states matching field_10340 change, to the default state of
                    // field_10360; every other state is left as it is.
                    if (state.method_27852(class_2246.field_10340)) {
                        level.method_8501(pos, class_2246.field_10360.method_9564());
                    }
                }
            }
        }

        // Pulse visual for players within 96 blocks of the owner.
        AbilityVisualS2CPayload payload =
                AbilityVisualS2CPayload.of(
                        AbilityAction.FIRE_CROWN_AURA,
                        center.field_1352, center.field_1351, center.field_1350, 0.5f);
        // The payload is built once and sent to each player closer than 96 to the owner by
        // method_5739; players farther away get nothing.
        for (class_3222 p : level.method_18456()) {
            if (p.method_5739(owner) < 96) ServerPlayNetworking.send(p, payload);
        }
    }

    @Override protected void method_5693(class_2945.class_9222 builder) { super.method_5693(builder); }
    @Override protected void method_5959() { /* no goals */ }
    @Override public boolean method_64397(class_3218 level, class_1282 source, float amount) { return false; /* indestructible */ }

    /**
     * With both methods empty, a servant rebuilt from saved data has a null ownerUuid and zeroed
     * counters, so it is removed on its first server tick.
     */
    @Override protected void method_5749(class_11368 input) { /* no persistent state */ }
    @Override protected void method_5652(class_11372 output) { /* no persist */ }

    /**
     * Entity type built on the (type, level) constructor and keyed as flame_servant through
     * BlizzardWeapons.id; instances made this way have no owner until setOwner is called.
     */
    public static final class_1299<FlameServant> FLAME_SERVANT =
            class_1299.class_1300.<FlameServant>method_5903(FlameServant::new, class_1311.field_17715)
                    .method_17687(0.8f, 0.8f)
                    .method_27299(64)
                    .method_27300(2)
                    .method_5905(class_5321.method_29179(class_7924.field_41266, BlizzardWeapons.id("flame_servant")));
}
