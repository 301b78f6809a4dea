// Stand-in for Minecraft's Random, which is not available here.
package net.minecraft;

import java.util.Random;

public class class_5819 extends Random {

	public class_5819(long seed) {
		super(seed);
	}

	public int method_43048(int bound) {
		return nextInt(bound);
	}

	public float method_43057() {
		return nextFloat();
	}

	public long method_43055() {
		return nextLong();
	}
}
