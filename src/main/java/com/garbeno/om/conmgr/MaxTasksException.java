package com.garbeno.om.conmgr;

import com.garbeno.om.sisnapi.SISNotify;

/**
 * The server has no task left for a new session (SBL-SSM-00012 in the
 * notification); carries the notification's errors.
 */
public class MaxTasksException extends ConMgrException
{
	public MaxTasksException(SISNotify notify)
	{
		super(notify.getNotifyCode(), notify.getDetailString());
		int count = notify.getErrorCount();
		if(count > 0) {
			setErrorInfo(notify.getError(0).getErrorCode(), notify.getError(0).getErrorMsg());
			for(int i = 1; i < count; i++)
				addErrorMsg(notify.getError(i));
		}
	}
}
