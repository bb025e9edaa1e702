// Stand-in for Minecraft's clickable widget (class_339): a labelled box on a screen.
package net.minecraft;

public abstract class class_339 {
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	protected class_2561 message;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	/** Records the widget's box and its label. */
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(x, y, x + width, y + height, 0xFF404040);
		context.method_25300(class_310.method_1551().field_1772, getLabel(), x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
	}

	/** What a click on the widget does (host-facing). */
	public abstract void press();

	public String getLabel() {
		return message.getString();
	}

	public int getY() {
		return y;
	}
}
