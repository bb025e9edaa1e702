// Stand-in for Fabric Loader and the game's single-player start: loads the mod's entrypoints, then runs one server, one world and one local player.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public final class Game {
	private static boolean modsLoaded;

	public final MinecraftServer server = new MinecraftServer();
	public final class_3218 world = server.overworld();
	public final class_3222 player;
	public final class_746 clientPlayer;
	public final class_310 client;

	private Game(String playerName) {
		loadMods();
		server.method_3735();
		for (int x = -8; x <= 8; x++) {
			for (int z = -8; z <= 8; z++) {
				world.method_8501(new class_2338(x, -1, z), class_2246.field_10340.method_9564());
			}
		}
		client = class_310.reset();
		// Offline Minecraft hashes "OfflinePlayer:" plus the name; this stub hashes the bare name.
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(playerName.getBytes(StandardCharsets.UTF_8)), playerName);
		class_638 clientWorld = new class_638();
		clientPlayer = new class_746(clientWorld, profile);
		clientWorld.method_8649(clientPlayer);
		client.join(clientPlayer, clientWorld);
		ServerPlayNetworking.setLocalPlayer(player = new class_3222(world, profile));
		world.method_8649(player);
		ServerPlayConnectionEvents.fireJoin(server, player);
	}

	/** Loads the mods once per process, then starts a fresh server, world and local player. */
	public static Game start() {
		return new Game("Player");
	}

	/** Reads fabric.mod.json as the loader does and calls every main, then every client entrypoint. */
	public static synchronized void loadMods() {
		if (modsLoaded) return;
		modsLoaded = true;
		try (var in = Game.class.getResourceAsStream("/fabric.mod.json")) {
			if (in == null) throw new IllegalStateException("no fabric.mod.json on the class path");
			JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
					.getAsJsonObject().getAsJsonObject("entrypoints");
			// Fabric Loader also accepts {"value": ...} entries and a missing list; here either
			// one throws.
			for (JsonElement name : entrypoints.getAsJsonArray("main")) {
				((ModInitializer) newInstance(name)).onInitialize();
			}
			for (JsonElement name : entrypoints.getAsJsonArray("client")) {
				((ClientModInitializer) newInstance(name)).onInitializeClient();
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Object newInstance(JsonElement name) {
		try {
			return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot start entrypoint " + name, e);
		}
	}

	/** Puts a stack in a slot on both the server and the client copy of the player. */
	public void equip(class_1304 slot, class_1799 stack) {
		player.setEquipped(slot, stack);
		clientPlayer.setEquipped(slot, stack);
	}

	public void look(float yaw, float pitch) {
		player.setRotation(yaw, pitch);
		clientPlayer.setRotation(yaw, pitch);
	}

	public void teleport(double x, double y, double z) {
		player.method_5814(x, y, z);
		clientPlayer.method_5814(x, y, z);
	}

	public void sneak(boolean sneaking) {
		player.setSneaking(sneaking);
		clientPlayer.setSneaking(sneaking);
	}

	/** One game tick: client tick, requests to the server, server tick, entity tracking, payloads back, client tasks. */
	public void tick() {
		client.tick();
		ServerPlayNetworking.deliverPending(server, player);
		server.tick();
		client.field_1687.track(world);
		ClientPlayNetworking.deliverPending(client);
		client.runTasks();
	}

	public void tick(int n) {
		for (int i = 0; i < n; i++) tick();
	}
}
