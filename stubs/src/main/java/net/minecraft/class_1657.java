// Stand-in for Minecraft's PlayerEntity, which is not available here.
package net.minecraft;

public class class_1657 extends class_1309 {
	private final class_1661 inventory = new class_1661();
	public boolean creative;

	public class_1657(String name, class_1937 world) {
		super(name, world, createPlayerAttributes());
	}

	/** Vanilla's own player attributes are not stood in. */
	public static class_5132.class_5133 createPlayerAttributes() {
		return new class_5132.class_5133();
	}

	public class_1661 method_31548() {
		return inventory;
	}

	public boolean method_7337() {
		return creative;
	}
}
