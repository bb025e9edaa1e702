// Stand-in for Minecraft's entity renderer factory (class_5617) and its context.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
	class_897<T, ?> create(class_5618 context);

	class class_5618 {
		/** Bakes the layer registered in EntityModelLayerRegistry. */
		public class_630 method_32167(class_5601 layer) {
			return EntityModelLayerRegistry.bake(layer);
		}
	}
}
