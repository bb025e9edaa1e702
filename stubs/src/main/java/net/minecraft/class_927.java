// Stand-in for Minecraft's mob renderer (class_927): keeps its model and shadow radius; draws nothing.
package net.minecraft;

public abstract class class_927<T extends class_1308, S extends class_10042, M extends class_583<? super S>> extends class_897<T, S> {
	protected final M model;

	protected class_927(class_5617.class_5618 context, M model, float shadowRadius) {
		super(context, shadowRadius);
		this.model = model;
	}

	public M getModel() {
		return model;
	}

	public abstract class_2960 method_3885(S state);

	protected float method_55832(class_10042 state) {
		return shadowRadius;
	}
}
