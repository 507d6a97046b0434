/*
 * Property names for the stream header SiebelPropertySet that StreamHandler reads and writes.
 */
package com.garbeno.integration.sessmgr.streamhandler;

/**
 * This class provides the public constants used for streaming
 */
public class StreamConstants {
    public static final String STREAM_STATUS          = "Streamed";
    /**
     * Holds the request type as a string; "0" to "3" map to REQ, ACK, NAK and REQ_END.
     */
    public static final String STREAM_REQ_TYPE        = "RequestType";
    public static final String STREAM_REQ_STATUS      = "RequestStatus";
    public static final String STREAM_SEQUENCE_NUM    = "SequenceNumber";
    public static final String STREAM_REQ_ERROR       = "RequestError";
    public static final String IS_STREAMED_ATTACHMENT = "StreamedAttachment";
    public static final String HAS_ATTACHMENT         = "HasAttachment";
    public static final String STREAM_UNDERSCORE_STR  = "_";

}
