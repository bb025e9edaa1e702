// Stand-in for Minecraft's command source (class_2168): the console or a player.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
	private final MinecraftServer server;
	private final class_3222 player;
	/** Feedback sent to this source, in order. */
	public final List<class_2561> feedback = new ArrayList<>();

	public class_2168(MinecraftServer server, class_3222 player) {
		this.server = server;
		this.player = player;
	}

	public static class_2168 console(MinecraftServer server) { return new class_2168(server, null); }
	public static class_2168 of(class_3222 player) { return new class_2168(player.server(), player); }

	public class_3222 method_44023() { return player; }
	public MinecraftServer method_9211() { return server; }

	/** Sends feedback to the source (a player source also gets it as a message). */
	public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
		// broadcastToOps is ignored here; Minecraft's also relays the feedback to operators when
		// it is true.
		class_2561 text = message.get();
		feedback.add(text);
		if (player != null) player.method_64398(text);
	}
}
