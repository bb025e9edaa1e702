/*
 * Builds every Blizzard item once, during class initialization, and collects each in a path-keyed
 * map so register() can later add them to the item registry. Each static field calls the private
 * register(path, item), which stores the item and returns it, so the fields and the map hold the
 * same instances. props(path) gives each item settings that already carry a registry key for that
 * path, matching the id register() uses. The same map feeds size() and allItems(), which the
 * creative tab reads.
 */
package com.zenmetix.blizzardweapons.registry;

import com.zenmetix.blizzardweapons.BlizzardWeapons;
import com.zenmetix.blizzardweapons.content.AbilityBinding;
import com.zenmetix.blizzardweapons.content.AbilitySlot;
import com.zenmetix.blizzardweapons.content.FireRelicProfile;
import com.zenmetix.blizzardweapons.content.GodAspect;
import com.zenmetix.blizzardweapons.content.GodWeaponProfile;
import com.zenmetix.blizzardweapons.item.FireRelicItem;
import com.zenmetix.blizzardweapons.item.GodCrownItem;
import com.zenmetix.blizzardweapons.item.GodSwordItem;
import com.zenmetix.blizzardweapons.item.GodTridentItem;
import com.zenmetix.blizzardweapons.item.SkybreakMaceItem;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_10192;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_3902;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9334;
import net.minecraft.class_9886;

public final class BlizzardItems {
	/**
	 * Must stay declared above the item fields. Static initializers run in source order, and each
	 * field's register(path, item) call puts into this map, which would still be null if it were
	 * declared later. LinkedHashMap keeps insertion order, so registration and the creative tab
	 * follow the field order below, starting with ICE_SABER.
	 */
	private static final Map<String, class_1792> ITEMS = new LinkedHashMap<>();

	/**
	 * The sword takes class_9886.field_52588 and the floats 7.0F and 1.6F ahead of its settings.
	 * Its profile pairs three ability names with three bindings by position: PRIMARY on H,
	 * SECONDARY on R, ULTIMATE on G. Unlike every later item, its settings add no method_57349
	 * component.
	 */
	public static final class_1792 ICE_SABER =
		register(
			"ice_saber",
			new GodSwordItem(
				class_9886.field_52588,
				7.0F,
				1.6F,
				props("ice_saber").method_7889(1),
				new GodWeaponProfile(
					GodAspect.ICE,
					"Ice Saber",
					List.of("Permafrost Strike", "Frozen Dash", "Absolute Zero"),
					List.of(
						new AbilityBinding("key.blizzard-weapons.primary", "H", AbilitySlot.PRIMARY),
						new AbilityBinding("key.blizzard-weapons.secondary", "R", AbilitySlot.SECONDARY),
						new AbilityBinding("key.blizzard-weapons.ultimate", "G", AbilitySlot.ULTIMATE)
					),
					"A saber that carves frost into the battlefield.",
					true
				)
			)
		);

	/**
	 * Uses the same binding layout as the saber (H, R, G for PRIMARY, SECONDARY, ULTIMATE). Its
	 * settings also attach the field_49630 component with class_3902.field_17274.
	 */
	public static final class_1792 WIND_MACE =
		register(
			"wind_mace",
			new SkybreakMaceItem(
				props("wind_mace")
					.method_7889(1)
					.method_57349(class_9334.field_49630, class_3902.field_17274),
				new GodWeaponProfile(
					GodAspect.WIND,
					"Skybreak Mace",
					List.of("Liftstream Burst", "Cyclone Step", "Tempest Ascent"),
					List.of(
						new AbilityBinding("key.blizzard-weapons.primary", "H", AbilitySlot.PRIMARY),
						new AbilityBinding("key.blizzard-weapons.secondary", "R", AbilitySlot.SECONDARY),
						new AbilityBinding("key.blizzard-weapons.ultimate", "G", AbilitySlot.ULTIMATE)
					),
					"A mace built to rewrite movement in midair.",
					true
				)
			)
		);

	/**
	 * The trident's third binding is a PASSIVE slot on Sneak instead of an ULTIMATE, and its
	 * SECONDARY is on L rather than R.
	 */
	public static final class_1792 OCEAN_SOVEREIGN_TRIDENT =
		register(
			"ocean_sovereign_trident",
			new GodTridentItem(
				props("ocean_sovereign_trident")
					.method_7889(1)
					.method_57349(class_9334.field_49630, class_3902.field_17274),
				new GodWeaponProfile(
					GodAspect.WATER,
					"Ocean Sovereign Trident",
					List.of("Tidal Surge", "Leviathan's Wrath", "Abyssal Blessing"),
					List.of(
						new AbilityBinding("key.blizzard-weapons.primary", "H", AbilitySlot.PRIMARY),
						new AbilityBinding("key.blizzard-weapons.secondary", "L", AbilitySlot.SECONDARY),
						new AbilityBinding("key.blizzard-weapons.passive", "Sneak", AbilitySlot.PASSIVE)
					),
					"A trident that carries the full authority of the sea.",
					true
				)
			)
		);

	/**
	 * All four crowns share one settings shape: the field_49630 component plus a field_54196
	 * component built by class_10192.method_64202 from class_1304.field_6169. They differ only in
	 * path, GodAspect and title.
	 */
	public static final class_1792 ICE_CROWN =
		register(
			"ice_crown",
			new GodCrownItem(
				props("ice_crown")
					.method_7889(1)
					.method_57349(class_9334.field_49630, class_3902.field_17274)
					.method_57349(class_9334.field_54196, class_10192.method_64202(class_1304.field_6169).method_64203()),
				GodAspect.ICE,
				"Crown of Eternal Winter"
			)
		);

	public static final class_1792 WIND_CROWN =
		register(
			"wind_crown",
			new GodCrownItem(
				props("wind_crown")
					.method_7889(1)
					.method_57349(class_9334.field_49630, class_3902.field_17274)
					.method_57349(class_9334.field_54196, class_10192.method_64202(class_1304.field_6169).method_64203()),
				GodAspect.WIND,
				"Crown of Tempest Skies"
			)
		);

	public static final class_1792 WATER_CROWN =
		register(
			"water_crown",
			new GodCrownItem(
				props("water_crown")
					.method_7889(1)
					.method_57349(class_9334.field_49630, class_3902.field_17274)
					.method_57349(class_9334.field_54196, class_10192.method_64202(class_1304.field_6169).method_64203()),
				GodAspect.WATER,
				"Crown of the Abyssal Tide"
			)
		);

	/**
	 * Among the crowns, only this one also calls method_24359, as every fire relic below does. Its
	 * title matches the CROWN_OF_THE_FIRST_FLAME relic, but the two are separate items under
	 * separate paths.
	 */
	public static final class_1792 FIRE_CROWN =
		register(
			"fire_crown",
			new GodCrownItem(
				props("fire_crown")
					.method_7889(1)
					.method_24359()
					.method_57349(class_9334.field_49630, class_3902.field_17274)
					.method_57349(class_9334.field_54196, class_10192.method_64202(class_1304.field_6169).method_64203()),
				GodAspect.FIRE,
				"Crown of the First Flame"
			)
		);

	/**
	 * Each of the six fire relics takes its data from the matching FireRelicProfile constant, with
	 * GodAspect.FIRE. Their settings are identical apart from the path.
	 */
	public static final class_1792 HEART_OF_IGNIVAR =
		register(
			"heart_of_ignivar",
			new FireRelicItem(
				FireRelicProfile.HEART_OF_IGNIVAR,
				GodAspect.FIRE,
				props("heart_of_ignivar")
					.method_7889(1)
					.method_24359()
					.method_57349(class_9334.field_49630, class_3902.field_17274)
			)
		);

	public static final class_1792 INFERNO_GAUNTLETS =
		register(
			"inferno_gauntlets",
			new FireRelicItem(
				FireRelicProfile.INFERNO_GAUNTLETS,
				GodAspect.FIRE,
				props("inferno_gauntlets")
					.method_7889(1)
					.method_24359()
					.method_57349(class_9334.field_49630, class_3902.field_17274)
			)
		);

	public static final class_1792 PHOENIX_ENGINE =
		register(
			"phoenix_engine",
			new FireRelicItem(
				FireRelicProfile.PHOENIX_ENGINE,
				GodAspect.FIRE,
				props("phoenix_engine")
					.method_7889(1)
					.method_24359()
					.method_57349(class_9334.field_49630, class_3902.field_17274)
			)
		);

	public static final class_1792 SUN_FRAGMENT =
		register(
			"sun_fragment",
			new FireRelicItem(
				FireRelicProfile.SUN_FRAGMENT,
				GodAspect.FIRE,
				props("sun_fragment")
					.method_7889(1)
					.method_24359()
					.method_57349(class_9334.field_49630, class_3902.field_17274)
			)
		);

	public static final class_1792 WORLD_FORGE =
		register(
			"world_forge",
			new FireRelicItem(
				FireRelicProfile.WORLD_FORGE,
				GodAspect.FIRE,
				props("world_forge")
					.method_7889(1)
					.method_24359()
					.method_57349(class_9334.field_49630, class_3902.field_17274)
			)
		);

	public static final class_1792 CROWN_OF_THE_FIRST_FLAME =
		register(
			"crown_of_the_first_flame",
			new FireRelicItem(
				FireRelicProfile.CROWN_OF_THE_FIRST_FLAME,
				GodAspect.FIRE,
				props("crown_of_the_first_flame")
					.method_7889(1)
					.method_24359()
					.method_57349(class_9334.field_49630, class_3902.field_17274)
			)
		);

	private BlizzardItems() {
	}

	/**
	 * Attaches the registry key to the settings when the item is built. It uses the same
	 * BlizzardWeapons.id(path) as register(), so an item's key and its registered id agree as long
	 * as both calls get the same path string.
	 */
	private static class_1792.class_1793 props(String path) {
		return new class_1792.class_1793().method_63686(
			class_5321.method_29179(
				class_7924.field_41197,
				BlizzardWeapons.id(path)
			)
		);
	}

	/**
	 * Registers each stored item, in insertion order, under the id built from its path. The items
	 * already exist once this class has initialized; this call only enters them into the registry.
	 */
	public static void register() {
		ITEMS.forEach(
			(path, item) -> class_2378.method_10230(class_7923.field_41178, BlizzardWeapons.id(path), item)
		);
	}

	/**
	 * Twelve once class initialization has finished, since each static field above adds one entry.
	 */
	public static int size() {
		return ITEMS.size();
	}

	/**
	 * Returns the map's live values view rather than a copy, in field order.
	 */
	public static Collection<class_1792> allItems() {
		return ITEMS.values();
	}

	// Records the item for later registration and returns it for the static field.
	private static class_1792 register(String path, class_1792 item) {
		// Keyed by path, so a second call with the same path would replace the first entry in the
		// map, and only the later item would be registered.
		ITEMS.put(path, item);
		return item;
	}
}
