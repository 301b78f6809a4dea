/*
 * Checks GalriRioHelper's rules at their edges: inclusive range bounds, rounding, halving and
 * clamping of the chance, and the strict roll comparison.
 */
package com.galririo;

import static com.galririo.GalriRioHelper.activates;
import static com.galririo.GalriRioHelper.computeFinalChance;
import static com.galririo.GalriRioHelper.isDamageInRange;
import static com.galririo.GalriRioHelper.isDurabilityInRange;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GalriRioHelperTest {

	@Test
	void rangesHoldUpToR() {
		// Zero damage fails the range check even though it is below R.
		assertFalse(isDamageInRange(8, 0f));
		assertTrue(isDamageInRange(8, 8f));
		assertFalse(isDamageInRange(8, 8.5f));
		assertTrue(isDurabilityInRange(8, 8));
		assertFalse(isDurabilityInRange(8, 9));
	}

	@Test
	void chanceScalesWithRAndPiecesHalvesOnFailedDurabilityAndStaysWithin0To100() {
		assertEquals(17, computeFinalChance(8, true, 4));
		// Half of 16.67 is 8.33, which rounds down to 8.
		assertEquals(8, computeFinalChance(8, false, 4));
		assertEquals(25, computeFinalChance(48, true, 1));
		assertEquals(100, computeFinalChance(48, true, 4));
		assertEquals(50, computeFinalChance(48, false, 4));
		// R 60 exceeds 48, giving 125 before the clamp to 100.
		assertEquals(100, computeFinalChance(60, true, 4));
		assertEquals(0, computeFinalChance(0, true, 4));
		assertEquals(0, computeFinalChance(48, true, 0));
	}

	@Test
	void activatesOnlyWhenTheRollIsBelowTheChance() {
		assertTrue(activates(17, 16));
		// A roll equal to the chance fails.
		assertFalse(activates(17, 17));
		assertFalse(activates(0, 0));
		assertTrue(activates(100, 99));
	}
}
