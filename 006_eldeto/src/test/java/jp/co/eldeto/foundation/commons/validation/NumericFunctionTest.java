package jp.co.eldeto.foundation.commons.validation;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/**
 * Rounding of numbers at a digit position.
 */
public class NumericFunctionTest {

	@Test
	public void roundUpKeepsValueAlreadyAtThePosition() {
		// Position 2 is the hundreds: a value already there stays, and 1201 goes up to 1300.
		assertEquals(Integer.valueOf(1200), NumericFunction.roundUp(Integer.valueOf(1200), 2));
		assertEquals(Integer.valueOf(0), NumericFunction.roundUp(Integer.valueOf(0), 1));
		assertEquals(Integer.valueOf(1300), NumericFunction.roundUp(Integer.valueOf(1201), 2));
		// Position 1 is the tens, so 10.5 goes up to 20.
		assertEquals(Double.valueOf(20), NumericFunction.roundUp(Double.valueOf(10.5), 1));
	}

	@Test
	public void fractionsAreRoundedUnderALocaleWithDecimalComma() {
		Locale before = Locale.getDefault();
		// German formats with a decimal comma, so the results must not depend on the default
		// locale.
		Locale.setDefault(Locale.GERMANY);
		try {
			// At position -1 (tenths), 1.25 rounds to 1.3, rounds down to 1.2 and rounds up to
			// 1.3.
			assertEquals(Double.valueOf(1.3), NumericFunction.round(Double.valueOf(1.25), -1));
			assertEquals(Double.valueOf(1.2), NumericFunction.roundDown(Double.valueOf(1.25), -1));
			assertEquals(Float.valueOf(1.3f), NumericFunction.roundUp(Float.valueOf(1.25f), -1));
		} finally {
			Locale.setDefault(before);
		}
	}
}
