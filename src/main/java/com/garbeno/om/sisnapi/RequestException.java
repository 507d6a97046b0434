/*
 * Builds an error from a SISNAPI reply packet: a null packet, a NAK (type 3), a notification (type
 * 5) and any other type each set a different code and message, and any further errors in the
 * packet are appended after the first.
 */
package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.common.common.SiebelErrorMsg;

/**
* This class extends CSSException and automatically fills in error values
* based on a NAK or notification packet returned from a SISNAPI call.
*
*/
public class RequestException extends CSSException
{
	private static int s_majorNumber = 256;


	private RequestException()
	{
	}

	public RequestException(int errorcode, String errormsg)
	{
		super(errorcode, errormsg);
	}

	public RequestException(int errorcode, String errormsg, boolean errorgeneric)
	{
		super(errorcode, errormsg, errorgeneric);
	}

	public RequestException(int errorcode, String errormsg[])
	{
		super(errorcode, errormsg);
	}

	public RequestException(Request req, Packet pkt)
	{
		this(req.getRequestTypeName(), pkt);
	}


	public RequestException(String reqname, Packet pkt)
	{
		// Message text for the generic codes comes from CSSMsgMgr, and 8716622 is filled in with
		// the request name.
		if(pkt == null) {
			super.setErrorInfo(8716619, CSSMsgMgr.get(8716619));
		}
		else if(pkt.getMessageType() == 3) {
			NAK nak = (NAK)pkt;
			int count = nak.getErrorCount();
			if(count <= 0) {
				setErrorInfo(8716622, CSSMsgMgr.get(8716622, reqname));
			}
			else {
				SiebelErrorMsg em = nak.getError(0);
				SiebelErrorMsg emTop = getErrorMsgAt(0);
				emTop.setErrorCode(em.getErrorCode());
				emTop.setErrorMsg(em.getErrorMsg());
				// Server code 5004 is not reported as it is; the generic code with the request
				// name is used instead, although the top message already carries 5004.
				if(em.getErrorCode() != 5004)
					setErrorInfo(em.getErrorCode(), em.getErrorMsg());
				else
					setErrorInfo(8716622, CSSMsgMgr.get(8716622, reqname));
				for(int i = 1; i < count; i++)
					super.addErrorMsg(nak.getError(i));
			}
		}
		else if(pkt.getMessageType() == 5) {
			SISNotify notify = (SISNotify)pkt;
			int count = notify.getErrorCount();
			SiebelErrorMsg emTop = getErrorMsgAt(0);
			emTop.setErrorCode(notify.getNotifyCode());
			emTop.setErrorMsg(notify.getDetailString());
			// With no error list, the top message keeps the notification code and detail text, and
			// setErrorInfo is not called.
			if(count > 0) {
				setErrorInfo(notify.getError(0));
				for(int i = 1; i < count; i++)
					super.addErrorMsg(notify.getError(i));
			}
		}
		else
			setErrorInfo(8716618, CSSMsgMgr.get(8716618));
	}

	public int getMajorCode()
	{
		return s_majorNumber;
	}
}
