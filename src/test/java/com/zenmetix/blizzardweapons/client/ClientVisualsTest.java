/*
 * Tests the client side of ability visuals, the ability HUD and dragging the cooldown bar, all
 * inside a started Game in which a server tick delivers payloads to the client. Each test starts
 * from start(), which ticks the server once and the client 700 times. Results are read from three
 * places: the client world's particle list, the sound manager's played list and the text lines of
 * one rendered frame. Those lines are compared as exact strings, so their coordinates and colours
 * are the HUD's output for a 480 by 270 screen.
 */
package com.zenmetix.blizzardweapons.client;

import static org.junit.jupiter.api.Assertions.*;

import com.zenmetix.blizzardweapons.client.effects.*;
import com.zenmetix.blizzardweapons.config.ModConfig;
import com.zenmetix.blizzardweapons.content.AbilityAction;
import com.zenmetix.blizzardweapons.network.payload.AbilityVisualS2CPayload;
import com.zenmetix.blizzardweapons.registry.BlizzardItems;
import host.Game;
import java.nio.file.*;
import java.util.List;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ClientVisualsTest {
	/**
	 * Config file the mod reads and writes; the drag test deletes it before and after so that the
	 * saved values come from the drag alone.
	 */
	static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("blizzard-weapons.json");

	static Game start() {
		Game g = Game.start();
		g.tick();
		for (int i = 0; i < 700; i++) g.client.tick();
		return g;
	}

	static List<String> render(Game g) {
		// Renders one frame at partial tick 1 and returns the draw calls recorded for it, one
		// string per call.
		return g.client.render(1f).lines;
	}

	@Test
	void visualSpawnsParticlesPlaysSoundFlashesAndShakesUnknownIgnored() {
		Game g = start();
		// Wind cyclone step at (2, 5, 3) with intensity 2; the following server tick delivers it
		// to the client.
		ServerPlayNetworking.send(g.player, AbilityVisualS2CPayload.of(AbilityAction.WIND_CYCLONE_STEP, 2, 5, 3, 2f));
		g.tick();
		List<class_1937.Particle> particles = g.client.field_1687.particles;
		assertEquals(210, particles.size());
		assertTrue(particles.stream().allMatch(p -> p.type() == class_2398.field_11204));
		class_1109 sound = g.client.method_1483().played.get(0);
		assertEquals(class_3417.field_49044.comp_349(), sound.sound);
		// At intensity 2 the volume is 1.6 and the pitch is 1 - 2 * 0.08 = 0.84; the sound plays
		// at the payload's position.
		assertEquals(List.of(1.6f, 1f - 2 * 0.08f, 2.0, 5.0, 3.0), List.of(sound.volume, sound.pitch, sound.x, sound.y, sound.z));
		// A fill over the whole 480 by 270 screen in this colour is the flash; the later check
		// that it is gone uses the same string.
		assertTrue(render(g).contains("fill 0 0 480 270 #4BB6FFD8"));
		// For intensity 2 the expected shake uses 42 as the tick count and 1.8 as the power, read
		// once with partial tick 0.
		assertEquals((float) Math.sin(42 * 0.95F) * 1.8f, ClientAbilityEffects.consumeShakeOffset(0f), 1e-5f);
		// Clearing the shared list first means the next checks see only what the unknown action
		// adds.
		particles.clear();
		// An action id that matches no AbilityAction adds no particles and no sound, and the test
		// still runs normally.
		ServerPlayNetworking.send(g.player, new AbilityVisualS2CPayload("NO_SUCH_ACTION", 0, 0, 0, 1f));
		g.tick();
		assertTrue(particles.isEmpty());
		assertEquals(1, g.client.method_1483().played.size());
		// After 60 client ticks both the shake offset and the flash have run out.
		for (int i = 0; i < 60; i++) g.client.tick();
		assertEquals(0f, ClientAbilityEffects.consumeShakeOffset(0f));
		assertFalse(render(g).contains("fill 0 0 480 270 #4BB6FFD8"));
		// The meteor check counts particles at y 5.5, which is 0.5 above the payload's y of 5.
		ServerPlayNetworking.send(g.player, AbilityVisualS2CPayload.of(AbilityAction.FIRE_IGNIVAR_PRIMARY, 2, 5, 3, 1f));
		g.tick();
		// Every meteor's trail and impact meet at the centre.
		assertEquals(14, particles.stream().filter(p -> p.type() == class_2398.field_11236 && p.x() == 2 && p.y() == 5.5 && p.z() == 3).count());
	}

	@Test
	void hudDrawsAuraBarsParticlesBadgeAndToastOnce() throws Exception {
		Game g = start();
		// firstHoldShown is static and outlives a single test, so it is reset through reflection
		// to make the toast appear again.
		var shown = ClientAbilityOverlay.class.getDeclaredField("firstHoldShown");
		shown.setAccessible(true);
		shown.set(null, false);
		g.equip(class_1304.field_6173, new class_1799(BlizzardItems.SUN_FRAGMENT));
		String toast = "text Hold a god weapon? Press H / R / G (and Shift for passive) to unleash its powers. 60 44 #FFFFE066";
		List<String> lines = render(g);
		assertEquals("gradient 0 0 480 54 #38FF8A3C #00000000", lines.get(0));
		// With no cooldown running the fill spans all 120 pixels of its track, from 180 to 300
		// inside the 179 to 301 frame.
		assertTrue(lines.containsAll(List.of("fill 179 255 301 263 #88000000", "fill 180 256 300 262 #FFFF8A3C", toast)));
		BlizzardKeybinds.ULTIMATE.press();
		g.tick();
		// Right after the ultimate fires, the fill has width zero (180 to 180).
		assertTrue(render(g).contains("fill 180 256 180 262 #FFFF8A3C"));
		for (int i = 0; i < 80; i++) g.client.tick();
		// 80 client ticks later the fill covers 60 of its 120 pixels.
		assertTrue(render(g).contains("fill 180 256 240 262 #FFFF8A3C"));
		g.client.field_1687.particles.clear();
		// The toast and the aura particles advance here through render calls alone, with no ticks:
		// 160 frames make the toast disappear and emit particles of only one type.
		for (int i = 0; i < 160; i++) render(g);
		assertFalse(render(g).contains(toast));
		assertTrue(g.client.field_1687.particles.stream().allMatch(p -> p.type() == class_2398.field_11240));
		assertFalse(g.client.field_1687.particles.isEmpty());
		g.equip(class_1304.field_6173, new class_1799(BlizzardItems.WIND_MACE));
		BlizzardKeybinds.FLIGHT.press();
		g.client.tick();
		assertTrue(render(g).containsAll(List.of("text FLIGHT ACTIVE 170 214 #0066DDFF", "fill 170 226 310 234 #FF66DDFF")));
		// A second FLIGHT press switches the label and the bar from the active colours to the
		// cooldown colours.
		BlizzardKeybinds.FLIGHT.press();
		g.client.tick();
		assertTrue(render(g).containsAll(List.of("text FLIGHT COOLDOWN 170 214 #00FFAA66", "fill 170 226 310 234 #FF886644")));
		g.equip(class_1304.field_6173, class_1799.field_8037);
		g.equip(class_1304.field_6169, new class_1799(BlizzardItems.ICE_CROWN));
		g.client.field_1687.particles.clear();
		for (int i = 0; i < 40; i++) lines = render(g);
		assertTrue(g.client.field_1687.particles.stream().allMatch(p -> p.type() == class_2398.field_28013));
		assertFalse(g.client.field_1687.particles.isEmpty());
		assertTrue(lines.containsAll(List.of("text GOD AVATAR: Crown of Eternal Winter 16 12 #009FDCFF",
				"text CROWN SURGE [PASSIVE] 170 202 #00FFE066", "fill 170 214 310 222 #FFFFE066")));
		// With only the crown worn (the main hand is empty), no line of the frame starts with
		// "gradient".
		assertTrue(lines.stream().noneMatch(l -> l.startsWith("gradient")));
		for (int i = 0; i < 700; i++) g.client.tick();
	}

	@Test
	void dragStartingOnTheBarMovesAndSavesIt() throws Exception {
		// Deleting the file and reloading starts the drag from the default bar position.
		Files.deleteIfExists(FILE);
		ModConfig.reload();
		Game g = start();
		// At GUI scale 2 each window coordinate is halved, so the 480 by 270 window becomes a 240
		// by 135 GUI area and the saved position is a fraction of that area.
		g.client.method_22683().setScale(2);
		g.equip(class_1304.field_6173, new class_1799(BlizzardItems.ICE_SABER));
		class_312 mouse = g.client.field_1729;
		mouse.setPosition(200, 258);
		mouse.setLeftDown(true);
		g.client.tick();
		mouse.setPosition(100, 100);
		g.client.tick();
		mouse.setLeftDown(false);
		g.client.tick();
		ModConfig saved = ModConfig.fromJson(Files.readString(FILE));
		// Window pixels at GUI scale 2: the press at GUI (100, 129) grabs the bar, which follows to (50, 50).
		assertEquals(List.of(70f / 240, 50f / 135), List.of(saved.cooldownBarX, saved.cooldownBarY));
		// A press at window (10, 10), which is GUI (5, 5), misses the bar, so dragging from there
		// neither moves it nor changes the config.
		mouse.setPosition(10, 10);
		mouse.setLeftDown(true);
		g.client.tick();
		mouse.setPosition(300, 200);
		g.client.tick();
		assertEquals(70f / 240, ModConfig.get().cooldownBarX);
		Files.deleteIfExists(FILE);
		ModConfig.reload();
	}
}
