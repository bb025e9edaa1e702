package com.zenmetix.blizzardweapons.ability;

import com.zenmetix.blizzardweapons.content.AbilityAction;
import com.zenmetix.blizzardweapons.entity.FlameServant;
import com.zenmetix.blizzardweapons.network.payload.AbilityVisualS2CPayload;
import com.zenmetix.blizzardweapons.registry.BlizzardItems;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Server-side runtime for the Crown passives. Every server tick the
 * helmet of each player is checked and the matching Crown's status
 * effects are re-applied, together with its particle aura and an
 * aura visual sent to nearby players.
 *
 * <p>The effects are short-lived (30–40 ticks), so they expire on
 * their own once the Crown is taken off.
 */
public final class ServerCrownPassives {

    private ServerCrownPassives() {}

    /** Per-player Flame Servant entity reference. */
    private static final Map<UUID, FlameServant> SERVANTS = new HashMap<>();

    public static void register() {
        // Runs at the end of every server tick for every player in every world. Per-player work
        // here runs 20 times a second.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3218 level : server.method_3738()) {
                for (class_3222 player : level.method_18456()) {
                    applyCrownEffects(player);
                }
            }
        });
    }

    /**
     * Read the helmet slot and apply the matching Crown's heightened
     * state. Called every server tick.
     */
    private static void applyCrownEffects(class_3222 player) {
        class_1799 helmet = player.method_6118(class_1304.field_6169);
        // An empty helmet slot is the only path that dismisses a servant.
        if (helmet.method_7960()) {
            // Nothing worn — dismiss any Flame Servant still around.
            removeServantIfAny(player);
            return;
        }
        // ---------- ICE CROWN ----------
        if (helmet.method_31574(BlizzardItems.ICE_CROWN)) {
            // Each effect lasts 30 ticks and is refreshed every tick, so it stays on while the
            // Crown is worn and fades within about 1.5 s after removal. The flags give an ambient
            // effect with no particles and no icon.
            player.method_6092(new class_1293(class_1294.field_5907, 30, 4, true, false, false));
            player.method_6092(new class_1293(class_1294.field_5904, 30, 1, true, false, false));
            emitCrownParticles(player, class_2398.field_28013, 0.4f);
            return;
        }
        // ---------- WIND CROWN ----------
        if (helmet.method_31574(BlizzardItems.WIND_CROWN)) {
            player.method_6092(new class_1293(class_1294.field_5913, 30, 3, true, false, false));
            player.method_6092(new class_1293(class_1294.field_5904, 30, 2, true, false, false));
            emitCrownParticles(player, class_2398.field_11204, 0.4f);
            return;
        }
        // ---------- WATER CROWN ----------
        if (helmet.method_31574(BlizzardItems.WATER_CROWN)) {
            // These effects last 40 ticks, so they linger about 2 s after removal.
            player.method_6092(new class_1293(class_1294.field_5923, 40, 0, true, false, false));
            player.method_6092(new class_1293(class_1294.field_5900, 40, 1, true, false, false));
            player.method_6092(new class_1293(class_1294.field_5927, 40, 0, true, false, false));
            emitCrownParticles(player, class_2398.field_11247, 0.4f);
            return;
        }
        // ---------- FIRE CROWN ----------
        if (helmet.method_31574(BlizzardItems.FIRE_CROWN)) {
            player.method_6092(new class_1293(class_1294.field_5918, 40, 0, true, false, false));
            player.method_6092(new class_1293(class_1294.field_5910, 30, 0, true, false, false));
            // Fire Crown spawns its own particle burst and broadcast instead of calling
            // emitCrownParticles, then ensures the wearer's servant. A Crown that matches none of
            // the branches applies nothing and leaves an existing servant alive.
            class_3218 level = player.method_51469();
            class_243 center = player.method_73189();
            level.method_65096(class_2398.field_11240,
                    center.field_1352, center.field_1351 + 1.0, center.field_1350,
                    8, 0.5, 0.6, 0.5, 0.01);
            // Crown emission packet uses the dedicated crown aura
            // ability action.
            broadcastFireAura(player, center);
            ensureServant(player);
        }
    }

    /** Emit a ring of particles around a Crown wearer and send the aura visual to nearby players. */
    public static void emitCrownParticles(class_3222 player,
                                           class_2394 particle, float intensity) {
        class_3218 level = player.method_51469();
        class_243 center = player.method_73189();
        // Ring of 14 particles around the wearer.
        double r = 1.1d;
        // The angles are evenly spaced at 2π/14. The heights cycle through +0.4, +0.9 and +1.4
        // above the wearer's feet.
        for (int i = 0; i < 14; i++) {
            double a = (Math.PI * 2 * i) / 14.0d;
            double x = center.field_1352 + Math.cos(a) * r;
            double z = center.field_1350 + Math.sin(a) * r;
            double y = center.field_1351 + 0.4 + (i % 3) * 0.5;
            level.method_65096(particle, x, y, z, 1, 0.0d, 0.05d, 0.0d, 0.0d);
        }
        // Every Crown sends the FIRE_CROWN_AURA action. The Crown type is set only by the particle
        // and the intensity.
        AbilityVisualS2CPayload fx = AbilityVisualS2CPayload.of(
                AbilityAction.FIRE_CROWN_AURA, center.field_1352, center.field_1351, center.field_1350, intensity);
        // Entities within 48 blocks of the wearer, excluding the wearer, so the wearer receives no
        // aura packet.
        for (class_1297 entity : level.method_8335(player,
                new class_238(center, center).method_1014(48.0d))) {
            if (entity instanceof class_3222 p) {
                ServerPlayNetworking.send(p, fx);
            }
        }
    }

    /** Ensure the wearer has their Flame Servant. Lazy-spawn if needed. */
    private static void ensureServant(class_1657 player) {
        FlameServant existing = SERVANTS.get(player.method_5667());
        // A dead or removed servant is replaced. One still alive is reused.
        if (existing != null && existing.method_5805()) return;
        // Spawns only in a server world, so it does nothing on a client-side player.
        if (!(player.method_73183() instanceof class_3218 level)) return;
        FlameServant servant = new FlameServant(level, player);
        level.method_8649(servant);
        SERVANTS.put(player.method_5667(), servant);
    }

    /** Remove the wearer's Flame Servant if one exists. */
    private static void removeServantIfAny(class_1657 player) {
        // The map entry is removed even when the entity is already dead, so a stale reference is
        // never kept.
        FlameServant servant = SERVANTS.remove(player.method_5667());
        if (servant != null && servant.method_5805()) {
            servant.method_31472();
        }
    }

    /** Broadcast a Crown-specific aura visual to every nearby viewer. */
    private static void broadcastFireAura(class_3222 source, class_243 center) {
        // Same 48-block, wearer-excluded broadcast as emitCrownParticles, with a fixed intensity
        // of 0.5.
        AbilityVisualS2CPayload fx = AbilityVisualS2CPayload.of(
                AbilityAction.FIRE_CROWN_AURA, center.field_1352, center.field_1351, center.field_1350, 0.5f);
        for (class_1297 entity : source.method_51469().method_8335(source,
                new class_238(center, center).method_1014(48.0d))) {
            if (entity instanceof class_3222 player) {
                ServerPlayNetworking.send(player, fx);
            }
        }
    }
}
