package com.garbeno.common.common;

import com.garbeno.om.om.CSSLocale;

/**
 * Object used to represent and manipulate date values. This class
 * takes locale information into account as well as formatting
 * information for display and parsing.
 *
 */
public class CSSDate extends CSSDateTime
{
	/**
	 * The constructor of the CSSDate class.
	 * @param locale The locale used for formatting.
	 */
	public CSSDate(CSSLocale locale)
	{
		super(locale);
	}

	/**
	 * A copy constructor for the CSSDate class.
	 * @param from this is a copy of another CSSDate object.
	 */
	public CSSDate(CSSDate from)
	{
		// If the copy fails, init() leaves this date null with no error and an empty format.
		super(from.getLocale());
		try
		{
			this.copy(from);
		}
		catch(CSSException ex)
		{
			init();
		}
	}

	/**
	 * This is a convenience constructor for the CSSDate class.
	 * @param value       You can create and assign a number
	 * value to this date object using this parameter.
	 * @param locale The locale used for formatting.
	 */
	public CSSDate(long value, CSSLocale locale)
	{
		super(locale);
		setValue(value);
	}

	/**
	 * This is a convenience constructor for the CSSDate class.
	 * @param value       You can create and assign a
	 * string value to this date object using this parameter.
	 * @param locale The locale used for formatting.
	 */
	public CSSDate(String value, CSSLocale locale)
	{
		super(locale);
		setValue(value);
	}

	/**
	 * This is a convenience constructor for the CSSDate class.
	 * @param y the calendar year.
	 * @param m the month of the year.
	 * @param d the day of the month.
	 * @param locale The locale used for formatting.
	 */
	public CSSDate(int y, int m, int d, CSSLocale locale)
	{
		super(locale);
		try
		{
			setDate(y, m, d);
		}
		catch(CSSException ex)
		{
			// An invalid year, month or day gives a null date instead of throwing.
			init();
		}
	}

	/**
	 * Assigns the value of any <code>CSSDatum</code> object to this CSSDate.
	 * @param value CSSDatum object to copy value from.
	 * @throws com.garbeno.common.common.CSSException CSSException - Something went wrong while performing this operation.
	 */
  public void assign(CSSDatum value) throws CSSException
	{
		try
		{
			// This step sets m_bNull from value and throws if canAssign rejects the type.
			finalCSSDatumAssign(value);
		}
		catch(CSSException ex)
		{
			// On failure the date is cleared and flagged as in error before the exception
			// propagates.
			setValue((String)null);
			setError(true);
			throw ex;
		}
		// m_bNull already reflects value here, so a null source becomes a null date without
		// converting anything.
		if (m_bNull)
			setAsString(null);
		else if (value instanceof CSSDateTime)
			setValue(((CSSDateTime)value));
		else if (value instanceof CSSNumber)
			setValue((long)((CSSNumber)value).getValue());
		else if (value instanceof CSSString)
			setAsString(((CSSString)value).getValue());
		setError(false);
	}

	/**
	 * This method is used to check if you can assign
	 * a <code>CSSDatum</code> object to this <code>CSSDate</code> instance.
	 * @return True if the assignment is valid.
	 * @param value CSSDatum object to copy value from.
	 */
  public boolean canAssign(CSSDatum value)
	{
		// Only dates and times, numbers and strings can be converted. Every other datum is
		// rejected by assign.
		return ((value instanceof CSSDateTime) ||
				(value instanceof CSSNumber) ||
				(value instanceof CSSString));
	}

	/**
	 * Compares the date represented by this CSSDate with
	 * another <code>CSSDatum</code> parameter.
	 * @param obj the datum to compare to; it is copied into a <code>CSSDate</code>.
	 * @param ignoreCase not used for dates.
	 * @return 1 if "this" is later than obj, 0 if they are equal and -1 if
	 * "this" is earlier than obj or obj cannot be converted to a date.
	 */
	public int compare(CSSDatum obj, boolean ignoreCase)
	{
		int res;
		// obj is converted to a date first, so strings and numbers are compared as dates.
		CSSDate other = new CSSDate(m_locale);
		try
		{
			other.copy(obj);
		}
		catch(CSSException ex)
		{
			return -1;
		}

		if (m_bNull || other.m_bNull)
		{
			// Null sorts after any real date: this null against a real date gives 1, the reverse
			// gives -1, and two nulls give 0.
			res = (m_bNull ? 1 : 0) - (other.m_bNull ? 1 : 0);
		}
		else
		{
			if (this.m_julian > other.m_julian)
				res = 1;
			else if (this.m_julian < other.m_julian)
				res = -1;
			else res = 0;
		}

		return res;
	}

	/**
	 * Returns the date as a string, using the default format.
	 */
	public String getAsString()
	{
		// This always uses the fixed month/day/year pattern, ignoring both m_format and the
		// locale.
		return _getAsFormattedString("%m/%d/%Y");
	}

	/**
	 * Returns the value designating the class type of date.
	 * @return <code>DTYPE_DATE</code>
	 */
  public int getDataType()
	{
		return CSSConsts.FieldDataType.DTYPE_DATE;
	}

	/**
	 * Returns the date format of this CSSDate instance, if a format has been
	 * set for this instance of CSSDate. If no format has been set for this
	 * instance of CSSDate, then the format set for the locale will be returned.
	 * @return The date format.
	 */
	public String getFormat()
	{
		// Index 3 is LOCAL_DATE_FORMAT in the locale settings.
		if (!CSSUtilities.isEmpty(m_format))
			return m_format;
		else
			return getLocale().getProfile(3);
	}

	/**
	 * Performs the particular operation specified in the argument on this
	 * <code>CSSDate</code> instance and another <code>CSSDatum</code>.
	 * @param op is the operator to perform. <code>OPERATOR_PLUS</code> adds
	 * a number of days, <code>OPERATOR_MINUS</code> subtracts a number of days
	 * or, for a date operand, returns the number of days between the dates.
	 * Other operators are handled by the superclass.
	 * @param operand The datum to operate with.
	 * @param ignoreCase ignore case when performing the operation.
	 * @param normalize normalize data before doing the comparison.
	 */
	public CSSDatum operate(short op, CSSDatum operand,
	                               boolean ignoreCase, boolean normalize)
	   throws CSSException
	{
		// The result starts as a null date, so if either side is null, PLUS and MINUS return null.
		CSSDate date = new CSSDate(m_locale);
		CSSInteger i = new CSSInteger(getLocale());
		CSSDatum result = date;
		switch (op)
		{
		case OPERATOR_PLUS:
			try
			{
				i.copy(operand);
			}
			catch(CSSException ex)
			{
				throw new CSSException(7668192, new String[]
				                           { CSSDatum.operErrName[op],
				                           			     getClass().getName(),
				                           			     operand.getClass().getName() });
			}
			if (!this.isNull() && !i.isNull())
			{
				try
				{
					date.copy(this);
				}
				catch(CSSException ex)
				{
					throw ex;
				}
				// Day counts are truncated to int, so a fractional operand of 2.9 adds 2 days.
				date.addDays((int)i.getValue());
			}
			break;
		case OPERATOR_MINUS:
			// A date operand yields a CSSInteger day difference, for example March 10 minus March
			// 3 gives 7. If either side is null, the integer stays null.
			if (!(operand instanceof CSSNumber))
			{
				try
				{
					date.copy(operand);
					if (!this.isNull() && !date.isNull())
						i.setValue(this.getValue() - date.getValue());
					return i;
				}
				catch(CSSException ex)
				{
					// not a date: subtract it as a number of days
				}
			}
			// The operand is not a date, or converting it to a date failed, so it is treated as a
			// number of days.
			try
			{
				i.copy(operand);
			}
			catch(CSSException ex)
			{
				throw new CSSException(7668192, new String[]
				                           { CSSDatum.operErrName[op],
				                           			     getClass().getName(),
				                           			     operand.getClass().getName() });
			}
			if (!this.isNull() && !i.isNull())
			{
				try
				{
					date.copy(this);
				}
				catch(CSSException ex)
				{
					throw ex;
				}
				date.addDays(-(int)i.getValue());
			}
			break;

		default:
			// Comparison operators are handled by the shared comparison logic.
			result = super.operate(op, operand, ignoreCase, normalize);
			break;
		}
		return result;
	}

	/**
	 * Gets the stored value from the <code>CSSDate</code> instance.
	 * @return The value of the <code>CSSDate</code> instance as a long.
	 */
	public final long getValue()
	{
		return m_julian;
	}

	/**
	 * Sets this <code>CSSDate</code> instance to the value
	 * of the date param given.
	 * @param value The date to set this <code>CSSDate</code> instance to.
	 */
	public final void setValue(CSSDate value)
	{
		m_bNull  = value.m_bNull;
		m_year   = value.m_year;
		m_month  = value.m_month;
		m_day    = value.m_day;
		m_julian = value.m_julian;
	}

	/**
	 * This will set the <code>CSSDate</code> instance to the value of the date
	 * parameter, whose value is a long representing a julian day number.
	 * @param value The julian day number to set the date to.
	 */
	public final void setValue(long value)
	{
		// A long is always a real value, so null is cleared before the fields are derived from the
		// julian number.
		m_bNull = false;
		m_julian = value;
		julianToDate();
	}

	/**
	 * This will set the <code>CSSDate</code> instance to the value of the date
	 * parameter, who is a string representation of the date.
	 * @param value The value to set the date to, as an string.
	 */
    public void setValue(String value)
	{
		try
		{
			setAsString(value);
		}
		catch(CSSException ex)
		{
			setValue((String)null);
			setError(true);
		}
	}

	/** check to see if this date and d are in the same week
	 * @param d the date to check.
	 * @param bSundayFirst if true then weeks start on Sunday
	 * else they start on Monday.
	 */
	public boolean areDatesInSameWeek(CSSDate d, boolean bSundayFirst)
	{
		boolean res = false;
		// The work is done on copies, so neither this date nor d is moved.
		CSSDate date1 = new CSSDate(this);
		CSSDate date2 = new CSSDate(d);
		int day_of_week = date1.getDayOfWeek();
		int day_of_week2 = date2.getDayOfWeek();
		if (!bSundayFirst)
		{
			// getDayOfWeek computes 0: sunday 1: monday and so on.
			// in this mode, shift the values to make
			// 0: Monday 1:Tuesday ... 6:Sunday
			day_of_week--;
			// Sunday (0) shifted down becomes -1 and wraps to 6, so Monday is 0.
			if (day_of_week == -1) day_of_week = 6;
			day_of_week2--;
			if (day_of_week2 == -1) day_of_week2 = 6;
		}
		// now move the date to the Sunday or Monday,
		// depending on format
		date1.addDays(-day_of_week);
		date2.addDays(-day_of_week2);
		if (date1.compare(date2, true) == 0)
			res = true;
		return res;
	}

}
