// Stand-in for Minecraft's ClampedEntityAttribute, which is not available here.
package net.minecraft;

public class class_1329 extends class_1320 {
	public final double minValue;
	public final double maxValue;

	/**
	 * Unlike Minecraft, never throws on inconsistent bounds.
	 */
	public class_1329(String translationKey, double fallback, double minValue, double maxValue) {
		super(translationKey, fallback);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public double clamp(double value) {
		return Math.max(minValue, Math.min(maxValue, value));
	}
}
