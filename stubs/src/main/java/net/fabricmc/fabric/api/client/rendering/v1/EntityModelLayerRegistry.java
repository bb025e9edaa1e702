// Stand-in for Fabric API's entity model layer registry.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_630;

public final class EntityModelLayerRegistry {
	private static final Map<class_5601, TexturedModelDataProvider> PROVIDERS = new LinkedHashMap<>();

	private EntityModelLayerRegistry() {
	}

	public static void registerModelLayer(class_5601 layer, TexturedModelDataProvider provider) {
		if (PROVIDERS.containsKey(layer)) throw new IllegalArgumentException("Model layer already registered: " + layer);
		PROVIDERS.put(layer, provider);
	}

	/** The provider registered for this layer, or null. */
	public static TexturedModelDataProvider get(class_5601 layer) {
		return PROVIDERS.get(layer);
	}

	/** Runs the layer's provider and bakes its model data into a ModelPart tree. */
	public static class_630 bake(class_5601 layer) {
		TexturedModelDataProvider provider = PROVIDERS.get(layer);
		if (provider == null) throw new IllegalArgumentException("No model layer registered: " + layer);
		return provider.createModelData().method_32109();
	}

	@FunctionalInterface
	public interface TexturedModelDataProvider {
		class_5607 createModelData();
	}
}
