// Stand-in for Minecraft's block state (class_2680).
package net.minecraft;

public final class class_2680 {
	/** Stand-in for a fluid state: only water blocks hold a still (source) fluid. */
	public record class_3610(boolean method_15771) {}

	private final class_2246.class_2248 block;

	class_2680(class_2246.class_2248 block) { this.block = block; }

	public class_2246.class_2248 block() { return block; }
	public boolean method_27852(class_2246.class_2248 b) { return block == b; }
	public boolean method_26215() { return block == class_2246.field_10124; }
	public class_3610 method_26227() { return new class_3610(block == class_2246.field_10382); }
	@Override public String toString() { return block.name(); }
}
