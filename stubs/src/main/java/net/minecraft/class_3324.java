// Stand-in for Minecraft's player manager (class_3324): online players and the operator list.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
	private final MinecraftServer server;
	private final class_3326 ops = new class_3326();

	public class_3324(MinecraftServer server) { this.server = server; }

	public class_3326 method_14603() { return ops; }

	/** Every player in every world of the server. */
	public List<class_3222> players() {
		List<class_3222> out = new ArrayList<>();
		for (class_3218 w : server.method_3738()) out.addAll(w.method_18456());
		return out;
	}
}
