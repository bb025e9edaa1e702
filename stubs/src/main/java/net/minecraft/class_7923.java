// Stand-in for Minecraft's registries (class_7923).
package net.minecraft;

/**
 * Holds only three of Minecraft's registries.
 */
public final class class_7923 {
	public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197);
	public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.field_41266);
	public static final class_2378<class_1761> field_44687 = new class_2378<>(class_7924.field_44688);

	private class_7923() {
	}
}
