/*
 * Stand-in for the remote object-manager server that the data bean (data/SiebelDataBean through
 * om/om, om/conmgr and om/sisnapi) and the JCA adapter talk to; no registry serves that server.
 *
 * Listens on 127.0.0.1. Each connection starts with the HTTP POST line and the connection hello
 * that om/conmgr/Connection writes; the hello may ask for encryption (RSA key exchange, then RC4)
 * and the client may zlib-compress its packets. Then it answers, packet by packet: session hello,
 * logon (user and password from its data file; a wrong password gets a NAK), logoff, session
 * close and the object manager RPCs (see Session), from state it keeps per session. A session
 * that stays idle longer than its time-out is ended; a later RPC in it gets error 106.
 * SSL/TLS transports are not served.
 *
 * Use: java objmgr.ObjMgrServer <port> [data file]   (port 0 takes a free port; the data file
 * defaults to stubs/objmgr/objmgr.data). In-process: new ObjMgrServer(0, dataFile).start(),
 * getPort(), close().
 */
package objmgr;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ObjMgrServer implements AutoCloseable {
	static final int SERVER_ID = 1;
	static final int REQ_HELLO = 101, REQ_LOGON = 102, REQ_LOGOFF = 103, REQ_OMRPC = 401, REQ_SESS_HELLO = 1101,
		REQ_SESS_CLOSE = 1102;
	static final int MSG_ACK = 2, MSG_NAK = 3;

	private final ServerSocket m_server;
	private final Data m_data;
	private final File m_dir;
	private volatile int m_timeout;
	private final Map<Integer, Session> m_sessions = new ConcurrentHashMap<>();
	private final AtomicInteger m_ids = new AtomicInteger(0x100);
	private final List<Socket> m_sockets = new ArrayList<>();
	private final SecureRandom m_random = new SecureRandom();
	private Thread m_acceptor;

	public ObjMgrServer(int port, File dataFile) throws IOException {
		m_data = new Data(dataFile);
		m_dir = dataFile.getAbsoluteFile().getParentFile();
		m_timeout = m_data.timeout;
		// Binds to the loopback address only, so unlike the real server it takes connections from
		// this machine alone.
		m_server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: java objmgr.ObjMgrServer <port> [data file]");
			System.exit(2);
		}
		File data = new File(args.length > 1 ? args[1] : "stubs/objmgr/objmgr.data");
		ObjMgrServer server = new ObjMgrServer(Integer.parseInt(args[0]), data);
		server.start();
		System.out.println("object manager stand-in listening on 127.0.0.1:" + server.getPort() + " with " + data);
		server.m_acceptor.join();
	}

	public int getPort() {
		return m_server.getLocalPort();
	}

	/** Seconds a session may stay idle before it is ended (the data file's "timeout"). */
	public void setSessionTimeout(int seconds) {
		m_timeout = seconds;
		for (Session s : m_sessions.values())
			s.timeoutSeconds = seconds;
	}

	public ObjMgrServer start() {
		m_acceptor = new Thread(() -> {
			while (!m_server.isClosed()) {
				try {
					Socket s = m_server.accept();
					synchronized (m_sockets) {
						m_sockets.add(s);
					}
					Thread t = new Thread(() -> serve(s), "objmgr-connection");
					t.setDaemon(true);
					t.start();
				} catch (IOException e) {
					// closed
				}
			}
		}, "objmgr-accept");
		m_acceptor.setDaemon(true);
		m_acceptor.start();
		return this;
	}

	@Override
	public void close() throws IOException {
		m_server.close();
		synchronized (m_sockets) {
			for (Socket s : m_sockets)
				s.close();
		}
		for (Session s : m_sessions.values())
			s.close();
	}

	// ---------------------------------------------------------------- one connection

	private final class Conn {
		final Socket socket;
		final int id = m_ids.incrementAndGet();
		byte[] key;	// RC4 session key once encryption is on
		boolean helloDone;

		Conn(Socket socket) {
			this.socket = socket;
		}

		byte[] rc4(byte[] data, int mode) throws IOException {
			try {
				Cipher c = Cipher.getInstance("RC4");
				c.init(mode, new SecretKeySpec(key, "RC4"));
				return c.doFinal(data);
			} catch (Exception e) {
				throw new IOException("RC4: " + e, e);
			}
		}

		/** Writes a reply: the 44-byte header, then the message type, 12, the payload length and the body. */
		void reply(int sequence, int msgType, byte[] body, OutputStream out) throws IOException {
			Wire.Out o = new Wire.Out();
			o.i(0).i(0x20005).i(sequence).i(id).i(msgType).i(0).i(0).i(0).i(0).i(0).i(0);
			o.i(msgType).i(12).i(body.length);
			o.o.write(body, 0, body.length);
			byte[] data = o.toBytes();
			if (key != null)
				data = rc4(data, Cipher.ENCRYPT_MODE);
			synchronized (out) {
				out.write(new Wire.Out().i(data.length).toBytes());
				out.write(data);
				out.flush();
			}
		}

		void ack(int sequence, int requestType, Wire.Out body, OutputStream out) throws IOException {
			Wire.Out o = new Wire.Out().i(sequence).i(requestType);
			byte[] b = body == null ? new byte[0] : body.toBytes();
			o.o.write(b, 0, b.length);
			reply(sequence, MSG_ACK, o.toBytes(), out);
		}

		void nak(int sequence, int code, String text, OutputStream out) throws IOException {
			Wire.Out o = new Wire.Out();
			if (!helloDone)
				o.cs = StandardCharsets.UTF_16BE;
			List<Object[]> errors = new ArrayList<>();
			errors.add(new Object[] { code, text });
			reply(sequence, MSG_NAK, o.errors(errors).toBytes(), out);
		}
	}

	private void serve(Socket socket) {
		Conn c = new Conn(socket);
		try {
			socket.setTcpNoDelay(true);
			DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			OutputStream out = socket.getOutputStream();
			readPostHeader(in);
			while (true) {
				int len;
				try {
					len = in.readInt();
				} catch (IOException eof) {
					return;
				}
				if (len < 44 || len > (64 << 20))
					throw new IOException("bad packet length " + len);
				byte[] data = new byte[len];
				in.readFully(data);
				if (c.key != null)
					data = c.rc4(data, Cipher.DECRYPT_MODE);
				handle(c, data, out);
			}
		} catch (Exception e) {
			if (!m_server.isClosed())
				System.err.println("[objmgr] connection " + Integer.toHexString(c.id) + " ended: " + e);
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
			synchronized (m_sockets) {
				m_sockets.remove(socket);
			}
		}
	}

	/** Reads "POST <url> HTTP/1.1" and the header lines up to the empty line. */
	private static void readPostHeader(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		boolean first = true;
		while (true) {
			int b = in.read();
			if (b < 0)
				throw new IOException("connection closed in the POST header");
			if (b != '\n') {
				if (b != '\r')
					line.write(b);
				continue;
			}
			String s = line.toString("UTF-8");
			line.reset();
			if (first && !s.startsWith("POST "))
				throw new IOException("not a POST: " + s);
			first = false;
			if (s.isEmpty())
				return;
		}
	}

	private void handle(Conn c, byte[] data, OutputStream out) throws IOException {
		Wire.In h = new Wire.In(data, 0);
		int cmodes = h.i();
		h.i();	// version
		int sequence = h.i();
		byte[] body;
		if ((cmodes & 0x10) != 0)
			body = inflate(data, 44);
		else {
			body = new byte[data.length - 44];
			System.arraycopy(data, 44, body, 0, body.length);
		}
		Wire.In r = new Wire.In(body, 0);
		if (r.i() != 1 || r.i() != 12)
			throw new IOException("not a request");
		r.i();	// payload length
		int type = r.i();
		int taskId = r.i();
		r.i();	// sequence
		r.i();	// whitelisted method
		if (!c.helloDone) {
			if (type != REQ_HELLO)
				throw new IOException("the first request must be a hello, not " + type);
			hello(c, sequence, r, out);
			return;
		}
		switch (type) {
		case REQ_SESS_HELLO: {
			r.i();	// version
			int timeout = r.i();
			int task = m_ids.incrementAndGet();
			m_sessions.put(task, new Session(task, m_data, m_dir, timeout > 0 ? timeout : m_timeout));
			c.ack(sequence, type, new Wire.Out().i(ProcessHandle.current().pid() > 0 ? (int)ProcessHandle.current().pid() : 1)
				.i(task).i((int)(System.currentTimeMillis() / 1000)).i(SERVER_ID), out);
			return;
		}
		case REQ_SESS_CLOSE: {
			Session s = m_sessions.remove(taskId);
			if (s != null)
				s.close();
			c.ack(sequence, type, null, out);
			return;
		}
		default:
			break;
		}
		Session s = session(taskId);
		if (s == null) {
			if (type == REQ_OMRPC) {
				Wire.Out o = new Wire.Out().args(new LinkedHashMap<>());
				List<Object[]> errors = new ArrayList<>();
				errors.add(new Object[] { Session.ERR_TIMED_OUT, "The session has ended (timed out)." });
				c.ack(sequence, type, o.errors(errors), out);
			} else
				c.nak(sequence, Session.ERR_TIMED_OUT, "The session has ended (timed out).", out);
			return;
		}
		synchronized (s) {
			s.lastUsed = System.currentTimeMillis();
			switch (type) {
			case REQ_LOGON: {
				r.s();	// session key
				String user = r.s();
				String password = r.s();
				// The password is compared with the one in the data file, where the real server
				// authenticates against its database or a directory.
				String refused = s.logon(user, password);
				if (refused != null)
					c.nak(sequence, Session.ERR_FAILED, refused, out);
				else
					c.ack(sequence, type, null, out);
				return;
			}
			case REQ_LOGOFF:
				s.user = null;
				c.ack(sequence, type, null, out);
				return;
			case REQ_OMRPC:
				rpc(c, s, sequence, r, out);
				return;
			default:
				c.nak(sequence, Session.ERR_FAILED, "Request type " + type + " is not supported by this server.", out);
			}
		}
	}

	/** The session, or null when there is none or it has idled past its time-out (then it is ended). */
	private Session session(int taskId) {
		Session s = m_sessions.get(taskId);
		if (s != null && s.timedOut(System.currentTimeMillis())) {
			m_sessions.remove(taskId);
			s.close();
			return null;
		}
		return s;
	}

	private void hello(Conn c, int sequence, Wire.In r, OutputStream out) throws IOException {
		r.i();	// version
		r.i();	// capabilities
		int encryption = r.i();
		r.i();	// compression
		byte[] publicKey = r.bytes();
		byte[] sessionKey = null;
		byte[] key = null;
		if (encryption == 2 || encryption == 4) {
			try {
				key = new byte[16];
				m_random.nextBytes(key);
				Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey)));
				sessionKey = rsa.doFinal(key);
			} catch (Exception e) {
				c.nak(sequence, Session.ERR_FAILED, "The client's public key is not usable: " + e, out);
				throw new IOException("hello refused", e);
			}
		} else if (encryption != 0) {
			c.nak(sequence, Session.ERR_FAILED, "Encryption type " + encryption + " is not supported by this server.", out);
			throw new IOException("hello refused");
		}
		c.helloDone = true;
		c.ack(sequence, REQ_HELLO, new Wire.Out().i(4).i(100).i(1).i(1).bytes(sessionKey), out);
		c.key = key;
	}

	private void rpc(Conn c, Session s, int sequence, Wire.In r, OutputStream out) throws IOException {
		int method = r.i();
		int objType = r.i();
		int objId = r.i();
		Map<String, Object> args = r.args();
		Map<String, Object> reply = new LinkedHashMap<>();
		List<Wire.Notify> notes = new ArrayList<>();
		List<Object[]> errors = new ArrayList<>();
		try {
			if (s.user == null)
				throw new Session.Failure(Session.ERR_FAILED, "The session is not logged on.");
			s.rpc(method, objType, objId, args, reply, notes);
		} catch (Session.Failure f) {
			errors.add(new Object[] { f.code, f.getMessage() });
		} catch (RuntimeException e) {
			errors.add(new Object[] { Session.ERR_FAILED, "The server failed on method " + method + ": " + e });
		}
		if (!notes.isEmpty())
			reply.put("notifyList", notes);
		c.ack(sequence, REQ_OMRPC, new Wire.Out().args(reply).errors(errors), out);
	}

	private static byte[] inflate(byte[] data, int offset) throws IOException {
		Inflater inf = new Inflater();
		inf.setInput(data, offset, data.length - offset);
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		try {
			while (!inf.finished()) {
				int n = inf.inflate(buf);
				if (n == 0 && (inf.needsInput() || inf.needsDictionary()))
					throw new IOException("truncated compressed packet");
				o.write(buf, 0, n);
			}
		} catch (java.util.zip.DataFormatException e) {
			throw new IOException("bad compressed packet", e);
		} finally {
			inf.end();
		}
		return o.toByteArray();
	}
}
