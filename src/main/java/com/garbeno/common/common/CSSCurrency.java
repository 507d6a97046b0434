package com.garbeno.common.common;

import com.garbeno.om.om.CSSCurrData;
import com.garbeno.om.om.CSSLocale;

/**
 * A currency amount (data type 7): a CSSNumber shown in the locale's currency format
 * (profile 6), where '$' stands for the currency symbol and the fraction digits follow the
 * standard scale of the locale's currency (profile 13).
 */
public class CSSCurrency extends CSSNumber {

	public CSSCurrency(final CSSLocale locale) {
		super(locale);
	}

	@Override
	public int getDataType() {
		return 7;
	}

	@Override
	public String getFormat() {
		if (!CSSUtilities.isEmpty(m_format))
			return m_format;
		// With no explicit format, profile 6 of the locale supplies it.
		return getLocale().getProfile(6);
	}

	@Override
	public void init() {
		super.init();
		// Without currency data for the locale's currency, the symbol stays empty and the
		// number scale of the locale is used.
		final CSSCurrData currData = getLocale().getCurrency(getLocale().getProfile(13));
		if (currData != null && currData.m_symbol != null) {
			m_dispCurrSymbol = currData.m_symbol;
			m_dispScale = currData.m_stdScale;
		}
	}
}
