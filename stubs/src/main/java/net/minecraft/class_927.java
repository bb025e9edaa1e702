// Stand-in for Minecraft's mob renderer (class_927): keeps its model and shadow radius; draws a posed model as a line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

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

	/** Poses the model for the state; names the texture and the model's parts. */
	@Override
	protected String draw(S state) {
		model.method_2819(state);
		List<String> parts = new ArrayList<>();
		partNames(model.getRootPart(), parts);
		return "texture " + method_3885(state) + " parts " + parts + " ";
	}

	private static void partNames(class_630 part, List<String> names) {
		part.children().forEach((name, child) -> {
			names.add(name);
			partNames(child, names);
		});
	}

	protected float method_55832(class_10042 state) {
		return shadowRadius;
	}
}
