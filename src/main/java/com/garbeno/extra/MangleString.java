/*
 * Substitutes each printable ASCII character through a pair of tables. mangle maps a character c
 * to encryptSeed at index c-32, and demangle maps it back with decryptSeed; crypt and decrypt are
 * aliases for them. create builds a new pair of inverse tables and prints them as Java
 * declarations, and main prints such a pair and then runs test, which round-trips characters 32 to
 * 126 through the built-in tables.
 */
package com.garbeno.extra;

import java.io.Serializable;

public class MangleString implements Serializable
{
	protected static final int MIN_CHAR = 32;
	protected static final int MAX_CHAR = 127;
	protected final static String encryptSeed = "xiqAU7~SBt-2aL/v\"#_(pK6b|.s;O+9uyfgk4{c1QV\\$[h&N8C*]@rG<%3wH?T=lW^zE0'Y)dImPDj!ZFe5:n XJRM,o}>`";
	protected final static String decryptSeed = "un01KXNe3gR=z*9.dG+YDr6%P>s;W^}\\T#(QlcpV[iw5-yO<kHx']$I`vfoLJSa2~,7FhqABM!mC_jt{4\"U:)?/Z @bE8|&";

	/**
	* Deletes the character at the specified position,
	* shifting any subsequent characters to the left (decrementing their
	* indexes). The index argument must be greater than or equal to 0,
	* and less than the length of the buffer.
	*
	* @param      index        position of the character to delete
	* @param      src          buffer to modify in place
	*/
	private static void deleteCharAt (int index, StringBuffer src)
	{
		int aLength = src.length();
		for (int i = index + 1; i < aLength; i++)
		{
			src.setCharAt(i - 1, src.charAt(i));
		}
		src.setLength(aLength - 1);
	}

	public static void create()
	{
		// Mixed original array elements placement.
		int pos;
		StringBuffer buff = new StringBuffer();
		StringBuffer encryptSeed = new StringBuffer();
		StringBuffer decryptSeed = new StringBuffer();
		// All three buffers start with the 95 characters 32 to 126; the two seeds are filled only
		// so that setCharAt has valid indices before each slot is overwritten.
		for (int i = MIN_CHAR; i < MAX_CHAR; i++)
		{
			buff.append((char)i);
			encryptSeed.append((char)i);
			decryptSeed.append((char)i);
		}
		for (int i = MIN_CHAR; i < MAX_CHAR; i++)
		{
			// The pick index is the current time in milliseconds, made non-negative and reduced
			// modulo the number of characters still unplaced; with 95 left and a time value of
			// 1000, it is 1000 % 95 = 50.
			pos = Math.abs((int)System.currentTimeMillis()) % buff.length(); // index into the characters not yet placed
			char c = buff.charAt(pos);
			deleteCharAt(pos, buff);
			// Writing c at position i-32 of encryptSeed and i at position c-32 of decryptSeed
			// keeps the tables inverse: if i=32 picks 'A' (65), then encryptSeed[0]='A' and
			// decryptSeed[33]=' '.
			encryptSeed.setCharAt(i - MIN_CHAR, (char)c);
			decryptSeed.setCharAt(c - MIN_CHAR, (char)i);
		}

		// Backslashes and quotes get a preceding backslash so the printed lines are valid Java
		// literals; the extra i++ steps past the inserted backslash so the same character is not
		// escaped twice.
		for (int i = 0; i < encryptSeed.length(); i++)
		{
			if (encryptSeed.charAt(i) == '\\' || encryptSeed.charAt(i) == '"')
				encryptSeed.insert(i++, '\\');
		}
		for (int i = 0; i < decryptSeed.length(); i++)
		{
			if (decryptSeed.charAt(i) == '\\' || decryptSeed.charAt(i) == '"')
				decryptSeed.insert(i++, '\\');
		}
		System.out.println("\tprotected final static String encryptSeed = \"" + encryptSeed + "\";");
		System.out.println("\tprotected final static String decryptSeed = \"" + decryptSeed + "\";");
	}
	//**********************************************************************
	// Public Interface
	//**********************************************************************
	public String crypt(String aStr)
	{
		return mangle(aStr);
	}

	public String decrypt(String aStr)
	{
		return demangle(aStr);
	}

	public String demangle(String aStr)
	{
		StringBuffer resultBuff = new StringBuffer();
		for (int i = 0; i < aStr.length(); i++)
		{
			// A character below 32 gives a negative index and throws
			// StringIndexOutOfBoundsException; the input comes back from mangled text only if
			// decryptSeed is the inverse of encryptSeed.
			resultBuff.append(decryptSeed.charAt((int)aStr.charAt(i) - MIN_CHAR));
		}
		return resultBuff.toString();
	}

	public static void main(String[] args)
	{
		MangleString t = new MangleString();
		System.out.println("Java seeds declarations");
		create();


		System.out.println("\n\n");
		// test uses the seeds compiled into the class, not the ones create just printed.
		t.test();
	}

	public String mangle(String aStr)
	{
		StringBuffer resultBuff = new StringBuffer();
		for (int i = 0; i < aStr.length(); i++)
		{
			resultBuff.append(encryptSeed.charAt((int)aStr.charAt(i) - MIN_CHAR));
		}
		return resultBuff.toString();
	}

	public void test()
	{
		StringBuffer buff = new StringBuffer();
		String encrypt = null;
		String decrypt = null;
		for (int i = MIN_CHAR; i < MAX_CHAR; i++)
		{
			buff.append((char)i);
		}
		String str = buff.toString();
		crypt(str);
		System.out.println("Encrypt : \"" + str + "\"");
		encrypt = mangle(str);
		System.out.println("          \"" + encrypt + "\"");
		decrypt = demangle(encrypt);
		System.out.println("Decrypt : \"" + decrypt + "\"");
		decrypt = decrypt(encrypt);
		System.out.println("          \"" + decrypt + "\"");
	}
}
