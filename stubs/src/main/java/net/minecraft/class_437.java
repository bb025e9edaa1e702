// Stand-in for Minecraft's screen (class_437): holds its widgets, renders and handles input.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
	public final class_2561 field_22785;
	public int field_22789;
	public int field_22790;
	protected class_310 field_22787;
	protected class_327 field_22793;
	private final List<class_339> widgets = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	/** Binds the screen to the client at this size, drops old widgets and runs method_25426. */
	public final void init(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22793 = client.field_1772;
		this.field_22789 = width;
		this.field_22790 = height;
		widgets.clear();
		method_25426();
	}

	protected void method_25426() {
	}

	protected <T extends class_339> T method_37063(T widget) {
		widgets.add(widget);
		return widget;
	}

	protected void method_37067() {
		widgets.clear();
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_339 widget : widgets) widget.method_25394(context, mouseX, mouseY, delta);
	}

	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
	}

	public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
		return false;
	}

	/** Escape closes the screen; other keys are not handled. */
	public boolean method_25404(class_11908 input) {
		// Escape always closes here; Minecraft's screen first asks shouldCloseOnEsc and also moves
		// focus on Tab.
		if (input.comp_4795() == 256) {
			method_25419();
			return true;
		}
		return false;
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	/** The widgets in the order they were added (host-facing). */
	public List<class_339> widgets() {
		return List.copyOf(widgets);
	}

	/** The first widget with this label, or null (host-facing). */
	public class_339 findWidget(String label) {
		for (class_339 widget : widgets) {
			if (widget.getLabel().equals(label)) return widget;
		}
		return null;
	}

}
