// Stand-in for Fabric API's client play networking: receivers for S2C payloads, C2S sends.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
	private static final Deque<PayloadTypeRegistry.Encoded> FROM_SERVER = new ArrayDeque<>();

	private ClientPlayNetworking() {
	}

	/** Throws IllegalArgumentException when the type is not registered S2C; false when the id already has a receiver. */
	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		PayloadTypeRegistry.playS2C().require(type.id());
		return RECEIVERS.putIfAbsent(type.id(), handler) == null;
	}

	/** Encodes with the C2S codec (throws when unregistered) and queues it for ServerPlayNetworking.deliverPending. */
	public static void send(class_8710 payload) {
		// Real Fabric sends over the server connection; this stub queues it for the in-process
		// server.
		ServerPlayNetworking.receiveFromClient(PayloadTypeRegistry.playC2S().encode(payload));
	}

	/** Host: decodes every queued S2C payload and calls its receiver with the client and its player. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void deliverPending(class_310 client) {
		while (!FROM_SERVER.isEmpty()) {
			class_8710 payload = PayloadTypeRegistry.playS2C().decode(FROM_SERVER.poll());
			PlayPayloadHandler handler = RECEIVERS.get(payload.method_56479().id());
			if (handler != null) {
				handler.receive(payload, new Context(client, client.field_1724));
			}
		}
	}

	/** Called by ServerPlayNetworking.send: queues encoded S2C bytes for deliverPending. */
	public static void receiveFromServer(PayloadTypeRegistry.Encoded packet) {
		FROM_SERVER.add(packet);
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public record Context(class_310 client, class_746 player) {
	}
}
