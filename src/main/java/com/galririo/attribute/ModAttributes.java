package com.galririo.attribute;

import com.galririo.GalriRioMod;

import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Registers the custom {@code galririo:armor_resistance} attribute.
 *
 * The attribute is defined as a ranged attribute ({@link class_1329}) which means it has:
 *  - A base value (how much resistance a fresh entity starts with)
 *  - A minimum value (0) and a maximum value (48)
 *  - It is added to every player via the player attribute builder
 *    (see {@link com.galririo.mixin.PlayerEntityMixin})
 */
public final class ModAttributes {

	/**
	 * The GalriRio attribute.
	 * - Base: 0.0 (no bonus by default — only worn equipment adds to it)
	 * - Min:  0.0
	 * - Max:  48.0
	 */
	public static class_1320 ARMOR_RESISTANCE;

	/** Call this in onInitialize(). Registers the attribute with Minecraft's registry. */
	public static void registerAttributes() {
		// Create the attribute with a translation key so it shows a nice name in-game
		ARMOR_RESISTANCE = class_2378.method_10230(
				class_7923.field_41190,
				// Unique ID for this attribute in the game's registry
				class_2960.method_60655(GalriRioMod.MOD_ID, "armor_resistance"),
				// The actual attribute definition
				new class_1329(
						"attribute.name." + GalriRioMod.MOD_ID + ".armor_resistance",
						0.0,   // default base value
						0.0,   // minimum allowed value
						48.0   // maximum allowed value
				).method_26829(true) // sync to client
		);

		// PlayerEntityMixin also calls this method when ARMOR_RESISTANCE is still null. Whichever
		// path runs first performs the registration and sets the field. Sums of equipped modifiers
		// are held within the 0 to 48 range of the ranged attribute.
		GalriRioMod.LOGGER.info("[GalriRio] Registered attribute: armor_resistance");
	}

	private ModAttributes() {} // prevent instantiation
}
