package com.garbeno.integration.sessmgr.streamhandler;

/**
 * This class represents the values of request type
 * It is one of the methods used to decide if Siebel 
 * Server has sent a streamed response.
 */

enum RequestType {
    /**
     * The order matters: ordinals are sent as the RequestType value, so REQ is 0 and REQ_END is 3,
     * matching getValue.
     */
    REQ, ACK, NAK, REQ_END, INVALID_TYPE;

    /**
     * Null or unknown strings map to INVALID_TYPE rather than throwing.
     */
    public static RequestType getValue(String type) {
        if (type == null) {
            return INVALID_TYPE;
        } else if (type.equals("0")) {
            return REQ;
        } else if (type.equals("1")) {
            return ACK;
        } else if (type.equals("2")) {
            return NAK;
        } else if (type.equals("3")) {
            return REQ_END;
        } else {
            return INVALID_TYPE;
        }
    }

}
