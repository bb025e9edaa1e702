// Stand-in for Minecraft's client world (class_638): a world on the client side.
package net.minecraft;

public class class_638 extends class_1937 {
	public class_638() {
		super(true);
	}
}
