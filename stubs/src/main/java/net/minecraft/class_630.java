// Stand-in for Minecraft's model part (class_630): named children, cuboids, pivot and angles.
package net.minecraft;

import java.util.List;
import java.util.Map;

/**
 * Only holds a tree and its pose, with no rendering, scale or visibility as Minecraft's model part
 * has.
 */
public class class_630 {
	/** Pitch, yaw and roll in radians. */
	public float field_3654;
	public float field_3675;
	public float field_3674;
	public float pivotX;
	public float pivotY;
	public float pivotZ;
	public int textureWidth;
	public int textureHeight;
	private final List<Cuboid> cuboids;
	private final Map<String, class_630> children;

	public class_630(List<Cuboid> cuboids, Map<String, class_630> children) {
		this.cuboids = List.copyOf(cuboids);
		this.children = java.util.Collections.unmodifiableMap(new java.util.LinkedHashMap<>(children));
	}

	public class_630 method_32086(String name) {
		class_630 child = children.get(name);
		if (child == null) throw new java.util.NoSuchElementException("Can't find part " + name);
		return child;
	}

	public Map<String, class_630> children() {
		return children;
	}

	public List<Cuboid> cuboids() {
		return cuboids;
	}

	public void resetAngles() {
		field_3654 = 0.0F;
		field_3675 = 0.0F;
		field_3674 = 0.0F;
	}

	public record Cuboid(float x, float y, float z, float sizeX, float sizeY, float sizeZ, int u, int v) {
	}
}
