// Stand-in for Minecraft's client (class_310): one instance with player, world, screen, input and tasks.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
	private static class_310 instance;

	public class_746 field_1724;
	public class_638 field_1687;
	public class_437 field_1755;
	public final class_312 field_1729 = new class_312();
	public final class_327 field_1772 = new class_327();
	private final class_1041 window = new class_1041(480, 270);
	private final class_1144 soundManager = new class_1144();
	private final class_4184 camera = new class_4184();
	private final Queue<Runnable> tasks = new ArrayDeque<>();
	/** Entity renderers, built once per type from EntityRendererRegistry's factory (host-facing). */
	public final Map<class_1299<?>, class_897<?, ?>> entityRenderers = new HashMap<>();
	/** What the last frame drew of the client world's entities, a line each (host-facing). */
	public final List<String> drawnEntities = new ArrayList<>();

	public static synchronized class_310 method_1551() {
		if (instance == null) instance = new class_310();
		return instance;
	}

	/** Replaces the instance with a fresh client (host-facing, e.g. between tests). */
	public static synchronized class_310 reset() {
		instance = new class_310();
		return instance;
	}

	/** Binds the client to a player and its world (host-facing). */
	public void join(class_746 player, class_638 world) {
		this.field_1724 = player;
		this.field_1687 = world;
	}

	/** Shows the screen (null closes it), initialised at the window's scaled size. */
	public void method_1507(class_437 screen) {
		// Minecraft's also calls removed() on the old screen, and null may open the title or death
		// screen instead of none.
		this.field_1755 = screen;
		if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
	}

	public class_1041 method_22683() {
		return window;
	}

	public class_1144 method_1483() {
		return soundManager;
	}

	public class_4184 getCamera() {
		return camera;
	}

	/** Queues a task for the client's next turn (see runTasks). */
	public void execute(Runnable task) {
		synchronized (tasks) {
			tasks.add(task);
		}
	}

	/** Runs the queued tasks, including ones queued meanwhile; returns how many ran (host-facing). */
	public int runTasks() {
		int ran = 0;
		while (true) {
			Runnable task;
			synchronized (tasks) {
				task = tasks.poll();
			}
			if (task == null) return ran;
			task.run();
			ran++;
		}
	}

	/** One client tick: the END_CLIENT_TICK listeners (host-facing). */
	public void tick() {
		// START_CLIENT_TICK listeners never run here; with Fabric both fire each tick.
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	/** One frame: the client world's entities that have a renderer, then the HUD callbacks and the open screen into a new draw context (host-facing). */
	public class_332 render(float tickDelta) {
		drawnEntities.clear();
		for (class_1297 e : field_1687.entities()) {
			if (EntityRendererRegistry.get(e.type()) != null) {
				drawnEntities.add(entityRenderers.computeIfAbsent(e.type(), EntityRendererRegistry::create).draw(e));
			}
		}
		class_332 context = new class_332(window.method_4486(), window.method_4502());
		HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta);
		if (field_1755 != null) {
			field_1755.method_25394(context, (int) mouseX(), (int) mouseY(), tickDelta);
		}
		return context;
	}

	/** A key press sent to the open screen; false when no screen handled it (host-facing). */
	public boolean keyPressed(int keyCode) {
		return field_1755 != null && field_1755.method_25404(new class_11908(keyCode));
	}

	/** A wheel turn at the mouse position sent to the open screen (host-facing). */
	public boolean scroll(double amount) {
		return field_1755 != null && field_1755.method_25401(mouseX(), mouseY(), 0.0, amount);
	}

	/** The mouse position scaled from window pixels to GUI coordinates, as screens get it. */
	private double mouseX() {
		return field_1729.method_1603() * window.method_4486() / window.method_4480();
	}

	private double mouseY() {
		return field_1729.method_1604() * window.method_4502() / window.method_4507();
	}
}
