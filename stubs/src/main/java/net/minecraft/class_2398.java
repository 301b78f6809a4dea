// Stand-in for Minecraft's ParticleTypes, which is not available here. The particle is named by its field.
package net.minecraft;

public final class class_2398 {
	public static final String field_11220 = "class_2398.field_11220";
}
