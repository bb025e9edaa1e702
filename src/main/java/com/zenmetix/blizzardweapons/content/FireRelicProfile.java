/*
 * Describes fire relics as records holding a name, description, key bindings, passive-effect
 * labels, a boss-tier flag and a visual effect id. Six predefined constants are provided. Each
 * constant binds the primary slot to "H", the secondary to "R" and the ultimate to "G", with no
 * binding for the PASSIVE slot. Passives are kept instead as plain strings in passiveEffects. The
 * constants pass List.of lists, which cannot be modified, so the shared profiles cannot be altered
 * through their lists.
 */
package com.zenmetix.blizzardweapons.content;

import java.util.List;

/**
 * With no compact constructor, the lists given are stored as passed and nothing is validated, so
 * null or mutable lists from other callers would be kept as they are.
 */
public record FireRelicProfile(String name, String description, List<AbilityBinding> bindings,
							List<String> passiveEffects, boolean isBossTier, String visualEffectId) {
	/**
	 * The binding list is written out separately in every constant, so changing one relic's keys
	 * means editing only that relic's list.
	 */
	public static final FireRelicProfile HEART_OF_IGNIVAR = new FireRelicProfile(
		"Heart of Ignivar",
		"A floating core that channels raw solar energy and meteor rain.",
		List.of(new AbilityBinding("key.blizzard-weapons.primary", "H", AbilitySlot.PRIMARY), new AbilityBinding("key.blizzard-weapons.secondary", "R", AbilitySlot.SECONDARY), new AbilityBinding("key.blizzard-weapons.ultimate", "G", AbilitySlot.ULTIMATE)),
		List.of("Fire resistance", "Solar vision", "Meteor immunity"),
		false,
		"fire_ignivar_visual"
	);

	public static final FireRelicProfile INFERNO_GAUNTLETS = new FireRelicProfile(
		"Inferno Gauntlets",
		"Fire fists that unleash shockwaves and lava cracks.",
		List.of(new AbilityBinding("key.blizzard-weapons.primary", "H", AbilitySlot.PRIMARY), new AbilityBinding("key.blizzard-weapons.secondary", "R", AbilitySlot.SECONDARY), new AbilityBinding("key.blizzard-weapons.ultimate", "G", AbilitySlot.ULTIMATE)),
		List.of("Fire damage boost", "Lava walking"),
		false,
		"fire_gauntlets_visual"
	);

	public static final FireRelicProfile PHOENIX_ENGINE = new FireRelicProfile(
		"Phoenix Engine",
		"Flight and revival powered by eternal flames.",
		List.of(new AbilityBinding("key.blizzard-weapons.primary", "H", AbilitySlot.PRIMARY), new AbilityBinding("key.blizzard-weapons.secondary", "R", AbilitySlot.SECONDARY), new AbilityBinding("key.blizzard-weapons.ultimate", "G", AbilitySlot.ULTIMATE)),
		List.of("Flight", "Phoenix revival", "Fire immunity"),
		false,
		"fire_phoenix_visual"
	);

	public static final FireRelicProfile SUN_FRAGMENT = new FireRelicProfile(
		"Sun Fragment",
		"A mini-sun projectile that burns through armor.",
		List.of(new AbilityBinding("key.blizzard-weapons.primary", "H", AbilitySlot.PRIMARY), new AbilityBinding("key.blizzard-weapons.secondary", "R", AbilitySlot.SECONDARY), new AbilityBinding("key.blizzard-weapons.ultimate", "G", AbilitySlot.ULTIMATE)),
		List.of("Solar flare", "Daylight vision"),
		false,
		"fire_sun_visual"
	);

	public static final FireRelicProfile WORLD_FORGE = new FireRelicProfile(
		"Worldforge",
		"Creates fire minions and volcanic terrain.",
		List.of(new AbilityBinding("key.blizzard-weapons.primary", "H", AbilitySlot.PRIMARY), new AbilityBinding("key.blizzard-weapons.secondary", "R", AbilitySlot.SECONDARY), new AbilityBinding("key.blizzard-weapons.ultimate", "G", AbilitySlot.ULTIMATE)),
		List.of("Fire minions", "Volcanic terrain"),
		false,
		"fire_worldforge_visual"
	);

	/**
	 * This is the only constant with isBossTier set to true. Its passive entries are labels only
	 * and do not pull in data from the other relics.
	 */
	public static final FireRelicProfile CROWN_OF_THE_FIRST_FLAME = new FireRelicProfile(
		"Crown of the First Flame",
		"The ultimate relic that fuses all fire powers into a world-shattering weapon.",
		List.of(new AbilityBinding("key.blizzard-weapons.primary", "H", AbilitySlot.PRIMARY), new AbilityBinding("key.blizzard-weapons.secondary", "R", AbilitySlot.SECONDARY), new AbilityBinding("key.blizzard-weapons.ultimate", "G", AbilitySlot.ULTIMATE)),
		List.of("All fire relics combined", "World destruction"),
		true,
		"fire_crown_visual"
	);
}
