package com.garbeno.om.conmgr;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.common.common.CSSUtilities;
import com.garbeno.common.common.SiebelErrorMsg;
import com.garbeno.common.crypt.CryptIntr;
import com.garbeno.common.crypt.JCECrypt;
import com.garbeno.common.crypt.RSACrypt;
import com.garbeno.integration.util.SiebelTrace;
import com.garbeno.om.sisnapi.ACK;
import com.garbeno.om.sisnapi.HelloACK;
import com.garbeno.om.sisnapi.HelloRequest;
import com.garbeno.om.sisnapi.LogoffACK;
import com.garbeno.om.sisnapi.LogonACK;
import com.garbeno.om.sisnapi.NAK;
import com.garbeno.om.sisnapi.NSReadKeyACK;
import com.garbeno.om.sisnapi.OMRPCACK;
import com.garbeno.om.sisnapi.Packet;
import com.garbeno.om.sisnapi.Request;
import com.garbeno.om.sisnapi.RequestException;
import com.garbeno.om.sisnapi.SISNotify;
import com.garbeno.om.sisnapi.SessCloseAck;
import com.garbeno.om.sisnapi.SessHelloAck;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * This class is the lowest level interface to the Siebel Server. It provides an
 * interface for sending a Request to a Siebel Server and receiving all Packets
 * associated with the request on the subsequent response(s).
 */
public class Connection implements Runnable
{
	/**
	 * 10 minute transmission timeout -- specified in milliseconds.
	 */
	public static final int TX_TIMEOUT_MS = 10 * 60 * 1000;

	static final int SEQ_MAX = Integer.MAX_VALUE;

	static final int WAIT_INTERVAL = 250;	 // .25 seconds

	/**
	 * Connection string to the server
	 */
	protected SISString m_sis;

	/**
	 * Listener thread for responses from the server
	 */
	protected Thread m_listener;

	/**
	 * Reference to my connection pool, if I'm managed in one
	 */
	protected ConnectionPool m_pool = null;

	/**
	 * Set if this connection is in shutdown mode
	 */
	protected boolean m_shutdown = false;

	/**
	 * Set if the connection was closed
	 */
	protected boolean m_close = false;

	/**
	 * Exception to report when the connection was shut down
	 */
	protected Exception m_shutdownEx = null;

	/**
	 * A hash of inflight Transactions
	 */
	protected PendingTxMap m_txMap = new PendingTxMap();

	/**
	 * Connection to the server
	 */
	protected Socket m_socket;

	/**
	 * Our SIS.NET API version
	 */
	protected int m_version = 0x20005;

	/**
	 * An encryption key, if that option is selected
	 */
	protected byte[] m_serverKey;

	/**
	 * The identifier of this client
	 */
	protected int m_conId; 

	/**
	 * Transaction code for the packet headers
	 */
	protected int m_transCode;

	protected int m_nMuxSession;

	protected int m_nMuxConn;

	protected int m_nMinSvcProc;

	/**
	 * Fields extracted from last read packet
	 */
	protected int m_msgType = 0;
	protected int m_trailerOffset = 0;
	protected int m_trailerLen = 0;

	/**
	 * The maximum amount of time to wait for a response in milliseconds.
	 * Defaults to 10 minutes, but it can be overridden by calling the 
	 * setTxTimeout method.
	 */
	protected int m_txTimeout = TX_TIMEOUT_MS;
	
	/**
	 * The encryption object if encryption is enabled
	 */
	protected CryptIntr m_crypt = null;

	/**
	 * Sequence number of the last request
	 */
	protected volatile int m_sequence = 0;
 
	/**
	 * A static buffer containing the "POST"
	 */
	private static final byte[] m_postBuffer = {(byte) 'P', (byte) 'O',
									(byte) 'S', (byte) 'T', (byte) ' '};

	private static final byte[] m_nSisMagicBuffer = {(byte) 0xBC, (byte) 0x96, (byte) 0x14, (byte) 0xE7};

	public Connection(SISString sis) 
		throws IOException, CSSException, RequestException, ConMgrException, HelloNAKException, MaxTasksException
	{
		this(sis, TX_TIMEOUT_MS);
	}

	/**
	 * Creates a new connection to a SCB
	 * @param sis The connection string to the Server Communication Broker.
	 * @param txmsTimeout The timeout in ms.
	 * @throws java.io.IOException
	 * @throws com.garbeno.common.common.CSSException
	 * @throws com.garbeno.om.sisnapi.RequestException
	 * @throws com.garbeno.om.conmgr.ConMgrException
	 * @throws com.garbeno.om.conmgr.HelloNAKException
	 * @throws com.garbeno.om.conmgr.MaxTasksException
	 */
	public Connection(SISString sis, int txmsTimeout) 
		throws IOException, CSSException, RequestException, ConMgrException, HelloNAKException, MaxTasksException
	{
		// save references
		m_sis = sis;

		// set the transaction timeout
		setTxTimeout(txmsTimeout);

		// initialize instances of these classes
		init();
	}

	/**
	 * Returns the connection ID for this connection.
	 * @return the connection ID for this connection.
	 */
	public int getConId()
	{
		return m_conId;
	}

	/**
	 * Returns a reference to the SISString for this connection.
	 * @return a reference to the SISString for this connection.
	 */
	public SISString getSISString()
	{
		return m_sis;
	}

	/**
	 * Returns true if this connection is shut down.
	 * @return true if this connection is shut down.
	 */
	public boolean isShuttingDown()
	{
		return m_shutdown;
	}

	/**
	 * Returns the multi-plex sessions.
	 * @return the multi-plex sessions.
	 */
	public int getMuxSession()
    {
        return m_nMuxSession;
    }

	public int getTransCode()
    {
        return m_transCode;
    }

	public int getMuxConn()
    {
        return m_nMuxConn;
    }

	public int getMinSvcProc()
    {
        return m_nMinSvcProc;
    }

	/**
	 * Returns the pending transaction map.
	 * @return the pending transaction map.
	 */
	public PendingTxMap getTxMap()
	{
		return m_txMap;
	}
	
	/**
	 * Returns the transaction timeout setting.
	 * @return the transaction timeout setting.
	 */
	public int getTxTimeout()
	{
		return m_txTimeout;
	}
	
	/**
	 * Sets the transaction timeout.
	 * @param txmsTimeout The transaction timeout.
	 */
	public void setTxTimeout(int txmsTimeout)
	{
		if (txmsTimeout > 0)
			m_txTimeout = txmsTimeout;
	}
	
	/**
	 * This shuts down the "outgoing" communication stream on this connection.  
	 * No more requests should be sent after this, but the connection will 
	 * remain open awaiting responses while transactions are pending.
	 */
	public void shutdownOutput()
	{
		if (m_shutdown)
			return;

		m_shutdown = true;
		// mark the connection as failed so it isn't re-used
		if (m_pool != null)
			m_pool.fail(this);

		// shutdown the socket output
		try {
			if (m_socket != null && !m_sis.isSSL() && !m_sis.isTLS())
				m_socket.shutdownOutput();
		}
		catch (IOException ioex) {
			// abandon any pending transactions
			m_txMap.abandonAll();
		}

		// if there are no more transactions to process, then request to close
		if (m_txMap.isEmpty())
			requestClose();
	}

	/**
	 * Marks the connection as closed.  This calls shutdownOutput unless it
	 * would be redundant.  Mainly, however, this will abandon all pending
	 * transactions and then close the socket. 
	 */
	public void requestClose()
	{
		// make sure output is shutdown
		if (!m_shutdown)
			shutdownOutput();

		// if any transactions are still in progress,
		// just abandon them and close the socket
		if (!m_txMap.isEmpty())
			m_txMap.abandonAll();

		// mark this connection as closed
		boolean bWasClosed = m_close;
		m_close = true;

		// close the socket
		if (!bWasClosed && m_socket != null)
			try {
				m_socket.close();
			}
			catch (IOException ioex) {
				// ignored
			}

		// record a reason for the close if none was set
		if (m_shutdownEx == null)
			m_shutdownEx = new ConMgrException(8716606, Integer.toHexString(getConId()));
	}

	/**
	 * Sends a Request to the Server and returns the ACK/Response.
	 * @param tx Transaction containing the RequestBase action to send to the server and
	 * which will be populated with the response from the server.
	 * @throws ConMgrException 
	 * @throws CSSException 
	 * @return the ACK received from the server
	 */
	public ACK send(Transaction tx) 
		throws ConMgrException, CSSException, HelloNAKException, MaxTasksException
	{
		// shutting down, reject new commands
		if (m_shutdown)
			throw new ConMgrException(
				8716600,
				m_shutdownEx);

		// make it so
		return send(tx, 0, false);
	}
	/**
	 * Setter for my pool (called from within the ConnectionPool class).
	 *
	 * @param pool reference to my connection pool
	 */
	public void setPool(ConnectionPool pool)
	{
		m_pool = pool;
	}

	/**
	 * Initializes internal fields and connections & says hello to the SBL server
	 * @throws IOException 
	 * @throws CSSException 
	 * @throws ConMgrException 
	 * @throws RequestException 
	 * @throws com.garbeno.om.conmgr.HelloNAKException 
	 * @throws com.garbeno.om.conmgr.MaxTasksException 
	 */
	protected void init()
		throws IOException, RequestException, CSSException, ConMgrException, HelloNAKException, MaxTasksException
	{
		Transaction tx = new Transaction();

		// set up encryption and our public key, if requested
		byte[] key = null;
		if (m_sis.getEncryption() == 2 || m_sis.getEncryption() == 4) {
			if (m_crypt == null) {
				if (ConnectionManager.isJCE())
					m_crypt = new JCECrypt();
				else
					m_crypt = new RSACrypt();
				m_crypt.init();
			}
			key = m_crypt.getPublicKey();
		}

		tx.setRequest(
			new HelloRequest(
				0x20005,				// our version
				8,				 		// capex - arbitrary #
				m_sis.getEncryption(),	// encryption type
				m_sis.getCompression(),	// compression type
				key));					// public key for server

		// create listener thread
		m_listener = new Thread(ConnectionManager.getThreadGroup(), this);
		m_listener.setDaemon(true);

		// open the connection to the server, but don't start the listener yet.
		open(); 
		boolean started = false;
		try {

		// send the HelloRequest
		Request request = tx.getRequest();
		request.setSequence(getSequence());
		request.setTransCode(getTransCode());
		request.startRequest();
		writePacket(request, 1, true);

		// make "free" since we're officially being used
		if (m_pool != null)
			m_pool.setFree(this);

		// read the hello ack
		HelloACK helloAck = null;

		InputStream in = m_socket.getInputStream();
		Packet helloPacket = readPacket(in);
		if (helloPacket instanceof SISNotify)
			throw new MaxTasksException((SISNotify)helloPacket);
		if (helloPacket instanceof NAK)
			throw new HelloNAKException((NAK)helloPacket);
		helloAck = (HelloACK)helloPacket;

		m_conId = helloAck.getSessionId();
		m_serverKey = helloAck.getServerKey();
		m_transCode = helloAck.getTransCode();
		m_nMuxSession = helloAck.getMuxSession();
		m_nMuxConn = helloAck.getMuxConn();
		m_nMinSvcProc = helloAck.getMinSvcProc();
	
		if (m_crypt != null) 
			m_crypt.importSessionKey(m_serverKey);

		// Ready to take off, so start up our listener thread
		ConnectInfo ci = m_sis.getConnectInfo();
		if (m_sis.isSSL() || m_sis.isTLS()) {
			// but we must try to establish an SSL channel first
			SSLClient sslsvc = new SSLClient(m_sis.getCommType());
			if (null != sslsvc) {
				if (1 != sslsvc.open(m_socket, ci.getHost(), ci.getPort())) {
					m_socket.close();
					String[] sArgs = {ci.getHost(), String.valueOf(ci.getPort())};
					throw new RequestException(8716691, sArgs);
				}

				// get ssl socket handle
				m_socket = sslsvc.getSSLSocket();
			}
		}
		m_listener.start(); 
		started = true;
		}
		finally {
			if (!started && m_socket != null)
				try {
					m_socket.close();
				}
				catch (IOException ioex) {
					// ignored
				}
		}
	}

	/**
	 * Listener thread executing on a separate thread to deliver all responses
	 * from the Server.
	 */
	public void run()
	{
		Packet packet = null;
		Transaction tx = null;
		InputStream in = null;
		boolean wasShutdown = false;

		try {	
			if (m_socket != null) 
				in = m_socket.getInputStream();
			else
				throw new IOException(CSSMsgMgr.get(8716699));

			while ((!m_shutdown) || !m_txMap.isEmpty()) {
				// process any responses
				packet = readPacket(in);
				// look for the transaction
				tx = m_txMap.removeTransaction(packet.getSequence());
				// was it waiting for someone?
				if (tx != null) {
					// alert thread that response has been received
					synchronized (tx) {
						if (SiebelTrace.getInstance().getLogLevel() >= 3)
							tx.setStopTimeFast(System.currentTimeMillis());
						tx.setResponseFast(packet);
					}
				}
				else {
					// no transaction is waiting for this packet
					System.err.println(
						"[CMGR WARNING] Homeless packet: #"
							+ packet.getSequence()
							+ " "
							+ packet
							+ " connection:"
							+ Integer.toHexString(getConId()));
				}
			}
			requestClose();
		} 
		catch (Exception ex) {
			// record shutdown status and exception
			m_shutdownEx = ex;
			wasShutdown = m_shutdown;
			requestClose();
			// write it to std err
			if (!wasShutdown) {
				ex.printStackTrace();
				System.err.println("[CMGR FATAL] Error: " + ex + " connection:" + Integer.toHexString(getConId()));
			}
		}
	}
	
	/**
	 * Gets the hostname for the server -- used for naming a connection
	 * within the data source JNDI name.
	 * @return the hostname for the server.
	 */
	public String getQualifiedHostName()
	{
		return m_socket.getInetAddress().getHostName();
	}
	
	/**
	 * Open the socket connection to the server.
	 *
	 */
	protected void open() throws IOException, RequestException, CSSException
	{
		ConnectInfo ci = m_sis.getConnectInfo();
		try {
			// Finally setup socket.
			m_socket = new Socket(ci.getHost(), ci.getPort());
			// Disable the nagle algorithim so that
			// packet fragmentation doesn't occur.
			m_socket.setTcpNoDelay(true);
			if (m_socket.getReceiveBufferSize() < 16384) {
				m_socket.setReceiveBufferSize(16384);
				m_socket.setSendBufferSize(16384);
			}

			// report the new socket
			StringBuffer sb = new StringBuffer(32);
			sb.append("creating socket for listening thread: host=");
			sb.append(ci.getHost());
			sb.append(" port=");
			sb.append(ci.getPort());
			SiebelTrace.getInstance()
						.trace(null, 4, "",
								sb.toString());
		} 
		catch (ConnectException cex) {
			String[] sArgs = {ci.getHost(), String.valueOf(ci.getPort())};
			throw new RequestException(8716691, sArgs);
		}
	}

	/**
	 * Write an int to the supplied bytes at the indicated offset
	 */
	protected static int writeInt(byte[] buf, int i, int ofst)
	{
		buf[ofst++] = (byte) (i >> 24);
		buf[ofst++] = (byte) (i >> 16);
		buf[ofst++] = (byte) (i >> 8);
		buf[ofst++] = (byte) i;

		return ofst;
	}

	/**
	 * Quickly read an integer from bytes at the indicated offset.
	 */
	protected static int justReadInt(byte[] buf, int ofst)
	{
		byte a = buf[ofst++];
		int b = buf[ofst++];
		int c = buf[ofst++];
		int d = buf[ofst++];

		if (b < 0) b = 256 + b;
		if (c < 0) c = 256 + c;
		if (d < 0) d = 256 + d;

		return (int) (a << 24) | (int) (b << 16) | (int) (c << 8) | (int) d;
	}
	
	/**
	 * Write a packet to the server.
	 * @param packet The packet to send.
	 * @param flags The flags to use when sending the packet; 2 disables compression, 1 disables encryption.
	 * @param http Whether to prefix the packet with the HTTP transport info.
	 * @throws CSSException 
	 * @throws IOException 
	 */
    protected void writePacket(Packet packet, int flags, boolean http)
		throws CSSException, IOException
	{
		if (m_socket == null) {
			requestClose();
			throw new IOException(CSSMsgMgr.get(8716700));
		}

		int cmodes = 0;

		// Compress any data packets with a length >= 100 bytes
		// or never compress an HTTP packet
		if (m_sis.getCompression() == 0 || (flags & 0x2) != 0)
			cmodes = 0;
		else if (packet.getLength() >= 100 && !http)
			cmodes = 0x10;
		else
			cmodes = 0;

		int allBytes = packet.getLength();
		if (allBytes < 49)
			throw new CSSException(8716689);

		// create uncompressed buffer
		byte[] uBuf = null;
		int rawLen = 0;		// incl lenfld + xport + header
		int ofst = 0;		// offset of header
		if (cmodes == 0x10) {
			// create compressed buffer from uncompressed packet
			int outbuf[] = new int[1];
			uBuf = zlibDeflate(packet.getPacketData(), packet.getStartingOfst() + 48, packet.getLength() - 48, 48, outbuf);
			System.arraycopy(packet.getPacketData(), 0, uBuf, 0, 48);
			rawLen = outbuf[0];			// record compressed length
			allBytes = outbuf[0];
			ofst = 0;
		} 
		else {
			allBytes = packet.getLength();
			byte[] xmitInfo = m_sis.getTransportInfo(packet.getLength());
			if (http && (xmitInfo == null || cmodes != 0))
				throw new CSSException(8716602);

			if (http)
				allBytes += (m_postBuffer.length + xmitInfo.length);

			uBuf = new byte[allBytes];
			int bufOfst = 0;
			if (http) {
				System.arraycopy(m_postBuffer, 0, uBuf, bufOfst, m_postBuffer.length);
				bufOfst += m_postBuffer.length;
				System.arraycopy(xmitInfo, 0, uBuf, bufOfst, xmitInfo.length);
				bufOfst += xmitInfo.length;
			}
			System.arraycopy(packet.getPacketData(), packet.getStartingOfst(), uBuf, bufOfst, packet.getLength());

			if (http)
				ofst = m_postBuffer.length + xmitInfo.length;
			rawLen = allBytes - ofst;
		}

		// overwrite with correct payload length
		ofst = writeInt(uBuf, rawLen - 4, ofst);
		// got capex_create_notify
		int hv;
		if ((hv = justReadInt(uBuf, ofst)) != -1)
			ofst = writeInt(uBuf, cmodes, ofst);
		else
			ofst = writeInt(uBuf, cmodes, ofst);
		if (justReadInt(uBuf, ofst) == 0)
			ofst = writeInt(uBuf, m_version, ofst);
		else
			ofst += 4;

		int pSize = rawLen - 48;
		ofst = writeInt(uBuf, packet.getSequence(), ofst);		// set sequence number
		// got capex_create_notify
		if (hv != -1)
			ofst = writeInt(uBuf, packet.getSessionId(), ofst);	// set session-id
		else
			ofst += 4;
		ofst = writeInt(uBuf, packet.getMessageType(), ofst);
		ofst = writeInt(uBuf, pSize, ofst);						// trailer offset
		ofst = writeInt(uBuf, 0, ofst);							// trailer length

		// send message
		OutputStream out = m_socket.getOutputStream();
		if (m_crypt != null && flags != 1) {
			// encrypt only body
			byte[] cmesg = m_crypt.encrypt(uBuf, 4, allBytes - 4);
			// set correct length
			writeInt(uBuf, allBytes - 4, 0);
			System.arraycopy(cmesg, 0, uBuf, 4, allBytes - 4);
			out.write(uBuf, 0, allBytes);
		} 
		else
			out.write(uBuf, 0, allBytes);
		out.flush();
	}

	/**
	 * Reads and decodes a Packet from the supplied InputStream.
	 * @param inp Connection's InputStream
	 * @throws com.garbeno.common.common.CSSException
	 * @throws java.io.IOException
	 */
	protected Packet readPacket(InputStream inp)
		throws CSSException, IOException
	{
		Packet packet = null;
		byte[] intBuf = new byte[4];
		int bytesRead = 0;

		// read the packet length
		while (bytesRead < 4) {
			int read = inp.read(intBuf, bytesRead, 4 - bytesRead);
			if (read < 0)
				throw new CSSException(8716601, String.valueOf(bytesRead));
			bytesRead += read;
		}

		if (bytesRead != 4)
			throw new CSSException(8716601, String.valueOf(bytesRead));

		// get the packet size
		int allBytes = bytesToInt(intBuf, 0);
		int intLength = allBytes;
	
		// minimal packet size 48
		if (allBytes < 48)
			throw new CSSException(8716698);

		StringBuffer sb = new StringBuffer(32);
		sb.append("about to read to bytes: len=");
		sb.append(intLength);
		SiebelTrace.getInstance()
						.trace(null, 4, "",
								sb.toString());

		// allocate the packet buffer
		byte[] packetData = new byte[intLength];

		// read the all the bytes
		bytesRead = 0;
		int txNum = 0;
		int gotTxNum = 0;
		int rCount = 0;
		while (bytesRead < intLength) {
			int read = inp.read(packetData, bytesRead, intLength - bytesRead);
			rCount++;
			if (read < 1)
				throw new IOException(CSSMsgMgr.get(8716699));
			if (gotTxNum == 0 && (bytesRead + read) >= 12) {
				txNum = bytesToInt(packetData, 8);
				gotTxNum = 1;			// record fact
			}

			StringBuffer sb2 = new StringBuffer(32);
			sb2.append("read some bytes: tx=");
			sb2.append(txNum);
			sb2.append(" len=");
			sb2.append(intLength);
			sb2.append(" read=");
			sb2.append(read);
			sb2.append(" left=");
			sb2.append((intLength - bytesRead - read));
			sb2.append(" count=");
			sb2.append(rCount);
			SiebelTrace.getInstance()
											.trace(null, 4, "",
													sb2.toString());
			bytesRead += read;
		}

		int bofst = 0;
		// decrypt body if needed
		if (m_crypt != null) 
			packetData = m_crypt.decrypt(packetData, 0, packetData.length);
		
		// read header data
		int cmodes = bytesToInt(packetData, bofst);
		if ((cmodes & 0x17) != 0 && (cmodes & 0x10) == 0)
			throw new CSSException(8716702);
		bofst += 4;
		bytesToInt(packetData, bofst);		// version
		bofst += 4;
		bytesToInt(packetData, bofst);		// sequence
		bofst += 4;
		m_conId = bytesToInt(packetData, bofst);
		bofst += 4;
		m_msgType = bytesToInt(packetData, bofst);
		bofst += 4;
		m_trailerOffset = bytesToInt(packetData, bofst);
		bofst += 4;
		m_trailerLen = bytesToInt(packetData, bofst);
		bofst += 4;
		bofst += 16; // skip padding

		// uncompress message
		if ((cmodes & 0x10) != 0) {
			int[] outbuf = new int[1];
			byte[] pkt = zlibInflate(packetData, bofst, intLength - bofst, bofst, outbuf);
			if (pkt == null)
				throw new CSSException(8716698);
			System.arraycopy(packetData, 0, pkt, 0, bofst);
			packetData = pkt;
			intLength = outbuf[0]; 	// record actual size
		}

		int msgType = bytesToInt(packetData, bofst);
		bytesToInt(packetData, bofst + 0);
		bytesToInt(packetData, bofst + 4);
		bytesToInt(packetData, bofst + 8);
		// message objects are built from this offset
		bofst -= 36;

		switch (msgType) {
			case 1:
				// if server initiated message is request type handle it here
				throw new CSSException(
					8716696);

			case 2 :
				// ack -- verify length constraint
				if (intLength - bofst < 48) {
					System.err.println("Connection.readPacket: ACK message ill formatted");
					throw new CSSException(
						8716692);
				}

				// look at error code
				int eCode = bytesToInt(packetData, bofst + 36 + 16);
				switch (eCode) {
					case 102 :
						packet = new LogonACK(packetData, bofst, intLength - bofst, m_transCode);
						break;
					case 103 :
						packet = new LogoffACK(packetData, bofst, intLength - bofst, m_transCode);
						break;
					case 101 :
						packet = new HelloACK(packetData, bofst, intLength - bofst);
						break;
					case 401 :
						packet  = new OMRPCACK(packetData, bofst, intLength - bofst, m_transCode);
						break;
					case 602 :
						packet  = new NSReadKeyACK(packetData, bofst, intLength - bofst, m_transCode);
						break;
					case 1101 :
						packet  = new SessHelloAck(packetData, bofst, intLength - bofst, m_transCode);
						break;
					case 1102 :
						packet  = new SessCloseAck(packetData, bofst, intLength - bofst, m_transCode);
						break;
					default :	
						// Stop everything	
						System.err.println("Connection.readPacket: unknown ACK code=" + eCode + 
							" length=" + intLength);	
						throw new CSSException(8716692);
				} 

				// we're done
				break;
			case 3 :
				// nak -- just set up transcode
				if (m_transCode == 0)
					m_transCode = 3;
				packet = new NAK(packetData, bofst, intLength - bofst, m_transCode);
				break;
			case 4 :
				// response -- not allowed for MUX clients
				throw new CSSException(
					8716696);
			case 5 :
				// notify
				packet = new SISNotify(packetData, bofst, intLength - bofst, m_transCode);
				break;
			default :
				// unrecognized
				throw new CSSException(
					8716696);
		} 

		return packet;
	}

	/**
	 * Decode integer from 4 bytes at offset ofst
	 */
	protected static int bytesToInt(byte[] buf, int ofst)
	{
		byte a = buf[ofst+0];
		int b = buf[ofst+1];
		if (b < 0) b = 256 + b;
		int c = buf[ofst+2];
		if (c < 0) c = 256 + c;
		int d = buf[ofst+3];
		if (d < 0) d = 256 + d;

		return (a << 24) | (b << 16) | (c << 8) | d;
	}


	// Compression Routines

	/**
	 * Decompress using the builtin java libraries
	 */
	protected static final byte[] zlibInflate(byte[] message, int inOfst, int inLen, int outOfst, int[] outbuf)
	{
		try {
			// increase size as needed
			int outLen = 512;
			int bytesOfst = 0;
			byte[] outData = null;
			byte[] newData = null;

			Inflater decompresser = new Inflater();
			decompresser.setInput(message, inOfst, inLen);

			// try to inflate every time buffer is expanded since
			// there is no guarantee that inflater will consume
			// all input

			do {
				newData = outData;
				outData = new byte[outLen * 2];
				if (newData != null) {
					System.arraycopy(newData, 0, outData, 0, bytesOfst + outOfst);
					newData = null;
				}
				outLen *= 2;
				bytesOfst += decompresser.inflate(outData, bytesOfst + outOfst, outLen - bytesOfst - outOfst);
			} while (!decompresser.finished());

			decompresser.end();
			outbuf[0] = bytesOfst + outOfst;
			return outData;
		} 
		catch (DataFormatException dex) {
			// do nothing
		}

		return null;
	}

	protected static final byte[] zlibDeflate(byte[] message, int inOfst, int inLen, int outOfst, int outbuf[])
	{
		// increase size as needed
		int outLen = 512;
		int bytesOfst = 0;
		byte[] outData = null;
		byte[] newData = null;

		Deflater compresser = new Deflater();
		compresser.setInput(message, inOfst, inLen);
		compresser.finish();

		while (!compresser.finished()) {
			newData = outData;
			outData = new byte[outLen * 2];
			if (newData != null) {
				System.arraycopy(newData, 0, outData, 0, bytesOfst + outOfst);
				newData = null;
			}
			outLen *= 2;
			bytesOfst += compresser.deflate(outData, bytesOfst + outOfst, outLen - bytesOfst - outOfst);
		}

		compresser.end();
		outbuf[0] = bytesOfst + outOfst;
		return outData;
	}

	// Sequence Methods

	/**
	 * Generate and assign the next sequence number
	 */
	protected int getSequence()
	{
		if (m_sequence >= SEQ_MAX) m_sequence = 0;
		return ++m_sequence;
	}
	/**
	 * This routine handles sending the request, waiting for the response,
	 * and returning it as an ACK.
	 *
	 */
	protected ACK send(Transaction tx, int flags, boolean http)
		throws ConMgrException, CSSException, HelloNAKException, MaxTasksException
	{
		// get the request from the transaction
		Request request = tx.getRequestFast();
		if (request == null)
			throw new ConMgrException(8716604);

		// get info before it is reset
		int type = request.getRequestType();
		String name = null;

		// set transaction not to reuse the request
		tx.setRequestFast(null);

		// assign a sequence number for this request.
		int sequence = getSequence();

		// give info to the request.
		request.setSequence(sequence);
		request.setTransCode(getTransCode());
		request.startRequest();
		name = request.getRequestTypeName();
	
		/////////////////////////////////////////////////////////
		// set match information
		tx.setSequenceFast(sequence); 
		tx.setConnectionIdFast(m_sis.getScbURL());

		// if logging at that level
		if (SiebelTrace.getInstance().getLogLevel() >= 3)
			tx.setStartTimeFast(System.currentTimeMillis());

		StringBuffer sb = new StringBuffer(32);
		sb.append("set tx=");
		sb.append(tx.getSequenceFast());
		SiebelTrace.getInstance()
						.trace(null, 4, "",
								sb.toString());
		m_txMap.addTransaction(tx);

		// write packet to the server
		try {
			writePacket(request, flags, http);
			// done with connection for now
			if (m_pool != null)
				m_pool.setFree(this);
		}
		catch (IOException ioex) {
			// remove record
			if (SiebelTrace.getInstance().getLogLevel() >= 3)
				tx.setStopTime(System.currentTimeMillis());
			tx.abandon();
			m_txMap.removeTransaction(tx.getSequence()); 
			shutdownOutput();
			// set fatal exception
			m_shutdownEx = ioex;
			// throw new exception
			throw new ConMgrException(8716590, ioex);
		} 
		catch(CSSException cex) {
			m_txMap.removeTransaction(tx.getSequence());
			if (m_pool != null)
				m_pool.setFree(this);
			throw cex;
		}

		// set up response object
		Packet response = null;  
		// alert when response is available
		synchronized (tx) {
			// tracks wait
			long deadline = System.currentTimeMillis() + m_txTimeout;
			int waitCount = 0;
			boolean firstTime = true;
			long remainingTime = 0;

			// while we have a connection and are still running or close enough
			while (!tx.isDone() && !tx.isAbandoned() && !m_close) {
				// check how long we've waited
				if (!firstTime
					&& (remainingTime = deadline - System.currentTimeMillis()) <= 0)
					break; // timed out
				// try to wait for a while
				try {

					// record info
					StringBuffer sb2 = new StringBuffer(64);
					sb2.append("wait=");
					sb2.append(Integer.toString(++waitCount));
					sb2.append(" tx=");
					sb2.append(tx.getSequence());
					SiebelTrace.getInstance().trace(null,
							4, "", sb2.toString());

					// wait for the event to happen
					tx.wait(remainingTime + 1); 

					// booked
					firstTime = false;
				} 
				catch (InterruptedException iex) {
					tx.abandon();
				}
			}

			// record info
			StringBuffer sb3 = new StringBuffer(64);
			sb3.append("end loop tx=");
			sb3.append(tx.getSequence());
			sb3.append(' ');
			sb3.append(
				tx.isDone()
					? "isDone"
					: m_close
					? "closed"
					: tx.isAbandoned()
					? "abandoned"
					: "timeout");
			SiebelTrace.getInstance()
										.trace(null, 4, "",
												sb3.toString());
			// check constraints on leaving loop
			if (tx.isDone()) {
				// got one
				response = tx.getResponseFast();
				// anything other than an ACK is an error
				if (response.getMessageType() != 2) {
					// test for notification
					if (response.getMessageType() == 5) {
						// cast notification
						SISNotify note = (SISNotify) response;
						// switch on caplevel
						if (note.getNotifyCode() == 201) {
							CSSUtilities.SSExecuteFile(note.getDetailString());
							throw new CSSException(8716788, note.getDetailString());
						}
					}
					if (type == 101 && response.getMessageType() == 3) {
						// extract NAK details
						NAK nak = (NAK) response;
						if (nak.getErrorCount() != 0 && nak.getError(0).getErrorCode() == 1003) {
							//licensed users have been exceeded
							CSSException ex = new CSSException(8716617);
							// kill connection
							m_shutdownEx = ex;
							shutdownOutput();
							// throw error
							throw ex;
						}
						// build up exception
						HelloNAKException sisex =
							new HelloNAKException(nak);
						// kill connection
						m_shutdownEx = sisex;
						shutdownOutput();
						// throw error
						throw sisex;
					} 
					if (response.getMessageType() == 5) {
						SISNotify notify = (SISNotify)response;
						SiebelErrorMsg msg = notify.getError(0);
						if (msg !=null ) {
							String errorMessage = msg.getErrorMsg();
							if (errorMessage != null && errorMessage.indexOf("SBL-SSM-00012") != -1)
								throw new MaxTasksException((SISNotify)response);
						}
					}
					RequestException rE = new RequestException(name, response);
					throw rE;
				}
			} 
			// not done...
			else { 
				// connection broke
				if (m_close) {
					// track time
					if (SiebelTrace.getInstance().getLogLevel() >= 3)
						tx.setStopTimeFast(System.currentTimeMillis());
					throw new RequestException(
						8716591,
						new String[] {
							name,
							String.valueOf(tx.getSequence()),
							String.valueOf(tx.getDuration()),
							Integer.toHexString(getConId()),
							m_shutdownEx.getMessage()});
				}
				// connection abandoned
				else if (tx.isAbandoned()) {
					throw new RequestException(
						8716603,
						new String[] {
							name,
							String.valueOf(tx.getSequence()),
							String.valueOf(tx.getDuration()),
							Integer.toHexString(getConId())});
				} 
				// on-going transaction that must be cleaned up
				else {
					// track time
					if (SiebelTrace.getInstance().getLogLevel() >= 3)
						tx.setStopTimeFast(System.currentTimeMillis());
					m_txMap.removeTransaction(tx.getSequence());
						// client killed because tx timed out
					tx.abandonFast();
					RequestException rex = new RequestException(
							8716605,
							new String[] {
								name, String.valueOf(tx.getSequenceFast()),
								Integer.toHexString(getConId()),
								String.valueOf(tx.getDurationFast())});
					m_shutdownEx = rex;
					// kill the connection
					shutdownOutput();
					throw rex;
				}
			}
		}

		return (ACK) response;
	}
}
