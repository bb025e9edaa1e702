// Stand-in for Fabric API's server play networking: receivers for C2S payloads, S2C sends.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
	private static final Deque<PayloadTypeRegistry.Encoded> FROM_CLIENT = new ArrayDeque<>();
	/** Every S2C send in order (to any player), with the payload as decoded from its bytes. */
	public static final List<Logged> S2C_LOG = new ArrayList<>();
	/** Every C2S payload delivered to the server in order, with the player it came from. */
	public static final List<Logged> C2S_LOG = new ArrayList<>();
	private static class_3222 localPlayer;

	private ServerPlayNetworking() {
	}

	/** Throws IllegalArgumentException when the type is not registered C2S; false when the id already has a receiver. */
	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		PayloadTypeRegistry.playC2S().require(type.id());
		return RECEIVERS.putIfAbsent(type.id(), handler) == null;
	}

	/** Encodes with the S2C codec (throws when unregistered), logs it, and queues it for the client when player is the local one. */
	public static void send(class_3222 player, class_8710 payload) {
		PayloadTypeRegistry.Encoded packet = PayloadTypeRegistry.playS2C().encode(payload);
		S2C_LOG.add(new Logged(player.method_7334().name(), packet.id(), PayloadTypeRegistry.playS2C().decode(packet)));
		// Unlike Fabric, which sends over that player's connection, sends to other players are
		// only logged here.
		if (player == localPlayer) {
			ClientPlayNetworking.receiveFromServer(packet);
		}
	}

	/** Host: the server player that stands for the local client; S2C sends to it reach ClientPlayNetworking. */
	public static void setLocalPlayer(class_3222 player) {
		localPlayer = player;
	}

	/** Host: decodes every queued C2S payload and calls its receiver, as sent by player from. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void deliverPending(MinecraftServer server, class_3222 from) {
		while (!FROM_CLIENT.isEmpty()) {
			class_8710 payload = PayloadTypeRegistry.playC2S().decode(FROM_CLIENT.poll());
			class_2960 id = payload.method_56479().id();
			C2S_LOG.add(new Logged(from.method_7334().name(), id, payload));
			PlayPayloadHandler handler = RECEIVERS.get(id);
			if (handler != null) {
				handler.receive(payload, new Context(server, from));
			}
		}
	}

	/** Called by ClientPlayNetworking.send: queues encoded C2S bytes for deliverPending. */
	public static void receiveFromClient(PayloadTypeRegistry.Encoded packet) {
		FROM_CLIENT.add(packet);
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public record Context(MinecraftServer server, class_3222 player) {
	}

	public record Logged(String player, class_2960 id, class_8710 payload) {
	}
}
