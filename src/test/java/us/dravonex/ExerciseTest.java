/*
 * Builds 300 Exercise instances and checks operand ranges, result arithmetic, the Question and
 * Answer text, and that Check accepts the exact result but rejects result-1 and result+1.
 */
package us.dravonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExerciseTest {
	@Test
	public void operandsOperatorAndResultMatch() {
		for (int i = 0; i < 300; i++) {
			Exercise e = new Exercise();
			assertTrue(e.first >= 1 && e.first <= 10);
			assertTrue(e.second >= 1 && e.second <= 10);
			// An operator other than +, - or * maps to Integer.MIN_VALUE, which no pair in 1..10
			// yields, so the assertion then fails.
			int expected = e.operator.equals("+") ? e.first + e.second
					: e.operator.equals("-") ? e.first - e.second
					: e.operator.equals("*") ? e.first * e.second : Integer.MIN_VALUE;
			assertEquals(expected, e.result);
			assertEquals(e.first + " " + e.operator + " " + e.second + " = ", e.Question());
			assertEquals(e.Question() + e.result, e.Answer());
			assertTrue(e.Check(e.result));
			assertFalse(e.Check(e.result + 1));
			assertFalse(e.Check(e.result - 1));
		}
	}
}
