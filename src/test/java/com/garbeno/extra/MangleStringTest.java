/*
 * Checks that MangleString.mangle and demangle are inverses, and that the static create method
 * prints pairs of seed declarations. Each printed seed must contain every printable ASCII
 * character exactly once.
 */
package com.garbeno.extra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class MangleStringTest {

	@Test
	void manglesAndDemanglesBack() {
		MangleString m = new MangleString();
		// The sample mixes letters with space, slash, tilde and braces, near both ends of the
		// printable range.
		String plain = "sadmin/Pa ss~{}";
		String mangled = m.mangle(plain);
		assertNotEquals(plain, mangled);
		// Equal length shows that mangling maps one character to one character.
		assertEquals(plain.length(), mangled.length());
		assertEquals(plain, m.demangle(mangled));
	}

	/** Each seed declaration that create() prints is, unescaped, a permutation of the 95 characters. */
	@Test
	void createPrintsSeedDeclarations() throws Exception {
		// Fills the array with the codes 32 to 126, every printable ASCII character.
		char[] all = new char[95];
		for (int i = 0; i < all.length; i++) {
			all[i] = (char) (32 + i);
		}
		// The quoted value may contain escaped quotes and backslashes; group 2 is the raw text
		// between the quotes.
		Pattern decl = Pattern.compile("String (en|de)cryptSeed = \"((?:[^\"\\\\]|\\\\[\"\\\\])*)\";");
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			// the seed comes from the clock: one call a millisecond
			for (int n = 0; n < 300; n++) {
				MangleString.create();
				Thread.sleep(1);
			}
		} finally {
			System.setOut(out);
		}
		String[] lines = buf.toString().split("\n");
		// Each create call prints two lines, an encrypt seed and a decrypt seed, so 300 calls give
		// 600 lines.
		assertEquals(600, lines.length);
		for (String line : lines) {
			Matcher m = decl.matcher(line);
			assertTrue(m.find(), line);
			// Removing the backslash before each escaped character, then sorting, must give
			// exactly the 95 characters. This proves each one appears once.
			char[] seed = m.group(2).replaceAll("\\\\(.)", "$1").toCharArray();
			Arrays.sort(seed);
			assertEquals(new String(all), new String(seed), line);
		}
	}
}
