// Stand-in for Minecraft's key binding (class_304): queued presses and a held state.
package net.minecraft;

public class class_304 {
	private final String translationKey;
	private final int code;
	private final class_11900 category;
	private int timesPressed;
	private boolean down;

	public class_304(String translationKey, int code, class_11900 category) {
		this.translationKey = translationKey;
		this.code = code;
		this.category = category;
	}

	/** Takes one queued press; false when none is left. */
	public boolean method_1436() {
		if (timesPressed == 0) return false;
		timesPressed--;
		return true;
	}

	/** Whether the key is held down. */
	public boolean method_1434() {
		return down;
	}

	/** Queues one press without holding the key (host-facing). */
	public void press() {
		timesPressed++;
	}

	/** Holds or releases the key; going down also queues a press (host-facing). */
	public void setDown(boolean down) {
		if (down && !this.down) timesPressed++;
		this.down = down;
	}

	public String getTranslationKey() {
		return translationKey;
	}

	public int getCode() {
		return code;
	}

	public class_11900 getCategory() {
		return category;
	}

	public int queuedPresses() {
		return timesPressed;
	}

	public static final class class_11900 {
		private final class_2960 id;

		private class_11900(class_2960 id) {
			this.id = id;
		}

		public static class_11900 method_74698(class_2960 id) {
			return new class_11900(id);
		}

		public class_2960 id() {
			return id;
		}

		@Override
		public String toString() {
			return String.valueOf(id);
		}
	}
}
