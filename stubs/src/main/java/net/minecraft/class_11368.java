// Stand-in for Minecraft's saved-data read view (class_11368): the mod only overrides the hook that takes it.
package net.minecraft;

public class class_11368 {
}
