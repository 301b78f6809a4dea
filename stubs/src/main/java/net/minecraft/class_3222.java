// Stand-in for Minecraft's ServerPlayerEntity, which is not available here.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_3222 extends class_1657 {
	public final Set<String> advancements = new HashSet<>();

	public class_3222(String name, class_1937 world) {
		super(name, world);
	}
}
