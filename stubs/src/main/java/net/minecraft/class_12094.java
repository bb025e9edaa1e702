// Stand-in for Minecraft's permission constant (class_12094): the operator level a check asks for.
package net.minecraft;

public record class_12094(String name, int level) {
	public static final class_12094 field_63197 = new class_12094("field_63197", 2);
}
