package com.garbeno.common.common;

import com.garbeno.om.om.CSSLocale;

import java.lang.reflect.Constructor;
import java.text.StringCharacterIterator;

/**
 * This class is a generic datum class.  It defines formatting for all derived
 * datum classes.
 *
 */
public class CSSDatum
{

	/**
	 * The following constants list what SQL style operators
	 * are available in various operate() methods.
	 */
	public static final short    MIN_YEAR = 1950;
	/**
	 * Bounds of a 100-year window, 1950 to 2049.
	 */
	public static final short    MAX_YEAR = 2049;
	public static final short DATE_BUFFER_SIZE	= 100;
	public static final short OPERATOR_LIKE = 1;
	public static final short OPERATOR_NOTLIKE = 2;
	public static final short OPERATOR_SOUNDSLIKE = 3;
	public static final short OPERATOR_EQ = 4;
	public static final short OPERATOR_NE = 5;
	public static final short OPERATOR_LE = 6;
	public static final short OPERATOR_LT = 7;
	public static final short OPERATOR_GE = 8;
	public static final short OPERATOR_GT = 9;
	public static final short OPERATOR_AND = 10;
	public static final short OPERATOR_OR = 11;
	public static final short OPERATOR_PLUS = 12;
	public static final short OPERATOR_MINUS = 13;
	public static final short OPERATOR_MULTIPLY = 14;
	public static final short OPERATOR_DIVIDE = 15;

	/**
	 * The array of converted SQL-like operators to Java strings; used for
	 * correct error reporting.  Indices correspond to the idexes of constants
	 * defined above; for example, the string "LIKE" is returned
	 * if op == OPERATOR_LIKE, etc.
	 */
	protected static final String[] operErrName = {
	   "unused", "LIKE", "NOT LIKE", "SOUNDSLIKE", "=", "<>", "<=", "<", ">=", ">", "AND",
	   "OR", "+", "-", "*", "/"
	};

	protected static final short NOCASE = 0;
	protected static final short UPPERCASE =  1;
	protected static final short LOWERCASE =  2;
	protected static final short FIRSTUPPERCASE =  3;


	protected static final short DOUBLE_MAX_DIGITS	= 15;
	protected static final short NUMBER_MAX_BUFLEN = 128;
	/**
	 * 24 * 60 * 60 = 86400.
	 */
	protected static final int SECONDS_PER_DAY = 86400;

    /**
     * Locale for the formatting information.
     */
	protected CSSLocale m_locale = null;

	/**
	 * Indicates if the value is undetermined.  This is similar to SQL Null.
	 */
	protected boolean m_bNull;

	/**
	 * Format used to display datum.
	 */
	protected String m_format;

	/**
	 * Indicates if any error has occured on this datum.
	 */
	private boolean m_bError;

	/**
	 * The constructor of the CSSDatum class.
	 * @param locale The locale used for formatting.
	 */
	public CSSDatum(CSSLocale locale)
	{
		this.m_locale = locale;
		this.init();
	}

    /**
     * This method is used to assign any CSSDatum
     * object to this instance of CSSDatum.
     * @param value CSSDatum object to copy value from.
     */
	public void assign(CSSDatum value)
	   throws CSSException
	{
	    finalCSSDatumAssign(value);
	}

	/**
	 * This method is used to check if you can assign a
	 * <code>CSSDatum</code> to this datum.
	 * @return True if the assignment is valid.
	 * @param value CSSDatum object to copy value from.
	 */
	public boolean canAssign(CSSDatum value)
	{
	    return false;
	}

    /**
     * This method is used to return a copy of this datum. The copy is
     * created through the constructor of the same class taking a
     * <code>CSSLocale</code> and then filled by copy().
     *
     * @return a copy of this datum, or a plain <code>CSSDatum</code> if
     * the copy could not be created.
     */
	public final CSSDatum cloneDatum()
	{
		CSSDatum obj = null;
		try {
			// The class must have a public constructor taking a CSSLocale. If it does not, or if
			// copy fails, the result is a plain CSSDatum with a null value instead of an
			// exception.
			Constructor constructor = getClass().getConstructor(new Class[]
			{Class.forName("com.garbeno.om.om.CSSLocale") });
			Object[] o = new Object[1];
			o[0] = m_locale;
			obj = (CSSDatum) constructor.newInstance(o);
			obj.copy(this);
		}
		catch (Exception ex)
		{
			obj = new CSSDatum(m_locale);
		}
		return obj;
	}

	/**
	 * Compares this <code>CSSDatum</code> with another and returns an int less
	 * than, equal to or greater than 0 based on whether this instance
	 * is less than, equal to or greater than the object argument.
	 * Note that string comparisons for CSSString and CSSName (operators <, >, <=,
	 * >=) take the locale into consideration.
	 * @param obj The object to compare to.
	 * @return A number less than 0 if this instance is less than the object,
	 * equal to 0 if they are equal, or greater than 0 if this instance is greater.
	 */
	public final int compare(CSSDatum obj)
	{
		return compare(obj, false);
	}

    /**
     * Compares this <code>CSSDatum</code> with another and returns an int less
     * than, equal to or greater than 0 based on whether this instance
     * is less than, equal to or greater than the object argument.
     * Note that string comparisons for CSSString and CSSName (operators <, >, <=,
     * >=) take the locale into consideration.
     * @param obj An object to compare to.
     * @param ignoreCase Ignore the case of string values.
     * @return A number less than 0 if this instance is less than the object,
     * equal to 0 if they are equal, or greater than 0 if this instance is greater.
     */
	public int compare(CSSDatum obj, boolean ignoreCase)
	{
		return -1;
	}

	public void copy(CSSDatum value)
	   throws CSSException
	{
		// The format is carried over only when one class is an instance of the other. The locale
		// is always taken from value.
		if (this.getClass().isInstance(value) || value.getClass().isInstance(this))
		{
			m_format = value.getFormat();
		}
		m_locale = value.getLocale();
		// assign is virtual, so the subclass converts the value.
		assign(value);
	}

	/**
	 * Returns the datum as a formatted String using the format defined
	 * for this instance of CSSDatum.
	 * @return A String containing a formatted representation of the datum.
	 */
    public final String getAsFormattedString()
	{
		return getAsFormattedString(null);
	}

	/**
	 * Returns the datum formatted as a String according to
	 * the input String format. If no format is specified, then
	 * the format defined for this instance will be used.
	 * @return A String representation of the object
	 * formatted according to the format.
	 * @param sFmt A String format that describes
	 * how you want to format the datum.
	 */
	public String getAsFormattedString(String sFmt)
	{
		// Just return the string by default.
		return getAsString();
	}

	/**
	 * Returns the datum as a String.
	 * @return A String containing a representation of the datum.
	 */
	public String getAsString()
	{
		// Just return the empty string by default.
		return "";
	}

	/**
	 * Returns the value designating the class of datum.
	 * The base class returns 15.
	 * @return 15
	 */
	public int getDataType()
	{
		// 15 is the same value as CSSConsts.FieldDataType.DTYPE_UNKNOWN.
		return 15;
	}

	/**
	 * Returns the format of this <code>CSSDatum</code> instance.
	 * @return The format of this datum.
	 */
	public String getFormat()
	{
		return m_format;
	}

	/**
	 * Returns a String representation of the object using the
	 * default format.
	 * @return A String representation of the object.
	 */
	public final String getFormattedString()
	{
		return getFormattedString(null);
	}

	/**
	 * Returns a String representation of the object using the format
	 * described in the string parameter.
	 * @return A String representation of the object.
	 * @param sFmt A String described the format you want to apply to this object.
	 */
   	public final String getFormattedString(String sFmt)
	{
		return getAsFormattedString(sFmt);
	}

	/**
	 * Returns the locale value of this <code>CSSDatum</code> instance.
	 * @return The locale of the <code>CSSDatum</code> object
	 */
	protected CSSLocale getLocale()
	{
		return m_locale;
	}

	/**
	 * Tests if the format is specified.
	 * @return true is a format has been defined and false otherwise.
	 */
	public boolean hasFormat()
	{
		String m_fmt = getFormat();
		return m_fmt!= null && m_fmt.length() > 0;
	}

	/**
	 * This method is an internal processing method which
	 * is called as part of the construction process.
	 */
	public void init()
	{
		// A new datum is null, not in error, and has an empty format.
		m_bError = false;
		m_bNull = true;
		m_format = "";
	}

	/**
	 * Performs an operation on the passed in <code>CSSDatum</code> using the CSSDatum that
	 * is being operated on.
	 * @param op is the relational operator.<br>
	 * <b>Valid operations are:</b><br>
	 *          <code> OPERATOR_LIKE</code>    (Not yet supported)<br>
	 *          <code> OPERATOR_NOTLIKE</code> (Not yet supported)<br>
	 *          <code> OPERATOR_EQ</code>      (=)<br>
	 *          <code> OPERATOR_NE</code>      (&lt;&gt;)<br>
	 *          <code> OPERATOR_LE</code>      (&lt;=)<br>
	 *          <code> OPERATOR_LT</code>      (&lt;)<br>
	 *          <code> OPERATOR_GE</code>      (&gt;=)<br>
	 *          <code> OPERATOR_GT</code>      (&gt;)
	 * @param operand The datum to perform the operation with.
	 * @param ignoreCase If true then ignore the case of String values.
	 * @param normalize not used in this context.
	 * @return A true if the operation succeeds, false otherwise. For
	 * <code>CSSBool</code>, when the operator is OPERATOR_EQ (=) or OPERATOR_NE (!=),
	 * if the two values are equal, true is returned, if both are default,
	 * true is returned, otherwise false is returned.
	 * @throw com.garbeno.common.common.CSSException CSSException is thrown when
	 * incompatible objects are passed into an operation.
	 */
	public final CSSDatum operate(short op, CSSDatum operand)
	   throws CSSException
	{
		return operate(op, operand, false, false);
	}

	/**
	 * Performs an operation on the passed in <code>CSSDatum</code> using the CSSDatum that
	 * is being operated on.
	 * @param op is the relational operator.<br>
	 * <b>Valid operations are:</b><br>
	 *          <code> OPERATOR_LIKE</code>    (Not yet supported)<br>
	 *          <code> OPERATOR_NOTLIKE</code> (Not yet supported)<br>
	 *          <code> OPERATOR_EQ</code>      (=)<br>
	 *          <code> OPERATOR_NE</code>      (&lt;&gt;)<br>
	 *          <code> OPERATOR_LE</code>      (&lt;=)<br>
	 *          <code> OPERATOR_LT</code>      (&lt;)<br>
	 *          <code> OPERATOR_GE</code>      (&gt;=)<br>
	 *          <code> OPERATOR_GT</code>      (&gt;)
	 * @param operand The datum to perform the operation with.
	 * @param ignoreCase If true then ignore the case of String values.
	 * @param normalize If true then normalize data values into a compatible
	 * format before performing the operation.
	 * @return A true if the operation succeeds, false otherwise. For
	 * <code>CSSBool</code>, when the operator is OPERATOR_EQ (=) or OPERATOR_NE (!=),
	 * if the two values are equal, true is returned, if both are default,
	 * true is returned, otherwise false is returned.
	 * @throw com.garbeno.common.common.CSSException CSSException is thrown when
	 * incompatible objects are passed into an operation.
	 */
	public CSSDatum operate(short op,
	                            CSSDatum operand,
	                            boolean ignoreCase,
	                            boolean normalize)
	   throws CSSException
	{
		return finalCSSDatumOperate(op, operand, ignoreCase, normalize);
	}

	/**
	 * Set this <code>CSSDatum</code> with a formatted String.
	 * @param value The String to set this <code>CSSDatum</code> to.
	 * @throw com.garbeno.common.common.CSSException CSSException is thrown when
	 * incompatible objects are passed into an operation.
	 */
	public void setAsFormattedString(String value)
	   throws CSSException
	{
		setAsFormattedString(value, null);
	}

	/**Set this <code>CSSDatum</code> with a formatted String, using the format
	 * specified by the 2nd parameter.
	 * @param value The String to set this <code>CSSDatum</code> to.
	 * @param format The format used to covert the new value of the
	 * <code>CSSDatum</code>. If no format is specified then the default format
	 * defined for this instance will be used.
	 * @throw com.garbeno.common.common.CSSException CSSException is thrown when
	 * incompatible objects are passed into an operation.
	 */
	public void setAsFormattedString(String value, String format)
	throws CSSException
	{
		//by default just set the value
		setAsString(value);
	}

	/**
	 * Sets the contents of this <code>CSSDatum</code> according to the String
	 * passed in.
	 * @param value The String to set this <code>CSSDatum</code> to.
	 * @throw com.garbeno.common.common.CSSException CSSException is thrown when
	 * incompatible objects are passed into an operation.
	 */
	public void setAsString(String value) throws CSSException
	{
	    // The base class accepts no strings. Subclasses that parse text override this method.
	    throw new CSSException(7668068, new String[]
	           { this.getClass().getName(), "String" });
	}

	/**
	 * Returns a boolean value indicating whether an error has occured
	 * while processing this datum.  A false value indicates that no error
	 * has occured.  A true value indicates that some type of error has occured.
	 * This function is useful in some cases when you cannot allow an exception
	 * to be thrown.
     * @return False if no error has occured, true if the datum is in error.
	 */
	public final boolean isError()
	{
		return m_bError;
	}

	/**
	 * Returns true if this <code>CSSDatum</code> is simply a pattern match of the
	 * passed in <code>CSSDatum</code>, false otherwise. The match is case sensitive.
	 * @param pattern The <code>CSSDatum</code> to check for a like condition.
	 * @return true if this <code>CSSDatum</code> matches the passed in pattern
	 * false otherwise.
	 */
    public final boolean isLike(CSSDatum pattern)
	{
	    return isLike(pattern, false);
   	}

	/**
	 * Returns true if this <code>CSSDatum</code> is simply a pattern match of the
	 * passed in <code>CSSDatum</code>, false otherwise.
	 * @param pattern The <code>CSSDatum</code> to check for a like condition.
	 * @param ignore Ignore the case of the <code>CSSDatum</code> when checking for
	 * a like condition.
	 * @return true if this <code>CSSDatum</code> matches the passed in pattern
	 * false otherwise.
	 */
   	public final boolean isLike(CSSDatum pattern, boolean ignore)
	{
	    String text = this.getAsString();
	    String patternText = pattern.getAsString();
	    if(ignore)
	    {
	        // Both sides are upper-cased so the match ignores case.
	        text = text.toUpperCase();
	        patternText = patternText.toUpperCase();
	    }

        return _isLike(text, patternText);
	}

	/**
	 * Returns whether this <code>CSSDatum</code> has a valid value or not.
	 * This is the same concept as a "null" in SQL.  A null value does
	 * not have a value yet.
	 * @returns true if this <code>CSSDatum</code> is null, false if this is
	 * not a null datum.
	 */
	public boolean isNull()
	{
		return m_bNull;
	}

	/**
	 * Set this <code>CSSDatum</code> instance to indicate
	 * whether or not anything went wrong with one of its operations.
	 * @param bErr whether or not anything went wrong with
	 * one of this <code>CSSDatum</code> instance's operations.
	 */
	public final void setError(boolean bErr)
	{
		m_bError = bErr;
	}

	/**
	 * Sets the format of this <code>CSSDatum</code> instance.
	 * @param format The format for this instance of the <code>CSSDatum</code> class.
	 * This value can be empty.
	 */
	public void setFormat(String format)
	{
		m_format = format;
	}

	/**
	 * Matches buffer against pattern. * matches any run of characters, including none. ? matches
	 * exactly one character. A backslash makes the next pattern character literal. For example,
	 * "abc" matches "a*c" and "a?c", but not "a?".
	 */
	private final boolean _isLike(String buffer, String pattern)
	{
		boolean bMatch = false;

		boolean bUseEscape = false;
		StringCharacterIterator buffer_sci = new StringCharacterIterator(buffer);
		StringCharacterIterator pattern_sci = new StringCharacterIterator(pattern);
        // An empty string starts at DONE, so the loop is skipped. An empty buffer then matches
        // only a pattern made of * characters.
        char buffer_char = CSSUtilities.isEmpty(buffer) ? StringCharacterIterator.DONE : buffer_sci.first();
        char pattern_char = CSSUtilities.isEmpty(pattern) ? StringCharacterIterator.DONE : pattern_sci.first();
		while(buffer_char != StringCharacterIterator.DONE && pattern_char != StringCharacterIterator.DONE)
		{
		    //if we aren't using the escape and we find one then set the flag and
		    //advance to the next pattern character
		    if(!bUseEscape && pattern_char == '\\')
		    {
		        //skip the escape char and grab the next one
		        pattern_char = pattern_sci.next();
		        bUseEscape = true;
		        continue;
		    }
			else if(!bUseEscape && pattern_char == '?')
			{
			    // Inside the loop buffer_char is never DONE, so ? just consumes one character
			    // through the shared advance at the bottom.
			    if(buffer_char == StringCharacterIterator.DONE )
					return bMatch;
			}
            else if(!bUseEscape && pattern_char == '*')
            {
                //skip the * char
                pattern_char = pattern_sci.next();

                if(pattern_char == StringCharacterIterator.DONE )
                {
                    return true;
                }
                else
                {
                    // Runs of * and ? after a star are collapsed. Each ? must still consume one
                    // buffer character.
                    while(pattern_char == '*' || pattern_char == '?')
                    {
                        if (pattern_char == '*')
                        {
                            pattern_char = pattern_sci.next();
                        }
                        else if(pattern_char == '?')
                        {
                            if (buffer_char == StringCharacterIterator.DONE)
                                   return bMatch;
                            else
                            {
                                pattern_char = pattern_sci.next();
                                buffer_char = buffer_sci.next();
                            }
                        }
                    }
                    if(pattern_char == StringCharacterIterator.DONE )
                    {
                        return true;
                    }
                    else
                    {
			                // Backtracking: at each buffer position whose character equals the
			                // next literal in the pattern, the rest is tried recursively. For
			                // "abcbd" and "*bd", the first b fails and the second b succeeds.
			                // An escaped literal is compared by the character after the backslash.
			                char literal_char = pattern_char;
			                if(pattern_char == '\\' && pattern_sci.getIndex() + 1 < pattern.length())
			                    literal_char = pattern.charAt(pattern_sci.getIndex() + 1);
			                while(buffer_char != StringCharacterIterator.DONE)
			                {
				                if(buffer_char == literal_char)
				                {
						          bMatch =
				                  _isLike(buffer.substring(buffer_sci.getIndex()),
									      pattern.substring(pattern_sci.getIndex()));
				                  if(bMatch)
				                  {
				                  		return bMatch;
				                  }
				                  else
				                    buffer_char = buffer_sci.next();
				                }
				                else
			                	  buffer_char = buffer_sci.next();
				            }
				            return bMatch;
                    }
                }
            }
		    else if(pattern_char == buffer_char)
			{
				 // A literal match, escaped or not, ends the escape.
				 bUseEscape = false;
			}
			else
				return bMatch;

		    pattern_char = pattern_sci.next();
		    buffer_char = buffer_sci.next();
		}

		//if the current buffer char is the end, all the remaining chars
		//of the pattern need to be '*'
		if (buffer_char == StringCharacterIterator.DONE)
		{
			// The buffer is used up, so only trailing * characters may remain in the pattern.
			while (pattern_char == '*')
		    	pattern_char = pattern_sci.next();
			if (pattern_char == StringCharacterIterator.DONE)
				bMatch = true;
		}
		return bMatch;
	}

	protected final void finalCSSDatumAssign(CSSDatum value)
	   throws CSSException
	{
		// The null flag is copied even when the assignment is then rejected.
		m_bNull = value.isNull();
		if (canAssign(value))
		{
		    setError(false);
		}
		else
		{
		    setError(true);
		    // The error flag is set before throwing, so callers that catch the exception can still
		    // check isError().
		    throw new CSSException(7668068, new String[]
		           { this.getClass().getName(), value.getClass().getName() });
		}
	}

	protected CSSDatum finalCSSDatumOperate(short op,
	                            CSSDatum operand,
	                            boolean ignoreCase,
	                            boolean normalize)
	   throws CSSException
	{
		// Comparison operators always produce a CSSBool.
		CSSBool result = new CSSBool(m_locale);
		CSSDatum ret = result;
        int     val;

		switch (op)
		{
		case OPERATOR_EQ:
		case OPERATOR_NE:
		case OPERATOR_LE:
		case OPERATOR_LT:
		case OPERATOR_GE:
		case OPERATOR_GT:

			// The operand must be convertible to this type, or the comparison throws.
			if (!canAssign(operand))
			{
				 throw new CSSException(7668192, new String[]
				{ operErrName[op], getClass().getName(), operand.getClass().getName() });
			}
			else if (this.isNull() || operand.isNull())
			{
				// A comparison with null gives a null boolean, not false, as in SQL.
				result.setAsString(null);
				break;
			}
			else
			{
				// compare returns negative, zero or positive, and each operator maps that sign to
				// true or false.
				val = this.compare(operand, ignoreCase);
				switch (op)
				{
				case OPERATOR_EQ:
					result.setValue(val == 0);
					break;
				case OPERATOR_NE:
					result.setValue(val != 0);
					break;
				case OPERATOR_LE:
					result.setValue(val <= 0);
					break;
				case OPERATOR_LT:
					result.setValue(val < 0);
					break;
				case OPERATOR_GE:
					result.setValue(val >= 0);
					break;
				case OPERATOR_GT:
					result.setValue(val > 0);

				}
    		    break;
			}

		// Arithmetic and LIKE operators are not supported in the base class.
		default:
			throw new CSSException(7668191, new String[]
				{ operErrName[op], getClass().getName() });

		}
		return ret;
	}

}
