package com.garbeno.common.common;

import com.garbeno.om.om.CSSLocale;

/**
 * This is the boolean CSSDatum class (data type 8). Its text form is "Y" or "N", the form
 * CSSString gives a boolean; a null value has the text "".
 */
public class CSSBool extends CSSDatum
{
	protected boolean m_value;

	public CSSBool(CSSLocale locale)
	{
		super(locale);
	}

	/**
	 * A boolean takes a boolean, a number (nonzero is true) or a string read by setAsString.
	 * If the assignment fails, the value is cleared before the exception is rethrown.
	 */
	public void assign(CSSDatum datum)
		throws CSSException
	{
		try
		{
			super.assign(datum);
		}
		catch (CSSException x)
		{
			m_value = false;
			throw x;
		}

		if (m_bNull)
			m_value = false;
		else if (datum instanceof CSSBool)
			setValue(((CSSBool) datum).getValue());
		else if (datum instanceof CSSNumber)
			setValue(((CSSNumber) datum).getValue() != 0);
		else
			setAsString(datum.getAsString());

		setError(false);
	}

	public boolean canAssign(CSSDatum datum)
	{
		return datum instanceof CSSBool || datum instanceof CSSNumber
				|| datum instanceof CSSString;
	}

	/**
	 * False sorts before true. A null sorts after any non-null value, and two nulls compare
	 * equal. A datum that cannot be copied into a boolean compares as less.
	 */
	public int compare(CSSDatum datum, boolean ignoreCase)
	{
		CSSBool other = new CSSBool(m_locale);
		try
		{
			other.copy(datum);
		}
		catch (CSSException e)
		{
			return -1;
		}

		if (isNull() || other.isNull())
			return (isNull() ? 1 : 0) - (other.isNull() ? 1 : 0);
		if (m_value == other.m_value)
			return 0;
		return m_value ? 1 : -1;
	}

	public String getAsString()
	{
		if (m_bNull)
			return "";
		return m_value ? "Y" : "N";
	}

	public int getDataType()
	{
		return 8;
	}

	public void init()
	{
		super.init();
		m_value = false;
	}

	/**
	 * AND and OR give a boolean; a null on either side gives a null result. The comparison
	 * operators are handled by the base class.
	 */
	public CSSDatum operate(short op, CSSDatum operand, boolean ignoreCase, boolean normalize)
		throws CSSException
	{
		CSSBool result = new CSSBool(m_locale);

		switch (op)
		{
		case OPERATOR_AND:
		case OPERATOR_OR:
			try
			{
				result.copy(operand);
			}
			catch (CSSException e)
			{
				throw new CSSException(7668192, new String[]
					{ operErrName[op], getClass().getName(), operand.getClass().getName() });
			}

			if (isNull() || result.isNull())
				result.setAsString(null);
			else if (op == OPERATOR_AND)
				result.setValue(m_value && result.m_value);
			else
				result.setValue(m_value || result.m_value);
			break;
		default:
			return super.operate(op, operand, ignoreCase, normalize);
		}
		return result;
	}

	/**
	 * Reads "Y", "T" or "1" as true and "N", "F" or "0" as false, by the first character and
	 * ignoring case (so "Yes", "true", "No" and "false" are read too). A null or empty string
	 * makes the value null. Any other text leaves the value null, sets the error flag and throws.
	 */
	public void setAsString(String value)
		throws CSSException
	{
		m_value = false;
		m_bNull = CSSUtilities.isEmpty(value);
		if (m_bNull)
			return;

		String text = value.trim();
		switch (text.length() == 0 ? ' ' : Character.toUpperCase(text.charAt(0)))
		{
		case 'Y':
		case 'T':
		case '1':
			m_value = true;
			break;
		case 'N':
		case 'F':
		case '0':
			m_value = false;
			break;
		default:
			m_bNull = true;
			setError(true);
			throw new CSSException(7668133);
		}
	}

	public boolean getValue()
	{
		return m_value;
	}

	public void setValue(boolean bValue)
	{
		m_bNull = false;
		m_value = bValue;
	}
}
