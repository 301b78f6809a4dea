// Stand-in for Minecraft's Item, which is not available here.
package net.minecraft;

public class class_1792 {
	private final String name;
	/** The slot that the item is worn in, or null. */
	public final class_1304 slot;

	public class_1792(String name, class_1304 slot) {
		this.name = name;
		this.slot = slot;
	}

	@Override
	public String toString() {
		return name;
	}
}
