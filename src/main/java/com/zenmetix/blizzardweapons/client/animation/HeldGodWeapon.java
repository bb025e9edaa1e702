package com.zenmetix.blizzardweapons.client.animation;

import com.zenmetix.blizzardweapons.content.GodAspect;
import com.zenmetix.blizzardweapons.item.FireRelicItem;
import com.zenmetix.blizzardweapons.item.GodWeaponItem;
import com.zenmetix.blizzardweapons.registry.BlizzardItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

/**
 * Resolves the {@link GodAspect} of a god weapon currently held by a player. A player may hold a
 * {@link GodWeaponItem}, a {@code FireRelicItem}, or one of the standalone god items.
 */
@Environment(EnvType.CLIENT)
public final class HeldGodWeapon {
	private HeldGodWeapon() {
	}

	/**
	 * Returns the aspect of the god weapon the player holds in their main hand, or {@code null} when it is not a god weapon.
	 */
	public static GodAspect resolve(class_1657 player) {
		if (player == null) {
			return null;
		}

		// Only the main hand is checked, so a god weapon held in the off hand gets no pose and no
		// aura.
		class_1799 held = player.method_6047();
		if (held.method_7960()) {
			return null;
		}

		class_1792 item = held.method_7909();

		// The item-class checks come before the item-identity checks, so any GodWeaponItem or
		// FireRelicItem takes its aspect from the item itself even if it is also listed below.
		if (item instanceof GodWeaponItem weapon) {
			return weapon.profile().aspect();
		}

		if (item instanceof FireRelicItem relic) {
			return relic.getAspect();
		}

		if (held.method_31574(BlizzardItems.ICE_SABER)) {
			return GodAspect.ICE;
		}

		if (held.method_31574(BlizzardItems.WIND_MACE)) {
			return GodAspect.WIND;
		}

		if (held.method_31574(BlizzardItems.OCEAN_SOVEREIGN_TRIDENT)) {
			return GodAspect.WATER;
		}

		// Every one of these standalone items counts as FIRE. A new fire item gets no pose until
		// it is added to this list.
		if (
			held.method_31574(BlizzardItems.HEART_OF_IGNIVAR)
				|| held.method_31574(BlizzardItems.INFERNO_GAUNTLETS)
				|| held.method_31574(BlizzardItems.PHOENIX_ENGINE)
				|| held.method_31574(BlizzardItems.SUN_FRAGMENT)
				|| held.method_31574(BlizzardItems.WORLD_FORGE)
				|| held.method_31574(BlizzardItems.CROWN_OF_THE_FIRST_FLAME)
		) {
			return GodAspect.FIRE;
		}

		// Null means the player model keeps its vanilla pose and no aura is spawned.
		return null;
	}
}
