// Stand-in for Minecraft's status effect constants (class_1294).
package net.minecraft;

public final class class_1294 {
	private class_1294() {}

	/** Stand-in for a status effect: a plain named constant. */
	public record class_1291(String name) {
		@Override public String toString() { return name; }
	}

	/**
	 * Bare named tokens with no behaviour; in Minecraft these constants are registry entries of
	 * status effects that act each tick.
	 */
	public static final class_1291 field_5898 = new class_1291("field_5898");
	public static final class_1291 field_5900 = new class_1291("field_5900");
	public static final class_1291 field_5901 = new class_1291("field_5901");
	public static final class_1291 field_5902 = new class_1291("field_5902");
	public static final class_1291 field_5903 = new class_1291("field_5903");
	public static final class_1291 field_5904 = new class_1291("field_5904");
	public static final class_1291 field_5907 = new class_1291("field_5907");
	public static final class_1291 field_5909 = new class_1291("field_5909");
	public static final class_1291 field_5910 = new class_1291("field_5910");
	public static final class_1291 field_5911 = new class_1291("field_5911");
	public static final class_1291 field_5912 = new class_1291("field_5912");
	public static final class_1291 field_5913 = new class_1291("field_5913");
	public static final class_1291 field_5917 = new class_1291("field_5917");
	public static final class_1291 field_5918 = new class_1291("field_5918");
	public static final class_1291 field_5920 = new class_1291("field_5920");
	public static final class_1291 field_5922 = new class_1291("field_5922");
	public static final class_1291 field_5923 = new class_1291("field_5923");
	public static final class_1291 field_5924 = new class_1291("field_5924");
	public static final class_1291 field_5925 = new class_1291("field_5925");
	public static final class_1291 field_5926 = new class_1291("field_5926");
	public static final class_1291 field_5927 = new class_1291("field_5927");
}
