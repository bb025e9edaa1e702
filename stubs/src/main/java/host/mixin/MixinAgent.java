// Stand-in for Sponge Mixin's applier: a Java agent that merges the mod's mixins into their targets as they load.
package host.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Fabric applies mixins inside its own class loader through Sponge Mixin's transformer; here a
 * java.lang.instrument agent rewrites classes as any non-bootstrap loader defines them.
 */
public final class MixinAgent implements ClassFileTransformer, Opcodes {
	// Per class loader: target class -> its mixins from that loader's fabric.mod.json, or the error reading them.
	private final Map<ClassLoader, Object> configs = new WeakHashMap<>();
	private final ThreadLocal<Boolean> reading = new ThreadLocal<>();

	public static void premain(String args, Instrumentation inst) {
		inst.addTransformer(new MixinAgent());
	}

	@Override
	public byte[] transform(ClassLoader cl, String name, Class<?> old, ProtectionDomain pd, byte[] bytes) {
		if (cl == null || name == null || reading.get() != null) return null;
		Object config = config(cl);
		if (config instanceof String error) return fail(name, error, false);
		@SuppressWarnings("unchecked") Map<String, List<MixinClass>> byTarget = (Map<String, List<MixinClass>>) config;
		try {
			List<MixinClass> mixins = byTarget.get(name);
			if (mixins != null) {
				for (MixinClass mx : mixins) bytes = mx.apply(bytes, name, cl);
				return bytes;
			}
			for (List<MixinClass> list : byTarget.values())
				for (MixinClass mx : list) if (name.startsWith(mx.name + "$")) return MixinClass.opened(bytes);
			return null;
		} catch (RuntimeException e) {
			return fail(name, "mixin into " + name + ": " + e.getMessage(), true);
		}
	}

	private Object config(ClassLoader cl) {
		synchronized (configs) {
			Object config = configs.get(cl);
			if (config != null) return config;
			Map<String, List<MixinClass>> map = new HashMap<>();
			reading.set(true);
			try {
				for (URL mod : Collections.list(cl.getResources("fabric.mod.json"))) {
					JsonElement files = json(mod).get("mixins");
					for (JsonElement f : files == null ? List.<JsonElement>of() : files.getAsJsonArray()) {
						// Fabric also honours an environment key in this object form; it is
						// ignored here.
						String file = f.isJsonObject() ? f.getAsJsonObject().get("config").getAsString() : f.getAsString();
						URL url = cl.getResource(file);
						if (url == null) throw new IllegalStateException("mixin config " + file + " not found");
						JsonObject cfg = json(url);
						String pkg = cfg.has("package") ? cfg.get("package").getAsString() + "." : "";
						// Sponge Mixin applies the client list only on a client and the server
						// list only on a dedicated server; here all three lists are applied
						// everywhere.
						for (String key : new String[] {"mixins", "client", "server"})
							for (JsonElement m : cfg.has(key) ? cfg.getAsJsonArray(key) : List.<JsonElement>of()) {
								MixinClass mx = new MixinClass(read(cl, (pkg + m.getAsString()).replace('.', '/'), true));
								for (String target : mx.targets) map.computeIfAbsent(target, k -> new ArrayList<>()).add(mx);
							}
					}
				}
				config = map;
			} catch (Exception e) {
				config = "mixin configs: " + e;
				System.err.println("[mixin] ERROR " + config);
			} finally {
				reading.remove();
			}
			configs.put(cl, config);
			return config;
		}
	}

	private static JsonObject json(URL url) throws Exception {
		try (InputStream in = url.openStream()) {
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	static ClassReader read(ClassLoader cl, String name, boolean required) {
		try (InputStream in = cl.getResourceAsStream(name + ".class")) {
			if (in != null) return new ClassReader(in.readAllBytes());
		} catch (Exception e) {
			throw new IllegalStateException("cannot read " + name + ": " + e);
		}
		if (required) throw new IllegalStateException("class " + name + " not found");
		return null;
	}

	// A class whose initialisation throws the error, so using a target that could not be mixed fails loudly.
	static byte[] fail(String name, String msg, boolean print) {
		if (print) System.err.println("[mixin] ERROR " + msg);
		ClassWriter w = new ClassWriter(ClassWriter.COMPUTE_MAXS);
		w.visit(V17, ACC_PUBLIC | ACC_SUPER, name, null, "java/lang/Object", null);
		MethodVisitor m = w.visitMethod(ACC_STATIC, "<clinit>", "()V", null, null);
		m.visitCode();
		m.visitTypeInsn(NEW, "java/lang/Error");
		m.visitInsn(DUP);
		m.visitLdcInsn(msg);
		m.visitMethodInsn(INVOKESPECIAL, "java/lang/Error", "<init>", "(Ljava/lang/String;)V", false);
		m.visitInsn(ATHROW);
		m.visitMaxs(0, 0);
		w.visitEnd();
		return w.toByteArray();
	}

	// Computes frames without loading classes: super chains are read from the class files.
	static final class Writer extends ClassWriter {
		private final ClassLoader cl;

		Writer(ClassLoader cl) {
			super(COMPUTE_FRAMES);
			this.cl = cl;
		}

		@Override
		protected String getCommonSuperClass(String a, String b) {
			Set<String> chain = new HashSet<>();
			for (String t = a; t != null; t = superOf(cl, t, true)) chain.add(t);
			for (String t = b; t != null; t = superOf(cl, t, true)) if (chain.contains(t)) return t;
			return "java/lang/Object";
		}
	}

	static String superOf(ClassLoader cl, String type, boolean classesOnly) {
		ClassReader r = read(cl, type, false);
		return r == null || classesOnly && (r.getAccess() & ACC_INTERFACE) != 0 ? null : r.getSuperName();
	}
}
