// Stand-in for Fabric API's payload type registry: one codec per payload id and direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
	private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry("C2S");
	private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry("S2C");

	private final String direction;
	private final Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> codecs = new HashMap<>();

	private PayloadTypeRegistry(String direction) {
		this.direction = direction;
	}

	public static PayloadTypeRegistry playC2S() {
		return C2S;
	}

	public static PayloadTypeRegistry playS2C() {
		return S2C;
	}

	/** Registers the codec for the id in this direction; a second registration of the id throws. */
	public <T extends class_8710> void register(class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec) {
		if (codecs.putIfAbsent(type.id(), codec) != null) {
			throw new IllegalArgumentException("Payload " + type.id() + " is already registered for " + direction);
		}
	}

	/** Throws IllegalArgumentException when the id has no codec in this direction. */
	public void require(class_2960 id) {
		if (!codecs.containsKey(id)) {
			throw new IllegalArgumentException("Payload " + id + " is not registered for " + direction);
		}
	}

	@SuppressWarnings("unchecked")
	public Encoded encode(class_8710 payload) {
		class_2960 id = payload.method_56479().id();
		require(id);
		class_9129 buf = new class_9129();
		((class_9139<class_9129, class_8710>) codecs.get(id)).encode(buf, payload);
		return new Encoded(id, buf.toByteArray());
	}

	public class_8710 decode(Encoded packet) {
		require(packet.id());
		class_9129 buf = new class_9129(packet.bytes());
		class_8710 payload = codecs.get(packet.id()).decode(buf);
		if (buf.readableBytes() != 0) {
			throw new IllegalStateException("Payload " + packet.id() + " left " + buf.readableBytes() + " bytes unread");
		}
		return payload;
	}

	/** A payload id with its encoded bytes, as it travels between the sides. */
	public record Encoded(class_2960 id, byte[] bytes) {
	}
}
