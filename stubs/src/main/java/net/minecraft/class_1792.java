// Stand-in for Minecraft's item (class_1792): keeps its settings; tooltip and use are overridable.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class class_1792 {
	private final class_1793 settings;

	public class_1792(class_1793 settings) {
		this.settings = settings;
	}

	public class_1793 settings() {
		return settings;
	}

	public class_5321<class_1792> key() {
		return settings.registryKey;
	}

	/** The translatable name "item.<namespace>.<path>", or the registered id's when no key was set. */
	public class_2561 getName() {
		// Falls back to the registered id, then a fixed key; Minecraft needs a registry key in the
		// settings and fails without one.
		class_2960 id = key() != null ? key().id() : class_7923.field_41178.getId(this);
		return class_2561.method_43471(id == null ? "item.unregistered" : "item." + id.getNamespace() + "." + id.getPath());
	}

	public void method_67187(class_1799 stack, class_9635 context, class_10712 display, Consumer<class_2561> tooltip, class_1836 type) {
	}

	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		// Always passes; Minecraft's item use also acts on components such as consumable or
		// equippable.
		return class_1269.field_5811;
	}

	@Override
	public String toString() {
		class_2960 id = class_7923.field_41178.getId(this);
		return id != null ? id.toString() : key() != null ? key().id().toString() : "unregistered item";
	}

	// Stand-in for the item settings (class_1793).
	public static class class_1793 {
		private int maxCount = 64;
		private final Map<class_9334.Type<?>, Object> components = new LinkedHashMap<>();
		private class_5321<class_1792> registryKey;
		private boolean fireproof;
		private class_9886 toolMaterial;
		private float attackDamage;
		private float attackSpeed;
		private int enchantability;

		public class_1793 method_7889(int maxCount) {
			this.maxCount = maxCount;
			return this;
		}

		public <T> class_1793 method_57349(class_9334.Type<T> type, T value) {
			components.put(type, value);
			return this;
		}

		public class_1793 method_63686(class_5321<class_1792> registryKey) {
			this.registryKey = registryKey;
			return this;
		}

		public class_1793 method_24359() {
			this.fireproof = true;
			return this;
		}

		public class_1793 method_66333(class_9886 material, float attackDamage, float attackSpeed) {
			this.toolMaterial = material;
			this.attackDamage = attackDamage;
			this.attackSpeed = attackSpeed;
			return this;
		}

		public class_1793 method_61649(int enchantability) {
			this.enchantability = enchantability;
			return this;
		}

		public int maxCount() {
			return maxCount;
		}

		public Map<class_9334.Type<?>, Object> components() {
			return Collections.unmodifiableMap(components);
		}

		public class_5321<class_1792> registryKey() {
			return registryKey;
		}

		public boolean fireproof() {
			return fireproof;
		}

		public class_9886 toolMaterial() {
			return toolMaterial;
		}

		public float attackDamage() {
			return attackDamage;
		}

		public float attackSpeed() {
			return attackSpeed;
		}

		public int enchantability() {
			return enchantability;
		}
	}

	// Stand-in for the tooltip context (class_9635).
	public static final class class_9635 {
		public static final class_9635 DEFAULT = new class_9635();

		private class_9635() {
		}
	}
}
