/*
 * Tests the Fire Crown's FlameServant over its whole life. Wearing the crown spawns the servant;
 * from then on it circles the wearer and gives effects to the wearer and to an ally nearby. It
 * also plays a sound, emits particles, stops the rain and changes blocks around the wearer. Every
 * 100 ticks it sends aura pulses to players in range. The servant does not take damage, and it is
 * removed when the wearer's health reaches zero or the wearer is removed, after which a new one
 * appears in the first case.
 */
package com.zenmetix.blizzardweapons.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.zenmetix.blizzardweapons.network.payload.AbilityVisualS2CPayload;
import com.zenmetix.blizzardweapons.registry.BlizzardItems;
import host.Game;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class FlameServantTest {
	Game g;

	class_3222 player(String name, double x, double z) {
		class_3222 p = new class_3222(g.world, new GameProfile(UUID.randomUUID(), name));
		p.method_5814(x, 0, z);
		g.world.method_8649(p);
		return p;
	}

	/**
	 * Lists every FlameServant now in the world, in the world's entity order.
	 */
	List<FlameServant> servants() { return g.world.entities().stream().filter(e -> e instanceof FlameServant).map(e -> (FlameServant) e).toList(); }

	/**
	 * Counts the pulses sent to a player, that is, aura visuals of intensity 0.5 centred on x = z
	 * = 0.
	 */
	long pulses(String name) {
		return ServerPlayNetworking.S2C_LOG.stream().filter(l -> l.player().equals(name) && l.payload() instanceof AbilityVisualS2CPayload v
				&& v.actionId().equals("FIRE_CROWN_AURA") && v.intensity() == 0.5f && v.x() == 0 && v.z() == 0).count();
	}

	static String eff(class_1309 e, class_1294.class_1291 t) {
		class_1293 i = e.effects().get(t);
		// Formats an effect as "amplifier/duration", or gives null if the entity lacks that
		// effect.
		return i == null ? null : i.amplifier() + "/" + i.duration();
	}

	@Test
	void fireCrownServant() {
		g = Game.start();
		g.tick(); // a bare head drops any servant a previous test left for this player's UUID
		// ally is 3 away, mid 60 and far 100, all measured from the origin.
		class_3222 ally = player("Ally", 3, 0), mid = player("Mid", 60, 0), far = player("Far", 0, 100);
		g.world.setRaining(true);
		// Two stacked blocks at (3, 2, -3) and (3, 3, -3); the checks show the lower one is
		// changed and the upper one is kept.
		g.world.method_8501(new class_2338(3, 2, -3), class_2246.field_10340.method_9564());
		g.world.method_8501(new class_2338(3, 3, -3), class_2246.field_10340.method_9564());
		g.equip(class_1304.field_6169, new class_1799(BlizzardItems.FIRE_CROWN));
		g.tick();
		assertEquals(1, servants().size());
		FlameServant s = servants().get(0);
		g.world.sounds.clear();
		g.world.particles.clear();
		ServerPlayNetworking.S2C_LOG.clear();
		g.tick();
		assertEquals(List.of(s), servants());
		double a = Math.toRadians(6);
		// After its second tick the servant sits 2.2 from the wearer at an angle of 6 degrees, at
		// a height of 1.6 + sin(0.08) * 0.4.
		assertEquals(0, new class_243(Math.cos(a) * 2.2, 1.6 + Math.sin(0.08) * 0.4, Math.sin(a) * 2.2).method_1022(s.method_73189()), 1e-9);
		assertEquals(List.of("1/40", "1/40", "0/40", "0/40", "1/40", "1/40", "0/40", "0/40", "0/40"), List.of(class_1294.field_5918, class_1294.field_5924, class_1294.field_5922,
				class_1294.field_5925, class_1294.field_5926, class_1294.field_5917, class_1294.field_5900, class_1294.field_5927, class_1294.field_5923).stream().map(t -> eff(g.player, t)).toList());
		// ally, at distance 3, gets two effects for 30 ticks, while mid, at 60, gets none.
		assertEquals(List.of("0/30", "0/30"), List.of(eff(ally, class_1294.field_5924), eff(ally, class_1294.field_5918)));
		assertNull(eff(mid, class_1294.field_5924));
		assertEquals(List.of(new class_1937.Sound(null, s.method_23317(), s.method_23318(), s.method_23321(), class_3417.field_15013, class_3419.field_15248, 0.6f, 1.4f)), g.world.sounds);
		assertTrue(g.world.particles.stream().anyMatch(p -> p.type() == class_2398.field_28479 && p.count() == 12 && p.y() == 1));
		assertTrue(g.world.particles.stream().anyMatch(p -> p.type() == class_2398.field_11240 && p.count() == 24 && p.x() == s.method_23317()));
		assertFalse(g.world.method_8419());
		// 49 changes cover the 7 by 7 square from -3 to 3 at y -1, checked at (-3, -1, 3) but not
		// at (4, -1, 0), plus 1 for the lower placed block.
		assertEquals(49 + 1, g.world.blockChanges.stream().filter(e -> e.getValue().method_27852(class_2246.field_10360)).count());
		assertTrue(g.world.method_8320(new class_2338(-3, -1, 3)).method_27852(class_2246.field_10360) && g.world.method_8320(new class_2338(3, 2, -3)).method_27852(class_2246.field_10360)
				&& g.world.method_8320(new class_2338(3, 3, -3)).method_27852(class_2246.field_10340) && g.world.method_8320(new class_2338(4, -1, 0)).method_27852(class_2246.field_10340));
		// The pulse reaches the wearer and mid at 60 but not far at 100.
		assertEquals(List.of(1L, 1L, 0L), List.of(pulses("Player"), pulses("Mid"), pulses("Far")));
		ServerPlayNetworking.S2C_LOG.clear();
		// The next pulse comes exactly 100 ticks after the last: none after 99 ticks, one after
		// 100.
		g.tick(99);
		assertEquals(0, pulses("Player"));
		g.tick();
		assertEquals(1, pulses("Player"));
		// A hit of 100 is refused, and the servant stays alive at health 1.0.
		assertFalse(s.method_64397(g.world, g.world.method_48963().generic(), 100));
		assertTrue(s.method_5805());
		assertEquals(1.0f, s.method_6032());
		g.player.method_6033(0);
		g.tick();
		assertTrue(s.isRemoved());
		// Setting the wearer's health to 0 removes the first servant, and a new one takes its
		// place.
		FlameServant next = servants().get(0);
		g.player.method_31472();
		g.tick();
		assertTrue(next.isRemoved());
		assertEquals(List.of(), servants());
	}
}
