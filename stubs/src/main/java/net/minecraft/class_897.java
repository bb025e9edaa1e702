// Stand-in for Minecraft's entity renderer (class_897): makes render states, keeps the shadow radius.
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10017> {
	protected float shadowRadius;

	protected class_897(class_5617.class_5618 context, float shadowRadius) {
		this.shadowRadius = shadowRadius;
	}

	public abstract S method_55269();

	protected float method_55831(class_10017 state) {
		return shadowRadius;
	}

	/** Shadow radius for a state made by method_55269 (host-facing). */
	public float getShadowRadius(class_10017 state) {
		return method_55831(state);
	}
}
