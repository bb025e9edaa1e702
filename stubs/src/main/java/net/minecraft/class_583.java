// Stand-in for Minecraft's entity model (class_583): a root part posed from a render state.
package net.minecraft;

public abstract class class_583<S extends class_10017> {
	private final class_630 modelRoot;

	protected class_583(class_630 root) {
		this.modelRoot = root;
	}

	public class_630 getRootPart() {
		return modelRoot;
	}

	/** Poses the parts for the given state. */
	public abstract void method_2819(S state);
}
