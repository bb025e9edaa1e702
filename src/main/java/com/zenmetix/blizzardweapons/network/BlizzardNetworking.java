/*
 * Sets up the server side of the mod's networking. registerServerReceivers installs the crown
 * passives, a per-tick cooldown pass, the ability-request receiver and a config push on join.
 * syncConfigToAll re-sends the config to everyone online. Every send builds its payload from
 * ModConfig.get() at that moment, so clients get whatever the config holds then.
 */
package com.zenmetix.blizzardweapons.network;

import com.zenmetix.blizzardweapons.ability.ServerAbilityExecutor;
import com.zenmetix.blizzardweapons.ability.ServerCrownPassives;
import com.zenmetix.blizzardweapons.config.ModConfig;
import com.zenmetix.blizzardweapons.network.payload.AbilityUseC2SPayload;
import com.zenmetix.blizzardweapons.network.payload.ConfigSyncS2CPayload;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side networking registration: cooldown ticking, ability requests and config sync.
 */
public final class BlizzardNetworking {
	private BlizzardNetworking() {
	}

	public static void registerServerReceivers() {
		ServerCrownPassives.register();

		// Runs after every server tick and calls tickCooldowns once for each player of each level.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			for (class_3218 level : server.method_3738()) {
				for (class_3222 player : level.method_18456()) {
					ServerAbilityExecutor.tickCooldowns(player);
				}
			}
		});

		// The request is handed to the server's executor before anything acts on it. resolve()
		// turns the client's string back into an AbilityAction.
		ServerPlayNetworking.registerGlobalReceiver(AbilityUseC2SPayload.TYPE, (payload, context) ->
			context.server().execute(() -> {
				// valueOf throws IllegalArgumentException for a name with no AbilityAction
				// constant, and that request is dropped silently. The catch also swallows the same
				// exception if execute itself throws it.
				try {
					ServerAbilityExecutor.execute(context.player(), payload.resolve());
				} catch (IllegalArgumentException ignored) {
					// Malformed action id from client.
				}
			})
		);

		// Each joining player receives the config as it stands at join time.
		ServerPlayConnectionEvents.JOIN.register((packetListener, sender, server) ->
			ServerPlayNetworking.send(packetListener.method_32311(), ConfigSyncS2CPayload.of(ModConfig.get()))
		);
	}

	/**
	 * The config is serialized again for each player, not once for all of them. A null server does
	 * nothing.
	 */
	public static void syncConfigToAll(MinecraftServer server) {
		if (server == null) {
			return;
		}

		for (class_3218 level : server.method_3738()) {
			for (class_3222 player : level.method_18456()) {
				ServerPlayNetworking.send(player, ConfigSyncS2CPayload.of(ModConfig.get()));
			}
		}
	}
}
