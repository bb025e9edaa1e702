// Stand-in for Minecraft's model part transform (class_5603).
package net.minecraft;

public record class_5603(float pivotX, float pivotY, float pivotZ) {
	public static final class_5603 NONE = new class_5603(0.0F, 0.0F, 0.0F);

	/** A transform that only moves the pivot. */
	public static class_5603 method_32090(float x, float y, float z) {
		return new class_5603(x, y, z);
	}
}
