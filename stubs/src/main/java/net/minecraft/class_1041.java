// Stand-in for Minecraft's window (class_1041): only its scaled size.
package net.minecraft;

public class class_1041 {
	private int scaledWidth;
	private int scaledHeight;

	public class_1041(int scaledWidth, int scaledHeight) {
		setScaledSize(scaledWidth, scaledHeight);
	}

	public int method_4486() {
		return scaledWidth;
	}

	public int method_4502() {
		return scaledHeight;
	}

	public void setScaledSize(int width, int height) {
		this.scaledWidth = width;
		this.scaledHeight = height;
	}
}
