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

	/** Draws one entity (host-facing): a state from method_55269, then a line naming its type, what this renderer draws and the shadow radius. */
	public String draw(class_1297 entity) {
		S state = method_55269();
		return entity.type() + " " + draw(state) + "shadow " + method_55831(state);
	}

	/** What this renderer draws for a state; the base draws no model. */
	protected String draw(S state) {
		return "";
	}
}
