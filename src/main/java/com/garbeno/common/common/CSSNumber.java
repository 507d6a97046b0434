/*
 * Holds a nullable double with its own scale, display scale and currency symbol, and converts it
 * to and from text, formatted text and other data. Assignment and copying from a boolean, number
 * or string pass through setValue or setAsString, so a null number always carries the value zero.
 * Formatting reads the format pattern twice: first to count placeholders, then to emit characters,
 * with number text built by a string object. operate runs the four arithmetic codes through plus,
 * minus, mul and div, and hands other codes to the base class.
 */
package com.garbeno.common.common;

import com.garbeno.om.om.CSSLocale;

public class CSSNumber extends CSSDatum {

	/**
	 * Kept at zero whenever the number is null, by every setter that sets the null flag.
	 */
	protected double m_value;

	/**
	 * digits to the right of decimal point
	 */
	protected int m_scale;

	/**
	 * Scale used for the fraction when a format has a '.' but no fraction placeholders.
	 */
	protected int m_dispScale;

	/**
	 * Emitted in place of each '$' in a format; init sets it empty.
	 */
	protected String m_dispCurrSymbol;
	
	public CSSNumber(final CSSLocale locale) {
		super(locale);
	}

	/**
	 * If copying fails, the new number falls back to init instead of keeping partial state.
	 */
	public CSSNumber(final CSSNumber number) {
		super(number.getLocale());
		try {
			copy(number);
		} catch (final CSSException error) {
			init();
		}
	}

	public CSSNumber(final double d, final CSSLocale locale) {
		super(locale);
		setValue(d);
	}

	@Override
	public void assign(final CSSDatum datum) throws CSSException {
		// If the base assignment fails, the number is left null and zero before the error is
		// rethrown.
		try {
			super.assign(datum);
		} catch (final CSSException error) {
			m_bNull = true;
			m_value = 0;
			throw error;
		}

		if (m_bNull)
			m_value = 0;
		else if (datum instanceof CSSBool)
			setValue(((CSSBool) datum).getValue() ? 1 : 0);
		else if (datum instanceof CSSNumber)
			setValue(((CSSNumber) datum).getValue());
		else if (datum instanceof CSSString)
			setAsString(((CSSString) datum).getValue());

		setError(false);
	}

	@Override
	public boolean canAssign(final CSSDatum datum) {
		return datum instanceof CSSBool || datum instanceof CSSNumber
				|| datum instanceof CSSString;
	}

	@Override
	public int compare(final CSSDatum datum, final boolean isCaseSensitive) {
		// The other datum is first converted to a number; if that conversion fails, the result is
		// -1.
		final CSSNumber number = new CSSNumber(m_locale);
		try {
			number.copy(datum);
		} catch (final CSSException e) {
			return -1;
		}

		int result;
		// A null sorts after any value: a null compared with 5 gives 1 - 0 = 1, and two nulls give
		// 0.
		if (isNull() || number.isNull())
			result = (isNull() ? 1 : 0) - (number.isNull() ? 1 : 0);
		else if (m_value > number.m_value)
			result = 1;
		else if (m_value < number.m_value)
			result = -1;
		else
			result = 0;

		return result;
	}

	@Override
	public void copy(final CSSDatum datum) throws CSSException {
		// Scale and display fields come only from number sources; other types leave this object's
		// fields unchanged.
		if (datum instanceof CSSNumber) {
			m_scale = ((CSSNumber) datum).m_scale;
			m_dispScale = ((CSSNumber) datum).m_dispScale;
			m_dispCurrSymbol = ((CSSNumber) datum).m_dispCurrSymbol;
		}
		super.copy(datum);
	}

	@Override
	public String getAsFormattedString(String format) {
		if (m_bNull)
			return "";

		String result = "";
		int intZeros = 0, intDigits = 0;
		int fractZeros = 0, fractDigits = 0;
		int valIntLen = 0, valFractLen = 0;

		final CSSString digits = new CSSString(getLocale());
		boolean hasNegative = false;
		boolean hasDigit = false;
		final CSSLocale locale = getLocale();

		if (CSSUtilities.isEmpty(format))
			format = getFormat();

		boolean isFractional = false;

		// For "#,##0.00" this pass gives intDigits 4, intZeros 1, fractDigits 2 and fractZeros 2,
		// because each '0' also falls through and counts as a digit.
		for (int i = 0; i < format.length(); i++) {
			switch (format.charAt(i)) {
			case '0':
				if (isFractional)
					++fractZeros;
				else
					++intZeros;
			case '#':
				if (isFractional)
					++fractDigits;
				else
					++intDigits;
				break;
			case ')':
			case '(':
			case '-':
			case '+':
				hasNegative = true;
				break;
			case '.':
				isFractional = true;
				break;
			}
		}

		if (isFractional && fractDigits == 0) {
			digits.m_scale = m_dispScale;
			digits.m_minScale = m_dispScale;
		} else {
			digits.m_scale = fractDigits;
			digits.m_minScale = fractZeros;
		}
		digits.setValue(Math.abs(m_value));

		if (digits.charAt(0) == '0' && digits.charAt(1) == '.')
			digits.truncate(-1);

		// No digits and no required integer zeros gives an empty string.
		if (digits.getLength() == 0 && intZeros == 0)
			return result;

		int decimalPos = 0;
		if ((decimalPos = digits.find('.')) == -1)
			decimalPos = digits.getLength();
		else
			valFractLen = digits.getLength() - decimalPos - 1;

		// An automatic '-' is added only when the format has no sign characters of its own.
		if (!hasNegative && m_value < 0)
			result = "-";

		isFractional = false;
		int curPos = 0;
		for (int i = 0; i < format.length(); i++) {
			// Integer digits beyond the format's placeholders are written before the first digit
			// or decimal placeholder. For 12345 with "#,##0", decimalPos 5 against intDigits 4
			// emits "1" first.
			if (decimalPos > intDigits
					&& (format.charAt(i) == '0' || format.charAt(i) == '#' || format
							.charAt(i) == '.')) {
				while (decimalPos > intDigits) {
					result = result + digits.charAt(curPos++);
					decimalPos--;
				}
			}
			switch (format.charAt(i)) {
			case '-':
			case ')':
			case '(':
				if (m_value < 0)
					result = result + format.charAt(i);
				break;
			case '+':
				result = result + (m_value >= 0 ? "+" : "-");
				break;
			case '.':
				isFractional = true;
				// The locale decimal is written only when the value text actually has a fraction.
				// Fraction digits beyond the placeholders are written here at once.
				if (digits.charAt(curPos) == '.') {
					curPos++;
					result = result + locale.getDispNumberDecimal();
					if (valFractLen > fractDigits)
						while (valFractLen > fractDigits) {
							result = result + digits.charAt(curPos++);
							valFractLen--;
						}
				}
				break;
			case '$':
				result = result + m_dispCurrSymbol;
				break;
			case '0':
				if (isFractional)
					result = result + digits.charAt(curPos++);
				else if (decimalPos < intZeros) {
					result += "0";
					decimalPos++;
					break;
				} else
					result = result + digits.charAt(curPos++);
				hasDigit = true;
				break;
			case '#':
				if (isFractional) {
					if (valFractLen > fractZeros) {
						result = result + digits.charAt(curPos++);
						valFractLen--;
						hasDigit = true;
					}
				} else if (decimalPos == intDigits) {
					result = result + digits.charAt(curPos++);
					hasDigit = true;
				} else
					--intDigits;
				break;
			case ',':
				// Group separators are written only after a digit, so leading commas vanish.
				if (hasDigit)
					result = result + locale.getDispNumberSeparator();
				break;
			default:
				result += format.charAt(i);
				break;
			}
		}

		return result;
	}

	@Override
	public String getAsString() {
		String str = "";
		if (!isNull()) {
			final CSSString string = new CSSString(getLocale());
			string.m_scale = m_scale;
			string.m_minScale = 0;
			string.setValue(m_value);
			str = string.getAsString();
		}
		return str;
	}

	@Override
	public int getDataType() {
		return 6;
	}

	@Override
	public String getFormat() {
		if (!CSSUtilities.isEmpty(m_format))
			return m_format;
		return getLocale().getProfile((short) 0);
	}

	@Override
	public void init() {
		super.init();
		m_value = 0;
		m_scale = 15; // Maximum accuracy supported by DOUBLE functionality
		m_dispScale = getLocale().getDispNumberScale();
		m_dispCurrSymbol = "";
	}

	@Override
	public CSSDatum operate(final short op, final CSSDatum datum,
			final boolean dataSupplied, final boolean order)
			throws CSSException {
		final CSSNumber number = new CSSNumber(m_locale);
		CSSNumber result = number;
		switch (op) {
		// Codes 12 to 15 add, subtract, multiply and divide. A null on either side gives a null
		// result.
		case 12:
		case 13:
		case 14:
		case 15:
			try {
				number.copy(datum);
			} catch (final CSSException e) {
				throw new CSSException(
						7668192,
						new String[] { CSSDatum.operErrName[op],
								getClass().getName(),
								datum.getClass().getName() });
			}

			if (isNull() || number.isNull())
				number.setAsString(null);
			else
				switch (op) {
				case 12:
					number.copy(plus(number.m_value));
					break;
				case 13:
					number.copy(minus(number.m_value));
					break;
				case 14:
					number.copy(mul(number.m_value));
					break;
				case 15:
					// Dividing by zero throws only when order is false.
					if (number.m_value != 0)
						number.copy(div(number.m_value));
					else if (!order)
						throw new CSSException(7668090);
					break;
				}
			break;
		default:
			return super.operate(op, datum, dataSupplied, order);
		}
		return result;
	}

	/**
	 * Parses a number written with the locale's decimal and group separators;
	 * any '-', '(' or ')' in the value makes it negative.
	 */
	@Override
	public void setAsFormattedString(final String value, final String format)
			throws CSSException {
		m_bNull = CSSUtilities.isEmpty(value);

		if (m_bNull) {
			m_value = 0;
			return;
		}
		int index = 0, curPos = 0;
		boolean hasDigit = false;
		final char[] digits = new char[128];

		final CSSLocale locale = getLocale();
		final CSSString decimal = new CSSString(locale.getDispNumberDecimal(),
				getLocale());
		final CSSString separator = new CSSString(
				locale.getDispNumberSeparator(), getLocale());

		// Rejected here because the digit buffer holds 128 characters.
		if (value.length() >= 128) {
			m_value = 0;
			m_bNull = true;
			setError(true);
			throw new CSSException(7668133);
		}

		// Check the leading minus sign or number
		if (value.indexOf('-') != -1 || value.indexOf('(') != -1
				|| value.indexOf(')') != -1)
			digits[index++] = '-';

		// Skips leading symbols up to the first digit or locale decimal. For example, "$1,234.50"
		// becomes "1234.50" with a '.' decimal and a ',' separator.
		while (curPos < value.length() && !isdigit(value.charAt(curPos))
				&& decimal.compareNoCase(value.substring(curPos),
						decimal.getLength()) != 0)
			// jump $
			++curPos;

		// Check for decimal and separator
		while (curPos < value.length()) {
			if (isdigit(value.charAt(curPos))) {
				hasDigit = true;
				while (curPos < value.length() && isdigit(value.charAt(curPos)))
					digits[index++] = value.charAt(curPos++);
			} else if (decimal.compareNoCase(value.substring(curPos),
					decimal.getLength()) == 0) {
				digits[index++] = '.';
				curPos += decimal.getLength();
			} else if (separator.compareNoCase(value.substring(curPos),
					separator.getLength()) == 0)
				curPos += separator.getLength();
			else if (value.charAt(curPos) == ' ')
				curPos++;
			else
				break;
		}

		// Text with no digits at all is an error and leaves the number null and zero.
		if (!hasDigit) {
			m_value = 0;
			m_bNull = true;
			setError(true);
			throw new CSSException(7668133);
		}

		// Make sure currency is at the end of number
		while (curPos < value.length() && !isdigit(value.charAt(curPos)))
			// jump $
			curPos++;

		// Only a digit can stop the trailing skip, so "12a3" fails here.
		if (curPos < value.length()) {
			m_value = 0;
			m_bNull = true;
			setError(true);
			throw new CSSException(7668133);
		}
		setAsString(new String(digits, 0, index));
	}

	@Override
	public void setAsString(final String string) throws CSSException {
		// Null or empty text makes the number null rather than raising an error.
		m_bNull = CSSUtilities.isEmpty(string);

		if (m_bNull)
			m_value = 0;
		else {
			double rvalue = 0;
			try {
				// Text that Double cannot parse is an error and leaves the value null and zero.
				rvalue = Double.valueOf(string);
			} catch (final NumberFormatException e) {
				m_value = 0;
				m_bNull = true;
				setError(true);
				throw new CSSException(7668133);
			}
			setValue(rvalue);
		}
	}

	public double getValue() {
		return m_value;
	}

	public void setValue(final CSSNumber value) {
		m_bNull = false;
		m_value = value.getValue();
	}

	public void setValue(final double value) {
		m_bNull = false;
		m_value = value;
	}

	/**
	 * Each in-place mutator clears the null flag, so incrementing a null number gives 1.
	 */
	public void negate() {
		m_bNull = false;
		m_value = -m_value;
	}

	public void increment() {
		m_bNull = false;
		m_value = m_value + 1;
	}

	public void decrement() {
		m_bNull = false;
		m_value = m_value - 1;
	}

	/**
	 * Returns a new number in the same locale and leaves this one unchanged.
	 */
	public CSSNumber plus(final double d) {
		return new CSSNumber(m_value + d, getLocale());
	}

	public CSSNumber minus(final double d) {
		return new CSSNumber(m_value - d, getLocale());
	}

	public CSSNumber mul(final double d) {
		return new CSSNumber(m_value * d, getLocale());
	}

	public CSSNumber div(final double d) {
		return new CSSNumber(m_value / d, getLocale());
	}

	/**
	 * Unlike plus and the other returning methods, add and its siblings change this object in
	 * place.
	 */
	public void add(final double value) {
		m_bNull = false;
		m_value = m_value + value;
	}

	public void subtract(final double value) {
		m_bNull = false;
		m_value = m_value - value;
	}

	public void multiply(final double value) {
		m_bNull = false;
		m_value = m_value * value;
	}

	public void divide(final double value) {
		m_bNull = false;
		m_value = m_value / value;
	}

	public int getScale() {
		return m_scale;
	}

	/**
	 * Affects getAsString, which passes this scale to the string conversion.
	 */
	public void setScale(final int scale) {
		m_scale = scale;
	}

	private static final boolean isdigit(final char c) {
		return Character.isDigit(c);
	}
	
	@Override
	public String toString() {
		return "CSSNumber [m_value=" + m_value +",currSymbol=" +m_dispCurrSymbol +"]";
	}
}
