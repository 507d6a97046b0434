/*
 * Checks that the string cipher decrypts what it encrypted, and runs the session-key handshake for
 * both RSACrypt and JCECrypt. The test plays the peer with javax.crypto: it wraps a random 16-byte
 * key with the crypt's public key, hands the wrapped key to importSessionKey, and then checks the
 * crypt's RC4 output against the peer's in both directions.
 */
package com.garbeno.common.crypt;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

/** common/crypt: the password cipher and both session-key handshakes, with the peer's side done in javax.crypto. */
class CryptTest {

	@Test
	void siebelCipherDecryptsWhatItEncrypted() throws Exception {
		SiebelCipher cipher = new SiebelCipher("seed phrase");
		String secret = cipher.encrypt("s3cr\u00e9t");
		// The same text encrypts differently each time, yet a new cipher built from the same seed
		// still decrypts it, so the seed alone is enough to decrypt.
		assertNotEquals(secret, cipher.encrypt("s3cr\u00e9t"));
		assertEquals("s3cr\u00e9t", new SiebelCipher("seed phrase").decrypt(secret));
	}

	@Test
	void rsaAndJceImportAWrappedSessionKeyAndDecryptWithIt() throws Exception {
		for (CryptIntr crypt : new CryptIntr[] { new RSACrypt(), new JCECrypt() }) {
			crypt.init();
			// getPublicKey gives an X.509-encoded RSA key, and it is read only after init.
			PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(crypt.getPublicKey()));
			byte[] sessionKey = new byte[16];
			new SecureRandom().nextBytes(sessionKey);
			Cipher wrap = Cipher.getInstance("RSA");
			wrap.init(Cipher.ENCRYPT_MODE, pub);
			crypt.importSessionKey(wrap.doFinal(sessionKey));

			// The peer makes a fresh RC4 stream from the session key, so the first bytes of the
			// keystream seal the packet.
			Cipher rc4 = Cipher.getInstance("RC4");
			rc4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sessionKey, "RC4"));
			byte[] plain = "packet body".getBytes(StandardCharsets.UTF_8);
			byte[] sealed = rc4.doFinal(plain);
			assertArrayEquals(plain, crypt.decrypt(sealed, 0, sealed.length), crypt.getClass().getName());
			// The crypt's encrypt output must equal the peer's ciphertext byte for byte, so its
			// encrypt stream starts from the key's start and does not go on from the decrypt
			// stream.
			assertArrayEquals(sealed, crypt.encrypt(plain, 0, plain.length));
		}
	}
}
