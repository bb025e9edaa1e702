// Stand-in for Minecraft's random source (class_5819).
package net.minecraft;

import java.util.Random;

/**
 * Has only double and bounded int draws; Minecraft's has more.
 */
public class class_5819 {
	private final Random random;

	public class_5819(long seed) { this.random = new Random(seed); }

	public static class_5819 method_43047() { return new class_5819(new Random().nextLong()); }
	public double method_43058() { return random.nextDouble(); }
	public int method_43048(int bound) { return random.nextInt(bound); }
}
