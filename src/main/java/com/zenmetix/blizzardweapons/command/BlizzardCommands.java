/*
 * Registers a "/blizzardweapons reload" command that re-reads the mod's JSON config and sends it
 * to the connected clients. register() hooks into Fabric's command callback, which supplies the
 * dispatcher. A permission predicate on the root node gates the command. runReload swaps in a
 * freshly loaded config, pushes it out through the networking class, and reports back to the
 * sender.
 */
package com.zenmetix.blizzardweapons.command;

import com.zenmetix.blizzardweapons.config.ModConfig;
import com.zenmetix.blizzardweapons.network.BlizzardNetworking;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_11560;
import net.minecraft.class_12094;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public final class BlizzardCommands {
	private BlizzardCommands() {}

	public static void register() {
		// The dispatcher is only handed over inside this callback, so the command tree is built
		// here; registryAccess and environment are not used.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			registerReload(dispatcher);
		});
	}

	private static void registerReload(CommandDispatcher<class_2168> dispatcher) {
		// requires() sits on the root literal, so a source that fails it can run neither the root
		// nor the reload subcommand.
		dispatcher.register(class_2170.method_9247("blizzardweapons")
			.requires(BlizzardCommands::hasPermission)
			.then(class_2170.method_9247("reload")
				.executes(BlizzardCommands::runReload)));
	}

	private static boolean hasPermission(class_2168 source) {
		var player = source.method_44023();
		// Non-player sources (console, command blocks) are always allowed
		if (player == null) {
			return true;
		}
		// A player with no entry in this lookup is refused; with an entry, the check on the next
		// statement decides.
		var entry = source.method_9211().method_3760().method_14603().method_14640(new class_11560(player.method_7334()));
		if (entry == null) {
			return false;
		}
		return entry.method_75039().method_75009().method_75028(class_12094.field_63197);
	}

	private static int runReload(CommandContext<class_2168> context) {
		ModConfig.reload();
		// Reloading first means clients receive the newly read values rather than the previous
		// instance.
		BlizzardNetworking.syncConfigToAll(context.getSource().method_9211());
		context.getSource().method_9226(() -> class_2561.method_43470("Blizzard Weapons config reloaded and synced to clients."), true);
		// Returning 1 tells Brigadier the command ran once successfully.
		return 1;
	}
}
