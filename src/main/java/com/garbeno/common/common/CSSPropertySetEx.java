/*
 * Holds a tree of typed nodes and converts it to and from text. Each node has a value that is a
 * string, a byte block or a path to a file, a name-to-string property table, and an ordered list
 * of child nodes. The main text form starts with "@" and two header numbers, then gives each node
 * depth-first as property count, child count, type, a value-type code with its value, the
 * name/value pairs and then its children; every number ends with the separator and every string is
 * preceded by its character count. Encoding runs through writeHeader and writePropertySet into a
 * StringBuffer or a file writer, chosen by m_bEncodeToFile. Decoding runs through readHeader and
 * readPropertySet over the m_encoded buffer and its cursor m_posEncoded, which file decoding
 * refills from a RandomAccessFile in chunks of m_chunkSize bytes. An older flat form of
 * length-prefixed pieces is recognised on decode by the missing "@", and session tokens use "`"
 * instead of "*" as separator for the length of one call.
 */
package com.garbeno.common.common;

import com.garbeno.common.util.Base64;
import com.garbeno.common.util.FileManager;
import com.garbeno.integration.util.SiebelTrace;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * While encoding or decoding, the node the call started on holds the cursor and output state for
 * the whole tree, and children are written or filled through that node's methods.
 */
public class CSSPropertySetEx implements Serializable
{

    /**
     * Starts an empty node with string value "", "*" as separator and 1617-byte file chunks; 1617
     * is 3*539, so every full chunk is a whole number of 3-byte Base64 input groups.
     */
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

    /**
     * Same defaults as the no-argument constructor, with the given type, which getChildCount and
     * the filtered enumeration compare using equals.
     */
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

    /**
     * Sets only m_fileRef and its flag; getFileReference reads m_value instead, so
     * setFileReference is the setter that also makes the path the value.
     */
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

    /**
     * A null array is ignored and leaves the byte state as it was; otherwise the bytes are copied,
     * so later changes to the caller's array do not reach this node.
     */
    public void setByteValue(byte value[])
    {
        if(value != null)
        {
            copyByteValue(value);
            m_byteValSet = true;
        }
    }

    /**
     * Copies the array without setting m_byteValSet, so getByteValue keeps returning null until
     * setByteValue or a copy sets the flag.
     */
    public void copyByteValue(byte value[])
    {
        if(value != null)
        {
            m_byteValue = new byte[value.length];
            System.arraycopy(value, 0, m_byteValue, 0, value.length);
        }
    }

    /**
     * Returns the stored array itself, not a copy, and null whenever the flag is clear, even if an
     * array is still held, for example after reset.
     */
    public byte[] getByteValue()
    {
        byte value[] = null;
        if(m_byteValSet)
            value = m_byteValue;
        return value;
    }

    /**
     * A node counts as a string value only while neither the byte flag nor the file flag is set,
     * so any file reference is never a string value.
     */
    public boolean isStringValue()
    {
        return !m_byteValSet && !m_fileRefSet;
    }

    public boolean isFileRef()
    {
        return m_fileRefSet;
    }

    /**
     * Stores the path as the value and in m_fileRef and sets both flags, which makes
     * writeValueVariant embed the file's bytes as Base64 under code 12; null is ignored.
     */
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

    /**
     * Returns the current value, not m_fileRef, when the file flag is set, and null otherwise.
     */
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

    /**
     * Returns null for a name that is not present; Hashtable rejects null keys and values, so
     * setProperty with either one throws NullPointerException.
     */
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

    /**
     * Keys come in Hashtable order, not insertion order, and writePropertySet writes them in that
     * same order.
     */
    public Enumeration enumProperties()
    {
        return m_propertyMap.keys();
    }

    /**
     * Returns the index at which the child was appended.
     */
    public int addChild(CSSPropertySetEx child)
    {
        m_childArray.addElement(child);
        return m_childArray.size() - 1;
    }

    /**
     * Accepts any index up to and including the current size, where inserting at size appends; a
     * larger index returns false and changes nothing.
     */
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

    /**
     * With null every child is counted; otherwise only children whose type equals the argument, so
     * children typed X, Y, X give 2 for "X".
     */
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

    /**
     * An out-of-range index gives null instead of an exception.
     */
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

    /**
     * The returned enumeration walks the live child Vector and skips children whose type does not
     * match.
     */
    public Enumeration enumChildren(String type)
    {
        return new CSSPropertySetExEnumeration(m_childArray.elements(), type);
    }

    /**
     * Clears type, value, properties, children and both flags but leaves m_byteValue and m_fileRef
     * in place; with the flags clear, getByteValue and getFileReference do not report those
     * leftovers.
     */
    public void reset()
    {
        m_type = "";
        m_value = "";
        m_childArray.removeAllElements();
        m_propertyMap.clear();
        m_byteValSet = false;
        m_fileRefSet = false;
    }

    /**
     * Writes each piece as its decimal length, "*", and the piece, so ["ab", ""] becomes "2*ab0*";
     * because the method is static it always uses "*", whatever m_separator holds.
     */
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

    /**
     * Reverses encodeArrayAsString: digits build up a length until "*", then exactly that many
     * characters are taken as a piece, so "2*ab0*" yields ["ab", ""].
     */
    public static Vector decodeStringAsArray(String encoded)
    {
        String lengthText = "";
        Vector pieces = new Vector();
        String piece = "";
        if(encoded == null)
            return null;
        int pos = 0;
        char chars[] = encoded.toCharArray();
        while(pos < chars.length)
        {
            char ch = chars[pos];
            // A NUL character where a length is expected ends decoding early and returns the
            // pieces read so far.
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
                // A "*" with no digits before it means the input is not in this form.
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
                // The substring is clamped at the end of the input, so a piece shorter than its
                // stated length shows the input was cut off; "5*ab" fails here.
                if(piece.length() < length)
                    return null;
                pieces.addElement(piece);
                pos += length;
                lengthText = "";
            } else
            {
                // Any other character, including a "-" or the "@" of the newer format, rejects the
                // input.
                return null;
            }
        }

        // Digits left over with no closing "*" are dropped and do not cause a failure.
        return pieces;
    }

    public String encodeAsString()
    {
        StringBuffer buffer;
        String result;
        buffer = new StringBuffer("@");
        m_sbWriteEncoded = buffer;
        // Must be cleared here because encodeToFile leaves the flag set and every write method
        // picks its target from it.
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
            // An IOException, which can come from reading a referenced file while embedding it,
            // yields "", while a failed write yields null.
            SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::encodeAsString", "IO Exception occured.");
            m_sbWriteEncoded = null;
            return "";
        }
        m_sbWriteEncoded = null;
        return result;
    }

    /**
     * Writes the same format as encodeAsString to the file through FileWriter, which uses the
     * platform default charset; returns false if writing the tree fails, and rethrows any
     * IOException after tracing it.
     */
    public boolean encodeToFile(File file)
        throws IOException
    {
        // The flag stays true after this call; encodeAsString clears it itself.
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
            // Closing also flushes the BufferedWriter; without it the end of the output would stay
            // in memory and never reach the file.
            if(m_bfwWriteEncoded != null)
                m_bfwWriteEncoded.close();
        }
    }

    /**
     * Swaps in "`" as separator for one encodeAsString call and then restores "*"; only the number
     * delimiters change, while the length-prefixed strings are written as they are.
     */
    public String encodeSessionTokenAsString()
    {
        String token;
        m_separator = "`";
        token = encodeAsString();
        m_separator = "*";
        return token;
       
    }

    /**
     * Produces the older flat form: type, value, property count, each name and value, child count,
     * then each child, all joined by encodeArrayAsString; byte values and file references are not
     * carried.
     */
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
            // Children are written in the newer "@" form, and decodeOldFormat reads them back
            // through decodeFromString, which recognises that prefix.
            childText = child.encodeAsString();
            pieces.addElement(childText);
        }

        encoded = encodeArrayAsString(pieces);
        return encoded;
    }

    /**
     * Empties the node first, so on any return the earlier content is gone; null or "" decode to
     * an empty node and return true, text without a leading "@" goes to decodeOldFormat, and
     * anything else is parsed from index 1, just past the "@".
     */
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
        // Clearing the file flag stops readInteger and readString from trying to refill the buffer
        // from a file left over from decodeFromFile.
        m_bDecodeFile = false;
        try
        {
            ok = readHeader();
            if(ok)
                ok = readPropertySet(this);
            // Text left over after the root node also counts as failure, so "@0*0*0*0*1*T3*1*vX"
            // is rejected.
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

    /**
     * Parses a file written by encodeToFile without loading it whole: the first chunk of up to
     * m_chunkSize bytes seeds m_encoded, and the read methods pull further chunks as they run
     * short. Unlike decodeFromString, it does not check that the whole file was consumed, and it
     * does not accept the older form.
     */
    public boolean decodeFromFile(File file)
        throws IOException
    {
        boolean bYes = false;
        reset();
        
        // Set before any reading so that every reader refills from the file instead of failing at
        // the end of the buffer.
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
        // An empty file decodes to an empty node, the same as an empty string.
        if(data == null || data.length() == 0)
        {
            m_randomAccessEncodedFile.close();
            m_randomAccessEncodedFile = null;
            return true;
        }
        // A file must start with "@"; the older flat form is handled only by decodeFromString.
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
                    // A parse failure empties the node and returns false; an IOException
                    // propagates instead.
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
            // Runs on every exit, so the stream is closed and the buffer released; a failure to
            // close is thrown as a new IOException, which replaces any exception already in
            // flight.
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

    /**
     * Reads up to size bytes at the file pointer and decodes them with the platform default
     * charset, replacing malformed input; returns "" at end of file.
     */
    public String readDataFromFile(RandomAccessFile file, int size)
        throws IOException
    {
        String text = null;
        byte bytes[];
        try
        {
	        bytes = readBytesFromFile(file, size);
	        if(bytes == null)
	        	return "";
	        // a character cut off at the end of the chunk is left for the next read
	        ByteBuffer in = ByteBuffer.wrap(bytes);
	        CharBuffer chars = CharBuffer.allocate(bytes.length);
	        // End of input is signalled only once the file pointer has reached the end, so before
	        // that the decoder holds back the incomplete bytes of a split character instead of
	        // replacing them.
	        Charset.defaultCharset().newDecoder().onMalformedInput(CodingErrorAction.REPLACE)
	        	.onUnmappableCharacter(CodingErrorAction.REPLACE)
	        	.decode(in, chars, file.getFilePointer() >= file.length());
	        // Seeking back by the undecoded byte count makes the next call reread them; if a UTF-8
	        // chunk ends with the first two bytes of a three-byte character, the pointer moves
	        // back 2.
	        file.seek(file.getFilePointer() - in.remaining());
	        text = chars.flip().toString();
        }
        catch(IOException ioe)
        {
            Throwable t = ioe.fillInStackTrace();
            SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::readDataFromFile", "IO Exception while reading data from file" + file.getFD() + getStackTrace(t));
            throw ioe;
        }
        return text;
    }

    /**
     * Returns a copy trimmed to what a single read delivered, which may be fewer than size bytes,
     * or null at end of file; the file pointer advances by that count.
     */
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

    /**
     * Same separator swap as encodeSessionTokenAsString, but for decoding; a token without a
     * leading "@" goes through decodeOldFormat, which does not use the separator.
     */
    public boolean decodeSessionTokenFromString(String token)
    {
        
            m_separator = "`";
            boolean ok = decodeFromString(token);
            m_separator = "*";
            return ok;
       }

    /**
     * Reads the flat form in the order encodeOldFormat writes it and returns false as soon as a
     * piece is missing; pieces after the last child are ignored. On a false return the pieces
     * already read stay in the node, and a count that is not a decimal number throws
     * NumberFormatException out of this method.
     */
    public boolean decodeOldFormat(String encoded)
    {
        int pos = 0;
        String countText = "";
        String piece = "";
        String value = "";
        Vector pieces = decodeStringAsArray(encoded);
        if(pieces == null)
            return false;
        // reset happens only after the array has decoded, so a direct call with input not in this
        // form leaves the node unchanged.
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
            // Each child piece goes through decodeFromString, so it may be in either form.
            if(!child.decodeFromString(piece))
                return false;
            m_childArray.addElement(child);
        }

        return true;
    }

    /**
     * Deep copy that replaces everything this node held: properties are copied, and each child is
     * copied recursively into a new node.
     */
    public void copy(CSSPropertySetEx source)
    {
        reset();
        m_type = source.getType();
        m_value = source.getValue();
        Enumeration names = source.enumProperties();
        String name;
        String value;
        for(; names.hasMoreElements(); setProperty(name, value))
        {
            name = (String)names.nextElement();
            value = source.getProperty(name);
        }

        CSSPropertySetEx childCopy = null;
        for(Enumeration children = source.enumChildren(); children.hasMoreElements(); addChild(childCopy))
        {
            CSSPropertySetEx child = (CSSPropertySetEx)children.nextElement();
            childCopy = new CSSPropertySetEx();
            childCopy.copy(child);
        }

        // setFileReference also sets both flags and m_fileRef from the source value when that
        // value is not null; the next two lines then put back the source's flags, so only
        // m_fileRef keeps that change.
        copyByteValue(source.m_byteValue);
        setFileReference(source.m_value);
        m_byteValSet = source.m_byteValSet;
        m_fileRefSet = source.m_fileRefSet;
    }

    /**
     * Builds a new node the same way copy(source) does, using this node as the source.
     */
    public CSSPropertySetEx copy()
    {
        Enumeration names = null;
        CSSPropertySetEx result = new CSSPropertySetEx();
        result.setType(m_type);
        result.setValue(m_value);
        String name;
        String value;
        for(names = enumProperties(); names.hasMoreElements(); result.setProperty(name, value))
        {
            name = (String)names.nextElement();
            value = getProperty(name);
        }

        Enumeration children = enumChildren();
        CSSPropertySetEx childCopy = null;
        for(; children.hasMoreElements(); result.addChild(childCopy))
        {
            CSSPropertySetEx child = (CSSPropertySetEx)children.nextElement();
            childCopy = new CSSPropertySetEx();
            childCopy.copy(child);
        }

        result.copyByteValue(m_byteValue);
        result.setFileReference(m_value);
        result.m_byteValSet = m_byteValSet;
        result.m_fileRefSet = m_fileRefSet;
        return result;
    }

    /**
     * The two header numbers, which writeHeader writes as 0 and 0, are read and discarded; the
     * result only reports whether both parsed.
     */
    protected boolean readHeader()
        throws IOException
    {
        int headerValue1 = readInteger();
        int headerValue2 = readInteger();
        return m_bEncodingOK;
    }

    protected int readInteger()
        throws IOException
    {
        int value = 0;
        String data = null;
       
        int separatorPos;
        separatorPos = m_encoded.indexOf(m_separator, m_posEncoded);
        // Refills when the cursor is at the end, when no separator follows it, or when the
        // separator sits right at the cursor; in string mode nothing is added and the checks below
        // fail.
        if(m_posEncoded >= m_encoded.length() || separatorPos <= m_posEncoded)
        {
            if(m_bDecodeFile)
            {
                try 
                {	int len = m_encoded.length();
                	// The unread tail is kept and the next chunk appended, so a number split
                	// across two chunks is joined; only one chunk is added per call.
                	data = m_encoded.substring(m_posEncoded, len);
                    data += this.getNextChunk(m_randomAccessEncodedFile, m_chunkSize);
                    m_encoded = data;
                    m_posEncoded = 0;
                    separatorPos = m_encoded.indexOf(m_separator, m_posEncoded);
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
        	if(separatorPos < 0)
        	{
        		m_bEncodingOK = false;
        		return 0;
        	}
        	// Integer.parseInt accepts a leading minus, so negative numbers reach the callers, and
        	// the string and Base64 readers reject them as lengths.
        	value = Integer.parseInt(m_encoded.substring(m_posEncoded, separatorPos), 10);
        }
        catch(NumberFormatException nfe)
        {   	
        	m_bEncodingOK = false;
        	SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::ReadInteger", "NumberFormatException while performing substring on EncodedValue" + (m_randomAccessEncodedFile != null ? m_randomAccessEncodedFile.getFD() : null));
        	return 0;	
        }
        
        m_posEncoded = separatorPos + 1;
        return value;
    }

    /**
     * Reads one node, and recursively its children, into propertySet in the order writePropertySet
     * writes them: property count, child count, type, value, name/value pairs, children. It
     * returns false at the first bad item without undoing what was already set.
     */
    protected boolean readPropertySet(CSSPropertySetEx propertySet)
        throws IOException
    {
        int childIndex;
     
        int propertyCount = readInteger();
        if(!m_bEncodingOK)
            return false;
        int  childCount= 0;
        childCount = readInteger();
        if(!m_bEncodingOK)
            return false;
        String type = null;
        type = readString();
        if(type == null)
            return false;
            
        // The value sits between the type and the properties, so the type is read first but stored
        // only after the value has parsed.
        if(!readValueVariant(propertySet))
            return false;
        propertySet.setType(type);
        for(int k = 0; k < propertyCount; k++)
        {
            String name = null;
            name = readString();
            if(name == null)
                return false;
            String value = null;
            value = readString();
            if(value == null)
                return false;
            propertySet.setProperty(name, value);
        }

       
        childIndex = 0;
        for(childIndex = 0; childIndex < childCount; childIndex++)
        {
            CSSPropertySetEx child = new CSSPropertySetEx();
            // The child is attached before it is read, so after a false return a partly read child
            // stays in the tree.
            propertySet.addChild(child);
            if(!readPropertySet(child))
                return false;
        }
		
        return true;
    }

    /**
     * Reads a length and then that many characters; the length counts UTF-16 chars, matching
     * writeString's value.length(). Returns null for a bad or negative length or when too few
     * characters are available.
     */
    protected String readString()
        throws IOException
    {
        String result = null;
        String data = null;
        int remaining = 0;
        int length = readInteger();
        if(!m_bEncodingOK)
            return null;
        if(length < 0)
            return null;
        if(length == 0)
            return "";
       // In file mode a short buffer gets a single refill, sized so that a long string fits in one
       // read when the file allows.
       if(m_posEncoded >= m_encoded.length() || (m_posEncoded + length) > m_encoded.length())
	        if(m_bDecodeFile)
	        {
	        	try
	        	{   		
	        		remaining = m_encoded.length() - m_posEncoded;
	        		// the length counts characters, and each takes up to maxBytesPerChar bytes in the file
	        		int needed = (int)Charset.defaultCharset().newEncoder().maxBytesPerChar() * (length - remaining);
	        		int len = m_encoded.length();
	        		data = m_encoded.substring(m_posEncoded, len);
	        		if(needed > m_chunkSize)
		            	data += this.getNextChunk(m_randomAccessEncodedFile, boundedChunkSize(needed));
		            else
		            	data += this.getNextChunk(m_randomAccessEncodedFile, m_chunkSize);
	
	             	// getNextChunk has already rebuilt m_encoded as the unread tail plus the new
	             	// chunk and reset the cursor.
	             	m_posEncoded = 0;
	        	}
		        catch(IOException ioe)
		        {
		            Throwable t = ioe.fillInStackTrace();
		            SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::ReadString", 8718792 + getStackTrace(t));
		            throw ioe;
		        }
	        }
        // If one refill was not enough, or in string mode, the shortfall fails the read.
        if(length > m_encoded.length() - m_posEncoded)
            return null;
        result = m_encoded.substring(m_posEncoded, m_posEncoded + length);
        m_posEncoded += length;
       	        
        return result;
    }

     /**
      * Makes m_encoded the unread tail followed by the next size bytes of decoded text and moves
      * the cursor to 0, so everything before the cursor is discarded; returns only the new text,
      * which is "" at end of file.
      */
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

    /**
     * Caps a requested read at what is left in the file plus one chunk, and never below one chunk;
     * with 500 bytes left, 1617-byte chunks and a request of 5700 it returns min(5700, max(2117,
     * 1617)) = 2117.
     */
    private int boundedChunkSize(int size)
        throws IOException
    {
        long available = m_randomAccessEncodedFile.length() - m_randomAccessEncodedFile.getFilePointer() + m_chunkSize;
        return (int)Math.min((long)size, Math.max(available, (long)m_chunkSize));
    }

    /**
     * Reads a value-type code and stores the matching value in propertySet: 0 an empty string, 1 a
     * number as decimal text, 3 and 6 a string, 2, 4 and 5 Base64 bytes, 12 an embedded file
     * copied to a temporary file, 13 a string; any other code, 10 included, fails.
     */
    protected boolean readValueVariant(CSSPropertySetEx propertySet)
        throws IOException
    {
        String text = null;
        byte bytes[] = null;
        boolean fInUTF16 = false;
        int intValue = 0;
        int valueType = readInteger();
        if(!m_bEncodingOK)
        {
            return false;
        }
        switch(valueType)
        {
        default:
            System.out.println("Unsupported property set value type: " + valueType);
            return false;

        case 0: // '\0'
            propertySet.setValue("");
            return true;

        case 1: // '\001'
            intValue = readInteger();
            if(!m_bEncodingOK)
                return false;
            text = (new Integer(intValue)).toString();
            propertySet.setValue(text);
            return true;

        case 3: // '\003'
        case 6: // '\006'
            text = null;
            text = readString();
            if(text == null)
                return false;
            if(text == "")
                return true;
            propertySet.setValue(text);
            return true;

        case 2: // '\002'
        case 4: // '\004'
        case 5: // '\005'
            // Code 5 holds UTF-16 text, so the flag makes readBase64 count two bytes per stated
            // char when sizing the Base64 block.
            fInUTF16 = valueType == 5;
            text = null;
            text = readBase64(fInUTF16);
            if(text == null)
            {
                return false;
            } else
            {
                bytes = null;
                try
                {
                    bytes = Base64.decode(text);
                }
                catch(IllegalArgumentException e)
                {
                    // A Base64 decoding failure is printed and fails the whole parse.
                    e.printStackTrace();
                        return false;
                       	
                }
                propertySet.setByteValue(bytes);
            }
            return true;

        case 12: // '\f'
        {
            // Needs the RandomAccessFile opened by decodeFromFile: the Base64 bytes are streamed
            // from it into a temporary file whose path becomes both value and file reference, so
            // encoding the node again embeds that file under code 12.
            String sFileName = processFileRef(m_encodedFile, m_Base64Action.BASE64_DECODE);
            propertySet.setValue(sFileName);
            propertySet.setFileReference(sFileName);
            return true;
        }

        case 13: // '\r'
        {
            String sFileData = null;
             sFileData = readString();
             if(sFileData == null)
                 return false;
            propertySet.setValue(sFileData);
            return true;
        }
        }
    }

    /**
     * Reads a byte count and returns the Base64 text that encodes that many bytes, 4*((n+2)/3)
     * characters: 5 bytes give 8 characters, and with the UTF-16 flag 5 chars count as 10 bytes
     * and give 16.
     */
    protected String readBase64(boolean betterOnFileRef)
        throws IOException
    {
        String result = null;
        int encodedLength = 0;
        int length = readInteger();
        if(!m_bEncodingOK)
            return null;
        if(length < 0)
            return null;
        if(length == 0)
            return "";
        if(betterOnFileRef)
            length *= 2;
        encodedLength = 4 * ((length + 2) / 3);
        if(encodedLength < 0)
            return null;
       
        // In file mode it keeps appending chunks until the buffer holds at least one character
        // past the block or the file is exhausted; unlike readString, it can refill several times.
        while((m_posEncoded >= m_encoded.length() || (m_posEncoded + encodedLength) >= m_encoded.length()) && m_bDecodeFile)
	        if(m_bDecodeFile)
	        {
	        	try{
	        		 int len = 0;
	        		
	        		 // At end of file no more data can come, so the loop stops and the length
	        		 // check below decides.
	        		 if(m_randomAccessEncodedFile.getFilePointer() >= m_randomAccessEncodedFile.length())
	        			 break;
	        		 len = m_encoded.length() - m_posEncoded;
		             if((encodedLength - len) > m_chunkSize)
		            	 this.getNextChunk(m_randomAccessEncodedFile, boundedChunkSize(encodedLength - len));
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
       
          // A block cut short by the end of the input fails with null.
          if(encodedLength > m_encoded.length() - m_posEncoded)
              return null;
          result = m_encoded.substring(m_posEncoded, m_posEncoded + encodedLength);
       	  m_posEncoded += encodedLength;
        return result;
    }

    protected String readBase64()
        throws IOException
    {
        return readBase64(false);
    }

    /**
     * Writes the two header numbers as 0 and 0, which readHeader skips.
     */
    protected boolean writeHeader()
        throws IOException
    {
        writeInteger(0);
        writeInteger(0);
        return true;
    }

    /**
     * Writes the decimal value followed by the current separator to whichever target
     * m_bEncodeToFile selects, so 42 becomes "42*", or "42`" for session tokens.
     */
    protected void writeInteger(int value)
        throws IOException
    {
        if(!m_bEncodeToFile)
        {
            m_sbWriteEncoded.append(value);
            m_sbWriteEncoded.append(m_separator);
        }
        else
        {
            try
            {
                m_bfwWriteEncoded.append(Integer.toString(value));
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

    /**
     * Writes a node and then its children depth-first; the counts come first so the reader knows
     * how many pairs and children follow.
     */
    protected boolean writePropertySet(CSSPropertySetEx propertySet)
        throws IOException
    {
        int propertyCount = propertySet.getPropertyCount();
        int childCount = propertySet.m_childArray.size();
        writeInteger(propertyCount);           // write out property count
        writeInteger(childCount);           // write out child count
        writeString(propertySet.getType());
        if(!writeValueVariant(propertySet))
            return false;
        for(Enumeration names = propertySet.m_propertyMap.keys(); names.hasMoreElements();)
        {
            String name = (String)names.nextElement();
            writeString(name);
            writeString((String)propertySet.m_propertyMap.get(name));
        }

        for(int k = 0; k < childCount; k++)
        {
            if(!writePropertySet((CSSPropertySetEx)propertySet.m_childArray.elementAt(k)))
                return false;
        }

        return true;
    }

    /**
     * Writes the char count and then the text with no escaping; the length prefix is what lets the
     * text contain the separator. null is written as an empty string and decodes back as "".
     */
    protected void writeString(String value)
        throws IOException
    {
        if(value == null)
            value = "";
        writeInteger(value.length());
        if(!m_bEncodeToFile)
            m_sbWriteEncoded.append(value);
        else
            try
            {
                m_bfwWriteEncoded.append(value);
            }
            catch(IOException ioe)
            {
		            Throwable t = ioe.fillInStackTrace();
		            SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::EncodeToFile::WriteString", "IO Exception occured while appending String value to File" + getStackTrace(t));
		            throw ioe;
            }
    }

    /**
     * Writes the byte count, not the Base64 length, followed by the Base64 text; readBase64 works
     * out the character count from the byte count and takes exactly 4*((n+2)/3) characters.
     */
    protected void writeBase64(byte bytes[])
        throws IOException
    {
        if(bytes == null)
            bytes = new byte[0];

            try
            {
                writeInteger(bytes.length);
                String encoded = Base64.encode(bytes);
                if(!m_bEncodeToFile)
                    m_sbWriteEncoded.append(encoded);
                else
                    m_bfwWriteEncoded.append(encoded);
            }
            catch(IOException ioe)
            {
		            Throwable t = ioe.fillInStackTrace();
		            SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::EncodeToFile::WriteBase64", 8718792 + getStackTrace(t));
		            throw ioe;
            }

    }

    /**
     * With bytearray true, the file is embedded in the active output as a byte count plus Base64
     * text; with false, its text is copied as is, which processFileRef writes only to the file
     * writer.
     */
    protected void writeBase64EncodedDataToFile(String sFileName, boolean bytearray)
        throws IOException
    {
        File file = new File(sFileName);
        m_Base64Action action = bytearray ? m_Base64Action.BASE64_ENCODE : m_Base64Action.BASE64_NONE;
        try
        {
            String result = processFileRef(file, action);
        }
        catch(IOException ioe)
        {
		            Throwable t = ioe.fillInStackTrace();
		            SiebelTrace.getInstance().trace(null, 1, "CSSPropertySetEx::EncodeToFile::WriteBase64EncodedDataToFile", 8718792 + file.getAbsolutePath() + getStackTrace(t));
		            throw ioe;
         }
     }

    /**
     * Chooses the value code. A file reference whose path is empty or names no existing file is
     * written as code 0 and decodes as an empty string, and a reference to an existing file is
     * embedded under code 12. Otherwise a string value goes under code 3 and a byte value under
     * code 2.
     */
    protected boolean writeValueVariant(CSSPropertySetEx propertySet)
        throws IOException
    {
        if(propertySet.isFileReference())
        {
            String sFileRef = propertySet.getFileReference();
            if(sFileRef == null || sFileRef.length() == 0)
            {
                writeInteger(0);
                return true;
            }
            File file = new File(sFileRef);
            if(!file.exists())
            {
                writeInteger(0);
                return true;
            }
            if(propertySet.isStringValue())
            {
                writeInteger(13);
                writeBase64EncodedDataToFile(sFileRef, false);
            } else
            {
                writeInteger(12);
                writeBase64EncodedDataToFile(sFileRef, true);
            }
        } else
        if(propertySet.isStringValue())
        {
            writeInteger(3);
            writeString(propertySet.m_value);
        } else
        {
            writeInteger(2);
            writeBase64(propertySet.getByteValue());
        }
        return true;
    }

    /**
     * Moves a file value one of three ways: ENCODE appends srcFile's size and its Base64 text to
     * the current output, DECODE copies a Base64 block from the file being decoded into a new
     * temporary file and returns its path, and NONE copies srcFile's text into the file writer.
     */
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
                // The byte count comes before the Base64 text, the same layout writeBase64 uses,
                // so the decoding side can size the block from it.
                writeInteger(len);
                file.seek(0L);
                while(file.getFilePointer() < len) 
                {
	                // Reads whole chunks and then the remainder; a 4000-byte file is read as 1617,
	                // 1617 and 766 bytes and encoded as 2156, 2156 and 1024 characters. Every
	                // chunk but the last is a multiple of 3 bytes, so the pieces join into one
	                // block of 4*((4000+2)/3) = 5336 characters.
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
		        // Reads from the stream opened by decodeFromFile, not from srcFile.
		        istream = m_randomAccessEncodedFile;
		        System.out.println(istream.getFilePointer());
		        temp = null;
		        String tfNamePref = Thread.currentThread().getId() +"_"+ System.currentTimeMillis() + "_";
		        FileManager fm = new FileManager();
		        temp = fm.createTempFile(tfNamePref, ".tmp");
		        bos  = new BufferedOutputStream(new FileOutputStream(temp));
		        // Byte count of the embedded data; a count of 0 or less returns early, and the
		        // finally block deletes the unused temporary file.
		        len = readInteger();
		        if(len < 0)
		            return null;
		        if(len == 0)
		        	return "";
		        // Base64 length of the block, for example 5336 characters for 4000 bytes.
		        int decodelength = 4 * ((len + 2) / 3);
		    	int curpos = (int)(istream.getFilePointer());
		    	// step back over the part of the current chunk that has not been consumed yet
		    	String unread = m_encoded.substring(m_posEncoded, m_encoded.length());
		    	// The buffered text is dropped and the file pointer moved back by its byte size in
		    	// the default charset, so from here on the block is read straight from the file.
		    	m_encoded = "";
		    	m_posEncoded = 0;
		    	if(unread != "")
		    	{
		    		curpos = curpos - unread.getBytes().length;
		    		istream.seek(curpos);
		    	}
		    	int filelen = curpos + decodelength;
		    	// Reads are 4*539 = 2156 bytes, a multiple of 4, so each one is a whole number of
		    	// Base64 quads that decodes on its own; the 5336-character example is read as
		    	// 2156, 2156 and 1024.
		    	int buffLen = 4 * ((m_chunkSize + 2) / 3);
		    	
		    	while(curpos < (filelen))
		    	{
		    		
		    		int bytesToRead = ((int)(((long)(buffLen) > (filelen - curpos))	? (filelen - curpos) :  buffLen));
		    		String readData = readDataFromFile(istream, bytesToRead);
		    		// An empty read means the file ended inside the block.
		    		if(readData.length() == 0)
		    			throw new IOException("Unexpected end of file");
		    		bos.write(Base64.decode(readData));
		    		// The position comes from the file pointer, which readDataFromFile may have
		    		// moved back over an incomplete character.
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
		         // The temporary file is kept only when the whole block was copied and the count
		         // was positive.
		         if((fCopyError || len <= 0) && temp != null)
		         	temp.delete();
	        }
	        // m_encoded is left empty, so the next readInteger refills from the file position just
	        // after the block.
	        return temp.getAbsolutePath();
        case BASE64_NONE:
	        // Copies srcFile's text chunk by chunk into m_bfwWriteEncoded until the file pointer
	        // reaches the length taken at the top; it writes only to the file writer, never to the
	        // string buffer.
	        RandomAccessFile istream = null;
	        try
	        {
	        	 istream = new RandomAccessFile(srcFile, "r");
	            do
	            {
	            	
	            	szFileBufStr = readDataFromFile(istream, m_chunkSize);
	            	m_bfwWriteEncoded.append(szFileBufStr);
	            	nBytesRead = (int)istream.getFilePointer();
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

    /**
     * Turns the full stack trace into text for the trace messages.
     */
    public String getStackTrace(Throwable t)
    {
        StringWriter sw = new StringWriter();
        t.printStackTrace( new PrintWriter(sw));
        return sw.toString();
    }

    private static final int STREAM_CHUNK_SIZE = 1617;
    /**
     * Property names mapped to their string values.
     */
    protected Hashtable m_propertyMap;
    protected Vector m_childArray;
    protected String m_type;
    protected String m_value;
    protected byte m_byteValue[];
    protected boolean m_byteValSet;
    protected boolean m_fileRefSet;
    /**
     * Text being decoded; in file mode it holds only the current window of the file, whose start
     * moves with each refill.
     */
    protected String m_encoded;
    protected File m_encodedFile;
    /**
     * Open only during decodeFromFile; the read methods refill m_encoded from it while
     * m_bDecodeFile is set.
     */
    protected RandomAccessFile m_randomAccessEncodedFile = null;
    /**
     * Index in m_encoded of the next unread character; getNextChunk and processFileRef reset it to
     * 0 when they replace the buffer.
     */
    protected int m_posEncoded;
    /**
     * Cleared by readInteger on a bad number; callers check it after each number because the value
     * returned on failure is just 0.
     */
    protected boolean m_bEncodingOK;
    /**
     * Output buffer, set only while encodeAsString runs.
     */
    protected StringBuffer m_sbWriteEncoded;
    protected BufferedWriter m_bfwWriteEncoded;
    protected DataOutputStream m_dos;
    /**
     * Ends every number in the text form: "*", except during the session-token calls, which use
     * "`".
     */
    private String m_separator;
    protected String m_fileRef;
    protected int m_readCount;
    /**
     * Bytes per file read while decoding, and per Base64 chunk while embedding a file.
     */
    protected int m_chunkSize;
    /**
     * Set by decodeFromFile and cleared by decodeFromString; while set, the read methods refill
     * from the file instead of failing at the end of the buffer.
     */
    protected boolean m_bDecodeFile;
    protected boolean m_bEncodeToFile;
   
    /**
     * Selects the branch taken in processFileRef.
     */
    public enum m_Base64Action
    {
        BASE64_NONE, BASE64_ENCODE, BASE64_DECODE;
    }
    /**
     * The decoder accepts codes 0 to 6, 12 and 13; 10 and every other code make readValueVariant
     * fail.
     */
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
    /**
     * Filters a Vector enumeration of children by type, keeping the next match ready so that
     * hasMoreElements is just a null check; a null type lets every child through.
     */
    class CSSPropertySetExEnumeration
        implements Enumeration
    {

        public boolean hasMoreElements()
        {
            return m_curr != null;
        }

        /**
         * Returns the current match and advances; past the end it returns null rather than
         * throwing NoSuchElementException.
         */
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
            // Finds the first match up front so that hasMoreElements is correct before the first
            // nextElement.
            shift();
        }

        /**
         * Skips children until one whose type equals m_type, or sets m_curr to null once the
         * underlying enumeration is exhausted.
         */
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
