package com.garbeno.om.conmgr;

import com.garbeno.common.common.SiebelErrorMsg;
import com.garbeno.om.sisnapi.NAK;

/**
 * The server refused the connection Hello; carries the NAK's errors, the
 * first one as this exception's own.
 */
public class HelloNAKException extends ConMgrException
{
	public HelloNAKException(NAK nak)
	{
		super(8716622, "Hello");
		int count = nak.getErrorCount();
		if(count > 0) {
			SiebelErrorMsg em = nak.getError(0);
			setErrorInfo(em.getErrorCode(), em.getErrorMsg());
			for(int i = 1; i < count; i++)
				addErrorMsg(nak.getError(i));
		}
	}
}
