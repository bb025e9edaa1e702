// Stand-in for Minecraft's entity data tracker (class_2945) and its builder (class_9222).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keyed by strings; Minecraft keys on TrackedData and syncs changes.
 */
public class class_2945 {
	private final Map<String, Object> values;

	private class_2945(Map<String, Object> values) { this.values = values; }

	public Object get(String key) { return values.get(key); }
	public void set(String key, Object value) { values.put(key, value); }

	public static class class_9222 {
		private final Map<String, Object> values = new LinkedHashMap<>();

		public class_9222 add(String key, Object initial) {
			values.put(key, initial);
			return this;
		}

		public class_2945 build() { return new class_2945(values); }
	}
}
