// Stand-in for Minecraft's registry (class_2378): ids to values in registration order.
package net.minecraft;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> {
	private final class_5321<class_2378<T>> key;
	private final Map<class_2960, T> byId = new LinkedHashMap<>();
	private final Map<T, class_2960> idOf = new IdentityHashMap<>();

	public class_2378(class_5321<class_2378<T>> key) {
		this.key = key;
	}

	/** Registers value under id; a second value for the same id, or an item whose own key names another id, throws. */
	public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
		// No freeze check here; Minecraft's registries refuse new entries once they are frozen.
		if (registry.byId.containsKey(id)) {
			throw new IllegalStateException("Duplicate id " + id + " in registry " + registry.key.id());
		}
		if (registry.idOf.containsKey(value)) {
			throw new IllegalStateException("Value already registered as " + registry.idOf.get(value) + ", cannot add it as " + id);
		}
		if (value instanceof class_1792 item && item.key() != null && !item.key().id().equals(id)) {
			throw new IllegalStateException("Item key " + item.key().id() + " does not match registered id " + id);
		}
		registry.byId.put(id, value);
		registry.idOf.put(value, id);
		return value;
	}

	public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
		if (!key.registry().equals(registry.key.id())) {
			throw new IllegalArgumentException("Key " + key + " belongs to another registry than " + registry.key.id());
		}
		return method_10230(registry, key.id(), value);
	}

	public T get(class_2960 id) {
		return byId.get(id);
	}

	public class_2960 getId(T value) {
		return idOf.get(value);
	}

	/** Registered ids in registration order. */
	public Set<class_2960> ids() {
		return Collections.unmodifiableSet(byId.keySet());
	}

	public class_5321<class_2378<T>> key() {
		return key;
	}
}
