// Stand-in for Minecraft's window (class_1041): its size in pixels and the GUI scale that divides it.
package net.minecraft;

public class class_1041 {
	private final int width;
	private final int height;
	private int scale = 1;

	public class_1041(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int method_4480() {
		return width;
	}

	public int method_4507() {
		return height;
	}

	public int method_4486() {
		return (int) Math.ceil(width / (double) scale);
	}

	public int method_4502() {
		return (int) Math.ceil(height / (double) scale);
	}

	/** Sets the GUI scale (host-facing). */
	public void setScale(int scale) {
		this.scale = scale;
	}
}
