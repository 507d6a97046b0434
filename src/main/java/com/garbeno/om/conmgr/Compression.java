package com.garbeno.om.conmgr;

/**
 * Compression of a connection as a bit mask, as named in the connect
 * string's scheme (the APIConsts.CompressionType bits); Connection writes
 * and reads zlib (0x10).
 */
public class Compression
{
	public static final int COMPRT_NONE = 0x0000;
	public static final int COMPRT_PKWARE_LOW = 0x0001;
	public static final int COMPRT_PKWARE_HIGH = 0x0002;
	public static final int COMPRT_PKWARE_JAVA = 0x0004;
	public static final int COMPRT_ZLIB = 0x0010;
}
