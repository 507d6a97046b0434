package com.garbeno.om.om;

import com.garbeno.common.common.CSSDate;
import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.common.common.CSSNumber;
import com.garbeno.common.common.CSSPropertySet;
import com.garbeno.common.common.CSSString;
import com.garbeno.common.common.CSSStringRef;
import com.garbeno.common.common.CSSUtilities;
import com.garbeno.common.util.CSSSystem;
import com.garbeno.om.sisnapi.ArgList;
import com.garbeno.om.sisnapi.ArgSpec;

import java.text.CharacterIterator;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/*
* CSSLocale.java
* 
* Locale-specific formats, names and currency data for the model.
*/


public final class CSSLocale {

	// Members
	protected Hashtable				m_currData;         
	protected	String					m_currency;         
	protected String					m_dispDateSeparator;
	protected CSSString					m_dispNumberDecimal;
	protected CSSString					m_dispNumberSeparator;
	protected CSSString					m_dispTimeAM;       
	protected CSSString					m_dispTimePM;       
	protected String					m_dispTimeSeparator;
	protected Hashtable			m_phoneFormat;      
	protected	int						m_phoneCountry;
	protected	int						m_phoneCountryMaxLen;
	protected Vector					m_profile;
	protected	int						m_scale;            
	protected Vector					m_shortDay;         
	protected Vector					m_shortMonth;       
	protected Vector					m_longDay;          
	protected Vector					m_longMonth;

	private String 					m_currencyCode;
	private CSSModel				m_model;

	/*
	* CSSLocale - Constructor
	* 
	* 	param: 	model					points to the enclosing CSSModel
	*
	*/
	public CSSLocale(CSSModel model)
	{
		m_model = model;
		m_currData = new Hashtable();
		m_currency = "";
		m_dispDateSeparator = "";
		m_dispNumberDecimal = new CSSString(this);
		m_dispNumberSeparator = new CSSString(this);
		m_dispTimeAM = new CSSString(this);
		m_dispTimePM = new CSSString(this);
		m_dispTimeSeparator = "";
		m_phoneCountry = 0;
		m_phoneCountryMaxLen = 0;
		m_phoneFormat = new Hashtable();
		m_profile = new Vector();
		m_scale = 0;
		m_shortDay = new Vector();
		m_shortMonth = new Vector();
		m_longDay = new Vector();
		m_longMonth = new Vector();
		m_currencyCode = "";

		// The profile vector must hold an element for every index from 0 to 18 before loadProfile
		// stores into it, since setElementAt does not grow the vector.
		m_profile.setSize(19);

		// These entries are loaded eagerly because they also fill the display fields read by the
		// getDisp methods; the remaining indexes are loaded on first use through getProfile.
		loadProfile(12);	// decimal separator
		loadProfile(10);	// scale
		loadProfile(11);	// thousand separator
		loadProfile(14);	// date separator
		loadProfile(15);	// time separator
		loadProfile(16);	// AM marker
		loadProfile(17);	// PM marker
		loadProfile(18);	// country
	}

	/*
	* getCurrency
	* 
	* 	return:	the CSSCurrData stored under the given key
	*
	*/
	public CSSCurrData getCurrency(String symbol)
	{
		// Once any currency data is loaded, a missing symbol returns null rather than asking the
		// service again; reset() clears the table to force a reload.
		if (!m_currData.isEmpty())
			return (CSSCurrData)m_currData.get(symbol);

		// locate currency data via service
		ArgList inArgs = new ArgList();
		ArgList outArgs;
		CSSPropertySet otherPropSet;
		Enumeration keys;
		CSSPropertySet currPropSet;
		String key, propName, symb, stmp;
		CSSCurrData currData;
		CSSNumber scratch = new CSSNumber(this);

		try {

			outArgs = sendReceive(6, inArgs);

			otherPropSet = m_model.argListToPropertySet("", outArgs);

			m_currency = otherPropSet.getProperty("currency");
			// A null currency skips the whole table, leaving it empty so the "No Match" default is
			// stored below.
			if (m_currency != null)
			for (keys = otherPropSet.enumSubsetKeys(); keys.hasMoreElements(); ) {

				key = (String)keys.nextElement();
				currPropSet = otherPropSet.getSubset(key);

				currData = new CSSCurrData();

				propName = "symbol";
				symb = currPropSet.getProperty(propName);
				currData.m_symbol = symb;
				// A subset missing any required property ends the loading loop; subsets read
				// before it are kept, later ones are not.
				if (symb == null)
					break;

				propName = "stdScale";
				stmp = currPropSet.getProperty(propName);
				if (stmp == null)
					break;
				currData.m_stdScale = Integer.parseInt(stmp);

				propName = "extScale";
				stmp = currPropSet.getProperty(propName);
				if (stmp == null)
					break;
				currData.m_extScale = Integer.parseInt(stmp);

				propName = "minAcctUnit";
				stmp = currPropSet.getProperty(propName);
				if (stmp == null)
					break;
				scratch.setAsString(stmp);
				currData.m_minAcctUnit = scratch.getValue();

				propName = "bEuro";
				stmp = currPropSet.getProperty(propName);
				if (stmp == null)
					break;
				// Any nonzero value marks the currency as a euro currency.
				currData.m_bEuro = (Integer.parseInt(stmp) != 0);

				m_currData.put(key, currData);
			}
		}
		catch (CSSException ex) { }

		// create a default one
		if (m_currData.isEmpty())
			m_currData.put("No Match", new CSSCurrData());

		return (CSSCurrData)m_currData.get(symbol);
	}

	/*
	* getDispDateSeparator
	* 
	* 	return:	the date separator for the current locale
	*
	*/
	public String getDispDateSeparator()
	{
		return m_dispDateSeparator;
	}

	/*
	* getDispNumberDecimal
	* 
	* 	return:	Decimal symbol for the current locale
	*
	*/
	public String getDispNumberDecimal()
	{
		return m_dispNumberDecimal.getValue();
	}

	/*
	* getDispNumberScale
	* 
	* 	return:	number of decimal places displayed for numbers
	*
	*/
	public int getDispNumberScale()
	{
		return m_scale;
	}

	/*
	* getDispNumberSeparator
	* 
	* 	return: Number separator for the current locale
	*
	*/
	public String getDispNumberSeparator()
	{
		return m_dispNumberSeparator.getValue();
	}

	/*
	* getDispTimeAM
	* 
	* 	return: AM marker for the current locale
	*
	*/
	public String getDispTimeAM()
	{
		return m_dispTimeAM.getValue();
	}

	/*
	* getDispTimePM
	* 
	* 	return: PM marker for the current locale
	*
	*/
	public String getDispTimePM()
	{
		return m_dispTimePM.getValue();
	}

	/*
	* getDispTimeSeparator
	* 
	* 	return: Time separator for the current locale
	*
	*/
	public String getDispTimeSeparator()
	{
		return m_dispTimeSeparator;
	}

	/*
	* getExchangeRate
	* 
	* 	return: Exchange rate between curr1 and curr2 as of the given date
	* 	params: curr1	first currency code (e.g. USD)
	*						curr2	second currency code (e.g. EUR)
	*						date	date of the rate (today if null)
	*
	*/
	public double getExchangeRate(String curr1, String curr2, CSSDate date)
	{
		double result = 1.0;

		// cases where code cannot tell what the rate is
		if ((CSSUtilities.isEmpty(curr1)) || (CSSUtilities.isEmpty(curr2)) || curr1.equalsIgnoreCase(curr2))
			return result;		

		CSSDate useDate = new CSSDate(date);
		CSSCurrData currData;
		CSSNumber scratch = null;
		String dateStr;
		ArgList inArgs, outArgs;
		
		// A null date is treated as today, so it both keys the cache and is sent to the server as
		// the current date.
		if (useDate.isNull()) {
			useDate.setToToday();
		}

		// see if this is in the cache
		/* The cache operates as follows: the hash table m_currData is used to hold
		CSSCurrData objects.  Each of these objects has a Hash table called m_exchData.
		m_exchData is keyed by the target currency code (curr2).  For any given combination
		of curr1/curr2, there is then a vector of exchange rates that is sorted by date (most
		recent date first).  If a matching value exists, the cached result is used.  If not, the
		routine requests the rate from the server, then creates a new CSSExchRate and inserts
		it into the vector at the appropriate place. */
		if ((currData = getCurrency(curr1)) == null) {
			// Without currency data for curr1 there is nowhere to cache a rate, so the neutral
			// rate 1.0 is returned.
			return result;
		}
		
		Vector exchVector;
		if ((exchVector = (Vector)currData.m_exchData.get(curr2)) == null) {
			exchVector = new Vector();
			currData.m_exchData.put(curr2, exchVector);
		}			

		int index = 0;
		CSSExchRate exchRate;
		for (index=0; index < exchVector.size(); index++) {
			exchRate = (CSSExchRate)exchVector.elementAt(index);
			// The vector is ordered most recent first, so once the requested date is later than an
			// entry's end date no later entry can cover it, and index marks where a new entry
			// belongs.
			if (useDate.getValue() > exchRate.m_date2) {
				break;
			}
			else if (useDate.getValue() >= exchRate.m_date1) {
				// match: return saved value
				result = exchRate.m_rate;
				return result;
			}
		}

		// get value from server
		double retrievedRate = 1.0;
		CSSDate retrievedDate1 = new CSSDate(this);

		if (scratch == null)
			scratch = new CSSNumber(this);
				
		inArgs = new ArgList();
		inArgs.addArg("from", new ArgSpec(curr1));
		inArgs.addArg("to", new ArgSpec(curr2));
		dateStr = useDate.getAsString();
		inArgs.addArg("date", new ArgSpec(dateStr));
					
		try {
			outArgs = sendReceive(8, inArgs);
		}
		catch (CSSException ex) {
			return result;
		}
	
		ArgSpec argSpec;
		
		argSpec = outArgs.getArg("rate");
		if (argSpec == null)
			return result;
		try {
			scratch.setAsString(argSpec.getString());
		}
		catch (CSSException ex) {
			return result;
		}

		retrievedRate = scratch.getValue();

		// the start date of the rate must be present and parse
		argSpec = outArgs.getArg("date1");
		if (argSpec == null)
			return retrievedRate;
			
		try {
			retrievedDate1.setAsString(argSpec.getString());
		}
		catch (CSSException ex) {
			return retrievedRate;
		}

		// save result in cache (at correct location)
		// note that the index was set by the above loop
		exchRate = new CSSExchRate();
		exchRate.m_date1 = retrievedDate1.getValue();
		exchRate.m_date2 = useDate.getValue();
		exchRate.m_rate = retrievedRate;
		exchVector.insertElementAt(exchRate, index);
		return retrievedRate;
	}

	/*
	* getFuncCurrCode
	* 
	* 	return: The ISO functional currency code for the server
	*
	*/
	public String getFuncCurrCode()
	{
		if (!CSSUtilities.isEmpty(m_currencyCode))
			return m_currencyCode;

		ArgList inArgs, outArgs;
		inArgs = new ArgList();
		try{
			outArgs = sendReceive(7, inArgs);
			// An empty result is not cached, so the next call asks the server again.
			m_currencyCode = outArgs.getArg("currencyCode").getString();
		}
		catch (CSSException ex) {
			return "";
		}

		return m_currencyCode;
	}

	/*
	* getPhoneFormat
	* 
	* 	return:	the phone number without its country code
	* 	params: phone					the raw phone number
	*						cntryCode			the country code found in the phone number
	*						cntryFmt			the country format found in the phone number
	*
	*/
	public String getPhoneFormat(String phone, CSSStringRef cntryCode, CSSStringRef cntryFmt) {

		// load table
		if (m_phoneFormat.isEmpty())
		{
			ArgList inArgs, outArgs;
			Enumeration keys;
			CSSPropertySet propSet;
			String cntry;
			String fmt;

			inArgs = new ArgList();

			try {

				outArgs = sendReceive(9, inArgs);
				propSet = CSSModel.argListToPropertySet("", outArgs);

				for (keys = propSet.enumPropertyKeys(); keys.hasMoreElements(); ) {
					cntry = ((String)keys.nextElement());
					fmt = propSet.getProperty(cntry);

					m_phoneFormat.put(cntry, fmt);

					if (m_phoneCountryMaxLen < cntry.length()) {
						m_phoneCountryMaxLen = cntry.length();
					}
				}
			}
			catch (CSSException ex) { }

			// if nothing found, then we at least have an empty table
			if (m_phoneFormat.isEmpty())
				m_phoneFormat.put("No Match", "");
		}

		if (!CSSUtilities.isEmpty(phone)) {

			// no country code specified -- parse using local code
			if (phone.charAt(0) != '+') {
				// Without a leading '+', the locale's default country code, such as "+1", is used
				// and the number is returned unchanged.
				cntryCode.setValue(getProfile(18));
				String tmpFmt = (String)m_phoneFormat.get(cntryCode.toString());
				if (tmpFmt != null) {
					cntryFmt.setValue(tmpFmt);
					return phone;
				}
			}
			else {
				int len;
				// Prefixes are tried from the shortest, length 2 such as "+1", up to the longest
				// known key, so the shortest matching country code wins. Example: "+4420..."
				// matches "+44" before "+442".
				for (len = 2; (len <= m_phoneCountryMaxLen) && (len <= phone.length()); len++) {

					cntryCode.setValue(phone.substring(0, len));

					String tmpFmt = (String)m_phoneFormat.get(cntryCode.toString());
					if (tmpFmt != null) {
						cntryFmt.setValue(tmpFmt);
						return phone.substring(cntryCode.toString().length());
					}
				}
			}
		}

		// Reached for an empty phone or an unmatched prefix; both references are cleared and the
		// input is returned as it is.
		cntryCode.setValue("");
		cntryFmt.setValue("");
		return phone;
	}

	/*
	* getPhoneCountry
	* 
	* 	return: The default country indicator for the current locale
	*
	*/
	public int getPhoneCountry() {
		return m_phoneCountry;
	}

	/*
	* getDayOfWeek
	* 
	* 	return: day of week name corresponding to the given index
	* 	params:	dayIndex		0-based index of day
	*						bShort			specify short or long form of name
	*
	*/
	public final String getDayOfWeek(int dayIndex)
	{
		return getDayOfWeek(dayIndex, false);
	}

	public String getDayOfWeek(int dayIndex, boolean bShort)
	{
		if (m_shortDay.size() == 0)
		{
			int dx;

			// The names are loaded once on first use; dayIndex is 0-based and must be from 0 to 6.
			m_shortDay.setSize(7);
			m_longDay.setSize(7);

			for (dx = 0; dx < 7; dx++) {
				m_shortDay.setElementAt(getLocalString(shortDay[dx]), dx);
				m_longDay.setElementAt(getLocalString(longDay[dx]), dx);
			}
		}	

		if (bShort) {
			return (String)m_shortDay.elementAt(dayIndex);
		}
		else {
			return (String)m_longDay.elementAt(dayIndex);
		}
	}

	/*
	* getMonth
	* 
	* 	return: month name corresponding to the given index
	* 	params:	monthIndex		1-based index of the month
	*						bShort				specify short or long form of name
	*
	*/
	public final String getMonth(int monthIndex)
	{
		return getMonth(monthIndex, false);
	}

	public String getMonth(int monthIndex, boolean bShort)
	{
		if (m_shortMonth.size() == 0)
		{
			int dx;

			m_shortMonth.setSize(12);
			m_longMonth.setSize(12);

			for (dx = 0; dx < 12; dx++) {
				m_shortMonth.setElementAt(getLocalString(shortMonth[dx]), dx);
				m_longMonth.setElementAt(getLocalString(longMonth[dx]), dx);
			}
		}

		if (bShort) {
			// monthIndex is 1-based, so 1 to 12 map to elements 0 to 11.
			return (String)m_shortMonth.elementAt(monthIndex-1);
		}
		else {
			return (String)m_longMonth.elementAt(monthIndex-1);
		}
	}

	/*
	* getProfile
	* 
	* 	return: the cached value of the given profile entry, loaded if empty
	*
	*/
	public String getProfile(int profileIndex)
	{
		// An empty cached entry is reloaded on every call, so entries whose computed value is
		// empty, such as scale and unknown indexes, are recomputed each time.
		return CSSUtilities.isEmpty((String)m_profile.elementAt(profileIndex)) ? loadProfile(profileIndex) :
		                                                                            (String)m_profile.elementAt(profileIndex);
	}

	/*
	* reset
	* 
	* 	desc:	empty the current cache
	*
	*/
	public void reset()
	{
		empty();
	}

	// Utilities
	/*
	* empty
	* 
	* 	desc:	reset the CSSLocale cache
	*
	*/
	private void empty()
	{
		// empty cached data
		m_currData.clear();
		m_phoneFormat.clear();
		m_phoneCountryMaxLen = 0;
		m_currencyCode = "";
	}

	/*
	* loadProfile
	* 
	* 	desc:	loads the locale-specific format for the specified field
	*
	*/
	private String loadProfile(int profileIndex)
	{
		int i;
		String tmpTime;
		int tmpInt;
		String result = "";

		// init this here
		String posPrefix = "";
		String posSuffix = "";

		CSSString dummy = new CSSString(this);

		switch (profileIndex) {
		case 0:		// number format
			result  = "###,###,###,###,##";
			// The digit before the decimal point is '0' when leading zeros are shown. Example:
			// m_scale 2 gives "###,###,###,###,##0.##".
			result += getProfileInt("Intl", "iLzero", 1) != 0 ? "0" : "#";
			result += ".";

			// The number of fraction digits follows m_scale, which is set only when profile 10
			// loads; the constructor loads it before any later request for this entry.
			for (i = 0; i < m_scale; i++) {
				result += '#';
			}

			break;
		case 1:		// integer format
			result  = "###,###,###,###,##0";
			break;

		case 2:		// date and time format
			result = getProfile(3) + " " + getProfile(4);
			break;

		case 3:		// date format
			result  = "";
			StringBuffer tmpFmt = new StringBuffer(getProfileString("Intl", "sShortDate", "MM/DD/YY"));

			// convert into Java standard
			for (i = 0; i < tmpFmt.length(); i++) {
				switch (tmpFmt.charAt(i)) {
					case ('m'):
						tmpFmt.setCharAt(i, 'M');
						break;
					case ('d'):
						tmpFmt.setCharAt(i, 'D');
						break;
					case ('y'):
						tmpFmt.setCharAt(i, 'Y');
						break;
				}
			}

			result = tmpFmt.toString();

			break;

		case 4:		// time format
		case 5:		// short time format
			result  = "";
			// A 24-hour locale uses 'H' and leaves out the AM/PM marker; a leading-zero setting
			// doubles the hour letter. Example: iTime 0 and iTLZero 1 give "hh:mm:ss p".
			tmpTime = (((tmpInt = getProfileInt("Intl", "iTime", 0)) != 0) ? "H" : "h");

			if (getProfileInt("Intl", "iTLZero", 0) != 0) {
				tmpTime += tmpTime;
			}

			result += tmpTime + ":mm";

			if (profileIndex == 4) {
				result += ":ss";
			}

			if (tmpInt == 0) {
				result += " p";
			}
			break;

		case 6:		// currency format
			result = "###,###,###,###,##0.";

			switch (getProfileInt("Intl", "iCurrency", 0)) {
			case (0): posPrefix = "$";
							  break;
			case (1): posPrefix = "";
							  posSuffix = " $";
							  break;
			case (2): posPrefix = "$ ";
							  posSuffix = "";
							  break;
			case (3): posPrefix = "";
							  posSuffix = "$";
							  break;
			}

			// The negative style wraps or extends the prefix and suffix already chosen by the
			// currency style. Example: iCurrency 2 and iNegCurr 0 give "($ ###,###,###,###,##0.)".
			switch (getProfileInt("Intl", "iNegCurr", 0)) {
			case (0):
			case (4): posPrefix = "(" + posPrefix;
								posSuffix = posSuffix + ")";
								break;
			case (1):
			case (5):
			case (8):
							case (9): posPrefix = "-" + posPrefix;
							 				  break;
			case (3):
			case (7):
			case (10): posSuffix = posSuffix + "-";
									break;
			case (2): posPrefix = posPrefix + "-";
								break;
			case (6): posSuffix = "-" + posSuffix;
								break;
			case (11):
			case (12):
			case (13):
			case (14):
			case (15):
			}

			result = posPrefix + result + posSuffix;
			break;

		case 7:		// phone format
			CSSStringRef tmpStringRef1, tmpStringRef2;

			tmpStringRef1 = new CSSStringRef();
			tmpStringRef2 = new CSSStringRef();

			// just need to load the format for the default country, which requires
			// calling this method
			getPhoneFormat(getProfile(18), tmpStringRef1, tmpStringRef2);
			tmpStringRef1.toString();
			result = tmpStringRef2.toString();

			break;
		case 8:
			result = getLocalString(7717967);
			break;
		case 9:
			result = getLocalString(7717968);
			break;
		case 10:	// scale
			result = "";
			m_scale = getProfileInt("Intl", "iDigits", 5);

			break;
		case 11:	// thousand separator
			result = getProfileString("Intl", "sThousand", ",");
			m_dispNumberSeparator.setValue(result);
			break;

		case 12:	// decimal separator
			result = getProfileString("Intl", "sDecimal", ".");
			m_dispNumberDecimal.setValue(result);
			break;

		case 13:	// currency
			result = "";
			getCurrency("");
			result = m_currency;
			break;

		case 14:	// date separator
			result = getProfileString("Intl", "sDate", "/");
			m_dispDateSeparator = result;		
			break;

		case 15:	// time separator
			result = getProfileString("Intl", "sTime", ":");
			m_dispTimeSeparator = result;
			break;

		case 16:	// AM marker
			result = getProfileString("Intl", "s1159", "AM");
			m_dispTimeAM.setValue(result);
			break;

		case 17:	// PM marker
			result = getProfileString("Intl", "s2359", "PM");
			m_dispTimePM.setValue(result);
			break;

		case 18:	// country
			m_phoneCountry = getProfileInt("Intl", "iCountry", 1);
			// Country value 2 is stored as 1.
			if (m_phoneCountry == 2) {
				m_phoneCountry = 1;
			}

			dummy = new CSSString(this);
                      dummy.setValue(m_phoneCountry); 
			// The country number becomes a phone prefix such as "+1", the key form used by
			// getPhoneFormat.
			result = "+" + dummy.getValue();
			break;

		default:
			result = "";
			break;
		}

		// Every loaded value, empty or not, is cached under its index.
		m_profile.setElementAt(result, profileIndex);
		return (String)m_profile.elementAt(profileIndex);
	}

	/*
	* createLocaleProfile
	* 
	* 	desc:	returns list of all the locale data as properties to be sent
	*            to the server
	*
	*/

	public final static CSSPropertySet createLocaleProfile()
	{
		CSSPropertySet propertySet = new CSSPropertySet("");
		
		// decimals
		propertySet.addProperty("Intl iDigits", CSSUtilities.itoa(getProfileInt("Intl", "iDigits", 5)));

		// leading 0
		propertySet.addProperty("Intl iLzero", CSSUtilities.itoa((int)getProfileInt("Intl", "iLzero", 1)));

		// short date format
		propertySet.addProperty("Intl sShortDate", getProfileString("Intl", "sShortDate", "MM/DD/YY"));

		// time style
		propertySet.addProperty("Intl iTime", CSSUtilities.itoa((int)getProfileInt("Intl", "iTime", 0)));

		// leading 0
		propertySet.addProperty("Intl iTLZero", CSSUtilities.itoa((int)getProfileInt("Intl", "iTLZero", 0)));

		// currency style
		propertySet.addProperty("Intl iCurrency", CSSUtilities.itoa((int)getProfileInt("Intl", "iCurrency", 0)));

		// negative currency style
		propertySet.addProperty("Intl iNegCurr", CSSUtilities.itoa((int)getProfileInt("Intl", "iNegCurr", 0)));

		// thousand separator
		propertySet.addProperty("Intl sThousand", getProfileString("Intl", "sThousand", ","));

		// decimal separator
		propertySet.addProperty("Intl sDecimal", getProfileString("Intl", "sDecimal", "."));

		// date separator
		propertySet.addProperty("Intl sDate", getProfileString("Intl", "sDate", "/"));

		// time separator
		propertySet.addProperty("Intl sTime", getProfileString("Intl", "sTime", ":"));

		// AM indicator
		propertySet.addProperty("Intl s1159", getProfileString("Intl", "s1159", "AM"));

		// PM indicator
		propertySet.addProperty("Intl s2359", getProfileString("Intl", "s2359", "PM"));

		// country code
		propertySet.addProperty("Intl iCountry", CSSUtilities.itoa((int)getProfileInt("Intl", "iCountry", 1)));

		// Country string
		propertySet.addProperty("Intl sCountry", getProfileString("Intl", "sCountry", ""));

		// Currency string
		propertySet.addProperty("Intl sCurrency", getProfileString("Intl", "sCurrency", ""));

		return propertySet;
	}

	/*
	* getProfileInt
	* 
	* 	desc:	encapsulated access to the locale values
	*
	*/

	private final static int getProfileInt(String szSection, String szValue, int iDefault)
	{
		// Only the "Intl" section is read from the JVM default locale or configuration; any other
		// section or key returns the given default.
		if (szSection.equalsIgnoreCase("Intl")) {

		// Number of decimal places (from CSSSystem getCfgSection(); if not set use the default number format).
		if (szValue.equalsIgnoreCase("iDigits")) {
			// A DecimalNumberScale entry in the "Siebel" configuration section overrides the
			// locale's fraction digits and must hold a valid integer.
			Hashtable currConfig = CSSSystem.getCfgSection("Siebel");

			if (currConfig != null) {
				String szCurrency = (String)currConfig.get("DecimalNumberScale");
				if (szCurrency != null)
					return Integer.parseInt(szCurrency);
			}
			return NumberFormat.getNumberInstance().getMaximumFractionDigits();
		}
		else if (szValue.equalsIgnoreCase("iLzero")) {

			// Leading zero - check number pattern to see...
			DecimalFormat tmpCurrFmt = ((DecimalFormat)NumberFormat.getNumberInstance());
			StringCharacterIterator stringIter =
				new StringCharacterIterator(tmpCurrFmt.toPattern());

			int iResult = 0;

			// Only pattern characters before the first '.' count, so '0' in the fraction part does
			// not mark a leading zero.
			for (char c = stringIter.first(); c != CharacterIterator.DONE; c = stringIter.next()) {
				switch (c) {
				case '0': iResult = 1;
						   break;
				case '.': return iResult;
				default:
			}
			}

			return iResult;
		}
		else if (szValue.equalsIgnoreCase("iTime")) {
			String szFtime = ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.SHORT)).toPattern();

			// 'H' and 'k' are 24-hour pattern letters, so either one marks a 24-hour clock.
			return (szFtime.indexOf('H') !=  -1 || szFtime.indexOf('k') !=  -1) ? 1 : 0;
		}
		else if (szValue.equalsIgnoreCase("iTLZero")) {

			// Returns true if the pattern for SHORT time contains 2 H, h, k or K characters
		 String szFtime = ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.SHORT)).toPattern();

			return (countChar(szFtime, 'h') > 1 ||
					countChar(szFtime, 'H') > 1 ||
					countChar(szFtime, 'k') > 1 ||
					countChar(szFtime, 'K') > 1) ? 1 : 0;

		}
		else if (szValue.equalsIgnoreCase("iCurrency")) {

			int iResults = iDefault;

			DecimalFormat currFmt = (DecimalFormat)NumberFormat.getCurrencyInstance();
			String positivePrefix = currFmt.getPositivePrefix();
			String positiveSuffix = currFmt.getPositiveSuffix();
		   
			boolean hasPosPrefix =	positivePrefix != null && positivePrefix.length() != 0;
			boolean hasPosSuffix =	positiveSuffix != null && positiveSuffix.length() != 0;
		   
			// prefix and suffix have trailing or leading space
			boolean hasPrefixTrailingSpace = (hasPosPrefix && positivePrefix.charAt(positivePrefix.length() - 1) == ' ');
		   
			boolean hasSuffixLeadingSpace = (hasPosSuffix && positiveSuffix.charAt(0) == ' ');
		   
			// A format with both prefix and suffix, or with neither, keeps the caller's default.
			if (hasPosPrefix && ! hasPosSuffix) {
				iResults = hasPrefixTrailingSpace ? 2 : 0;
			}
			else if (! hasPosPrefix && hasPosSuffix) {
				iResults = hasSuffixLeadingSpace ? 1 : 3;   
			}
		
		/* decodes currency display format as follows:
		0 ($1) 		= Prefix
		1 (1 $) 	= Suffix with space
		2 ($ 1) 	= Prefix with space
		3 (1$) 		= Suffix
		otherwise the default
		 */
			return iResults;

		}
		else if (szValue.equalsIgnoreCase("iNegCurr")) {

			int iResults = iDefault;

			DecimalFormat currFmt = (DecimalFormat)NumberFormat.getCurrencyInstance();
			String negativePrefix = currFmt.getNegativePrefix();
			String negativeSuffix = currFmt.getNegativeSuffix();

			// various aspects of prefix and suffix
			boolean hasNegPrefix =	negativePrefix != null && negativePrefix.length() != 0;
			boolean hasNegSuffix =	negativeSuffix != null && negativeSuffix.length() != 0;

			// prefix and suffix are brackets
			boolean isBrackets = hasNegPrefix && hasNegSuffix &&
					negativePrefix.charAt(0) == '(' &&
					negativeSuffix.charAt(negativeSuffix.length() - 1) == ')';
				 
			// there is only one symbol on the prefix
			boolean isSingleBrackets = isBrackets && (negativePrefix.length() == 1);

			// the prefix and suffix components have a space
			boolean hasPrefixSpace = hasNegPrefix && (negativePrefix.indexOf(' ') != -1);
			boolean hasSuffixSpace = hasNegSuffix && (negativeSuffix.indexOf(' ') != -1);
			boolean hasSpace = hasPrefixSpace || hasSuffixSpace;

			// prefix and suffix have leading or trailing dash
			boolean isPrefixLeadingDash = hasNegPrefix && (negativePrefix.charAt(0) == '-');
			boolean isPrefixTrailingDash = hasNegPrefix && (negativePrefix.charAt(negativePrefix.length() - 1) == '-');
			boolean isSuffixLeadingDash = hasNegSuffix && (negativeSuffix.charAt(0) == '-');
			boolean isSuffixTrailingDash = hasNegSuffix && (negativeSuffix.charAt(negativeSuffix.length() - 1) == '-');


			// 0 ($1)     Brackets with more than one prefix symbol, no spaces
			if ((isBrackets && ! isSingleBrackets) && ! hasSpace) {
				iResults = 0;
			}
			// 1 -$1      prefix leading dash, no suffix, no spaces
			else if ((isPrefixLeadingDash && ! hasNegSuffix) && ! hasSpace) {
				iResults = 1;
			}
			// 2 $1-      prefix trailing dash, no suffix, no spaces
			else if (isPrefixTrailingDash && ! hasNegSuffix && ! hasSpace) {
				iResults = 2;
			}
			// 3 $-1      prefix present, suffix leading dash, no spaces
			else if (hasNegPrefix && isSuffixLeadingDash && ! hasSpace) {
				iResults = 3;
			}
			// 4 ($1)     no spaces, prefix is a single bracket
			else if (isBrackets && isSingleBrackets && ! hasSpace) {
				iResults = 4;
			}
			// 5 -$1      no spaces, prefix leading dash, suffix present
			else if (isPrefixLeadingDash && hasNegSuffix && ! hasSpace) {
				iResults = 5;
			}
			// 6 $-1      no spaces, suffix leading dash, prefix not
			else if (! hasNegPrefix && isSuffixLeadingDash && ! hasSpace) {
				iResults = 6;
			}
			// 7 $1-      no spaces, suffix trailing dash, prefix not
			else if (! hasNegPrefix && isSuffixTrailingDash && ! hasSpace) {
				iResults = 7;
			}
			// 8 -$ 1     prefix is leading dash, suffix has spaces
			else if (isPrefixLeadingDash && hasSuffixSpace) {
				iResults = 8;
			}
			// 9 - $1     prefix has space and also leading dash, no suffix
			else if (isPrefixLeadingDash && hasPrefixSpace && ! hasNegSuffix) {
				iResults = 9;
			}
			// 10 $ 1-    no prefix, suffix has spaces and trailing dash
			else if (! hasNegPrefix && hasSuffixSpace && isSuffixTrailingDash) {
				iResults = 10;
			}
			// 11 $ -1    prefix has spaces, suffix leading dash
			else if (hasPrefixSpace && isSuffixLeadingDash) {
				iResults = 11;
			}
			// 12 $ 1-    prefix has spaces, trailing dash, no suffix
			else if (hasPrefixSpace && isPrefixTrailingDash && ! hasNegSuffix) {
				iResults = 12;
			}
			// 13 $ - 1   no prefix, suffix has spaces and leading dash
			else if (! hasNegPrefix && hasSuffixSpace && isSuffixLeadingDash) {
				iResults = 13;
			}
			// 14 ( $1 )  brackets, prefix has space
			else if (isBrackets && hasPrefixSpace) {
				iResults = 14;
			}
			// 15 (1 $ )  brackets, suffix has space
			else if (isBrackets && hasSuffixSpace) {
				iResults = 15;
			}

			return iResults;
		}
		else if (szValue.equalsIgnoreCase("iCountry")) {
			// no locale source for the country; the default is used
		}
	}

	return iDefault;
	}

	/*
	* getProfileString
	* 
	* 	desc:	encapsulated access to the locale strings
	*
	*/

	private final static String getProfileString(String szSection, String szValue, String szDefault)
	{
		if (szSection.equalsIgnoreCase("Intl")) {

			if (szValue.equalsIgnoreCase("sShortDate")) {
				String szFdate = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT)).toPattern();

				Hashtable currConfig = CSSSystem.getCfgSection("Siebel");

				if (currConfig != null) {
					String szYear = (String) currConfig.get("DateYearFormat");

					if (szYear != null) {
						// When DateYearFormat is configured, the year run in the locale pattern is
						// replaced by one 'y' for each 'Y' or 'y' in it; separators are not
						// normalised on this path. Example: "M/d/yy" with "YYYY" gives "M/d/yyyy".
						int iStartIdx = szFdate.indexOf('y');
						if (iStartIdx != -1) {
							// Need to change the year part.
							String szNewFdate = szFdate.substring(0, iStartIdx),
							       szEndOfDate = "";

							int iYearIdx = szFdate.lastIndexOf('y');
							if (iYearIdx != -1)
								szEndOfDate = szFdate.substring(iYearIdx + 1, szFdate.length());

							// Generate the correct year format
							for (int idx=0; idx<szYear.length(); idx++) {
								switch (szYear.charAt(idx)) {
								case 'Y':
								case 'y':
									szNewFdate += 'y';
									break;
								default:
									break;
								}
							}

							return szNewFdate + szEndOfDate;
						}
					}

				}

				// Every separator run becomes "/", so the short date format always uses slashes
				// here; the real separator is reported separately as sDate.
				return replaceSeparator(szFdate, "dDyYmM", "/");
			}
			else if (szValue.equalsIgnoreCase("sThousand")) {
				return String.valueOf(((DecimalFormat) NumberFormat.getNumberInstance()).getDecimalFormatSymbols()
					.getGroupingSeparator());
			}
			else if (szValue.equalsIgnoreCase("sDecimal")) {
				return String.valueOf(((DecimalFormat) NumberFormat.getNumberInstance()).getDecimalFormatSymbols()
					.getDecimalSeparator());
			}
			else if (szValue.equalsIgnoreCase("sDate")) {
				String szFdate = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT)).toPattern();

				// The quote is treated as a key character so quoted literals in the pattern are
				// not taken as the separator.
				return getSeparator(szFdate, "dMy'", "/");
			}
			else if (szValue.equalsIgnoreCase("sTime")) {
				String szFtime = ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.SHORT)).toPattern();

				return getSeparator(szFtime, "hHkKma'", ":");
			}
			else if (szValue.equalsIgnoreCase("s1159")) {
				DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
				DateFormatSymbols dfs = ((SimpleDateFormat) df).getDateFormatSymbols();
				String [] astrAmPm = dfs.getAmPmStrings();
	
				// The AM/PM strings are read only when both are present; otherwise the default is
				// returned.
				if (astrAmPm != null && astrAmPm.length > 1)
					return astrAmPm[0];
			}
			else if (szValue.equalsIgnoreCase("s2359")) {
				DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
				DateFormatSymbols dfs = ((SimpleDateFormat) df).getDateFormatSymbols();
				String [] astrAmPm = dfs.getAmPmStrings();
	
				if (astrAmPm != null && astrAmPm.length > 1)
					return astrAmPm[1];
			}
			else if (szValue.equalsIgnoreCase("sCountry")) {

				return Locale.getDefault().getDisplayCountry();

			}
		}

		return szDefault;
	}


	// Utilities
	/*
	* getSeparator
	* 
	* 	desc:	returns the text between the first key character and the next
	*			different run of key characters, or the default
	*
	*/
	private static String getSeparator(String szFormat, String szKeyChars, String szDefault)
	{

		StringBuffer szSeparator;

		for (int iKeyIdx=0; iKeyIdx<szFormat.length(); iKeyIdx++) {
			char cKeyChar = szFormat.charAt(iKeyIdx);

			if (szKeyChars.indexOf(cKeyChar) < 0)
				continue;

			// The separator starts at the first character that differs from the key character and
			// ends before the next key character. Example: "HH:mm" with "hHkKma'" gives ":".
			for (int iSeparatorIdx=iKeyIdx+1; iSeparatorIdx<szFormat.length(); iSeparatorIdx++) {
				if (cKeyChar != szFormat.charAt(iSeparatorIdx)) {
					for (int iDelimIdx=iSeparatorIdx; iDelimIdx<szFormat.length(); iDelimIdx++) {
						if (szKeyChars.indexOf(szFormat.charAt(iDelimIdx)) >= 0) {
							szSeparator = new StringBuffer( szFormat.substring(iSeparatorIdx, iDelimIdx) );
							return szSeparator.toString();
						}
					}
				}
			}
		}

		return szDefault;
	}

	/*
	* replaceSeparator
	* 
	* 	desc:	replaces non-excluded items by the default (a single character possibly)
	*
	*/

	private static String replaceSeparator(String szFormat, String szExclusion, String szDefault)
	{

			StringBuffer szSeparator = new StringBuffer("");
			char cSeparator = 0;

		for (int kix=0; kix<szFormat.length(); kix++) {
			char cKeyChar = szFormat.charAt(kix);

			// characters of the exclusion string are kept as they are
			if (szExclusion.indexOf(cKeyChar) != -1) {
				szSeparator.append(cKeyChar);
				continue;
			}

			szSeparator.append(szDefault);

			// skip the separator up to the next character of the exclusion string
			int bIdx;
			for (bIdx=kix+1; bIdx<szFormat.length(); bIdx++) {
				cSeparator = szFormat.charAt(bIdx);

				// If the current char is contained in the exclusion string, append it
				if (szExclusion.indexOf(cSeparator) != -1) {
					szSeparator.append(cSeparator);
			break;
				}
			}
			// The loop leaves bIdx on the kept exclusion character; the outer loop's kix++ then
			// steps past it, so each separator run becomes exactly one default string. Example:
			// "dd.MM.yyyy" with default "/" gives "dd/MM/yyyy".
			kix = bIdx;

		}

		return szSeparator.toString();
	}

	// counts the occurrences of a character in a string
	private final static int countChar(String szTarget, char nSrc)
	{
		int cnt = 0;
		for (int nCurr=szTarget.indexOf(nSrc); 
			(nCurr != -1); 
			nCurr=szTarget.indexOf(nSrc, nCurr+1) 
		) {
			cnt++;
		}

		return cnt;
	}

	/*
	* getLocalString
	* 
	* 	desc:	look up a localized message
	*
	*/
	private final String getLocalString(int resourceID)
	{
		return CSSMsgMgr.get(resourceID);
	}

	// send&receive for the appropriate event type
	private ArgList sendReceive(int id, ArgList inArgs) throws CSSException {

		// Each id selects the server request; the three trailing arguments are passed unchanged on
		// every call.
		return m_model.sendReceive(id, inArgs, 0, 0, null);
	}

	/**
	 * Message ids are ordered by month and by day for the lookups above; the month array is
	 * indexed 0 to 11 and the day array 0 to 6.
	 */
	private final int[] longMonth =		{7717765, 7717769, 7717770,
												7717771, 7717772, 7717773,
												7717774, 7717775, 7717776,
												7717766, 7717767, 7717768};
  private final int[] shortMonth =	{7717784, 7717788, 7717789,
												7717790, 7717791, 7717792,
												7717793, 7717794, 7717795,
												7717785, 7717786, 7717787};
  private final int[] longDay =			{7717761, 7717759, 7717763,
												7717764, 7717762, 7717758,
												7717760};
  private final int[] shortDay =		{7717780, 7717778, 7717782,
												7717783, 7717781, 7717777,
												7717779};
}
