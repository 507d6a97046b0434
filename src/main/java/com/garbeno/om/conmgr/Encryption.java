package com.garbeno.om.conmgr;

/**
 * Encryption of a connection, as named in the connect string's scheme and
 * sent in the Hello request (the SIS_CRYPT_* ids of APIConsts). Connection
 * encrypts for ENCRT_LOCAL_RSA (2) and ENCRT_LOCAL_RC4 (4).
 */
public class Encryption
{
	public static final int ENCRT_NONE = 0;
	public static final int ENCRT_MSCRYPTO_RC2_40 = 1;
	public static final int ENCRT_LOCAL_RSA = 2;
	public static final int ENCRT_MSCRYPTO_RC2_128 = 3;
	public static final int ENCRT_LOCAL_RC4 = 4;
}
