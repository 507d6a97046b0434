package com.garbeno.common.crypt;

import com.rsa.jsafe.JSAFE_AsymmetricCipher;
import com.rsa.jsafe.JSAFE_KeyPair;
import com.rsa.jsafe.JSAFE_SecretKey;
import com.rsa.jsafe.JSAFE_SecureRandom;
import com.rsa.jsafe.JSAFE_SymmetricCipher;
import com.garbeno.common.common.CSSException;

import java.security.SecureRandom;

public class RSACrypt implements CryptIntr {
	private static final String JAVA_PROVIDER = "Java";
	private static final String RC4_ALGORITHM = "RC4";
	private static final String MD5_ALGORITHM = "MD5";
	private static final String RSA_ALGORITHM = "RSA";
	private static final String SHA1_RANDOM = "SHA1Random";
	private static final String BER_BYTE_FORMAT="RSAPublicKeyBER";
	private static final String TRANSFORMATION_VALUE= "Base64-76";
	private static final int RSA_MODULUS_BITS = 2048;
	private static final int FERMAT_NO = 7;
	
	
	
	// Hello handshake : client sends session key encrypted w/server public key
	private JSAFE_AsymmetricCipher m_helloHandShake = null;	
	
	// Ciphers used for encryption / decryption
	private JSAFE_SymmetricCipher m_encryptCipher = null;
	private JSAFE_SymmetricCipher m_decryptCipher = null;

	
	private JSAFE_KeyPair m_rsaKP = null;
	private JSAFE_SecretKey m_sessionKey = null;	
	private int[] m_keyGenParam = null;
	private boolean m_bMustEncrypt = false;
	
	/**
	* Initializes the package: generates the RSA key pair and
	* prepares the handshake cipher.
	* @exception CSSException
	*/
	 public void init() throws CSSException {
		m_keyGenParam = new int[]{RSA_MODULUS_BITS,FERMAT_NO};
		try {
			// Get an RSA Key pair
			// Initialize an RSA cipher
			m_helloHandShake = JSAFE_AsymmetricCipher.getInstance(RSA_ALGORITHM, JAVA_PROVIDER);
			m_rsaKP = m_helloHandShake.getBlankKeyPair();			
			SecureRandom rand = JSAFE_SecureRandom.getInstance(SHA1_RANDOM, JAVA_PROVIDER);
			m_rsaKP.generateInit(null, m_keyGenParam, rand);
			m_rsaKP.generate();			
			m_helloHandShake.decryptInit(m_rsaKP.getPrivateKey());
		} catch (Exception e) {
			throw new CSSException(8716610,
								   e.getMessage());
		}
	 }


	/**
	* Returns the public key
	* The peer uses this public key to encrypt the session key
	* @return byte [] containing the BER-encoded public key
	* @exception CSSException
	*/
	 public byte[] getPublicKey() throws CSSException {
		if (m_rsaKP == null) {
			throw new CSSException(8716613);
		}
		try {
			return m_rsaKP.getPublicKey().getKeyData(BER_BYTE_FORMAT)[0];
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
				byte[] part1 = m_helloHandShake.decryptUpdate(sessionKey, 0, sessionKey.length);
				byte[] part2 = m_helloHandShake.decryptFinal();
				int len = 0;
				if (part1 != null) 
					len = part1.length;
				if (part2 != null)
					len += part2.length;
				
				byte[] sessionKeyBytes = new byte[len];

				int arrayPosition = 0;
				if (part1 != null) {
					System.arraycopy(part1, 0, sessionKeyBytes, 0, part1.length);
					arrayPosition += part1.length;
				}
				if (part2 != null) {
					System.arraycopy(part2, 0, sessionKeyBytes, arrayPosition, part2.length);
				}
				
				m_sessionKey = JSAFE_SecretKey.getInstance(RC4_ALGORITHM, JAVA_PROVIDER); 
				m_encryptCipher = JSAFE_SymmetricCipher.getInstance( RC4_ALGORITHM, JAVA_PROVIDER);
				m_decryptCipher = JSAFE_SymmetricCipher.getInstance( RC4_ALGORITHM, JAVA_PROVIDER);
				m_sessionKey.setSecretKeyData(sessionKeyBytes, 0, sessionKeyBytes.length);
				m_encryptCipher.encryptInit(m_sessionKey);
				m_decryptCipher.decryptInit(m_sessionKey);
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
	* Decrypts an array of bytes
	* @param toDecipher byte[] containing bytes to decipher
	* @return byte[] containing the deciphered input
	* @exception CSSException
	*/
	  public byte[] decrypt( byte[] toDecipher, int offset, int len) throws CSSException{
		if (m_bMustEncrypt == true) {
			try {
				m_decryptCipher.decryptInit(m_sessionKey);
				byte[] toReturn = m_decryptCipher.decryptUpdate(toDecipher, offset, len);
				m_decryptCipher.decryptFinal(); // Call final to clean up cipher
				return toReturn;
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

	/**
	* Encrypts an array of bytes
	* @param toEncrypt byte[] containing bytes to encrypt
	* @return byte[] containing the encrypted input
	* @exception CSSException
	*/
	 public byte[] encrypt( byte[] toEncrypt, int offset, int len) throws CSSException{
		if (m_bMustEncrypt == true) {
			try {
				m_encryptCipher.encryptInit(m_sessionKey);
				byte[] toReturn = m_encryptCipher.encryptUpdate(toEncrypt, offset, len);
				m_encryptCipher.encryptFinal(); // Call final to clean up cipher
				return toReturn;
			} catch (Exception e) {
				throw new CSSException(8716609,
									   e.getMessage());
			}
		} else {
			throw new CSSException(8716613);
		}
				
	}

	/** Generates the symmetric key.
	  * Unsupported with RSACrypt
	  */
	 public void generateKey() throws CSSException {
		 throw new CSSException(8716798, "Method not implemented");
	 }

	 protected void finalize() {
		 m_rsaKP.clearSensitiveData();
		 m_helloHandShake.clearSensitiveData();
		 m_encryptCipher.clearSensitiveData();
		 m_decryptCipher.clearSensitiveData();
		 m_sessionKey.clearSensitiveData();
	 }
	 
}
