package com.garbeno.integration.sessmgr.streamhandler;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.data.StreamingException;
import com.garbeno.integration.util.SiebelTrace;

/**
 * This class Handles the Stream protocol for sending/receiving requests.
 * It maintains the state machine for the protocol. 
 * It also needs to be able to encode the data in the file to a binary string 
 * that is accepted by Siebel server. 
 * It is also contains methods that are used for the Siebel Server
 * protocol to receive data sent by client
 */
public class StreamHandler {

    /**
     * Handle a stream request . This method handles the state machine 
     * for the stream protocol.
     * @param SiebelPropertySet          
     * @param StreamObject
     * @return SiebelPropertySet
     * @exception StreamingException
     */
    public SiebelPropertySet handleRequest(SiebelPropertySet responseHeader,
                                           StreamObject streamObject) throws StreamingException {
        SiebelPropertySet createProperty = null;
        // Property fields in responseHeader
        String responseStatus = "false";
        String requestType = "";
        String reqStatus = "";
        String seqNo = "";
        String value = "";
        SiebelTrace.getInstance().trace(null,
                                        3,
                                        "StreamHandler::handleRequest",
                                        "Entering StreamHander handleRequest.");

        // This method is used to determine if response of a request is streamed
        // or not .If it is not streamed the BO Service will not contain the
        // bins as properties in the response
        // so the response to the request will just be sent back. 
        responseStatus =
                responseHeader.getProperty(StreamConstants.STREAM_STATUS);
        // A header without RequestType or SequenceNumber is treated as not streamed and returned
        // unchanged.
        requestType =
                responseHeader.getProperty(StreamConstants.STREAM_REQ_TYPE);
        reqStatus =
                responseHeader.getProperty(StreamConstants.STREAM_REQ_STATUS);
        seqNo =
                responseHeader.getProperty(StreamConstants.STREAM_SEQUENCE_NUM);
        value = responseHeader.getValue();
        if (requestType == null || seqNo == null) {
            SiebelTrace.getInstance().trace(null,
                                            3,
                                            "StreamHandler::handleRequest",
                                            "Response from Siebel server is not streamed.");
            return responseHeader;
        }
        // A SequenceNumber that is not a decimal integer throws NumberFormatException, which is
        // not turned into a NAK.
        int seqNumber = Integer.valueOf(seqNo);
        RequestType reqType = RequestType.getValue(requestType);

        // INVALID_TYPE, and REQ with a state other than START or INPROG, fall through and return
        // null.
        switch (reqType) {
        case REQ : {
            try {
                StreamState state = StreamState.getValue(reqStatus);
                switch (state) {
                case STRM_START :
                    SiebelTrace.getInstance().trace(null,
                                                    3,
                                                    "StreamHandler::handleRequest",
                                                    "Request received is of type REQ with state STRM_START");
                    // Create and initialization 
                    streamObject.init();
                    // Append to the file 
                    streamObject.setSeqNo(seqNumber);
                    streamObject.setState(StreamState.STRM_START);
                    streamObject.appendToFile(value,
                                              false);
                    // The ACK echoes the sequence number just received.
                    return CreateAck(streamObject);
                case STRM_INPROG : {
                    SiebelTrace.getInstance().trace(null,
                                                    3,
                                                    "StreamHandler::handleRequest",
                                                    "Request received is of type REQ  with state STRM_PROG");

                    streamObject.setSeqNo(seqNumber);
                    streamObject.setState(StreamState.STRM_INPROG);
                    streamObject.appendToFile(value,
                                              false);
                    return CreateAck(streamObject);
                }
                default : {
                    break;
                }
                }

            } catch (StreamingException e) {
                SiebelTrace.getInstance().trace(null,
                                                3,
                                                "StreamHandler::handleRequest",
                                                "Error is processing the stream request. Sending NAK");
                // Failures while storing a chunk are reported back as a NAK carrying the same
                // sequence number and the error text.
                return CreateNAck(seqNo,e.getMessage());
            }
            break;
        }
        case ACK : {
            try {
                SiebelTrace.getInstance().trace(null,
                                                3,
                                                "StreamHandler::handleRequest",
                                                "Received an ACK for the chunk sent Sending next chunk");
                // An ACK means the peer stored the previous chunk, so the next one is read from
                // the file and sent.
                return createRequest(streamObject);
            } catch (StreamingException e) {
                SiebelTrace.getInstance().trace(null,
                                                3,
                                                "StreamHandler::handleRequest",
                                                "Error is sending chunk Sending NAK");
                return CreateNAck(seqNo,e.getMessage());
            }
        }
        case NAK : {
           SiebelTrace.getInstance().trace(null,
                                           3,
                                           "StreamHandler::handleRequest",
                                           "Received a NAK for the chunk sent cleaning " +
                                           "up and exiting");
           // A NAK ends the transfer: the object is closed and the call fails rather than
           // resending.
           streamObject.close();
           SiebelTrace.getInstance().trace(null,
                                           1,
                                           "StreamObject::appendToFile",
                                           CSSMsgMgr.get(8718796));
           throw new StreamingException(new CSSException(8718796));
        }    
        case REQ_END : {
            SiebelTrace.getInstance().trace(null,
                                            3,
                                            "StreamHandler::handleRequest",
                                            "Request received is of type REQ_END. Last " +
                                            "chunk received. Decoding the request.");
            streamObject.setSeqNo(seqNumber);
            streamObject.setState(StreamState.STRM_END);
            // The final chunk closes the writers, then the whole file is decoded and deleted.
            streamObject.appendToFile(value,
                                      true);
            return streamObject.decodeFromFile();
        }
        }
        return createProperty;
    }

    /**
     * Sends request. This method encodes the SiebelPropertySet 
     * to file . It then calls createRequest to send the request.
     * @param SiebelPropertySet streamInput 
     * @param StreamObject streamObj
     * @return SiebelPropertySet
     * @exception StreamingException
     */
    public SiebelPropertySet sendRequest(SiebelPropertySet streamInput,
                                         StreamObject streamObj) throws StreamingException {
        SiebelPropertySet createProperty = null;
        SiebelTrace.getInstance().trace(null,
                                        3,
                                        "StreamHandler::createRequest",
                                        "Entering StreamHander sendRequest  to " +
                                        "stream the request and send first " +
                                        "chunk.");

        // This method is called in case the client needs to send the request
        // in chunks to the server. 
        // The StreamObject assumes that there will be only one 
        // SiebelPropertySet attatchment for each StreamObject
        // streamObj.init() will be called to create a temporary file.
        // the streamInput will be encoded in this temporary file.
        // streamObj.getChunk() will be used to read the first chunk and
        // then create a SiebelPropertySet with the value
        streamObj.init();
        // The full property set is written to the temporary file first; chunks are then read from
        // it one per round trip.
        streamObj.encodeToFile(streamInput);
        return createRequest(streamObj);
    }


    /**
     * Create a SiebelPropertySet request from the StreamObject passed in
     * @param StreamObject streamObj
     * @return SiebelPropertySet
     * @exception StreamingException
     */

    private SiebelPropertySet createRequest(StreamObject streamObj) throws StreamingException {
        SiebelPropertySet createProperty = new SiebelPropertySet();
        String chunk = "";
        String status = "";
        String reqType = "";
        SiebelTrace.getInstance().trace(null,
                                        3,
                                        "StreamHandler::createRequest",
                                        "Entering StreamHander createRequest  " +
                                        "to send chunk.");
        // getChunk advances the state and sequence number, so the values set below describe the
        // chunk just read.
        chunk = streamObj.getChunk();
        createProperty.setValue(chunk);
        createProperty.setProperty(StreamConstants.STREAM_STATUS,
                                   "true");
        // The state is sent as its ordinal; StreamState.getValue on the receiver maps it back.
        createProperty.setProperty(StreamConstants.STREAM_REQ_STATUS,
                                   String.valueOf(streamObj.getState().ordinal()));

        createProperty.setProperty(StreamConstants.STREAM_SEQUENCE_NUM,
                                   streamObj.getSeqNo().toString());

        // Once the file is exhausted the request type becomes REQ_END, so the receiver decodes
        // instead of acknowledging.
        if (streamObj.getState() == StreamState.STRM_END) {
            reqType = String.valueOf(RequestType.REQ_END.ordinal());
        } else {
            reqType = String.valueOf(RequestType.REQ.ordinal());
        }
        createProperty.setProperty(StreamConstants.STREAM_REQ_TYPE,
                                   reqType);
        return createProperty;
    }

    /**
     * Creates an ack from the stream object passed in
     * @param StreamObject streamObj
     * @return SiebelPropertySet
     */

    private SiebelPropertySet CreateAck(StreamObject stmObj) {
        SiebelPropertySet createReq = new SiebelPropertySet();

        // The ack contains only the sequence number and the
        // request type
        String value = "";
        String seqNo = String.valueOf(stmObj.getSeqNo());
        String reqType = "";
        reqType = String.valueOf(RequestType.ACK.ordinal());

        // An ACK carries no value, only the type and sequence number.
        createReq.setProperty(StreamConstants.STREAM_REQ_TYPE,
                              reqType);
        createReq.setProperty(StreamConstants.STREAM_SEQUENCE_NUM,
                              seqNo);
        return createReq;
    }

    /**
     * Creates a nack for the sequence number and error message passed in
     * @param String seqNo
     *             String errorMessage 
     * @return SiebelPropertySet
     */
    private SiebelPropertySet CreateNAck(String seqNo, String errorMessage) {
        SiebelPropertySet createReq = new SiebelPropertySet();

        // The NAck contains the sequence number and the request type 
        String value = "";
        String reqType = String.valueOf(RequestType.NAK.ordinal());
        // The NAK sequence number is passed through as the raw header string.
        createReq.setProperty(StreamConstants.STREAM_REQ_ERROR,
                              errorMessage);
        createReq.setProperty(StreamConstants.STREAM_REQ_TYPE,
                              reqType);
        createReq.setProperty(StreamConstants.STREAM_SEQUENCE_NUM,
                              seqNo);

        return createReq;
    }

}
