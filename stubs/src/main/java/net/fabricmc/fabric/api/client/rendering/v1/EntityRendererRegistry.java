// Stand-in for Fabric API's entity renderer registry.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;
import net.minecraft.class_897;

public final class EntityRendererRegistry {
	private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new LinkedHashMap<>();

	private EntityRendererRegistry() {
	}

	public static <E extends class_1297> void register(class_1299<? extends E> type, class_5617<E> factory) {
		if (FACTORIES.containsKey(type)) throw new IllegalArgumentException("Renderer already registered for " + type);
		FACTORIES.put(type, factory);
	}

	/** The factory registered for this type, or null. */
	public static class_5617<?> get(class_1299<?> type) {
		return FACTORIES.get(type);
	}

	/** Builds the renderer for this type with a context that bakes from EntityModelLayerRegistry. */
	public static class_897<?, ?> create(class_1299<?> type) {
		class_5617<?> factory = FACTORIES.get(type);
		if (factory == null) throw new IllegalArgumentException("No renderer registered for " + type);
		return factory.create(new class_5617.class_5618());
	}
}
