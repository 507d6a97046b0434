package com.garbeno.common.common;

import com.garbeno.om.om.CSSLocale;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Encapsulates a string object.
 *
 *   Class hierarchy:
 *
 *   <pre>
 *          Object
 *             |
 *        <a href = "#com.garbeno.common.common.CSSObject">CSSObject</a>
 *             |
 *        <a href = "#com.garbeno.common.common.CSSDatum">CSSDatum</a>
 *             |
 *        <a href = "#com.garbeno.common.common.CSSString">CSSString</a>
 *             |
 *        <{CSSString Subclasses}>
 *  </pre>
 **/

public class CSSString extends CSSDatum
{
	/**
	 * Upper limit on fraction digits when a double is formatted by setValue(double); init sets it
	 * to 15. Read at every call, so a change applies to the next value set.
	 */
	protected int m_scale;
	/**
	 * Lower limit on fraction digits for setValue(double); init sets it to 0, so 3.0 is written as
	 * "3".
	 */
	protected int m_minScale;
	protected DecimalFormat m_decimalFormat;

/**
 * Default CSSString constructor.
 **/
	public CSSString (CSSLocale locale)
	{
		super (locale);
	} 	// CSSString (CSSLocale)

/**
 *  Constructor that sets all members to their values in the passed object.
 **/
	public CSSString (CSSString strItem)
	{
		super (strItem.getLocale ());
		try
		{
			// If the copy fails, the object falls back to the state init gives it rather than a
			// partly copied one.
			copy (strItem);
		}
		catch (CSSException x)
		{
			init ();
		}
	} 	// CSSString (CSSString)

/**
 *  Creates a new CSSString object and initializes it with the specified value.
 **/
	public CSSString (String stringVal, CSSLocale locale)
	{
		super (locale);
		setValue(stringVal);
	}	// CSSString (String)

	/**
	 * The source type decides the text. Booleans become "Y"/"N", numbers use m_decimalFormat, and
	 * strings keep their case forcing. If super.assign fails, the value is cleared and the error
	 * flag is set before the exception is rethrown.
	 */
	public void assign (CSSDatum datum)
		throws CSSException
	{
		try
		{
			super.assign (datum);
		}
		catch (CSSException x)
		{
			m_value = "";
			setError (true);
			throw x;
		}

		// A null source leaves the empty string, which isNull also reports as null.
		if (m_bNull)
		{
			m_value = "";
		}
		else if (datum instanceof CSSBool)
		{
			setValue (((CSSBool) datum).getValue ());
		}
		else if (datum instanceof CSSNumber)
		{
			setValue (((CSSNumber) datum).getValue ());
		}
		else if (datum instanceof CSSString)
		{
			setValue (((CSSString) datum).getValue ());
		}
		else
		{
			setValue(datum.getAsString ());
		}

		setError (false);
	}

	public boolean canAssign (CSSDatum datum)
	{
		return true;
	}

	public int compare (CSSDatum datum, boolean bNocase)
	{
		// The other datum is turned into text through a fresh CSSString. If that copy fails, -1 is
		// returned, so data that cannot be converted sorts before this value.
		CSSString datumString = new CSSString (getLocale ());

		try
		{
			datumString.copy (datum);
		}
		catch (CSSException x)
		{
			return (-1);
		}
		return (bNocase ? CSSUtilities.compareNoCase (m_value, datumString.m_value) : CSSUtilities.compare (m_value, datumString.m_value));
	}

/**
 * Copies the passed object to itself.
 **/
	public void copy (CSSDatum datum)
		throws CSSException
	{
		// Case forcing and scales are copied only from another CSSString. Any other source leaves
		// this object's own settings in place.
		if (datum instanceof CSSString)
		{
			m_forceCase = ((CSSString) datum).m_forceCase;
			m_scale = ((CSSString) datum).m_scale;
			m_minScale = ((CSSString) datum).m_minScale;
		}
		super.copy (datum);
	}

	public String getAsString ()
	{
		return m_value;
	}

	public int getDataType ()
	{
		return 1;
	}

	/**
	 * True only while a case-forcing mode is active.
	 */
	public boolean hasFormat ()
	{
		if (m_forceCase == 0)
		{
			return false;
		}
		return true;
	}

/**
 * Initializes all CSSString attributes.
 **/
	public void init ()
	{
		super.init ();
		m_value = "";
		m_forceCase = 0;
		m_scale = 15;
		m_minScale = 0;
		// US symbols and no grouping keep the decimal point as '.' in every locale and drop
		// separators. For example, -1234.5 becomes "-1234.5".
		m_decimalFormat = new DecimalFormat("",new DecimalFormatSymbols ( Locale.US ));
		m_decimalFormat.setGroupingUsed(false);
		m_decimalFormat.setDecimalSeparatorAlwaysShown(false);
		m_decimalFormat.setNegativePrefix("-");
		m_decimalFormat.setNegativeSuffix("");
		m_decimalFormat.setPositivePrefix("");
		m_decimalFormat.setPositiveSuffix("");
		m_decimalFormat.setMultiplier(1);
	} 	// init

	public boolean isNull ()
	{
		// An empty value counts as null. Since setValue(null) stores "", null and "" cannot be
		// told apart.
		return CSSUtilities.isEmpty(m_value);
	}

	/**
	 * Operators 1 and 2 give a boolean from isLike and its negation, and 3 gives a boolean from
	 * comparing soundex codes. Operator 12 gives the concatenated string. A null operand makes the
	 * boolean result null rather than false.
	 */
	public CSSDatum operate (short operator, CSSDatum datum, boolean bNocase, boolean bExtraPrecision)
		throws CSSException
	{
		CSSString pValue = new CSSString(getLocale());
		CSSBool   pRetBool = new CSSBool(getLocale());
		CSSDatum pRetVal = pValue;


		switch (operator)
		{
		case 1:	// string comparison
		case 2:
			try
			{
				pValue.copy(datum);
			}
			catch (CSSException x)
			{
				throw new CSSException(7668192, new String[] {CSSDatum.operErrName[operator], getClass().getName(), datum.getClass().getName()});
			}

			pRetVal = pRetBool;
			if (isNull() || pValue.isNull())
			{
				pRetBool.setAsString(null);
			}
			else {
				pRetBool.setValue(isLike(pValue, bNocase));
				if (operator == 2) pRetBool.setValue(!pRetBool.getValue());
			}
			break;
		case 3: // sounds like
			try
			{
				pValue.copy(datum);
			}
			catch (CSSException x)
			{
				throw new CSSException(7668192, new String[] {CSSDatum.operErrName[operator], getClass().getName(), datum.getClass().getName()});
			}
			pRetVal = pRetBool;
			if (isNull() || datum.isNull())
			{
				pRetBool.setAsString(null);
			}
			else {
				pRetBool.setValue(soundex() == pValue.soundex());
			}
			break;
		case 12: // concatenation
			try
			{
				pValue.copy (datum);
			}
			catch (CSSException x)
			{
				throw new CSSException (7668192, new String[]{CSSDatum.operErrName[operator], getClass ().getName (), datum.getClass ().getName ()});
			}
			// The result comes from plus, so it does not carry this object's case forcing or
			// scales.
			pValue.copy(plus(pValue.getValue ()));
			break;
		default:
    		return (super.operate (operator, datum, bNocase, bExtraPrecision));
		}

		return pRetVal;
	}

	public void setAsString (String str)
	{
		setValue (str);
	}

/**
 * Gets the value of the string.
 **/
	public final String getValue ()
	{
		return (m_value);
	} 	// getValue

/**
 * Sets the value of the string.
 **/
	public final void setValue (CSSString s)
	{
		// Assigns only when compare reports a difference, so an equal value is left as it stands.
		if (compare(s) != 0)
		{
			setValue(s.getValue());
		}
	}
	public final void setValue (char ch)
	{
		setValue (String.valueOf (ch));
	} 	// setValue (char)

/**
 * Sets the value of the string.
 **/
	public final void setValue (String str)
	{
		// Null is stored as "", so m_value is never null after this. Case forcing is then applied
		// to the new text.
		m_value = (str == null ? "" : str);

		forceCase ();
	} 	// setValue (String)

/**
 * Sets the value of the string from bool.
 **/
	public final void setValue (boolean bVal)
	{
		// This path skips forceCase, so "Y"/"N" keep their case under any forcing mode.
		m_value = bVal ? "Y" : "N";
	} 	// setValue

	public final void setValue (double val)
	{
		m_decimalFormat.setMaximumFractionDigits(m_scale);
		m_decimalFormat.setMinimumFractionDigits(m_minScale);
		m_value = m_decimalFormat.format(val);
	}
/**
 * Appends to the value of the string.
 **/
	public final void append (char schar)
	{
		// Case forcing is reapplied to the whole value after each append.
		m_value = m_value.concat (String.valueOf(schar));
		forceCase ();
	} 	// append

	public final void append (String str)
	{
		m_value = m_value.concat (str);
		forceCase ();
	}

/**
 * Appends to the value of the string. returns the result as a string without
 * changing the contents of the string.
 **/
	public final CSSString plus (char schar)
	{
		// The new string is built from the locale alone, so it has no case forcing and default
		// scales.
		return (new CSSString ((m_value + String.valueOf (schar)), getLocale ()));
	} 	// plus

	public final CSSString plus (String str)
	{
		return new CSSString (m_value + str, getLocale ());
	}
	public final char charAt (int nIndex)
	{
		// An index past the end yields '\0'. A negative index still throws from String.charAt.
		return (nIndex >= m_value.length () ? '\0' : m_value.charAt(nIndex));
	} 	// charAt

	public final int compare (String str, int nCount)
	{
		int retval = -1;

		if (str != null)
		{
			// Both prefixes are clamped to [0, length], so a negative count compares two empty
			// strings. A null str returns -1. For example, "abcdef" and "abcxyz" with a count of 3
			// compare "abc" with "abc".
			int a = Math.max (0, Math.min (nCount, m_value.length ()));
			int b = Math.max (0, Math.min (nCount, str.length ()));

			try
			{
				retval = CSSUtilities.compare (m_value.substring (0, a), str.substring (0, b));
			}
			catch (StringIndexOutOfBoundsException x)
			{
			}
		}

		return retval;
	}

/**
 * A case-insensitive comparison of the specified portion of two CSSString
 * values.
 **/
	public final int compareNoCase (String str, int nCount)
	{
		int retval = -1;

		if (str != null)
		{
			int a = Math.max (0, Math.min (nCount, m_value.length ()));
			int b = Math.max (0, Math.min (nCount, str.length ()));

			try
			{
				retval = CSSUtilities.compareNoCase (m_value.substring (0, a), str.substring (0, b));
			}
			catch (StringIndexOutOfBoundsException x)
			{
			}
		}

		return retval;
	}
	public final char getAt (int nIndex)
	{
		return (nIndex >= m_value.length () ? '\0' : m_value.charAt(nIndex));
	} 	// getAt

/**
 * Gets the length of the string.
 * @return the number of characters in this string.
 **/
	public final int getLength ()
	{
		return (m_value.length ());
	} 	// getLength

/**
 * Gets the left part of the string.
 *
 * The first nCount characters from the string.
 **/
	public final CSSString left (int nCount)
	{
		CSSString retvalstr = new CSSString (getLocale ());
		// A count of zero or less gives an empty result. Results never inherit case forcing.
		if (nCount > 0)
		{
			try
			{
				int a = Math.max (0, Math.min (nCount, m_value.length ()));
				retvalstr.setValue (m_value.substring (0, a));
			}
			catch (StringIndexOutOfBoundsException x)
			{
			}
		}
		return retvalstr;
	}

/**
 * Gets the middle part of the string.
 *
 * A substring from the string that begins at a zero-based index and runs to the end of the string.
 **/
	public final CSSString mid (int startpos)
	{
		CSSString retvalstr = new CSSString (getLocale ());
		try
		{
			// The start is clamped, so a negative start returns the whole string and a start past
			// the end returns an empty one.
			int a = Math.max (0, Math.min (startpos, m_value.length ()));
			retvalstr.setValue (m_value.substring (a));
		}
		catch (StringIndexOutOfBoundsException x)
		{
		}
		return retvalstr;
	}
	public final CSSString mid (int startpos, int nCount)
	{
		CSSString retvalstr = new CSSString (getLocale ());
		if (nCount > 0)
		{
			try
			{
				int length = m_value.length ();
				int a = Math.max (0, Math.min (startpos, length));
				int zb = Math.min (a + nCount, length);
				retvalstr.setValue (m_value.substring (a, zb));
			}
			catch (StringIndexOutOfBoundsException x)
			{
			}
		}
		return retvalstr;
	}
	public final CSSString right (int nCount)
	{
		CSSString retvalstr = new CSSString (getLocale ());
		if (nCount > 0)
		{
			try
			{
				int length = m_value.length ();
				// With "abcdef" and a count of 2, a=4 and zb=6, giving "ef". A count larger than
				// the length gives the whole string.
				int a = Math.max (0, Math.min (length, length - nCount));
				int zb = Math.min (a + nCount, length);

				if (a <= zb)
				{
					retvalstr.setValue (m_value.substring (a, zb));
				}
			}
			catch (StringIndexOutOfBoundsException x)
			{
			}
		}
		return retvalstr;
	}

/**
 * Erases part of the string.
 **/
	public final void truncate (int nCount)
	{
		// A positive count removes characters from the end and a negative one from the front. For
		// example, "abcdef" becomes "abcd" with 2 and "cdef" with -2. Removing everything or more
		// empties the value.
		if (nCount != 0)
		{
			int a = 0;
			int zb = m_value.length ();

			if (nCount < 0)
			{
				a = Math.min (-nCount, m_value.length ());
				zb = m_value.length ();
			}
			else if (nCount > 0)
			{
				a = 0;
				zb = Math.max (0, m_value.length () - nCount);
			}

			if (a < zb)
			{
				try
				{
					m_value = m_value.substring (a, zb);
				}
				catch (StringIndexOutOfBoundsException x)
				{
				}
			}
			else
			{
				empty ();
			}
		}
	}

/**
 * Find a substring from the beginning of the string.
 * <br>-1 -- if no substring is found.
 **/
	public final int find (String subj)
	{
		// An empty value returns -1 even for an empty subj.
		return (CSSUtilities.isEmpty(m_value) ? -1 : m_value.indexOf (subj));
	}

/**
 * Finds a character not in set of characters.
 * Searches the string forward from front to find the first character of the string
 * that is not in chset.
 * <br>-1 -- If no character is found.
 **/
	public final int findNoneOf (String chset)
	{
		String retvalstr = "";
		int i = 0;

		// An empty value or an empty chset returns -1.
		if ( ! CSSUtilities.isEmpty(m_value) && ! CSSUtilities.isEmpty(chset))
		{
			while ((i < m_value.length ()) && (chset.indexOf (m_value.charAt (i)) != -1))
			{
				i++;
			}

			if (i >= m_value.length ())
			{
				i = -1;
			}
		}
		else
		{
			i = -1;
		}
		return i;
	}

/**
 * Searches the string forward from front to find the first character of the
 * string that is in chset.
 * <br>-1 -- If no character is found.
 **/
	public final int findOneOf (String chset)
	{
		String retvalstr = "";
		int i = 0;

		if ( ! CSSUtilities.isEmpty(m_value) && ! CSSUtilities.isEmpty(chset))
		{
			while ((i < m_value.length ()) && (chset.indexOf (m_value.charAt (i)) == -1))
			{
				i++;
			}

			if (i >= m_value.length ())
			{
				i = -1;
			}
		}
		else
		{
			i = -1;
		}
		return i;
	}

/**
 * Compares the value with the given string.
 **/
	public final int compare (String str)
	{
		return (CSSUtilities.compare (m_value, str));
	} 	// compare

/**
 * Compares the value with the given string, ignoring case.
 **/
	public final int compareNoCase (String str)
	{
		return (CSSUtilities.compareNoCase (m_value, str));
	} 	// compareNoCase

/**
 * Empties the string.
 **/
	public final void empty ()
	{
		m_value = "";
	} 	// empty

/**
 * Finds a character.
 * <br>A zero-based index of the found character; returns -1 if no character was found.
 **/
	public final int find (char schar)
	{
		return (CSSUtilities.isEmpty(m_value) ? -1 : m_value.indexOf (schar));
	} 	// find

/**
 * Is object empty?
 **/
	public final boolean isEmpty ()
	{
		return (CSSUtilities.isEmpty(m_value));
	} 	// isEmpty

	public final boolean isLowerCase ()
	{
		return (m_forceCase == 2);
	} 	// isLowerCase

// -------------------------------------------------------------------------------

	public final boolean isUpperCase ()
	{
		return (m_forceCase == 1);
	} 	// isUpperCase

	public final String makeFirstUpper (String str)
	{
		// Uppercases the first character and every character that follows a space. Other
		// characters are left unchanged, not lowered. Only ' ' starts a word, so "mcDONALD bay"
		// becomes "McDONALD Bay".
		boolean needs_upper = false;
		StringBuffer buf = new StringBuffer (str);
		char    c = 0;

		for (int j = 0; j < str.length (); j++)
		{
			c = str.charAt (j);

			if (j == 0 || needs_upper)
			{
				buf.setCharAt (j, Character.toUpperCase (c));
			}
			needs_upper = c == ' ';
		}
		return buf.toString ();
	} 	// makeFirstUpper

	public final void setFirstUpperCase ()
	{
		// Mode codes used by forceCase: 0 none, 1 upper, 2 lower, 3 first letter of each word.
		m_forceCase = 3;
		m_value = makeFirstUpper (m_value);
	} 	// setFirstUpperCase

// -------------------------------------------------------------------------------

	public final void setLowerCase ()
	{
		m_forceCase = 2;
		m_value = m_value.toLowerCase();
	} 	// setLowerCase

// -------------------------------------------------------------------------------

	public final void setUpperCase ()
	{
		m_forceCase = 1;
		m_value = m_value.toUpperCase();
	} 	// setUpperCase

// -------------------------------------------------------------------------------

	public final int subst (String findstr, String replstr, int nCount)
	{
		// A count of 1 replaces only the first match, a count above 1 replaces up to that many,
		// and a count of 0 or less replaces all. Returns the number of replacements and does not
		// reapply case forcing. For example, "a-b-c" with "-" to "+" and a count of 0 gives
		// "a+b+c" and returns 2.
		int retval = 0;
		if ( ! CSSUtilities.isEmpty(m_value))
		{
			String retvalstr = "";
			int indx = -1;
			int fml = findstr.length ();
			while ((indx = m_value.indexOf (findstr)) != -1)
			{
				retval++;
				if (nCount == 1)
				{
					m_value = m_value.substring (0, indx) + replstr +
					m_value.substring (indx + fml, m_value.length ());
					break;
				}
				else
				{
					// The part already handled moves into retvalstr, so inserted replacement text
					// is never searched again.
					retvalstr = retvalstr + m_value.substring (0, indx) + replstr;
					m_value = m_value.substring (indx + fml, m_value.length ());

					if ((nCount > 1 || fml == 0) && retval >= nCount)
					{
						break;
					}
				}
			}
			if (retvalstr.length () > 0)
			{
				m_value = retvalstr + m_value;
			}
		}
		return retval;
	} 	// subst

// -------------------------------------------------------------------------------

	private final void forceCase ()
	{
		switch (m_forceCase)
		{
		case 1:
			m_value = m_value.toUpperCase ();
			break;

		case 2:
			m_value = m_value.toLowerCase ();
			break;

		case 3:
			m_value = makeFirstUpper (m_value);
			break;

		case 0:
		default:
			break;
		}
	} 	// forceCase

// -------------------------------------------------------------------------------

	protected final int soundex ()
	{
		// The code is the first letter's position times 1000, plus up to three digits in the
		// hundreds, tens and units places. For example, "Robert" gives r=18000, b=100, r=60 and
		// t=3, for 18163. A value with no letter from a to z gives 0.
		int D = 100;
		int NUM = 0;
		int NUMVAL = 0;
		int POS = 0;
		int LEN = 0;
		int CODE = 0;

		char CH = 0;

		LEN = m_value.length ();
		int j = 0;
		String nm = m_value.toLowerCase ();
		// skip to the first letter
		while (POS < LEN)
		{
			CH = nm.charAt (POS);
			if ((CH >= 'a') && (CH <= 'z'))
			{
				break;
			}
			POS++;
		}

		if (POS == LEN)
		{
			return 0;
		}
		else
		{
			CH = nm.charAt (POS);
			POS++;
			CODE = (CH - 'a' + 1) * 1000;

			while ((POS < LEN) && (NUM < 3))
			{
				CH = nm.charAt (POS);
				switch (CH)
				{
				case 'b':
				case 'p':
				case 'v':
				case 'f':
					NUMVAL = 1;
					break;
				case 'q':
				case 's':
				case 'z':
				case 'k':
				case 'g':
				case 'j':
				case 'x':
				case 'c':
					NUMVAL = 2;
					break;
				case 'd':
				case 't':
					NUMVAL = 3;
					break;
				case 'l':
					NUMVAL = 4;
					break;
				case 'm':
				case 'n':
					NUMVAL = 5;
					break;
				case 'r':
					NUMVAL = 6;
					break;
				default:
					NUMVAL = 0;
					break;
				}

				// Adjacent letters with the same digit count once. A letter scoring 0, such as a
				// vowel, h or w, resets this so that a repeated digit after it counts again.
				if (NUMVAL != j)
				{
					j = NUMVAL;
					if (j > 0)
					{
						CODE = CODE + (D * NUMVAL);
						D = D / 10;
						NUM++;
					}
				}
				POS++;
			}
		}
		return CODE;
	} 	// soundex

/**
 * @attribute m_value                    String
 **/
	private String m_value;
// -------------------------------------------------------------------------------

/**
 * @attribute m_forceCase                short
 **/
	private short m_forceCase;

} 	// end of CSSString class
