// Stand-in for the game's launcher: starts the mod and a single-player game, then plays one console command a line.
package host;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

/**
 * Unlike the running game, where the server ticks twenty times a second on its own, nothing
 * advances here until a tick command. Each console line becomes direct calls on one process that
 * holds both the server and the client copies of the world and player.
 */
public final class Launcher {
	private static final String HELP = "commands: hold|offhand|wear ITEM|none, look YAW PITCH, tp X Y Z, sneak on|off, health N, rain on|off, "
			+ "join NAME [op], op, mob X Y Z, block X Y Z FIELD, press|down|up KEY (primary, secondary, ultimate, passive, flight, settings), "
			+ "tick [N], damage N, use, tooltip ITEM, tab, cmd LINE, console LINE, render, mouse X Y [down|up], scale N, scroll N, "
			+ "type ROW TEXT, click LABEL, key CODE, status, quit";
	private final Game g;

	private Launcher(Game g) { this.g = g; }

	public static void main(String[] args) throws Exception {
		Game g = Game.start();
		g.world.blockChanges.clear();
		System.out.println("Blizzard Weapons started: " + g.player.describe() + " at " + g.player.method_73189()
				+ " on a stone floor (x,z -8..8, y -1). Type 'help' for the commands.");
		Launcher l = new Launcher(g);
		boolean echo = System.console() == null;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			line = line.strip();
			if (line.isEmpty() || line.startsWith("#")) continue;
			if (echo) System.out.println("> " + line);
			if (line.equals("quit")) break;
			try {
				l.run(line);
			} catch (CommandSyntaxException e) {
				System.out.println("command error: " + e.getMessage());
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
				System.out.println("bad arguments for '" + line.split(" ")[0] + "' (help lists the commands)");
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
		System.out.println("bye");
	}

	private static void say(String s) { System.out.println(s); }

	private static String f(double d) { return String.format(Locale.ROOT, "%.2f", d); }

	private void run(String line) throws CommandSyntaxException {
		String[] a = line.split("\\s+");
		String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).strip() : "";
		if (rest.isEmpty() && List.of("cmd", "console", "click").contains(a[0])) throw new ArrayIndexOutOfBoundsException(a[0]);
		switch (a[0]) {
			case "help" -> say(HELP);
			case "hold", "offhand", "wear" -> {
				class_1304 slot = a[0].equals("hold") ? class_1304.field_6173 : a[0].equals("offhand") ? class_1304.field_6171 : class_1304.field_6169;
				class_1799 stack = a[1].equals("none") ? class_1799.field_8037 : stack(a[1]);
				if (stack == null) return;
				g.equip(slot, stack);
				say("Player " + a[0] + "s " + (stack.method_7960() ? "nothing" : stack.method_7909() + " (" + stack.method_7909().getName().getString() + ")"));
			}
			case "look" -> { g.look((float) d(a[1]), (float) d(a[2])); say("looking yaw " + a[1] + " pitch " + a[2]); }
			case "tp" -> { g.teleport(d(a[1]), d(a[2]), d(a[3])); say("at " + g.player.method_73189()); }
			case "sneak" -> { g.sneak(on(a[1])); say("sneaking " + g.player.method_5715()); }
			// The game sets health on the server only, and the client learns it from a health
			// packet; here both copies are set directly.
			case "health" -> { g.player.method_6033((float) d(a[1])); g.clientPlayer.method_6033((float) d(a[1])); say(g.player.describe()); }
			case "rain" -> { g.world.setRaining(on(a[1])); say("raining " + g.world.method_8419()); }
			case "join" -> {
				// An offline-mode server derives the UUID from "OfflinePlayer:" plus the name, and
				// an online one uses the account's UUID; here it is the name-based UUID of the
				// bare name, so it matches neither.
				class_3222 p = new class_3222(g.world, new GameProfile(UUID.nameUUIDFromBytes(a[1].getBytes(StandardCharsets.UTF_8)), a[1]));
				g.world.method_8649(p);
				boolean isOp = a.length > 2 && a[2].equals("op");
				if (isOp) op(p);
				ServerPlayConnectionEvents.fireJoin(g.server, p);
				say(p.describe() + " joined at " + p.method_73189() + (isOp ? " (operator)" : ""));
			}
			case "op" -> { op(g.player); say("Player is an operator (level 4)"); }
			case "mob" -> {
				class_1314 mob = class_1299.MOB.create(g.world);
				mob.method_5814(d(a[1]), d(a[2]), d(a[3]));
				g.world.method_8649(mob);
				say("spawned " + mob.describe() + " at " + mob.method_73189());
			}
			case "block" -> {
				class_2246.class_2248 block = block(a[4]);
				class_2338 pos = new class_2338(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
				if (block == null) { say("unknown block: " + a[4]); return; }
				String was = g.world.method_8320(pos).toString();
				g.world.method_8501(pos, block.method_9564());
				say("block " + a[1] + " " + a[2] + " " + a[3] + " = " + block + " (was " + was + ")");
			}
			case "press", "down", "up" -> {
				// Fabric's KeyBindingHelper only registers bindings and reports their bound key;
				// looking a binding up by its translation key exists only in this stub.
				class_304 key = KeyBindingHelper.find("key.blizzard-weapons." + a[1]);
				if (key == null) { say("unknown key: " + a[1] + " (primary, secondary, ultimate, passive, flight, settings)"); return; }
				if (a[0].equals("press")) key.press(); else key.setDown(a[0].equals("down"));
				say(a[1] + (a[0].equals("press") ? " pressed" : a[0].equals("down") ? " held down" : " released") + " (queued " + key.queuedPresses() + ", down " + key.method_1434() + ")");
			}
			case "tick" -> { int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; g.tick(n); say("ticked " + n + " (server tick " + g.server.ticks() + ")"); }
			case "damage" -> {
				float before = g.player.method_6032();
				boolean hurt = g.player.method_64397(g.world, g.world.method_48963().generic(), Float.parseFloat(a[1]));
				say("damage " + a[1] + ": " + (hurt ? "hurt" : "not hurt") + ", health " + before + " -> " + g.player.method_6032());
			}
			case "use" -> {
				class_1799 held = g.player.method_6047();
				class_1269 r = held.method_7909().method_7836(g.world, g.player, class_1268.field_5808);
				say("use " + held + " -> " + r + (g.player.activeHand() != null ? ", active hand " + g.player.activeHand() : ""));
			}
			case "tooltip" -> {
				class_1799 stack = stack(a[1]);
				if (stack == null) return;
				say(stack.method_7909().getName().getString() + ":");
				for (class_2561 t : stack.tooltipLines()) say("  " + t.getString());
			}
			case "tab" -> {
				class_1761 tab = class_7923.field_44687.get(class_2960.method_60655("blizzard-weapons", "blizzard_weapons"));
				if (tab == null) { say("no tab blizzard-weapons:blizzard_weapons"); return; }
				List<String> ids = new ArrayList<>();
				for (class_1799 s : tab.entries()) ids.add(s.method_7909().toString().replace("blizzard-weapons:", ""));
				say("tab '" + tab.title().getString() + "' icon " + tab.icon().method_7909() + ", " + ids.size() + " entries: " + String.join(", ", ids));
			}
			case "cmd", "console" -> {
				class_2168 src = a[0].equals("cmd") ? class_2168.of(g.player) : class_2168.console(g.server);
				int r = g.server.method_3734().execute(src, rest);
				say("/" + rest.replaceFirst("^/", "") + " -> " + r);
				for (class_2561 t : src.feedback) say("  " + t.getString());
			}
			case "render" -> render();
			case "mouse" -> {
				g.client.field_1729.setPosition(d(a[1]), d(a[2]));
				if (a.length > 3) g.client.field_1729.setLeftDown(a[3].equals("down"));
				say("mouse at " + a[1] + " " + a[2] + ", left " + (g.client.field_1729.method_1608() ? "down" : "up"));
			}
			case "scale" -> {
				class_1041 w = g.client.method_22683();
				w.setScale(Integer.parseInt(a[1]));
				say("GUI scale " + a[1] + ": window " + w.method_4480() + "x" + w.method_4507() + " pixels, GUI " + w.method_4486() + "x" + w.method_4502());
			}
			case "scroll" -> say("scroll " + a[1] + ": " + (g.client.scroll(d(a[1])) ? "handled" : "not handled") + " (" + screen() + ")");
			case "type" -> {
				List<class_339> ws = g.client.field_1755 == null ? List.of() : g.client.field_1755.widgets();
				List<Integer> fields = new ArrayList<>();
				for (int i = 0; i < ws.size(); i++) if (ws.get(i) instanceof class_342) fields.add(i);
				int row = Integer.parseInt(a[1]);
				if (row < 1 || row > fields.size()) { say("no text field " + row + " (" + fields.size() + " on " + screen() + ")"); return; }
				int i = fields.get(row - 1);
				class_342 field = (class_342) ws.get(i);
				field.method_1852(rest.substring(a[1].length()).strip());
				say("field " + row + (i > 0 ? " (" + ws.get(i - 1).getLabel() + ")" : "") + " = '" + field.getText() + "'");
			}
			case "click" -> {
				class_437 s = g.client.field_1755;
				class_339 w = s == null ? null : s.findWidget(rest);
				if (s != null) for (class_339 x : s.widgets()) if (w == null && x.getLabel().startsWith(rest)) w = x;
				if (w == null) { say("no widget '" + rest + "' on " + screen()); return; }
				String label = w.getLabel();
				w.press();
				say("clicked " + label + (w instanceof class_5676<?> c ? " -> " + c.getLabel() : "") + " (" + screen() + ")");
			}
			case "key" -> say("key " + a[1] + ": " + (g.client.keyPressed(Integer.parseInt(a[1])) ? "handled" : "not handled") + " (" + screen() + ")");
			case "status" -> status();
			default -> say("unknown command: " + a[0] + " (help lists the commands)");
		}
	}

	private static double d(String s) { return Double.parseDouble(s); }

	private static boolean on(String s) {
		if (!s.equals("on") && !s.equals("off")) throw new NumberFormatException(s);
		return s.equals("on");
	}

	private void op(class_3222 p) { g.server.method_3760().method_14603().add(new class_11560(p.method_7334()), 4); }

	private static class_1799 stack(String path) {
		class_1792 item = class_7923.field_41178.get(class_2960.method_60655("blizzard-weapons", path));
		if (item == null) say("unknown item: " + path + " (no blizzard-weapons:" + path + ")");
		return item == null ? null : new class_1799(item);
	}

	private static class_2246.class_2248 block(String name) {
		try {
			for (java.lang.reflect.Field fl : class_2246.class.getFields())
				if (fl.get(null) instanceof class_2246.class_2248 b && (fl.getName().equals(name) || b.name().equals(name))) return b;
			return null;
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private String screen() {
		class_437 s = g.client.field_1755;
		return s == null ? "no screen" : "screen " + s.getClass().getSimpleName() + " '" + s.field_22785.getString() + "'";
	}

	private void render() {
		class_332 ctx = g.client.render(1.0f);
		say("drew " + ctx.lines.size() + " calls (" + counts(ctx.lines, l -> l.split(" ")[0]) + ")" + (g.client.field_1755 != null ? ", " + screen() : ""));
		for (String l : ctx.lines) say("  " + l);
		for (String l : g.client.drawnEntities) say("entity " + l);
		class_591 model = class_591.create();
		class_10055 state = new class_10055();
		state.field_53528 = g.clientPlayer.getId();
		state.pitch = g.clientPlayer.pitch();
		int before = g.client.field_1687.particles.size();
		model.method_62110(state);
		say("player model: " + model.describe() + ", " + (g.client.field_1687.particles.size() - before) + " particles");
		class_4184 cam = g.client.getCamera();
		cam.method_19321(g.clientPlayer.yaw(), g.clientPlayer.pitch());
		say("camera: " + f(cam.getFirstAngle()) + " " + f(cam.getSecondAngle()) + " (player yaw " + f(g.clientPlayer.yaw()) + " pitch " + f(g.clientPlayer.pitch()) + ")");
	}

	private static <T> String counts(List<T> list, Function<T, String> key) {
		Map<String, Integer> m = new TreeMap<>();
		for (T t : list) m.merge(key.apply(t), 1, Integer::sum);
		StringBuilder b = new StringBuilder();
		m.forEach((k, n) -> b.append(b.length() > 0 ? ", " : "").append(k).append(n > 1 ? " x" + n : ""));
		return b.length() == 0 ? "none" : b.toString();
	}

	private String entity(class_1297 e) {
		StringBuilder b = new StringBuilder(e.describe()).append(" at ").append(e.method_73189());
		if (!e.method_18798().equals(new class_243(0, 0, 0))) b.append(" vel ").append(e.method_18798());
		if (e instanceof class_1309 l && !l.effects().isEmpty()) b.append(" effects ").append(l.effects().values());
		if (e.fireTicks() > 0) b.append(" fire ").append(e.fireTicks());
		if (!e.method_5805()) b.append(" DEAD");
		return b.toString();
	}

	private void status() {
		for (class_3222 p : g.server.method_3760().players()) {
			say("player " + entity(p) + (p.method_6118(class_1304.field_6173).method_7960() ? "" : " holding " + p.method_6047().method_7909())
					+ (p.method_6118(class_1304.field_6169).method_7960() ? "" : " wearing " + p.method_6118(class_1304.field_6169).method_7909()));
			if (!p.messages.isEmpty()) { for (class_2561 t : p.messages) say("  message: " + t.getString()); p.messages.clear(); }
		}
		for (class_1297 e : g.world.entities()) if (!(e instanceof class_3222)) say("entity " + entity(e));
		say("blocks changed: " + g.world.blockChanges.size() + (g.world.blockChanges.isEmpty() ? "" : " (" + counts(g.world.blockChanges, c -> c.getValue().toString()) + ")"));
		say("particles: server " + counts(g.world.particles, p -> p.type().name()) + "; client " + counts(g.client.field_1687.particles, p -> p.type().name()));
		say("sounds: server " + counts(g.world.sounds, s -> s.sound().name()) + "; client " + counts(g.client.method_1483().played, s -> s.sound.name()));
		for (class_1937.Explosion x : g.world.explosions) say("explosion power " + f(x.power()) + " at " + f(x.x()) + " " + f(x.y()) + " " + f(x.z()) + (x.fire() ? " with fire" : ""));
		say("payloads C2S: " + counts(ServerPlayNetworking.C2S_LOG, l -> "from " + l.player() + " " + payload(l.payload())));
		say("payloads S2C: " + counts(ServerPlayNetworking.S2C_LOG, l -> "to " + l.player() + " " + payload(l.payload())));
		class_1657.class_1656 ab = g.clientPlayer.method_31549();
		say("flight: may fly " + ab.field_7478 + ", flying " + ab.field_7479 + ", raining " + g.world.method_8419() + ", " + screen());
		g.world.blockChanges.clear(); g.world.particles.clear(); g.world.sounds.clear(); g.world.explosions.clear();
		g.client.field_1687.particles.clear(); g.client.method_1483().played.clear();
		ServerPlayNetworking.C2S_LOG.clear(); ServerPlayNetworking.S2C_LOG.clear();
	}

	private static String payload(Object p) {
		String s = p.toString().replaceAll("\\s+", " ");
		return s.length() > 100 ? s.substring(0, 97) + "..." : s;
	}
}
