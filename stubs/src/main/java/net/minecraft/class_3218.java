// Stand-in for Minecraft's server world (class_3218).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	private final MinecraftServer server;

	public class_3218(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	public MinecraftServer server() { return server; }

	public List<class_3222> method_18456() {
		List<class_3222> out = new ArrayList<>();
		for (class_1297 e : entities()) if (e instanceof class_3222 p) out.add(p);
		return out;
	}

	public class_3222 method_18470(UUID uuid) {
		for (class_3222 p : method_18456()) if (p.method_5667().equals(uuid)) return p;
		return null;
	}

	/** Records a particle burst of count particles spread by dx/dy/dz; returns the count. */
	public int method_65096(class_2394 type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		// Only records the burst and returns count; Minecraft sends it to nearby players and
		// returns how many got it.
		particles.add(new Particle(type, x, y, z, count, dx, dy, dz, speed));
		return count;
	}
}
