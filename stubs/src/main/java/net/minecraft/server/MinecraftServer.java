// Stand-in for Minecraft's server: worlds, a task queue, players, operators and commands.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
	private final List<class_3218> worlds = new ArrayList<>();
	private final Queue<Runnable> tasks = new ArrayDeque<>();
	private final class_3324 playerManager = new class_3324(this);
	private final class_2170 commandManager = new class_2170();
	private int ticks;

	/** A server with one (overworld) world. */
	public MinecraftServer() {
		// Only one world in this stub; the real server also loads the Nether and the End.
		worlds.add(new class_3218(this));
	}

	/** Start-up: lets the mods register their commands. */
	public void method_3735() {
		CommandRegistrationCallback.fire(commandManager.method_9235());
	}

	public int ticks() { return ticks; }

	public Iterable<class_3218> method_3738() { return worlds; }
	public class_3218 overworld() { return worlds.get(0); }
	public class_3324 method_3760() { return playerManager; }
	public class_2170 method_3734() { return commandManager; }

	/** Queues a task for the server's next turn. */
	public void execute(Runnable task) { tasks.add(task); }

	/** One server tick: queued tasks, every world's entities, then the END_SERVER_TICK listeners. */
	public void tick() {
		ticks++;
		List<Runnable> due = new ArrayList<>(tasks);
		tasks.clear();
		for (Runnable task : due) task.run();
		for (class_3218 world : worlds) world.tick();
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}
}
