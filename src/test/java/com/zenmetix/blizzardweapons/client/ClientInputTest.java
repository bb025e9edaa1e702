/*
 * Checks which ability_use requests the client sends, depending on key input, the held item, the
 * head item and sneak. It also covers the client-only flight and settings binds. sent clears the
 * C2S log, runs the given key changes, ticks once and returns the action ids sent in that tick.
 * After each test, release empties both equipment slots, releases and drains all six binds, closes
 * any screen and runs 200 ticks.
 */
package com.zenmetix.blizzardweapons.client;

import static org.junit.jupiter.api.Assertions.*;

import com.zenmetix.blizzardweapons.client.screen.BlizzardSettingsScreen;
import com.zenmetix.blizzardweapons.config.ModConfig;
import com.zenmetix.blizzardweapons.content.AbilitySlot;
import com.zenmetix.blizzardweapons.network.payload.AbilityUseC2SPayload;
import com.zenmetix.blizzardweapons.registry.BlizzardItems;
import host.Game;
import java.util.List;
import java.util.stream.Collectors;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClientInputTest {
	static final class_304[] KEYS = {BlizzardKeybinds.PRIMARY, BlizzardKeybinds.SECONDARY, BlizzardKeybinds.ULTIMATE,
			BlizzardKeybinds.PASSIVE, BlizzardKeybinds.FLIGHT, BlizzardKeybinds.SETTINGS};
	Game g;

	List<String> sent(Runnable keys) {
		ServerPlayNetworking.C2S_LOG.clear();
		keys.run();
		g.tick();
		return ServerPlayNetworking.C2S_LOG.stream().map(l -> ((AbilityUseC2SPayload) l.payload()).actionId()).collect(Collectors.toList());
	}

	/**
	 * Presses primary, secondary and ultimate once each with the item in hand. It then drains any
	 * press the tick left queued, so the next call starts clean.
	 */
	List<String> hrg(class_1792 item) {
		g.equip(class_1304.field_6173, new class_1799(item));
		List<String> sent = sent(() -> { for (int i = 0; i < 3; i++) KEYS[i].press(); });
		for (int i = 0; i < 3; i++) while (KEYS[i].method_1436()) { }
		return sent;
	}

	@AfterEach
	void release() {
		g.sneak(false);
		for (class_304 k : KEYS) { k.setDown(false); while (k.method_1436()) { } }
		g.equip(class_1304.field_6173, class_1799.field_8037);
		g.equip(class_1304.field_6169, class_1799.field_8037);
		g.client.method_1507(null);
		g.tick(200);
	}

	@Test
	void heldItemPicksActionsAndSneakHoldsAddPassivesAndEruption() {
		g = Game.start();
		// With an empty hand the three presses send nothing.
		assertEquals(List.of(), sent(() -> { for (int i = 0; i < 3; i++) KEYS[i].press(); }));
		assertEquals(List.of("ICE_PERMAFROST_STRIKE", "ICE_FROZEN_DASH", "ICE_ABSOLUTE_ZERO"), hrg(BlizzardItems.ICE_SABER));
		// Right after the ice saber's requests, the client reports a cooldown fraction of 1 for
		// both slots. The wind mace's requests on the next call still go out.
		assertEquals(1f, ClientCooldowns.fraction(AbilitySlot.PRIMARY));
		assertEquals(1f, ClientCooldowns.fraction(AbilitySlot.SECONDARY));
		assertEquals(List.of("WIND_LIFTSTREAM_BURST", "WIND_CYCLONE_STEP", "WIND_TEMPEST_ASCENT"), hrg(BlizzardItems.WIND_MACE));
		// The trident sends no ultimate request: three presses give two ids.
		assertEquals(List.of("WATER_TIDAL_SURGE", "WATER_LEVIATHAN_WRATH"), hrg(BlizzardItems.OCEAN_SOVEREIGN_TRIDENT));
		assertEquals(List.of("FIRE_SUN_PRIMARY", "FIRE_SUN_SECONDARY", "FIRE_SUN_ULTIMATE"), hrg(BlizzardItems.SUN_FRAGMENT));
		assertEquals(1f, ClientCooldowns.fraction(AbilitySlot.ULTIMATE));
		assertEquals(List.of("FIRE_CROWN_PRIMARY", "FIRE_CROWN_SECONDARY", "FIRE_CROWN_ULTIMATE"), hrg(BlizzardItems.CROWN_OF_THE_FIRST_FLAME));
		g.sneak(true);
		g.equip(class_1304.field_6173, new class_1799(BlizzardItems.OCEAN_SOVEREIGN_TRIDENT));
		// While sneaking with the passive bind held, the trident sends its blessing on this tick
		// and again on the next with no new input.
		assertEquals(List.of("WATER_ABYSSAL_BLESSING"), sent(() -> BlizzardKeybinds.PASSIVE.setDown(true)));
		assertEquals(List.of("WATER_ABYSSAL_BLESSING"), sent(() -> { }));
		BlizzardKeybinds.PASSIVE.setDown(false);
		g.equip(class_1304.field_6173, new class_1799(BlizzardItems.INFERNO_GAUNTLETS));
		assertEquals(List.of("FIRE_GAUNTLETS_PASSIVE"), sent(() -> BlizzardKeybinds.PASSIVE.setDown(true)));
		BlizzardKeybinds.PASSIVE.setDown(false);
		// With sneak still on and the gauntlets held, holding ultimate sends FIRE_VOLCANO_ERUPTION
		// once. The next tick, and the tick after sneak ends, send nothing.
		assertEquals(List.of("FIRE_VOLCANO_ERUPTION"), sent(() -> BlizzardKeybinds.ULTIMATE.setDown(true)));
		assertEquals(List.of(), sent(() -> { }));
		g.sneak(false);
		assertEquals(List.of(), sent(() -> { }));
	}

	@Test
	void crownTurnsPassiveIntoSurgeAndKOpensSettings() {
		g = Game.start();
		assertEquals(List.of(), sent(BlizzardKeybinds.PASSIVE::press));
		g.equip(class_1304.field_6169, new class_1799(BlizzardItems.WATER_CROWN));
		// A crown in field_6169 turns a passive press into CROWN_SURGE, and the press is consumed
		// from the queue.
		assertEquals(List.of("CROWN_SURGE"), sent(BlizzardKeybinds.PASSIVE::press));
		assertEquals(0, BlizzardKeybinds.PASSIVE.queuedPresses());
		g.equip(class_1304.field_6169, class_1799.field_8037);
		BlizzardKeybinds.SETTINGS.press();
		g.client.tick();
		class_437 screen = g.client.field_1755;
		assertInstanceOf(BlizzardSettingsScreen.class, screen);
		// A second settings press while the screen is open keeps the same screen instance rather
		// than opening another.
		BlizzardKeybinds.SETTINGS.press();
		g.client.tick();
		assertSame(screen, g.client.field_1755);
		assertEquals(0, BlizzardKeybinds.SETTINGS.queuedPresses());
	}

	@Test
	void windMaceFlightTogglesRunsOutCoolsDownAndEndsOffTheMace() {
		g = Game.start();
		ModConfig cfg = ModConfig.get();
		// Duration and cooldown are shortened to 20 and 10 ticks, and finally restores them.
		int oldDuration = cfg.flightDuration, oldCooldown = cfg.flightCooldown;
		cfg.flightDuration = 20;
		cfg.flightCooldown = 10;
		try {
			var abilities = g.clientPlayer.method_31549();
			g.equip(class_1304.field_6173, new class_1799(BlizzardItems.WIND_MACE));
			toggle();
			assertTrue(FlightHandler.isActive() && abilities.field_7478 && abilities.field_7479);
			// One tick after the toggle leaves 19 of the 20. Nineteen more end flight, clear both
			// ability flags and start the 10-tick cooldown.
			g.client.tick();
			assertEquals(19, FlightHandler.remainingTicks());
			for (int i = 0; i < 19; i++) g.client.tick();
			assertFalse(FlightHandler.isActive() || abilities.field_7478 || abilities.field_7479);
			assertEquals(10, FlightHandler.cooldownTicks());
			// A toggle during cooldown does not start flight, but its tick still counts down,
			// leaving 9. Nine more ticks free it.
			toggle();
			assertFalse(FlightHandler.isActive() || abilities.field_7479);
			assertEquals(9, FlightHandler.cooldownTicks());
			for (int i = 0; i < 9; i++) g.client.tick();
			toggle();
			assertTrue(FlightHandler.isActive());
			// Ending flight by hand also starts the full 10-tick cooldown.
			toggle();
			assertFalse(FlightHandler.isActive() || abilities.field_7479);
			assertEquals(10, FlightHandler.cooldownTicks());
			for (int i = 0; i < 10; i++) g.client.tick();
			toggle();
			assertTrue(abilities.field_7479);
			// Moving the main hand off the wind mace ends flight on the next client tick and
			// starts the cooldown.
			g.equip(class_1304.field_6173, new class_1799(BlizzardItems.ICE_SABER));
			g.client.tick();
			assertFalse(FlightHandler.isActive() || abilities.field_7478 || abilities.field_7479);
			assertEquals(10, FlightHandler.cooldownTicks());
			for (int i = 0; i < 10; i++) g.client.tick();
		} finally {
			cfg.flightDuration = oldDuration;
			cfg.flightCooldown = oldCooldown;
		}
	}

	/**
	 * Runs only the client tick, since the flight bind is handled on the client.
	 */
	void toggle() {
		BlizzardKeybinds.FLIGHT.press();
		g.client.tick();
	}
}
