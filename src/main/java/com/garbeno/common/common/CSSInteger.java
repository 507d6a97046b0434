/*
 * Numeric datum for whole numbers that keeps its value in the inherited double m_value but returns
 * it truncated toward zero through getValue. The arithmetic helpers cast both operands to long
 * before computing, so fractions are dropped at each step. operate handles the four arithmetic
 * codes by first converting the second operand into a new CSSInteger and propagating nulls. It
 * hands every other operation to the base implementation.
 */
package com.garbeno.common.common;

import com.garbeno.om.om.CSSLocale;

/**
 * This is a numeric CSSDatum class used to capture an integer (whole number) base type.
 *
 *
 *
 */

public class CSSInteger extends CSSNumber {

	public CSSInteger(CSSLocale pLocale) {
		super(pLocale);
	}

	public CSSInteger(CSSInteger i) {
		super(i.getLocale());
		// fall back to a freshly initialised value if the copy fails
		try {
			copy(i);
		} catch (CSSException e) {
			init();
		}
	}

	public CSSInteger(long lValue, CSSLocale pLocale) {
		super(pLocale);

		setValue((double) lValue);
	}
	
	public void assign(CSSDatum d) throws CSSException {
		try {
			finalCSSDatumAssign(d);
		} catch (CSSException e) {
			// On a failed base assignment, the datum is left null with value 0 and the error flag
			// set, and then the original exception is rethrown.
			m_bNull = true;
			m_value = 0;
			setError(true);
			throw e;
		}

		// The value is converted by source type: a CSSBool gives 1 or 0, any CSSNumber gives its
		// getValue result, and a CSSString is parsed by setAsString, which may throw.
		if (m_bNull)
			m_value = 0;
		else if (d instanceof CSSBool)
			setValue(((CSSBool) d).getValue() ? 1 : 0);
		else if (d instanceof CSSNumber)
			setValue(((CSSNumber) d).getValue());
		else if (d instanceof CSSString)
			setAsString(((CSSString) d).getValue());
		setError(false);
	}

	public int getDataType() { return 9; }

	public String getFormat() {
		if (!CSSUtilities.isEmpty(m_format))
			return m_format;

		return getLocale().getProfile(1);
	}

	public void init(boolean bFreeLOBs) {
		super.init();

		m_scale = 0;
	}

	public CSSDatum operate(short nOperation, CSSDatum op2, boolean bNullsAreOK, boolean bNoDivByZeroException) throws CSSException {
		CSSInteger oRet = new CSSInteger(getLocale());

		// at this level we only need to worry about arithmetic operations
		// (12 = add, 13 = subtract, 14 = multiply, 15 = divide)
		switch (nOperation) {
            case 12:
            case 13:
            case 14:
            case 15:
                try {
                    // Converting op2 into a CSSInteger first means every operation works on two
                    // integers. A failed conversion is rethrown with the operation name and both
                    // class names as message arguments.
                    oRet.copy(op2);
                } catch (CSSException e) {
                    throw new CSSException(7668192,
                        new String[] {CSSDatum.operErrName[nOperation],
                        this.getClass().getName(), op2.getClass().getName()});
                }

                // If either side is null, the result is null and nothing is computed.
                if (isNull() || oRet.isNull())
                    oRet.setAsString(null);
                else {
                    switch(nOperation) {
                        case 12:
                            oRet.copy(plus(oRet.m_value));
                            break;
                        case 13:
                            oRet.copy(minus(oRet.m_value));
                            break;
                        case 14:
                            oRet.copy(mul(oRet.m_value));
                            break;
                        case 15:
                            // The divisor is truncated before this test, so one holding 0.5 counts
                            // as zero and takes the path that does no division.
                            if ((long) oRet.m_value != 0)
                                oRet.copy(div(oRet.m_value));
                            else {
                                // When the exception is suppressed, the result keeps the divisor's
                                // value, which truncates to 0.
                                if (!bNoDivByZeroException)
                                    throw new CSSException(7668090);
                            }
                            break;
                    }
                }
                break;
            default:
                // everything else is handled by the base implementation
                return finalCSSDatumOperate(nOperation, op2, bNullsAreOK, bNoDivByZeroException);
		}

		return oRet;
	}

	public void setAsString(String sValue) throws CSSException {

		// Null or empty text makes the datum null with value 0, and the error flag is not set.
		m_bNull = CSSUtilities.isEmpty(sValue);

		if (m_bNull) {
			m_value = 0;
			return;
		}

		double dTempValue;
		try {
			// Double.valueOf also accepts surrounding whitespace and exponent forms, so "1e3"
			// becomes 1000.
			dTempValue = Double.valueOf(sValue).doubleValue();
		} catch (NumberFormatException e) {
			m_value = 0;
			m_bNull = true;
			setError(true);
			throw new CSSException(7668133);
		}
	
		// Accepted range is -2147483648 to 2147483647 inclusive; "3000000000" throws. Fractions
		// pass: "2.7" is stored as 2.7.
		if (dTempValue > 2147483647L || dTempValue < -2147483648L)
			throw new CSSException(7668188, 
                new String[] {sValue, Long.toString(-2147483648L),
                        Long.toString(2147483647L)});

		setValue(dTempValue);
	}

	public double getValue() {
		// A stored 2.7 reads back as 2, and -2.7 reads back as -2, because the cast truncates
		// toward zero.
		return (long) m_value;
	}

	public void setValue(double dValue) {
		m_bNull = false;

		m_value = dValue;
	}

	public void setScale(int i) {}
	
	public boolean equals(long n) {
		return (m_value == n);
	}

	public boolean notEquals(long n) {
		return (m_value != n);
	}

	/**
	 * Both operands are truncated first, so 7.9 plus 2.9 gives 9, not 10.
	 */
	public CSSNumber plus(double d) {
		return new CSSInteger((long) m_value + (long) d, getLocale());
	}

	public CSSNumber minus(double d) {
		return new CSSInteger((long) m_value - (long) d, getLocale());
	}

	public CSSNumber mul(double d) {
		return new CSSInteger((long) m_value * (long) d, getLocale());
	}

	public CSSNumber div(double d) {
		// Long division truncates toward zero: 7 / 2 gives 3 and -7 / 2 gives -3. A divisor below
		// 1 in magnitude truncates to 0 and makes the division throw ArithmeticException.
		return new CSSInteger((long) m_value / (long) d, getLocale());
	}

	public void add(double d) {
		m_bNull = false;

		// Like the other in-place forms, this clears the null flag and drops the fraction of d,
		// but keeps the fraction of the current value.
		m_value += (long) d;
	}

	public void subtract(double d) {
		m_bNull = false;

		m_value -= (long) d;
	}

	public void multiply(double d) {
		m_bNull = false;

		m_value *= (long) d;
	}

	public void divide(double d) {
		m_bNull = false;

		m_value /= (long) d;
	}
}
