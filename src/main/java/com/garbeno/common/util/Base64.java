package com.garbeno.common.util;

/**
 * Standard padded Base64 with no line breaks.
 */
public final class Base64 {
	private Base64() {
	}

	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	/**
	 * @exception IllegalArgumentException when the string is not valid Base64
	 */
	public static byte[] decode(String data) {
		return java.util.Base64.getDecoder().decode(data);
	}
}
