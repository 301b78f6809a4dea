// Stand-in for Minecraft's DefaultAttributeContainer, which is not available here.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {

	public static class class_5133 {
		final Map<class_6880<class_1320>, Double> bases = new LinkedHashMap<>();

		public class_5133 method_26868(class_6880<class_1320> attribute, double base) {
			bases.put(attribute, base);
			return this;
		}
	}
}
