/*
 * Stand-in for the RSA JSAFE asymmetric cipher, which no registry serves.
 * Only the members common/crypt/RSACrypt calls; the work is handed on to javax.crypto.
 */
package com.rsa.jsafe;

import javax.crypto.Cipher;

public class JSAFE_AsymmetricCipher {
	private final String algorithm;
	private Cipher cipher;

	private JSAFE_AsymmetricCipher(String algorithm) {
		this.algorithm = algorithm;
	}

	public static JSAFE_AsymmetricCipher getInstance(String algorithm, String provider) throws Exception {
		Cipher.getInstance(algorithm);
		return new JSAFE_AsymmetricCipher(algorithm);
	}

	public JSAFE_KeyPair getBlankKeyPair() {
		return new JSAFE_KeyPair(algorithm);
	}

	public void decryptInit(JSAFE_PrivateKey key) throws Exception {
		cipher = Cipher.getInstance(algorithm);
		cipher.init(Cipher.DECRYPT_MODE, key.key);
	}

	public byte[] decryptUpdate(byte[] data, int offset, int len) {
		return cipher.update(data, offset, len);
	}

	public byte[] decryptFinal() throws Exception {
		return cipher.doFinal();
	}

	public void clearSensitiveData() {
		cipher = null;
	}
}
