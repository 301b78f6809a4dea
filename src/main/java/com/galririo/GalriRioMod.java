package com.galririo;

import com.galririo.attribute.ModAttributes;
import com.galririo.criterion.GalriRioCriterion;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_174;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point for GalriRio.
 *
 * Responsibilities:
 *  - Register the custom {@code galririo:armor_resistance} attribute
 *  - Register the {@code galririo:armor_resistance_activated} advancement criterion
 */
public final class GalriRioMod implements ModInitializer {

	/**
	 * Namespace for the attribute id and translation key. Several mixins repeat the literal
	 * "galririo" instead of this constant, so a rename must change every copy.
	 */
	public static final String MOD_ID = "galririo";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Register the custom attribute
		ModAttributes.registerAttributes();

		// Register the custom advancement criterion
		class_174.method_767(
				"galririo:armor_resistance_activated",
				GalriRioCriterion.INSTANCE
		);

		// Logged only after both the attribute and the criterion are registered.
		LOGGER.info("[GalriRio] Mod initialized successfully.");
	}
}
