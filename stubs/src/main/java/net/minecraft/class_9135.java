// Stand-in for Minecraft's packet codecs (class_9135): string, double and float.
package net.minecraft;

public final class class_9135 {
	public static final class_9139<class_9129, String> field_48554 = class_9139.of(class_9129::writeString, class_9129::readString);
	public static final class_9139<class_9129, Double> field_48553 = class_9139.of(class_9129::writeDouble, class_9129::readDouble);
	public static final class_9139<class_9129, Float> field_48552 = class_9139.of(class_9129::writeFloat, class_9129::readFloat);

	private class_9135() {
	}
}
