// Stand-in for Minecraft's Items, which is not available here. Only the items that the mod names.
package net.minecraft;

public final class class_1802 {
	public static final class_1792 field_22021 = new class_1792("netherite_scrap", null);
	public static final class_1792 field_22027 = new class_1792("netherite_helmet", class_1304.field_6169);
	public static final class_1792 field_22028 = new class_1792("netherite_chestplate", class_1304.field_6174);
	public static final class_1792 field_22029 = new class_1792("netherite_leggings", class_1304.field_6172);
	public static final class_1792 field_22030 = new class_1792("netherite_boots", class_1304.field_6166);
}
