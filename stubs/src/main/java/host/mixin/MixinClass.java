// Stand-in for Sponge Mixin's merging: one mixin class, read from its bytes and merged into its target classes.
package host.mixin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Handle;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

final class MixinClass implements Opcodes {
	private static final String SPONGE = "Lorg/spongepowered/asm/mixin/", CI = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";

	final String name;
	final List<String> targets = new ArrayList<>();
	private final ClassReader reader;
	private final Set<String> shadows = new HashSet<>(); // field names and method name+descriptor
	private final List<Hook> hooks = new ArrayList<>();

	// One @Inject or @ModifyVariable handler; TAIL runs it before every return.
	private static final class Hook {
		String method, desc, newName;
		List<Object> specs;
		boolean modify, isStatic, tail;
	}

	MixinClass(ClassReader reader) {
		this.reader = reader;
		this.name = reader.getClassName();
		reader.accept(new ClassVisitor(ASM9) {
			@Override
			public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
				return !desc.equals(SPONGE + "Mixin;") ? null : new Ann(m -> {
					// Sponge Mixin also takes target names as strings in a targets attribute;
					// those are not read, so a mixin that names its targets only that way throws
					// below.
					for (Object t : list(m.get("value"))) targets.add(((Type) t).getInternalName());
				});
			}

			@Override
			public FieldVisitor visitField(int acc, String n, String d, String sig, Object v) {
				return new FieldVisitor(ASM9) {
					@Override
					public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
						if (desc.equals(SPONGE + "Shadow;")) shadows.add(n);
						return null;
					}
				};
			}

			@Override
			public MethodVisitor visitMethod(int acc, String n, String d, String sig, String[] ex) {
				return new MethodVisitor(ASM9) {
					@Override
					public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
						if (desc.equals(SPONGE + "Shadow;")) shadows.add(n + d);
						boolean modify = desc.equals(SPONGE + "injection/ModifyVariable;");
						return !modify && !desc.equals(SPONGE + "injection/Inject;") ? null : new Ann(m -> {
							Hook h = new Hook();
							h.method = n;
							h.desc = d;
							h.modify = modify;
							h.isStatic = (acc & ACC_STATIC) != 0;
							h.newName = "mixin$" + name.substring(name.lastIndexOf('/') + 1) + "$" + n;
							h.specs = list(m.get("method"));
							List<Object> at = list(m.get("at"));
							Object where = at.size() == 1 ? ((Map<?, ?>) at.get(0)).get("value") : at;
							h.tail = "TAIL".equals(where) && !modify;
							// Sponge Mixin's @At also supports points such as RETURN, INVOKE and
							// FIELD; here any point other than HEAD or TAIL is refused.
							if (!h.tail && !"HEAD".equals(where)) throw new IllegalStateException(name + "." + n + ": unsupported @At " + where);
							// Sponge Mixin's @ModifyVariable can also target locals by ordinal,
							// index or name; here only method arguments are supported.
							if (modify && !Boolean.TRUE.equals(m.get("argsOnly"))) throw new IllegalStateException(name + "." + n + ": only argsOnly = true is supported");
							hooks.add(h);
						});
					}
				};
			}
		}, ClassReader.SKIP_CODE);
		if (targets.isEmpty()) throw new IllegalStateException(name + " has no @Mixin target");
	}

	// Merges this mixin into the target class bytes; a missing target method or shadow field throws.
	byte[] apply(byte[] bytes, String target, ClassLoader cl) {
		ClassWriter cw = new MixinAgent.Writer(cl);
		Set<Hook> used = new HashSet<>();
		Set<String> members = new HashSet<>();
		new ClassReader(bytes).accept(new ClassVisitor(ASM9, cw) {
			@Override
			public MethodVisitor visitMethod(int acc, String n, String d, String sig, String[] ex) {
				members.add(n + d);
				List<Hook> here = new ArrayList<>();
				for (Hook h : hooks)
					if ((acc & (ACC_BRIDGE | ACC_SYNTHETIC)) == 0 && (h.specs.contains(n) || h.specs.contains(n + d))) {
						check(h, acc, n, d);
						here.add(h);
						used.add(h);
					}
				MethodVisitor mv = super.visitMethod(acc, n, d, sig, ex);
				return here.isEmpty() ? mv : injector(mv, target, acc, d, here);
			}

			@Override
			public void visitEnd() {
				for (Hook h : hooks) if (!used.contains(h)) throw new IllegalStateException(name + "." + h.method + ": target method " + h.specs + " not found");
				for (String f : shadows) if (!f.contains("(") && !hasField(cl, target, f)) throw new IllegalStateException(name + ": @Shadow field " + f + " not found");
				reader.accept(copier(cv, target, members), ClassReader.SKIP_FRAMES);
				super.visitEnd();
			}
		}, ClassReader.SKIP_FRAMES);
		return cw.toByteArray();
	}

	private void check(Hook h, int acc, String n, String d) {
		String args = h.desc.substring(1, h.desc.indexOf(')')), ci = "L" + CI + ";", error = null;
		// Sponge Mixin requires a CallbackInfoReturnable when the target returns a value; the
		// check below accepts a plain CallbackInfo for any target.
		if ((acc & ACC_STATIC) != 0 && !h.isStatic) error = "the handler must be static";
		else if (h.modify && (!h.desc.endsWith(")" + args) || argSlot(acc, d, Type.getType(args)) < 0))
			error = "needs (T)T with exactly one argument of type T in the target";
		else if (!h.modify && (!h.desc.endsWith(")V") || !args.equals(ci) && !args.equals(d.substring(1, d.indexOf(')')) + ci)))
			error = "needs (CallbackInfo) or (target arguments..., CallbackInfo) returning void";
		if (error != null) throw new IllegalStateException(name + "." + h.method + h.desc + " on " + n + d + ": " + error);
	}

	// The local slot of the only target argument of the given type, or -1.
	private static int argSlot(int acc, String desc, Type type) {
		int slot = (acc & ACC_STATIC) != 0 ? 0 : 1, found = -1, count = 0;
		for (Type t : Type.getArgumentTypes(desc)) {
			if (t.equals(type) && count++ == 0) found = slot;
			slot += t.getSize();
		}
		return count == 1 ? found : -1;
	}

	private MethodVisitor injector(MethodVisitor mv, String target, int acc, String desc, List<Hook> here) {
		return new MethodVisitor(ASM9, mv) {
			void call(boolean tail) {
				for (Hook h : here) {
					if (h.tail != tail) continue;
					if (!h.isStatic) super.visitVarInsn(ALOAD, 0);
					Type type = Type.getReturnType(h.desc);
					int slot = h.modify ? argSlot(acc, desc, type) : (acc & ACC_STATIC) != 0 ? 0 : 1;
					if (h.modify) super.visitVarInsn(type.getOpcode(ILOAD), slot);
					else {
						if (Type.getArgumentTypes(h.desc).length > 1)
							for (Type t : Type.getArgumentTypes(desc)) {
								super.visitVarInsn(t.getOpcode(ILOAD), slot);
								slot += t.getSize();
							}
						// Sponge Mixin builds the CallbackInfo with the target's name and
						// cancellable flag, and for a cancellable injection it returns early when
						// the handler cancels; here nothing is checked after the call, so
						// cancelling does not stop the target method.
						super.visitTypeInsn(NEW, CI);
						super.visitInsn(DUP);
						super.visitMethodInsn(INVOKESPECIAL, CI, "<init>", "()V", false);
					}
					super.visitMethodInsn(h.isStatic ? INVOKESTATIC : INVOKESPECIAL, target, h.newName, h.desc, false);
					if (h.modify) super.visitVarInsn(type.getOpcode(ISTORE), slot);
				}
			}

			@Override
			public void visitCode() {
				super.visitCode();
				call(false);
			}

			@Override
			public void visitInsn(int op) {
				// Sponge Mixin's TAIL point is only the last return in the method; here tail hooks
				// run before each return opcode.
				if (op >= IRETURN && op <= RETURN) call(true);
				super.visitInsn(op);
			}
		};
	}

	// Copies the mixin's own members (handlers renamed and private) into the target, with mixin references pointing at the target.
	private ClassVisitor copier(ClassVisitor out, String target, Set<String> members) {
		return new ClassVisitor(ASM9) {
			@Override
			public FieldVisitor visitField(int acc, String n, String d, String sig, Object v) {
				return shadows.contains(n) ? null : out.visitField(acc, n, remap(d, target), remap(sig, target), v);
			}

			@Override
			public MethodVisitor visitMethod(int acc, String n, String d, String sig, String[] ex) {
				if (n.equals("<init>") || shadows.contains(n + d) || (acc & ACC_ABSTRACT) != 0) return null;
				Hook h = hook(n, d);
				String nn = h != null ? h.newName : n;
				if (members.contains(nn + remap(d, target))) throw new IllegalStateException(name + ": " + n + d + " is already in the target");
				if (h != null) acc = acc & ~(ACC_PUBLIC | ACC_PROTECTED) | ACC_PRIVATE;
				return remapper(out.visitMethod(acc, nn, remap(d, target), remap(sig, target), ex), target);
			}
		};
	}

	private Hook hook(String n, String d) {
		for (Hook h : hooks) if (h.method.equals(n) && h.desc.equals(d)) return h;
		return null;
	}

	private MethodVisitor remapper(MethodVisitor mv, String target) {
		return new MethodVisitor(ASM9, mv) {
			@Override
			public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
				return desc.startsWith(SPONGE) ? null : super.visitAnnotation(desc, visible);
			}

			@Override
			public void visitFieldInsn(int op, String owner, String n, String d) {
				super.visitFieldInsn(op, type(owner, target), n, remap(d, target));
			}

			@Override
			public void visitMethodInsn(int op, String owner, String n, String d, boolean itf) {
				Hook h = owner.equals(name) ? hook(n, d) : null;
				super.visitMethodInsn(op, type(owner, target), h != null ? h.newName : n, remap(d, target), itf);
			}

			@Override
			public void visitTypeInsn(int op, String t) {
				super.visitTypeInsn(op, type(t, target));
			}

			@Override
			public void visitLdcInsn(Object v) {
				super.visitLdcInsn(value(v, target));
			}

			@Override
			public void visitInvokeDynamicInsn(String n, String d, Handle bsm, Object... args) {
				Object[] a = args.clone();
				for (int i = 0; i < a.length; i++) a[i] = value(a[i], target);
				super.visitInvokeDynamicInsn(n, remap(d, target), (Handle) value(bsm, target), a);
			}

			@Override
			public void visitLocalVariable(String n, String d, String sig, Label start, Label end, int i) {
				super.visitLocalVariable(n, remap(d, target), remap(sig, target), start, end, i);
			}
		};
	}

	private String remap(String desc, String target) {
		return desc == null ? null : desc.replace("L" + name + ";", "L" + target + ";");
	}

	private String type(String t, String target) {
		return t.equals(name) ? target : t.startsWith("[") ? remap(t, target) : t;
	}

	private Object value(Object v, String target) {
		if (v instanceof Type t) return Type.getType(remap(t.getDescriptor(), target));
		if (!(v instanceof Handle h)) return v;
		Hook hk = h.getOwner().equals(name) ? hook(h.getName(), h.getDesc()) : null;
		return new Handle(h.getTag(), type(h.getOwner(), target), hk != null ? hk.newName : h.getName(), remap(h.getDesc(), target), h.isInterface());
	}

	private static boolean hasField(ClassLoader cl, String type, String field) {
		boolean[] found = {false};
		for (String t = type; t != null && !found[0]; t = MixinAgent.superOf(cl, t, false)) {
			ClassReader r = MixinAgent.read(cl, t, false);
			if (r != null) r.accept(new ClassVisitor(ASM9) {
				@Override
				public FieldVisitor visitField(int acc, String n, String d, String sig, Object v) {
					found[0] |= n.equals(field);
					return null;
				}
			}, ClassReader.SKIP_CODE);
		}
		return found[0];
	}

	// A synthetic inner class of a mixin (e.g. a switch map), made public with public fields so merged code can reach it.
	static byte[] opened(byte[] bytes) {
		ClassWriter cw = new ClassWriter(0);
		new ClassReader(bytes).accept(new ClassVisitor(ASM9, cw) {
			@Override
			public void visit(int v, int acc, String n, String sig, String sup, String[] itf) {
				super.visit(v, acc | ACC_PUBLIC, n, sig, sup, itf);
			}

			@Override
			public void visitNestHost(String host) {
			}

			@Override
			public FieldVisitor visitField(int acc, String n, String d, String sig, Object v) {
				return super.visitField(acc & ~(ACC_PRIVATE | ACC_PROTECTED) | ACC_PUBLIC, n, d, sig, v);
			}
		}, 0);
		return cw.toByteArray();
	}

	static List<Object> list(Object o) {
		return o == null ? List.of() : o instanceof List<?> l ? new ArrayList<>(l) : List.of(o);
	}

	// Reads an annotation into a map: arrays become lists, nested annotations maps, enums their names.
	private static final class Ann extends AnnotationVisitor {
		private final Map<String, Object> values = new HashMap<>();
		private final List<Object> items;
		private final Consumer<Map<String, Object>> done;

		Ann(Consumer<Map<String, Object>> done) {
			this(done, null);
		}

		private Ann(Consumer<Map<String, Object>> done, List<Object> items) {
			super(ASM9);
			this.done = done;
			this.items = items;
		}

		private void put(String n, Object v) {
			if (items != null) items.add(v);
			else values.put(n, v);
		}

		@Override
		public void visit(String n, Object v) {
			put(n, v);
		}

		@Override
		public void visitEnum(String n, String d, String v) {
			put(n, v);
		}

		@Override
		public AnnotationVisitor visitAnnotation(String n, String d) {
			Ann a = new Ann(null);
			put(n, a.values);
			return a;
		}

		@Override
		public AnnotationVisitor visitArray(String n) {
			List<Object> l = new ArrayList<>();
			put(n, l);
			return new Ann(null, l);
		}

		@Override
		public void visitEnd() {
			if (done != null) done.accept(values);
		}
	}
}
