/*
 * Stand-in for the RSA JSAFE secret key, which no registry serves; holds the key bytes.
 */
package com.rsa.jsafe;

import javax.crypto.spec.SecretKeySpec;

public class JSAFE_SecretKey {
	private final String algorithm;
	SecretKeySpec key;

	JSAFE_SecretKey(String algorithm) {
		this.algorithm = algorithm;
	}

	public static JSAFE_SecretKey getInstance(String algorithm, String provider) {
		return new JSAFE_SecretKey(algorithm);
	}

	public void setSecretKeyData(byte[] data, int offset, int len) {
		key = new SecretKeySpec(data, offset, len, algorithm);
	}

	public void clearSensitiveData() {
		key = null;
	}
}
