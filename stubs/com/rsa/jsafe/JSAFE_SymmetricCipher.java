/*
 * Stand-in for the RSA JSAFE symmetric cipher, which no registry serves.
 * Only the members common/crypt calls; the work is handed on to javax.crypto.
 */
package com.rsa.jsafe;

import java.security.SecureRandom;

import javax.crypto.Cipher;

public class JSAFE_SymmetricCipher {
	private final String algorithm;
	private Cipher cipher;

	private JSAFE_SymmetricCipher(String algorithm) {
		this.algorithm = algorithm;
	}

	/**
	 * Ignores the device name, by which JSAFE picks its implementation.
	 */
	public static JSAFE_SymmetricCipher getInstance(String algorithm, String provider) throws Exception {
		Cipher.getInstance(algorithm);
		return new JSAFE_SymmetricCipher(algorithm);
	}

	public JSAFE_SecretKey getBlankKey() {
		return new JSAFE_SecretKey(algorithm);
	}

	public void encryptInit(JSAFE_SecretKey key) throws Exception {
		encryptInit(key, null);
	}

	/**
	 * Ignores the random argument; javax.crypto supplies its own randomness.
	 */
	public void encryptInit(JSAFE_SecretKey key, SecureRandom random) throws Exception {
		cipher = Cipher.getInstance(algorithm);
		cipher.init(Cipher.ENCRYPT_MODE, key.key);
	}

	public void decryptInit(JSAFE_SecretKey key) throws Exception {
		decryptInit(key, null);
	}

	public void decryptInit(JSAFE_SecretKey key, SecureRandom random) throws Exception {
		cipher = Cipher.getInstance(algorithm);
		cipher.init(Cipher.DECRYPT_MODE, key.key);
	}

	public byte[] encryptUpdate(byte[] data, int offset, int len) {
		return cipher.update(data, offset, len);
	}

	public byte[] decryptUpdate(byte[] data, int offset, int len) {
		return cipher.update(data, offset, len);
	}

	public byte[] encryptFinal() throws Exception {
		return cipher.doFinal();
	}

	public byte[] decryptFinal() throws Exception {
		return cipher.doFinal();
	}

	public void clearSensitiveData() {
		cipher = null;
	}
}
