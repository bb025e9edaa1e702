// Stand-in for Minecraft's model part builder (class_5606): collects cuboids.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
	final List<class_630.Cuboid> cuboids = new ArrayList<>();
	private int u;
	private int v;

	public static class_5606 method_32108() {
		return new class_5606();
	}

	/** Texture offset for the cuboids added after this call. */
	public class_5606 method_32101(int u, int v) {
		this.u = u;
		this.v = v;
		return this;
	}

	public class_5606 method_32097(float x, float y, float z, float sizeX, float sizeY, float sizeZ) {
		cuboids.add(new class_630.Cuboid(x, y, z, sizeX, sizeY, sizeZ, u, v));
		return this;
	}
}
