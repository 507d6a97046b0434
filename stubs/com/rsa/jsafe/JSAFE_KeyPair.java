/*
 * Stand-in for the RSA JSAFE key pair, which no registry serves.
 * Only the members common/crypt/RSACrypt calls; keys come from java.security.
 */
package com.rsa.jsafe;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;

public class JSAFE_KeyPair {
	private final String algorithm;
	private KeyPairGenerator generator;
	private KeyPair pair;

	JSAFE_KeyPair(String algorithm) {
		this.algorithm = algorithm;
	}

	/** keyGenParams holds the modulus size in bits, then the public exponent's index (ignored). */
	public void generateInit(Object params, int[] keyGenParams, SecureRandom random) throws Exception {
		generator = KeyPairGenerator.getInstance(algorithm);
		generator.initialize(keyGenParams[0], random);
	}

	public void generate() {
		pair = generator.generateKeyPair();
	}

	public JSAFE_PrivateKey getPrivateKey() {
		return new JSAFE_PrivateKey(pair.getPrivate());
	}

	public JSAFE_PublicKey getPublicKey() {
		return new JSAFE_PublicKey(pair.getPublic());
	}

	public void clearSensitiveData() {
		pair = null;
	}
}
