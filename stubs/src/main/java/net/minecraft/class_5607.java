// Stand-in for Minecraft's textured model data (class_5607): model data plus texture size.
package net.minecraft;

public class class_5607 {
	private final class_5609 data;
	private final int textureWidth;
	private final int textureHeight;

	private class_5607(class_5609 data, int textureWidth, int textureHeight) {
		this.data = data;
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;
	}

	public static class_5607 method_32110(class_5609 data, int textureWidth, int textureHeight) {
		return new class_5607(data, textureWidth, textureHeight);
	}

	/** Bakes the model data into a ModelPart tree. */
	public class_630 method_32109() {
		class_630 root = data.method_32111().bake();
		root.textureWidth = textureWidth;
		root.textureHeight = textureHeight;
		return root;
	}
}
