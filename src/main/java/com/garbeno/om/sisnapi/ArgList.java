/*
 * Ordered collection of named ArgSpec values that writes itself into a Packet as a count followed
 * by name/value pairs, and rebuilds itself from one. Two parallel vectors keep insertion order for
 * enumeration, and a hashtable maps each name to its index in them. addArg updates all three
 * structures; getDecoded clears them and refills them through addArg.
 */
package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSMsgMgr;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ArgList implements IDataBlock
{
  /**
   * Maps a name to an Integer index into m_argVals; for a repeated name it holds only the latest
   * index.
   */
  private Hashtable m_args = new Hashtable();
  private Vector m_argNames = new Vector();
  private Vector m_argVals = new Vector();

  public ArgList()
  {
  }

  //////////////////////////////////////////////////////////////////
  //
  // someName = someValue
  //
  //////////////////////////////////////////////////////////////////

  public void addArg(String name, ArgSpec argSpec)
  {
    // The element is appended first, so size() - 1 is its index: the third argument added gets
    // index 2. A repeated name keeps both entries in the vectors, but lookups find only the newer
    // one.
    m_argNames.addElement(name);
    m_argVals.addElement(argSpec);
    m_args.put(name, new Integer(m_argVals.size() - 1));
  }

  //////////////////////////////////////////////////////////////////
  //
  // Find and return an existing argument based on its name
  //
  //////////////////////////////////////////////////////////////////

  public ArgSpec getArg(String name)
  {
    Integer id = (Integer)m_args.get(name);

    return ((id == null) ? null : (ArgSpec)m_argVals.elementAt(id.intValue()));
  }

  //////////////////////////////////////////////////////////////////
  //
  // Find and return an existing argument based on its name
  // (same lookup as getArg)
  //
  //////////////////////////////////////////////////////////////////

  public ArgSpec getArg2(String name)
  {
    Integer id = (Integer)m_args.get(name);

    return ((id == null) ? null :  (ArgSpec)m_argVals.elementAt(id.intValue()));
  }

  //////////////////////////////////////////////////////////////////
  //
  // Enumerate arguments
  //
  //////////////////////////////////////////////////////////////////

  public Enumeration enumArgNames()
  {
    return m_argNames.elements();
  }

  public Enumeration enumArgVals()
  {
    return m_argVals.elements();
  }

  ////////////////////////////////////////////////////////////////
  //
  // IDataBlock interface
  //
  ////////////////////////////////////////////////////////////////

  public void addEncoded(Packet packet)
      throws CSSException
  {
    // Counts distinct names, not vector entries, and walks the hashtable, so pairs are written in
    // its key order rather than insertion order. Only the latest value of a repeated name is
    // written.
    packet.writeInt(m_args.size());

    Enumeration keys = m_args.keys();

    while (keys.hasMoreElements())
    {
      String name = (String)keys.nextElement();
      packet.writeString(name);
      packet.writeDataBlock(getArg(name));
    }
  }

  public void getDecoded(Packet packet)
      throws CSSException
  {
    // zero previous contents

    m_args.clear();
    m_argNames.removeAllElements();
    m_argVals.removeAllElements();

    // fill this object with the contents of the input packet

    int size = packet.readInt();
    // A negative count is rejected before any element is read; a count of zero leaves the list
    // empty.
    if (size < 0)
      throw new ArgException(CSSMsgMgr.get(8716693,
                                           Integer.toString(size)));

    for (int i = 0; i < size; i++)
    {
      String argName = packet.readString();
      // A null name becomes the empty string, because a Hashtable key cannot be null.
      if (argName == null)
        argName = "";

      ArgSpec argVal = new ArgSpec();
      packet.readDataBlock(argVal);
      addArg(argName, argVal);
    }
  }
}
