package com.garbeno.common.common;

/*
 * This is error code and msg class.
 *
 */
public class SiebelErrorMsg
{
    /**
     * -1 marks an unset code.
     */
    private int ErrorCode=-1;
    private String ErrorMsg=new String("Unknown");

    /* Fixed start and end tags */
    static private String EC_START_TAG="<ErrorCode>";
    static private String EC_END_TAG="</ErrorCode>";
    static private String EM_START_TAG="<ErrMsg>";
    static private String EM_END_TAG="</ErrMsg>";

    /**
     * Default SiebelErrorMsg constructor.
     *
     */
    public SiebelErrorMsg()
    {
    }

    /**
     * Constructor that take ErrorCode and parameterized ErrorMsg..
     *
     * @param aErrorCode ErrorCode to be used to get ErrorMsg.
     * @param aErrorMsg Parameterized ErrorMsg.
     */
    public SiebelErrorMsg(int aErrorCode, String aErrorMsg)
    {
        ErrorCode=aErrorCode;
        // The message is resolved through CSSMsgMgr by code, with aErrorMsg filled in as the
        // parameter. A null lookup keeps "Unknown".
        String err_msg = CSSMsgMgr.get(aErrorCode, aErrorMsg);
        if (err_msg != null)
        {
            ErrorMsg=err_msg;
        }
    }

    /**
     * Constructor that take ErrorCode alone.
     *
     * @param aErrorCode ErrorCode to be used to get ErrorMsg.
     */
    public SiebelErrorMsg(int aErrorCode)
    {
        ErrorCode=aErrorCode;
        String err_msg = CSSMsgMgr.get(aErrorCode);
        if (err_msg != null)
        {
            ErrorMsg=err_msg;
        }
    }

    /**
     * Constructor that take ErrorCode and parameterized ErrorMsg..
     *
     * @param aErrorCode ErrorCode to be used to get ErrorMsg.
     * @param aErrorVals Array of Strings to be substStr in parameterized ErrorMsg.
     */
    public SiebelErrorMsg(int aErrorCode, String[] aErrorVals)
    {
        ErrorCode=aErrorCode;
        String err_msg = CSSMsgMgr.get(aErrorCode, aErrorVals);
        if (err_msg != null)
        {
            ErrorMsg=err_msg;
        }
    }

    /**
     * Constructor that take errorcode and literal errormsg.
     *
     * @param aErrorCode ErrorCode to be set.
     * @param aErrorMsg Error Message String to be displayed.
     * @param isLiteral Disregard, just to differentiate against the parameterized constructor.
     */
    public SiebelErrorMsg(int aErrorCode, String aErrorMsg, boolean isLiteral)
    {
        ErrorCode=aErrorCode;
        if(aErrorMsg!=null)
            ErrorMsg=new String(aErrorMsg);
    }

    /**
     * Gets the integer value of the Error Code.
     *
     * @return int
     */
    public int getErrorCode()
    {
        return ErrorCode;
    }

    /**
     * Gets the text around the Error Code.
     *
     * @return String
     */
    public String getErrorMsg()
    {
        return ErrorMsg;
    }

    /**
     * Set the integer value of the Error Code.
     *
     * @param aErrorCode ErrorCode to be set.
     */
    public void setErrorCode(int aErrorCode)
    {
        ErrorCode=aErrorCode;
    }

    /**
     * Set the text around the Error Code.
     *
     * @param aErrorMsg Error Message String to be set; null is ignored.
     */
    public void setErrorMsg(String aErrorMsg)
    {
        if(aErrorMsg!=null)
            ErrorMsg=new String(aErrorMsg);
    }

    /**
     * toString.
     *
     * @return String in the form "<ErrorCode>errcode</ErrorCode> <ErrMsg>errmsg</ErrMsg>"
     */
    @Override
    public String toString()
    {
        // The message is inserted without escaping, so any '<' in it is not encoded.
        String temp=new String(EC_START_TAG+ErrorCode+EC_END_TAG+" "+EM_START_TAG+ErrorMsg+EM_END_TAG);
        return temp;
    }
}
