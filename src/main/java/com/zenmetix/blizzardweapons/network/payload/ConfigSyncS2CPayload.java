/*
 * Ships the whole ModConfig to a client as one JSON string. of serializes it with toJson, and
 * resolve parses it back with fromJson on the receiving side. Every config field travels in this
 * single payload, so adding a field needs no new codec, only support in toJson and fromJson.
 */
package com.zenmetix.blizzardweapons.network.payload;

import com.zenmetix.blizzardweapons.BlizzardWeapons;
import com.zenmetix.blizzardweapons.config.ModConfig;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server -> Client payload: the full ModConfig as JSON.
 */
public record ConfigSyncS2CPayload(String json) implements class_8710 {
	public static final class_8710.class_9154<ConfigSyncS2CPayload> TYPE =
		new class_8710.class_9154<>(BlizzardWeapons.id("config_sync"));

	public static final class_9139<class_9129, ConfigSyncS2CPayload> CODEC =
		class_9139.method_56434(class_9135.field_48554, ConfigSyncS2CPayload::json, ConfigSyncS2CPayload::new);

	public static ConfigSyncS2CPayload of(ModConfig config) {
		return new ConfigSyncS2CPayload(config.toJson());
	}

	public ModConfig resolve() {
		return ModConfig.fromJson(this.json);
	}

	@Override
	public class_8710.class_9154<ConfigSyncS2CPayload> method_56479() {
		return TYPE;
	}
}
