/*
 * Checks that CSSBool turns text into a Y/N value, converts to and from CSSString, orders values,
 * and runs the AND, OR and EQ operators. Every value is built through the bool helper, so each
 * case also goes through setAsString parsing. Unparsable text and an assignment from a plain
 * CSSDatum are expected to throw CSSException with fixed error codes.
 */
package com.garbeno.common.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garbeno.om.om.CSSLocale;
import org.junit.jupiter.api.Test;

class CSSBoolTest {

	// Booleans and strings use no locale data.
	private static final CSSLocale NO_LOCALE = null;

	/**
	 * Builds a value with no locale and parses the text into it; null text is passed straight to
	 * setAsString.
	 */
	private static CSSBool bool(String text) throws CSSException {
		CSSBool b = new CSSBool(NO_LOCALE);
		b.setAsString(text);
		return b;
	}

	@Test
	void readsAndWritesText() throws CSSException {
		assertEquals("Y", bool("Y").getAsString());
		assertEquals("Y", bool("true").getAsString());
		assertEquals("N", bool("n").getAsString());
		assertEquals("N", bool("0").getAsString());
		// Null text and empty text both give a null value, and its text form is the empty string.
		CSSBool b = bool(null);
		assertTrue(b.isNull());
		assertEquals("", b.getAsString());
		assertTrue(bool("").isNull());

		// A failed parse leaves the value null and also sets its error flag, which the two checks
		// below rely on.
		CSSException e = assertThrows(CSSException.class, () -> b.setAsString("maybe"));
		assertEquals(7668133, e.getErrorCode());
		assertTrue(b.isNull());
		assertTrue(b.isError());
	}

	@Test
	void assignsAndCompares() throws CSSException {
		CSSBool b = new CSSBool(NO_LOCALE);
		b.assign(new CSSString("Y", NO_LOCALE));
		assertTrue(b.getValue());
		CSSString s = new CSSString(NO_LOCALE);
		s.assign(bool("N"));
		assertEquals("N", s.getValue());

		// N sorts before Y, and a null value sorts after a non-null one; the string "yes" compares
		// equal to Y.
		assertTrue(bool("N").compare(bool("Y")) < 0);
		assertEquals(0, bool("Y").compare(new CSSString("yes", NO_LOCALE)));
		assertTrue(bool(null).compare(bool("N")) > 0);

		CSSException e = assertThrows(CSSException.class, () -> b.assign(new CSSDatum(NO_LOCALE)));
		assertEquals(7668068, e.getErrorCode());
	}

	@Test
	void andOrAndComparisonOperators() throws CSSException {
		CSSBool r = (CSSBool) bool("Y").operate(CSSDatum.OPERATOR_AND, bool("N"));
		assertFalse(r.getValue());
		r = (CSSBool) bool("N").operate(CSSDatum.OPERATOR_OR, new CSSString("Y", NO_LOCALE));
		assertTrue(r.getValue());
		// A null operand makes the OR result null even when the other side is Y.
		assertTrue(bool("Y").operate(CSSDatum.OPERATOR_OR, bool(null)).isNull());
		r = (CSSBool) bool("Y").operate(CSSDatum.OPERATOR_EQ, bool("true"));
		assertTrue(r.getValue());
		// PLUS has no meaning for booleans, so operate throws instead of returning a value.
		assertThrows(CSSException.class, () -> bool("Y").operate(CSSDatum.OPERATOR_PLUS, bool("Y")));
	}
}
