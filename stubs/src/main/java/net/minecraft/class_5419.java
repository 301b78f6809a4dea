// Stand-in for Minecraft's PiglinBruteEntity, which is not available here.
package net.minecraft;

public class class_5419 extends class_1308 {

	public class_5419(class_1937 world) {
		super("piglin_brute", world);
	}

	/** Spawning: the brute picks its equipment with the world's random. */
	public void initialize(class_1266 difficulty) {
		initEquipment(method_37908().method_8409(), difficulty);
	}

	/** Vanilla's own golden axe is not stood in. */
	protected void initEquipment(class_5819 random, class_1266 difficulty) {
	}
}
