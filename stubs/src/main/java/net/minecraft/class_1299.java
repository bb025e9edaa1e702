// Stand-in for Minecraft's entity type (class_1299) with its builder (class_1300).
package net.minecraft;

public class class_1299<T extends class_1297> {
	/** Creates an entity of a type for a world. */
	@FunctionalInterface
	public interface class_4049<T extends class_1297> {
		T create(class_1299<T> type, class_1937 world);
	}

	public static final class_1299<class_1657> PLAYER = new class_1299<>("player", null, class_1311.field_6302, 0.6f, 1.8f, 32, 2);
	public static final class_1299<class_1314> MOB = new class_1299<>("mob", class_1314::new, class_1311.field_6302, 0.6f, 1.8f, 8, 3);
	public static final class_1299<class_1674> FIREBALL = new class_1299<>("fireball", class_1674::new, class_1311.field_17715, 1.0f, 1.0f, 4, 10);

	private final String name;
	private final class_4049<T> factory;
	private final class_1311 spawnGroup;
	private final float width;
	private final float height;
	private final int trackingRange;
	private final int trackingInterval;

	private class_1299(String name, class_4049<T> factory, class_1311 spawnGroup, float width, float height, int trackingRange, int trackingInterval) {
		this.name = name;
		this.factory = factory;
		this.spawnGroup = spawnGroup;
		this.width = width;
		this.height = height;
		this.trackingRange = trackingRange;
		this.trackingInterval = trackingInterval;
	}

	/**
	 * Takes only the world; Minecraft's create also takes a spawn reason and returns null for a
	 * type not enabled in the world.
	 */
	public T create(class_1937 world) {
		// Throws for a type with no factory, such as the player here; Minecraft's factoryless
		// types return null instead.
		if (factory == null) throw new UnsupportedOperationException("Entity type " + name + " has no factory");
		return factory.create(this, world);
	}

	public boolean hasFactory() { return factory != null; }
	public String name() { return name; }
	public class_1311 spawnGroup() { return spawnGroup; }
	public float width() { return width; }
	public float height() { return height; }
	public int trackingRange() { return trackingRange; }
	public int trackingInterval() { return trackingInterval; }

	@Override
	public String toString() { return name; }

	public static class class_1300<T extends class_1297> {
		private final class_4049<T> factory;
		private final class_1311 spawnGroup;
		private float width = 0.6f;
		private float height = 1.8f;
		private int trackingRange = 5;
		private int trackingInterval = 3;

		private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
			this.factory = factory;
			this.spawnGroup = spawnGroup;
		}

		public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
			return new class_1300<>(factory, spawnGroup);
		}

		public class_1300<T> method_17687(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public class_1300<T> method_27299(int range) {
			this.trackingRange = range;
			return this;
		}

		public class_1300<T> method_27300(int interval) {
			this.trackingInterval = interval;
			return this;
		}

		/** Builds the type; its name is the key's id (or "entity" without a key). */
		public class_1299<T> method_5905(class_5321<?> key) {
			return new class_1299<>(key == null ? "entity" : String.valueOf(key.id()), factory, spawnGroup, width, height, trackingRange, trackingInterval);
		}
	}
}
