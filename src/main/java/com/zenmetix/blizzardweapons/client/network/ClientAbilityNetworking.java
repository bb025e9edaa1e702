/*
 * Registers two client receivers, and each one runs its work through the client's execute. A
 * visual payload is resolved and passed to ClientAbilityEffects.trigger with its position and
 * intensity. A config payload is resolved and passed to copyInto on the ModConfig.get() instance.
 */
package com.zenmetix.blizzardweapons.client.network;

import com.zenmetix.blizzardweapons.client.effects.ClientAbilityEffects;
import com.zenmetix.blizzardweapons.config.ModConfig;
import com.zenmetix.blizzardweapons.network.payload.AbilityVisualS2CPayload;
import com.zenmetix.blizzardweapons.network.payload.ConfigSyncS2CPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_243;

@Environment(EnvType.CLIENT)
public final class ClientAbilityNetworking {
    private ClientAbilityNetworking() {
    }

    public static void registerReceivers() {
        ClientPlayNetworking.registerGlobalReceiver(AbilityVisualS2CPayload.TYPE, (payload, context) -> {
            context.client().execute(() -> {
                // An IllegalArgumentException from resolve or trigger drops that one effect
                // without any error, so a bad visual payload does not stop later ones.
                try {
                    ClientAbilityEffects.trigger(payload.resolve(), new class_243(payload.x(), payload.y(), payload.z()), payload.intensity());
                } catch (IllegalArgumentException ignored) {
                }
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(ConfigSyncS2CPayload.TYPE, (payload, context) -> {
            context.client().execute(() -> {
                var config = payload.resolve();
                // A null result from resolve is ignored, and copyInto is not called.
                if (config != null) {
                    ModConfig.get().copyInto(config);
                }
            });
        });
    }
}
