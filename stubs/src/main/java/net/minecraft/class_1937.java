// Stand-in for Minecraft's World, which is not available here.
package net.minecraft;

public class class_1937 {
	private final boolean isClient;
	private final class_5819 random;

	public class_1937(boolean isClient, long seed) {
		this.isClient = isClient;
		this.random = new class_5819(seed);
	}

	public boolean method_8608() {
		return isClient;
	}

	public class_5819 method_8409() {
		return random;
	}

	/** The registry manager is only passed on to enchanting; no registries stand behind it here. */
	public Object method_30349() {
		return null;
	}
}
