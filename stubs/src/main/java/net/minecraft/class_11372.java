// Stand-in for Minecraft's saved-data write view (class_11372): a plain key-value map.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_11372 {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void put(String key, Object value) { values.put(key, value); }
	public Map<String, Object> values() { return values; }
	public class_11368 toReadView() { return new class_11368(values); }
}
