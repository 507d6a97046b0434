package com.garbeno.common.crypt;

import com.garbeno.common.common.CSSException;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class JCECrypt implements CryptIntr {
	private static final String RC4_ALGORITHM = "RC4";
	private static final String RSA_ALGORITHM = "RSA";
	private static final String SHA1_RANDOM = "SHA1PRNG";
	private static final int RSA_MODULUS_BITS = 2048;

	// Hello handshake : client sends session key encrypted w/server public key
	private Cipher m_helloHandShake = null;

	// Ciphers used for encryption / decryption
	private Cipher m_encryptCipher = null;
	private Cipher m_decryptCipher = null;

	private KeyPair m_rsaKP = null;
	private KeyPairGenerator m_rsaKPGen = null;
	private SecretKey m_sessionKey = null;
	private int[] m_keyGenParam = null;
	private boolean m_bMustEncrypt = false;

	/**
	* Initializes the package: generates the RSA key pair and
	* prepares the handshake cipher.
	* @exception CSSException
	*/
	 public void init() throws CSSException {
		try {
			 // Get an RSA Key pair
			 // Initialize an RSA cipher
			 m_helloHandShake = Cipher.getInstance(RSA_ALGORITHM);
			 m_rsaKPGen = KeyPairGenerator.getInstance(RSA_ALGORITHM);
			 
			 SecureRandom rand = SecureRandom.getInstance(SHA1_RANDOM);
			 m_rsaKPGen.initialize(RSA_MODULUS_BITS,rand);
			 m_rsaKP = m_rsaKPGen.genKeyPair();
			m_helloHandShake.init(Cipher.DECRYPT_MODE, m_rsaKP.getPrivate());
		} catch (Exception e) {
			throw new CSSException(8716610,
								   e.getMessage());
		}
	 }


	/**
	* Returns the public key
	* The peer uses this public key to encrypt the session key
	* @return byte [] containing the encoded public key
	* @exception CSSException
	*/
	 public byte[] getPublicKey() throws CSSException {
		if (m_rsaKP == null) {
			throw new CSSException(8716613);
		}
		try {
			return m_rsaKP.getPublic().getEncoded();
		} catch (Exception e) {
			throw new CSSException(8716611,
								   e.getMessage());
		}
	}


	/**
	* Imports the session key
	* The session key arrives in a hello handshake message, encrypted with
	* this side's public key.
	* @param sessionKey byte[] containing the session key
	* @exception CSSException
	*/
	 public void importSessionKey(byte[] sessionKey) throws CSSException{
		if (sessionKey != null) {
			if (m_bMustEncrypt) {
				throw new CSSException(8716614);
			}
			try {
				// The handshake cipher decrypts the session key,
				// which then keys the RC4 ciphers
				byte[] sessionKeyBytes = m_helloHandShake.doFinal(sessionKey);	
				
				m_sessionKey = new SecretKeySpec(sessionKeyBytes, 0, sessionKeyBytes.length,RC4_ALGORITHM);  	
				m_encryptCipher = Cipher.getInstance( RC4_ALGORITHM );
				m_decryptCipher = Cipher.getInstance( RC4_ALGORITHM );
				m_encryptCipher.init(Cipher.ENCRYPT_MODE, m_sessionKey);
				m_decryptCipher.init(Cipher.DECRYPT_MODE, m_sessionKey);
				m_bMustEncrypt = true;			
			} catch (Exception e) {
			throw new CSSException(8716612,
								   e.getMessage());
			}
		} else {
			throw new CSSException(8716615);
		}
	}


	/**
	* Encrypts an array of bytes
	* @param toEncrypt byte[] containing bytes to encrypt
	* @return byte[] containing the encrypted input
	* @exception CSSException
	*/
	 public byte[] encrypt( byte[] toEncrypt, int offset, int len) throws CSSException{
		if (m_bMustEncrypt == true) {
			try {
				m_encryptCipher.init(Cipher.ENCRYPT_MODE, m_sessionKey);
				return m_encryptCipher.doFinal(toEncrypt, offset, len);
			} catch (Exception e) {
				throw new CSSException(8716609,
									   e.getMessage());
			}
		} else {
			throw new CSSException(8716613);
		}
				
	}


	/**
	* Decrypts an array of bytes
	* @param toDecipher byte[] containing bytes to decipher
	* @return byte[] containing the deciphered input
	* @exception CSSException
	*/
	  public byte[] decrypt( byte[] toDecipher, int offset, int len) throws CSSException{
		if (m_bMustEncrypt == true) {
			try {
				m_decryptCipher.init(Cipher.DECRYPT_MODE, m_sessionKey);
				return m_decryptCipher.doFinal(toDecipher, offset, len);
			} catch (Exception e) {
				throw new CSSException(8716608,
									   e.getMessage());
			}
		} else {
			byte[]  toReturn = null;
			toReturn = new byte[len];
			System.arraycopy(toDecipher, offset, toReturn, 0, len);
			 return toReturn;
		}
	}

	 protected void finalize() {
		 // Do nothing with java-jce
		 return;
	 }
	 
	 /** Generates the symmetric key.
	  * Unsupported with JCE
	  */
	 
	 public void generateKey() throws CSSException {
		 throw new CSSException(8716798, "Method not implemented");
	 }
}
