package com.galririo;

/**
 * The rules behind armor_resistance mitigation, as LivingEntityMixin calls them.
 * R is the player's armor_resistance value.
 */
public final class GalriRioHelper {

	/** The attribute's maximum: at R = 48 with all four pieces worn, every roll activates. */
	private static final double MAX_RESISTANCE = 48.0;

	/** A hit is in range when it does some damage, and no more than R. */
	public static boolean isDamageInRange(double r, float amount) {
		return amount > 0.0f && amount <= r;
	}

	/** The durability check passes when the estimated durability loss is no more than R. */
	public static boolean isDurabilityInRange(double r, int loss) {
		return loss <= r;
	}

	/**
	 * Percent chance: R / 48 * 100, scaled by the share of the four armor slots worn, halved when
	 * the durability check failed, rounded and held within 0..100. R 8 with 4 pieces gives 17.
	 */
	public static int computeFinalChance(double r, boolean durabilityPassed, int armorPiecesWorn) {
		double chance = r / MAX_RESISTANCE * 100.0 * armorPiecesWorn / 4.0;
		if (!durabilityPassed) chance /= 2.0;
		return (int) Math.max(0, Math.min(100, Math.round(chance)));
	}

	/** The roll is 0..99, so a chance of 100 always activates and 0 never does. */
	public static boolean activates(int finalChance, int roll) {
		return roll < finalChance;
	}

	private GalriRioHelper() {} // prevent instantiation
}
