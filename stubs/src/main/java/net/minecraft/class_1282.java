// Stand-in for Minecraft's damage source (class_1282).
package net.minecraft;

public class class_1282 {
	/**
	 * Plain string, not Minecraft's registered damage type.
	 */
	private final String type;
	private final class_1297 attacker;

	public class_1282(String type, class_1297 attacker) {
		this.type = type;
		this.attacker = attacker;
	}

	public String type() { return type; }
	public class_1297 attacker() { return attacker; }

	@Override
	public String toString() { return attacker == null ? type : type + " by " + attacker.describe(); }
}
