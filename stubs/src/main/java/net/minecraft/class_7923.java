// Stand-in for Minecraft's Registries, which is not available here. Only the attribute registry.
package net.minecraft;

public final class class_7923 {
	public static final class_2378<class_1320> field_41190 = new class_2378<>();
}
