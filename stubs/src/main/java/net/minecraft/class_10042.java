// Stand-in for Minecraft's living entity render state (class_10042).
package net.minecraft;

public class class_10042 extends class_10017 {
	/** Limb swing progress (walk cycle position). */
	public float field_53450;
	/** Limb swing amount, 0 when standing still. */
	public float field_53451;
	/** Head yaw relative to the body, and pitch, in degrees. */
	public float headYaw;
	public float pitch;
}
