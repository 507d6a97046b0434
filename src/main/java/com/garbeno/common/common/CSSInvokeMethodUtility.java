/*
 * Packs a string array into one string and back. The packed form is a count, then each element as
 * its length followed by its text, with # after each number. Because the lengths are explicit,
 * elements may themselves contain #.
 */
package com.garbeno.common.common;

public final class CSSInvokeMethodUtility {

    public static final String DELIMITER = "#";

    public static String arrayToString(String[] sa) {
        if ((sa == null) || (sa.length == 0)) {
            return null;
        }
        StringBuffer sb = new StringBuffer("");
        // For {"ab", "c"} the result is "2#2#ab1#c".
        sb.append(sa.length).append(DELIMITER);
        for (int i=0;i<sa.length;i++) {
            sb.append(sa[i].length()).append(DELIMITER);
            sb.append(sa[i]);
        }
        return sb.toString();
    }

    public static String[] stringToArray(String s) {
        // Null or empty input yields an empty array, the reverse of the null that arrayToString
        // returns for an empty array.
        if ((s == null) || (s.length() == 0)) {
            return new String[0];
        }
        int i = s.indexOf(DELIMITER);
        if (i == -1) {
            throw new NumberFormatException();
        }
        int count = Integer.parseInt(s.substring(0, i));        
        String[] sa = new String[count];
        i += DELIMITER.length();
        for (int j=0;j<count;j++) {
            // A missing delimiter here means the count promised more elements than the string
            // holds.
            int k = s.indexOf(DELIMITER, i);
            if (k == -1) {
                throw new NumberFormatException();
            }
            int len = Integer.parseInt(s.substring(i, k));
            sa[j] = s.substring(k + DELIMITER.length(), k + DELIMITER.length() + len);
            i = k + DELIMITER.length() + len;
        }
        return sa;
    }

}
