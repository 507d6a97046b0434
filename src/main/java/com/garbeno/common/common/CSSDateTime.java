/*
 * Represents a date and time of day as year, month, day, hour, minute and second, and also holds
 * the date as a Julian day number that the date-changing methods rebuild with dateToJulian or
 * julianToDate. Text comes in through setAsString, which reads a fixed month/day/year
 * hour:minute:second layout, or through setAsFormattedString, which walks a display format of D,
 * M, Y, H, h, m, s and p letter runs. Bad text leaves the value null with the error flag set. For
 * output, getAsFormattedString turns a display format into %-directives, and _getAsFormattedString
 * expands them with locale names and zero padding. Day arithmetic works on the day number, while
 * month and year arithmetic works on the fields and clamps the day to the new month's length.
 */
package com.garbeno.common.common;

import com.garbeno.om.om.CSSLocale;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CSSDateTime extends CSSDatum
{
    public CSSDateTime(CSSLocale locale)
    {
        super(locale);
    }

    /**
     * If copying the source throws, the exception is swallowed and init() zeroes every field
     * instead.
     */
    public CSSDateTime(CSSDateTime dateTime)
    {
        super(dateTime.getLocale());
        try
        {
            copy(dateTime);
        }
        catch(CSSException e)
        {
            init();
        }
    }

    /**
     * Parse failures do not throw here: setValue(String) leaves the object null with the error
     * flag set.
     */
    public CSSDateTime(String value, CSSLocale locale)
    {
        super(locale);
        setValue(value);
    }

    /**
     * Out-of-range parts, such as month 13 or hour 24, make setDateTime throw; the constructor
     * swallows that and calls init(), so the fields end up zero.
     */
    public CSSDateTime(int year, int month, int day, int hour, int minute, int second, 
            CSSLocale locale)
    {
        super(locale);
        try
        {
        	setDateTime(year, month, day, hour, minute, second);
        }
        catch(CSSException e)
        {
            init();
        }
    }
    /**
     * On a failed super.assign the value is cleared, the error flag raised and the exception
     * rethrown. After success the error flag is cleared. Unless m_bNull is left set, a date-time
     * source is then copied field by field, including its day number. A string source is parsed
     * through setValue(String), so malformed text sets the error flag instead of throwing. Other
     * source types get no further handling here.
     */
    public void assign(CSSDatum datum) throws CSSException
    {
        try
        {
            super.assign(datum);
        }
        catch(CSSException e)
        {
            setValue((String)null);
            setError(true);
            throw e;
        }
        setError(false);
        if(m_bNull)
        {
            setValue((String)null);
        } else if(datum instanceof CSSDateTime)
        	setValue((CSSDateTime)datum);
        else
        if(datum instanceof CSSString)
        {
            setValue(((CSSString)datum).getValue());
        }
    }

    /**
     * Only date-time and string sources are accepted, matching the two cases that assign converts.
     */
    public boolean canAssign(CSSDatum datum)
    {
        return (datum instanceof CSSDateTime) || (datum instanceof CSSString);
    }

    /**
     * The operand is first copied into a temporary date-time of this locale; if that copy throws,
     * the result is -1. Otherwise the order is decided by day number, then hour, minute and
     * second, giving -1, 0 or 1.
     */
    public int compare(CSSDatum datum, boolean option)
    {
        CSSDateTime datetime = new CSSDateTime(getLocale());
        try
        {
        	datetime.copy(datum);
        }
        catch(CSSException e)
        {
            return -1;
        }
        // A null value sorts after a non-null one: this null and the other set gives 1, the
        // reverse gives -1, and two nulls compare equal.
        if(m_bNull || datetime.m_bNull)
            return (m_bNull ? 1 : 0) - (datetime.m_bNull ? 1 : 0);
        if(m_julian > datetime.m_julian)
            return 1;
        if(m_julian < datetime.m_julian)
            return -1;
        if(m_hour > datetime.m_hour)
            return 1;
        if(m_hour < datetime.m_hour)
            return -1;
        if(m_minute > datetime.m_minute)
            return 1;
        if(m_minute < datetime.m_minute)
            return -1;
        if(m_second > datetime.m_second)
            return 1;
        return m_second >= datetime.m_second ? 0 : -1;
    }
    
    
    
    /**
     * A null value yields an empty string. An empty format falls back to getFormat(); any other
     * format first goes through preParseFormat so locale tokens are replaced before translation.
     * For example, "MM/DD/YYYY" becomes "%m", the locale date separator, "%d", the separator again
     * and "%Y", and that directive string is then expanded by _getAsFormattedString.
     */
    public String getAsFormattedString(String format)
    {
        String result = "";
        if(m_bNull)
            return result;
        CSSString cssstring = new CSSString(format, getLocale());
        CSSLocale locale = getLocale();
        String fmt;
        if(CSSUtilities.isEmpty(format))
        {
            fmt = getFormat();
        } else
        {
            preParseFormat(cssstring);
            fmt = cssstring.getValue();
        }
        // translate the display format into %-directives for _getAsFormattedString
        int i = 0;
        while(i < fmt.length())
        {
            char c = fmt.charAt(i);
            switch(c)
            {
            case 68: // 'D'
                int dayCount;
                // The loop counts the run of identical letters and leaves i just after it, so the
                // continue below skips the single-character copy at the bottom of the while loop.
                // The run length picks the directive: one letter gives the unpadded day, two the
                // padded day, three the short weekday name and four or more the full name.
                for(dayCount = 0; i < fmt.length() && fmt.charAt(i) == c; dayCount++)
                    i++;

                switch(dayCount)
                {
                case 1: // '\001'
                    result = result + "%#d";
                    break;

                case 2: // '\002'
                    result = result + "%d";
                    break;

                case 3: // '\003'
                    result = result + "%a";
                    break;

                default:
                    result = result + "%A";
                    break;
                }
                continue;

            // Month runs follow the same scheme: one letter gives the unpadded number, two the
            // padded number, three the short name and more the full name.
            case 77: // 'M'
                int monthCount;
                for(monthCount = 0; i < fmt.length() && fmt.charAt(i) == c; monthCount++)
                    i++;

                switch(monthCount)
                {
                case 1: // '\001'
                    result = result + "%#m";
                    break;

                case 2: // '\002'
                    result = result + "%m";
                    break;

                case 3: // '\003'
                    result = result + "%b";
                    break;

                default:
                    result = result + "%B";
                    break;
                }
                continue;

            // "Y" and "YY" give the last two digits of the year, unpadded and padded. "YYY" gives
            // the full year without padding, and four or more letters give the full year padded to
            // four digits.
            case 89: // 'Y'
                int yearCount;
                for(yearCount = 0; i < fmt.length() && fmt.charAt(i) == c; yearCount++)
                    i++;

                switch(yearCount)
                {
                case 1: // '\001'
                    result = result + "%#y";
                    break;

                case 2: // '\002'
                    result = result + "%y";
                    break;

                case 3: // '\003'
                    result = result + "%#Y";
                    break;

                default:
                    result = result + "%Y";
                    break;
                }
                continue;

            case 72: // 'H'
                int hourCount;
                for(hourCount = 0; i < fmt.length() && fmt.charAt(i) == c; hourCount++)
                    i++;

                switch(hourCount)
                {
                case 1: // '\001'
                    result = result + "%#H";
                    break;

                default:
                    result = result + "%H";
                    break;
                }
                continue;

            case 104: // 'h'
                int hour12Count;
                for(hour12Count = 0; i < fmt.length() && fmt.charAt(i) == c; hour12Count++)
                    i++;

                switch(hour12Count)
                {
                case 1: // '\001'
                    result = result + "%#I";
                    break;

                default:
                    result = result + "%I";
                    break;
                }
                continue;

            // Minute, second and AM/PM runs ignore their length, so "m" and "mm" both become the
            // padded %M.
            case 109: // 'm'
                while(i < fmt.length() && fmt.charAt(i) == c) 
                	i++;
                result = result + "%M";
                continue;

            case 115: // 's'
                while(i < fmt.length() && fmt.charAt(i) == c) 
                	i++;
                result = result + "%S";
                continue;

            case 112: // 'p'
                while(i < fmt.length() && fmt.charAt(i) == c) 
                	i++;
                result = result + "%p";
                continue;

            // Time and date separators in the format are replaced by the locale's display
            // separators, so the output follows the locale rather than the literal character.
            case 58: // ':'
                result = result + locale.getDispTimeSeparator();
                i++;
                continue;

            case 47: // '/'
                result = result + locale.getDispDateSeparator();
                i++;
                continue;

            // A literal percent sign is doubled so the second pass emits it as text instead of
            // reading it as a directive.
            case 37: // '%'
                result = result + "%%";
                i++;
                continue;
            }
            // Any other character, including letters not handled above, is copied through
            // unchanged.
            result = result + String.valueOf(fmt.charAt(i));
            i++;
        }

        result = _getAsFormattedString(result);
        return result;
    }

    /**
     * Uses a fixed month/day/year 24-hour layout with '/' and ':' whatever the locale, which is
     * the layout setAsString reads back.
     */
    public String getAsString()
    {
        return _getAsFormattedString("%m/%d/%Y %H:%M:%S");
    }

    public int getDataType()
    {
        return 12;
    }

    /**
     * Returns the format stored by setFormat or, when that is empty, the locale's profile entry 2.
     */
    public String getFormat()
    {
        if(!CSSUtilities.isEmpty(m_format))
            return m_format;
        return getLocale().getProfile(2);
    }

    /**
     * Calendar months count from zero, hence the minus one; the calendar is built from the fields,
     * not from the day number.
     */
    public final GregorianCalendar getDate()
    {
        return new GregorianCalendar(m_year, m_month - 1, m_day, 
                m_hour, m_minute, m_second);
    }

    /**
     * Only the day number moves; julianToDate then rebuilds year, month and day, so month and year
     * boundaries come out of the calendar conversion. The time of day is left as it is.
     */
    public final void addDays(int days)
    {
        if(days != 0)
        {
            m_julian += days;
            julianToDate();
        }
    }

    /**
     * The month is moved first and then folded back into 1..12, carrying whole years. For example,
     * 11 + 3 = 14 gives (14 - 1) / 12 = 1 year and month 2, while 1 - 1 = 0 gives 0 / 12 - 1 = -1
     * year and month 12. The extra minus one in the negative branch makes up for Java's division
     * truncating toward zero.
     */
    public final void addMonths(int months)
    {
        if(months != 0)
        {
            m_month += months;
            if(m_month < 1 || m_month > 12)
            {
                int years = 0;
                if(m_month < 1)
                    years = m_month / 12 - 1;
                else
                    years = (m_month - 1) / 12;
                m_year += years;
                m_month -= years * 12;
            }
            // The day is clamped to the new month's length before the day number is rebuilt, e.g.
            // 31 January plus one month becomes 28 February, or 29 in a leap year.
            m_day = Math.min(m_day, getDaysInMonth());
            dateToJulian();
        }
    }

    /**
     * Carries overflow into the date: the time is turned into seconds since the start of the
     * current day, whole days are split off and passed to addDays, and the remainder becomes hour,
     * minute and second. Negative arguments move backwards.
     */
    public final void addTime(int hour, int minute, int second)
    {
        if((hour != 0 || minute != 0 || second != 0)){
	        long longHour=m_hour;
	        long longMin=m_minute;
	        long longSec=m_second;
	        // Longs keep large argument values from overflowing int arithmetic while the seconds
	        // are summed.
	        long total = (longHour + hour) * 3600L + (longMin+minute) * 60L+(longSec+second);
	        int days = 0;
	        // whole days carried into the date, rounded down
	        if(total < 0L)
	            days = (int)(((total + 1L) / 86400L) - 1L);
	        else
	        if(total >= 86400L)
	            days = (int)(total / 86400L);
	        // Examples: 23:30:00 plus one hour gives 88200 seconds, which is one day and 00:30:00.
	        // 00:10:00 minus 20 minutes gives -600, and (-599 / 86400) - 1 = -1 day leaves 85800
	        // seconds, i.e. 23:50:00 the day before. The +1 keeps exactly -86400 at one day back
	        // rather than two.
	        total -= days * 86400;
	        addDays(days);
	        m_hour = (int)total / 3600;
	        total %= 3600L;
	        m_minute = (int)(total / 60L);
	        total = (int)(total % 60L);
	        m_second=(int)total;
        }
    }

    /**
     * As in addMonths, the day is clamped, so 29 February 2024 plus one year becomes 28 February
     * 2025.
     */
    public final void addYears(int years)
    {
        if(years != 0)
        {
            m_year += years;
            m_day = Math.min(m_day, getDaysInMonth());
            dateToJulian();
        }
    }

    public final int getDay()
    {
        return m_day;
    }

    /**
     * Goes through the %w directive, which computes (day number + 1) mod 7. With the standard
     * Julian day number this gives 0 for Sunday through 6 for Saturday; 1 January 2000 has day
     * number 2451545 and gives 6.
     */
    public final int getDayOfWeek()
    {
        String text = _getAsFormattedString("%w");
        int dayOfWeek = Integer.parseInt(text);
        return dayOfWeek;
    }

    public final String getDayOfWeek(boolean abbreviated)
    {
        String pattern = abbreviated ? "%a" : "%A";
        String name = _getAsFormattedString(pattern);
        return name;
    }

    /**
     * The day of the year counts from 1 and comes from the GregorianCalendar built by getDate().
     */
    public final int getDayOfYear()
    {
        int dayOfYear = getDate().get(Calendar.DAY_OF_YEAR);
        return dayOfYear;
    }

    /**
     * Index 0 of nDaysInMonth holds the leap-year February length, so months 1..12 index the table
     * directly and only leap Februaries are redirected.
     */
    public final int getDaysInMonth()
    {
        if(m_month == 2 && isLeapYear())
            return nDaysInMonth[0];
        else
            return nDaysInMonth[m_month];
    }

    public final int getHour()
    {
        return m_hour;
    }

    public final int getMinute()
    {
        return m_minute;
    }

    public final int getMonth()
    {
        return m_month;
    }

    /**
     * Uses the locale's short or full month name through the %b and %B directives.
     */
    public final String getMonth(boolean abbreviated)
    {
        String pattern = abbreviated ? "%b" : "%B";
        String name = _getAsFormattedString(pattern);
        return name;
    }

    public final int getSecond()
    {
        return m_second;
    }

    /**
     * Days before the first week-start day of the year fall in week 0; with Monday first, the
     * weekday index is shifted so that Monday is 0. For example, 1 January 2000, a Saturday, has
     * yday 0 and wday 6, giving (0 + 7 - 6) / 7 = 0, while Sunday 2 January gives (1 + 7 - 0) / 7
     * = 1.
     */
    public final int getWeek(boolean sundayFirst)
    {
        int yday = getDayOfYear() - 1;
        int wday = (int)((m_julian + 1L) % 7L);
        if(!sundayFirst)
            wday = (wday + 6) % 7;
        int week = (yday + 7 - wday) / 7;
        return week;
    }

    public final int getYear()
    {
        return m_year;
    }

    /**
     * Applies the Gregorian rules to every year: divisible by 4, except centuries, except every
     * 400th year. So 1900 is not a leap year and 2000 is.
     */
    public final boolean isLeapYear()
    {
        boolean leap = false;
        if(m_year % 4 == 0)
            leap = true;
        if(m_year % 100 == 0)
            leap = false;
        if(m_year % 400 == 0)
            leap = true;
        return leap;
    }

    /**
     * The month must be 1..12 and the day at least 1; anything else clears the value, sets the
     * error flag and throws. The year is not range-checked, and a day past the month's end is
     * clamped, e.g. 31 April becomes 30 April.
     */
    public final void setDate(int year, int month, int day)throws CSSException
    {
        if(month < 1 || month > 12 || day < 1)
        {
            m_bNull = true;
            setValue((String)null);
            setError(true);
            throw new CSSException(7668133);
        } else
        {
            m_bNull = false;
            m_year = year;
            m_month = month;
            // The year and month must be stored before this line because getDaysInMonth reads
            // them.
            m_day = Math.min(day, getDaysInMonth());
            dateToJulian();
            setError(false);
            return;
        }
    }
    
    /**
     * The date is set first, which clears m_bNull, so setTime does not replace the date with
     * today's. A rejected time still leaves the whole value null and in error.
     */
    public final void setDateTime(int year, int month, int day, int hour, int minute, int second)throws CSSException
    {
    	setDate(year, month, day);
        setTime(hour, minute, second);
    }

    /**
     * The hour must be 0..23 and the minute and second 0..59; anything outside those ranges clears
     * the value, sets the error flag and throws.
     */
    public final void setTime(int hour, int minute, int second)throws CSSException
    {
        if(hour < 0 || hour > 23 || minute < 0 || minute > 59 || second < 0 || second > 59)
        {
            m_bNull = true;
            setValue((String)null);
            setError(true);
            throw new CSSException(7668133);
        } else
        {
            // Setting only a time on a null value first fills in the current date, so the result
            // is today at the given time.
            if(m_bNull)
            {
                setToNow();
            }
            m_bNull = false;
            this.m_hour=hour;
            this.m_minute=minute;
            this.m_second=second;
            setError(false);
            return;
        }
    }

    /**
     * Reads the current moment in the default time zone. The constants 1, 2, 5, 11, 12 and 13 are
     * Calendar.YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE and SECOND, and MONTH counts from
     * zero, hence the plus one. The error flag is not changed.
     */
    public final void setToNow()
    {
        Calendar calendar = Calendar.getInstance();
        m_bNull = false;
        m_year = calendar.get(1);
        m_month = calendar.get(2) + 1;
        m_day = calendar.get(5);
        dateToJulian();
        m_hour = calendar.get(11);
        m_minute = calendar.get(12);
        m_second = calendar.get(13);	
    }

    /**
     * Behaves exactly like setToNow, so the time of day is set as well rather than cleared to
     * midnight.
     */
    public final void setToToday()
    {
        setToNow();
    }

    /**
     * Expands %-directives against the current value and returns "" when the value is null.
     * Numeric fields are zero-padded unless a '#' follows the '%'. Directives it does not handle
     * are echoed back unchanged together with any '#', so "%q" stays "%q". A '%' or "%#" at the
     * very end of the pattern is kept as literal text.
     */
    public final String _getAsFormattedString(String pattern)
    {
        String result = "";
        if(m_bNull)
            return result;
        CSSNumber cssnumber = new CSSNumber(getLocale());
        CSSLocale locale = getLocale();
        for(int i = 0; i < pattern.length(); i++)
        {
            if(pattern.charAt(i) != '%')
            {
                result = result + String.valueOf(pattern.charAt(i));
                continue;
            }
            // i now points at the directive letter, or past the end for a trailing '%'.
            i++;
            if(i >= pattern.length())
            {
                result = result + "%";
                return result;
            }
            // '#' requests the value without leading zeros
            char modifier = '\0';
            if(pattern.charAt(i) == '#')
            {
                modifier = pattern.charAt(i);
                i++;
                if(i >= pattern.length())
                {
                    result = result + "%#";
                    return result;
                }
            }
            String field = null;
            switch(pattern.charAt(i))
            {
            case 109: // 'm'
                cssnumber.setValue(m_month);
                if(modifier == '#')
                    field = cssnumber.getAsString();
                else
                    field = cssnumber.getAsFormattedString("00");
                break;

            case 66: // 'B'
                field = locale.getMonth(m_month, false);
                break;

            case 98: // 'b'
                field = locale.getMonth(m_month, true);
                break;

            case 89: // 'Y'
                cssnumber.setValue(m_year);
                if(modifier == '#')
                    field = cssnumber.getAsString();
                else
                    field = cssnumber.getAsFormattedString("0000");
                break;

            case 121: // 'y'
                // Only the last two digits of the year are used, e.g. 2024 gives 24.
                cssnumber.setValue(m_year % 100);
                if(modifier == '#')
                    field = cssnumber.getAsString();
                else
                    field = cssnumber.getAsFormattedString("00");
                break;

            case 100: // 'd'
                cssnumber.setValue(m_day);
                if(modifier == '#')
                    field = cssnumber.getAsString();
                else
                    field = cssnumber.getAsFormattedString("00");
                break;

            case 72: // 'H'
                cssnumber.setValue(m_hour);
                if(modifier == '#')
                    field = cssnumber.getAsString();
                else
                    field = cssnumber.getAsFormattedString("00");
                break;

            // These directives are passed to ASSERT(false) and, with no break in between, continue
            // into the default branch, which echoes them back.
            case 85: // 'U'
            case 87: // 'W'
            case 88: // 'X'
            case 106: // 'j'
            case 120: // 'x'
                CSSUtilities.ASSERT(false);
            default:
                field = "%";
                if(modifier != 0)
                    field = field + modifier;
                field = field + String.valueOf(pattern.charAt(i));
                break;

            case 37: // '%'
                field = "%";
                break;

            case 77: // 'M'
                cssnumber.setValue(m_minute);
                if(modifier == '#')
                    field = cssnumber.getAsString();
                else
                    field = cssnumber.getAsFormattedString("00");
                break;

            case 83: // 'S'
                cssnumber.setValue(m_second);
                if(modifier == '#')
                    field = cssnumber.getAsString();
                else
                    field = cssnumber.getAsFormattedString("00");
                break;

            // Hours 0 to 11 take the locale's AM text and hours 12 to 23 the PM text.
            case 112: // 'p'
                field = m_hour < 12 ? locale.getDispTimeAM() : locale.getDispTimePM();
                break;

            // Weekday names are indexed by (day number + 1) mod 7, the same index that %w prints.
            case 65: // 'A'
                field = locale.getDayOfWeek((int)((m_julian + 1L) % 7L), false);
                break;

            case 97: // 'a'
                field = locale.getDayOfWeek((int)((m_julian + 1L) % 7L), true);
                break;

            // Converts to a 12-hour clock: hour 0 shows as 12, hours 1 to 12 are unchanged, and
            // hours 13 to 23 lose 12, so 15 shows as 3.
            case 73: // 'I'
                if(m_hour == 0)
                    cssnumber.setValue(12D);
                else
                if(m_hour <= 12)
                    cssnumber.setValue(m_hour);
                else
                    cssnumber.setValue(m_hour - 12);
                if(modifier == '#')
                    field = cssnumber.getAsString();
                else
                    field = cssnumber.getAsFormattedString("00");
                break;

            case 119: // 'w'
                cssnumber.setValue((m_julian + 1L) % 7L);
                field = cssnumber.getAsString();
                break;
            }
            result = result + field;
        }

        return result;
    }

    /**
     * Resets the base state and zeroes every date and time field, including the day number.
     */
    public void init()
    {
        super.init();
        m_year = 0;
        m_month = 0;
        m_day = 0;
        m_julian = 0L;
        m_hour = 0;
        m_minute = 0;
        m_second = 0;
    }

    /**
     * Operation 13 with a date-time operand returns the difference in days as a CSSNumber, with
     * the time difference as a fraction. For operation 12, or for operation 13 when the operand
     * cannot be copied into a date-time, the operand is read as a number of days and a new
     * date-time moved by that amount is returned. Other operations go to the base class.
     */
    public CSSDatum operate(short op, CSSDatum datum, boolean option1, boolean option2) throws CSSException
    {
        CSSDateTime datetime = new CSSDateTime(getLocale());
        CSSNumber cssnumber = new CSSNumber(getLocale());
        CSSDatum retval = datetime;
        switch(op)
        {
        case 13: // '\r'
        	// difference of two date-times in days
        	try
            {
        		datetime.copy(datum);
                if(!isNull() && !datetime.isNull())
                {
                    // For example, 2 January 18:00 minus 1 January 06:00 gives 1 day plus 43200 /
                    // 86400, i.e. 1.5. If either side is null, the number is returned without a
                    // value being set here.
                    long hours=m_hour-datetime.m_hour;
                    long minutes=m_minute-datetime.m_minute;
                    long seconds=m_second-datetime.m_second;
                    long total = hours*3600L+minutes*60L+seconds;
                    cssnumber.setValue(m_julian-datetime.m_julian+(double) total / 86400D);
                }
                return cssnumber;
            }
            catch(CSSException e)
            {
                // not a date-time: subtract a number of days below
            }

        // Reached directly for operation 12 and by fall-through from operation 13. An operand that
        // cannot be read as a number raises error 7668192 naming the operation and both classes.
        // When either side is null, the freshly constructed date-time is returned without this
        // value copied into it.
        case 12: // '\f'
            try
            {
            	cssnumber.copy(datum);
            }
            catch(CSSException e)
            {
                throw new CSSException(7668192, new String[] {
                    operErrName[op], getClass().getName(), datum.getClass().getName()
                });
            }
            if(isNull() || cssnumber.isNull())
                break;
            
            // Operation 13 negates the number so the same code moves backwards. Whole days go
            // through addDays and the fractional part goes through addTime as truncated seconds.
            // For example, 1.75 gives one day plus 64800 seconds, and -1.25 gives floor -2 days
            // plus 0.75 of a day, a net of -1.25.
            try
            {
                datetime.copy(this);
                if(op == 13)
                    cssnumber.negate();
                datetime.addDays((int)Math.floor(cssnumber.getValue()));
                datetime.addTime(0, 0, (int)(cssnumber.minus(Math.floor(cssnumber.getValue())).getValue() * 86400D));
            }
            catch(CSSException e)
            {
                throw new CSSException(7668192, new String[] {
                    operErrName[op], getClass().getName(), datum.getClass().getName()
                });
            }
            break;

        default:
            retval = super.operate(op, datum, option1, option2);
            break;
        }
        return retval;
    }
    /**
     * An empty value makes the object null. Otherwise each letter run in the format reads the next
     * group of digits from the value, skipping whatever non-digits come before it, so separators
     * in the value are not matched against the format. A missing year, month or day falls back to
     * the current year, January or the 1st, or to today's date when all three are missing. A
     * 12-hour hour is then adjusted by the AM/PM marker, and setDateTime validates the result.
     */
    public void setAsFormattedString(String value, String format) throws CSSException
    {
        m_bNull = CSSUtilities.isEmpty(value);
        if(m_bNull)
        {
            setAsString((String)null);
            return;
        }
        CSSString cssstring = new CSSString(format, getLocale());
        int year = -1;
        int month = -1;
        int day = -1;
        int hour = 0;
        int minute = 0;
        int second = 0;
        boolean hasAmPm = false;
        boolean isAm = false;
        CSSStringRef cssstringref = new CSSStringRef();
        int pos[] = new int[1];
        int savedPos[] = new int[1];
        savedPos[0] = 0;
        // Probes from the start of the value, so a value with no digit at all is rejected before
        // the format is read.
        getNextInt(value, savedPos, cssstringref, 1);
        if(cssstringref.toString().length() == 0)
        {
            m_bNull = true;
            setValue((String)null);
            setError(true);
            throw new CSSException(7668071, value);
        }
        CSSLocale locale = getLocale();
        String fmt;
        if(CSSUtilities.isEmpty(format))
        {
            fmt = getFormat();
        } else
        {
            preParseFormat(cssstring);
            fmt = cssstring.getValue();
        }
        pos[0] = 0;
        int fmtPos = 0;
        // a field that cannot be read ends parsing; the fields read so far are kept
        parse:
        {
            while(fmtPos < fmt.length())
            {
                char c = fmt.charAt(fmtPos);
                switch(c)
                {
                case 68: // 'D'
                    // Reads up to two digits; with none left, the day counts as missing and
                    // parsing stops, which also skips the trailing-digit check.
                    day = getNextInt(value, pos, cssstringref, 2);
                    if(cssstringref.toString().length() == 0)
                    {
                        day = -1;
                        break parse;
                    }
                    for(; fmtPos < fmt.length() && fmt.charAt(fmtPos) == c; fmtPos++);
                    break;

                case 72: // 'H'
                case 104: // 'h'
                    // Peeks at up to six digits ahead without moving pos. A run of 3 or 5 digits
                    // is a compact time with a one-digit hour: "930" reads hour 9 and then minute
                    // 30, whereas "0930" reads hour 09.
                    String rest = value.substring(pos[0]);
                    savedPos[0] = 0;
                    getNextInt(rest, savedPos, cssstringref, 6);
                    int digitCount = cssstringref.toString().length();
                    // compact times with 3 or 5 digits have a one-digit hour
                    if(digitCount == 3 || digitCount == 5)
                        hour = getNextInt(value, pos, cssstringref, 1);
                    else
                        hour = getNextInt(value, pos, cssstringref, 2);
                    // Unlike the date fields, a missing hour keeps the value 0.
                    if(cssstringref.toString().length() == 0)
                        break parse;
                    for(; fmtPos < fmt.length() && fmt.charAt(fmtPos) == c; fmtPos++);
                    break;

                case 77: // 'M'
                    // As with the day, up to two digits are read, and a missing month is marked -1
                    // and stops parsing.
                    month = getNextInt(value, pos, cssstringref, 2);
                    if(cssstringref.toString().length() == 0)
                    {
                        month = -1;
                        break parse;
                    }
                    for(; fmtPos < fmt.length() && fmt.charAt(fmtPos) == c; fmtPos++);
                    break;

                case 89: // 'Y'
                    int yearCount = 0;
                    while(fmtPos < fmt.length() && fmt.charAt(fmtPos) == c) 
                    {
                    	fmtPos++;
                        yearCount++;
                    }
                    // A year run of one or two letters placed directly against another field
                    // letter reads at most two digits so it cannot swallow the next field. With
                    // "YYMMDD", "240315" gives 24, 03 and 15; otherwise up to four digits are
                    // read. The year case has already skipped its letter run in the loop above.
                    if(yearCount <= 2 && fmtPos < fmt.length() && (fmt.charAt(fmtPos) == 'M' || fmt.charAt(fmtPos) == 'D' || fmt.charAt(fmtPos) == 'H' || fmt.charAt(fmtPos) == 'h' || fmt.charAt(fmtPos) == 'm' || fmt.charAt(fmtPos) == 's'))
                        year = getNextInt(value, pos, cssstringref, 2);
                    else
                        year = getNextInt(value, pos, cssstringref, 4);
                    if(cssstringref.toString().length() == 0)
                    {
                        year = -1;
                        break parse;
                    }
                    // Years read with one or two digits pivot at 50: 0 to 49 become 2000 to 2049,
                    // and 50 to 99 become 1950 to 1999.
                    if(cssstringref.toString().length() <= 2)
                        year += year < 50 ? 2000 : 1900;
                    break;

                case 109: // 'm'
                    // Minutes and seconds are optional: with no digits the position is restored
                    // and the field stays 0.
                    savedPos[0] = pos[0];
                    minute = getNextInt(value, pos, cssstringref, 2);
                    if(cssstringref.toString().length() == 0)
                        pos[0] = savedPos[0];
                    for(; fmtPos < fmt.length() && fmt.charAt(fmtPos) == c; fmtPos++);
                    break;

                case 115: // 's'
                    savedPos[0] = pos[0];
                    second = getNextInt(value, pos, cssstringref, 2);
                    if(cssstringref.toString().length() == 0)
                        pos[0] = savedPos[0];
                    for(; fmtPos < fmt.length() && fmt.charAt(fmtPos) == c; fmtPos++);
                    break;

                case 112: // 'p'
                    hasAmPm = true;
                    // Without a marker in the value, hours 8 to 11 are taken as AM and all others
                    // as PM. The loop below skips non-digit text until it finds the locale's AM or
                    // PM text, matched without regard to case, and stops at the first digit.
                    isAm = hour >= 8 && hour < 12;
                    while(pos[0] < value.length() && !Character.isDigit(value.charAt(pos[0])))
                    {
                        CSSString amString = new CSSString(locale.getDispTimeAM(), getLocale());
                        CSSString pmString = new CSSString(locale.getDispTimePM(), getLocale());
                        if(amString.compareNoCase(value.substring(pos[0]), amString.getLength()) == 0)
                        {
                            isAm = true;
                            pos[0] += amString.getLength();
                            break;
                        }
                        if(pmString.compareNoCase(value.substring(pos[0]), pmString.getLength()) == 0)
                        {
                            isAm = false;
                            pos[0] += pmString.getLength();
                            break;
                        }
                        pos[0]++;
                    }
                    for(; fmtPos < fmt.length() && fmt.charAt(fmtPos) == c; fmtPos++);
                    break;

                default:
                    fmtPos++;
                    break;
                }
            }

            // Once the whole format has been used, any digit still left in the value is an error;
            // a field that stopped parsing early skips this check.
            getNextInt(value, pos, cssstringref, 1);
            if(cssstringref.toString().length() != 0)
            {
                m_bNull = true;
                setValue((String)null);
                setError(true);
                throw new CSSException(7668071, value);
            }
        }
        if(year == -1 && month == -1 && day == -1)
        {
            setToNow();
            year = m_year;
            month = m_month;
            day = m_day;
        } else
        {
            if(year == -1)
            {
                // setToNow overwrites the stored fields; only its year is taken here, and
                // setDateTime below replaces the rest.
                setToNow();
                year = m_year;
            }
            if(month == -1)
                month = 1;
            if(day == -1)
                day = 1;
        }
        // 12 AM becomes 0, and 1 to 11 PM gain 12; for example, "3:15 pm" with "h:mm p" ends as
        // 15:15. Hours already above 12 are left alone.
        if(hasAmPm)
        {
            if(isAm && hour == 12)
                hour = 0;
            if(!isAm && hour > 0 && hour < 12)
                hour += 12;
        }
        setDateTime(year, month, day, hour, minute, second);
    }

    /**
     * Reads "month/day/year hour:minute:second". The date part is taken only when the text
     * contains '/', otherwise today's date is used, and the time part only when a ':' follows. The
     * whole text must be consumed and at least one part must be present. For example, "3/15/24" is
     * 15 March 2024 at midnight, "14:05:00" is today at that time, and "2024" throws.
     */
    public void setAsString(String value) throws CSSException
    {
        // Empty text zeroes every field and leaves the value null without an exception.
        m_bNull = CSSUtilities.isEmpty(value);
        if(m_bNull)
        {
            m_year = 0;
            m_month = 0;
            m_day = 0;
            m_julian = 0L;
            m_hour = 0;
            m_minute = 0;
            m_second = 0;
            return;
        }
        boolean hasDate = false;
        boolean hasTime = false;
        int year[] = {
            0
        };
        int month[] = {
            0
        };
        int day[] = {
            0
        };
        int hour[] = {
            0
        };
        int minute[] = {
            0
        };
        int second[] = {
            0
        };
        int pos[] = {
            0
        };
        if(value.indexOf('/') != -1)
        {
            if(!parseDate(value, pos, year, month, day))
                throw new CSSException(7668071, value);
            hasDate = true;
        } else
        {
            // setToNow both supplies the default date and overwrites the stored time, which
            // setDateTime replaces below.
            setToNow();
            year[0] = m_year;
            month[0] = m_month;
            day[0] = m_day;
        }
        if(pos[0] < value.length() && value.substring(pos[0]).indexOf(':') != -1)
        {
            if(!parseTime(value, pos, hour, minute, second))
                throw new CSSException(7668071, value);
            hasTime = true;
        }
        if(pos[0] != value.length() || !hasDate && !hasTime)
        {
            throw new CSSException(7668071, value);
        } else
        {
            setDateTime(year[0], month[0], day[0], hour[0], minute[0], second[0]);
            return;
        }
    }

    /**
     * The format is pre-parsed once here, so getFormat returns it with locale tokens already
     * replaced.
     */
    public void setFormat(String format)
    {
        CSSString cssstring = new CSSString(format, getLocale());
        preParseFormat(cssstring);
        m_format = cssstring.getValue();
    }
    
    /**
     * Copies every field, including the null flag and the day number; the error flag and the
     * format are left untouched.
     */
    public final void setValue(CSSDateTime datetime)
    {
        m_bNull = datetime.m_bNull;
        m_year = datetime.m_year;
        m_month = datetime.m_month;
        m_day = datetime.m_day;
        m_julian = datetime.m_julian;
        m_hour = datetime.m_hour;
        m_minute = datetime.m_minute;
        m_second = datetime.m_second;
    }

    /**
     * Parse errors do not propagate: the value is cleared and the error flag set.
     */
    public void setValue(String value)
    {
        try
        {
        	setAsString(value);
        }
        catch(CSSException e)
        {
            setValue((String)null);
            setError(true);
        }
    }
    
    /**
     * Computes the Julian day number from year, month and day, treating January and February as
     * months 13 and 14 of the previous year. For example, 1 January 2000 becomes month 13 of 1999
     * with correction 2 - 19 + 4 = -13, and 730134 + 428 + 1 + 1720995 - 13 = 2451545.
     */
    protected final void dateToJulian()
    {
        int day = getDay();
        int year = getYear();
        int month = getMonth();
        // When the original year is 0 or below, subtracting 0.75 makes the truncating cast round
        // down; for example, year -1 gives -365.25 - 0.75 = -366, the floor of -365.25.
        float offset = (float)(year > 0 ? 0.0D : 0.75D);
        if(month <= 2)
        {
            year--;
            month += 12;
        }
        int correction = 0;
        // Gregorian calendar correction for dates from 15 October 1582
        if((double)year * 10000D + (double)month * 100D + (double)day >= 15821015D)
        {
            int century = year / 100;
            correction = 2 - century + century / 4;
        }
        m_julian = (long)(365.25D * (double)year - (double)offset) + (long)(30.6001D * (double)(month + 1)) + (long)day + 1720995L + (long)correction;
    }

    /**
     * Skips non-digit characters from pos[0], reads at most maxDigits digits and leaves pos[0]
     * just after them. The digits read are stored in cssstringref so callers can tell no digits
     * (empty text, returned as 0) from a real 0. For example, "ab12345" from 0 with maxDigits 2
     * reads "12", returns 12 and leaves pos[0] at 4.
     */
    protected static final int getNextInt(String text, int pos[], CSSStringRef cssstringref, int maxDigits)
    {
        String unused = "";
        for(; pos[0] < text.length(); pos[0]++)
            if(Character.isDigit(text.charAt(pos[0])))
                break;

        int start = pos[0];
        for(int count = 0; count < maxDigits && pos[0] < text.length() && Character.isDigit(text.charAt(pos[0])); pos[0]++)
            count++;

        String digits = text.substring(start, pos[0]);
        cssstringref.setValue(digits);
        int number = 0;
        try
        {
            number = Integer.parseInt(digits);
        }
        catch(NumberFormatException e) { }
        return number;
    }
    
    /**
     * Converts the day number back to year, month and day, the inverse of dateToJulian. Day
     * numbers below 2299161 take the Julian-calendar branch without the century correction,
     * matching the 15 October 1582 boundary used there. For example, 2451545 gives alpha 15, a =
     * 2451558 + 1524, c = 6715 and e = 14, so day 1, month 1, year 2000.
     */
    protected final void julianToDate()
    {
        long julian = m_julian;
        long a;
        if(julian < 2299161L)
        {
            a = julian;
        } else
        {
            long alpha = (long)(((double)julian - 1867216.25D) / 36524.25D);
            a = (julian + 1L + alpha) - alpha / 4L;
        }
        a += 1524L;
        long c = (long)(((double)a - 122.10000000000001D) / 365.25D);
        long d = (long)(365.25D * (double)c);
        long e = (long)((double)(a - d) / 30.600100000000001D);
        m_day = (int)((a - d) - (long)(30.600100000000001D * (double)e));
        m_month = (int)((double)e >= 13.5D ? (double)e - 13D : (double)e - 1.0D);
        m_year = (int)((double)m_month >= 2.5D ? (double)c - 4716D : (double)c - 4715D);
    }

    /**
     * Expects month/day/year, with up to two digits each for month and day and exactly two or four
     * for the year, ending at the end of the text or at a space. Each getNextInt skips non-digits
     * first, including the '/' just checked. Two-digit years pivot at 50. On false, pos and the
     * out values may be partly updated.
     */
    protected final boolean parseDate(String text, int pos[], int year[], int month[], int day[])
    {
        boolean parsed = false;
        CSSStringRef cssstringref = new CSSStringRef();
        month[0] = getNextInt(text, pos, cssstringref, 2);
        if(cssstringref.toString().length() == 0)
            return parsed;
        if(pos[0] >= text.length() || text.charAt(pos[0]) != '/')
            return parsed;
        day[0] = getNextInt(text, pos, cssstringref, 2);
        if(cssstringref.toString().length() == 0)
            return parsed;
        if(pos[0] >= text.length() || text.charAt(pos[0]) != '/')
            return parsed;
        year[0] = getNextInt(text, pos, cssstringref, 4);
        if(cssstringref.toString().length() != 2 && cssstringref.toString().length() != 4)
            return parsed;
        if(pos[0] != text.length() && text.charAt(pos[0]) != ' ')
            return parsed;
        if(cssstringref.toString().length() == 2)
            year[0] += year[0] < 50 ? 2000 : 1900;
        parsed = true;
        return parsed;
    }

    /**
     * Expects hour:minute:second running to the end of the text. The seconds part may be empty, so
     * "14:05:" gives 14:05:00. Range checks are left to setTime.
     */
    protected final boolean parseTime(String text, int pos[], int hour[], int minute[], int second[]) 
    {
        boolean parsed = false;
        CSSStringRef cssstringref = new CSSStringRef();
        hour[0] = getNextInt(text, pos, cssstringref, 2);
        if(cssstringref.toString().length() == 0)
            return parsed;
        if(pos[0] >= text.length() || text.charAt(pos[0]) != ':')
            return parsed;
        minute[0] = getNextInt(text, pos, cssstringref, 2);
        if(cssstringref.toString().length() == 0)
            return parsed;
        if(pos[0] >= text.length() || text.charAt(pos[0]) != ':')
            return parsed;
        second[0] = getNextInt(text, pos, cssstringref, 2);
        if(pos[0] != text.length())
            return parsed;
        parsed = true;
        return parsed;
    }
    
    /**
     * Replaces the text of message 7717870 with locale profile 3, then message 7717872 with
     * profile 5. Message 7717871 is replaced with profile 4 only when the 7717872 substitution
     * returns 0.
     */
    private final void preParseFormat(CSSString cssstring)
    {
        CSSLocale locale = getLocale();
        cssstring.subst(CSSMsgMgr.get(7717870), locale.getProfile(3), 1);
        if(cssstring.subst(CSSMsgMgr.get(7717872), locale.getProfile(5), 1) == 0)
            cssstring.subst(CSSMsgMgr.get(7717871), locale.getProfile(4), 1);
    }
    /**
     * Month counts 1 to 12; all these fields are zero after init or when the value is emptied.
     */
    protected int m_year;
    protected int m_month;
    protected int m_day;
    /**
     * Julian day number of the date, rebuilt whenever the date fields change and used for
     * comparisons, differences and weekdays.
     */
    protected long m_julian;
    protected int m_hour;
    protected int m_minute;
    protected int m_second;
    /**
     * Index 0 holds the leap-year February length; indices 1 to 12 are the month lengths in a
     * common year.
     */
    protected static final int nDaysInMonth[] = {
        29, 31, 28, 31, 30, 31, 30, 31, 31, 30, 
        31, 30, 31
    };
}
