// Stand-in for Minecraft's key input event (class_11908): key code, scancode and modifiers.
package net.minecraft;

public record class_11908(int comp_4795, int comp_4796, int comp_4797) {
	public class_11908(int key) {
		this(key, 0, 0);
	}
}
