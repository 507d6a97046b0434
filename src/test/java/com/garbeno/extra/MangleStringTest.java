package com.garbeno.extra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class MangleStringTest {

	@Test
	void manglesAndDemanglesBack() {
		MangleString m = new MangleString();
		String plain = "sadmin/Pa ss~{}";
		String mangled = m.mangle(plain);
		assertNotEquals(plain, mangled);
		assertEquals(plain.length(), mangled.length());
		assertEquals(plain, m.demangle(mangled));
		assertEquals(plain, m.decrypt(m.crypt(plain)));
	}
}
