// Stand-in for Minecraft's text renderer (class_327): fixed-width font metrics.
package net.minecraft;

public class class_327 {
	public static final int CHAR_WIDTH = 6;
	public final int field_2000 = 9;

	public int method_1727(String text) {
		return text.length() * CHAR_WIDTH;
	}
}
