// Stand-in for Minecraft's status effect instance (class_1293).
package net.minecraft;

public class class_1293 {
	private final class_1294.class_1291 effect;
	/**
	 * Counts down even from -1, which in Minecraft marks an infinite effect that never runs out.
	 */
	private int duration;
	private final int amplifier;
	private final boolean ambient;
	private final boolean showParticles;
	private final boolean showIcon;

	public class_1293(class_1294.class_1291 effect, int duration, int amplifier) {
		this(effect, duration, amplifier, false, true, true);
	}

	public class_1293(class_1294.class_1291 effect, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		this.showParticles = showParticles;
		this.showIcon = showIcon;
	}

	public class_1294.class_1291 effect() { return effect; }
	public int duration() { return duration; }
	public int amplifier() { return amplifier; }
	public boolean ambient() { return ambient; }
	public boolean showParticles() { return showParticles; }
	public boolean showIcon() { return showIcon; }

	/** Counts one tick down; false once it has run out. */
	boolean tick() { return --duration > 0; }

	@Override
	public String toString() { return effect + " x" + (amplifier + 1) + " " + duration + "t"; }
}
