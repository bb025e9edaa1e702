// Stand-in for Minecraft's entity render state (class_10017): what a renderer reads from an entity.
package net.minecraft;

public class class_10017 {
	public double x;
	public double y;
	public double z;
}
