// Stand-in for Minecraft's DataComponentTypes, which is not available here.
package net.minecraft;

public final class class_9334 {
	public static final class_9331<class_9285> field_49636 = new class_9331<>("attribute_modifiers");
	/** Stands in for the enchantments: the level that the stack was enchanted at. */
	public static final class_9331<Integer> ENCHANTMENTS = new class_9331<>("enchantment_level");
}
