// Stand-in for Minecraft's data component types (class_9334): plain named constants.
package net.minecraft;

public final class class_9334 {
	public static final Type<class_3902> field_49630 = new Type<>("field_49630");
	public static final Type<class_10192> field_54196 = new Type<>("field_54196");

	private class_9334() {
	}

	/** A component type, known by its name. */
	public record Type<T>(String name) {
		@Override
		public String toString() {
			return name;
		}
	}
}
