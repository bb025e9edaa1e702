// Stand-in for Minecraft's mouse (class_312): position in window pixels and the left button.
package net.minecraft;

public class class_312 {
	private double x;
	private double y;
	private boolean leftDown;

	public double method_1603() {
		return x;
	}

	public double method_1604() {
		return y;
	}

	public boolean method_1608() {
		return leftDown;
	}

	public void setPosition(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public void setLeftDown(boolean down) {
		this.leftDown = down;
	}
}
