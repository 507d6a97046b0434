/*
 * Abstract acknowledgement packet. readHeader extends the inherited Packet header with two ints, a
 * request id and then a request type. getRequestTypeName and toString turn that type into a label.
 */
package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

public abstract class ACK extends Packet
{
  private int m_requestId = 0;          // request id
  private int m_requestType = 0;        // request ack type

  public ACK()
  {
  }

  protected void readHeader()
      throws CSSException
  {
    // Both fields are reset before the base header is read, so if super.readHeader or either
    // readInt throws, the getters report 0 instead of values left over from an earlier read.
    m_requestId = 0;
    m_requestType = 0;

    super.readHeader();

    m_requestId = readInt();
    m_requestType = readInt();
  }

  /**
   * Tests the argument, not m_requestType, against the seven RequestType constants; any other
   * value, including 0, gives false.
   */
  public boolean isValidType(int type)
  {
    if (type == APIConsts.RequestType.TypeHello ||
        type == APIConsts.RequestType.TypeLogon ||
        type == APIConsts.RequestType.TypeLogoff ||
        type == APIConsts.RequestType.TypeOMRPC ||
        type == APIConsts.RequestType.TypeNSReadKey ||
        type == APIConsts.RequestType.TypeSSMHello ||
        type == APIConsts.RequestType.TypeSSMClose)
      return true;
    else
      return false;
  }

  public int getRequestId()
  {
    return m_requestId;
  }

  public int getRequestType()
  {
    return m_requestType;
  }

  public String getRequestTypeName()
  {
    // Stays "Unknown" for any type outside the seven cases, such as the 0 left by a failed
    // readHeader.
    String rc = "Unknown";

    switch (m_requestType)
    {
      case APIConsts.RequestType.TypeHello:
        rc = "Hello";
        break;

      case APIConsts.RequestType.TypeLogon:
        rc = "Logon";
        break;

      case APIConsts.RequestType.TypeLogoff:
        rc = "Logoff";
        break;

      case APIConsts.RequestType.TypeOMRPC:
        rc = "OMRPC";
        break;

      case APIConsts.RequestType.TypeNSReadKey:
        rc = "NSReadKey";
        break;

      case APIConsts.RequestType.TypeSSMHello:
        rc = "SSMHello";
        break;

      case APIConsts.RequestType.TypeSSMClose:
        rc = "SSMClose";
        break;
    }

    return rc;
  }

  ////////////////////////////////////////////////////////////////////
  //
  // Override Object methods
  //
  ////////////////////////////////////////////////////////////////////

  public String toString()
  {
    // With a request type of TypeLogon (102) this yields "Logon ACK".
    return (getRequestTypeName() + " ACK");
  }
}
