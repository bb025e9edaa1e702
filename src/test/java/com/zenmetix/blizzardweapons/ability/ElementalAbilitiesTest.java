/*
 * Drives each elemental weapon through its key binds on a fresh host and checks the server
 * results. These are damage to mobs that start at 20, effect amplifiers, set velocities, changed
 * blocks, ability_visual payloads and the particles the client then shows. start copies the
 * defaults into the config, releases every ability bind, drains its queued presses and clears the
 * S2C log, so each test sees only its own presses. press queues one key press and runs one tick,
 * which takes the request to the server and the visual back.
 */
package com.zenmetix.blizzardweapons.ability;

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

class ElementalAbilitiesTest {
	static Game start(class_1792 hand) {
		Game g = Game.start();
		ModConfig.get().copyInto(ModConfig.defaults());
		// method_1436 is looped until it returns false so presses left queued by earlier tests
		// cannot fire here.
		for (class_304 k : List.of(BlizzardKeybinds.PRIMARY, BlizzardKeybinds.SECONDARY, BlizzardKeybinds.ULTIMATE, BlizzardKeybinds.PASSIVE)) {
			k.setDown(false);
			while (k.method_1436()) ;
		}
		g.equip(class_1304.field_6173, hand == null ? class_1799.field_8037 : new class_1799(hand));
		ServerPlayNetworking.S2C_LOG.clear();
		return g;
	}

	static class_1314 mob(Game g, double x, double y, double z) {
		class_1314 m = class_1299.MOB.create(g.world);
		m.method_5814(x, y, z);
		g.world.method_8649(m);
		return m;
	}

	static void press(Game g, class_304 key) {
		key.press();
		g.tick();
	}

	static void assertEffect(class_1309 e, class_1294.class_1291 id, int amp) {
		assertEquals(amp, e.effects().get(id).amplifier(), id.name());
	}

	/** Actions of the ability_visual payloads sent to the named player. */
	static List<String> visuals(String player) {
		return ServerPlayNetworking.S2C_LOG.stream().filter(l -> l.player().equals(player) && l.payload() instanceof AbilityVisualS2CPayload)
				.map(l -> ((AbilityVisualS2CPayload) l.payload()).actionId()).toList();
	}

	/**
	 * Matches particles in the client world by type only, ignoring position and count.
	 */
	static boolean clientSaw(Game g, class_2394 particle) {
		return g.client.field_1687.particles.stream().anyMatch(p -> p.type() == particle);
	}

	@Test
	void iceSaber() {
		Game g = start(BlizzardItems.ICE_SABER);
		g.teleport(0, 1, 0);
		class_1314 onPath = mob(g, 0, 0, 2), struck = mob(g, 5, 0, 0), far = mob(g, 0, 0, -12);
		// The frozen dash starts from (0,1,0). onPath at (0,0,2) lies 1 down and 2 ahead, a
		// distance of √5, so a push of 0.8 along that line gives z = 1.6/√5. Its y is set to 0.3
		// instead of following the line. The dash also lays field_10225 on each of the seven
		// blocks at z 1 to 7.
		press(g, BlizzardKeybinds.SECONDARY);
		assertEquals(11, onPath.method_6032());
		assertEffect(onPath, class_1294.field_5909, 3);
		assertEquals(new class_243(0, 0.3, 1.6 / Math.sqrt(5)), onPath.method_18798());
		assertEquals(new class_243(0, 0.35, 2.2), g.player.method_18798());
		assertTrue(g.player.field_6037);
		for (int z = 1; z <= 7; z++) assertSame(class_2246.field_10225, g.world.method_8320(new class_2338(0, 0, z)).block());

		// Yaw -90 aims the strike at struck on the +x side. onPath stays at 11, so the strike only
		// reaches what lies ahead.
		g.look(-90, 0);
		g.tick(30);
		press(g, BlizzardKeybinds.PRIMARY);
		assertEquals(8, struck.method_6032());
		assertEffect(struck, class_1294.field_5909, 4);
		assertEffect(struck, class_1294.field_5901, 2);
		assertEquals(0.2, struck.method_18798().field_1351, 1e-9);
		assertSame(class_2246.field_10110, g.world.method_8320(new class_2338(3, 0, 0)).block());
		assertEquals(11, onPath.method_6032());

		// Water is placed here so the ultimate's block change can be checked: it becomes
		// field_10295.
		g.world.method_8501(new class_2338(2, 0, -2), class_2246.field_10382.method_9564());
		press(g, BlizzardKeybinds.ULTIMATE);
		// The ultimate takes 6 from both struck (√26 ≈ 5.1 away) and onPath (√5 away) but spares
		// far (about 12.04 away). Its radius therefore lies between those distances.
		assertEquals(2, struck.method_6032());
		assertEquals(5, onPath.method_6032());
		assertEffect(onPath, class_1294.field_5911, 1);
		assertEffect(onPath, class_1294.field_5901, 2);
		assertEquals(20, far.method_6032());
		assertSame(class_2246.field_10295, g.world.method_8320(new class_2338(2, 0, -2)).block());
		assertEquals(List.of("ICE_FROZEN_DASH", "ICE_PERMAFROST_STRIKE", "ICE_ABSOLUTE_ZERO"), visuals("Player"));
		assertTrue(clientSaw(g, class_2398.field_28013));
	}

	@Test
	void windMace() {
		Game g = start(BlizzardItems.WIND_MACE);
		class_1314 m = mob(g, 3, 0, 0);
		// The mob on the +x side is pushed away by the primary (x 1, y 1.4). The secondary then
		// pulls it back toward the player (x -1.1) while dashing the player along +z.
		press(g, BlizzardKeybinds.PRIMARY);
		assertEquals(12, m.method_6032());
		assertEquals(new class_243(1, 1.4, 0), m.method_18798());
		assertEffect(m, class_1294.field_5902, 1);
		press(g, BlizzardKeybinds.SECONDARY);
		assertEquals(5, m.method_6032());
		assertEquals(new class_243(-1.1, 0.8, 0), m.method_18798());
		assertEquals(new class_243(0, 0.5, 1.7), g.player.method_18798());
		press(g, BlizzardKeybinds.ULTIMATE);
		// z stays at 1.7 from the dash, so the ascent changes only the vertical part of the
		// player's velocity.
		assertEquals(new class_243(0, 1.9, 1.7), g.player.method_18798());
		assertEffect(g.player, class_1294.field_5904, 2);
		assertEquals(List.of("WIND_LIFTSTREAM_BURST", "WIND_CYCLONE_STEP", "WIND_TEMPEST_ASCENT"), visuals("Player"));
		assertTrue(clientSaw(g, class_2398.field_11204));
	}

	@Test
	void oceanTrident() {
		Game g = start(BlizzardItems.OCEAN_SOVEREIGN_TRIDENT);
		class_1314 pushed = mob(g, 0, 0, 5), pulled = mob(g, 5, 0, 0);
		press(g, BlizzardKeybinds.PRIMARY);
		assertEquals(8, pushed.method_6032());
		assertEquals(new class_243(0, 0.4, 1.6), pushed.method_18798());
		g.look(-90, 0);
		// The secondary spawns two WaterWave entities. pulled, on the +x side, loses 10 and ends
		// with z velocity -1.2 and y 1.0, while the player keeps 20.
		press(g, BlizzardKeybinds.SECONDARY);
		assertEquals(2, g.world.entities().stream().filter(e -> e instanceof com.zenmetix.blizzardweapons.entity.WaterWave).count());
		assertEquals(10, pulled.method_6032());
		assertEquals(-1.2, pulled.method_18798().field_1352, 1e-9);
		assertEquals(1.0, pulled.method_18798().field_1351);
		assertEffect(pulled, class_1294.field_5911, 1);
		assertEquals(20, g.player.method_6032());

		// bystander stands close by to show the blessing reaches only the user.
		class_1314 bystander = mob(g, -3, 0, -3);
		g.sneak(true);
		// Holding the passive bind while sneaking for three ticks still yields a single
		// WATER_ABYSSAL_BLESSING visual, as the list below shows.
		BlizzardKeybinds.PASSIVE.setDown(true);
		g.tick(3);
		BlizzardKeybinds.PASSIVE.setDown(false);
		while (BlizzardKeybinds.PASSIVE.method_1436()) ;
		g.sneak(false);
		assertEffect(g.player, class_1294.field_5924, 1);
		assertEffect(g.player, class_1294.field_5904, 1);
		assertEffect(g.player, class_1294.field_5907, 0);
		assertEquals(397, g.player.effects().get(class_1294.field_5927).duration());
		assertTrue(bystander.effects().isEmpty());
		assertEquals(List.of("WATER_TIDAL_SURGE", "WATER_LEVIATHAN_WRATH", "WATER_ABYSSAL_BLESSING"), visuals("Player"));
		assertTrue(clientSaw(g, class_2398.field_11247));
	}

	@Test
	void crownSurge() {
		// Each row gives the head-slot crown, near's expected value, an effect and its amplifier
		// on near, and near's velocity. The null row has no head crown, leaving the crown of the
		// first flame in hand alone.
		Object[][] cases = {
				{BlizzardItems.ICE_CROWN, 10f, class_1294.field_5909, 6, new class_243(0, 0, 0)},
				{BlizzardItems.WIND_CROWN, 12f, class_1294.field_5902, 1, new class_243(2.4, 0.6, 0)},
				{BlizzardItems.WATER_CROWN, 11f, class_1294.field_5911, 2, new class_243(1.8, 0.2, 0)},
				{BlizzardItems.FIRE_CROWN, 6f, class_1294.field_5911, 1, new class_243(0, 0, 0)},
				{null, 0f, class_1294.field_5909, 3, new class_243(0, 0, 0)}};
		for (Object[] c : cases) {
			Game g = start(BlizzardItems.CROWN_OF_THE_FIRST_FLAME);
			if (c[0] != null) g.equip(class_1304.field_6169, new class_1799((class_1792) c[0]));
			// near at 5 is hit in every row. edge at 40 is reached only in the null row, where it
			// drops to 0.
			class_1314 near = mob(g, 5, 0, 0), edge = mob(g, 40, 0, 0);
			class_3222 viewer = new class_3222(g.world, new GameProfile(UUID.randomUUID(), "Viewer"));
			class_3222 away = new class_3222(g.world, new GameProfile(UUID.randomUUID(), "Away"));
			// viewer is about 90.0 from the surge point (0,1,0) and receives the visual, while
			// away is about 97.0 from it and does not. The broadcast range lies between the two.
			viewer.method_5814(90, 0, 0);
			away.method_5814(97, 0, 0);
			g.world.method_8649(viewer);
			g.world.method_8649(away);
			// Cleared so the list can be compared with just the surge's single power-7 explosion
			// without fire.
			g.world.explosions.clear();
			press(g, BlizzardKeybinds.PASSIVE);
			String aspect = c[0] == null ? "first flame" : c[0].toString();
			assertEquals((float) c[1], near.method_6032(), aspect);
			assertEffect(near, (class_1294.class_1291) c[2], (int) c[3]);
			assertEquals(c[4], near.method_18798(), aspect);
			assertEquals(c[0] == null ? 0f : 20f, edge.method_6032(), aspect);
			assertEquals(List.of(new class_1937.Explosion(g.player, 0, 1, 0, 7f, false, class_1937.class_7867.field_40888)), g.world.explosions);
			// The player may receive other visuals, but only one of them is CROWN_SURGE.
			assertEquals(List.of("CROWN_SURGE"), visuals("Player").stream().filter(a -> a.equals("CROWN_SURGE")).toList());
			assertTrue(visuals("Viewer").contains("CROWN_SURGE"));
			assertFalse(visuals("Away").contains("CROWN_SURGE"));
			assertTrue(clientSaw(g, class_2398.field_11207));
		}
	}
}
