package com.garbeno.common.messages;

import java.util.Hashtable;

/**
 *
 * This class encapsulates message ID and 
 * associated message text for a given language
 *
 */
public class CSSMsgBundle {

	/**
	 * Messages are keyed by the decimal string of the id, so setMessage and getMessage must both
	 * convert with msgId+"".
	 */
	public CSSMsgBundle() {
		m_msgs = new Hashtable(500);
	}

	public void initMessages(){}

	/**
	 * Returns null for an id that was never set.
	 */
	public String getMessage(int msgId) {
		return (String)m_msgs.get(msgId+"");
	}

	protected int getCount(){
		return 0;
	}

	protected void setMessage(int msgId, String msgText) {
		m_msgs.put(msgId+"",msgText);
	}
	
	protected void setMessage(int msgId, String cat, String sub, String msgText) {
		// Appends the code to the text, e.g. id text "Failed", cat "DEV", sub "00123" gives
		// "Failed (SBL-DEV-00123) ", trailing space included.
		setMessage(msgId,msgText + " (SBL-" + cat + "-" + sub + ") ");
	}

	private	Hashtable m_msgs = null;
}
