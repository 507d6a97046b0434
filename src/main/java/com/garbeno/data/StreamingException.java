/*
 * Gives streaming failures their own SiebelException subtype, which a catch clause can select
 * apart from other SiebelExceptions. Each constructor passes its arguments straight to the
 * matching SiebelException constructor, inheriting its defaults, null handling and
 * wrapped-CSSException behaviour.
 */
package com.garbeno.data;

import com.garbeno.common.common.CSSException;

/**
 * Exception for streaming errors.
 */
public class StreamingException extends SiebelException {

	public StreamingException(int theMajorNumber, int theMinorNumber, String theMessage, String theDetailMessage) {
		super(theMajorNumber, theMinorNumber, theMessage, theDetailMessage);
	}

	public StreamingException(int theMajorNumber, int theMinorNumber, String theMessage) {
		super(theMajorNumber, theMinorNumber, theMessage);
	}

	public StreamingException(int theMajorNumber, int theMinorNumber) {
		super(theMajorNumber, theMinorNumber);
	}

	public StreamingException(CSSException cssException) {
		super(cssException);
	}

	public StreamingException() {
		super();
	}


}
