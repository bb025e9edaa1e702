// Stand-in for Minecraft's block constants (class_2246).
package net.minecraft;

/**
 * Each block here has exactly one state, built in its constructor; in Minecraft a block can have
 * many states, and method_9564 gives only the default one.
 */
public final class class_2246 {
	private class_2246() {}

	/** Stand-in for a block: a name and its one (default) state. */
	public static final class class_2248 {
		private final String name;
		private final class_2680 state;

		public class_2248(String name) {
			this.name = name;
			this.state = new class_2680(this);
		}

		public class_2680 method_9564() { return state; }
		public String name() { return name; }
		@Override public String toString() { return name; }
	}

	public static final class_2248 field_10124 = new class_2248("air");
	public static final class_2248 field_10340 = new class_2248("stone");
	public static final class_2248 field_10382 = new class_2248("water");
	public static final class_2248 field_9987 = new class_2248("bedrock");
	public static final class_2248 field_10036 = new class_2248("field_10036");
	public static final class_2248 field_10102 = new class_2248("field_10102");
	public static final class_2248 field_10110 = new class_2248("field_10110");
	public static final class_2248 field_10164 = new class_2248("field_10164");
	public static final class_2248 field_10219 = new class_2248("field_10219");
	public static final class_2248 field_10225 = new class_2248("field_10225");
	public static final class_2248 field_10295 = new class_2248("field_10295");
	public static final class_2248 field_10360 = new class_2248("field_10360");
	public static final class_2248 field_10477 = new class_2248("field_10477");
	public static final class_2248 field_10566 = new class_2248("field_10566");
}
