// Stand-in for Minecraft's player model (class_591): six named parts posed from a player render state.
package net.minecraft;

public class class_591 extends class_583<class_10055> {
	public class_630 field_3398;
	public class_630 field_3391;
	public class_630 field_3401;
	public class_630 field_27433;
	public class_630 field_3392;
	public class_630 field_3397;

	public class_591(class_630 root) {
		super(root);
		field_3398 = root.method_32086("head");
		field_3391 = root.method_32086("body");
		field_3401 = root.method_32086("right_arm");
		field_27433 = root.method_32086("left_arm");
		field_3392 = root.method_32086("right_leg");
		field_3397 = root.method_32086("left_leg");
	}

	/** Model data with the six parts (host-facing). */
	public static class_5607 createLayer() {
		class_5609 data = new class_5609();
		class_5610 root = data.method_32111();
		root.method_32117("head", class_5606.method_32108().method_32097(-4, -8, -4, 8, 8, 8), class_5603.method_32090(0, 0, 0));
		root.method_32117("body", class_5606.method_32108().method_32101(16, 16).method_32097(-4, 0, -2, 8, 12, 4), class_5603.method_32090(0, 0, 0));
		root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16).method_32097(-3, -2, -2, 4, 12, 4), class_5603.method_32090(-5, 2, 0));
		root.method_32117("left_arm", class_5606.method_32108().method_32101(32, 48).method_32097(-1, -2, -2, 4, 12, 4), class_5603.method_32090(5, 2, 0));
		root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16).method_32097(-2, 0, -2, 4, 12, 4), class_5603.method_32090(-1.9F, 12, 0));
		root.method_32117("left_leg", class_5606.method_32108().method_32101(16, 48).method_32097(-2, 0, -2, 4, 12, 4), class_5603.method_32090(1.9F, 12, 0));
		return class_5607.method_32110(data, 64, 64);
	}

	/** A fresh model baked from createLayer (host-facing). */
	public static class_591 create() {
		return new class_591(createLayer().method_32109());
	}

	@Override
	public void method_2819(class_10055 state) {
		method_62110(state);
	}

	/**
	 * Plain pose: head follows yaw/pitch, arms swing against each other with the walk cycle and each
	 * leg against the arm on its side.
	 */
	public void method_62110(class_10055 state) {
		for (class_630 part : new class_630[] {field_3398, field_3391, field_3401, field_27433, field_3392, field_3397}) {
			part.resetAngles();
		}
		field_3398.field_3675 = (float) Math.toRadians(state.headYaw);
		field_3398.field_3654 = (float) Math.toRadians(state.pitch);
		// Minecraft scales the phase by 0.6662; this stub uses field_53450 as is.
		float swing = (float) Math.cos(state.field_53450) * state.field_53451;
		field_3401.field_3654 = swing;
		field_27433.field_3654 = -swing;
		field_3392.field_3654 = -swing;
		field_3397.field_3654 = swing;
	}

	/** Reads every part's angles as one line (host-facing). */
	public String describe() {
		return String.format(java.util.Locale.ROOT, "head %s body %s right_arm %s left_arm %s right_leg %s left_leg %s",
			angles(field_3398), angles(field_3391), angles(field_3401), angles(field_27433), angles(field_3392), angles(field_3397));
	}

	private static String angles(class_630 part) {
		return String.format(java.util.Locale.ROOT, "(%.3f %.3f %.3f)", part.field_3654, part.field_3675, part.field_3674);
	}
}
