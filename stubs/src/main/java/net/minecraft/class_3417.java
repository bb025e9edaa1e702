// Stand-in for Minecraft's sound event constants (class_3417).
package net.minecraft;

/**
 * Each sound is named after its own field and is registered nowhere, unlike Minecraft's sounds,
 * which carry registered identifiers.
 */
public final class class_3417 {
	private class_3417() {}

	/** Stand-in for a registry entry holding a sound event. */
	public record class_6880<T>(T comp_349) {}

	public static final class_3414 field_14756 = new class_3414("field_14756");
	public static final class_3414 field_14803 = new class_3414("field_14803");
	public static final class_3414 field_14828 = new class_3414("field_14828");
	public static final class_3414 field_14879 = new class_3414("field_14879");
	public static final class_3414 field_15013 = new class_3414("field_15013");
	public static final class_3414 field_15081 = new class_3414("field_15081");
	public static final class_3414 field_49045 = new class_3414("field_49045");
	public static final class_6880<class_3414> field_15152 = new class_6880<>(new class_3414("field_15152"));
	public static final class_6880<class_3414> field_49044 = new class_6880<>(new class_3414("field_49044"));
}
