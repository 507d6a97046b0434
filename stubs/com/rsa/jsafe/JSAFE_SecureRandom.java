/*
 * Stand-in for the RSA JSAFE random generator, which no registry serves.
 * Hands on to SHA1PRNG, which gives the same bytes for the same seed when seeded before use.
 */
package com.rsa.jsafe;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class JSAFE_SecureRandom extends SecureRandom {
	private final SecureRandom random;

	private JSAFE_SecureRandom() throws NoSuchAlgorithmException {
		random = SecureRandom.getInstance("SHA1PRNG");
	}

	public static SecureRandom getInstance(String algorithm, String provider) throws NoSuchAlgorithmException {
		return new JSAFE_SecureRandom();
	}

	public void seed(byte[] seed) {
		random.setSeed(seed);
	}

	public byte[] generateRandomBytes(int count) {
		byte[] bytes = new byte[count];
		random.nextBytes(bytes);
		return bytes;
	}

	@Override
	public void nextBytes(byte[] bytes) {
		random.nextBytes(bytes);
	}
}
