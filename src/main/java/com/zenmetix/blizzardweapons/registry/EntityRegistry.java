/*
 * Registers the two entity types that FlameServant and WaterWave define as their own static
 * fields, each under an id built from a fixed path. Reading those fields while this class
 * initializes also initializes the two entity classes. The aliases let other code reach both types
 * through this class.
 */
package com.zenmetix.blizzardweapons.registry;

import com.zenmetix.blizzardweapons.BlizzardWeapons;
import com.zenmetix.blizzardweapons.entity.FlameServant;
import com.zenmetix.blizzardweapons.entity.WaterWave;

import net.minecraft.class_1299;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

/**
 * Registers the mod's entity types.
 */
public final class EntityRegistry {
	private EntityRegistry() {
	}

	public static final class_1299<FlameServant> FLAME_SERVANT = FlameServant.FLAME_SERVANT;
	public static final class_1299<WaterWave> WATER_WAVE = WaterWave.WATER_WAVE;

	public static void register() {
		class_2378.method_10230(
			class_7923.field_41177,
			BlizzardWeapons.id("flame_servant"),
			FLAME_SERVANT
		);
		class_2378.method_10230(
			class_7923.field_41177,
			BlizzardWeapons.id("water_wave"),
			WATER_WAVE
		);
	}
}
