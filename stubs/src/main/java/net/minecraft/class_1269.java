// Stand-in for Minecraft's ActionResult, which is not available here.
package net.minecraft;

public enum class_1269 {
	field_5812, // success
	PASS
}
