/*
 * Defines and registers one creative tab that lists every Blizzard item. Its entries come from
 * BlizzardItems.allItems(), so any item stored through BlizzardItems' private register(path, item)
 * appears here, in the map's insertion order, with no extra code.
 */
package com.zenmetix.blizzardweapons.registry;

import com.zenmetix.blizzardweapons.BlizzardWeapons;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class BlizzardItemGroups {
	/**
	 * The key under which register() enters the tab, built from field_44688 and the mod id.
	 */
	public static final class_5321<class_1761> KEY = class_5321.method_29179(
		class_7924.field_44688,
		BlizzardWeapons.id("blizzard_weapons")
	);

	/**
	 * The icon and entries lambdas read BlizzardItems only when they are invoked, not while this
	 * field is being built.
	 */
	public static final class_1761 BLIZZARD_WEAPONS = FabricItemGroup.builder()
		.method_47321(class_2561.method_43471("itemGroup.blizzard-weapons.blizzard_weapons"))
		.method_47320(() -> new class_1799(BlizzardItems.ICE_SABER))
		.method_47317((context, entries) -> {
			for (class_1792 item : BlizzardItems.allItems()) {
				entries.method_45421(item);
			}
		})
		.method_47324();

	private BlizzardItemGroups() {
	}

	public static void register() {
		class_2378.method_39197(class_7923.field_44687, KEY, BLIZZARD_WEAPONS);
	}
}
