// Stand-in for Minecraft's ServerWorld, which is not available here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
	/** The sounds and particles played, in order. */
	public final List<String> played = new ArrayList<>();

	public class_3218(long seed) {
		super(false, seed);
	}

	public void method_43128(class_1657 except, double x, double y, double z, String sound, String category, float volume, float pitch) {
		played.add("sound " + sound + " (" + category + ") at " + x + " " + y + " " + z);
	}

	public int method_14199(String particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		played.add(count + " particles " + particle + " at " + x + " " + y + " " + z);
		return count;
	}
}
