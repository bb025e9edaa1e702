// Stand-in for Minecraft's command registry access (class_7157): lets commands look up registries.
package net.minecraft;

public final class class_7157 {
	public static final class_7157 INSTANCE = new class_7157();

	private class_7157() {
	}

	public class_2378<class_1792> items() {
		return class_7923.field_41178;
	}
}
