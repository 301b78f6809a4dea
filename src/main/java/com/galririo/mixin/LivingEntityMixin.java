package com.galririo.mixin;

import com.galririo.GalriRioHelper;
import com.galririo.GalriRioMod;
import com.galririo.criterion.GalriRioCriterion;

import java.util.Optional;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Core mitigation mixin: intercepts damage events on LivingEntity.
 *
 * Flow:
 *  1. Vanilla damage() is called
 *  2. We inject at HEAD (before any damage is applied)
 *  3. If the entity is not a player, or AR is absent/0, we pass through
 *  4. We check the damage range
 *  5. We check durability condition
 *  6. We compute activation chance
 *  7. We roll once per damage hit
 *  8. If activated: we cancel the damage via cir.setReturnValue(false),
 *     apply a status effect, play sound + particle, and fire the advancement criterion
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

	// -------------------------------------------------------------------------
	// INJECT AT HEAD OF damage()
	// -------------------------------------------------------------------------
	// We inject before vanilla logic so we can cancel the entire damage call.

	@Inject(
			method = "damage",                // target method name
			at = @At("HEAD"),                 // inject at the very start
			cancellable = true                // allows us to cancel the call
	)
	private void galririo$onDamage(
			class_1282 source,                // what caused this damage
			float amount,                     // raw damage amount
			CallbackInfoReturnable<Boolean> cir  // lets us set the return value + cancel
	) {
		// At runtime `this` is the target entity, so the cast through Object is needed to call its
		// methods.
		class_1309 self = (class_1309) (Object) this;

		// --- GUARD 1: only run on server, not client ---
		// Mixin runs on both sides; we only want to act server-side
		if (self.method_37908().method_8608()) return;

		// --- GUARD 2: only process players ---
		if (!(self instanceof class_3222 player)) return;

		// --- GUARD 3: read the total GalriRio value from the player ---
		double r = galririo$getTotalGalriRio(player);

		// If AR is 0, completely skip — no wasted computation
		if (r <= 0.0) return;

		// --- GUARD 4: damage range check ---
		if (!GalriRioHelper.isDamageInRange(r, amount)) return;

		// --- GUARD 5: durability check ---
		// We need to know how much durability loss is going to happen.
		// Since we're at HEAD before that runs, we estimate it ourselves.
		int armorPiecesWorn = galririo$countArmorPieces(player);
		// Example: 9 damage with 3 pieces worn gives floor(9/4) = 2 per piece, 6 in total. With 2
		// damage each piece still counts as 1. With no armor worn the estimate is 0.
		int estimatedDurabilityLoss = galririo$estimateDurabilityLoss(amount, armorPiecesWorn);

		// A failed durability check does not stop the roll. It only feeds into computeFinalChance.
		boolean durabilityPassed = GalriRioHelper.isDurabilityInRange(r, estimatedDurabilityLoss);

		// --- ROLL FOR ACTIVATION ---
		int finalChance = GalriRioHelper.computeFinalChance(r, durabilityPassed, armorPiecesWorn);
		// The world RNG gives 0..99, one roll per damage call. activates() compares it with
		// finalChance as a percentage.
		int roll = self.method_37908().method_8409().method_43048(100);

		// Every return above this point leaves the vanilla damage call untouched and fires no
		// effects.
		if (!GalriRioHelper.activates(finalChance, roll)) return;

		// =====================================================================
		// ACTIVATION SUCCEEDED: CANCEL THIS DAMAGE
		// =====================================================================

		// Cancel the damage call — return false ("did not take damage")
		cir.setReturnValue(false);

		// Logged only after the cancel, so each line marks a hit that was actually negated.
		GalriRioMod.LOGGER.debug(
				"[GalriRio] Activated for {} | R={} | dmg={} | chance={}% | roll={}",
				player.method_5820(), r, amount, finalChance, roll
		);

		// --- EFFECTS ---
		// Status effect: 200 ticks, amplifier 1
		player.method_6092(new class_1293(class_1294.field_5907, 200, 1, false, true, true));

		// This cast only holds because the client-side check at the top returned early, so only
		// server worlds get here.
		class_3218 world = (class_3218) player.method_37908();

		// Sound at the player's position
		world.method_43128(
				null,
				player.method_23317(), player.method_23318(), player.method_23321(),
				class_3417.field_49785,
				class_3419.field_15248,
				1.0f, 1.0f
		);

		// Particles around the player (30 particles for feedback)
		world.method_14199(
				class_2398.field_11220,
				player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
				30,   // count
				0.5, 0.5, 0.5,  // spread (x, y, z)
				0.3   // velocity spread
		);

		// Advancement criteria: fire the GalriRio trigger
		// so datapack-defined advancements can reward this
		GalriRioCriterion.INSTANCE.trigger(player);
	}

	// -------------------------------------------------------------------------
	// HELPER: read the total armor_resistance attribute value
	// -------------------------------------------------------------------------
	@Unique
	private static double galririo$getTotalGalriRio(class_1309 entity) {
		// Look up the attribute in the registry
		Optional<class_6880.class_6883<class_1320>> entryOpt = class_7923.field_41190.method_55841(
				class_2960.method_60655(GalriRioMod.MOD_ID, "armor_resistance")
		);
		// The attribute is looked up by id on every hit. If the registry has no entry, the player
		// has no resistance.
		if (entryOpt.isEmpty()) return 0.0;

		// Returns null if the entity doesn't have the attribute
		class_1324 instance = entity.method_5996(entryOpt.get());
		// Entities whose attribute map lacks armor_resistance read as 0. Players get it from
		// PlayerEntityMixin.
		if (instance == null) return 0.0;

		// The value includes all modifiers (equipment, etc.) on top of the base value
		return instance.method_6194();
	}

	// -------------------------------------------------------------------------
	// HELPER: count worn armor pieces
	// -------------------------------------------------------------------------
	@Unique
	private static int galririo$countArmorPieces(class_1309 entity) {
		// Counts non-empty stacks in the four listed slots. Any item there counts, not only armor,
		// so the result is 0 to 4.
		int count = 0;
		for (class_1304 slot : new class_1304[]{
				class_1304.field_6169, class_1304.field_6174,
				class_1304.field_6172, class_1304.field_6166
		}) {
			if (!entity.method_6118(slot).method_7960()) {
				count++;
			}
		}
		return count;
	}

	// -------------------------------------------------------------------------
	// HELPER: estimate how much durability vanilla will remove
	// -------------------------------------------------------------------------
	// Estimate: floor(damage / 4), at least 1, per worn armor piece.
	// This assumes all worn pieces absorb the hit.
	@Unique
	private static int galririo$estimateDurabilityLoss(float rawDamage, int pieceCount) {
		// How much durability each armor piece loses from a single hit
		int lossPerPiece = Math.max(1, (int) Math.floor(rawDamage / 4.0f));
		// Total durability the player would lose across all hit armor pieces
		return lossPerPiece * pieceCount;
	}
}
