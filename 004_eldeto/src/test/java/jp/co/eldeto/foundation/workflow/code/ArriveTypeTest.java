package jp.co.eldeto.foundation.workflow.code;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * An arrive type looked up by its stored code.
 */
public class ArriveTypeTest {

	@Test
	public void storedCodeGivesItsArriveType() {
		assertEquals(ArriveType.arriveTyp_PullBack, ArriveType.getEnum("pullback"));
	}
}
