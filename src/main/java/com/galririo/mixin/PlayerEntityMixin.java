package com.galririo.mixin;

import com.galririo.attribute.ModAttributes;

import java.util.Optional;

import net.minecraft.class_1320;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_5132;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * PlayerEntity mixin: adds the armor_resistance attribute
 * to every player's default attributes.
 *
 * In Minecraft, attributes must be added via an "attribute supplier" so the game
 * knows what a player's base attribute map looks like from the very start.
 * We inject into PlayerEntity.createPlayerAttributes() to add ours.
 */
@Mixin(class_1657.class)
public class PlayerEntityMixin {

	/**
	 * Runs at RETURN and replaces the returned builder with one that also holds armor_resistance.
	 */
	@Inject(
			method = "createPlayerAttributes",
			at = @At("RETURN"),
			cancellable = true
	)
	private static void galririo$addGalriRioAttribute(
			CallbackInfoReturnable<class_5132.class_5133> cir
	) {
		// Ensure our mod's attribute is registered before we try to get it.
		if (ModAttributes.ARMOR_RESISTANCE == null) {
			// Covers the case where this runs before registerAttributes() has set the field. Later
			// calls see the field set and skip this.
			ModAttributes.registerAttributes();
		}

		Optional<class_6880.class_6883<class_1320>> attrEntry = class_7923.field_41190.method_55841(
				class_2960.method_60655("galririo", "armor_resistance")
		);
		// If the lookup is empty the vanilla builder is left unchanged. Players then have no
		// armor_resistance instance, and LivingEntityMixin reads 0.
		if (attrEntry.isEmpty()) return;

		// Add the attribute to the player's default supplier
		// so every player starts with armor_resistance = 0
		// (equipment modifiers add on top of this base)
		cir.setReturnValue(cir.getReturnValue().method_26868(attrEntry.get(), 0.0));
	}
}
