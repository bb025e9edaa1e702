// Stand-in for Fabric API's server play connection events.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayConnectionEvents {
	public static final Event<Join> JOIN = Event.create(listeners -> (handler, sender, server) -> {
		for (Join listener : listeners) listener.onPlayReady(handler, sender, server);
	});

	private ServerPlayConnectionEvents() {
	}

	/** Host: fires JOIN for the player, with a sender that sends to that player. */
	public static void fireJoin(MinecraftServer server, class_3222 player) {
		JOIN.invoker().onPlayReady(new class_3244(player), payload -> ServerPlayNetworking.send(player, payload), server);
	}

	@FunctionalInterface
	public interface Join {
		void onPlayReady(class_3244 handler, PacketSender sender, MinecraftServer server);
	}
}
