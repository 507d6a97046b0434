package com.garbeno.eai;

/**
 * Error raised by a business service: an error code and an error message, which is also the
 * exception's message.
 */
public class SiebelBusinessServiceException extends Exception
{
	private String m_errorCode;
	private String m_errorMessage;

	public SiebelBusinessServiceException(String errorCode, String errorMessage)
	{
		super(errorMessage);
		m_errorCode = errorCode;
		m_errorMessage = errorMessage;
	}

	public SiebelBusinessServiceException(Throwable cause, String errorCode, String errorMessage)
	{
		super(errorMessage, cause);
		m_errorCode = errorCode;
		m_errorMessage = errorMessage;
	}

	public String getErrorCode()
	{
		return m_errorCode;
	}

	public String getErrorMessage()
	{
		return m_errorMessage;
	}
}
