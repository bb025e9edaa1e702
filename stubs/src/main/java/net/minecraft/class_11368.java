// Stand-in for Minecraft's saved-data read view (class_11368): a plain key-value map.
package net.minecraft;

import java.util.Map;

public class class_11368 {
	private final Map<String, Object> values;

	public class_11368(Map<String, Object> values) { this.values = Map.copyOf(values); }

	public Object get(String key) { return values.get(key); }
	public boolean contains(String key) { return values.containsKey(key); }
}
