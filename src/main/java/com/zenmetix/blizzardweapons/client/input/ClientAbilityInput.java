/*
 * At the end of each client tick, this advances the client cooldowns and flight state, then turns
 * queued key presses into ability actions chosen by the item in the player's hand and the item on
 * the head slot. Each chosen action goes through send, which records it in ClientCooldowns and
 * then sends an AbilityUseC2SPayload. Held-item handlers run before the head-slot check, so any
 * PASSIVE presses a handler drains are no longer there for the crown check.
 */
package com.zenmetix.blizzardweapons.client.input;

import com.zenmetix.blizzardweapons.client.BlizzardKeybinds;
import com.zenmetix.blizzardweapons.client.ClientCooldowns;
import com.zenmetix.blizzardweapons.client.FlightHandler;
import com.zenmetix.blizzardweapons.client.screen.BlizzardSettingsScreen;
import com.zenmetix.blizzardweapons.content.AbilityAction;
import com.zenmetix.blizzardweapons.network.payload.AbilityUseC2SPayload;
import com.zenmetix.blizzardweapons.registry.BlizzardItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class ClientAbilityInput {
    private ClientAbilityInput() {
    }

    /**
     * One call per press: the local cooldown is triggered first, then the payload is sent with the
     * same action.
     */
    private static void send(AbilityAction action) {
        ClientCooldowns.trigger(action);
        ClientPlayNetworking.send(AbilityUseC2SPayload.of(action));
    }

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            ClientCooldowns.tick();
            FlightHandler.tick();
            // Cooldowns and flight still tick with no player; everything below reads field_1724,
            // so it must be non-null.
            if (client.field_1724 == null) return;

            // Flight toggles are handled whatever the player holds, once for each press returned
            // by the loop.
            while (BlizzardKeybinds.FLIGHT.method_1436()) {
                FlightHandler.tryToggle();
            }

            while (BlizzardKeybinds.SETTINGS.method_1436()) {
                // The screen opens only when field_1755 is null; presses made while it is non-null
                // are consumed and do nothing.
                if (client.field_1755 == null) client.method_1507(new BlizzardSettingsScreen(null));
            }

            // Only one held item is matched per tick; with an item not listed the presses of the
            // shared keys are dropped, so they don't all fire once a weapon is held.
            class_1799 held = client.field_1724.method_6047();
            // Only the first matching branch runs, so an item matching two entries would use the
            // earlier handler.
            if (held.method_31574(BlizzardItems.ICE_SABER)) {
                handlePressesForIce();
            } else if (held.method_31574(BlizzardItems.WIND_MACE)) {
                handlePressesForWind();
            } else if (held.method_31574(BlizzardItems.OCEAN_SOVEREIGN_TRIDENT)) {
                handlePressesForWater(client);
            } else if (held.method_31574(BlizzardItems.HEART_OF_IGNIVAR)) {
                handlePressesForIgnivar(client);
            } else if (held.method_31574(BlizzardItems.INFERNO_GAUNTLETS)) {
                handlePressesForGauntlets(client);
            } else if (held.method_31574(BlizzardItems.PHOENIX_ENGINE)) {
                handlePressesForPhoenix(client);
            } else if (held.method_31574(BlizzardItems.SUN_FRAGMENT)) {
                handlePressesForSun(client);
            } else if (held.method_31574(BlizzardItems.WORLD_FORGE)) {
                handlePressesForWorldForge(client);
            } else if (held.method_31574(BlizzardItems.CROWN_OF_THE_FIRST_FLAME)) {
                handlePressesForCrown(client);
            } else {
                while (BlizzardKeybinds.PRIMARY.method_1436()) { }
                while (BlizzardKeybinds.SECONDARY.method_1436()) { }
                while (BlizzardKeybinds.ULTIMATE.method_1436()) { }
            }

            // PASSIVE is drained here when no elemental crown is worn, so those presses do not
            // pile up until a crown is equipped.
            class_1799 head = client.field_1724.method_6118(class_1304.field_6169);
            if (head.method_31574(BlizzardItems.ICE_CROWN)
                    || head.method_31574(BlizzardItems.WIND_CROWN)
                    || head.method_31574(BlizzardItems.WATER_CROWN)
                    || head.method_31574(BlizzardItems.FIRE_CROWN)) {
                // When the Crown of the First Flame is held, its handler has already drained
                // PASSIVE into CROWN_SURGE, so this loop finds nothing and no surge is sent twice.
                handlePressesForElementalCrown();
            } else {
                while (BlizzardKeybinds.PASSIVE.method_1436()) { }
            }
        });
    }

    private static void handlePressesForWind() {
        while (BlizzardKeybinds.PRIMARY.method_1436()) {
            send(AbilityAction.WIND_LIFTSTREAM_BURST);
        }
        while (BlizzardKeybinds.SECONDARY.method_1436()) {
            send(AbilityAction.WIND_CYCLONE_STEP);
        }
        while (BlizzardKeybinds.ULTIMATE.method_1436()) {
            send(AbilityAction.WIND_TEMPEST_ASCENT);
        }
    }

    private static void handlePressesForIce() {
        while (BlizzardKeybinds.PRIMARY.method_1436()) {
            send(AbilityAction.ICE_PERMAFROST_STRIKE);
        }

        while (BlizzardKeybinds.SECONDARY.method_1436()) {
            send(AbilityAction.ICE_FROZEN_DASH);
        }

        while (BlizzardKeybinds.ULTIMATE.method_1436()) {
            send(AbilityAction.ICE_ABSOLUTE_ZERO);
        }
    }

    private static void handlePressesForWater(class_310 client) {
        while (BlizzardKeybinds.PRIMARY.method_1436()) {
            send(AbilityAction.WATER_TIDAL_SURGE);
        }
        while (BlizzardKeybinds.SECONDARY.method_1436()) {
            send(AbilityAction.WATER_LEVIATHAN_WRATH);
        }
        // The trident has no ultimate; its presses are dropped.
        while (BlizzardKeybinds.ULTIMATE.method_1436()) { }
        // PASSIVE is read with method_1434 in an if, not drained in a loop, so while sneaking and
        // holding it the blessing is sent on every tick that both hold.
        if (client.field_1724.method_5715() && BlizzardKeybinds.PASSIVE.method_1434()) {
            send(AbilityAction.WATER_ABYSSAL_BLESSING);
        }
    }

    private static void handlePressesForIgnivar(class_310 client) {
        while (BlizzardKeybinds.PRIMARY.method_1436()) {
            send(AbilityAction.FIRE_IGNIVAR_PRIMARY);
        }
        while (BlizzardKeybinds.SECONDARY.method_1436()) {
            send(AbilityAction.FIRE_IGNIVAR_SECONDARY);
        }
        // The sneak test runs first and short-circuits, so while sneaking method_1436 is never
        // called and the ULTIMATE presses stay queued for the eruption loop below; for example,
        // two queued presses while sneaking send FIRE_VOLCANO_ERUPTION twice and the ultimate zero
        // times.
        while (!client.field_1724.method_5715() && BlizzardKeybinds.ULTIMATE.method_1436()) {
            send(AbilityAction.FIRE_IGNIVAR_ULTIMATE);
        }
        // Sent on every tick that sneaking and method_1434 both hold, not once per press.
        if (client.field_1724.method_5715() && BlizzardKeybinds.PASSIVE.method_1434()) {
            send(AbilityAction.FIRE_IGNIVAR_PASSIVE);
        }
        // While sneaking, each ULTIMATE press sends the eruption instead of the item's ultimate,
        // once per press.
        while (client.field_1724.method_5715() && BlizzardKeybinds.ULTIMATE.method_1436()) {
            send(AbilityAction.FIRE_VOLCANO_ERUPTION);
        }
    }

    private static void handlePressesForGauntlets(class_310 client) {
        while (BlizzardKeybinds.PRIMARY.method_1436()) {
            send(AbilityAction.FIRE_GAUNTLETS_PRIMARY);
        }
        while (BlizzardKeybinds.SECONDARY.method_1436()) {
            send(AbilityAction.FIRE_GAUNTLETS_SECONDARY);
        }
        // Same split as the Ignivar handler: ULTIMATE presses without sneaking go to the gauntlet
        // ultimate, and presses while sneaking are left for the eruption loop.
        while (!client.field_1724.method_5715() && BlizzardKeybinds.ULTIMATE.method_1436()) {
            send(AbilityAction.FIRE_GAUNTLETS_ULTIMATE);
        }
        if (client.field_1724.method_5715() && BlizzardKeybinds.PASSIVE.method_1434()) {
            send(AbilityAction.FIRE_GAUNTLETS_PASSIVE);
        }
        while (client.field_1724.method_5715() && BlizzardKeybinds.ULTIMATE.method_1436()) {
            send(AbilityAction.FIRE_VOLCANO_ERUPTION);
        }
    }

    private static void handlePressesForPhoenix(class_310 client) {
        while (BlizzardKeybinds.PRIMARY.method_1436()) {
            send(AbilityAction.FIRE_PHOENIX_PRIMARY);
        }
        while (BlizzardKeybinds.SECONDARY.method_1436()) {
            send(AbilityAction.FIRE_PHOENIX_SECONDARY);
        }
        // Same sneak split as the other fire handlers; only the ultimate and passive actions
        // differ.
        while (!client.field_1724.method_5715() && BlizzardKeybinds.ULTIMATE.method_1436()) {
            send(AbilityAction.FIRE_PHOENIX_ULTIMATE);
        }
        if (client.field_1724.method_5715() && BlizzardKeybinds.PASSIVE.method_1434()) {
            send(AbilityAction.FIRE_PHOENIX_PASSIVE);
        }
        while (client.field_1724.method_5715() && BlizzardKeybinds.ULTIMATE.method_1436()) {
            send(AbilityAction.FIRE_VOLCANO_ERUPTION);
        }
    }

    /**
     * This handler has no sneak split, so ULTIMATE always sends the sun ultimate and PASSIVE is
     * left to the head-slot check.
     */
    private static void handlePressesForSun(class_310 client) {
        while (BlizzardKeybinds.PRIMARY.method_1436()) {
            send(AbilityAction.FIRE_SUN_PRIMARY);
        }
        while (BlizzardKeybinds.SECONDARY.method_1436()) {
            send(AbilityAction.FIRE_SUN_SECONDARY);
        }
        while (BlizzardKeybinds.ULTIMATE.method_1436()) {
            send(AbilityAction.FIRE_SUN_ULTIMATE);
        }
    }

    private static void handlePressesForWorldForge(class_310 client) {
        while (BlizzardKeybinds.PRIMARY.method_1436()) {
            send(AbilityAction.FIRE_WORLD_FORGE_PRIMARY);
        }
        while (BlizzardKeybinds.SECONDARY.method_1436()) {
            send(AbilityAction.FIRE_WORLD_FORGE_SECONDARY);
        }
        while (BlizzardKeybinds.ULTIMATE.method_1436()) {
            send(AbilityAction.FIRE_WORLD_FORGE_ULTIMATE);
        }
    }

    private static void handlePressesForCrown(class_310 client) {
        while (BlizzardKeybinds.PRIMARY.method_1436()) {
            send(AbilityAction.FIRE_CROWN_PRIMARY);
        }
        while (BlizzardKeybinds.SECONDARY.method_1436()) {
            send(AbilityAction.FIRE_CROWN_SECONDARY);
        }
        while (BlizzardKeybinds.ULTIMATE.method_1436()) {
            send(AbilityAction.FIRE_CROWN_ULTIMATE);
        }
        // Unlike the other held items, this one drains PASSIVE once per press, and it does so
        // whatever the head slot holds.
        while (BlizzardKeybinds.PASSIVE.method_1436()) {
            send(AbilityAction.CROWN_SURGE);
        }
    }

    /**
     * Used only when an elemental crown is worn; one CROWN_SURGE for each PASSIVE press.
     */
    private static void handlePressesForElementalCrown() {
        while (BlizzardKeybinds.PASSIVE.method_1436()) {
            send(AbilityAction.CROWN_SURGE);
        }
    }
}
