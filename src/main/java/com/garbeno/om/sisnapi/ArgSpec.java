/*
 * Tagged value for one argument. An APIConsts.ArgType code says whether the payload lives in
 * m_intVal or m_objVal and what shape it has. Constructors pick the type from the Java type passed
 * in. addEncoded writes the type, then a type-specific payload. getDecoded reads the type and
 * rebuilds the payload, recursing through ArgList for nested lists and through readDataBlock for
 * object, field and notify specs. The accessors return the payload only when the stored type
 * matches.
 */
package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSMsgMgr;

import java.util.Vector;

public class ArgSpec implements IDataBlock
{
  /**
   * Holds the payload for the string, blob, list and ArgList kinds; int-like kinds use m_intVal
   * instead, and m_type alone decides which field the accessors read.
   */
  private Object m_objVal = null;
  private int m_intVal;
  private int m_type;


  public ArgSpec()
  {
    m_type = APIConsts.ArgType.TypeVoid;
  }

  /**
   * Rejects a negative element count read from the packet before any loop or array depends on it;
   * 0 is allowed and yields an empty array.
   */
  private static void checkCount(int len)
  {
    if (len < 0)
      throw new ArgException(CSSMsgMgr.get(8716693,
                                           Integer.toString(len)));
  }

  public ArgSpec(int intVal)
  {
    m_intVal = intVal;
    m_type = APIConsts.ArgType.TypeInt;
  }

  /**
   * Lets an int travel as one of the id kinds, e.g. ArgSpec(7, TypeBusCompId). The type is stored
   * as given, so a kind that addEncoded has no case for fails only when it is encoded.
   */
  public ArgSpec(int intVal, int type)
  {
    m_intVal = intVal;
    m_type = type;
  }

  public ArgSpec(boolean boolVal)
  {
    // A boolean is sent as TypeInt 1 or 0; getBool reverses this and treats any non-zero value as
    // true.
    m_intVal = boolVal ? 1 : 0;
    m_type = APIConsts.ArgType.TypeInt;
  }

  public ArgSpec(String stringVal)
  {
    m_objVal = stringVal;
    m_type = APIConsts.ArgType.TypeString;
  }

  public ArgSpec(String[] values)
  {
    m_objVal = values;
    m_type = APIConsts.ArgType.TypeValList;
  }

  public ArgSpec(byte[] bytes)
  {
    m_objVal = bytes;
    m_type = APIConsts.ArgType.TypeBlob;
  }

  public ArgSpec(ObjectSpec[] objectList)
  {
    m_objVal = objectList;
    m_type = APIConsts.ArgType.TypeObjList;
  }

  public ArgSpec(FieldSpec[] fieldList)
  {
    m_objVal = fieldList;
    m_type = APIConsts.ArgType.TypeFldList;
  }

  public ArgSpec(ArgList arglist)
  {
    m_objVal = arglist;
    m_type = APIConsts.ArgType.TypeArgList;
  }

  ////////////////////////////////////////////////////////////////
  //
  // IDataBlock interface
  //
  ////////////////////////////////////////////////////////////////

  public void addEncoded(Packet packet)
      throws CSSException
  {
    int len = 0;

    // The type code precedes the payload, which lets getDecoded choose the matching read.
    packet.writeInt(m_type);

    switch (m_type)
    {
      case APIConsts.ArgType.TypeArgList:
        packet.writeDataBlock((ArgList)m_objVal);
        break;

      case APIConsts.ArgType.TypeString:
        packet.writeString((String)m_objVal);
        break;

      case APIConsts.ArgType.TypeInt:
      case APIConsts.ArgType.TypeBusObjId:
      case APIConsts.ArgType.TypeBusCompId:
      case APIConsts.ArgType.TypeServiceId:
        packet.writeInt(m_intVal);
        break;

      case APIConsts.ArgType.TypeBlob:
        packet.writeBytes((byte[])m_objVal);
        break;

      case APIConsts.ArgType.TypeFldList:
      case APIConsts.ArgType.TypeObjList:
      {
        // FieldSpec[] and ObjectSpec[] are cast to IDataBlock[] by array covariance, so one loop
        // writes either kind as a count followed by each element.
        IDataBlock[] dataBlockList = (IDataBlock[])m_objVal;

        len = dataBlockList.length;
        packet.writeInt(len);

        for (int i = 0; i < len; i++)
          packet.writeDataBlock(dataBlockList[i]);
        break;
      }

      case APIConsts.ArgType.TypeValList:
      {
        String[] strings = (String[])m_objVal;

        len = strings.length;
        packet.writeInt(len);

        for (int i = 0; i < len; i++)
          packet.writeString(strings[i]);
        break;
      }
      // A kind with no case here, such as the TypeVoid set by the no-argument constructor, ends in
      // this CSSException after the type int has already been written.
      default:
        throw new CSSException(8716693,
                               String.valueOf(m_type));
    }
  }

  ////////////////////////////////////////////////////////////////
  //
  // Accessor methods
  //
  ////////////////////////////////////////////////////////////////

  public ArgList getArgList()
  {
    // Like the other object accessors, this returns null on a type mismatch rather than throwing.
    return (m_type != APIConsts.ArgType.TypeArgList ? null :
            (ArgList)m_objVal);
  }

  public boolean getBool()
  {
    // Only TypeInt counts; an id kind holding 1 still reads as false.
    return (m_type != APIConsts.ArgType.TypeInt ? false :
            (m_intVal == 0 ? false : true));
  }

  public byte[] getBytes()
  {
    return (m_type != APIConsts.ArgType.TypeBlob ? null :
            (byte[])m_objVal);
  }

  ////////////////////////////////////////////////////////////////
  //
  // IDataBlock interface
  //
  ////////////////////////////////////////////////////////////////

  public void getDecoded(Packet packet)
      throws CSSException
  {
    int len;
    // m_type is replaced before the switch, so an unknown code is left in it when the ArgException
    // is thrown. For int kinds m_objVal is not reset, but the type-gated accessors never return a
    // stale object.
    m_type = packet.readInt();

    switch (m_type)
    {
      case APIConsts.ArgType.TypeString:
        m_objVal = packet.readString();
        break;

      case APIConsts.ArgType.TypeInt:
      case APIConsts.ArgType.TypeBusObjId:
      case APIConsts.ArgType.TypeBusCompId:
      case APIConsts.ArgType.TypeServiceId:
        m_intVal = packet.readInt();
        break;

      case APIConsts.ArgType.TypeBlob:
        m_objVal = packet.readBytes();
        break;

      case APIConsts.ArgType.TypeObjList:
        len = packet.readInt();
        checkCount(len);
        
        // Elements are gathered in a Vector and copied into an array of exactly the decoded count,
        // the array type that getObjectList casts back to.
        Vector objSpecs = new Vector();

        for (int i = 0; i < len; i++)
        {
          ObjectSpec objSpec = new ObjectSpec();
          packet.readDataBlock(objSpec);
          objSpecs.addElement(objSpec);
        }
        ObjectSpec[] objSpecList = new ObjectSpec[objSpecs.size()];
        objSpecs.copyInto(objSpecList);
        m_objVal = objSpecList;
        break;

      case APIConsts.ArgType.TypeFldList:
        len = packet.readInt();

        checkCount(len);

        Vector fldSpecs = new Vector();

        for (int i = 0; i < len; i++)
        {
          FieldSpec fldSpec = new FieldSpec();
          packet.readDataBlock(fldSpec);
          fldSpecs.addElement(fldSpec);
        }
        FieldSpec[] fldSpecList = new FieldSpec[fldSpecs.size()];
        fldSpecs.copyInto(fldSpecList);
        m_objVal = fldSpecList;
        break;

      case APIConsts.ArgType.TypeNotifyList:
      {
        len = packet.readInt();
        checkCount(len);
        Vector notifySpecs = new Vector();
        for (int i = 0; i < len; i++)
        {
          NotifySpec notifySpec = new NotifySpec();
          packet.readDataBlock(notifySpec);
          notifySpecs.addElement(notifySpec);
        }
        NotifySpec[] notifySpecList = new NotifySpec[notifySpecs.size()];
        notifySpecs.copyInto(notifySpecList);
        m_objVal = notifySpecList;
        break;
      }

      case APIConsts.ArgType.TypeValList:
        len = packet.readInt();

        checkCount(len);

        Vector valueList = new Vector();

        for (int i = 0; i < len; i++)
          valueList.addElement(packet.readString());

        String[] values = new String[valueList.size()];
        valueList.copyInto(values);

        m_objVal = values;
        break;

      case APIConsts.ArgType.TypeArgList:
        // A nested list decodes recursively: the new ArgList reads its own count and pairs, and
        // each value is again an ArgSpec.
        m_objVal = new ArgList();
        packet.readDataBlock((ArgList)m_objVal);
        break;

      default:
        throw new ArgException(CSSMsgMgr.get(8716693,
                                             Integer.toString(m_type)));
    }
  }

  public FieldSpec[] getFieldList()
  {
    return (m_type != APIConsts.ArgType.TypeFldList ? null :
            (FieldSpec[])m_objVal);
  }

  public int getInt()
  {
    // Unlike the other accessors, which fall back to null or false, this throws ArgException for
    // any kind other than the four int-carrying ones.
    if (m_type != APIConsts.ArgType.TypeInt &&
        m_type != APIConsts.ArgType.TypeBusObjId &&
        m_type != APIConsts.ArgType.TypeBusCompId &&
        m_type != APIConsts.ArgType.TypeServiceId)
      throw new ArgException(CSSMsgMgr.get(8716690));

    return m_intVal;
  }

  public NotifySpec[] getNotifyList()
  {
    return (m_type != APIConsts.ArgType.TypeNotifyList ? null :
              (NotifySpec[]) m_objVal);
  }

  public ObjectSpec[] getObjectList()
  {
    return (m_type != APIConsts.ArgType.TypeObjList ? null :
            (ObjectSpec[])m_objVal);
  }

  public String getString()
  {
    return (m_type != APIConsts.ArgType.TypeString ? null :
            (String)m_objVal);
  }

  public int getType()
  {
    return m_type;
  }

  public String[] getValues()
  {
    return (m_type != APIConsts.ArgType.TypeValList ? null :
            (String[])m_objVal);
  }
}
