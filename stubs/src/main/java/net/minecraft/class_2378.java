// Stand-in for Minecraft's Registry, which is not available here.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> {
	private final Map<class_2960, class_6880.class_6883<T>> entries = new HashMap<>();

	public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
		// Replaces an existing id, where Minecraft's registry throws.
		registry.entries.put(id, new class_6880.class_6883<>(value));
		return value;
	}

	public Optional<class_6880.class_6883<T>> method_55841(class_2960 id) {
		return Optional.ofNullable(entries.get(id));
	}
}
