/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding under a key and IV derived from the
 * constructor's seed. Each encryption draws a fresh 20-byte salt and hashes the seed bytes
 * followed by the salt with SHA-256. The first 16 digest bytes become the key and the last 16 the
 * IV. encrypt returns the ciphertext as hex followed by the salt's 40 hex characters. decrypt
 * splits that tail off, derives the same key and IV and reverses the cipher. Intermediate seed,
 * key and IV arrays are zero-filled once used.
 */
package com.garbeno.common.crypt;

import com.garbeno.common.common.CSSException;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SiebelCipher {
    private String m_seed;
    /**
     * Upper-case hex digits, indexed by a nibble value 0 to 15.
     */
    static final String HEXES = "0123456789ABCDEF";

    public SiebelCipher(String seed) {
        m_seed = seed;
    }

    public String encrypt(String plainText) throws CSSException {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] seed = m_seed.getBytes("UTF-8");
            byte[] salt = new byte[20];
            // A new salt per call gives the same plaintext and seed a different key, IV and output
            // each time.
            SecureRandom.getInstance("SHA1PRNG").nextBytes(salt);
            // Each round hashes the current seed bytes followed by the salt; with count 1 this is
            // a single SHA-256 of seed plus salt.
            int count = 1;

            for (int i = 0; i < count; i++) {
                byte[] combo = new byte[seed.length + salt.length];
                System.arraycopy(seed, 0, combo, 0, seed.length);
                System.arraycopy(salt, 0, combo, seed.length, salt.length);

                // The previous seed bytes are zeroed before the reference is replaced by the
                // digest.
                Arrays.fill(seed, (byte) 0x00);

                md.reset();
                seed = md.digest(combo);

                Arrays.fill(combo, (byte) 0x00);
            }

            byte[] key = new byte[16];
            byte[] iv = new byte[16];

            // SHA-256 yields 32 bytes, split evenly into the 16-byte AES key and the 16-byte IV.
            System.arraycopy(seed, 0, key, 0, 16);
            System.arraycopy(seed, 16, iv, 0, 16);

            Arrays.fill(seed, (byte) 0x00);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));

            Arrays.fill(key, (byte) 0x00);
            Arrays.fill(iv, (byte) 0x00);

            // A 5-byte plaintext pads to one 16-byte block, giving 32 hex characters plus 40 salt
            // characters, 72 in all.
            return byteToHex(cipher.doFinal(plainText.getBytes("UTF-8"))) + byteToHex(salt);
        } catch (Exception e) {
            throw new CSSException(8716608, e.getMessage());
        }
    }

    public String decrypt(String encryptedString) throws CSSException {
        try {
            // The last 40 hex characters hold the 20-byte salt
            String encryptedText = encryptedString.substring(0, encryptedString.length() - 40);

            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] seed = m_seed.getBytes("UTF-8");
            int count = 1;
            // Input shorter than 40 characters makes substring throw, which is reported as
            // CSSException 8716608.
            byte[] salt = hexToByte(encryptedString.substring(encryptedString.length() - 40));

            for (int i = 0; i < count; i++) {
                byte[] combo = new byte[seed.length + salt.length];
                System.arraycopy(seed, 0, combo, 0, seed.length);
                System.arraycopy(salt, 0, combo, seed.length, salt.length);

                Arrays.fill(seed, (byte) 0x00);

                md.reset();
                seed = md.digest(combo);

                Arrays.fill(combo, (byte) 0x00);
            }

            byte[] key = new byte[16];
            byte[] iv = new byte[16];

            System.arraycopy(seed, 0, key, 0, 16);
            System.arraycopy(seed, 16, iv, 0, 16);

            Arrays.fill(seed, (byte) 0x00);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));

            Arrays.fill(key, (byte) 0x00);
            Arrays.fill(iv, (byte) 0x00);

            // A wrong seed or altered text that fails the padding check comes back as the same
            // CSSException 8716608 as any other failure.
            return new String(cipher.doFinal(hexToByte(encryptedText)), "UTF-8");
        } catch (Exception e) {
            throw new CSSException(8716608, e.getMessage());
        }
    }

    private static String byteToHex(final byte[] bytes) {
        if (bytes == null)
            return null;
        final StringBuilder hex = new StringBuilder(2 * bytes.length);

        for (final byte b : bytes)
            hex.append(HEXES.charAt((b & 0xF0) >> 4)).append(HEXES.charAt((b & 0x0F)));
        return hex.toString();
    }

    private static byte[] hexToByte(final String input) {
        final int len = input.length();
        final byte[] out = new byte[len / 2];

        // Two characters make one byte; Character.digit accepts either letter case, and an
        // odd-length input makes charAt(i + 1) throw.
        for (int i = 0; i < len; i += 2)
            out[i / 2] =
                    (byte) ((Character.digit(input.charAt(i), 16) << 4) + Character.digit(input.charAt(i + 1), 16));
        return out;
    }
}
