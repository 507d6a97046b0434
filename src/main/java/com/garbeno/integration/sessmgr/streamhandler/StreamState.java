package com.garbeno.integration.sessmgr.streamhandler;

/**
 * This enum represents the states in which the stream state machine can be.
 * A stream starts in STRM_NO_STATE.
 */

enum StreamState {
    /**
     * The order matters: ordinals are sent as RequestStatus, so STRM_START is 1 and STRM_END is 3.
     */
    STRM_NO_STATE, STRM_START, STRM_INPROG, STRM_END, INVALID_STATE;

    /**
     * Null or unknown values map to INVALID_STATE.
     */
    public static StreamState getValue(String req_status) {
        if (req_status == null) {
            return INVALID_STATE;
        } else if (req_status.equals("0")) {
            return STRM_NO_STATE;
        } else if (req_status.equals("1")) {
            return STRM_START;
        } else if (req_status.equals("2")) {
            return STRM_INPROG;
        } else if (req_status.equals("3")) {
            return STRM_END;
        } else {
            return INVALID_STATE;
        }
    }

}
