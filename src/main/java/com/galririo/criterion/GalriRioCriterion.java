package com.galririo.criterion;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_3222;
import net.minecraft.class_4558;
import net.minecraft.class_5258;

/**
 * Custom advancement criterion triggered when GalriRio activates.
 *
 * Fires with no extra conditions — the trigger fact is simply
 * "this player had GalriRio activate".
 */
public class GalriRioCriterion extends class_4558<GalriRioCriterion.Conditions> {

	/**
	 * This is the single shared instance. It is registered under
	 * galririo:armor_resistance_activated at startup and then used by trigger(), so any
	 * other instance would not be the registered one.
	 */
	public static final GalriRioCriterion INSTANCE = new GalriRioCriterion();

	// Conditions with only the optional player predicate
	public static class Conditions implements class_4558.class_8788 {
		private final Optional<class_5258> playerPredicate;

		/**
		 * The "player" field is optional, so advancement data may leave it out and it decodes to
		 * an empty Optional.
		 */
		public static final Codec<Conditions> CODEC = RecordCodecBuilder.create(instance ->
				instance.group(
						class_5258.field_47234.optionalFieldOf(
								"player"
						).forGetter(Conditions::comp_2029)
				).apply(instance, Conditions::new)
		);

		public Conditions(Optional<class_5258> playerPredicate) {
			this.playerPredicate = playerPredicate;
		}

		@Override
		public Optional<class_5258> comp_2029() {
			return playerPredicate;
		}
	}

	@Override
	public Codec<Conditions> method_54937() {
		return Conditions.CODEC;
	}

	/**
	 * Call this from LivingEntityMixin when the mixin activates.
	 *
	 * @param player The player who triggered the mitigation
	 */
	public void trigger(class_3222 player) {
		// The per-condition test accepts every Conditions instance, so the trigger adds no check
		// beyond what the base class applies.
		this.method_22510(player, conditions -> true);
	}
}
