package com.garbeno.common.common;

import com.garbeno.common.util.Base64;
import com.garbeno.common.util.FileManager;
import com.garbeno.integration.util.SiebelTrace;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CSSPropertySetEx implements Serializable
{

    public CSSPropertySetEx()
    {
        m_propertyMap = new Hashtable();
        m_childArray = new Vector();
        m_byteValSet = false;
        m_fileRefSet = false;
        m_separator = "*";
        m_readCount = 1;
        m_chunkSize = 1617;
        m_bDecodeFile = false;
        m_bEncodeToFile = false;
        m_type = "";
        m_value = "";
    }

    public CSSPropertySetEx(String type)
    {
        m_propertyMap = new Hashtable();
        m_childArray = new Vector();
        m_byteValSet = false;
        m_fileRefSet = false;
        m_separator = "*";
        m_readCount = 1;
        m_chunkSize = 1617;
        m_bDecodeFile = false;
        m_bEncodeToFile = false;
        m_type = type;
        m_value = "";
    }

    public String getType()
    {
        return m_type;
    }

    public void setType(String type)
    {
        m_type = type;
    }

    public String getFileRef()
    {
        return m_fileRef;
    }

    public void setFileRef(String fileRef)
    {
        m_fileRef = fileRef;
        m_fileRefSet = true;
    }

    public String getValue()
    {
        return m_value;
    }

    public void setValue(String value)
    {
        m_value = value;
    }

    public void setByteValue(byte value[])
    {
        if(value != null)
        {
            copyByteValue(value);
            m_byteValSet = true;
        }
    }

    public void copyByteValue(byte value[])
    {
        if(value != null)
        {
            m_byteValue = new byte[value.length];
            System.arraycopy(value, 0, m_byteValue, 0, value.length);
        }
    }

    public byte[] getByteValue()
    {
        byte value[] = null;
        if(m_byteValSet)
            value = m_byteValue;
        return value;
    }

    public boolean isStringValue()
    {
        return !m_byteValSet && !m_fileRefSet;
    }

    public boolean isFileRef()
    {
        return m_fileRefSet;
    }

    public void setFileReference(String fileRef)
    {
        if(fileRef != null)
        {
            setValue(fileRef);
            m_byteValSet = true;
            m_fileRef = fileRef;
            m_fileRefSet = true;
        }
    }

    public String getFileReference()
    {
        String fileRef = null;
        if(m_fileRefSet)
            fileRef = getValue();
        return fileRef;
    }

    public boolean isFileReference()
    {
        return m_fileRefSet;
    }

    public String getProperty(String name)
    {
        return (String)m_propertyMap.get(name);
    }

    public void setProperty(String name, String value)
    {
        m_propertyMap.put(name, value);
    }

    public int getPropertyCount()
    {
        return m_propertyMap.size();
    }

    public boolean removeProperty(String name)
    {
        return m_propertyMap.remove(name) != null;
    }

    public Enumeration enumProperties()
    {
        return m_propertyMap.keys();
    }

    public int addChild(CSSPropertySetEx child)
    {
        m_childArray.addElement(child);
        return m_childArray.size() - 1;
    }

    public boolean insertChildAt(CSSPropertySetEx child, int index)
    {
        if(index > m_childArray.size())
        {
            return false;
        } else
        {
            m_childArray.insertElementAt(child, index);
            return true;
        }
    }

    public int getChildCount(String type)
    {
        int count = 0;
        if(type == null)
            return m_childArray.size();
        for(int j = 0; j < m_childArray.size(); j++)
        {
            CSSPropertySetEx child = (CSSPropertySetEx)m_childArray.elementAt(j);
            if(child != null && child.m_type.equals(type))
                count++;
        }

        return count;
    }

    public CSSPropertySetEx getChild(int index)
    {
        if(index < 0 || index >= m_childArray.size())
            return null;
        else
            return (CSSPropertySetEx)m_childArray.elementAt(index);
    }

    public boolean removeChild(int index)
    {
        if(index < 0 || index >= m_childArray.size())
        {
            return false;
        } else
        {
            m_childArray.removeElementAt(index);
            return true;
        }
    }

    public Enumeration enumChildren()
    {
        return enumChildren(null);
    }

    public Enumeration enumChildren(String type)
    {
        return new CSSPropertySetExEnumeration(m_childArray.elements(), type);
    }

    public void reset()
    {
        m_type = "";
        m_value = "";
        m_childArray.removeAllElements();
        m_propertyMap.clear();
        m_byteValSet = false;
        m_fileRefSet = false;
    }

    public static String encodeArrayAsString(Vector pieces)
    {
        String encoded = new String("");
        String entry = "";
        String piece = "";
        StringBuffer buffer = new StringBuffer("");
        for(int i = 0; i < pieces.size(); i++)
        {
            piece = (String)pieces.elementAt(i);
            int length = piece.length();
            entry = (new Integer(length)).toString();
            entry = entry + "*";
            entry = entry + piece;
            buffer.append(entry);
        }

        encoded = buffer.toString();
        return encoded;
    }

    public static Vector decodeStringAsArray(String encoded)
    {
        String lengthText = "";
        Vector pieces = new Vector();
        String piece = "";
        String unused = "";
        if(encoded == null)
            return null;
        int pos = 0;
        char chars[] = encoded.toCharArray();
        while(pos < chars.length)
        {
            char ch = chars[pos];
            if(ch == 0)
                return pieces;
            if(ch >= '0' && ch <= '9')
            {
                Character digit = new Character(ch);
                lengthText = lengthText + digit.toString();
                pos++;
            } else
            if(ch == '*')
            {
                pos++;
                if(lengthText.length() < 1)
                    return null;
                Integer parsedLength = new Integer(lengthText);
                int length = parsedLength;
                if(length < 0)
                    return null;
                if(length == 0)
                    piece = "";
                else
                    piece = encoded.substring(pos, Math.min(pos + length, encoded.length()));
                if(piece.length() < length)
                    return null;
                pieces.addElement(piece);
                pos += length;
                lengthText = "";
            } else
            {
                return null;
            }
        }

        return pieces;
    }

    public String encodeAsString()
    {
        StringBuffer buffer;
        String result;
        buffer = new StringBuffer("@");
        m_sbWriteEncoded = buffer;
        m_bEncodeToFile = false;
        try
        {
            if(writeHeader() && writePropertySet(this))
                result = m_sbWriteEncoded.toString();
            else
            {
                System.out.println("Unable to encode property set");
                result = null;
            }
        }
        catch(IOException ioe)
        {
            SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::encodeAsString", "IO Exception occured.");
            m_sbWriteEncoded = null;
            return "";
        }
        m_sbWriteEncoded = null;
        return result;
    }

    public boolean encodeToFile(File file)
        throws IOException
    {
        m_bEncodeToFile = true;
        try{
        FileWriter fw = new FileWriter(file);
        BufferedWriter bfw = new BufferedWriter(fw);
        m_bfwWriteEncoded = bfw;
        m_bfwWriteEncoded.append("@");
        if(writeHeader() && writePropertySet(this))
            return true;
        SiebelTrace.getInstance().trace(null, 1, "CSSPropertySet::encodeToFile", CSSMsgMgr.get(8718799));
        return false;
        }
        catch(IOException ioe)
        {
	        Throwable t = ioe.fillInStackTrace();
	        SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::encodeToFile", 8718791 + getStackTrace(t));
	        throw ioe;
        
        }
        finally
        {
            if(m_bfwWriteEncoded != null)
                m_bfwWriteEncoded.close();
        }
    }

    public String encodeSessionTokenAsString()
    {
        String token;
        m_separator = "`";
        token = encodeAsString();
        m_separator = "*";
        return token;
       
    }

    public String encodeOldFormat()
    {
        String encoded = new String("");
        String countText = "";
        String childText = "";
        Vector pieces = new Vector();
        pieces.addElement(m_type);
        pieces.addElement(m_value);
        int propertyCount = m_propertyMap.size();
        countText = (new Integer(propertyCount)).toString();
        pieces.addElement(countText);
        for(Enumeration names = m_propertyMap.keys(); names.hasMoreElements();)
        {
            String name = (String)names.nextElement();
            String value = (String)m_propertyMap.get(name);
            pieces.addElement(name);
            pieces.addElement(value);
        }

        int childCount = m_childArray.size();
        countText = (new Integer(childCount)).toString();
        pieces.addElement(countText);
        for(int k = 0; k < childCount; k++)
        {
            CSSPropertySetEx child = (CSSPropertySetEx)m_childArray.elementAt(k);
            childText = child.encodeAsString();
            pieces.addElement(childText);
        }

        encoded = encodeArrayAsString(pieces);
        return encoded;
    }

    public boolean decodeFromString(String encoded)
    {
        reset();
        boolean ok = false;
        if(encoded == null || encoded.length() == 0)
            return true;
        if(encoded.charAt(0) != '@')
            return decodeOldFormat(encoded);
        m_encoded = encoded;
        m_posEncoded = 1;
        m_bEncodingOK = true;
        m_bDecodeFile = false;
        try
        {
            ok = readHeader();
            if(ok)
                ok = readPropertySet(this);
            if(!ok || m_posEncoded != encoded.length())
            {
                m_encoded = null;
                reset();
                System.out.println("Invalid encoded property set string");
                return false;
            }
        }
        catch(IOException ioe)
        {
            SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::decodeFromString", "IO Exception occured.");
            m_encoded = null;
            return false;
        }
        m_encoded = null;
        return true;
    }

    public boolean decodeFromFile(File file)
        throws IOException
    {
        boolean bYes = false;
        reset();
        
        m_bDecodeFile = true;
        String data = null;
        if(file != null)
        	this.m_encodedFile = file;
        else
        {
            SiebelTrace.getInstance().trace(null, 1, "CSSPropertySet::decodeFromFile", CSSMsgMgr.get(8718800));
            return false;
        }
        try{
        m_randomAccessEncodedFile = new RandomAccessFile(file, "r");
        m_randomAccessEncodedFile.seek(0L);
        }
        catch(IOException ioe)
        {
	        Throwable t = ioe.fillInStackTrace();
	        SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::DecodeFromFile", "IO Exception while working with Random Accces File" + (m_randomAccessEncodedFile != null ? m_randomAccessEncodedFile.getFD() : null) + getStackTrace(t));
	        throw ioe;
        }
        data = readDataFromFile(m_randomAccessEncodedFile, m_chunkSize);
        if(data == null || data.length() == 0)
        {
            m_randomAccessEncodedFile.close();
            m_randomAccessEncodedFile = null;
            return true;
        }
        if(data.charAt(0) != '@')
        {
            m_randomAccessEncodedFile.close();
            m_randomAccessEncodedFile = null;
            SiebelTrace.getInstance().trace(null, 1, "CSSPropertySet::decodeFromFile", CSSMsgMgr.get(8718804));
            return false;
        }
        m_encoded = data;
        m_posEncoded = 1;
        m_bEncodingOK = true;
        try
        {
            try
            {
                bYes = readHeader();
                if(bYes)
                    bYes = readPropertySet(this);
                if(!bYes)
                {
                    reset();
                    SiebelTrace.getInstance().trace(null, 1, "CSSPropertySet::encodeToFile", CSSMsgMgr.get(8718800));
                }
            }
            catch(IOException ioe)
            {
                Throwable t = ioe.fillInStackTrace();
                SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::encodeToFile", 8718792 + getStackTrace(t));
                throw ioe;
            }
        }
        finally
        {
            m_encoded = null;
            m_encodedFile = null;
            try{
            m_randomAccessEncodedFile.close();
            m_randomAccessEncodedFile = null;
            }
            catch(IOException se)
            {
            Throwable tt =  se.fillInStackTrace();
            SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::decodeFromFile", CSSMsgMgr.get(8718794) + getStackTrace(tt));
            throw new IOException(new CSSException(8718794));
            }
        }
        return bYes;
    }

    public String readDataFromFile(RandomAccessFile file, int size)
        throws IOException
    {
        String text = null;
        byte bytes[];
        ByteArrayOutputStream bao = null;
        try
        {
	        bytes = readBytesFromFile(file, size);
	        if(bytes == null)
	        	return "";
	        bao = new ByteArrayOutputStream(bytes.length);
	        bao.write(bytes);
	        text = bao.toString();
        }
        catch(IOException ioe)
        {
            Throwable t = ioe.fillInStackTrace();
            SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::readDataFromFile", "IO Exception while reading data from file" + file.getFD() + getStackTrace(t));
            throw ioe;
        }
        finally
        {
            if(bao != null)
             bao.close();
        }
        return text;
    }

    public byte[] readBytesFromFile(RandomAccessFile file, int size)
        throws IOException
    {
       	byte bytes[] = null;
        try
        {
         
        byte data[] = new byte[size];
        System.out.println(file.getFilePointer());
        int num = 0;
        if((num = file.read(data)) != -1)
        	bytes = java.util.Arrays.copyOf(data, num);
        }
        catch(IOException ioe)
        {
            Throwable t = ioe.fillInStackTrace();
            SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::readDataFromFile", "IO Exception while reading data from file" + file.getFD() + getStackTrace(t));
            throw ioe;
        }
        return bytes;
    }

    public boolean decodeSessionTokenFromString(String token)
    {
        
            m_separator = "`";
            boolean ok = decodeFromString(token);
            m_separator = "*";
            return ok;
       }

    public boolean decodeOldFormat(String encoded)
    {
        int pos = 0;
        String countText = "";
        String piece = "";
        String value = "";
        Vector pieces = decodeStringAsArray(encoded);
        if(pieces == null)
            return false;
        reset();
        if(pos >= pieces.size())
            return false;
        m_type = (String)pieces.elementAt(pos++);
        if(pos >= pieces.size())
            return false;
        m_value = (String)pieces.elementAt(pos++);
        if(pos >= pieces.size())
            return false;
        countText = (String)pieces.elementAt(pos++);
        int count = new Integer(countText);
        for(int k = 0; k < count; k++)
        {
            if(pos >= pieces.size())
                return false;
            piece = (String)pieces.elementAt(pos++);
            if(pos >= pieces.size())
                return false;
            value = (String)pieces.elementAt(pos++);
            m_propertyMap.put(piece, value);
        }

        if(pos >= pieces.size())
            return false;
        countText = (String)pieces.elementAt(pos++);
        count = new Integer(countText);
        for(int k = 0; k < count; k++)
        {
            if(pos >= pieces.size())
                return false;
            piece = (String)pieces.elementAt(pos++);
            CSSPropertySetEx child = new CSSPropertySetEx();
            if(!child.decodeFromString(piece))
                return false;
            m_childArray.addElement(child);
        }

        return true;
    }

    public void copy(CSSPropertySetEx csspropertysetex)
    {
        reset();
        m_type = csspropertysetex.getType();
        m_value = csspropertysetex.getValue();
        Enumeration enumeration = csspropertysetex.enumProperties();
        String s1;
        String s2;
        for(; enumeration.hasMoreElements(); setProperty(s1, s2))
        {
            s1 = (String)enumeration.nextElement();
            s2 = csspropertysetex.getProperty(s1);
        }

        CSSPropertySetEx csspropertysetex1 = null;
        for(Enumeration enumeration1 = csspropertysetex.enumChildren(); enumeration1.hasMoreElements(); addChild(csspropertysetex1))
        {
            CSSPropertySetEx csspropertysetex2 = (CSSPropertySetEx)enumeration1.nextElement();
            csspropertysetex1 = new CSSPropertySetEx();
            csspropertysetex1.copy(csspropertysetex2);
        }

        copyByteValue(csspropertysetex.m_byteValue);
        setFileReference(csspropertysetex.m_value);
        m_byteValSet = csspropertysetex.m_byteValSet;
        m_fileRefSet = csspropertysetex.m_fileRefSet;
    }

    public CSSPropertySetEx copy()
    {
        Enumeration enumeration = null;
        CSSPropertySetEx csspropertysetex = new CSSPropertySetEx();
        csspropertysetex.setType(m_type);
        csspropertysetex.setValue(m_value);
        String s;
        String s1;
        for(enumeration = enumProperties(); enumeration.hasMoreElements(); csspropertysetex.setProperty(s, s1))
        {
            s = (String)enumeration.nextElement();
            s1 = getProperty(s);
        }

        Enumeration enumeration1 = enumChildren();
        CSSPropertySetEx csspropertysetex1 = null;
        for(; enumeration1.hasMoreElements(); csspropertysetex.addChild(csspropertysetex1))
        {
            CSSPropertySetEx csspropertysetex2 = (CSSPropertySetEx)enumeration1.nextElement();
            csspropertysetex1 = new CSSPropertySetEx();
            csspropertysetex1.copy(csspropertysetex2);
        }

        csspropertysetex.copyByteValue(m_byteValue);
        csspropertysetex.setFileReference(m_value);
        csspropertysetex.m_byteValSet = m_byteValSet;
        csspropertysetex.m_fileRefSet = m_fileRefSet;
        return csspropertysetex;
    }

    protected boolean readHeader()
        throws IOException
    {
        int i = readInteger();
        int j = readInteger();
        return m_bEncodingOK;
    }

    protected int readInteger()
        throws IOException
    {
        int i = 0;
        String ss = null;
        String data = null;
       
        int j;
        j = m_encoded.indexOf(m_separator, m_posEncoded);
        if(m_posEncoded >= m_encoded.length() || j <= m_posEncoded)
        {
            if(m_bDecodeFile)
            {
                try 
                {	int len = m_encoded.length();
                	data = m_encoded.substring(m_posEncoded, len);
                    data += this.getNextChunk(m_randomAccessEncodedFile, m_chunkSize);
                    m_encoded = data;
                    m_posEncoded = 0;
                    j = m_encoded.indexOf(m_separator, m_posEncoded);
                    m_readCount++;
                }
                catch(IOException ioe)
                {
            		m_bEncodingOK = false;
	                Throwable t = ioe.fillInStackTrace();
	                SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::ReadInteger", "IO Exception while reading data from file" + m_randomAccessEncodedFile.getFD() + getStackTrace(t));
	                throw ioe;
	                
                }
            } 
           
        }
        try 
        {
        	if(j < 0)
        	{
        		m_bEncodingOK = false;
        		return 0;
        	}
        	i = Integer.parseInt(m_encoded.substring(m_posEncoded, j), 10);
        }
        catch(NumberFormatException nfe)
        {   	
        	m_bEncodingOK = false;
        	SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::ReadInteger", "NumberFormatException while performing substring on EncodedValue" + (m_randomAccessEncodedFile != null ? m_randomAccessEncodedFile.getFD() : null));
        	return 0;	
        }
        
        m_posEncoded = j + 1;
        return i;
    }

    protected boolean readPropertySet(CSSPropertySetEx csspropertysetex)
        throws IOException
    {
        int s3;
     
        int i = readInteger();
        if(!m_bEncodingOK)
            return false;
        int  j= 0;
        j = readInteger();
        if(!m_bEncodingOK)
            return false;
        String s = null;
        s = readString();
        if(s == null)
            return false;
            
        if(!readValueVariant(csspropertysetex))
            return false;
        csspropertysetex.setType(s);
        for(int k = 0; k < i; k++)
        {
            String s1 = null;
            s1 = readString();
            if(s1 == null)
                return false;
            String s2 = null;
            s2 = readString();
            if(s2 == null)
                return false;
            csspropertysetex.setProperty(s1, s2);
        }

       
        s3 = 0;
        for(s3 = 0; s3 < j; s3++)
        {
            CSSPropertySetEx csspropertysetex1 = new CSSPropertySetEx();
            csspropertysetex.addChild(csspropertysetex1);
            if(!readPropertySet(csspropertysetex1))
                return false;
        }
		
        return true;
    }

    protected String readString()
        throws IOException
    {
        String s = null;
        String data = null;
        int j = 0;
        int i = readInteger();
        if(!m_bEncodingOK)
            return null;
        if(i < 0)
            return null;
        if(i == 0)
            return "";
       if(m_posEncoded >= m_encoded.length() || (m_posEncoded + i) > m_encoded.length())
	        if(m_bDecodeFile)
	        {
	        	try
	        	{   		
	        		j = m_encoded.length() - m_posEncoded;
	        		int len = m_encoded.length();
	        		data = m_encoded.substring(m_posEncoded, len);
	        		if((i - j) > m_chunkSize)
		            	data += this.getNextChunk(m_randomAccessEncodedFile, boundedChunkSize(i - j));
		            else
		            	data += this.getNextChunk(m_randomAccessEncodedFile, m_chunkSize);
	
	             	m_posEncoded = 0;
	        	}
		        catch(IOException ioe)
		        {
		            Throwable t = ioe.fillInStackTrace();
		            SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::ReadString", 8718792 + getStackTrace(t));
		            throw ioe;
		        }
	        }
        if(i > m_encoded.length() - m_posEncoded)
            return null;
        s = m_encoded.substring(m_posEncoded, m_posEncoded + i);
        m_posEncoded += i;
       	        
        return s;
    }

     protected String getNextChunk(RandomAccessFile randomAccessEncodedFile, int size)
    		throws IOException
    {
    	String data = null;
		int len = m_encoded.length();
		data = m_encoded.substring(m_posEncoded, len);
    	String returnData = this.readDataFromFile(randomAccessEncodedFile, size);
    	m_encoded = data + returnData;
    	m_posEncoded = 0;
    	return returnData;
   }

    private int boundedChunkSize(int size)
        throws IOException
    {
        long available = m_randomAccessEncodedFile.length() - m_randomAccessEncodedFile.getFilePointer() + m_chunkSize;
        return (int)Math.min((long)size, Math.max(available, (long)m_chunkSize));
    }

    protected boolean readValueVariant(CSSPropertySetEx csspropertysetex)
        throws IOException
    {
        String ss = null;
        byte abyte0[] = null;
        boolean fInUTF16 = false;
        int j = 0;
        int i = readInteger();
        if(!m_bEncodingOK)
        {
            return false;
        }
        switch(i)
        {
        default:
            System.out.println("Unsupported property set value type: " + i);
            return false;

        case 0: // '\0'
            csspropertysetex.setValue("");
            return true;

        case 1: // '\001'
            j = readInteger();
            if(!m_bEncodingOK)
                return false;
            ss = (new Integer(j)).toString();
            csspropertysetex.setValue(ss);
            return true;

        case 3: // '\003'
        case 6: // '\006'
            ss = null;
            ss = readString();
            if(ss == null)
                return false;
            if(ss == "")
                return true;
            csspropertysetex.setValue(ss);
            return true;

        case 2: // '\002'
        case 4: // '\004'
        case 5: // '\005'
            fInUTF16 = i == 5;
            ss = null;
            ss = readBase64(fInUTF16);
            if(ss == null)
            {
                return false;
            } else
            {
                abyte0 = null;
                try
                {
                    abyte0 = Base64.decode(ss);
                }
                catch(IllegalArgumentException e)
                {
                    e.printStackTrace();
                        return false;
                       	
                }
                csspropertysetex.setByteValue(abyte0);
            }
            return true;

        case 12: // '\f'
        {
            String sFileName = processFileRef(m_encodedFile, m_Base64Action.BASE64_DECODE);
            csspropertysetex.setValue(sFileName);
            csspropertysetex.setFileReference(sFileName);
            return true;
        }

        case 13: // '\r'
        {
            String sFileData = null;
             sFileData = readString();
             if(sFileData == null)
                 return false;
            csspropertysetex.setValue(sFileData);
            return true;
        }
        }
    }

    protected String readBase64(boolean betterOnFileRef)
        throws IOException
    {
        String result = null;
        int j = 0;
        int i = readInteger();
        if(!m_bEncodingOK)
            return null;
        if(i < 0)
            return null;
        if(i == 0)
            return "";
        if(betterOnFileRef)
            i *= 2;
        j = 4 * ((i + 2) / 3);
        if(j < 0)
            return null;
       
        while((m_posEncoded >= m_encoded.length() || (m_posEncoded + j) >= m_encoded.length()) && m_bDecodeFile)
	        if(m_bDecodeFile)
	        {
	        	try{
	        		 int len = 0;
	        		
	        		 if(m_randomAccessEncodedFile.getFilePointer() >= m_randomAccessEncodedFile.length())
	        			 break;
	        		 len = m_encoded.length() - m_posEncoded;
		             if((j - len) > m_chunkSize)
		            	 this.getNextChunk(m_randomAccessEncodedFile, boundedChunkSize(j - len));
		             else
		            	 this.getNextChunk(m_randomAccessEncodedFile, m_chunkSize);
		           
		             
	        	}
		        catch(IOException ioe)
		        {
		            Throwable t = ioe.fillInStackTrace();
		            SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::DecodeFrom File::readBase64", 8718791 + getStackTrace(t));
		            throw ioe;
		        }
	        }
       
          if(j > m_encoded.length() - m_posEncoded)
              return null;
          result = m_encoded.substring(m_posEncoded, m_posEncoded + j);
       	  m_posEncoded += j;
        return result;
    }

    protected String readBase64()
        throws IOException
    {
        return readBase64(false);
    }

    protected boolean writeHeader()
        throws IOException
    {
        writeInteger(0);
        writeInteger(0);
        return true;
    }

    protected void writeInteger(int i)
        throws IOException
    {
        if(!m_bEncodeToFile)
        {
            m_sbWriteEncoded.append(i);
            m_sbWriteEncoded.append(m_separator);
        }
        else
        {
            try
            {
                m_bfwWriteEncoded.append(Integer.toString(i));
                m_bfwWriteEncoded.append(m_separator);
            }
            catch(IOException ioe)
            {
		            Throwable t = ioe.fillInStackTrace();
		            SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::WriteInteger", "IO Exception occured while appending int value to File" + getStackTrace(t));
		            throw ioe;
            }
        }
    }

    protected boolean writePropertySet(CSSPropertySetEx csspropertysetex)
        throws IOException
    {
        int i = csspropertysetex.getPropertyCount();
        int j = csspropertysetex.m_childArray.size();
        writeInteger(i);           // write out property count
        writeInteger(j);           // write out child count
        writeString(csspropertysetex.getType());
        if(!writeValueVariant(csspropertysetex))
            return false;
        for(Enumeration enumeration = csspropertysetex.m_propertyMap.keys(); enumeration.hasMoreElements();)
        {
            String s = (String)enumeration.nextElement();
            writeString(s);
            writeString((String)csspropertysetex.m_propertyMap.get(s));
        }

        for(int k = 0; k < j; k++)
        {
            if(!writePropertySet((CSSPropertySetEx)csspropertysetex.m_childArray.elementAt(k)))
                return false;
        }

        return true;
    }

    protected void writeString(String s)
        throws IOException
    {
        if(s == null)
            s = "";
        writeInteger(s.length());
        if(!m_bEncodeToFile)
            m_sbWriteEncoded.append(s);
        else
            try
            {
                m_bfwWriteEncoded.append(s);
            }
            catch(IOException ioe)
            {
		            Throwable t = ioe.fillInStackTrace();
		            SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::EncodeToFile::WriteString", "IO Exception occured while appending String value to File" + getStackTrace(t));
		            throw ioe;
            }
    }

    protected void writeBase64(byte abyte0[])
        throws IOException
    {
        if(abyte0 == null)
            abyte0 = new byte[0];

            try
            {
                writeInteger(abyte0.length);
                String ss = Base64.encode(abyte0);
                if(!m_bEncodeToFile)
                    m_sbWriteEncoded.append(ss);
                else
                    m_bfwWriteEncoded.append(ss);
            }
            catch(IOException ioe)
            {
		            Throwable t = ioe.fillInStackTrace();
		            SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::EncodeToFile::WriteBase64", 8718792 + getStackTrace(t));
		            throw ioe;
            }

    }

    protected void writeBase64EncodedDataToFile(String sFileName, boolean bytearray)
        throws IOException
    {
        File file = new File(sFileName);
        m_Base64Action action = bytearray ? m_Base64Action.BASE64_ENCODE : m_Base64Action.BASE64_NONE;
        try
        {
            String x = processFileRef(file, action);
        }
        catch(IOException ioe)
        {
		            Throwable t = ioe.fillInStackTrace();
		            SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::EncodeToFile::WriteBase64EncodedDataToFile", 8718792 + file.getAbsolutePath() + getStackTrace(t));
		            throw ioe;
         }
     }

    protected boolean writeValueVariant(CSSPropertySetEx csspropertysetex)
        throws IOException
    {
        if(csspropertysetex.isFileReference())
        {
            String sFileRef = csspropertysetex.getFileReference();
            if(sFileRef == null || sFileRef.length() == 0)
            {
                writeInteger(0);
                return true;
            }
            File f = new File(sFileRef);
            if(!f.exists())
            {
                writeInteger(0);
                return true;
            }
            if(csspropertysetex.isStringValue())
            {
                writeInteger(13);
                writeBase64EncodedDataToFile(sFileRef, false);
            } else
            {
                writeInteger(12);
                writeBase64EncodedDataToFile(sFileRef, true);
            }
        } else
        if(csspropertysetex.isStringValue())
        {
            writeInteger(3);
            writeString(csspropertysetex.m_value);
        } else
        {
            writeInteger(2);
            writeBase64(csspropertysetex.getByteValue());
        }
        return true;
    }

    protected String processFileRef(File srcFile, m_Base64Action action)
        throws IOException
    {
        int len = (int)srcFile.length();
        String szFileBufStr = "";
        boolean fCopyError = false;
        int nBytesRead = 0;
        File temp = null;
        BufferedWriter bfw = null;
        BufferedOutputStream bos = null;
        switch(action)
        {
        default: 
        {
        	return "Success";
        }
            
        case BASE64_ENCODE:
            RandomAccessFile file = null;
            try
            {
                file = new RandomAccessFile(srcFile, "r");
                writeInteger(len);
                file.seek(0L);
                while(file.getFilePointer() < len) 
                {
	                int bytesToRead = ((int)(((long)m_chunkSize > (len - file.getFilePointer()))	? (len - file.getFilePointer()) :  m_chunkSize));
	                byte[] readBuffer = readBytesFromFile(file, bytesToRead);
	                szFileBufStr = Base64.encode(readBuffer);
	            	if(!m_bEncodeToFile)
	            		m_sbWriteEncoded.append(szFileBufStr);
	            	else
	            		m_bfwWriteEncoded.append(szFileBufStr);
                }
            }
            catch(IOException ne)
            {
                
		            Throwable t = ne.fillInStackTrace();
		            SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::EncodeToFile::WriteBase64EncodedDataToFile", 8718791 + srcFile.getAbsolutePath() + getStackTrace(t));
		            throw ne;
            }
            finally
            {
                if(file != null)
                    file.close();
            }
            return "";
        case BASE64_DECODE:
	        try 
	        {
		        RandomAccessFile istream;
		        istream = m_randomAccessEncodedFile;
		        System.out.println(istream.getFilePointer());
		        temp = null;
		        String tfNamePref = Thread.currentThread().getId() +"_"+ System.currentTimeMillis() + "_";
		        FileManager fm = new FileManager();
		        temp = fm.createTempFile(tfNamePref, ".tmp");
		        bos  = new BufferedOutputStream(new FileOutputStream(temp));
		        len = readInteger();
		        if(len < 0)
		            return null;
		        if(len == 0)
		        	return "";
		        int decodelength = 4 * ((len + 2) / 3);
		    	int curpos = (int)(istream.getFilePointer());
		    	// step back over the part of the current chunk that has not been consumed yet
		    	String unread = m_encoded.substring(m_posEncoded, m_encoded.length());
		    	m_encoded = "";
		    	m_posEncoded = 0;
		    	if(unread != "")
		    	{
		    		curpos = curpos - unread.length();
		    		istream.seek(curpos);
		    	}
		    	int filelen = curpos + decodelength;
		    	int buffLen = 4 * ((m_chunkSize + 2) / 3);
		    	
		    	while(curpos < (filelen))
		    	{
		    		
		    		int bytesToRead = ((int)(((long)(buffLen) > (filelen - curpos))	? (filelen - curpos) :  buffLen));
		    		String readData = readDataFromFile(istream, bytesToRead);
		    		if(readData.length() == 0)
		    			throw new IOException("Unexpected end of file");
		    		bos.write(Base64.decode(readData));
		    		curpos = (int)(istream.getFilePointer());
		    		bos.flush();
		    	}
		    	
	        } 
	        catch (IOException ioe) 
	        {
	        	fCopyError = true;
		        Throwable t = ioe.fillInStackTrace();
		        SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::DecodeFromFile::ReadValueVariant", 8718792 + m_encodedFile.getAbsolutePath() + getStackTrace(t));
		        throw ioe;
	        }
	       finally
	        {
		        if(bos != null)
		        	bos.close();
		         if((fCopyError || len <= 0) && temp != null)
		         	temp.delete();
	        }
	        return temp.getAbsolutePath();
        case BASE64_NONE:
	        RandomAccessFile istream = null;
	        try
	        {
	        	 istream = new RandomAccessFile(srcFile, "r");
	            do
	            {
	            	
	            	szFileBufStr = readDataFromFile(istream, m_chunkSize);
	            	m_bfwWriteEncoded.append(szFileBufStr);
	            	nBytesRead += m_chunkSize;
	            }while(nBytesRead < len && szFileBufStr != null);
	            return "Success";
	        }
	        catch(IOException ne)
	        {
		        fCopyError = true;
		        Throwable t = ne.fillInStackTrace();
		        SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::DecodeFromFile::ReadValueVariant", 8718791 + m_encodedFile.getAbsolutePath() + getStackTrace(t));
		        throw ne;
	        }
	        finally
	        {
		        if(bfw != null)
		        	bfw.close();
		        if(istream != null)
		        	istream.close();
		         if(fCopyError && temp != null)
		         	temp.delete();
	        }
        }// end of switch
    }// end of process FileRef

    public String getStackTrace(Throwable t)
    {
        StringWriter sw = new StringWriter();
        t.printStackTrace( new PrintWriter(sw));
        return sw.toString();
    }

    private static final int STREAM_CHUNK_SIZE = 1617;
    protected Hashtable m_propertyMap;
    protected Vector m_childArray;
    protected String m_type;
    protected String m_value;
    protected byte m_byteValue[];
    protected boolean m_byteValSet;
    protected boolean m_fileRefSet;
    protected String m_encoded;
    protected File m_encodedFile;
    protected RandomAccessFile m_randomAccessEncodedFile = null;
    protected int m_posEncoded;
    protected boolean m_bEncodingOK;
    protected StringBuffer m_sbWriteEncoded;
    protected BufferedWriter m_bfwWriteEncoded;
    protected DataOutputStream m_dos;
    private String m_separator;
    protected String m_fileRef;
    protected int m_readCount;
    protected int m_chunkSize;
    protected boolean m_bDecodeFile;
    protected boolean m_bEncodeToFile;
   
    public enum m_Base64Action
    {
        BASE64_NONE, BASE64_ENCODE, BASE64_DECODE;
    }
    public final int CCFVT_NULL = 0;
    public final int CCFVT_INT = 1;           //  Integer value
    public final int CCFVT_MEMBLOCK = 2;      //  va_len_t + Base64 encoded binary block
    public final int CCFVT_STRING = 3;        //  va_len_t + string value
    public final int CCFVT_UTF8 = 4;          //  va_len_t + UTF8 string
    public final int CCFVT_UTF16 = 5;         //  va_len_t + Base64  Uni16 string
    public final int CCFVT_OSCP = 6;          //  va_len_t + OSC package
    public final int CCFVT_EXT_FILE_REFERENCE = 10;    //  Reference to external file
    public final int CCFEFR_MEMBLOCK = 12;     //  Base64, memory block
    public final int CCFEFR_STRING = 13;       //  string
    class CSSPropertySetExEnumeration
        implements Enumeration
    {

        public boolean hasMoreElements()
        {
            return m_curr != null;
        }

        public Object nextElement()
        {
            CSSPropertySetEx current = m_curr;
            shift();
            return current;
        }

        CSSPropertySetExEnumeration(Enumeration elements, String type)
        
        {
            m_enum = elements;
            m_type = type;
            shift();
        }

        private void shift()
        {
            do
            {
                if(!m_enum.hasMoreElements())
                {
                    m_curr = null;
                    return;
                }
                m_curr = (CSSPropertySetEx)m_enum.nextElement();
            } while(m_type != null && !m_type.equals(m_curr.m_type));
        }

        private String m_type;
        private Enumeration m_enum;
        private CSSPropertySetEx m_curr;

       

    }

}
