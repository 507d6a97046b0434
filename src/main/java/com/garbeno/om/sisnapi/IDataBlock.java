package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* A block of data that writes itself into a packet and reads itself back
* from one, in the same field order both ways.
*
*/

public interface IDataBlock
{
	public void addEncoded(Packet packet) throws CSSException;

	public void getDecoded(Packet packet) throws CSSException;
}
