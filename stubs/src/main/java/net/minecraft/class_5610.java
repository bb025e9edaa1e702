// Stand-in for Minecraft's model part data (class_5610): one node of an unbaked model tree.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_5610 {
	private final List<class_630.Cuboid> cuboids;
	private final class_5603 transform;
	private final Map<String, class_5610> children = new LinkedHashMap<>();

	class_5610(List<class_630.Cuboid> cuboids, class_5603 transform) {
		this.cuboids = cuboids;
		this.transform = transform;
	}

	/** Adds (or replaces) the named child and returns it. */
	public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
		class_5610 child = new class_5610(List.copyOf(builder.cuboids), transform);
		children.put(name, child);
		return child;
	}

	class_630 bake() {
		Map<String, class_630> baked = new LinkedHashMap<>();
		children.forEach((name, child) -> baked.put(name, child.bake()));
		class_630 part = new class_630(cuboids, baked);
		part.pivotX = transform.pivotX();
		part.pivotY = transform.pivotY();
		part.pivotZ = transform.pivotZ();
		return part;
	}
}
