// Stand-in for Minecraft's operator list (class_3326) with its entries (class_3327).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_3326 {
	/** An operator entry: the player's key and the operator level it was given. */
	public static class class_3327 {
		private final class_11560 key;
		private final Permissions permissions;

		public class_3327(class_11560 key, int level) {
			this.key = key;
			this.permissions = new Permissions(level);
		}

		public class_11560 key() { return key; }
		public Permissions method_75039() { return permissions; }
	}

	/** The entry's permission level and the check made against it. */
	public static class Permissions {
		private final int level;
		private final Check check;

		Permissions(int level) {
			this.level = level;
			this.check = new Check(level);
		}

		public int level() { return level; }
		public Check method_75009() { return check; }
	}

	public static class Check {
		private final int level;

		Check(int level) { this.level = level; }

		/** Passes when the operator level is at least the constant's level. */
		public boolean method_75028(class_12094 permission) { return level >= permission.level(); }
	}

	private final Map<UUID, class_3327> entries = new LinkedHashMap<>();

	public class_3327 add(class_11560 key, int level) {
		class_3327 entry = new class_3327(key, level);
		entries.put(key.id(), entry);
		return entry;
	}

	public void remove(class_11560 key) { entries.remove(key.id()); }

	/** The entry for this player, or null when they are not an operator. */
	public class_3327 method_14640(class_11560 key) { return entries.get(key.id()); }
}
