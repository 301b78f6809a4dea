// Stand-in for Minecraft's MobEntity, which is not available here.
package net.minecraft;

public class class_1308 extends class_1309 {

	public class_1308(String name, class_1937 world) {
		super(name, world);
	}

	/** A plain mob does nothing when right-clicked. */
	public class_1269 interact(class_1657 player, class_1268 hand) {
		return class_1269.PASS;
	}
}
