// Stand-in for Minecraft's SoundEvents, which is not available here. The sound is named by its field.
package net.minecraft;

public final class class_3417 {
	public static final String field_49785 = "class_3417.field_49785";
}
