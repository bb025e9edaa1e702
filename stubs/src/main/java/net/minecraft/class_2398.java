// Stand-in for Minecraft's particle type constants (class_2398).
package net.minecraft;

public final class class_2398 {
	private class_2398() {}

	/**
	 * Each constant is a plain class_2400 named after its own field, and none is registered,
	 * unlike Minecraft, which registers every particle type.
	 */
	public static final class_2400 field_11202 = new class_2400("field_11202");
	public static final class_2400 field_11204 = new class_2400("field_11204");
	public static final class_2400 field_11207 = new class_2400("field_11207");
	public static final class_2400 field_11230 = new class_2400("field_11230");
	public static final class_2400 field_11236 = new class_2400("field_11236");
	public static final class_2400 field_11238 = new class_2400("field_11238");
	public static final class_2400 field_11239 = new class_2400("field_11239");
	public static final class_2400 field_11240 = new class_2400("field_11240");
	public static final class_2400 field_11247 = new class_2400("field_11247");
	public static final class_2400 field_11248 = new class_2400("field_11248");
	public static final class_2400 field_11251 = new class_2400("field_11251");
	public static final class_2400 field_17430 = new class_2400("field_17430");
	public static final class_2400 field_22246 = new class_2400("field_22246");
	public static final class_2400 field_28013 = new class_2400("field_28013");
	public static final class_2400 field_28479 = new class_2400("field_28479");
}
