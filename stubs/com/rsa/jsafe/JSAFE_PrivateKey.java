/*
 * Stand-in for the RSA JSAFE private key, which no registry serves; holds a java.security key.
 */
package com.rsa.jsafe;

import java.security.PrivateKey;

public class JSAFE_PrivateKey {
	final PrivateKey key;

	JSAFE_PrivateKey(PrivateKey key) {
		this.key = key;
	}
}
