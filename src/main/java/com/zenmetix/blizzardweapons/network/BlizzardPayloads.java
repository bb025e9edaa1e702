/*
 * Registers the codec for each of the three Blizzard payload types with Fabric's payload registry.
 * Ability requests travel client to server; ability visuals and config sync travel server to
 * client. The senders and receivers elsewhere match on the TYPE ids registered here.
 */
package com.zenmetix.blizzardweapons.network;

import com.zenmetix.blizzardweapons.network.payload.AbilityUseC2SPayload;
import com.zenmetix.blizzardweapons.network.payload.AbilityVisualS2CPayload;
import com.zenmetix.blizzardweapons.network.payload.ConfigSyncS2CPayload;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Central registration for Blizzard Weapons payload types.
 */
public final class BlizzardPayloads {
	private BlizzardPayloads() {
	}

	public static void register() {
		PayloadTypeRegistry.playC2S().register(AbilityUseC2SPayload.TYPE, AbilityUseC2SPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(AbilityVisualS2CPayload.TYPE, AbilityVisualS2CPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(ConfigSyncS2CPayload.TYPE, ConfigSyncS2CPayload.CODEC);
	}
}
