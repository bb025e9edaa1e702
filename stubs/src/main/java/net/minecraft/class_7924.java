// Stand-in for Minecraft's registry keys (class_7924).
package net.minecraft;

/**
 * Holds only three of Minecraft's registry keys.
 */
public final class class_7924 {
	public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.ofRegistry("item");
	public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.ofRegistry("entity_type");
	public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.ofRegistry("item_group");

	private class_7924() {
	}
}
