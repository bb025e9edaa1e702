// Stand-in for Minecraft's sound event (class_3414).
package net.minecraft;

public class class_3414 {
	private final String name;

	public class_3414(String name) { this.name = name; }

	public String name() { return name; }
	@Override public String toString() { return name; }
}
