package com.garbeno.common.common;

import com.garbeno.common.util.CSSSystem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Static string helpers for quoting, search escaping, comparison, line endings, and launching
 * files or URLs with a configured program.
 */
public final class CSSUtilities
 {

    final static char escChar = (char) '\\';

    final static int specialChars[] =
    {
        (int) '\\', (int) '?', (int) '*'
    };

    /**
     * Wraps the text in the quote char and doubles each embedded quote, so ab"c with '"' becomes
     * "ab""c". Null input returns null.
     */
    public static String addQuotes(String in, char quote)
    {
        if (in == null)
        {
            return null;
        }

        char currChar;
        int  index, currIndex;

        // replace all occurrences of a single quote char with two quotes chars
        //
        currChar  = quote;
        currIndex = 0;

        StringBuffer out = new StringBuffer("");

        out.append(quote);

        // Each match copies the text before it plus two quotes, then resumes one past the match so
        // the same quote is not found again.
        while ((index = in.indexOf(currChar, currIndex)) != -1)
        {
            out.append(in.substring(currIndex, index)).append(quote).append(quote);
            currIndex = index + 1;
        }

        out.append(in.substring(currIndex));

        out.append(quote);

        return out.toString();
    }

    /**
     * Escapes '?', '*' and '\' with a backslash, then wraps the result in double quotes with
     * addQuotes. Null returns null.
     */
    public static String fieldDataToSearch(String in)
    {

        if (in == null)
        {
            return null;
        }

        // first, make a quick check to see if escaping is necessary based on exclusive field characters
        // e.g., ?,*,\ except those combinations intended to be used as wildcards in the search string
        //
        int index = 0;
        boolean needsEscaping = false;
        while (index < specialChars.length)
        {
            if (in.indexOf(specialChars[index]) != -1)
            {
                needsEscaping = true;
                break;
            }
            else
            {
                index++;
            }
        }

        // next, properly escape exclusive field characters
        // e.g., ?,*,\ except those combinations intended to be used as wildcards in the search string
        //
        String sRes = in;
        if (needsEscaping)
        {
            int specialChar;
            // Backslash comes first in specialChars, so escaping it before '?' and '*' keeps the
            // backslashes added for those from being doubled again. Example: a?b becomes a\?b, not
            // a\\?b.
            for (specialChar = 0; specialChar < specialChars.length; specialChar++)
            {
                int currIndex = 0;
                int charIndex;
                StringBuffer out = new StringBuffer("");
                char currChar = (char) specialChars[specialChar];

                while ((charIndex = sRes.indexOf(currChar, currIndex)) != -1)
                {
                    out.append(sRes.substring(currIndex, charIndex)).append(escChar).append(currChar);
                    currIndex = charIndex + 1;
                }

                out.append(sRes.substring(currIndex));
                sRes = out.toString();
            }
        }

        // finally, add quotes at the beginning and end of the resulting search string
        //
        return addQuotes(sRes, '"');
    }

    /**
     * Removes matching outer quotes only when the first and last chars are the same quote ('"' or
     * '\'') and the string is longer than one char; otherwise returns the input unchanged.
     */
    public static String stripQuotes(String s)
    {

        if (isEmpty(s))
        {
            return s;
        }

        char quoteChar = s.charAt(0);
        if ((quoteChar == '"') ||
            (quoteChar == '\''))
        {
            if ((s.length() > 1) &&
                (s.charAt(s.length() - 1) == quoteChar))
            {
                s = delQuotes(s, quoteChar);
            }
        }

        return s;
    }

    /**
     * Requires a non-empty string, since charAt(0) throws on "". Strips the outer quotes and turns
     * each doubled quote into one, so "a""b" becomes a"b.
     */
    public static String delQuotes(String in, char quote)
    {
        String tmp, out = "";
        tmp = in;

        if ((in.charAt(0) == quote) &&
            (in.charAt(in.length() - 1) == quote))
        {
            tmp = in.substring(1, in.length() - 1);

            // replace all occurrences of two quote chars with single quote chars
            //
            String strQuote = (new String(new char[]
            {
                quote
            }));
            String twoQuotes = strQuote + strQuote;
            int index = tmp.indexOf(twoQuotes);

            while (index >= 0)
            {
                // Keeps the text up to and including the first quote of the pair, then skips both,
                // so a run of four quotes becomes two.
                out += tmp.substring(0, index + 1);
                tmp  = tmp.substring(index + 2);
                index = tmp.indexOf(twoQuotes);
            }

            out += tmp;
        }
        else
        {
            out = in;
        }

        return out;
    }

    /**
     * Strips outer quotes. Backslash escapes are removed only when the text contains the sequence
     * "?*"; otherwise it is returned as is.
     */
    public static String searchToFieldData(String in)
    {
        String out = "", strBack = "\\";

        String tmp = stripQuotes(in);

        if (isEmpty(tmp) ||
            (tmp.indexOf("?*") < 0))
        {
            return tmp;
        }

        int i;
        // Each backslash is dropped and the next char kept literally. A trailing lone backslash
        // ends the loop and stays in the output.
        while (!isEmpty(tmp) &&
               ((i = tmp.indexOf(strBack)) > -1) &&
               (i + 1 != tmp.length()))
        {
            out  = out + tmp.substring(0, i);
            out += tmp.substring(i + 1, i + 2);
            tmp  = tmp.substring(i + 2);
        }

        out += tmp;

        return out;
    }

    /**
     * Returns {first token, rest of input}. A token starting with a quote is re-read up to the
     * closing quote. On blank input both slots stay null.
     */
    public static String[] getNextToken(String in)
    {
        String tokenizers;
        String[] out = new String[2];
        int i = 0;
        boolean isQuoted = false;
        tokenizers = " \t\n";

        StringTokenizer st = new StringTokenizer(in, tokenizers);
        String strKey = "";

        try
        {
            strKey = st.nextToken();
            if ((strKey.charAt(0) == '"') ||
                (strKey.charAt(0) == '\''))
            {
                tokenizers = String.valueOf(strKey.charAt(0));
                // The input is trimmed here but the offset below is searched in the untrimmed
                // input. indexOf finds the first occurrence of the token text, which may lie
                // inside the opening quote area.
                st = new StringTokenizer(in.trim(), tokenizers);
                strKey = st.nextToken();
                if (st.hasMoreElements())
                {
                    isQuoted = true;
                }
            }

            i = in.indexOf(strKey);
            out[0] = strKey;
            // When quoted, one extra char is skipped so the rest starts after the closing quote.
            out[1] = in.substring(i + strKey.length() + (isQuoted ? 1 : 0));
        }
        catch (NoSuchElementException e)
        {
        }

        return out;
    }

    public static final boolean isEmpty(String s)
    {
        if ((s == null) ||
            (s.length() == 0))
        {
            return true;
        }
        return false;
    }

    /**
     * Throws if s itself is null; only its value may be null.
     */
    public static final boolean isEmpty(CSSStringRef s)
    {
        return isEmpty(s.getValue());
    }

    /**
     * Returns -1, 0 or 1. Null and "" count as equal and sort before any non-empty string.
     */
    public static final int compareNoCase(String o1, String o2)
    {
        int i;

        if (isEmpty(o1) ||
            isEmpty(o2))
        {
            // For example, an empty o1 against a non-empty o2 gives 0 - 1 = -1.
            i = ((isEmpty(o1) ? 0 : 1) - (isEmpty(o2) ? 0 : 1));
        }
        else
        {
            i = o1.toLowerCase().compareTo(o2.toLowerCase());
        }

        if (i < 0)
        {
            i = -1;
        }
        if (i > 0)
        {
            i = 1;
        }

        return i;
    }

    /**
     * Same ordering as compareNoCase but case-sensitive.
     */
    public static final int compare(String o1, String o2)
    {
        int i;

        if (isEmpty(o1) ||
            isEmpty(o2))
        {
            i = ((isEmpty(o1) ? 0 : 1) - (isEmpty(o2) ? 0 : 1));
        }
        else
        {
            i = o1.compareTo(o2);
        }

        if (i < 0)
        {
            i = -1;
        }
        if (i > 0)
        {
            i = 1;
        }

        return i;
    }

    /**
     * Returns an empty string when n is zero or negative.
     */
    public static final String makeString(char c, int n)
    {
        String out = "";
        String strChar = String.valueOf(c);
        while (n-- > 0)
        {
            out += strChar;
        }
        return out;
    }

    public static final int btoi(boolean b)
    {
        return b ? 1 : 0;
    }

    public static final boolean itob(int i)
    {
        return i != 0;
    }

    public static final String itoa(int i)
    {
        return String.valueOf(i);
    }

    private static final boolean getURL(String url, CSSStringRef fullURL)
    {
        boolean ok = false;
        String lowerURL = url.toLowerCase().trim();

        // any URL's we handle contain '://' or begin with 'www.'.
        //
        boolean bOK = false;
        if (lowerURL.indexOf("://") != -1)
        {
            bOK = true;
            ok  = true;
        }
        else if (lowerURL.startsWith("www."))
        {
            ok = true;
        }

        if (!bOK)
        {
            // Plain file paths get the prefix too, but the caller ignores fullURL when false is
            // returned.
            url = "http://" + url;
        }

        fullURL.setValue(url);

        return ok;
    }

    /**
     * Looks up the command for the path's extension, or for the URL key, in a config section. It
     * puts the path in place of %f, or appends it, and runs the command.
     */
    public static final void SSExecuteFile(String path) throws CSSException
    {

        String cmd = CSSMsgMgr.getEmptyString(), ext = null;
        CSSStringRef fullURL = new CSSStringRef();

        Hashtable parms = CSSSystem.getCfgSection(CSSMsgMgr.get(8767128));
        if (parms == null)
        {
            throw new CSSException(8716432, CSSMsgMgr.get(8767128));
        }

        // get the file's extension (which may actually be a URL).
        // if the parameter specifies a URL, just strip out the whole URL.
        //
        boolean ok = getURL(path, fullURL);
        if (ok)
        {
            // it's definitely a URL, make it so
            //
            ext = CSSMsgMgr.get(8767279);
            path = fullURL.getValue();
        }
        else
        {
            File f = new File(path);

            if (!f.exists())
            {
                throw new CSSException(8716439, path);
            }

            String name = f.getName();

            try
            {
                int index = name.indexOf(".");
                if (index != -1)
                {
                    // The extension is taken after the first dot, so a.tar.gz yields tar.gz.
                    ext = name.substring(index + 1);
                }
                else
                {
                    ext = CSSMsgMgr.get(8767280);
                }
            }
            catch (StringIndexOutOfBoundsException e)
            {
                ext = CSSMsgMgr.get(8767280);
            }
        }

        cmd = (String) parms.get(ext);
        if (cmd == null)
        {
            throw new CSSException(8716453, ext);
        }

        // paste the file name into the command string, that label is %f.
        // the file name is passed to the program as a single argument.
        //
        List<String> args = new ArrayList<String>();
        try
        {
            int index = cmd.indexOf("%f");
            if (index == -1)
            {
                addTokens(args, cmd);
                args.add(path);
                cmd = cmd + " " + path;
            }
            else
            {
                String start = cmd.substring(0, index), finish = cmd.substring(index + 2);
                addTokens(args, start);
                args.add(path);
                addTokens(args, finish);
                cmd = start + " " + path + " " + finish;
            }
        }
        catch (StringIndexOutOfBoundsException e)
        {
            // Falls back to appending the path after the whole command.
            args.clear();
            addTokens(args, cmd);
            args.add(path);
            cmd = cmd + " " + path;
        }

        try
        {
            // Passing an array to exec avoids shell parsing of the path.
            shellExecute(args.toArray(new String[args.size()]));
        }
        catch (CSSException e)
        {
            throw new CSSException(8716388, cmd, e);
        }
    }

    private static void addTokens(List<String> args, String s)
    {
        StringTokenizer st = new StringTokenizer(s);
        while (st.hasMoreTokens())
        {
            args.add(st.nextToken());
        }
    }

    private static void shellExecute(String[] cmdArray) throws CSSException
    {
        try
        {
            Runtime.getRuntime().exec(cmdArray);
        }
        catch (IOException e)
        {
            throw new CSSException(7864504, e.getMessage());
        }
    }

    /**
     * The single-string exec splits on whitespace, so paths containing spaces are split.
     */
    public static final void SSShellExecute(String exe) throws CSSException
    {
        try
        {
            Runtime.getRuntime().exec(exe);
        }
        catch (IOException e)
        {
            throw new CSSException(7864504, e.getMessage());
        }
    }

    public static final void TRACE(String o)
    {
    }

    public static final void TRACE(Object o)
    {
    }

    /**
     * True only while an assert failure's stack trace is printing. This static is not thread-safe.
     */
    private static boolean m_bInASSERT = false;
    public static final boolean inASSERT()
    {
        return m_bInASSERT;
    }

    /**
     * A failed assert only prints a stack trace and never throws.
     */
    public static final void ASSERT(boolean b)
    {
        if (!b)
        {
            m_bInASSERT = true;
                Exception e = new Exception("Siebel JTC: Assert failed.");
            e.printStackTrace();
            m_bInASSERT = false;
        }
    }

    public static final void ASSERT(Object o)
    {
        if (o == null)
        {
            ASSERT(false);
        }
    }

    /**
     * <br><b> Adds \r\n instead of new line.</b>
     *
     * @param in  The string with embedded new line to be replaced with \r\n. If null or empty, it is returned as is.
     *
     * @return  Same input string with \r\n.
     */
    public static synchronized String getStoreString(String in)
    {
    	// This uses the shared static textBuffer; calls are serialized on the class lock.
    	if(isEmpty(in))
        return in;
    	int index_nl = in.indexOf('\n');
    	int lastindex = 0;
    	resetTextBuffer();
        while(index_nl != -1)
        {
        	textBuffer.append(in.substring(lastindex, index_nl));
        	textBuffer.append("\r\n");
        	        	
        	// Resumes the search after the '\n'. An existing "\r\n" becomes "\r\r\n".
        	lastindex = index_nl + 1;
        	
        	// search the next '\n'
        	index_nl = in.indexOf('\n', lastindex);
        }
        
        // we don't have \n anymore, so, add remaining string
        textBuffer.append(in.substring(lastindex));
        return textBuffer.toString();
    }
    
    /**
     * <br><b> Replace \r\n with \n.</b>
     *
     * @param in  The string with embedded \r\n (new line). If null or empty, it is returned as is.
     *
     * @return  Same input string with \n.
     */
    public static synchronized String getDisplayString(String in)
    {
    	if(isEmpty(in))
        return in;
    	int index_nl = in.indexOf("\r\n");
    	int lastindex = 0;
    	resetTextBuffer();
    	while(index_nl != -1)
        {
        	textBuffer.append(in.substring(lastindex, index_nl));
        	textBuffer.append("\n");
        	// Skips both chars of the pair. A lone '\r' or '\n' is left as is.
        	lastindex = index_nl + 2;
        	
        	// search the next '\r\n'
        	index_nl = in.indexOf("\r\n", lastindex);
        }
        
        // we don't have \r\n anymore, so, add remaining string
        textBuffer.append(in.substring(lastindex));
        return textBuffer.toString();
    }
    
    private static void resetTextBuffer() {
    	
    	if (textBuffer == null)
    	{
    		textBuffer = new StringBuffer();
    	}
    	else 
    	{
    		textBuffer.setLength(0);
    	}
    }
    
    /**
     * A single buffer shared by getStoreString and getDisplayString. It is reused across calls,
     * which are serialized on the class lock.
     */
    private static StringBuffer textBuffer;
    
    /**
     * <br><b>Returns the first line of the input string</b>
     * @param in    the input string; null or empty is returned as is
     * @return      String            the text before the first "\r\n" or "\n",
     *                                or the whole string if it contains no line break
     */
    public static String getFirstLine(String in)
    {
    	if(isEmpty(in))
        return in;
    	
    	int index_nl = 0;
    	
    	// "\r\n" is checked first so the '\r' is not left on the line. It is used only when no
    	// bare '\n' comes earlier.
    	if ((index_nl = in.indexOf("\r\n")) > -1 && index_nl + 1 == in.indexOf('\n'))
        {
            return in.substring(0, index_nl);
        }
    	
    	if ((index_nl = in.indexOf("\n")) > -1)
        {
            return in.substring(0, index_nl);
        }
    	
    	// Neither "\r\n" nor "\n" exist implies
        //  the whole string is the first line
        return in;
    }
    
 
    /**
     * <br><b>Validates a log file name and adds the '.log' extension if missing</b>
     * @param in    file name, null or empty string will return null
     * @return      String            null if the name points into WINDIR or PROGRAMFILES;<br>
     *                                otherwise the trimmed name, with '.log' appended
     *                                if it doesn't already end with it
     */
    public static String ValidateAndFormatLogFileName(String in)
    {
    	if(isEmpty(in))
        return null;
    	
    	// trim leading/trailing blanks
    	in = in.trim();
    	
    	// check on the name we got
    	String lowerCase_In = in.toLowerCase();
    	
    	// check if attempting to write to WinDir
    	String WinDir = System.getenv("WINDIR");
    	if (WinDir != null)
    		WinDir = WinDir.toLowerCase();
    	
    	String ProgramFiles =  System.getenv("PROGRAMFILES");
    	if (ProgramFiles != null)
    		ProgramFiles = ProgramFiles.toLowerCase();
    
    	// This is a substring match, so the directory counts anywhere in the name,
    	// case-insensitively. Unset variables are skipped.
    	if ((WinDir != null && lowerCase_In.indexOf(WinDir) != -1) || 
    		(ProgramFiles != null && lowerCase_In.indexOf(ProgramFiles) != -1 ))
    	    return null;    	            
        // can't write to WinDir
    	
    	// verify log extension
    	if (!in.endsWith(".log")) 
    		in += ".log";
    	
        return in;
    }  
}
