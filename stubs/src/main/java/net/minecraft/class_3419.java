// Stand-in for Minecraft's SoundCategory, which is not available here. The category is named by its field.
package net.minecraft;

public final class class_3419 {
	public static final String field_15248 = "class_3419.field_15248";
}
