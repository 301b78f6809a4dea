// Stand-in for Minecraft's StatusEffects, which is not available here. The effect is named by its field.
package net.minecraft;

public final class class_1294 {
	public static final String field_5907 = "class_1294.field_5907";
}
