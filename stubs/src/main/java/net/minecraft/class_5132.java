// Stand-in for Minecraft's default attribute container (class_5132) and its builder (class_5133).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * value gives the attribute's fallback for a missing attribute, where Minecraft throws.
 */
public class class_5132 {
	private final Map<class_5134.class_1320, Double> values;

	private class_5132(Map<class_5134.class_1320, Double> values) { this.values = Map.copyOf(values); }

	public double value(class_5134.class_1320 attribute) { return values.getOrDefault(attribute, attribute.fallback()); }
	public boolean has(class_5134.class_1320 attribute) { return values.containsKey(attribute); }

	public static class class_5133 {
		private final Map<class_5134.class_1320, Double> values = new LinkedHashMap<>();

		public class_5133 method_26868(class_5134.class_1320 attribute, double value) {
			values.put(attribute, value);
			return this;
		}

		public class_5132 method_26866() { return new class_5132(values); }
	}
}
