// Stand-in for Minecraft's saved-data write view (class_11372): the mod only overrides the hook that takes it.
package net.minecraft;

public class class_11372 {
}
