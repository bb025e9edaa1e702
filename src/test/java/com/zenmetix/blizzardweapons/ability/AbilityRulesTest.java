/*
 * Checks the server rules for ability requests sent from the client. A slot's cooldown blocks
 * repeats until enough ticks pass, and its length scales with cooldownScale. A request for an
 * action the held item lacks, or an unknown id, changes nothing. Each use sends the payload, runs
 * one tick and reads the mob's method_6032 value, which starts at 20.
 */
package com.zenmetix.blizzardweapons.ability;

import static org.junit.jupiter.api.Assertions.*;

import com.zenmetix.blizzardweapons.config.ModConfig;
import com.zenmetix.blizzardweapons.content.AbilityAction;
import com.zenmetix.blizzardweapons.network.payload.AbilityUseC2SPayload;
import com.zenmetix.blizzardweapons.registry.BlizzardItems;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AbilityRulesTest {
	private host.Game g;
	private class_1314 mob;

	@AfterEach
	void restore() {
		// Undoes the 0.5 scale set in the cooldown test so later tests see 1.0.
		ModConfig.get().cooldownScale = 1.0f;
	}

	private void start() {
		g = host.Game.start();
		mob = class_1299.MOB.create(g.world);
		mob.method_5814(3, 0, 0);
		g.world.method_8649(mob);
	}

	/**
	 * One tick carries the payload to the server and applies the ability, so the returned value
	 * reflects this use alone.
	 */
	private float use(AbilityAction action) {
		ClientPlayNetworking.send(AbilityUseC2SPayload.of(action));
		g.tick();
		return mob.method_6032();
	}

	@Test
	void slotCooldownBlocksRepeatsUntilItsTicksPass() {
		start();
		g.equip(class_1304.field_6173, new class_1799(BlizzardItems.ICE_SABER));
		assertEquals(14f, use(AbilityAction.ICE_ABSOLUTE_ZERO));
		assertEquals(4, mob.effects().get(net.minecraft.class_1294.field_5909).amplifier());
		// After the first hit (20 to 14), the 48 ticks plus the ticks inside each use are still
		// within the cooldown, so the second use leaves 14. One tick later the third use lands and
		// gives 8.
		g.tick(48);
		assertEquals(14f, use(AbilityAction.ICE_ABSOLUTE_ZERO));
		assertEquals(8f, use(AbilityAction.ICE_ABSOLUTE_ZERO));

		start();
		// With cooldownScale 0.5 the wait roughly halves: 23 ticks still block, but the tick after
		// them does not.
		ModConfig.get().cooldownScale = 0.5f;
		g.equip(class_1304.field_6173, new class_1799(BlizzardItems.ICE_SABER));
		assertEquals(14f, use(AbilityAction.ICE_ABSOLUTE_ZERO));
		g.tick(23);
		assertEquals(14f, use(AbilityAction.ICE_ABSOLUTE_ZERO));
		assertEquals(8f, use(AbilityAction.ICE_ABSOLUTE_ZERO));
	}

	@Test
	void wrongItemAndMalformedIdDoNothing() {
		start();
		g.equip(class_1304.field_6173, new class_1799(BlizzardItems.WIND_MACE));
		assertEquals(20f, use(AbilityAction.ICE_ABSOLUTE_ZERO));
		ClientPlayNetworking.send(new AbilityUseC2SPayload("NOT_AN_ACTION"));
		assertDoesNotThrow(() -> g.tick());
		assertEquals(20f, mob.method_6032());
		g.equip(class_1304.field_6173, new class_1799(BlizzardItems.ICE_SABER));
		// The rejected requests did not start a cooldown, since the first valid use after them
		// lands at once.
		assertEquals(14f, use(AbilityAction.ICE_ABSOLUTE_ZERO));
	}
}
