// Stand-in for Minecraft's entity (class_1297).
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class class_1297 {
	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

	private final class_1299<?> type;
	private class_1937 world;
	private final int id = NEXT_ID.getAndIncrement();
	protected UUID uuid = UUID.randomUUID();
	private double x, y, z;
	private float yaw, pitch;
	private class_243 velocity = class_243.field_1353;
	/** Set when the server changed this entity's velocity and the client must be told. */
	public boolean field_6037;
	public final class_5819 field_5974 = class_5819.method_43047();
	private final class_2945 dataTracker;
	private boolean removed;
	private boolean noGravity;
	private boolean invulnerable;
	private boolean sneaking;
	private int fireTicks;
	private int age;

	public class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
		class_2945.class_9222 builder = new class_2945.class_9222();
		method_5693(builder);
		this.dataTracker = builder.build();
	}

	/** Declares this entity's tracked data. */
	protected void method_5693(class_2945.class_9222 builder) {
		// Only this one entry is tracked here; Minecraft's entity also tracks air supply, custom
		// name, pose and more.
		builder.add("flags", 0);
	}

	/** Reads and writes the entity's own saved data; nothing saves entities here. */
	protected void method_5749(class_11368 input) {
	}

	/**
	 * Both save hooks have empty bodies here, whereas Minecraft's entity declares them abstract.
	 */
	protected void method_5652(class_11372 output) {
	}

	/** One game tick: age and burning count on; position is not integrated from velocity. */
	public void method_5773() {
		age++;
		// Burning only counts down here; Minecraft also deals fire damage while it lasts.
		if (fireTicks > 0) fireTicks--;
	}

	public class_1299<?> type() { return type; }
	public int getId() { return id; }
	public UUID method_5667() { return uuid; }
	public class_1937 method_73183() { return world; }
	public void setWorld(class_1937 world) { this.world = world; }
	public class_2945 dataTracker() { return dataTracker; }
	public int age() { return age; }

	public double method_23317() { return x; }
	public double method_23318() { return y; }
	public double method_23321() { return z; }
	public class_243 method_73189() { return new class_243(x, y, z); }

	public void method_5814(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float yaw() { return yaw; }
	public float pitch() { return pitch; }

	public void setRotation(float yaw, float pitch) {
		this.yaw = yaw;
		this.pitch = pitch;
	}

	/** Unit look vector: yaw 0 faces +Z, yaw 90 faces -X, pitch 90 faces straight down. */
	public class_243 method_5720() {
		double p = Math.toRadians(pitch), w = Math.toRadians(yaw);
		return new class_243(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
	}

	/**
	 * tickDelta is ignored; Minecraft interpolates between the previous and current rotation.
	 */
	public class_243 method_5828(float tickDelta) { return method_5720(); }

	public double eyeHeight() { return type.height() * 0.85; }
	public class_243 method_33571() { return new class_243(x, y + eyeHeight(), z); }

	public float method_17681() { return type.width(); }
	public float height() { return type.height(); }

	public class_238 box() {
		double hw = type.width() / 2.0;
		return new class_238(x - hw, y, z - hw, x + hw, y + type.height(), z + hw);
	}

	public class_243 method_18798() { return velocity; }
	public void method_18799(class_243 v) { this.velocity = v; }
	public void method_18800(double vx, double vy, double vz) { this.velocity = new class_243(vx, vy, vz); }

	public double method_5649(double ox, double oy, double oz) {
		double dx = x - ox, dy = y - oy, dz = z - oz;
		return dx * dx + dy * dy + dz * dz;
	}

	public double method_5707(class_243 p) { return method_5649(p.field_1352, p.field_1351, p.field_1350); }
	public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5649(other.x, other.y, other.z)); }

	public boolean method_5805() { return !removed; }
	public boolean isRemoved() { return removed; }
	public void method_31472() { removed = true; }

	public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
	public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }

	public boolean method_5715() { return sneaking; }
	public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

	/** Sets the entity burning for at least this many seconds. */
	public void method_5639(float seconds) { fireTicks = Math.max(fireTicks, Math.round(seconds * 20)); }
	public int fireTicks() { return fireTicks; }

	public class_8109 method_48923() { return world.method_48963(); }

	/** Plain entities take no damage. */
	public boolean method_64397(class_3218 world, class_1282 source, float amount) { return false; }

	public String describe() { return type.name() + "#" + id; }

	@Override
	public String toString() { return describe() + " at " + method_73189(); }
}
