// Stand-in for Minecraft's text field widget (class_342): editable text with a changed listener.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
	private final class_327 font;
	private String text = "";
	private Consumer<String> changedListener;

	/** The message is the field's name; the field starts with no text. */
	public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public void method_1863(Consumer<String> listener) {
		this.changedListener = listener;
	}

	/** Sets the text and tells the changed listener. */
	public void method_1852(String text) {
		// No length cap here; Minecraft's field truncates to 32 characters.
		this.text = text;
		if (changedListener != null) changedListener.accept(text);
	}

	public String getText() {
		return text;
	}

	/** A click only focuses the field; nothing here reads focus. */
	@Override
	public void press() {
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(x, y, x + width, y + height, 0xFF000000);
		context.method_25303(font, text, x + 4, y + (height - 8) / 2, 0xE0E0E0);
	}
}
