// Stand-in for Minecraft's block position (class_2338).
package net.minecraft;

public record class_2338(int x, int y, int z) {
	public static class_2338 method_49637(double x, double y, double z) {
		return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public class_2338 method_10074() { return new class_2338(x, y - 1, z); }

	/**
	 * Prints "x y z", unlike Minecraft's labelled form.
	 */
	@Override
	public String toString() { return x + " " + y + " " + z; }
}
