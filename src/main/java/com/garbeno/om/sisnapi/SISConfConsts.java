package com.garbeno.om.sisnapi;

/**
* Static class encapsulating the optional configuration parameters for the SISNAPI connection.
* We provide:
* The elapsed time between two keep-alive messages.
* The elapsed time to wait for a short reply message.
* The elapsed time to wait for a long reply message.
*
*/


public class SISConfConsts
{
	private static int KeepAliveTime = 0;
	/**
	 * Both wait times default to 300000; keep-alive defaults to 0.
	 */
	private static int MsgWaitTimeShort = 300000;
	private static int MsgWaitTimeLong = 300000;
	public static final String ParamList[] = {
		"SDBKeepAliveTime", "SDBMsgWaitTimeShort", "SDBMsgWaitTimeLong"};


	public static void setKeepAliveTime(int keepalivetime)
	{
		KeepAliveTime = keepalivetime;
	}

	public static void setMsgWaitTimeShort(int msgwaittimeshort)
	{
		MsgWaitTimeShort = msgwaittimeshort;
	}

	public static void setMsgWaitTimeLong(int msgwaittimelong)
	{
		MsgWaitTimeLong = msgwaittimelong;
	}

	public static int getKeepAliveTime()
	{
		return KeepAliveTime;
	}

	public static int getMsgWaitTimeShort()
	{
		return MsgWaitTimeShort;
	}

	public static int getMsgWaitTimeLong()
	{
		return MsgWaitTimeLong;
	}

	public static void setValue(String paramname, int paramvalue)
	{
		// Names match case-insensitively; unknown names are silently ignored.
		if(paramname.equalsIgnoreCase(ParamList[0])) 
			KeepAliveTime = paramvalue;
		else if(paramname.equalsIgnoreCase(ParamList[1])) 
			MsgWaitTimeShort = paramvalue;
		else if(paramname.equalsIgnoreCase(ParamList[2])) 
			MsgWaitTimeLong = paramvalue;
	}
}
