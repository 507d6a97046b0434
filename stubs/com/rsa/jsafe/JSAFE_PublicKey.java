/*
 * Stand-in for the RSA JSAFE public key, which no registry serves; holds a java.security key.
 * Every format name gives the key's standard X.509 encoding, as JCECrypt sends it.
 */
package com.rsa.jsafe;

import java.security.PublicKey;

public class JSAFE_PublicKey {
	private final PublicKey key;

	JSAFE_PublicKey(PublicKey key) {
		this.key = key;
	}

	public byte[][] getKeyData(String format) {
		return new byte[][] { key.getEncoded() };
	}
}
