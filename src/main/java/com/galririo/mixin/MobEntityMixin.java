package com.galririo.mixin;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5419;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mob interaction mixin: allows a player to right-click a PiglinBrute with
 * a specific item to remove a random GalriRio armor piece from it.
 */
@Mixin(class_1308.class)
public abstract class MobEntityMixin extends class_1309 {

	protected MobEntityMixin() {
		// Mixin classes are never constructed. The super call exists only so this class compiles
		// against the extended type.
		super(null, null); // required by Java even though we never instantiate this
	}

	// -------------------------------------------------------------------------
	// INJECT AT HEAD of interact()
	// -------------------------------------------------------------------------
	@Inject(
			method = "interact",
			at = @At("HEAD"),
			cancellable = true
	)
	private void galririo$interact(
			class_1657 player,
			class_1268 hand,
			CallbackInfoReturnable<class_1269> cir
	) {
		class_1308 self = (class_1308) (Object) this;
		// Only class_5419 instances continue. Every other mob keeps its vanilla interaction.
		if (!(self instanceof class_5419 brute)) return;
		if (self.method_37908().method_8608()) return;

		class_1799 heldStack = player.method_5998(hand);

		// Only this held item triggers extraction
		if (!heldStack.method_31574(class_1802.field_22021)) return;

		class_1937 world = this.method_37908();

		// Find any GalriRio pieces on the brute
		List<class_1304> arSlots = new ArrayList<>();
		for (class_1304 slot : new class_1304[]{
				class_1304.field_6169, class_1304.field_6174,
				class_1304.field_6172, class_1304.field_6166
		}) {
			if (galririo$isArArmorPiece(brute.method_6118(slot))) {
				arSlots.add(slot);
			}
		}

		// Returning without a value lets vanilla interaction run, and the held item is not
		// consumed.
		if (arSlots.isEmpty()) return;

		// Randomly pick one
		class_1304 chosenSlot = arSlots.get(
				world.method_8409().method_43048(arSlots.size())
		);

		// The copy is taken before the slot is cleared below, and the player receives that copy.
		class_1799 armorPiece = brute.method_6118(chosenSlot).method_7972();

		// Remove from brute
		brute.method_5673(chosenSlot, class_1799.field_8037);

		// Give to player
		player.method_31548().method_7398(armorPiece);

		// Consume one of the held item outside creative mode
		if (!player.method_7337()) {
			// Creative players keep the held item. Everyone else loses exactly one per extraction.
			heldStack.method_7934(1);
		}

		player.method_6104(hand);

		// Setting a return value cancels the rest of the vanilla interact call, so the mob's own
		// handling does not also run.
		cir.setReturnValue(class_1269.field_5812);
	}

	// -------------------------------------------------------------------------
	// HELPER: is this item an GalriRio armor piece?
	// -------------------------------------------------------------------------
	private static boolean galririo$isArArmorPiece(class_1799 stack) {
		// Empty slots are rejected before any component is read.
		if (stack.method_7960()) return false;
		if (!stack.method_31574(class_1802.field_22027) && !stack.method_31574(class_1802.field_22028)
				&& !stack.method_31574(class_1802.field_22029) && !stack.method_31574(class_1802.field_22030)) {
			return false;
		}
		class_9285 comp = stack.method_57825(
				class_9334.field_49636, class_9285.field_49326);
		// This matches only when some modifier targets the registered armor_resistance attribute.
		// Plain netherite pieces without it are never taken.
		return comp.comp_2393().stream().anyMatch(entry -> {
			Optional<class_6880.class_6883<class_1320>> entryOpt = class_7923.field_41190.method_55841(
					class_2960.method_60655("galririo", "armor_resistance"));
			return entryOpt.isPresent() && entry.comp_2395().equals(entryOpt.get());
		});
	}
}
