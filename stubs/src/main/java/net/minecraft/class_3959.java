// Stand-in for Minecraft's raycast context (class_3959).
package net.minecraft;

/**
 * Each enum has one constant, where Minecraft's have several.
 */
public class class_3959 {
	public enum class_3960 { field_17558 }
	public enum class_242 { field_1348 }

	public final class_243 start;
	public final class_243 end;
	public final class_3960 shape;
	public final class_242 fluid;
	public final class_1297 entity;

	public class_3959(class_243 start, class_243 end, class_3960 shape, class_242 fluid, class_1297 entity) {
		this.start = start;
		this.end = end;
		this.shape = shape;
		this.fluid = fluid;
		this.entity = entity;
	}
}
