// Stand-in for Minecraft's equippable component (class_10192): the slot the item is worn in.
package net.minecraft;

public record class_10192(class_1304 slot) {
	public static Builder method_64202(class_1304 slot) {
		return new Builder(slot);
	}

	public static final class Builder {
		private final class_1304 slot;

		private Builder(class_1304 slot) {
			this.slot = slot;
		}

		public class_10192 method_64203() {
			return new class_10192(slot);
		}
	}
}
