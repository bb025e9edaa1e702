// Stand-in for Minecraft's fireball (class_1674): a plain entity recording owner, velocity and power.
package net.minecraft;

/**
 * Never moves or explodes here; Minecraft's fireball flies and explodes on impact.
 */
public class class_1674 extends class_1297 {
	private class_1309 owner;
	private int power = 1;

	public class_1674(class_1299<? extends class_1674> type, class_1937 world) {
		super(type, world);
	}

	public class_1674(class_1937 world, class_1309 owner, class_243 velocity, int power) {
		this(class_1299.FIREBALL, world);
		this.owner = owner;
		this.power = power;
		method_18799(velocity);
		if (owner != null) method_5814(owner.method_23317(), owner.method_33571().field_1351, owner.method_23321());
	}

	public class_1309 owner() { return owner; }
	public int power() { return power; }

	@Override
	public String describe() { return super.describe() + " power " + power + " vel " + method_18798(); }
}
