/*
 * Tests how the mod's items appear and what they do. The creative tab lists every registered item
 * in BlizzardItems order, with its icon and title. Each item's tooltip has exact lines, and only
 * one FireRelicItem carries the boss line. Using the trident starts charging unless one more point
 * of damage would break the stack.
 */
package com.zenmetix.blizzardweapons.item;

import static org.junit.jupiter.api.Assertions.*;

import com.zenmetix.blizzardweapons.BlizzardWeapons;
import com.zenmetix.blizzardweapons.registry.BlizzardItems;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1269;
import net.minecraft.class_2561;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class ItemsTest {
	private static List<String> tip(class_1792 item) {
		// Builds a new stack of the item and returns its tooltip lines as plain strings.
		return new class_1799(item).tooltipLines().stream().map(class_2561::getString).toList();
	}

	@Test
	void creativeTabListsItemsInOrderWithIconAndTitle() {
		host.Game.start();
		class_1761 tab = class_7923.field_44687.get(BlizzardWeapons.id("blizzard_weapons"));
		List<class_1792> listed = tab.entries().stream().map(class_1799::method_7909).toList();
		// The tab lists the same items, in the same order, as BlizzardItems.allItems(): 13 of
		// them.
		assertEquals(new ArrayList<>(BlizzardItems.allItems()), listed);
		assertEquals(13, listed.size());
		assertSame(BlizzardItems.ICE_SABER, tab.icon().method_7909());
		assertEquals("Blizzard Weapons", tab.title().getString());
	}

	@Test
	void tooltips() {
		host.Game.start();
		assertEquals(List.of("Ice Saber", "A saber that carves frost into the battlefield.", "Abilities:",
				"- Permafrost Strike [H]", "- Frozen Dash [R]", "- Absolute Zero [G]"), tip(BlizzardItems.ICE_SABER));
		List<String> mace = tip(BlizzardItems.WIND_MACE);
		assertEquals(List.of("- Tempest Ascent [G]", "Smash Attack: strike after falling for heavy knockback."), mace.subList(5, 7));
		assertEquals(List.of("Ocean Sovereign Trident", "A trident that carries the full authority of the sea.",
				"Riptide works anywhere - no water or rain needed.", "Abilities:", "- Tidal Surge [H]",
				"- Leviathan's Wrath [L]", "- Abyssal Blessing [Sneak]"), tip(BlizzardItems.OCEAN_SOVEREIGN_TRIDENT));
		assertEquals(List.of("Crown of Tempest Skies", "Wear to invoke the wind god avatar state."), tip(BlizzardItems.WIND_CROWN));
		assertEquals(List.of("Crown of the First Flame", "Wear to invoke the fire god avatar state.",
				"Fire Crown: deadliest aura and battlefield pressure."), tip(BlizzardItems.FIRE_CROWN));
		assertEquals(List.of("Sun Fragment", "A mini-sun projectile that burns through armor.", "Abilities:",
				"  H: PRIMARY", "  R: SECONDARY", "  G: ULTIMATE", "Passives:", "  • Solar flare", "  • Daylight vision",
				"Visual Effect: fire_sun_visual"), tip(BlizzardItems.SUN_FRAGMENT));
		List<String> boss = tip(BlizzardItems.CROWN_OF_THE_FIRST_FLAME);
		assertEquals(List.of("Visual Effect: fire_crown_visual", "BOSS TIER ITEM"), boss.subList(boss.size() - 2, boss.size()));
		// Checks every FireRelicItem other than CROWN_OF_THE_FIRST_FLAME; none of them may show
		// the boss line.
		for (class_1792 relic : BlizzardItems.allItems()) {
			if (relic instanceof FireRelicItem && relic != BlizzardItems.CROWN_OF_THE_FIRST_FLAME) {
				assertFalse(tip(relic).contains("BOSS TIER ITEM"), relic.toString());
			}
		}
	}

	@Test
	void tridentUseStartsChargingUnlessAboutToBreak() {
		host.Game g = host.Game.start();
		class_1799 worn = new class_1799(BlizzardItems.OCEAN_SOVEREIGN_TRIDENT);
		worn.setMaxDamage(250);
		// With 249 of 250 damage taken, one more point would break the trident, so using it
		// returns field_5814 and leaves no active hand.
		worn.setDamage(249);
		g.equip(class_1304.field_6173, worn);
		assertSame(class_1269.field_5814, BlizzardItems.OCEAN_SOVEREIGN_TRIDENT.method_7836(g.world, g.player, class_1268.field_5808));
		assertNull(g.player.activeHand());
		// A new trident in slot field_6171, used with hand field_5810, returns field_21466 and
		// makes that hand active.
		g.equip(class_1304.field_6171, new class_1799(BlizzardItems.OCEAN_SOVEREIGN_TRIDENT));
		assertSame(class_1269.field_21466, BlizzardItems.OCEAN_SOVEREIGN_TRIDENT.method_7836(g.world, g.player, class_1268.field_5810));
		assertSame(class_1268.field_5810, g.player.activeHand());
	}
}
