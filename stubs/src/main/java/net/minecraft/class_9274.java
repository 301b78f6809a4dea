// Stand-in for Minecraft's AttributeModifierSlot, which is not available here.
package net.minecraft;

public enum class_9274 {
	field_49220(class_1304.field_6166),
	field_49221(class_1304.field_6172),
	field_49222(class_1304.field_6174),
	field_49223(class_1304.field_6169);

	private final class_1304 slot;

	class_9274(class_1304 slot) {
		this.slot = slot;
	}

	public boolean matches(class_1304 slot) {
		return this.slot == slot;
	}
}
