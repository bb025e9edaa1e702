/*
 * Tests the /blizzardweapons reload command and the config file rules behind it. A reload rereads
 * the file; a missing, empty or malformed file falls back to the defaults, which are then written
 * back. Keys absent from the file take their default values, out-of-range values are clamped, and
 * a ConfigSyncS2CPayload is sent to every online player. The command needs permission level 2. A
 * joining player also receives a sync, and the client adopts any synced config that parses.
 * syncedTo reads the server's send log to check who received which config.
 */
package com.zenmetix.blizzardweapons.command;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.zenmetix.blizzardweapons.config.ModConfig;
import com.zenmetix.blizzardweapons.network.payload.ConfigSyncS2CPayload;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11560;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CommandAndConfigTest {
	private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("blizzard-weapons.json");
	/**
	 * Exact feedback text, checked for both the console and an operator player.
	 */
	private static final String DONE = "Blizzard Weapons config reloaded and synced to clients.";

	@AfterEach
	void restore() throws Exception {
		Files.deleteIfExists(FILE);
		ModConfig.reload();
	}

	private static ModConfig reload(host.Game g, String contents) throws Exception {
		// Passing null means no file at all, which is a different case from an empty file.
		if (contents == null) Files.deleteIfExists(FILE); else Files.writeString(FILE, contents);
		g.server.method_3734().execute(class_2168.console(g.server), "blizzardweapons reload");
		return ModConfig.get();
	}

	private static List<String> syncedTo() {
		// Lists each config sync as "name meteorCount", in send order, after resolving the payload
		// back into a ModConfig.
		return ServerPlayNetworking.S2C_LOG.stream().filter(l -> l.id().equals(ConfigSyncS2CPayload.TYPE.id()))
				.map(l -> l.player() + " " + ((ConfigSyncS2CPayload) l.payload()).resolve().meteorCount).toList();
	}

	@Test
	void reloadRereadsSyncsAndIsOperatorOnly() throws Exception {
		host.Game g = host.Game.start();
		class_3222 other = new class_3222(g.world, new GameProfile(UUID.randomUUID(), "Other"));
		g.world.method_8649(other);
		ServerPlayNetworking.S2C_LOG.clear();
		Files.writeString(FILE, "{\"meteorCount\": 50}");
		class_2168 console = class_2168.console(g.server);
		// The leading slash is accepted, and the command returns 1 on success.
		assertEquals(1, g.server.method_3734().execute(console, "/blizzardweapons reload"));
		assertEquals(50, ModConfig.get().meteorCount());
		assertEquals(List.of("Player 50", "Other 50"), syncedTo());
		assertEquals(DONE, console.feedback.get(0).getString());

		class_2168 player = class_2168.of(g.player);
		// A player without operator status is refused, level 1 is still refused, and level 2 is
		// allowed; feedback then goes to that player's messages.
		assertThrows(CommandSyntaxException.class, () -> g.server.method_3734().execute(player, "blizzardweapons reload"));
		g.server.method_3760().method_14603().add(new class_11560(g.player.method_7334()), 1);
		assertThrows(CommandSyntaxException.class, () -> g.server.method_3734().execute(player, "blizzardweapons reload"));
		g.server.method_3760().method_14603().add(new class_11560(g.player.method_7334()), 2);
		assertEquals(1, g.server.method_3734().execute(player, "blizzardweapons reload"));
		assertEquals(List.of(DONE), g.player.messages.stream().map(class_2561::getString).toList());
	}

	@Test
	void configFileFallsBackToDefaultsKeepsAbsentFieldsAndClamps() throws Exception {
		host.Game g = host.Game.start();
		for (String bad : new String[] {null, "", "{not json"}) {
			// The value is set to 99 before each reload so the test can show that the reload
			// resets it to the default of 24.
			ModConfig.get().meteorCount = 99;
			ModConfig cfg = reload(g, bad);
			assertEquals(24, cfg.meteorCount);
			// The fallback defaults are also written to the file, so the file afterwards holds
			// meteorCount 24.
			assertEquals(24, JsonParser.parseString(Files.readString(FILE)).getAsJsonObject().get("meteorCount").getAsInt());
		}
		ModConfig cfg = reload(g, "{\"laserRange\": 1000, \"cooldownScale\": 0, \"hudScale\": 0.1, \"flightDuration\": 0, \"meteorPower\": 25}");
		// A reload that gives only laserWidth brings laserRange back to its default of 48, so
		// earlier file values do not carry over.
		assertEquals(48, reload(g, "{\"laserWidth\": 2.5}").laserRange);
		assertEquals(2.5f, ModConfig.get().laserWidth);
		// cfg still holds the first reload's values after the second reload, so each reload leaves
		// a separate instance in get(). Clamping: 1000 becomes 256, 0 becomes 0.1, 0.1 becomes
		// 0.5, 0 becomes 20 and 25 becomes 20.
		assertEquals(256, cfg.laserRange());
		assertEquals(0.1f, cfg.cooldownScale());
		assertEquals(0.5f, cfg.hudScale());
		assertEquals(20, cfg.flightDuration());
		assertEquals(20, cfg.meteorPower());
		assertEquals(24, cfg.meteorCount());
	}

	@Test
	void joiningPlayerGetsConfigAndClientCopiesIt() throws Exception {
		host.Game g = host.Game.start();
		reload(g, "{\"meteorCount\": 40}");
		ServerPlayNetworking.S2C_LOG.clear();
		class_3222 other = new class_3222(g.world, new GameProfile(UUID.randomUUID(), "Other"));
		g.world.method_8649(other);
		// The join event sends a sync only to the joining player, with the meteorCount of 40 from
		// the last reload.
		ServerPlayConnectionEvents.fireJoin(g.server, other);
		assertEquals(List.of("Other 40"), syncedTo());

		// A sync that reaches the client replaces the local values, here meteorCount 77 and
		// laserRange 30.
		ServerPlayNetworking.send(g.player, new ConfigSyncS2CPayload("{\"meteorCount\": 77, \"laserRange\": 30}"));
		g.tick();
		assertEquals(77, ModConfig.get().meteorCount);
		assertEquals(30, ModConfig.get().laserRange);
		ServerPlayNetworking.send(g.player, new ConfigSyncS2CPayload("{not json"));
		g.tick();
		// A malformed sync is ignored, so the earlier 77 stays.
		assertEquals(77, ModConfig.get().meteorCount);
	}
}
