/*
 * Drives the mod end to end after its entrypoints have run: attribute and criterion registration,
 * damage negation on server players, brute spawn equipment and taking pieces from brutes by
 * right-click. Helpers dress an entity in four netherite pieces carrying armor_resistance
 * modifiers and count the armor slots filled. Each world takes a seed that feeds a
 * java.util.Random subclass, so the rolls a test expects are reproducible. Results are read from
 * public fields these classes expose, such as health, effects, the world's played list,
 * advancements and the player's inventory.
 */
package com.galririo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galririo.criterion.GalriRioCriterion;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1329;
import net.minecraft.class_1657;
import net.minecraft.class_174;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5419;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Loader;

/** The jobs, run with the stand-in loader's agent, so the mixins are applied. */
class GalriRioJobsTest {
	/**
	 * The three arrays are parallel by index (head, chest, legs, feet), so wearing() pairs each
	 * item with its equipment slot and modifier slot; reordering one makes the modifier's slot
	 * stop matching, and the modifier is then skipped.
	 */
	private static final class_1304[] ARMOR = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};
	private static final class_9274[] MODIFIER_SLOTS = {class_9274.field_49223, class_9274.field_49222, class_9274.field_49221, class_9274.field_49220};
	private static final class_1792[] ITEMS = {class_1802.field_22027, class_1802.field_22028, class_1802.field_22029, class_1802.field_22030};
	private static final class_1268 HAND = class_1268.field_5808;

	@BeforeAll
	static void loadMod() throws ReflectiveOperationException {
		// Runs once for the whole class, before any test, so armorResistance() can find the
		// registered attribute instead of throwing.
		Loader.runEntrypoints();
	}

	private static class_6880<class_1320> armorResistance() {
		// Looks the attribute up on every call; orElseThrow throws NoSuchElementException when
		// nothing is registered under galririo:armor_resistance.
		return class_7923.field_41190.method_55841(class_2960.method_60655("galririo", "armor_resistance")).orElseThrow();
	}

	/** Puts on the entity the four netherite pieces, each with armor_resistance +each for its own slot. */
	private static <E extends class_1309> E wearing(E entity, double each) {
		for (int i = 0; i < ARMOR.length; i++) {
			class_1799 piece = new class_1799(ITEMS[i]);
			// Each modifier's id is test:<slot name>, such as test:head, so the four never replace
			// one another in the attribute instance, which keys modifiers by id.
			piece.method_57379(class_9334.field_49636, class_9285.field_49326.method_57484(armorResistance(),
					new class_1322(class_2960.method_60655("test", ARMOR[i].method_5923()), each, class_1322.class_1323.field_6328),
					MODIFIER_SLOTS[i]));
			// Equipping applies the modifiers right away: with each 2 the four pieces sum to R 8.
			// An entity without the attribute, such as a brute, only gets the items.
			entity.method_5673(ARMOR[i], piece);
		}
		return entity;
	}

	/**
	 * An unset slot returns the shared empty stack, which counts as empty, so only filled armor
	 * slots are counted.
	 */
	private static int worn(class_1309 entity) {
		int count = 0;
		for (class_1304 slot : ARMOR) {
			if (!entity.method_6118(slot).method_7960()) count++;
		}
		return count;
	}

	@Test
	void startRegistersTheAttributeAndTheCriterion() throws IOException {
		class_1329 attribute = (class_1329) armorResistance().value();
		assertEquals(0.0, attribute.fallback);
		assertEquals(0.0, attribute.minValue);
		assertEquals(48.0, attribute.maxValue);
		assertTrue(attribute.tracked);
		// getResourceAsStream returns null for a missing file, so the test then fails with a
		// NullPointerException rather than an assertion.
		String lang = new String(getClass().getResourceAsStream("/assets/galririo/lang/en_us.json").readAllBytes());
		// The key is matched with its quotes so that a longer key merely starting with it does not
		// count.
		assertTrue(lang.contains("\"" + attribute.translationKey + "\""));
		assertSame(GalriRioCriterion.INSTANCE, class_174.CRITERIA.get("galririo:armor_resistance_activated"));
	}

	@Test
	void criterionDecodesItsConditionsAndGrantsOnlyTheTriggeringPlayer() {
		var codec = GalriRioCriterion.INSTANCE.method_54937();
		assertTrue(codec.decode(JsonParser.parseString("{}")).comp_2029().isEmpty());
		assertTrue(codec.decode(JsonParser.parseString("{\"player\": [{\"condition\": \"minecraft:entity_properties\"}]}")).comp_2029().isPresent());
		class_3218 world = new class_3218(1);
		class_3222 player = new class_3222("player", world);
		class_3222 other = new class_3222("other", world);
		// Both players listen on the same advancement id, but listeners are kept per player, so
		// triggering one must leave the other's set empty.
		GalriRioCriterion.INSTANCE.beginTrackingCondition(player, "test:adv", codec.decode(JsonParser.parseString("{}")));
		GalriRioCriterion.INSTANCE.beginTrackingCondition(other, "test:adv", codec.decode(JsonParser.parseString("{}")));
		GalriRioCriterion.INSTANCE.trigger(player);
		assertEquals(Set.of("test:adv"), player.advancements);
		assertEquals(Set.of(), other.advancements);
	}

	@Test
	void playersHaveArmorResistanceAtZero() {
		class_3218 world = new class_3218(1);
		assertEquals(0.0, new class_3222("player", world).method_5996(armorResistance()).method_6194());
		// A brute is built without the attribute, so the lookup gives null rather than an instance
		// at 0.
		assertNull(new class_5419(world).method_5996(armorResistance()));
	}

	@Test
	void aHitInRangeIsNegatedWhenTheRollWins() {
		// The first two rolls of seed 2 are 8 and 72; R 8 with four pieces gives a chance of 17.
		class_3218 world = new class_3218(2);
		class_3222 player = wearing(new class_3222("player", world), 2);
		assertEquals(8.0, player.method_5996(armorResistance()).method_6194());
		GalriRioCriterion.INSTANCE.beginTrackingCondition(player, "test:adv", GalriRioCriterion.INSTANCE.method_54937().decode(JsonParser.parseString("{}")));

		// A 2-point hit is within R 8, and the first roll 8 is below 17, so damage returns false
		// and health stays at 20.
		assertFalse(player.damage(new class_1282(), 2f));
		assertEquals(20f, player.health);
		// Duration 200 is in ticks, 10 seconds; the booleans are ambient off, particles and icon
		// on.
		assertEquals(List.of(new class_1293(class_1294.field_5907, 200, 1, false, true, true)), player.effects);
		assertEquals(List.of("sound class_3417.field_49785 (class_3419.field_15248) at 0.0 0.0 0.0",
				"30 particles class_2398.field_11220 at 0.0 1.0 0.0"), world.played);
		assertEquals(Set.of("test:adv"), player.advancements);

		// The second roll, 72, is not below 17, so the same hit goes through: 20 - 2 leaves 18 and
		// no further effect is added.
		assertTrue(player.damage(new class_1282(), 2f));
		assertEquals(18f, player.health);
		assertEquals(1, player.effects.size());
	}

	@Test
	void hitsOutOfRangeOrNotOnAServerPlayerAreTaken() {
		// R 48 with four pieces: the chance is 100, so only the guards let a hit through.
		class_3218 world = new class_3218(1);
		class_3222 player = wearing(new class_3222("player", world), 12);
		// 49 exceeds R 48, so the range check fails however high the chance.
		assertTrue(player.damage(new class_1282(), 49f));
		// 48 equals R, the inclusive bound, and a chance of 100 beats every roll.
		assertFalse(player.damage(new class_1282(), 48f));
		// Without armor R is 0, so even a 1-point hit is out of range.
		assertTrue(new class_3222("bare", world).damage(new class_1282(), 1f));
		// A plain player entity and a server player in a client-side world both take the hit even
		// at R 48.
		assertTrue(wearing(new class_1657("not a server player", world), 12).damage(new class_1282(), 1f));
		assertTrue(wearing(new class_3222("client", new class_1937(true, 1)), 12).damage(new class_1282(), 1f));
	}

	@Test
	void spawningBrutesRollOnceForTheirPiecesAndLoseTheirNetherite() {
		// The expected per-slot amounts, which sum to 8.
		Map<class_1304, Double> values = Map.of(class_1304.field_6169, 1.0, class_1304.field_6174, 4.0, class_1304.field_6172, 2.0, class_1304.field_6166, 1.0);
		for (long seed = 0; seed < 1000; seed++) {
			class_5419 brute = new class_5419(new class_3218(seed));
			// The helmet put on before spawning must be gone afterwards: for a roll of 0.1 or more
			// the brute must wear nothing.
			brute.method_5673(class_1304.field_6169, new class_1799(class_1802.field_22027));
			brute.initialize(new class_1266());

			// class_5819 extends java.util.Random, so a Random with the same seed replays the
			// world random's first float.
			float roll = new Random(seed).nextFloat();
			// Cumulative thresholds: 1% four pieces, 2% three, 3% two, 4% one, else none; a roll
			// of 0.02 expects three.
			assertEquals(roll < 0.01f ? 4 : roll < 0.03f ? 3 : roll < 0.06f ? 2 : roll < 0.1f ? 1 : 0, worn(brute));
			for (class_1304 slot : ARMOR) {
				class_1799 piece = brute.method_6118(slot);
				if (piece.method_7960()) continue;
				assertSame(slot, piece.getItem().slot);
				class_9285.class_9287 entry = piece.method_57825(class_9334.field_49636, class_9285.field_49326).comp_2393().get(0);
				assertEquals(armorResistance(), entry.comp_2395());
				// For the chest the id is galririo:chest_resistance with value 4.0.
				assertEquals(new class_1322(class_2960.method_60655("galririo", slot.method_5923() + "_resistance"), values.get(slot), class_1322.class_1323.field_6328), entry.modifier());
				assertTrue(entry.slot().matches(slot));
				// An unenchanted piece reads the fallback 0 and fails the 5..20 check, so every
				// piece must carry a level.
				int level = piece.method_57825(class_9334.ENCHANTMENTS, 0);
				assertTrue(level >= 5 && level <= 20);
			}
		}
	}

	@Test
	void rightClickingABruteWithTheItemTakesOnePiece() {
		class_3218 world = new class_3218(1);
		// Four pieces on a brute; their modifiers are not applied, since brutes lack the
		// attribute.
		class_5419 brute = wearing(new class_5419(world), 1);
		class_3222 player = new class_3222("player", world);
		class_1799 held = new class_1799(class_1802.field_22021, 2);
		player.method_5673(class_1304.MAINHAND, held);

		// One right-click takes one piece and uses one of the two scraps held.
		assertEquals(class_1269.field_5812, brute.interact(player, HAND));
		assertEquals(1, held.getCount());
		assertTrue(player.handSwinging);
		assertEquals(3, worn(brute));
		// The taken piece lands first in the inventory, and the slot its item declares is now
		// empty on the brute.
		class_1799 taken = player.method_31548().main.get(0);
		assertTrue(brute.method_6118(taken.getItem().slot).method_7960());

		// In creative mode a piece is still taken, but the held count stays at 1.
		player.creative = true;
		assertEquals(class_1269.field_5812, brute.interact(player, HAND));
		assertEquals(1, held.getCount());
		assertEquals(2, worn(brute));
	}

	@Test
	void otherItemsMobsAndClientWorldsKeepVanillaInteraction() {
		class_3218 world = new class_3218(1);
		class_3222 player = new class_3222("player", world);
		class_1799 held = new class_1799(class_1802.field_22021, 1);
		player.method_5673(class_1304.MAINHAND, held);
		class_5419 plain = new class_5419(world);
		plain.method_5673(class_1304.field_6169, new class_1799(class_1802.field_22027));

		// This brute's helmet carries no armor_resistance modifier, so the click passes.
		assertEquals(class_1269.PASS, plain.interact(player, HAND));
		assertEquals(class_1269.PASS, wearing(new class_1308("mob", world), 1).interact(player, HAND));
		assertEquals(class_1269.PASS, wearing(new class_5419(new class_1937(true, 1)), 1).interact(player, HAND));
		// None of the three refused clicks used up the scrap.
		assertEquals(1, held.getCount());
		player.method_5673(class_1304.MAINHAND, new class_1799(class_1802.field_22027));
		// Holding a helmet instead of the scrap passes too, and nothing is put into the inventory.
		assertEquals(class_1269.PASS, wearing(new class_5419(world), 1).interact(player, HAND));
		assertTrue(player.method_31548().main.isEmpty());
	}
}
