package com.garbeno.common.crypt;

import com.garbeno.common.common.CSSException;

public interface CryptIntr {

	/**
	* Initializes the package.
	* @exception CSSException
	*/
	public void init() throws CSSException;

	/**
	* Returns the public key
	* @return byte [] containing the encoded public key
	* @exception CSSException
	*/
	public byte[] getPublicKey() throws CSSException;

	/**
	* Imports the session key
	* @param sessionKey byte[] containing the session key
	* @exception CSSException
	*/
	public void importSessionKey(byte[] sessionKey) throws CSSException;

	/**
	* Decrypts an array of bytes
	* @param toDecipher byte[] containing bytes to decrypt
	* @return byte[] containing the decrypted input
	* @exception CSSException
	*/
	public byte[] decrypt( byte[] toDecipher, int offset, int len) throws CSSException;

	/**
	* Encrypts an array of bytes
	* @param toEncrypt byte[] containing bytes to encrypt
	* @return byte[] containing the encryted input
	* @exception CSSException
	*/
	public byte[] encrypt( byte[] toEncrypt, int offset, int len) throws CSSException;

	/**
	* Generates the symmetric key.
	* @exception CSSException
	*/
	public void generateKey() throws CSSException;
}
