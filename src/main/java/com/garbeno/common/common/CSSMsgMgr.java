/*
 * Looks up message patterns by numeric id in locale-specific bundles and fills in arguments with
 * MessageFormat. loadMessages must succeed once before lookups return real text; until then,
 * format returns a fixed placeholder string. Bundles are classes found by name from the lowercased
 * locale and created reflectively. The static bundle array is shared by all callers, and format
 * and loadMessages are both synchronized on the class.
 */
package com.garbeno.common.common;

import com.garbeno.common.messages.CSSMsgBundle;

import java.text.MessageFormat;

/**
 * This class is responsible for loading the appropriate message bundles
 * and passing back formatted messages given a message id and its args.
 * 
 */

public final class CSSMsgMgr {

	// ///////////////////////////////////////////////////////////////////////////
	// Methods
	// ///////////////////////////////////////////////////////////////////////////
	public static String getEmptyString() { return m_emptyString; }

	public static String get(int msgId) {
		// With no arguments, the pattern is returned as stored, without MessageFormat handling of
		// braces or quotes.
		return format(msgId, null);
	}

	public static String get(int msgId, String p0) {
		return format(msgId, new Object [] {p0});
	}

	public static String get(int msgId, String p0, String p1) {
		return format(msgId, new Object [] {p0, p1});
	}

	public static String get(int msgId, String p0, String p1, String p2) {
		return format(msgId, new Object [] {p0, p1, p2});
	}

	public static String get(int msgId, String p0, String p1, String p2, String p3) {
		return format(msgId, new Object [] {p0, p1, p2, p3});
	}

	public static String get(int msgId, String p0, String p1, String p2, String p3, String p4) {
		return format(msgId, new Object [] {p0, p1, p2, p3, p4});
    }

	public static String get(int msgId, String p0, String p1, String p2, String p3, String p4, String p5) {
		return format(msgId, new Object [] {p0, p1, p2, p3, p4, p5});
	}

	public static String get(int msgId, String p0, String p1, String p2, String p3, String p4, String p5, String p6) {
		return format(msgId, new Object [] {p0, p1, p2, p3, p4, p5, p6});
	}

	public static String get(int msgId, String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7) {
		return format(msgId, new Object [] {p0, p1, p2, p3, p4, p5, p6, p7});
	}

	public static String get(int msgId, String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8) {
		return format(msgId, new Object [] {p0, p1, p2, p3, p4, p5, p6, p7, p8});
	}

	public static String get(int msgId, String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9) {
		return format(msgId, new Object [] {p0, p1, p2, p3, p4, p5, p6, p7, p8, p9});
	}

	/**
	 * The String array is passed directly as the Object array, so its elements fill {0}, {1} and
	 * so on in order.
	 */
	public static String get(int msgId, String [] p) {
		return format(msgId, p);
	}


	// ///////////////////////////////////////////////////////////////////////////
	// Helpers
	// ///////////////////////////////////////////////////////////////////////////
	public static synchronized String format(int msgId, Object [] argum) {
		String format = null;

		if (m_msgBundles == null) {
			return "[[[Message text unavailable. Message bundles " +
			       "were never properly loaded.]]]";
		}

		// Bundles are tried in order and the first non-null pattern wins. A null slot stops the
		// search and returns the placeholder text.
		for (int i = 0; i < m_msgBundles.length; i++) {
			if (m_msgBundles[i] == null) {
				return "[[[Message text unavailable. Message bundles " +
				       "were never properly loaded.]]]";
			}
			
			format = m_msgBundles[i].getMessage(msgId);
			if (format != null)
				break;
		}

		// An id found in no bundle yields null whether or not arguments are given. Otherwise, a
		// pattern "File {0} missing" with the argument "a.txt" gives "File a.txt missing".
		if (argum != null && format != null)
			return new MessageFormat(format).format(argum);
		else
			return format;
	}

	public static synchronized void loadMessages(String locale)
		throws CSSException {
		String loc = locale.toLowerCase();
		try {
			// Later calls return at once, even with a different locale, so the first successful
			// locale stays in force.
			if( m_msgBundles != null)
				return; // already loaded

			m_msgBundles = new CSSMsgBundle[1];
			m_msgBundles[0] = loadMessageBundle("JCAMessages", loc);

			for( int i = 0; i < m_msgBundles.length; i++ ) {
				m_msgBundles[i].initMessages();
			}

		}
		catch( Exception e ) {
			// Resetting to null lets a later call try loading again and keeps format returning the
			// placeholder text.
			m_msgBundles = null;
			// The new exception carries the cause's message text with the literal flag set to
			// true, but the cause object itself is not attached.
			throw new CSSException(-1,"Error loading translatable messages: \n" + 
				e.getMessage(),true);
		}
	}

	private static CSSMsgBundle loadMessageBundle(
		String docPrefix,
		String locale ) throws Exception
	{
		// Locale "enu" loads com.garbeno.locale.enu.messages.JCAMessages_enu. The class needs a
		// public no-argument constructor.
		String classname = "com.garbeno.locale." + locale + ".messages." + 
			docPrefix + "_" + locale;
		
		// A missing class or a failed cast surfaces here as an exception, which loadMessages
		// wraps.
		return (CSSMsgBundle) Class.forName(classname).newInstance();
	}

	// ///////////////////////////////////////////////////////////////////////////
	// Member variables
	// ///////////////////////////////////////////////////////////////////////////
	// empty string
	private static String m_emptyString = "";
	
	// the locale dependent message bundles (real ones, not the proxy)
	private static CSSMsgBundle[] m_msgBundles = null;
}
