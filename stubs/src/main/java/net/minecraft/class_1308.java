// Stand-in for Minecraft's mob (class_1308).
package net.minecraft;

public class class_1308 extends class_1309 {
	private int goals;

	public class_1308(class_1299<? extends class_1308> type, class_1937 world) {
		super(type, world);
		method_5959();
	}

	/** Default mob attributes: 20 max health. */
	public static class_5132.class_5133 method_26828() {
		return new class_5132.class_5133().method_26868(class_5134.field_23716, 20.0);
	}

	/** Sets up the mob's goals; the plain mob has one idle goal. */
	protected void method_5959() { goals = 1; }

	public int goals() { return goals; }
}
