// Stand-in for Minecraft's world (class_1937): blocks, entities, and recorded particles, sounds and explosions.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 {
	public enum class_7867 { field_40888, field_40890 }

	public record Particle(class_2394 type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}
	public record Sound(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {}
	public record Explosion(class_1297 source, double x, double y, double z, float power, boolean fire, class_7867 type) {}

	public final class_5819 field_9229 = class_5819.method_43047();
	private final boolean client;
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	protected final Map<Integer, class_1297> entities = new LinkedHashMap<>();
	private final class_8109 damageSources = new class_8109();
	public final List<Particle> particles = new ArrayList<>();
	public final List<Sound> sounds = new ArrayList<>();
	public final List<Explosion> explosions = new ArrayList<>();
	/** Every block change in order, as position -> new state. */
	public final List<Map.Entry<class_2338, class_2680>> blockChanges = new ArrayList<>();
	private boolean raining;
	private int clearWeatherTicks;

	public class_1937(boolean client) { this.client = client; }

	public boolean method_8608() { return client; }

	public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }

	public boolean method_8501(class_2338 pos, class_2680 state) {
		if (method_8320(pos) == state) return false;
		// No neighbour updates, lighting or height limit apply here; Minecraft rejects positions
		// outside the build height.
		if (state.method_26215()) blocks.remove(pos); else blocks.put(pos, state);
		blockChanges.add(Map.entry(pos, state));
		return true;
	}

	public boolean method_22347(class_2338 pos) { return method_8320(pos).method_26215(); }

	public boolean method_8649(class_1297 entity) {
		if (entity.isRemoved() || entities.containsKey(entity.getId())) return false;
		entity.setWorld(this);
		entities.put(entity.getId(), entity);
		return true;
	}

	public class_1297 method_8469(int id) { return entities.get(id); }

	/** Entities in the world (in spawn order), removed ones excluded. */
	public List<class_1297> entities() {
		List<class_1297> out = new ArrayList<>();
		for (class_1297 e : entities.values()) if (!e.isRemoved()) out.add(e);
		return out;
	}

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
		List<T> out = new ArrayList<>();
		for (class_1297 e : entities()) {
			if (type.isInstance(e) && e.box().intersects(box) && predicate.test(type.cast(e))) out.add(type.cast(e));
		}
		return out;
	}

	public List<class_1297> method_8335(class_1297 except, class_238 box) {
		return method_8390(class_1297.class, box, e -> e != except);
	}

	/** Ticks every entity, then drops the removed ones. */
	public void tick() {
		for (class_1297 e : new ArrayList<>(entities.values())) {
			if (!e.isRemoved()) e.method_5773();
		}
		entities.values().removeIf(class_1297::isRemoved);
	}

	public void method_8406(class_2394 type, double x, double y, double z, double vx, double vy, double vz) {
		// Recorded on either side; in Minecraft this call shows particles only on the client and
		// does nothing on the server.
		particles.add(new Particle(type, x, y, z, 1, vx, vy, vz, 0));
	}

	public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
		sounds.add(new Sound(except, x, y, z, sound, category, volume, pitch));
	}

	/** Records the explosion; no block is destroyed and no entity is hurt by it. */
	public Explosion method_8537(class_1297 source, double x, double y, double z, float power, boolean fire, class_7867 type) {
		Explosion ex = new Explosion(source, x, y, z, power, fire, type);
		explosions.add(ex);
		return ex;
	}

	/** Walks the segment in 0.05-block steps; the first non-air block is a BLOCK hit, else a MISS at the end. */
	public class_3965 method_17742(class_3959 ctx) {
		class_243 d = ctx.end.method_1020(ctx.start);
		// Fixed-step sampling can skip a block's corner and treats any non-air block as a full
		// cube, unlike Minecraft's voxel walk against block shapes.
		int steps = Math.max(1, (int) Math.ceil(d.method_1033() / 0.05));
		for (int i = 0; i <= steps; i++) {
			class_243 p = ctx.start.method_1019(d.method_1021(i / (double) steps));
			class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
			if (!method_8320(pos).method_26215()) return new class_3965(p, pos, false);
		}
		return new class_3965(ctx.end, class_2338.method_49637(ctx.end.field_1352, ctx.end.field_1351, ctx.end.field_1350), true);
	}

	public class_8109 method_48963() { return damageSources; }

	public boolean method_8419() { return raining; }
	public int clearWeatherTicks() { return clearWeatherTicks; }
	public void setRaining(boolean raining) { this.raining = raining; }

	public void method_27910(int clearTicks, int rainTicks, boolean raining, boolean thundering) {
		this.clearWeatherTicks = clearTicks;
		// rainTicks and thundering are ignored; Minecraft's server world stores all four.
		this.raining = raining;
	}
}
