// Stand-in for Minecraft's attribute constants (class_5134).
package net.minecraft;

public final class class_5134 {
	private class_5134() {}

	/** Stand-in for an attribute: a name and its fallback value. */
	public record class_1320(String name, double fallback) {}

	public static final class_1320 field_23716 = new class_1320("max_health", 20.0);
}
