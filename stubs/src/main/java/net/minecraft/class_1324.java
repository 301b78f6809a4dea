// Stand-in for Minecraft's EntityAttributeInstance, which is not available here.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1324 {
	private final class_1320 attribute;
	private final double base;
	private final Map<class_2960, class_1322> modifiers = new HashMap<>();

	public class_1324(class_1320 attribute, double base) {
		this.attribute = attribute;
		this.base = base;
	}

	public void addModifier(class_1322 modifier) {
		modifiers.put(modifier.id(), modifier);
	}

	public void removeModifier(class_2960 id) {
		modifiers.remove(id);
	}

	/** The base plus every (ADD_VALUE) modifier, held within the attribute's range. */
	public double method_6194() {
		double value = base;
		for (class_1322 modifier : modifiers.values()) value += modifier.value();
		return attribute.clamp(value);
	}
}
