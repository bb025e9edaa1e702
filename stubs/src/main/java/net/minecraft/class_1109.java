// Stand-in for Minecraft's positioned sound instance (class_1109).
package net.minecraft;

import java.util.Locale;

public class class_1109 {
	public final class_3414 sound;
	public final class_3419 category;
	public final float volume;
	public final float pitch;
	public final class_5819 random;
	public final double x;
	public final double y;
	public final double z;

	public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, class_5819 random, double x, double y, double z) {
		this.sound = sound;
		this.category = category;
		this.volume = volume;
		this.pitch = pitch;
		this.random = random;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public String toString() {
		return String.format(Locale.ROOT, "%s %s volume %.2f pitch %.2f at %.2f %.2f %.2f", sound, category, volume, pitch, x, y, z);
	}
}
