// Stand-in for Minecraft's camera (class_4184): two view angles set on each update.
package net.minecraft;

public class class_4184 {
	private float field_18717;
	private float field_18718;

	/** Updates the camera: sets both angles (the mod's camera mixin adds its shake after this). */
	public void method_19321(float first, float second) {
		this.field_18717 = first;
		this.field_18718 = second;
	}

	public float getFirstAngle() {
		return field_18717;
	}

	public float getSecondAngle() {
		return field_18718;
	}
}
