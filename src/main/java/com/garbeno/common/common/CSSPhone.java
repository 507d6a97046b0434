/*
 * Holds a phone number as its significant characters (m_value), a country code (m_country) and a
 * layout pattern (m_format) in which '0' marks a mandatory character and '#' an optional one.
 * setAsString and setAsFormattedString parse input: extract splits the text into characters and
 * pattern, the locale's getPhoneFormat resolves the country and its pattern, and cleanFormat trims
 * the country part and the extension from a pattern the user typed. getAsFormattedString reverses
 * this by filling the pattern's placeholders, prefixing the country in the locale profile 8 style
 * and appending leftover characters after the profile 9 separator. getAsString gives the stored
 * form, which setAsString splits again on its newline. A number with no country that starts with
 * '0' is kept raw and shown with a leading '?'.
 */
package com.garbeno.common.common;

import com.garbeno.om.om.CSSLocale;

/**
 * A 'CSSPhone' is a data type represents a phone number (a string and a national 
 * code) or an international phone number (a string)
 */

public class CSSPhone extends CSSDatum
{
    /**
     * Significant characters only (letters, digits, '#', '*', a leading '+'), except for
     * '0'-leading numbers, which keep their raw text; isNull treats empty as null.
     */
    protected String m_value;
    /**
     * Country as written by getPhoneFormat; "+1" is special-cased when building strings and
     * validating, and it stays empty for raw '0'-leading numbers.
     */
    protected String m_country;
    /**
     * True when m_format was taken from the user's input rather than the locale; only then does
     * getAsString append the format after a newline.
     */
    protected boolean m_bCustomFormat;
    
    public CSSPhone( CSSLocale l )
    {
        super( l );
    }
    
    public CSSPhone( CSSPhone p )
    {
        super( p.getLocale() );
        try
        {
            copy( p );
        }
        catch( CSSException e )
        {
            // A failed copy leaves the new phone empty rather than half-filled.
            init();
        }
    }
    
    public void assign( CSSDatum d ) throws CSSException
    {
        try
        {
            // A failure in the base assignment clears the value and flags the error before it is
            // rethrown.
            super.assign( d );
        }
        catch ( CSSException e )
        {
            m_value = "";
            setError( true );
            throw e;
        }
        
        // The null test reads m_value, so this branch depends on what super.assign left there.
        if( isNull() )
        {
            m_value = "";
        }
        else if( d instanceof CSSPhone )
        {
            setValue( (CSSPhone) d);
        }
        else if( d instanceof CSSString )
        {
            // Text is reparsed through setValue(String), which swallows parse errors instead of
            // throwing.
            setValue( ((CSSString) d).getValue() );
        }
        
        setError( false );
    }

    public boolean canAssign( CSSDatum d )
    {
        return d instanceof CSSPhone || d instanceof CSSString;
    }

    public int compare( CSSDatum d, boolean ignoreCase )
    {
        // Returned unchanged when d cannot be copied into a phone.
        int iCompare = -1;
        // Create a comparison copy 
        CSSPhone p = new CSSPhone( m_locale );
        // Copy the compared value 
        try
        {
            p.copy( d );
        }
        catch( CSSException e )
        {
            return iCompare;
        }
        // Only the significant characters are compared, case-insensitively whatever ignoreCase
        // says; country and format take no part.
        iCompare = CSSUtilities.compareNoCase( m_value, p.m_value );
        return iCompare;
    }
    
    public String getAsFormattedString( String sFormat )
    {
        int i;
        String sFormattedPhone;
        int     iCount;
        int     iTotal;

        String sCountry = "";
        String strLocProfile;

        CSSLocale      l;
        
        iCount = iTotal = 0;
        l = getLocale();
        
        // Is the phone a custom number? 
        if( CSSUtilities.isEmpty( m_country ) && ! CSSUtilities.isEmpty( m_value ) && m_value.charAt( 0 ) == '0' )
        {
            return "?" + m_value;
        }

        // Profile 18: default country code
        if( !CSSUtilities.isEmpty( m_country ) && !m_country.equals( l.getProfile( 18 ) ) )
        {
            // Build the country prefix from the international format (profile 8)
            strLocProfile = l.getProfile( 8 );
            
            i = strLocProfile.indexOf( '+' );
            sCountry = ( i != -1 )
                    ? strLocProfile.substring( 0, i ) + m_country + strLocProfile.substring( i + 1 )
                    : m_country;

        }
        // An empty number yields just the prefix, which may itself be empty.
        if( CSSUtilities.isEmpty( m_value ) )
            return sCountry;

        String value = getFormat();

        if( CSSUtilities.isEmpty( value ) )
        {
            return sCountry + m_value;
        }

        // Count the mandatory ('0') and total ('0' and optional '#') digit positions
        for( i = 0; i < value.length(); i++ )
        {
            switch( value.charAt( i ) )
            {
                case '0':
                    iCount++;
                    // fall through: mandatory digits also count towards the total
                case '#':
                    iTotal++;
                    break;
            }
        }
        // Too few characters for the mandatory positions makes the pattern unusable, so the raw
        // characters are returned.
        if( m_value.length() < iCount )
        {
            return sCountry + m_value;
        }

        // Replace the format string with the phone number
        sFormattedPhone = sCountry;
        int j = 0;
        // Optional '#' positions are dropped while the value is shorter than iTotal, and each drop
        // lowers iTotal. For "##0-000" (iCount 4, iTotal 6) and "12345", the first '#' is dropped,
        // and the result is "12-345".
        for( i = 0; i < value.length(); i++ )
        {
            switch( value.charAt( i ) )
            {
                case '#':
                    if( m_value.length() < iTotal )
                    {
                        iTotal--;
                    }
                    else
                    {
                        sFormattedPhone += m_value.charAt( j++ );
                    }
                    break;
                case '0':
                    sFormattedPhone += m_value.charAt( j++ );
                    break;
                default:
                    sFormattedPhone += value.charAt( i );
                    break;
            }
        }

        // Add the extra numbers after the extension separator (profile 9)
        if( j < m_value.length() )
        {
            sFormattedPhone += l.getProfile( 9 );
            sFormattedPhone += m_value.substring( j );
        }

        return sFormattedPhone;
    }

    public String getAsString()
    {
        String r;

        r = "";
        // The "+1" country is left out of the stored form, and setAsString restores it for numbers
        // without a '+'.
        if( !m_country.equals( "+1" ) )
            r = m_country;
        r += m_value;
        if( m_bCustomFormat )
            r += "\n" + m_format;

        return r;
    }

    public int getDataType()
    {
        return 3;
    }

    public boolean hasFormat()
    {
        return true;
    }

    public void init()
    {
        // Only the phone fields are reset; m_bNull is not touched here.
        m_value = "";
        m_format = "";
        m_country = "";
        m_bCustomFormat = false;
    }

    public boolean isNull()
    {
        // Nullness is derived from m_value alone, with no separate flag.
        return CSSUtilities.isEmpty( m_value );
    }

    public CSSDatum operate( short iOperator, CSSDatum d, boolean ignoreCase, boolean throwException ) throws CSSException
    {
        CSSString s;
        CSSBool b;

        s = new CSSString( getLocale() );
        b = new CSSBool( getLocale() );

        // Only operators 1 and 2 are handled here; every other operator goes to the base class.
        switch( iOperator )
        {
            case 1: // like
            case 2: // not like
                try
                {
                    s.copy( d );
                }
                catch( CSSException e )
                {
                    throw new CSSException( 7668192, 
                    		new String[] { operErrName[iOperator], getClass().getName(), d.getClass().getName() } );
                }
                if( isNull() || d.isNull() )
                    b.setAsString( null );
                else
                {
                    b.setValue( isLike( s, ignoreCase ) );
                    if( iOperator == 2 )
                        b.setValue( !b.getValue() );
                }
                return b;
        }
        return super.operate( iOperator, d, ignoreCase, throwException );
    }
    public void setAsFormattedString( String strPhone, String strFormat ) throws CSSException
    {
        CSSLocale       l;
        CSSPhone        p;
        CSSStringRef    rPhone;
        CSSStringRef    rFormatRef;
        String          defaultCountry;
        // Every field is reset first, so an early return leaves a null phone.
        m_value = strPhone;
        m_country = "";
        m_format = "";
        m_bCustomFormat = false;
        if( CSSUtilities.isEmpty( m_value ) )
        {
            return;
        }
        // This is a special case for phone numbers. In some cases we just want
        //  to enter just the number without any country information. To do that
        //  we just enter a question mark, followed by the number.
        if( m_value.length() > 1 && m_value.charAt( 0 ) == '?' && m_value.charAt( 1 ) == '0' )
        {
            m_value = m_value.substring( 1 );
            return;
        }
        // Extract the country from phone number
        p = new CSSPhone( m_locale );
        l = getLocale();
        // The strFormat argument is replaced by the international pattern, which is used below to
        // build a format for the default country.
        strFormat = l.getProfile( 8 );
        l.getProfile( 9 );
        rPhone = new CSSStringRef( m_value );
        rFormatRef = new CSSStringRef( m_format );
        this.extract( rPhone, rFormatRef );
        m_value = rPhone.toString();
        m_format = rFormatRef.toString();
        // Input without its own '+' is parsed as if the locale's default country (profile 18) had
        // been typed in front of it.
        if( m_value.length() == 0 || m_value.charAt( 0 ) != '+' )
        {
            defaultCountry = l.getProfile( 18 );
        }
        else
        {
            defaultCountry = "";
        }
        // Separators were removed, so the input had a layout. If the locale would format the
        // reparsed number exactly as typed, the locale form is adopted; otherwise the typed
        // pattern is kept as a custom format.
        if( m_value.length() < strPhone.length() )
        {
            p.setAsString( defaultCountry + m_value);
            if( p.getAsFormattedString().equals( strPhone ) )
                try
                {
                    copy( p );
                }
                catch( CSSException e )
                {
                    // Each rejection in this method clears all fields, marks the phone null and in
                    // error, and throws the same code.
                    m_bNull = true;
                    m_value = "";
                    m_country = "";
                    m_format = "";
                    m_bCustomFormat = false;
                    setError( true );
                    throw new CSSException( 7668133 );
                }
            else
            {
                m_bCustomFormat = true;
                m_value = p.m_value;
                m_country = p.m_country;
                // A country typed by the user occupies that many leading '0's in the pattern, so
                // cleanFormat skips them. With a default country the typed pattern has no country
                // part, and only the extension is trimmed.
                if( CSSUtilities.isEmpty( defaultCountry ) )
                {
                    m_format = cleanFormat( m_format, m_country.length() );
                }
                else
                {
                    m_format = cleanFormat( m_format, 0 );
                    // The parse gave no separate country, so the pattern is given one '0' per
                    // character of the default country, at the position of the '+' in profile 8
                    // when there is one.
                    if( CSSUtilities.isEmpty( m_country ) )
                    {
                        int i = strFormat.indexOf( '+' );
                        if( i != -1 )
                            m_format = strFormat.substring( 0, i ) + CSSUtilities.makeString( '0', defaultCountry.length() ) + strFormat.substring( i + 1 ) + ( m_format )  ;
                        else
                            m_format =  CSSUtilities.makeString( '0', defaultCountry.length() )  + ( m_format ) ;
                    }
                }
            }
        }
        else
            try
            {
                // No separators were typed, so the prefixed text is parsed directly.
                setAsString( defaultCountry + m_value);
            }
            catch( CSSException e1 )
            {
                m_bNull = true;
                m_value = "";
                m_country = "";
                m_format = "";
                m_bCustomFormat = false;
                setError( true );
                throw new CSSException( 7668133 );
            }
        // "+1" numbers need at least 10 characters and must not start with '0'. An accepted one
        // always drops any custom pattern for the locale's "+1" format.
        if( m_country.equals( "+1" ) )
        {
            if( m_value.length() < 10 )
            {
                m_bNull = true;
                m_value = "";
                m_country = "";
                m_format = "";
                m_bCustomFormat = false;
                setError( true );
                throw new CSSException( 7668133 );
            }
            if( m_value.charAt( 0 ) == '0' )
            {
                m_bNull = true;
                m_value = "";
                m_country = "";
                m_format = "";
                m_bCustomFormat = false;
                setError( true );
                throw new CSSException( 7668133 );
            }
            m_bCustomFormat = false;
            rPhone = new CSSStringRef( m_country );
            rFormatRef = new CSSStringRef( m_format );
            l.getPhoneFormat( "+1", rPhone, rFormatRef );
            m_country = rPhone.toString();
            m_format = rFormatRef.toString();
        }
        // The stored form from getAsString may not exceed 40 characters.
        if( getAsString().length() > 40 )
        {
            m_bNull = true;
            m_value = "";
            m_country = "";
            m_format = "";
            m_bCustomFormat = false;
            setError( true );
            throw new CSSException( 7668133 );
        }
        else
            return;
    }

    public void setAsString( String strPhone ) throws CSSException
    {
        CSSStringRef    rPhone;
        CSSStringRef    rCountryRef;
        CSSStringRef    rFormatRef;
        int             iSep;
        CSSLocale       l;
        String          strFormat;
        
        m_value = strPhone;
        m_country = "";
        m_format = "";
        m_bCustomFormat = false;
        if( CSSUtilities.isEmpty( m_value ) ) 
            return;

        // A leading '0' marks a raw number. It keeps its text with no country or format, and
        // getPhoneNumber later strips its separators with extract.
        if( !CSSUtilities.isEmpty( m_value ) && ( m_value.charAt( 0 ) == '0' ) )
            return;

        strFormat = "";

        l = getLocale();

        // Is this a custom phone?
        iSep = m_value.indexOf( '\n' );
        if( iSep != -1 )
        {
            m_bCustomFormat = true;
            m_format = m_value.substring( iSep + 1 );
            m_value = m_value.substring( 0, iSep );
            if( m_value.charAt( 0 ) == '+' )
            {
                // If necessary assign an available country code; the stored format is kept
                rCountryRef = new CSSStringRef( m_country );
                rFormatRef = new CSSStringRef( m_format );
                // Here only the country is taken from the locale, and the pattern it returns is
                // discarded.
                m_value = l.getPhoneFormat( m_value, rCountryRef, rFormatRef );
                m_country = rCountryRef.toString();
            }
            else
            {
                // If no country code is available, we assign "+1"
                m_country = "+1";
            }
            return;
        }

        // Split the phone into its digits and its format
        rPhone = new CSSStringRef( m_value );
        CSSStringRef rExtension = new CSSStringRef( m_format );
        this.extract( rPhone, rExtension );
        m_value = rPhone.toString();
        m_format = rExtension.toString();
        if( m_value.length() < strPhone.length() )
        {
            m_bCustomFormat = true;
            if( m_value.charAt( 0 ) == '+' )
            {
                // If necessary assign an available country code and find a matching format
                rCountryRef = new CSSStringRef( m_country );
                rFormatRef = new CSSStringRef( m_format );
                m_value = l.getPhoneFormat( m_value, rCountryRef, rFormatRef );
                m_country = rCountryRef.toString();
                m_format = rFormatRef.toString();
                m_format = cleanFormat( m_format, m_country.length() );
            }
            else
            {
                // If no country code is available, we assign "+1"
                rCountryRef = new CSSStringRef( m_country );
                // Here strFormat receives the locale's "+1" pattern, which the check below may
                // use.
                rFormatRef = new CSSStringRef( strFormat );
                l.getPhoneFormat( "+1", rCountryRef, rFormatRef );
                m_country = rCountryRef.toString();
                strFormat = rFormatRef.toString();
                m_format = cleanFormat( m_format, 0 );
            }
            // A valid-length "+1" number uses the locale pattern instead of the typed one. When
            // the '+' branch ran, strFormat is still empty here, so m_format becomes empty.
            if( m_country.equals( "+1" ) && m_value.length() >= 10 )
            {
                m_bCustomFormat = false;
                m_format = strFormat;
            }
            return;
        }
        if( m_value.charAt( 0 ) == '+' )
        {
            // If necessary assign an available country code and find a matching format
            rCountryRef = new CSSStringRef( m_country );
            rFormatRef = new CSSStringRef( m_format );
            m_value = l.getPhoneFormat( m_value, rCountryRef, rFormatRef );
            m_country = rCountryRef.toString();
            m_format = rFormatRef.toString();
        }
        else
        {
            // If no country code is available, we assign "+1"
            rCountryRef = new CSSStringRef();
            rFormatRef = new CSSStringRef();
            l.getPhoneFormat( "+1", rCountryRef, rFormatRef );
            m_country = rCountryRef.toString();
            m_format = rFormatRef.toString();
        }
        
        // Verify that the format meets the criterias
        int j = 0;
        for( int i = 0; i < m_format.length(); i++ )
            if( m_format.charAt( i ) == '0' )
            	j++;            
        if( m_value.length() < j )
            m_format = "";
    }

    public void setFormat( String sFormat )
    {
        // The format of a phone is derived from its value; an explicit format is ignored.
    }

    /**
     * Sets this CSSPhone's value to the value of the specified CSSPhone
     */
    public final void setValue( CSSPhone p )
    {
        // All four phone fields are copied, but m_bNull and the locale are not.
        m_value = p.m_value;
        m_country = p.m_country;
        m_format = p.m_format;
        m_bCustomFormat = p.m_bCustomFormat;
    }

    /**
     * Sets this CSSPhone's value to the given value
     */
    public final void setValue( String strPhone )
    {
        try
        {
            // A parse failure is ignored, leaving whatever state setAsString had reached.
            setAsString( strPhone );
        }
        catch( CSSException e )
        {
            return;
        }
    }
    
    public final String getCountryCode()
    {
        return m_country;
    };

    public final String getExtension()
    {
        String r = "";
        CSSLocale l = getLocale();
        // The extension is read back from the formatted text, after the last profile 9 separator.
        String strExtSep = l.getProfile( 9 );
        String s = getAsFormattedString();
        int extSepPos = s.indexOf( strExtSep );
        if( extSepPos != -1 )
        {
            do
            {
                // Each step moves one character past a separator start. The substring after the
                // loop then skips the rest of a multi-character separator: with " x", "555-1234
                // x12" becomes "x12", then "12".
                s = s.substring( extSepPos + 1 );
                extSepPos = s.indexOf( strExtSep );
            }
            while( extSepPos != -1 );
            s = s.substring( strExtSep.length() - 1 );
            CSSStringRef rs = new CSSStringRef( s );
            this.extract( rs );

            r = rs.toString();
        }
        return r;
    }

    public final String getPhoneNumber()
    {
        String      r = "";

        // Cut off the extension from the phone value
        String e = getExtension();
        // Relies on the extension being the tail of m_value, which is how getAsFormattedString
        // places leftover characters.
        r = m_value.substring( 0, m_value.length() - e.length() );
        // A raw '0'-leading number still holds its separators, so extract removes them: "0123-456"
        // gives "0123456".
        if( ( m_country.length() == 0 ) && ( m_value.length() > 0 ) && ( m_value.charAt( 0 ) == '0' ) )
        {
            CSSStringRef ssExtPhoneNumber = new CSSStringRef( r );
            this.extract( ssExtPhoneNumber );
            r = ssExtPhoneNumber.toString();
        }
        return r;
    }

    // Cleans format String from Phone String
    private final String cleanFormat( String sFormat, int iCountryLength )
    {
        int         i;
        String      sExtension;
        String      sCountryCodeFormat;
        String      sLocExtensionSeparator;
        CSSLocale   l;

        int         iCount;
        int         iChar;

        sExtension = "";
        l = getLocale();
        iCount = i = 0;
        sCountryCodeFormat = l.getProfile( 8 );
        sLocExtensionSeparator = l.getProfile( 9 );

        // Counting the '0' for the country code
        while( i < sFormat.length() && iCount < iCountryLength )
        {
            if( sFormat.charAt( i ) == '0' )
                iCount++;
            i++;
        }
        // Only when every country position was found is the literal layout after the '+' in
        // profile 8 matched and skipped. With profile "+ ", "000 00 0000" for "+49" becomes "00
        // 0000".
        if( iCount == iCountryLength && iCount > 0 )
        {
            // Compare the format of the country with the country code in the format
            iChar = sCountryCodeFormat.indexOf( '+' );
            if( iChar != -1 )
            {
                iChar++;
                while( i < sFormat.length() && iChar < sCountryCodeFormat.length()
                    && sFormat.charAt( i ) == sCountryCodeFormat.charAt( iChar ) )
                {
                    i++;
                    iChar++;
                }
            }
        }
        
        sFormat = sFormat.substring( i );
        
        // Strip the part from the last extension separator on
        if( ( iCount = sFormat.indexOf( sLocExtensionSeparator ) ) != -1 )
        {
            sExtension = sFormat;
            do
            {
                sExtension = sExtension.substring( iCount + 1 );
            }
            while( ( iCount = sExtension.indexOf( sLocExtensionSeparator ) ) != -1 );
            sFormat = sFormat.substring( 0, sFormat.length() - sExtension.length() - 1 );
        }
        
        return sFormat;
    }
    
    // Shorthand call to extract( rPhone, new CSSStringRef() )   
    private final void extract( CSSStringRef rPhone )
    {
        this.extract( rPhone, new CSSStringRef() );
    }

    // Splits a phone into its significant characters and a format where those are marked as '0'
    private final void extract( CSSStringRef rExtPhone, CSSStringRef rExtFormat )
    {
        StringBuffer v;
        // The format receives one character per input character, so it fits the same buffer as the
        // phone.
        char[] cPhone = new char[128];
        char[] cFormat = new char[128];
        String sLocExtensionSeparator;

        sLocExtensionSeparator = getLocale().getProfile( 9 );

        if( CSSUtilities.isEmpty( rExtPhone.toString() ) )
        {
            // Empty input and input too long for the buffers leave both references as they were.
            return;
        }

        // Values that do not fit the buffers are left unchanged
        if( rExtPhone.getValue().length() >= cPhone.length )
        {
            return;
        }


        v = new StringBuffer( rExtPhone.toString() );
        // Find the separator from the last occurrence in the PHone
        int p = v.indexOf( sLocExtensionSeparator );
        while( p != -1 )
        {
            v = v.delete( 0, p + sLocExtensionSeparator.length() );
            p = v.indexOf( sLocExtensionSeparator );
        }

        // Start index of the last separator in the input: "555-1234 x12" with " x" gives 12 - 2 -
        // 2 = 8. Without a separator p is negative and never matches.
        p = rExtPhone.getValue().length() - v.length() - sLocExtensionSeparator.length();

        int phoneIdx = 0;
        int formatIdx = 0;

        // Leave the brackets out of the format and phone.
        for( int i = 0; i < rExtPhone.getValue().length(); i++ )
        {
            // Found the "real" separator?
            if( i == p )
            {
                // The separator goes into the format only, so extension characters follow the main
                // characters directly in the value.
                for( int n = 0; n < sLocExtensionSeparator.length(); n++ )
                {
                    cFormat[formatIdx + n] = sLocExtensionSeparator.charAt( n );
                }
                i += sLocExtensionSeparator.length() - 1;
                formatIdx += sLocExtensionSeparator.length();
                continue;
            }

            char c = rExtPhone.getValue().charAt( i );
            // A '+' counts only before any other significant character. Each kept character
            // becomes '0' in the format, so "+1 (555) 123" gives "+1555123" and "00 (000) 000".
            if( ( Character.isLetterOrDigit( c ) )
                || ( c == '#' )
                || ( c == '*' )
                || ( phoneIdx == 0 && c == '+' ) )
            {
                cPhone[phoneIdx++] = c;
                cFormat[formatIdx++] = '0';
            }
            else
            {
                cFormat[formatIdx++] = c;
            }
        }
        rExtPhone.setValue( new String( cPhone, 0, phoneIdx ) );
        rExtFormat.setValue( new String( cFormat, 0, formatIdx ) );
    }

}
