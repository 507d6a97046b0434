package com.garbeno.integration.sessmgr.streamhandler;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.common.util.FileManager;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.data.StreamingException;
import com.garbeno.integration.util.SiebelTrace;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * This class represents the stream object which is used by the client to send
 * requests to the Siebel server. It contains the state of the request object
 * at any point in time. The stream object has a sequence number to indicate the
 * chunk number and the stream state to determine the state of the stream object.
 */
public class StreamObject {
    // This is the size in bytes of the chunk that is read
    // from the local file.
    public final static Integer CHUNK_SIZE = 1617;

    /**
     * State and sequence number track the current chunk; the file and streams are opened lazily
     * and shared by reads and writes.
     */
    private StreamState m_state;
    private Integer m_seqNo;
    private File m_file;
    private RandomAccessFile m_raf;
    private FileWriter m_fw;
    private BufferedWriter m_bw;

    /**
     * Starts in STRM_NO_STATE with sequence 0, so the first getChunk yields chunk 1 in STRM_START.
     */
    public StreamObject() {
        m_state = StreamState.STRM_NO_STATE;
        m_seqNo = 0;
        m_file = null;
        m_raf = null;
        m_fw = null; // FileWriter on file 
        m_bw = null; // Write data to buffer and later on to file 
    }

    public StreamObject(StreamState state,
                        Integer seqNo) {
        this.m_state = state;
        this.m_seqNo = seqNo;
        m_file = null;
        m_raf = null;
        m_fw = null; // FileWriter on file 
        m_bw = null; // Write data to buffer and later on to file
    }

    /**
     * Creates the temporary file that holds the stream data
     */
    public void init() throws StreamingException {
        SiebelTrace.getInstance().trace(null,
                                        3,
                                        "StreamObject::init",
                                        "Entering Stream Object Initialization.");
        // The thread id is used in the file name prefix so threads get distinct names.
        String threadID =
            Long.valueOf(Thread.currentThread().getId()).toString();
        SiebelTrace.getInstance().trace(null,
                                        4,
                                        "StreamObject::init",
                                        "threadId:" + threadID);
        
        String userDirLoc = System.getProperty("weblogic.home");
        SiebelTrace.getInstance().trace(null,
                                        4,
                                        "StreamObject::init",
                                        "User Directory Location:" +
                                        userDirLoc);
        // tempDir appears only in error messages; the file itself comes from
        // FileManager.createTempFile.
        String tempDir =
            userDirLoc + System.getProperty("file.separator") + "_siebel_tmp" +
            System.getProperty("file.separator") + "Dir" + threadID;
        SiebelTrace.getInstance().trace(null,
                                        3,
                                        "StreamObject::init",
                                        "Creating Temporary Directory.");
        try {
           
            String tempFileName = "StreamTempFile" + threadID;
            FileManager fm = new FileManager();
            // Create a temp file
            this.m_file = fm.createTempFile(tempFileName, 
                                         ".tmp");
            // A file that does not exist after creation is reported as the same failure as an
            // IOException.
            if(!m_file.exists()){
               SiebelTrace.getInstance().trace(null,
                                               1,
                                               "StreamObject::init",
                                               CSSMsgMgr.get(8718788, tempDir));
                throw new StreamingException(new CSSException(8718788, tempDir));
            }
            
        } catch (SecurityException e) {
            SiebelTrace.getInstance().trace(null,
                                            1,
                                            "StreamObject::init",
                                            CSSMsgMgr.get(8718790));
            SiebelTrace.getInstance().trace(null,
                                            1,
                                            "Security Exception:",
                                            e.getMessage());
            throw new StreamingException(new CSSException(8718790));
        } catch (IOException e) {
            SiebelTrace.getInstance().trace(null,
                                            1,
                                            "StreamObject::init",
                                            CSSMsgMgr.get(8718788, tempDir));
            SiebelTrace.getInstance().trace(null,
                                            1,
                                            "IO Exception:",
                                            e.getMessage());
            throw new StreamingException(new CSSException(8718788, tempDir));
        }
    }

    /**
     * Sets sequence number
     * @param Integer sequence number
     * @return void
     */
    public void setSeqNo(Integer seqNo) {
        this.m_seqNo = seqNo;
    }

    /**
     * Gets sequence number
     * @return Integer sequence number
     */
    public Integer getSeqNo() {
        return m_seqNo;
    }

    /**
     * This method encodes the response object to a temporary file
     * which will be later read in chunks
     * @param SiebelPropertySet response object
     * @return void
     */
    public void encodeToFile(SiebelPropertySet attachment) throws StreamingException {
        Boolean isException = false;
        SiebelTrace.getInstance().trace(null,
                                        3,
                                        "StreamObject::encodeToFile",
                                        "Entering Stream Object encodingToFile.");
        try {
            // A false return from encodeToFile is reported as a failure, while the file is kept;
            // only an IOException deletes it.
            if (!attachment.encodeToFile(m_file)) {
                SiebelTrace.getInstance().trace(null,
                                                1,
                                                "StreamObject::encodeToFile",
                                                CSSMsgMgr.get(8718799));
                throw new StreamingException(new CSSException(8718791));
            }
        }

        catch (IOException e) {
            isException = true;
            SiebelTrace.getInstance().trace(null,
                                            1,
                                            "StreamObject::encodeToFile",
                                            CSSMsgMgr.get(8718791));
            SiebelTrace.getInstance().trace(null,
                                            1,
                                            "IO Exception:",
                                            e.getMessage());
            throw new StreamingException(new CSSException(8718791));
        }
        finally {
            if ((isException) && (m_file != null)) {
                m_file.delete();
            }
        }

    }

    /**
     * Decodes the property set from the temporary file and deletes the file.
     * @return SiebelPropertySet response object
     * @exception StreamingException
     */

    public SiebelPropertySet decodeFromFile() throws StreamingException {
        SiebelPropertySet property = new SiebelPropertySet();

        SiebelTrace.getInstance().trace(null,
                                        3,
                                        "StreamObject::decodeFromFile",
                                        "Entering Stream Object decodeFromFile.");
        // Create a set based on the decoded set.
        try {
            // The file is deleted in every case, so decodeFromFile can succeed only once per init.
            if (!property.decodeFromFile(m_file)) {

                SiebelTrace.getInstance().trace(null,
                                                1,
                                                "StreamObject::decodingFromFile",
                                                CSSMsgMgr.get(8718800));
                throw new StreamingException(new CSSException(8718792));
            }
            return property;
        }

        catch (IOException e) {
            SiebelTrace.getInstance().trace(null,
                                            1,
                                            "StreamObject::decodingFromFile",
                                            CSSMsgMgr.get(8718792));

            SiebelTrace.getInstance().trace(null,
                                            1,
                                            "IO Exception:",
                                            e.getMessage());
            throw new StreamingException(new CSSException(8718792));

        }
        finally {
            if (m_file != null) {
                m_file.delete();
            }
        }
    }

    /**
     * Reads the next chunk of data from the temporary file and advances the
     * stream state and the sequence number.
     * @return String Chunk
     * @exception StreamingException
     * Note: If all the bytes in the file are read then intCnt is set to -1
      */
    public String getChunk() throws StreamingException {
        ByteArrayOutputStream baos = null;
        // CHUNK_SIZE is 1617 bytes; a 4000-byte file gives reads of 1617, 1617 and 766, and the
        // short last read marks EOF.
        Integer intCnt = -1;
        Boolean getEOF = false;
        Boolean isException = false;

        SiebelTrace.getInstance().trace(null,
                                        3,
                                        "StreamObject::getChunk",
                                        "Entering Stream Object getChunk.");
        try {
            if (m_raf == null) {
                m_raf = new RandomAccessFile(m_file,
                                             "r");
            }
            // The sequence number is committed only when the read succeeds, so a failed read
            // leaves it unchanged.
            Integer seqNo = getSeqNo() + 1;
            SiebelTrace.getInstance().trace(null,
                                            3,
                                            "StreamObject::getChunk",
                                            "Reading Chunk: " + seqNo.toString());

            // Create a ByteArrayOutputStream to hold the data read from the file
            // a byte array to hold the data temporarily

            baos = new ByteArrayOutputStream(StreamObject.CHUNK_SIZE);
            byte[] raBuff = new byte[StreamObject.CHUNK_SIZE];

            // The file is opened on the first call and kept open across calls so each read
            // continues where the last stopped.
            intCnt = m_raf.read(raBuff);
            // raFile is returning -1 so we have reached the EOF and need
            // to close the file.
            String chunk = "";
            // -1 occurs when the size is an exact multiple of 1617 bytes; that call returns an
            // empty chunk as the last one.
            if (intCnt == -1) {
                // Set the global flag to indicate end 
                getEOF = true;
                chunk = "";
                baos.close();
                m_raf.close();
                SiebelTrace.getInstance().trace(null,
                                                3,
                                                "StreamObject::getChunk",
                                                "Last chunk read. ");
            } else {
                baos.write(raBuff,
                           0,
                           intCnt);
                // Bytes are turned into text with the platform default charset.
                chunk = baos.toString();
                baos.close();
                // A short first chunk is sent as START; the next call then reads -1 and sends an
                // empty END chunk.
                if (intCnt < StreamObject.CHUNK_SIZE && getState() != StreamState.STRM_NO_STATE) {
                    // Set the global flag to indicate end 
                    getEOF = true;
                    m_raf.close();
                    SiebelTrace.getInstance().trace(null,
                                                    3,
                                                    "StreamObject::getChunk",
                                                    "Last chunk read. ");
                }
            }

            StreamState state = this.getState();

            // Check the Stream State to see what should be the next state 
            if (state == StreamState.STRM_NO_STATE) {
                this.setState(StreamState.STRM_START);
            } else if ((getEOF == false) &&
                    (state == StreamState.STRM_START || state == StreamState.STRM_INPROG)) {
                this.setState(StreamState.STRM_INPROG);
            } else if ((getEOF == true) &&
                    (state == StreamState.STRM_START || state == StreamState.STRM_INPROG)) {
                this.setState(StreamState.STRM_END);
            }
            // Set the sequence number
            this.setSeqNo(seqNo);
            return chunk;
        }

        catch (IOException e) {
            isException = true;
            SiebelTrace.getInstance().trace(null,
                                            1,
                                            "StreamObject::getChunk",
                                            CSSMsgMgr.get(8718793));

            SiebelTrace.getInstance().trace(null,
                                            1,
                                            "IO Exception:",
                                            e.getMessage());
            throw new StreamingException(new CSSException(8718793));

        }
        finally {
            // At EOF or on error the file is closed and deleted, so no further chunks can be read.
            if ((getEOF == true) || (isException == true)) {
                try {
                    if (m_raf != null) {
                        m_raf.close();
                    }
                } catch (IOException e) {
                    SiebelTrace.getInstance().trace(null,
                                                    1,
                                                    "StreamObject::getChunk",
                                                    CSSMsgMgr.get(8718794));
                    SiebelTrace.getInstance().trace(null,
                                                    1,
                                                    "IO Exception:",
                                                    e.getMessage());
                    throw new StreamingException(new CSSException(8718794));
                }
                m_file.delete();
            }
        }
    }


    /**
     * Append a chunk of data to the temporary file
     * @param String value
     * @param isEOF
     * @exception StreamingException
         */
    public void appendToFile(String value,
                             Boolean isEOF) throws StreamingException {
        Boolean isException = false;
        SiebelTrace.getInstance().trace(null,
                                        3,
                                        "StreamObject::appendToFile",
                                        "Entering Stream Object appendToFile.");
        // Empty values are skipped unless they are the last chunk, which still runs the isEOF
        // cleanup.
        if (value.isEmpty() && !isEOF) {
            return;
        }
        try {
            // Write the value to the file
            if ((m_fw == null) && (m_bw == null)) {
                // The first write creates a FileWriter that truncates any existing content of the
                // file.
                m_fw = new FileWriter(m_file);
                m_bw = new BufferedWriter(m_fw);
                // The first append is not flushed; it is written on a later flush or on close.
                m_bw.append(value);
            } else { //file writer exists
                m_bw.append(value);
                m_bw.flush();
            }
        }

        catch (IOException e) {
            isException = true;
            SiebelTrace.getInstance().trace(null,
                                            1,
                                            "StreamObject::appendToFile",
                                            CSSMsgMgr.get(8718795));
            SiebelTrace.getInstance().trace(null,
                                            1,
                                            "IO Exception:",
                                            e.getMessage());
            throw new StreamingException(new CSSException(8718795));

        }
        finally {
            // Writers close on the last chunk so the data is on disk before decodeFromFile reads
            // it.
            if (isEOF || isException) {
                try {
                    if (m_bw != null) {
                        m_bw.close();
                    }
                    if (m_fw != null) {
                        m_fw.close();
                    }
                } catch (IOException e) {
                    SiebelTrace.getInstance().trace(null,
                                                    1,
                                                    "StreamObject::appendToFile",
                                                    CSSMsgMgr.get(8718794));
                    SiebelTrace.getInstance().trace(null,
                                                    1,
                                                    "IO Exception:",
                                                    e.getMessage());
                    throw new StreamingException(new CSSException(8718794));
                }
                if (isException) {
                    m_file.delete();
                }
            }
        }
    }

    /**
     * Closes every open stream; the file is kept unless one of the closes throws.
     */
    public void close() throws StreamingException {
        // Close the buffered writer, the file writer and the random access file;
        // the file is deleted only if closing fails
        SiebelTrace.getInstance().trace(null,
                                        3,
                                        "StreamObject::close",
                                        "Entering Stream Object close.");
        try {
            if (m_bw != null) {
                m_bw.close();
            }
            if (m_fw != null) {
                m_fw.close();
            }
            if (m_raf != null) {
                m_raf.close();
            }
        } catch (IOException e) {
            m_file.delete();
            SiebelTrace.getInstance().trace(null,
                                            1,
                                            "StreamObject::close",
                                            CSSMsgMgr.get(8718794));
            SiebelTrace.getInstance().trace(null,
                                            1,
                                            "IO Exception:",
                                            e.getMessage());
            throw new StreamingException(new CSSException(8718794));
        }

    }

    /**
     * Set Stream State
     * @param StreamState state
     * @return void
     */

    public void setState(StreamState state) {
        this.m_state = state;
    }

    /**
     * Get the Stream State
     * @return StreamState
     */
    public StreamState getState() {
        return m_state;
    }


}
