package com.garbeno.integration;

public class ProcessException extends java.lang.Exception
{

	private int fieldStatus = 200;

	public static final int REQUEST_FAILED = 500;
	public static final int REQUEST_FORBIDDEN = 403;
	public static final int REQUEST_SUCCESS = 200;


	public ProcessException()
	{
		super();
	}

	public ProcessException(String s)
	{
		super(s);
	}


	public boolean equals(Object arg0)
	{
		return super.equals(arg0);
	}


	/**
	 * Constructor for ProcessException takes in the status
	 * @param s
	 * @param status
	 */
	public ProcessException(String s,int status)
	{
		super(s);
		fieldStatus = status;
	}


	public int getStatus()
	{
		return fieldStatus;
	}

	/**
	 * @return a short description of this throwable message and status.
	 */
	public String toString()
	{
		return "ProcessException status: " + fieldStatus + " message " + getMessage();
	}
}
