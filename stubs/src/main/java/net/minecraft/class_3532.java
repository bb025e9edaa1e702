// Stand-in for Minecraft's math helper (class_3532).
package net.minecraft;

/**
 * method_15374 uses exact Math.sin, unlike Minecraft's table-based sine.
 */
public final class class_3532 {
	private class_3532() {}

	public static float method_15374(float x) { return (float) Math.sin(x); }
	public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
	public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
}
