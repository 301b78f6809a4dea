// Stand-in for Minecraft's Criteria, which is not available here.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_174 {
	public static final Map<String, class_4558<?>> CRITERIA = new HashMap<>();

	public static <T extends class_4558<?>> T method_767(String id, T criterion) {
		CRITERIA.put(id, criterion);
		return criterion;
	}
}
