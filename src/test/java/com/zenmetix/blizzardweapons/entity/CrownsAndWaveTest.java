/*
 * Checks what crowns in the head slot do and the trident's water wave. The water crown gives the
 * wearer effects and particles and sends FIRE_CROWN_AURA visuals to nearby players but not to
 * distant ones. The fire crown spawns a single FlameServant, which stays while any crown is worn
 * and is removed once the head slot is empty. The wave test fires the trident's primary ability,
 * follows which mobs the wave hits and how they are pushed, and checks when the wave is removed on
 * both server and client.
 */
package com.zenmetix.blizzardweapons.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.zenmetix.blizzardweapons.client.BlizzardKeybinds;
import com.zenmetix.blizzardweapons.config.ModConfig;
import com.zenmetix.blizzardweapons.network.payload.AbilityVisualS2CPayload;
import com.zenmetix.blizzardweapons.registry.BlizzardItems;
import com.mojang.authlib.GameProfile;
import host.Game;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class CrownsAndWaveTest {
	/**
	 * Adds another player on the x axis at distance x from the wearer at the origin.
	 */
	static class_3222 player(Game g, String name, double x) {
		class_3222 p = new class_3222(g.world, new GameProfile(UUID.randomUUID(), name));
		p.method_5814(x, 0, 0);
		g.world.method_8649(p);
		return p;
	}

	/**
	 * Intensities of the FIRE_CROWN_AURA visuals sent to the named player, in send order.
	 */
	static List<Float> auras(String to) {
		return ServerPlayNetworking.S2C_LOG.stream()
				.filter(l -> l.player().equals(to) && l.payload() instanceof AbilityVisualS2CPayload v && v.actionId().equals("FIRE_CROWN_AURA"))
				.map(l -> ((AbilityVisualS2CPayload) l.payload()).intensity()).toList();
	}

	@Test
	void crownPassives() {
		Game g = Game.start();
		player(g, "Near", 10);
		player(g, "Far", 49);
		g.equip(class_1304.field_6169, new class_1799(BlizzardItems.WATER_CROWN));
		ServerPlayNetworking.S2C_LOG.clear();
		g.world.particles.clear();
		g.tick(5);
		class_1293 breath = g.player.effects().get(class_1294.field_5923);
		assertEquals(40, breath.duration());
		assertTrue(breath.ambient());
		assertEquals(1, g.player.effects().get(class_1294.field_5900).amplifier());
		assertEquals(40, g.player.effects().get(class_1294.field_5927).duration());
		// Five ticks produce 70 particles of this type.
		assertEquals(70, g.world.particles.stream().filter(p -> p.type() == class_2398.field_11247).count());
		// Near, at distance 10, gets one aura of 0.4 per tick; Far, at 49, and the wearer get
		// none.
		assertEquals(List.of(0.4f, 0.4f, 0.4f, 0.4f, 0.4f), auras("Near"));
		assertEquals(List.of(), auras("Far"));
		assertEquals(List.of(), auras("Player"));

		ServerPlayNetworking.S2C_LOG.clear();
		g.equip(class_1304.field_6169, new class_1799(BlizzardItems.FIRE_CROWN));
		g.tick(2);
		// The servant's first pulse (0.5, within 96) reaches both; the crown aura only Near.
		assertEquals(List.of(0.5f), auras("Far"));
		assertEquals(List.of(0.5f, 0.5f, 0.5f), auras("Near"));
		assertEquals(0, g.player.effects().get(class_1294.field_5910).amplifier());
		List<class_1297> servants = g.world.entities().stream().filter(e -> e instanceof FlameServant).toList();
		assertEquals(1, servants.size());
		g.equip(class_1304.field_6169, new class_1799(BlizzardItems.ICE_CROWN));
		g.tick();
		// Swapping to the ice crown keeps the servant alive, and emptying the head slot removes
		// it.
		assertTrue(servants.get(0).method_5805());
		g.equip(class_1304.field_6169, class_1799.field_8037);
		g.tick();
		assertFalse(servants.get(0).method_5805());
		assertTrue(g.world.entities().stream().noneMatch(e -> e instanceof FlameServant));
	}

	@Test
	void waterWave() {
		Game g = Game.start();
		// Resets the shared config to the defaults so that values changed by other tests do not
		// alter the wave.
		ModConfig.get().copyInto(ModConfig.defaults());
		// Releases each ability key and drains its queued presses, because method_1436 stays true
		// until they are used up; afterwards only the PRIMARY press below is seen.
		for (class_304 k : List.of(BlizzardKeybinds.PRIMARY, BlizzardKeybinds.SECONDARY, BlizzardKeybinds.ULTIMATE, BlizzardKeybinds.PASSIVE)) {
			k.setDown(false);
			while (k.method_1436()) ;
		}
		g.equip(class_1304.field_6173, new class_1799(BlizzardItems.OCEAN_SOVEREIGN_TRIDENT));
		class_1314 inner = class_1299.MOB.create(g.world), outer = class_1299.MOB.create(g.world);
		inner.method_5814(0, 0, 4);
		outer.method_5814(10, 0, 2);
		g.world.method_8649(inner);
		g.world.method_8649(outer);
		BlizzardKeybinds.PRIMARY.press();
		g.tick();
		WaterWave wave = (WaterWave) g.world.entities().stream().filter(e -> e instanceof WaterWave).findFirst().orElseThrow();
		// The wave starts 2 blocks ahead of the player, at (0, 0, 2), and does not move.
		assertEquals(new class_243(0, 0, 2), wave.method_73189());
		// inner is 2 from the centre and is hit on the first tick: health drops from 20 to 8, and
		// it is pushed away from the centre along z with 0.4 of lift.
		assertEquals(8, inner.method_6032());
		assertEquals(new class_243(0, 0.4, 1.6), inner.method_18798());
		assertEquals(class_243.field_1353, wave.method_18798());
		g.tick(34);
		// outer is 10 from the centre and stays unhit through the first 35 ticks; it is hit on
		// tick 36 and pushed outward along x.
		assertEquals(20, outer.method_6032());
		g.tick();
		assertEquals(8, outer.method_6032());
		assertEquals(new class_243(1.6, 0.4, 0), outer.method_18798());
		// The client copy's ring at radius 6 around (0, 0, 2): its first point of each particle.
		assertEquals(List.of("field_11202 0.5", "field_11247 0.3"), g.client.field_1687.particles.stream()
				.filter(p -> p.x() == 6 && p.z() == 2).map(p -> p.type().name() + " " + p.y()).toList());
		assertFalse(inner.method_5805());
		g.tick(33);
		assertTrue(wave.method_5805());
		// The wave does not hurt its owner.
		assertEquals(20, g.player.method_6032());
		// Ticks so far: 1 + 34 + 1 + 33 + 1 = 70. The wave is still alive after 69 and gone after
		// 70, on the server and in the client world alike.
		g.tick();
		assertFalse(g.world.entities().contains(wave));
		assertTrue(g.client.field_1687.entities().stream().noneMatch(e -> e instanceof WaterWave));
	}
}
