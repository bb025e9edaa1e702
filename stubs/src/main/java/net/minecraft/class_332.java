// Stand-in for Minecraft's draw context (class_332): records every draw call as a readable line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class class_332 {
	/** One line per draw call, e.g. "fill 0 0 10 10 #88000000" or "text Hi 4 4 #00FFFFFF". */
	public final List<String> lines = new ArrayList<>();
	private final int width;
	private final int height;

	public class_332(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int method_51421() {
		return width;
	}

	public int method_51443() {
		return height;
	}

	/**
	 * Nothing is drawn; each draw call here only appends a line to lines.
	 */
	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		lines.add("fill " + x1 + " " + y1 + " " + x2 + " " + y2 + " " + hex(color));
	}

	public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
		lines.add("gradient " + x1 + " " + y1 + " " + x2 + " " + y2 + " " + hex(colorTop) + " " + hex(colorBottom));
	}

	public int method_25303(class_327 font, String text, int x, int y, int color) {
		lines.add("text " + text + " " + x + " " + y + " " + hex(color));
		return x + font.method_1727(text);
	}

	public void method_25300(class_327 font, String text, int centerX, int y, int color) {
		method_25303(font, text, centerX - font.method_1727(text) / 2, y, color);
	}

	public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
		method_25300(font, text.getString(), centerX, y, color);
	}

	/**
	 * Only records the bounds; later draw calls are not clipped as they would be in Minecraft.
	 */
	public void method_44379(int x1, int y1, int x2, int y2) {
		lines.add("scissor " + x1 + " " + y1 + " " + x2 + " " + y2);
	}

	public void method_44380() {
		lines.add("scissor off");
	}

	private static String hex(int color) {
		return String.format(Locale.ROOT, "#%08X", color);
	}
}
