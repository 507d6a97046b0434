/*
 * Encrypts and decrypts with RC4 through JSAFE under a key built from a caller-supplied seed
 * string. generateKey(String) stores the seed and seeds a SHA1Random generator with its bytes. It
 * then creates both ciphers and takes the key bytes from that generator. That call must come
 * before encrypt or decrypt, which use the key, ciphers and generator it sets up. The handshake
 * methods init, getPublicKey and importSessionKey all throw CSSException 8716798.
 */
package com.garbeno.common.crypt;

import com.rsa.jsafe.JSAFE_SecretKey;
import com.rsa.jsafe.JSAFE_SecureRandom;
import com.rsa.jsafe.JSAFE_SymmetricCipher;
import com.garbeno.common.common.CSSException;

import java.security.SecureRandom;

/**
 * Session token encryption.
 * Uses JSAFE to implement RC4 with a key derived from a seed.
 */
public class SessionTokenRSACrypt implements CryptIntr {
	private JSAFE_SecretKey m_key = null;

	private SecureRandom m_secRandom = null;

	private JSAFE_SymmetricCipher m_encryptCipher = null;

	private JSAFE_SymmetricCipher m_decryptCipher = null;

	private static final String JAVA_PROVIDER = "Java";

	private static final String RC4_ALGORITHM = "RC4";

	/**
	 * Set only by generateKey(String); if the no-argument generateKey runs while this is null,
	 * getBytes fails inside the try and surfaces as CSSException 8716792.
	 */
	private String SEED = null;

	public void init() throws CSSException {
		throw new CSSException(8716798, "Method not implemented");
	}

	public byte[] getPublicKey() throws CSSException {
		throw new CSSException(8716798, "Method not implemented");
	}

	public void importSessionKey(byte[] sessionKey) throws CSSException {
		throw new CSSException(8716798, "Method not implemented");
	}

	public void generateKey() throws CSSException {
		try {
			byte[] seed = SEED.getBytes();

			m_secRandom = JSAFE_SecureRandom.getInstance("SHA1Random",
					JAVA_PROVIDER);

			((JSAFE_SecureRandom) m_secRandom).seed(seed);
			// The key is 7 random bytes, 56 bits, drawn from the generator just seeded.
			byte[] sessionKey = ((JSAFE_SecureRandom) m_secRandom)
					.generateRandomBytes(7);

			m_encryptCipher = JSAFE_SymmetricCipher.getInstance(RC4_ALGORITHM,
					JAVA_PROVIDER);
			m_decryptCipher = JSAFE_SymmetricCipher.getInstance(RC4_ALGORITHM,
					JAVA_PROVIDER);
			// One blank key from the encrypt cipher holds the key data and is shared by both
			// ciphers.
			m_key = m_encryptCipher.getBlankKey();
			m_key.setSecretKeyData(sessionKey, 0, sessionKey.length);
		} catch (Exception e) {
			throw new CSSException(8716792, e
					.getMessage());
		}
	}

	public byte[] decrypt(byte[] toDecipher, int offset, int len)
			throws CSSException {
		try {
			// Re-initialising on every call restarts the keystream, so each buffer is deciphered
			// independently of earlier calls; the result is what decryptUpdate returns, and
			// decryptFinal only closes the operation.
			m_decryptCipher.decryptInit(m_key, m_secRandom);
			byte[] toReturn = m_decryptCipher.decryptUpdate(toDecipher, offset,
					len);
			m_decryptCipher.decryptFinal();
			return toReturn;
		} catch (Exception e) {
			throw new CSSException(8716608, e.getMessage());
		}
	}

	public byte[] encrypt(byte[] toEncrypt, int offset, int len)
			throws CSSException {
		try {
			// As in decrypt, each call starts a fresh keystream from the same key, so a buffer
			// encrypted here matches one decrypt call with the same seed.
			m_encryptCipher.encryptInit(m_key, m_secRandom);
			byte[] toReturn = m_encryptCipher.encryptUpdate(toEncrypt, offset,
					len);
			m_encryptCipher.encryptFinal();
			return toReturn;
		} catch (Exception e) {
			throw new CSSException(8716609, e.getMessage());
		}
	}
	
	/**
	 * Entry point for key setup: the seed is kept in SEED before the no-argument generateKey reads
	 * it.
	 */
	public void generateKey(String seed) throws CSSException {
		SEED = seed;
		generateKey();
	}

	protected void finalize() {
		m_encryptCipher.clearSensitiveData();
		m_decryptCipher.clearSensitiveData();
		m_key.clearSensitiveData();
	}

}
