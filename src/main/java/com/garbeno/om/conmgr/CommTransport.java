package com.garbeno.om.conmgr;

/**
 * Transport of a connection, as named in the connect string's scheme
 * (the SIS_COMM_* ids of APIConsts).
 */
public class CommTransport
{
	public static final int COMM_NONE = 0;
	public static final int COMM_TCPIP = 1;
	public static final int COMM_HTTP = 3;
	public static final int COMM_SSL = 4;
	public static final int COMM_TLS = 6;
}
