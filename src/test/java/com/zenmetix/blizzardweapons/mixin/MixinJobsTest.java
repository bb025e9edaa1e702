/*
 * Tests behaviour the mod adds to game classes. An elemental crown in the head slot cuts the
 * damage its wearer takes, for both players and mobs. An ability visual shakes the client camera
 * after the camera sets its angles. The player model's arm and head pose follows the held god
 * weapon and spawns aura particles. Damage is measured by resetting health and dealing one generic
 * hit; the camera and pose checks compare angles to values worked out in the test.
 */
package com.zenmetix.blizzardweapons.mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.zenmetix.blizzardweapons.content.AbilityAction;
import com.zenmetix.blizzardweapons.network.payload.AbilityVisualS2CPayload;
import com.zenmetix.blizzardweapons.registry.BlizzardItems;
import java.util.List;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_10055;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_4184;
import net.minecraft.class_591;
import org.junit.jupiter.api.Test;

class MixinJobsTest {
	/**
	 * Sets health to 20, deals 10 generic damage and returns the health lost.
	 */
	private static float taken(host.Game g, class_1309 e) {
		e.method_6033(20);
		e.method_64397(g.world, g.world.method_48963().generic(), 10);
		return 20 - e.method_6032();
	}

	@Test
	void elementalCrownOnHeadCutsDamageTo36Percent() {
		host.Game g = host.Game.start();
		class_1309 mob = class_1299.MOB.create(g.world);
		g.world.method_8649(mob);
		for (class_1309 e : List.of(g.player, mob)) {
			for (class_1792 crown : List.of(BlizzardItems.ICE_CROWN, BlizzardItems.WIND_CROWN, BlizzardItems.WATER_CROWN, BlizzardItems.FIRE_CROWN)) {
				e.setEquipped(class_1304.field_6169, new class_1799(crown));
				// Each of the four elemental crowns lets 3.6 of the 10 through, that is 36
				// percent, on both the player and the mob.
				assertEquals(3.6f, taken(g, e), 1e-4f);
			}
			e.setEquipped(class_1304.field_6169, new class_1799(BlizzardItems.CROWN_OF_THE_FIRST_FLAME));
			// CROWN_OF_THE_FIRST_FLAME gives no cut, and neither does an elemental crown held in
			// the main hand instead of worn.
			assertEquals(10f, taken(g, e), 1e-4f);
			e.setEquipped(class_1304.field_6169, class_1799.field_8037);
			e.setEquipped(class_1304.field_6173, new class_1799(BlizzardItems.ICE_CROWN));
			assertEquals(10f, taken(g, e), 1e-4f);
		}
	}

	@Test
	void abilityVisualShakesCameraAfterUpdate() {
		host.Game g = host.Game.start();
		g.tick(100);
		class_4184 cam = g.client.getCamera();
		// The angles are set once before the visual so the test can see that this call stores them
		// unchanged.
		cam.method_19321(10, 20);
		assertEquals(10f, cam.getFirstAngle());
		assertEquals(20f, cam.getSecondAngle());
		ServerPlayNetworking.send(g.player, AbilityVisualS2CPayload.of(AbilityAction.ICE_PERMAFROST_STRIKE, 0, 0, 0, 1f));
		g.tick();
		// intensity 1: 28 shake ticks, power 0.9, progress 1
		float off = (float) Math.sin(28 * 0.95f) * 0.9f;
		cam.method_19321(10, 20);
		assertEquals(10 + off, cam.getFirstAngle(), 1e-4f);
		// The second angle gets 0.45 of the offset added to the first.
		assertEquals(20 + off * 0.45f, cam.getSecondAngle(), 1e-4f);
		// sin(28 * 0.95) * 0.9 is above 0.5, so the shake is large enough to show.
		assertTrue(off > 0.5f);
	}

	@Test
	void godWeaponPoseFollowsAspectAndSpawnsAura() {
		host.Game g = host.Game.start();
		List<class_1937.Particle> ps = g.client.field_1687.particles;
		class_591 m = class_591.create();
		class_10055 s = new class_10055();
		// These fields point the render state at the client player, so the pose is taken from what
		// that player holds.
		s.field_53528 = g.clientPlayer.getId();
		s.field_53450 = 1;
		s.pitch = 10;

		g.equip(class_1304.field_6173, new class_1799(BlizzardItems.ICE_SABER));
		ps.clear();
		m.method_62110(s);
		assertEquals(-0.9f, m.field_3401.field_3654, 1e-5f);
		assertEquals(-0.8f, m.field_27433.field_3654, 1e-5f);
		assertEquals(0.5f, m.field_3401.field_3674, 1e-5f);
		assertEquals(0.12f, m.field_3391.field_3654, 1e-5f);
		assertEquals(0.05f, m.field_3398.field_3654, 1e-5f);
		// Each pose update while holding the ice saber adds 3 particles of the same type.
		assertEquals(3, ps.size());
		assertTrue(ps.stream().allMatch(p -> p.type() == class_2398.field_28013));

		g.equip(class_1304.field_6173, new class_1799(BlizzardItems.HEART_OF_IGNIVAR));
		s.field_53451 = 0.25f;
		m.method_62110(s);
		// For HEART_OF_IGNIVAR with field_53451 at 0.25, the expected angles add sin(0.9 * 1.2)
		// times 0.6 and 0.5.
		float sin = (float) Math.sin(0.9f * 1.2f);
		assertEquals(-0.9f + sin * 0.6f, m.field_3401.field_3654, 1e-5f);
		assertEquals(0.95f + sin * 0.5f, m.field_3392.field_3654, 1e-5f);
		assertEquals(0.24f, m.field_3391.field_3654, 1e-5f);
		assertEquals(6, ps.size());
		// Three more particles bring the total to 6, and the last one is of type field_11240.
		assertEquals(class_2398.field_11240, ps.get(5).type());

		g.equip(class_1304.field_6173, new class_1799(BlizzardItems.OCEAN_SOVEREIGN_TRIDENT));
		g.clientPlayer.setHandSwingProgress(0.5f);
		s.field_53451 = 0;
		m.method_62110(s);
		// With the trident and a swing progress of 0.5 the expected values are -0.8625, 0.1875 and
		// -0.0125.
		assertEquals(-0.8625f, m.field_3401.field_3654, 1e-5f);
		assertEquals(0.1875f, m.field_3401.field_3674, 1e-5f);
		assertEquals(-0.0125f, m.field_3391.field_3654, 1e-5f);

		g.equip(class_1304.field_6173, class_1799.field_8037);
		s.field_53451 = 0.25f;
		ps.clear();
		m.method_62110(s);
		// With an empty hand the arms swing in opposite directions by cos(1) * 0.25, the head
		// pitch is 10 degrees in radians and no particles appear.
		float v = (float) Math.cos(1) * 0.25f;
		assertEquals(v, m.field_3401.field_3654, 1e-6f);
		assertEquals(-v, m.field_3392.field_3654, 1e-6f);
		assertEquals(0f, m.field_3391.field_3654);
		assertEquals((float) Math.toRadians(10), m.field_3398.field_3654, 1e-6f);
		assertEquals(0, ps.size());
	}
}
