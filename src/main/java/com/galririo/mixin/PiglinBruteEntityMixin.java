package com.galririo.mixin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.minecraft.class_1266;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5419;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * PiglinBruteEntity mixin: injects GalriRio armor into PiglinBrute
 * spawn equipment after vanilla initEquipment() runs.
 *
 * Strategy: inject at RETURN of initEquipment(), strip any netherite armor
 * and add GalriRio armor based on probability tiers.
 *
 * Tier probabilities (one roll, mutually exclusive):
 *   1% — 4 AR armor pieces
 *   2% — 3 AR pieces
 *   3% — 2 AR pieces
 *   4% — 1 AR piece
 *   90% — netherite armor stripped, no AR pieces
 *
 * All rolls use the world RNG, so they're server-authoritative.
 */
@Mixin(class_5419.class)
public abstract class PiglinBruteEntityMixin extends class_1309 {

	// Resistance values for AR pieces
	@Unique private static final double HELMET_RESISTANCE  = 1.0;
	/**
	 * All four pieces together give 1 + 4 + 2 + 1 = 8, well below the attribute cap of 48.
	 */
	@Unique private static final double CHEST_RESISTANCE   = 4.0;
	@Unique private static final double LEGGINGS_RESISTANCE = 2.0;
	@Unique private static final double BOOTS_RESISTANCE   = 1.0;

	/**
	 * Mixin classes are never constructed. The super call only satisfies the compiler.
	 */
	protected PiglinBruteEntityMixin() {
		super(null, null);
	}

	// -------------------------------------------------------------------------
	// INJECT at RETURN of initEquipment(random, difficulty)
	// -------------------------------------------------------------------------
	@Inject(
			method = "initEquipment",
			at = @At("RETURN")  // after vanilla sets equipment
	)
	private void galririo$initEquipment(
			class_5819 random,
			class_1266 difficulty,
			CallbackInfo ci
	) {
		class_1937 world = this.method_37908();
		// Equipment is decided only on the server side. Client copies keep whatever vanilla
		// produced.
		if (world.method_8608()) return;

		// One roll to determine which tier fires — server RNG
		float roll = world.method_8409().method_43057(); // [0.0, 1.0)

		// Cumulative thresholds (lowest = rarest = most AR pieces)
		// Each tier fires mutually exclusive to keep math clean
		int arPieceCount; // how many AR pieces to equip

		// These are cumulative cutoffs. [0, 0.01) gives 4 pieces, [0.01, 0.03) gives 3, [0.03,
		// 0.06) gives 2 and [0.06, 0.1) gives 1, so the tiers are 1%, 2%, 3% and 4% wide. Example:
		// a roll of 0.045 gives 2 pieces.
		if      (roll < 0.01f) arPieceCount = 4;
		else if (roll < 0.03f) arPieceCount = 3;
		else if (roll < 0.06f) arPieceCount = 2;
		else if (roll < 0.1f)  arPieceCount = 1;
		else {
			// 90% path — strip any netherite armor vanilla may have equipped, done
			galririo$removeNetheriteArmor();
			// In this path the brute gets no AR pieces and keeps any non-netherite equipment.
			return;
		}

		// Strip all netherite armor first, then add back the AR ones
		// We check all 4 slots so there's no leftover netherite alongside AR armor.
		galririo$removeNetheriteArmor();

		// Determine which slots get AR armor
		// We shuffle the slots and pick `arPieceCount` of them
		List<class_1304> slots = new ArrayList<>(List.of(
				class_1304.field_6169,
				class_1304.field_6174,
				class_1304.field_6172,
				class_1304.field_6166
		));
		// Shuffle with a java.util.Random seeded from the world RNG
		Collections.shuffle(slots, new Random(world.method_8409().method_43055()));

		// Apply AR armor to the chosen random slots
		for (int i = 0; i < arPieceCount; i++) {
			// Taking the first arPieceCount entries of the shuffled list puts each piece in a
			// distinct slot. arPieceCount is at most 4, the list size.
			class_1304 slot = slots.get(i);
			// Overwrites whatever vanilla placed in this slot.
			this.method_5673(slot, galririo$buildArmorPiece(slot, world));
		}
	}

	// -------------------------------------------------------------------------
	// HELPER: remove all netherite armor pieces from the brute
	// -------------------------------------------------------------------------
	@Unique
	private void galririo$removeNetheriteArmor() {
		for (class_1304 slot : new class_1304[]{
				class_1304.field_6169, class_1304.field_6174,
				class_1304.field_6172, class_1304.field_6166
		}) {
			// Only netherite items are cleared. Other armor in a slot stays unless an AR piece
			// later overwrites that slot.
			if (galririo$isNetheriteArmor(this.method_6118(slot))) {
				this.method_5673(slot, class_1799.field_8037);
			}
		}
	}

	// -------------------------------------------------------------------------
	// HELPER: check if a stack is netherite armor (to know what to strip)
	// -------------------------------------------------------------------------
	@Unique
	private static boolean galririo$isNetheriteArmor(class_1799 stack) {
		// This checks the item type only. AR pieces are netherite items too, so it also matches
		// them.
		return stack.method_31574(class_1802.field_22027)
				|| stack.method_31574(class_1802.field_22028)
				|| stack.method_31574(class_1802.field_22029)
				|| stack.method_31574(class_1802.field_22030);
	}

	// -------------------------------------------------------------------------
	// HELPER: check if a stack already has our AR armor attribute
	// -------------------------------------------------------------------------
	@Unique
	private static boolean galririo$isArArmorPiece(class_1799 stack) {
		if (stack.method_7960()) return false;
		// AR pieces are always one of the four netherite items, so any other item is rejected
		// before its modifiers are read.
		if (!galririo$isNetheriteArmor(stack)) return false;
		class_9285 comp = stack.method_57825(
				class_9334.field_49636, class_9285.field_49326
		);
		return comp.comp_2393().stream().anyMatch(entry -> {
			Optional<class_6880.class_6883<class_1320>> entryOpt = class_7923.field_41190.method_55841(
					class_2960.method_60655("galririo", "armor_resistance")
			);
			return entryOpt.isPresent() && entry.comp_2395().equals(entryOpt.get());
		});
	}

	// -------------------------------------------------------------------------
	// HELPER: build one GalriRio armor piece for the given slot
	// -------------------------------------------------------------------------
	@Unique
	private class_1799 galririo$buildArmorPiece(class_1304 entitySlot, class_1937 world) {
		// Pick the matching netherite item and resistance value for this slot
		class_1792 item;
		double resistanceValue;
		class_9274 compSlot;

		// The default branch covers the fourth listed slot. Any other slot passed in would also
		// get boots.
		switch (entitySlot) {
			case field_6169 -> { item = class_1802.field_22027; resistanceValue = HELMET_RESISTANCE;   compSlot = class_9274.field_49223; }
			case field_6174 -> { item = class_1802.field_22028; resistanceValue = CHEST_RESISTANCE;    compSlot = class_9274.field_49222; }
			case field_6172 -> { item = class_1802.field_22029; resistanceValue = LEGGINGS_RESISTANCE; compSlot = class_9274.field_49221; }
			default         -> { item = class_1802.field_22030; resistanceValue = BOOTS_RESISTANCE;    compSlot = class_9274.field_49220; }
		}

		class_1799 stack = new class_1799(item);

		// Attach the armor_resistance attribute modifier
		Optional<class_6880.class_6883<class_1320>> entryOpt = class_7923.field_41190.method_55841(
				class_2960.method_60655("galririo", "armor_resistance")
		);
		// Without the registry entry the plain netherite item is returned, with no modifier and no
		// enchantments.
		if (entryOpt.isEmpty()) return stack; // safety guard

		class_9285 existing = stack.method_57825(
				class_9334.field_49636, class_9285.field_49326
		);
		// The modifier id is the slot's name plus "_resistance", so each slot's piece carries a
		// distinct id. The modifier applies only while the item is in compSlot.
		class_9285 updated = existing.method_57484(
				entryOpt.get(),
				new class_1322(
						class_2960.method_60655("galririo",
								entitySlot.method_5923() + "_resistance"),
						resistanceValue,
						class_1322.class_1323.field_6328
				),
				compSlot
		);
		stack.method_57379(class_9334.field_49636, updated);

		// Add random vanilla enchantments to vary the loadout
		int enchLevel = 5 + world.method_8409().method_43048(16); // 5–20

		// nextInt(16) yields 0..15, so enchLevel ranges from 5 to 20.
		class_1890.method_60133(world.method_8409(), stack, enchLevel, world.method_30349(), Optional.empty());

		return stack;
	}
}
