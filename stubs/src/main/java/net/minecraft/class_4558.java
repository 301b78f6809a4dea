// Stand-in for Minecraft's AbstractCriterion, which is not available here.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

public abstract class class_4558<T extends class_4558.class_8788> {
	/** Per player, the advancements that listen, by id, with their decoded conditions. */
	private final Map<class_3222, Map<String, T>> listeners = new HashMap<>();

	public interface class_8788 {
		Optional<class_5258> comp_2029();
	}

	public abstract Codec<T> method_54937();

	public void beginTrackingCondition(class_3222 player, String advancement, T conditions) {
		listeners.computeIfAbsent(player, p -> new HashMap<>()).put(advancement, conditions);
	}

	/** Grants the player each listening advancement whose conditions pass, once. */
	protected void method_22510(class_3222 player, Predicate<T> predicate) {
		Iterator<Map.Entry<String, T>> it = listeners.getOrDefault(player, new HashMap<>()).entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, T> listener = it.next();
			if (!predicate.test(listener.getValue())) continue;
			player.advancements.add(listener.getKey());
			it.remove();
		}
	}
}
