// Stand-in for Minecraft's EnchantmentHelper, which is not available here: no enchantments are picked, the level is recorded on the stack.
package net.minecraft;

import java.util.Optional;

public final class class_1890 {

	public static class_1799 method_60133(class_5819 random, class_1799 stack, int level, Object registries, Optional<?> enchantments) {
		stack.method_57379(class_9334.ENCHANTMENTS, level);
		return stack;
	}
}
