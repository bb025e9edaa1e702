/*
 * Tests each fire relic's three key abilities and its sneak-held passive, plus the volcano
 * eruption and what gates it. Each test starts a fresh host with keys released and the S2C, C2S
 * and block-change logs empty. key clears the S2C log before its press, so vis reports only that
 * ability's visuals. pair places two mobs 0.5 apart along +z, so checking both pins an area's
 * reach from the origin to a half-block window. boom checks the newest explosion and meteors
 * checks every live projectile.
 */
package com.zenmetix.blizzardweapons.ability;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.zenmetix.blizzardweapons.client.BlizzardKeybinds;
import com.zenmetix.blizzardweapons.config.ModConfig;
import com.zenmetix.blizzardweapons.network.payload.AbilityUseC2SPayload;
import com.zenmetix.blizzardweapons.network.payload.AbilityVisualS2CPayload;
import com.zenmetix.blizzardweapons.content.AbilityAction;
import com.zenmetix.blizzardweapons.registry.BlizzardItems;
import host.Game;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.*;

class FireRelicAbilitiesTest {
	/**
	 * H, R, G and P are the primary, secondary, ultimate and passive binds.
	 */
	static final class_304 H = BlizzardKeybinds.PRIMARY, R = BlizzardKeybinds.SECONDARY, G = BlizzardKeybinds.ULTIMATE, P = BlizzardKeybinds.PASSIVE;
	Game g;

	@BeforeEach
	void start() {
		g = Game.start();
		for (class_304 k : List.of(H, R, G, P)) { k.setDown(false); while (k.method_1436()); }
		ServerPlayNetworking.S2C_LOG.clear();
		ServerPlayNetworking.C2S_LOG.clear();
		g.world.blockChanges.clear();
	}

	/**
	 * Releasing all binds and sneak after each test keeps a held key from carrying into the next
	 * one.
	 */
	@AfterEach
	void release() { for (class_304 k : List.of(H, R, G, P)) k.setDown(false); g.sneak(false); }

	class_1314 mob(double x, double z) {
		class_1314 m = class_1299.MOB.create(g.world);
		m.method_5814(x, 0, z);
		g.world.method_8649(m);
		return m;
	}

	void key(class_304 k) { ServerPlayNetworking.S2C_LOG.clear(); k.press(); g.tick(); }

	/**
	 * Sneaking with the passive bind held for one tick is what triggers a relic's passive.
	 */
	void holdPassive() { g.sneak(true); P.setDown(true); g.tick(); }

	void equip(class_1792 item) { g.equip(class_1304.field_6173, new class_1799(item)); }

	/**
	 * Every class_1314 is removed so each pair starts with only its own two mobs.
	 */
	void clearMobs() { for (class_1297 e : g.world.entities()) if (e instanceof class_1314) e.method_31472(); }

	List<String> vis(String name) {
		return ServerPlayNetworking.S2C_LOG.stream().filter(l -> l.player().equals(name) && l.payload() instanceof AbilityVisualS2CPayload)
				.map(l -> ((AbilityVisualS2CPayload) l.payload()).actionId()).toList();
	}

	/**
	 * Packs amplifier and duration into one "amplifier/duration" string, or null when the effect
	 * is absent, so a single assert compares both.
	 */
	static String eff(class_1309 e, class_1294.class_1291 t) {
		class_1293 i = e.effects().get(t);
		return i == null ? null : i.amplifier() + "/" + i.duration();
	}

	void hp(float expected, class_1309 e) { assertEquals(expected, e.method_6032(), 1e-4); }

	/**
	 * Compares the whole vector by its distance to the expected one, with a tolerance of 1e-6.
	 */
	static void vel(double x, double y, double z, class_1297 e) { assertEquals(0, new class_243(x, y, z).method_1022(e.method_18798()), 1e-6); }

	/**
	 * The newest explosion must come from the player at the origin, with fire on, type field_40890
	 * and the given power.
	 */
	void boom(float power) {
		class_1937.Explosion b = g.world.explosions.get(g.world.explosions.size() - 1);
		assertEquals(List.of(g.player, 0.0, 0.0, 0.0, power, true, class_1937.class_7867.field_40890), List.of(b.source(), b.x(), b.y(), b.z(), b.power(), b.fire(), b.type()));
	}

	/**
	 * Every class_1674 in the world must be owned by the player and have the given power and
	 * speed. Each must also be at or above minY and moving down.
	 */
	void meteors(int n, int power, double speed, double minY) {
		List<class_1674> ms = g.world.entities().stream().filter(e -> e instanceof class_1674).map(e -> (class_1674) e).toList();
		assertEquals(n, ms.size());
		for (class_1674 m : ms) {
			assertSame(g.player, m.owner());
			assertEquals(power, m.power());
			assertEquals(speed, m.method_18798().method_1033(), 1e-6);
			assertTrue(m.method_23318() >= minY && m.method_18798().field_1351 < 0);
		}
	}

	/** Spawns a mob at 0,0,z and one 0.5 further; area damage must reach the first only. */
	class_1314[] pair(double z) { clearMobs(); return new class_1314[] {mob(0, z), mob(0, z + 0.5)}; }

	boolean isBlock(int x, int y, int z, class_2246.class_2248 b) { return g.world.method_8320(new class_2338(x, y, z)).method_27852(b); }

	@Test
	void heartOfIgnivar() {
		equip(BlizzardItems.HEART_OF_IGNIVAR);
		// The primary reaches between 10 and 10.5: m[0] drops from 20 to 13 and gains field_5903,
		// m[1] keeps 20. It also rains 24 meteors of power 6 at speed 0.9.
		class_1314[] m = pair(10);
		key(H);
		meteors(24, 6, 0.9, 38);
		hp(13, m[0]); hp(20, m[1]);
		assertEquals("0/119", eff(m[0], class_1294.field_5903));
		assertEquals(List.of("FIRE_IGNIVAR_PRIMARY"), vis("Player"));
		m = pair(6);
		key(R);
		hp(2, m[0]);
		assertEquals("1/119", eff(m[0], class_1294.field_5920));
		assertEquals(119, m[0].fireTicks());
		assertEquals(List.of("FIRE_IGNIVAR_SECONDARY"), vis("Player"));
		// The ultimate explodes at power 5 and reaches between 16 and 16.5.
		m = pair(16);
		key(G);
		boom(5);
		hp(0, m[0]); hp(20, m[1]);
		assertEquals(List.of("FIRE_IGNIVAR_ULTIMATE"), vis("Player"));
		// The passive gives the player three effects, read as amplifier/duration.
		holdPassive();
		assertEquals(List.of("0/239", "0/239", "1/239"), List.of(eff(g.player, class_1294.field_5918), eff(g.player, class_1294.field_5912), eff(g.player, class_1294.field_5907)));
	}

	@Test
	void laserStopsAtFirstBlockAndChecksWidth() {
		equip(BlizzardItems.HEART_OF_IGNIVAR);
		// Stone at (0,1,4) sits in the beam's line. front at z 2 and side at x 1.0 drop to 2,
		// while behind at z 5 and wide at x 1.7 keep 20. So the beam ends at the first block, and
		// its half-width lies between 1.0 and 1.7.
		g.world.method_8501(new class_2338(0, 1, 4), class_2246.field_10340.method_9564());
		class_1314 front = mob(0, 2), behind = mob(0, 5), side = mob(1.0, 2), wide = mob(1.7, 2);
		key(R);
		hp(2, front); hp(2, side);
		hp(20, behind); hp(20, wide);
	}

	@Test
	void infernoGauntlets() {
		equip(BlizzardItems.INFERNO_GAUNTLETS);
		class_1314[] m = pair(7);
		key(H);
		vel(0, 0.6, 2.8, g.player);
		assertTrue(g.player.field_6037);
		// 169 changes make a 13 by 13 square at y -1, with x and z from -6 to 6 turned to
		// field_10164. (7,-1,6), just outside, stays field_10340.
		assertEquals(169, g.world.blockChanges.size());
		assertTrue(isBlock(-6, -1, -6, class_2246.field_10164) && isBlock(6, -1, 6, class_2246.field_10164) && isBlock(7, -1, 6, class_2246.field_10340));
		hp(10, m[0]); hp(20, m[1]);
		assertEquals(159, m[0].fireTicks());
		assertEquals(List.of("FIRE_GAUNTLETS_PRIMARY"), vis("Player"));
		m = pair(3.5);
		key(R);
		// The secondary launches m[0] at 3.5 with velocity (0,0.6,7).
		vel(0, 0.6, 7, m[0]);
		hp(9, m[0]); hp(20, m[1]);
		assertEquals(139, m[0].fireTicks());
		assertEquals(List.of("FIRE_GAUNTLETS_SECONDARY"), vis("Player"));
		// The ultimate reaches between 11 and 11.5, taking m[0] from 20 to 3.
		m = pair(11);
		key(G);
		hp(3, m[0]); hp(20, m[1]);
		assertEquals(239, m[0].fireTicks());
		assertEquals(List.of("FIRE_GAUNTLETS_ULTIMATE"), vis("Player"));
		holdPassive();
		assertEquals(List.of("1/239", "0/239"), List.of(eff(g.player, class_1294.field_5918), eff(g.player, class_1294.field_5923)));
	}

	@Test
	void phoenixEngine() {
		equip(BlizzardItems.PHOENIX_ENGINE);
		key(H);
		vel(0, 2.2, 0, g.player);
		assertEquals(List.of("2/119", "0/119"), List.of(eff(g.player, class_1294.field_5904), eff(g.player, class_1294.field_5918)));
		assertEquals(List.of("FIRE_PHOENIX_PRIMARY"), vis("Player"));
		// Setting the player's value to 0 and waiting 5 ticks advances field_6213 to 5. The revive
		// then resets it to 0 and restores 20.
		g.player.method_6033(0);
		g.tick(5);
		assertEquals(5, g.player.field_6213);
		key(R);
		hp(20, g.player);
		assertEquals(0, g.player.field_6213);
		vel(0, 1.8, 0, g.player);
		assertEquals(List.of("2/239", "0/359", "1/239"), List.of(eff(g.player, class_1294.field_5924), eff(g.player, class_1294.field_5918), eff(g.player, class_1294.field_5898)));
		assertEquals(List.of("FIRE_PHOENIX_SECONDARY"), vis("Player"));
		// The phoenix ultimate reaches 20 but not 20.5.
		class_1314[] m = pair(20);
		key(G);
		hp(0, m[0]); hp(20, m[1]);
		assertEquals(319, m[0].fireTicks());
		assertEquals(List.of("FIRE_PHOENIX_ULTIMATE"), vis("Player"));
		// Effects are cleared so the passive's amplifiers are read without the revive's effects
		// mixed in.
		g.player.effects().clear();
		holdPassive();
		assertEquals(List.of("1/239", "1/239", "0/359"), List.of(eff(g.player, class_1294.field_5904), eff(g.player, class_1294.field_5924), eff(g.player, class_1294.field_5918)));
	}

	@Test
	void phoenixReviveDoesNothingForLivingUser() {
		equip(BlizzardItems.PHOENIX_ENGINE);
		// Taking 5 leaves 15. The revive on a living user restores nothing, adds no effect and
		// sets no velocity, yet still sends its visual.
		g.player.method_64397(g.world, g.world.method_48963().generic(), 5);
		key(R);
		hp(15, g.player);
		assertNull(eff(g.player, class_1294.field_5924));
		vel(0, 0, 0, g.player);
		assertEquals(List.of("FIRE_PHOENIX_SECONDARY"), vis("Player"));
	}

	@Test
	void volcanoEruption() {
		equip(BlizzardItems.HEART_OF_IGNIVAR);
		// Sneaking with the ultimate bind held down, not pressed, turns the heart's ultimate into
		// the eruption.
		g.sneak(true);
		class_1314[] m = pair(25);
		G.setDown(true);
		g.tick();
		assertEquals(List.of("FIRE_VOLCANO_ERUPTION"), vis("Player"));
		boom(6);
		// 441 changes make a 21 by 21 square, with x and z from -10 to 10 at y -1 turned to
		// field_10164. (11,-1,0) is not changed.
		assertEquals(441, g.world.blockChanges.size());
		assertTrue(isBlock(10, -1, 10, class_2246.field_10164) && isBlock(-10, -1, 0, class_2246.field_10164) && !isBlock(11, -1, 0, class_2246.field_10164));
		meteors(24, 6, 0.8, 30);
		hp(0, m[0]); hp(20, m[1]);
		assertEquals(399, m[0].fireTicks());
	}

	@Test
	void eruptionNeedsSneakHeldUltimateAndAFireRelic() {
		// A direct FIRE_VOLCANO_ERUPTION request while holding SUN_FRAGMENT does nothing. The same
		// request with PHOENIX_ENGINE and no sneak makes a power-6 explosion, so the server checks
		// the held item.
		equip(BlizzardItems.SUN_FRAGMENT);
		ClientPlayNetworking.send(AbilityUseC2SPayload.of(AbilityAction.FIRE_VOLCANO_ERUPTION));
		g.tick();
		assertTrue(g.world.explosions.isEmpty() && vis("Player").isEmpty());
		equip(BlizzardItems.PHOENIX_ENGINE);
		ClientPlayNetworking.send(AbilityUseC2SPayload.of(AbilityAction.FIRE_VOLCANO_ERUPTION));
		g.tick();
		boom(6);
		// On the client, a sneaking press sends one eruption. After sneak ends, holding the bind
		// for two ticks sends one FIRE_PHOENIX_ULTIMATE and no further eruption.
		ServerPlayNetworking.C2S_LOG.clear();
		g.sneak(true);
		key(G);
		g.sneak(false);
		G.setDown(true);
		g.tick(2);
		assertEquals(List.of("FIRE_VOLCANO_ERUPTION", "FIRE_PHOENIX_ULTIMATE"), ServerPlayNetworking.C2S_LOG.stream().map(l -> ((AbilityUseC2SPayload) l.payload()).actionId()).toList());
	}

	@Test
	void sunFragment() {
		equip(BlizzardItems.SUN_FRAGMENT);
		class_1314[] m = pair(6);
		key(H);
		// The sun primary takes m[0] at 6 to 0 and leaves no field_5920 effect, only 159 fire
		// ticks.
		hp(0, m[0]);
		assertNull(eff(m[0], class_1294.field_5920));
		assertEquals(159, m[0].fireTicks());
		assertEquals(List.of("FIRE_SUN_PRIMARY"), vis("Player"));
		m = pair(8);
		key(R);
		// The secondary reaches 8 but not 8.5, halving m[0] to 10 and adding two effects.
		hp(10, m[0]); hp(20, m[1]);
		assertEquals(List.of("2/119", "0/119"), List.of(eff(m[0], class_1294.field_5911), eff(m[0], class_1294.field_5912)));
		assertEquals(159, m[0].fireTicks());
		assertEquals(List.of("FIRE_SUN_SECONDARY"), vis("Player"));
		m = pair(18);
		key(G);
		// The sun ultimate explodes at power 7 and reaches between 18 and 18.5.
		boom(7);
		hp(0, m[0]); hp(20, m[1]);
		assertEquals(279, m[0].fireTicks());
		assertEquals(List.of("FIRE_SUN_ULTIMATE"), vis("Player"));
	}

	@Test
	void worldforge() {
		equip(BlizzardItems.WORLD_FORGE);
		class_1314[] m = pair(6);
		key(H);
		// 121 changes make an 11 by 11 square, with x and z from -5 to 5. (6,-1,5) stays
		// field_10340.
		assertEquals(121, g.world.blockChanges.size());
		assertTrue(isBlock(5, -1, -5, class_2246.field_10164) && isBlock(6, -1, 5, class_2246.field_10340));
		hp(11, m[0]); hp(20, m[1]);
		assertEquals(139, m[0].fireTicks());
		assertEquals(List.of("FIRE_WORLD_FORGE_PRIMARY"), vis("Player"));
		m = pair(7);
		key(R);
		vel(0, 0.5, 1.4, m[0]);
		hp(9, m[0]); hp(20, m[1]);
		assertEquals(179, m[0].fireTicks());
		assertEquals(List.of("FIRE_WORLD_FORGE_SECONDARY"), vis("Player"));
		m = pair(14);
		// Cleared so the count of 168 covers only the ultimate's changes.
		g.world.blockChanges.clear();
		key(G);
		boom(5);
		assertEquals(168, g.world.blockChanges.size());
		assertTrue(isBlock(8, -1, 8, class_2246.field_10164));
		hp(0, m[0]); hp(20, m[1]);
		assertEquals(299, m[0].fireTicks());
		assertEquals(List.of("FIRE_WORLD_FORGE_ULTIMATE"), vis("Player"));
	}

	@Test
	void crownOfTheFirstFlame() {
		equip(BlizzardItems.CROWN_OF_THE_FIRST_FLAME);
		class_1314[] m = pair(6);
		key(H);
		hp(0, m[0]);
		assertEquals("1/139", eff(m[0], class_1294.field_5920));
		assertEquals(239, m[0].fireTicks());
		assertEquals(List.of("FIRE_CROWN_PRIMARY"), vis("Player"));
		key(R);
		// The crown secondary drops 48 meteors of power 8 at speed 1.0, all at or above y 36.
		meteors(48, 8, 1.0, 36);
		assertEquals(List.of("FIRE_CROWN_SECONDARY"), vis("Player"));
		class_3222 far = new class_3222(g.world, new GameProfile(UUID.randomUUID(), "Far"));
		far.method_5814(500, 0, 500);
		g.world.method_8649(far);
		// field_9987 at (2,-2,-1) must survive the ultimate while the blocks around it are
		// changed.
		g.world.method_8501(new class_2338(2, -2, -1), class_2246.field_9987.method_9564());
		// The crown ultimate reaches 64 but not 64.5.
		m = pair(64);
		key(G);
		boom(14);
		assertTrue(isBlock(-1, -3, -1, class_2246.field_10164) && isBlock(62, 0, -1, class_2246.field_10164) && isBlock(-1, 6, -61, class_2246.field_10036)
				&& isBlock(44, 1, 44, class_2246.field_10036) && isBlock(47, 1, 47, class_2246.field_10124) && isBlock(-1, 1, -64, class_2246.field_10124)
				&& isBlock(0, -1, 0, class_2246.field_10340) && isBlock(2, -2, -1, class_2246.field_9987) && isBlock(2, 7, -1, class_2246.field_10124));
		hp(0, m[0]); hp(20, m[1]);
		assertEquals("4/239", eff(m[0], class_1294.field_5920));
		assertEquals(599, m[0].fireTicks());
		// The message reaches both the player and far at (500,0,500), while the visual goes only
		// to the player.
		for (class_3222 p : List.of(g.player, far)) assertEquals("§4§lTHE FIRST FLAME CONSUMES ALL.", p.messages.get(0).getString());
		assertEquals(List.of("FIRE_CROWN_ULTIMATE"), vis("Player"));
		assertEquals(List.of(), vis("Far"));
		// With crownAnnihilate off, the ultimate still explodes at power 14 but changes no blocks.
		// start() gives a fresh world, and finally restores the flag even when an assert fails.
		ModConfig cfg = ModConfig.get();
		boolean was = cfg.crownAnnihilate;
		cfg.crownAnnihilate = false;
		try {
			start();
			equip(BlizzardItems.CROWN_OF_THE_FIRST_FLAME);
			key(G);
			boom(14);
			assertTrue(g.world.blockChanges.isEmpty());
		} finally {
			cfg.crownAnnihilate = was;
		}
	}
}
