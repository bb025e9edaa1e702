// Stand-in for Minecraft's tool material (class_9886): plain named constants.
package net.minecraft;

public record class_9886(String name) {
	public static final class_9886 field_52588 = new class_9886("field_52588");

	@Override
	public String toString() {
		return name;
	}
}
