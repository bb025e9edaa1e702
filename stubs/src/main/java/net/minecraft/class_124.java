// Stand-in for Minecraft's text formatting (class_124): plain named constants.
package net.minecraft;

public enum class_124 {
	field_1060, field_1061, field_1065, field_1067, field_1068, field_1073, field_1076, field_1077, field_1079, field_1080
}
