/*
 * Drives the settings screen that the SETTINGS key opens. Each text box writes its parsed and
 * clamped value straight into the live ModConfig, and text that does not parse leaves the value
 * unchanged. Toggle buttons flip a boolean and relabel themselves. Save writes the file and closes
 * the screen, while Cancel and Escape close it without writing; Reset restores the defaults, and
 * the mouse wheel scrolls the rows between fixed limits. restore() closes any screen, deletes the
 * file and reloads, so each test starts from the defaults.
 */
package com.zenmetix.blizzardweapons.client;

import static org.junit.jupiter.api.Assertions.*;

import com.zenmetix.blizzardweapons.config.ModConfig;
import host.Game;
import java.nio.file.*;
import java.util.List;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SettingsScreenTest {
	static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("blizzard-weapons.json");
	Game g;

	class_437 open() {
		// One client tick after the key press is enough for field_1755 to hold the opened screen.
		BlizzardKeybinds.SETTINGS.press();
		g.client.tick();
		return g.client.field_1755;
	}

	static class_342 box(class_437 s, String label) {
		List<class_339> w = s.widgets();
		// A row's text box is taken as the widget directly after its label in widget order, so
		// this helper depends on that ordering.
		return (class_342) w.get(w.indexOf(s.findWidget(label)) + 1);
	}

	@AfterEach
	void restore() throws Exception {
		g.client.method_1507(null);
		Files.deleteIfExists(FILE);
		ModConfig.reload();
	}

	@Test
	void rowsEditClampIgnoreBadTextToggleAndSave() throws Exception {
		Files.deleteIfExists(FILE);
		ModConfig.reload();
		g = Game.start();
		class_437 s = open();
		for (String section : List.of("Visuals", "Wind Mace Flight", "Combat Tuning", "Cataclysm")) assertNotNull(s.findWidget(section));
		assertEquals(52, s.widgets().size());
		ModConfig cfg = ModConfig.get();
		assertEquals(List.of("1.0", "200"), List.of(box(s, "Master Intensity").getText(), box(s, "Flight Duration (ticks)").getText()));
		box(s, "Flight Duration (ticks)").method_1852("300");
		assertEquals(300, cfg.flightDuration);
		box(s, "Flight Duration (ticks)").method_1852("5000");
		// 5000 is above the range and is clamped to 1200.
		assertEquals(1200, cfg.flightDuration);
		box(s, "Flight Duration (ticks)").method_1852("12.5");
		// "12.5" is not a whole number, so the value stays at 1200.
		assertEquals(1200, cfg.flightDuration);
		box(s, "Laser Width").method_1852(" 0.05 ");
		// Padded text below the range ends up as 0.2, and a lone "-" leaves it there.
		assertEquals(0.2f, cfg.laserWidth);
		box(s, "Laser Width").method_1852("-");
		assertEquals(0.2f, cfg.laserWidth);
		s.findWidget("Sounds Enabled: ON").press();
		assertFalse(cfg.soundsEnabled);
		assertNotNull(s.findWidget("Sounds Enabled: OFF"));
		s.findWidget("Save").press();
		assertNull(g.client.field_1755);
		ModConfig saved = ModConfig.fromJson(Files.readString(FILE));
		assertEquals(List.of(1200, 0.2f, false), List.of(saved.flightDuration, saved.laserWidth, saved.soundsEnabled));
	}

	@Test
	void cancelEscapeCloseWithoutSavingResetRestoresAndWheelScrolls() throws Exception {
		g = Game.start();
		// Saves the current config so the file has known text to compare against after Cancel and
		// Escape.
		ModConfig.get().save();
		String before = Files.readString(FILE);
		class_437 s = open();
		box(s, "Meteor Count").method_1852("7");
		s.findWidget("Cancel").press();
		assertNull(g.client.field_1755);
		s = open();
		box(s, "Meteor Power").method_1852("9");
		// Key code 256 is Escape, and keyPressed reports that the key was handled.
		assertTrue(g.client.keyPressed(256));
		assertNull(g.client.field_1755);
		assertEquals(before, Files.readString(FILE));
		s = open();
		// The edits made before Cancel and Escape are still in the live config; only the file was
		// left unwritten.
		assertEquals(List.of(7, 9), List.of(ModConfig.get().meteorCount, ModConfig.get().meteorPower));
		s.findWidget("Reset").press();
		assertEquals(ModConfig.defaults().toJson(), ModConfig.get().toJson());
		assertEquals(52, s.widgets().size());
		assertEquals(44, s.findWidget("Visuals").getY());
		g.client.scroll(-1);
		// One notch down moves the rows up by 20 pixels, and scrolling back up stops at the top
		// offset of 44.
		assertEquals(24, s.findWidget("Visuals").getY());
		g.client.scroll(5);
		assertEquals(44, s.findWidget("Visuals").getY());
		g.client.scroll(-100);
		// Scrolling stops at the lowest offset: 30 rows of 26 plus the top 44, minus the visible
		// 270 - 88 = 182, gives 642, so Visuals sits at 44 - 642 = -598.
		assertEquals(44 - (30 * 26 + 44 - (270 - 88)), s.findWidget("Visuals").getY());
		assertEquals(52, s.widgets().size());
	}
}
