// Stand-in for Minecraft's Hand, which is not available here. Only the main hand is stood in.
package net.minecraft;

public enum class_1268 {
	field_5808
}
