package com.garbeno.common.common;

import com.garbeno.om.om.CSSLocale;

/**
 * Encapsulates a time object.
 *
 * <p>The date portion is ignored.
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
 *        <a href = "#com.garbeno.common.common.CSSDateTime">CSSDateTime</a>
 *             |
 *        <a href = "#com.garbeno.common.common.CSSTime">CSSTime</a>
 *             |
 *        <{CSSTime Subclasses}>
 *  </pre>
 *
 *  Time inherits the definitions of NULL and ERROR from CSSDateTime.
 *
 **/


public class CSSTime extends CSSDateTime
{

/**
 * Default CSSTime constructor.
 **/
	public CSSTime (CSSLocale locale)
	{
		super (locale);
	} 	// CSSTime (CSSLocale)

/**
 *  Constructor that sets all members to their values in the passed object.
 **/
	public CSSTime (CSSTime src)
	{
		super (src.getLocale ());
		try
		{
			copy (src);
		}
		catch (CSSException x)
		{
			init ();
		}
	} 	// CSSTime (CSSTime)

/**
 *  Constructor that sets the time to the specified value in seconds.
 **/
	public CSSTime (long lTime, CSSLocale locale)
	{
		super (locale);
		setValue(lTime);
	} 	// CSSTime (long)

/**
 *  Constructor that sets the time to the specified value.
 **/
	public CSSTime (String strTime, CSSLocale locale)
	{
		super (locale);
		setValue(strTime);
	}	// CSSTime (String)

/**
 *  Constructor that sets the specified H:M:S members of Time.
 **/
	public CSSTime (int hour, int minute, int second, CSSLocale locale)
	{
		super (locale);
		try
		{
			setTime (hour, minute, second);
		}
		catch (CSSException x)
		{
			init ();
		}
	}	// CSSTime (ints, CSSLocale)

	public void assign (CSSDatum datum)
		throws CSSException
	{
		try
		{
			// On failure the time is set from a null string and marked as an error before the
			// exception is rethrown.
			finalCSSDatumAssign (datum);
		}
		catch (CSSException x)
		{
			setValue((String)null);
			setError (true);
			throw x;
		}

		if (m_bNull)
		{
			setValue((String)null);
		}
		else if (datum instanceof CSSDateTime)
		{
			setValue ((CSSDateTime) datum);
		}
		else if (datum instanceof CSSNumber)
		{
			// A number is taken as seconds, with any fraction truncated, and wrapped modulo one
			// day by setValue(long).
			setValue ((long) ((CSSNumber) datum).getValue ());
		}
		else if (datum instanceof CSSString)
		{
			setAsString (((CSSString) datum).getValue ());
		}

		setError (false);
	}

	public boolean canAssign (CSSDatum datum)
	{
		return (datum instanceof CSSDateTime || datum instanceof CSSNumber || datum instanceof CSSString);
	}

	public int compare (CSSDatum datum, boolean bMigrate)
	{
		CSSTime timeDatum = new CSSTime (m_locale);
		int retval = 0;

		try
		{
			timeDatum.copy (datum);
		}
		catch (CSSException x)
		{
			return (-1);
		}

		if (m_bNull || timeDatum.m_bNull)
		{
			// A null sorts after a non-null value, and two nulls compare equal.
			retval = (isNull()?1:0) - (timeDatum.isNull()?1:0);
		}
		else
		{
       		if (getValue () > timeDatum.getValue ()) {
				retval = 1;
			}
			else {
				if (getValue () < timeDatum.getValue ()) {
					retval = -1;
				}
				else			{
					retval = 0;
				}
			}
		}

		return retval;
	}

/**
 * Same as getAsFormattedString with the format HH:MI:SS.
 **/
	public String getAsString ()
	{
		return (_getAsFormattedString ("%H:%M:%S"));
	} 	// getAsString

	public int getDataType ()
	{
		return 11;
	}

/**
 * This is a specification member function of the CSSTime class.
 *
 * <p> Gets the format string associated with CSSTime object.
 *
 * <p> if the format string is not set, it will be retreived from
 * locale information held in the current class.
 **/
	public String getFormat ()
	{
		if ( ! CSSUtilities.isEmpty(m_format))
		{
			return m_format;
		}

		CSSLocale sslc = getLocale ();
		String format = sslc.getProfile (4);
		return format;
	} 	// getFormat

	/**
	 * Operator 13 with a time operand returns the difference in seconds as an integer, which may
	 * be negative. Operator 12, or 13 with an operand that is not a time, treats the operand as
	 * seconds and adds or subtracts it, wrapping past midnight. For example, 23:59:50 + 20 gives
	 * 00:00:10.
	 */
	public CSSDatum operate (short operator, CSSDatum datum, boolean bNocase, boolean bMigrate)
		throws CSSException
	{
		CSSDatum retval = null;
		CSSTime datum_time = new CSSTime (m_locale);
		CSSInteger datum_int = new CSSInteger (getLocale ());

		retval = datum_time;
		switch (operator)
		{
		case 12:
			break;

		case 13:
			try
			{
				datum_time.copy (datum);
				if (!isNull() && !datum_time.isNull ())
				{
					datum_int.setValue (getValue () - datum_time.getValue ());
				}
				return datum_int;
			}
			catch (CSSException x)
			{
				// not a time: subtract it as a number of seconds below
				break;
			}

		default:
    		return super.operate (operator, datum, bNocase, bMigrate);
		}

		try
		{
			datum_int.copy (datum);
		}
		catch (CSSException x)
		{
			throw new CSSException (7668192, new String[]{CSSDatum.operErrName[operator], getClass ().getName (), datum.getClass ().getName ()});
		}

		if (!isNull() && !datum_int.isNull ())
		{
			try
			{
				datum_time.copy (this);
			}
			catch (CSSException x)
			{
				throw x;
			}
			if (operator == 12)
			{
				datum_time.addTime (0, 0, (int) datum_int.getValue (), true);
			}
			else
			{
				datum_time.addTime (0, 0, -(int) datum_int.getValue (), true);
			}
		}

		return retval;
	} 	// operate

/**
 * Gets the value of the CSSTime in seconds.
 **/
	public final long getValue ()
	{
		long time = 0;

		// Seconds since midnight, from 0 to 86399 for a valid time. For example, 01:02:03 gives
		// 3723.
		time = (3600L * m_hour);
		time = time + (60L * m_minute);
		time = time + m_second;
		return (time);
	} 	// getValue

	public final void setValue (CSSTime src)
	{
		m_bNull = src.m_bNull;
		m_hour = src.m_hour;
		m_minute = src.m_minute;
		m_second = src.m_second;
	}
/**
 * Sets the value of the CSSTime object given in seconds.
 *
 * <p>When given 86400 seconds or more, time is wrapped around (modulo 1 day).
 **/
	public final void setValue (long lTime)
	{
		m_bNull = false;

		// For example, 90061 becomes 3661, which is 01:01:01.
		lTime = ((lTime % 86400L) + 86400L) % 86400L;
		m_hour = (int) (lTime / 3600L);
		lTime = lTime % 3600L;
		m_minute = (int) (lTime / 60L);
		m_second = (int) (lTime % 60L);
	} 	// setValue (long)

/**
 * Sets the value of the CSSTime object given as a string.
 **/
	public void setValue (String csTime)
	{
		try
		{
			// A parse error leaves the time null and flagged as an error.
			setAsString (csTime);
		}
		catch (CSSException x)
		{
			setValue ((String) null);
			setError (true);
		}
	} 	// setValue (String)

/**
 * Adds hours, minutes and seconds to this time object.
 *
 * <p>If bMigrate is true, allows time to wrap when passing date boundaries.
 * <br>When bMigrate is false, clips time at 0:0:0 or 23:59:59.
 *
 * <p>The number of days wrapped around is returned.
 **/
	public final int addTime (int hours, int minutes, int seconds, boolean bMigrate)
	{
		int retval = 0;
		if ((hours == 0) && (minutes == 0) && (seconds == 0))
		{
			return 0;
		}
		// For example, 00:00:05 minus 10 seconds gives -5. That returns -1 and, when migrating,
		// becomes 86395, which is 23:59:55. For example, 23:00:00 plus 7200 seconds gives 90000.
		// That returns 1 and becomes 3600, which is 01:00:00.
		long lTime = getValue () + ((3600L * hours) + (60L * minutes) + seconds);
		if (lTime < 0)
		{
			retval = (int) (((lTime + 1) / 86400L) - 1);
			if ( ! bMigrate)
			{
				lTime = 0;
			}
			else
			{
				lTime -= (long) (retval * 86400);
			}
		}
		else if (lTime >= 86400L)
		{
			retval = (int) (lTime / 86400L);
			if ( ! bMigrate)
			{
				lTime = 86399L;
			}
			else
			{
				lTime -= (long) (retval * 86400);
			}
		}
		setValue (lTime);
		return retval;
	}

/**
 * Returns locale clock hours.
 **/
	public final String[] getClockHours ()
	{
		String[] ppTime = null;
		String sField = "";
		String s = "";
		// The loop sets m_hour directly and formats only the hour field for each entry.
		CSSTime datum_time = new CSSTime (0, 0, 0, m_locale);

		String csLocaleTimeFormat = getLocale ().getProfile (5);

		// A locale time format starting with 'H' gives 24 entries. Otherwise it gives 12 entries
		// for hours 0 to 11. In both cases the hour field is the part of the format before the
		// first ':'.
		if (csLocaleTimeFormat.charAt (0) == 'H')
		{
			// 24 time format
			sField = csLocaleTimeFormat.substring (0, csLocaleTimeFormat.indexOf (':'));

			ppTime = new String[24];

			for (datum_time.m_hour = 0; datum_time.m_hour < 24; datum_time.m_hour++)
			{
				s = datum_time.getAsFormattedString (sField);
				ppTime[datum_time.m_hour] = s;

			}
		}
		else
		{
			// 12 time format
			sField = csLocaleTimeFormat.substring (0, csLocaleTimeFormat.indexOf (':'));

			ppTime = new String[12];
			for (datum_time.m_hour = 0; datum_time.m_hour < 12; datum_time.m_hour++)
			{
				s = datum_time.getAsFormattedString (sField);
				ppTime[datum_time.m_hour] = s;
			}
		}
		return ppTime;
	} 	// getClockHours

// -------------------------------------------------------------------------------




	public final String[] getAmPmStrings ()
	{
		String[] ppTime = new String[2];
		CSSLocale datetime_locale = (CSSLocale)getLocale ();

		// Under a 24-hour format there is no AM/PM marker, so both strings are empty.
		if (datetime_locale.getProfile (5).charAt (0) == 'H')
		{
			// 24 time format
			ppTime[0] = "";
			ppTime[1] = "";
		}
		else
		{
			// 12 time format
			ppTime[0] = datetime_locale.getProfile (16);
			ppTime[1] = datetime_locale.getProfile (17);
		}
		return ppTime;
	} 	// getAmPmStrings

	public final String getSeparatorString ()
	{
		return getLocale ().getProfile (15);
	} 	// getSeparatorString

}
