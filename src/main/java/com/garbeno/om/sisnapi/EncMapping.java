/*
 * Maps a Java character-encoding name to a numeric code page. A fixed, case-insensitive table is
 * tried first. Names not in it that have the form cpNNN or cpNNNc are parsed for their digits. Any
 * other name, or null, raises CSSException.
 */
package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

import java.util.Hashtable;

public class EncMapping
{
  private static Hashtable encMap = new Hashtable();

  /**
   * Keys are stored in lower case to match the lowercased lookup. Several spellings share one
   * page: the three ISO 8859-1 forms and cp1252 all map to 1252.
   */
  static
  {
    // Java encoding name (lower case) -> code page number

    encMap.put("ascii", new Integer(1));
    encMap.put("cp1252", new Integer(1252));
    encMap.put("iso8859_1", new Integer(1252));
    encMap.put("iso8859-1", new Integer(1252));
    encMap.put("iso-8859-1", new Integer(1252));
    encMap.put("unicodebig", new Integer(1201));
    encMap.put("unicodelittle", new Integer(1200));
    encMap.put("utf-8", new Integer(65001));
    encMap.put("utf8", new Integer(65001));
    encMap.put("big5", new Integer(950));
    encMap.put("cp942", new Integer(932));
    encMap.put("cp942c", new Integer(932));
    encMap.put("cp943", new Integer(932));
    encMap.put("cp943c", new Integer(932));
    encMap.put("cp949", new Integer(949));
    encMap.put("cp949c", new Integer(949));
    encMap.put("cp950", new Integer(950));
    encMap.put("cp1250", new Integer(1250));
    encMap.put("cp1251", new Integer(1251));
    encMap.put("cp1253", new Integer(1253));
    encMap.put("cp1254", new Integer(1254));
    encMap.put("cp1255", new Integer(1255));
    encMap.put("cp1256", new Integer(1256));
    encMap.put("cp1257", new Integer(1257));
    encMap.put("cp1258", new Integer(1258));
    encMap.put("gbk", new Integer(936));
    encMap.put("ms874", new Integer(874));
    encMap.put("ms932", new Integer(932));
    encMap.put("ms936", new Integer(936));
    encMap.put("ms949", new Integer(949));
    encMap.put("ms950", new Integer(950));
    encMap.put("sjis", new Integer(932));
    encMap.put("tis620", new Integer(874));
  }

  public static int getCodePageValue(String encoding)
      throws CSSException
  {
    if (encoding==null)
      throw new CSSException(8716616,encoding);

    // The table lookup lowercases but does not trim, so " CP1252" misses here yet still reaches
    // 1252 through the trimmed fallback below.
    Integer cpValue = (Integer)encMap.get(encoding.toLowerCase());
    if(cpValue == null)
    {
      // fall back to parsing "cpNNN" / "cpNNNc" names
      String encName = encoding.toLowerCase().trim();
      if(encName.startsWith("cp"))
      {
        // Example: "CP1047C" becomes "cp1047c", then "1047c", then "1047", and 1047 is returned.
        // Only one trailing c is removed.
        String cpVal = encName.substring(2);
        if(cpVal.endsWith("c"))
        {
          cpVal = cpVal.substring(0,cpVal.length()-1);
        }

        int intCP = 0;
        try
        {
          intCP = Integer.parseInt(cpVal);
        }
        catch(NumberFormatException f)
        {
          // A bare "cp", or one followed by non-digits such as "cpxyz", fails parseInt and is
          // reported as a CSSException carrying the original name.
          throw new CSSException(8716616,encoding);
        }
        return intCP;
      }
      throw new CSSException(8716616,encoding);
    }

    return cpValue.intValue();
  }
}
