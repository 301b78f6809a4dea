// Stand-in for Minecraft's ItemStack, which is not available here.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null, 0);

	private final class_1792 item;
	private int count;
	private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

	public class_1799(class_1792 item) {
		this(item, 1);
	}

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public class_1792 getItem() {
		return item;
	}

	public int getCount() {
		return count;
	}

	public boolean method_31574(class_1792 item) {
		return this.item == item;
	}

	public boolean method_7960() {
		return item == null || count <= 0;
	}

	public class_1799 method_7972() {
		class_1799 copy = new class_1799(item, count);
		copy.components.putAll(components);
		return copy;
	}

	public void method_7934(int amount) {
		count -= amount;
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57825(class_9331<T> type, T fallback) {
		// Reads only this stack's own components; Minecraft also falls back to the item's default
		// components.
		return (T) components.getOrDefault(type, fallback);
	}

	public <T> void method_57379(class_9331<T> type, T value) {
		components.put(type, value);
	}
}
