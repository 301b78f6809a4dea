// Stand-in for Minecraft's LivingEntity, which is not available here. Entities stand at the origin.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1309 {
	private final String name;
	private final class_1937 world;
	private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
	private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
	public final List<class_1293> effects = new ArrayList<>();
	public float health = 20.0f;
	public boolean handSwinging;

	public class_1309(String name, class_1937 world) {
		this(name, world, new class_5132.class_5133());
	}

	protected class_1309(String name, class_1937 world, class_5132.class_5133 attributes) {
		this.name = name;
		this.world = world;
		attributes.bases.forEach((attribute, base) -> this.attributes.put(attribute, new class_1324(attribute.value(), base)));
	}

	/**
	 * Always takes the full amount and returns true, unlike Minecraft, where armor,
	 * invulnerability and cooldowns can reduce or refuse a hit.
	 */
	public boolean damage(class_1282 source, float amount) {
		health = Math.max(0.0f, health - amount);
		return true;
	}

	public class_1937 method_37908() {
		return world;
	}

	public String method_5820() {
		return name;
	}

	public double method_23317() {
		return 0.0;
	}

	public double method_23318() {
		return 0.0;
	}

	public double method_23321() {
		return 0.0;
	}

	/** Null when this entity's attributes lack the given one. */
	public class_1324 method_5996(class_6880<class_1320> attribute) {
		return attributes.get(attribute);
	}

	public boolean method_6092(class_1293 effect) {
		return effects.add(effect);
	}

	public class_1799 method_6118(class_1304 slot) {
		return equipment.getOrDefault(slot, class_1799.field_8037);
	}

	public class_1799 method_5998(class_1268 hand) {
		return method_6118(class_1304.MAINHAND);
	}

	public void method_6104(class_1268 hand) {
		handSwinging = true;
	}

	/** Takes the old stack's modifiers for this slot off the attributes and puts the new one's on. */
	public void method_5673(class_1304 slot, class_1799 stack) {
		// Modifiers change at once here; Minecraft applies equipment changes on the entity's next
		// tick.
		applyModifiers(slot, equipment.put(slot, stack), false);
		applyModifiers(slot, stack, true);
	}

	private void applyModifiers(class_1304 slot, class_1799 stack, boolean add) {
		if (stack == null) return;
		for (class_9285.class_9287 entry : stack.method_57825(class_9334.field_49636, class_9285.field_49326).comp_2393()) {
			class_1324 instance = attributes.get(entry.comp_2395());
			if (instance == null || !entry.slot().matches(slot)) continue;
			if (add) instance.addModifier(entry.modifier());
			else instance.removeModifier(entry.modifier().id());
		}
	}
}
