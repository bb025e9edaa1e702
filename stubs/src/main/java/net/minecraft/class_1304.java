// Stand-in for Minecraft's equipment slot (class_1304).
package net.minecraft;

public enum class_1304 { field_6173, field_6171, field_6169 }
