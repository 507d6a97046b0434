/*
 * Parses a connect-string URL into transport, encryption and compression codes, host, port and
 * path parts, then builds HTTP request text from them. The URL has the form
 * <scheme>[.proto.crypt.compress.lb]://host[:port]/enterprise/component, with an optional
 * "!sid.pid" session suffix. decode removes the session suffix and passes the rest to
 * decodeSiebelURL. That method fills the shared fields and resolves a ConnectInfo, either directly
 * from the port or through VirtualServer. getScbURL, setNewServer, verifySpec and getTransportInfo
 * read that state, so a decode must come before them. The setters overwrite single fields
 * afterwards.
 */
package com.garbeno.om.conmgr;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSUtilities;

import java.util.StringTokenizer;

public class SISString {

    /**
     * The round-robin flag and ConnectInfo are cleared before decode runs, so a new object gets a
     * ConnectInfo only if decodeSiebelURL sets one; a spec that fails to parse throws CSSException
     * from here.
     */
    public SISString(String url) throws CSSException {
        this.m_bRoundRobin = false;
        this.m_connInfo = null;
        decode(url);
    }

    public SISString(SessionHandle handle) throws CSSException {
        // Parses the handle's string form, then stores the handle's pool key; decode never sets
        // m_key, so this constructor is the only place in this class that fills it.
        this(handle.toString());
        m_key = handle.toPoolKey();
    }

    /**
     * Matching ignores case: the zlib name yields COMPRT_ZLIB, the pkware name yields all three
     * PKWARE bits ORed together, and any other name, including "none", stays COMPRT_NONE.
     */
    public static int getCompressionType(String str) {
        int ret = Compression.COMPRT_NONE;
        if(CSSUtilities.compareNoCase(str, _ZLIB_STR) == 0)
        {
            ret = Compression.COMPRT_ZLIB;
        } else if(CSSUtilities.compareNoCase(str, _PKWARE_STR) == 0) {
            ret |= Compression.COMPRT_PKWARE_LOW;
            ret |= Compression.COMPRT_PKWARE_HIGH;
            ret |= Compression.COMPRT_PKWARE_JAVA;
        }
        return ret;
    }

    /**
     * Empty or "none" yields ENCRT_NONE, and "rsa" and "rsa56" share the local RSA code. With
     * throwOnInvalid true, any other name except "rsa128" throws with the name attached, and that
     * includes the mscrypto names. With false, the mscrypto names map to RC2 codes, and an unknown
     * name still throws, with a different code and no name.
     */
    public static int getEncryptionType(String str, boolean throwOnInvalid)
        throws CSSException {

        int ret = Encryption.ENCRT_NONE;
        if(!(CSSUtilities.isEmpty(str) || CSSUtilities.compareNoCase(str,
	    _NONE_STR) == 0))
        {
            if(CSSUtilities.compareNoCase(str, _RSABSAFE_STR) == 0)
            {
                ret = Encryption.ENCRT_LOCAL_RSA;
            } else if(CSSUtilities.compareNoCase(str,  _RSABSAFE56_STR) == 0) {
                ret = Encryption.ENCRT_LOCAL_RSA;
            } else if(CSSUtilities.compareNoCase(str,  _RSABSAFE128_STR) == 0) {
                ret = Encryption.ENCRT_LOCAL_RC4;
            } else if (throwOnInvalid)
                throw new CSSException(8716625, str);
            else if(CSSUtilities.compareNoCase(str,  _MSCRYPTO_STR) == 0)
            {
                ret = Encryption.ENCRT_MSCRYPTO_RC2_40;
            } else if(CSSUtilities.compareNoCase(str, _MSCRYPTO40_STR) == 0){
                ret = Encryption.ENCRT_MSCRYPTO_RC2_40;
            } else if(CSSUtilities.compareNoCase(str,  _MSCRYPTO128_STR) == 0) {
                ret = Encryption.ENCRT_MSCRYPTO_RC2_128;
            } else {
                throw new CSSException(8716624);
            }
        }
        return ret;
    }

    /**
     * Unlike decodeSiebelURL, which rejects an unknown proto token, this returns COMM_NONE for any
     * name it does not recognise.
     */
    public static int getCommType(String str)
    {
        int type = CommTransport.COMM_NONE;
	if(CSSUtilities.compareNoCase(str, _TCPIP_STR) == 0) {
	    type = CommTransport.COMM_TCPIP;
        } else if(CSSUtilities.compareNoCase(str, _HTTP_STR) == 0) {
            type = CommTransport.COMM_HTTP;
        } else if(CSSUtilities.compareNoCase(str, _SSL_STR) == 0) {
            type = CommTransport.COMM_SSL;
        } else if(CSSUtilities.compareNoCase(str, _TLS_STR) == 0) {
            type = CommTransport.COMM_TLS;
        }
	return type;
    }

    public String getKey() {
        return m_key;
    }

    public int getCommType() {
        return m_type;
    }

    /**
     * Reverses getCommType for the four named transports; any other code, COMM_NONE included, is
     * reported as tcpip.
     */
    public String getCommStr() {
	String type = _TCPIP_STR;
        if(m_type == CommTransport.COMM_HTTP)
            type = _HTTP_STR;
        else if(m_type == CommTransport.COMM_SSL)
            type = _SSL_STR;
        else if(m_type == CommTransport.COMM_TLS)
            type = _TLS_STR;
        return type;
    }

    public void setCommType(int type) {
        m_type = type;
    }

    public int getPort() {
        return m_nPort;
    }

    public void setPort(int port) {
        m_nPort = port;
    }

    public int getEncryption() {
        return m_encryption;
    }

    /**
     * Only the two local codes have names here and every other code prints as none. Because "rsa"
     * and "rsa56" both store ENCRT_LOCAL_RSA, a spec parsed with "rsa" prints back as "rsa56".
     */
    public String getEncryptionStr() {
        String str = null;
	switch(m_encryption)
	{
	    case Encryption.ENCRT_LOCAL_RSA:
		str = _RSABSAFE56_STR;
		break;

	    case Encryption.ENCRT_LOCAL_RC4:
		str = _RSABSAFE128_STR;
		break;

	    default:
		str = _NONE_STR;
		break;
        }
        return str;
    }

    public void setEncryption(int encrypt) {
        m_encryption = encrypt;
    }

    public int getCompression() {
        return m_compression;
    }

    /**
     * A single PKWARE bit, or all three bits together as decode stores them for "pkware", prints
     * as pkware; any other mix of bits falls to default and prints as none.
     */
    public String getCompressionStr() {
        String str = null;
        switch(m_compression)
        {
            case Compression.COMPRT_PKWARE_LOW:
            case Compression.COMPRT_PKWARE_HIGH:
            case Compression.COMPRT_PKWARE_JAVA:
            case Compression.COMPRT_PKWARE_LOW | Compression.COMPRT_PKWARE_HIGH
                | Compression.COMPRT_PKWARE_JAVA:
                str = _PKWARE_STR;
                break;

            case Compression.COMPRT_ZLIB:
                str = _ZLIB_STR;
                break;

            default:
                str = _NONE_STR;
                break;
	}
        return str;
    }

    public void setCompression(int compress) {
        m_compression = compress;
    }

    public String getGateway() {
        // Host and port joined by ':', e.g. host "h" and port 2321 give "h:2321"; a port of 0 is
        // printed as 0, not omitted.
        return m_host + _SHANDLE_HP_STR + m_nPort;
    }

    public String getHost() {
        return m_host;
    }

    public void setHost(String host) {
        m_host = host;
    }

    public String getURLPath() {
        return m_urlPath;
    }

    public void setURLPath(String path) {
        m_urlPath = path;
    }

    public String getEnterprise() {
        return m_enterprise;
    }

    public void setEnterprise(String entp) {
        m_enterprise = entp;
    }

    public String getComponent() {
        return m_component;
    }

    public void setComponent(String comp) {
        m_component = comp;
    }

    public String getServer() {
        return m_server;
    }

    public void setServer(String server) {
        m_server = server;
    }

    public String getNameServer() {
        return m_nameServer;
    }

    public void setNameServer(String name)
    {
        m_nameServer = name;
    }

    public void setScbURL(String scburl) {
        m_scbURL = scburl;
    }

    public boolean isLoadBalanced() {
        return m_bLoadBalanced;
    }

    public void setLoadBalanced(boolean balanced) {
        m_bLoadBalanced = balanced;
    }

    public boolean isTcpIp() {
        return m_type == CommTransport.COMM_TCPIP;
    }

    public boolean isHTTP() {
        return m_type == CommTransport.COMM_HTTP;
    }

    public boolean isSSL() {
        return m_type == CommTransport.COMM_SSL;
    }

    public boolean isTLS() {
        return m_type == CommTransport.COMM_TLS;
    }

    public void setRoundRobin() {
        // Only set here and only cleared by reset; getTransportInfo reads it to add the
        // round-robin tag to the request line.
        m_bRoundRobin = true;
    }

    public ConnectInfo getConnectInfo() {
        return m_connInfo;
    }

    /**
     * A spec that is not load-balanced rebuilds the URL on every call from the current
     * ConnectInfo, so the URL changes after setNewServer; m_connInfo must be non-null on that
     * path. A load-balanced spec returns the URL cached by decodeSiebelURL or setScbURL.
     */
    public String getScbURL() {
        if (!m_bLoadBalanced) {
            m_scbURL = _HTTP + m_connInfo.getHost() + ":" +
                m_connInfo.getPort() + "/" + m_urlPath;
            if (m_sid != null) {
                // Puts back the session suffix that decode removed, as "/!sid.pid".
                m_scbURL += _SHANDLE_SLASH_STR + _SHANDLE_DELIM_STR;
                m_scbURL += m_sid + _SH_TOKEN_DELIM_STR + m_pid;
            }
        }

        return m_scbURL;
    }

    public void setNewServer() throws ConMgrException {
        // A load-balanced spec only marks the next request as round-robin. Otherwise the virtual
        // server named by m_host picks the server after the current ConnectInfo, or a first server
        // when none is chosen yet.
        if (m_bLoadBalanced)
            setRoundRobin();
        else if (m_connInfo != null) {
            m_connInfo = VirtualServer.getVirtualServer(m_host)
                .getNextServer(m_connInfo);
        }
        else {
            m_connInfo = VirtualServer.getVirtualServer(m_host)
                .getNextServer();
        }
    }

    /**
     * Returns false without a host. A load-balanced spec also needs a non-zero port and a cached
     * URL; any other spec needs m_host to be a valid virtual server name.
     */
    public boolean verifySpec() {
        if (getHost() == null)
            return false;

        if (isLoadBalanced()) {
            //check port id
            if (getPort() == 0)
                return false;
            // On the load-balanced path getScbURL does not rebuild the URL, so this tests the
            // value stored at decode or by setScbURL.
            if (getScbURL() == null)
                return false;
        }
        else {
            if (!VirtualServer.isValid(m_host)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Builds the opening of an HTTP request: the URL line, with "/rr" added when round-robin is
     * set, then " HTTP/1.1", a binary Content-Type, a Content-Length of len for the body the
     * caller sends next, and the blank line that ends the headers.
     */
    public byte[] getTransportInfo(int len) {
        String urlline = getScbURL();

        if (m_bRoundRobin) {
            urlline += _SHANDLE_SLASH_STR;
            urlline += ROUNDROBIN_TAG;
        }
        urlline += " HTTP/1.1\r\n";

        //Content-Type
        String content = "Content-Type: application/octet-stream\r\n";
        content += "Content-Length: ";
        content += len;
        content += "\r\n";
        content += "\r\n";

        String trans = urlline + content;

        byte bs[] = new byte[trans.length()];
        byte bts[] = null;
        try {
            bts = trans.getBytes("UTF-8");
        } catch(Exception e) {
            e.printStackTrace();
        }
        // A non-ASCII character takes more than one byte in UTF-8, so the result is sized to the
        // encoded bytes rather than the char count.
        if(bts != null)
        {
            bs = new byte[bts.length];
            System.arraycopy(bts, 0, bs, 0, bts.length);
        }
        return bs;
    }

    public void decode(String spec) throws CSSException
    {
        // The trimmed spec keeps its case for the error message, but all matching runs on the
        // lower-cased copy, so the sid and pid taken from it are lower-case as well.
        String specUnEsc = spec.trim();
        String specLow = specUnEsc.toLowerCase();

        //Replace spec with version stripped of s_handle.
        //Check for s_handle
        int nHandleIndex = specLow.indexOf(_SHANDLE_DELIM_STR);
        // Example: "<scheme>://h:2321/ent/comp/!abc.12" gives sid "abc" and pid "12". The spec is
        // then cut back to "<scheme>://h:2321/ent/comp", which also drops the slash before '!'.
        if (nHandleIndex != -1) {
	    //s_handle has format !<sid>.<pid> therefore extract sid and pid
	    //then discard
	    int nStartIndex = nHandleIndex + _SHANDLE_DELIM_STR.length();
	    String sid_pid = specLow.substring(nStartIndex);
	    StringTokenizer stok = new StringTokenizer(sid_pid,
	        _SH_TOKEN_DELIM_STR);
	    // With fewer than two tokens, sid and pid keep their earlier values but the suffix is
	    // still cut off; a third token is ignored.
	    if(stok.countTokens() >= 2) {
	        m_sid = stok.nextToken();
	        m_pid = stok.nextToken();
	    }

	    // Remove /! if exists
	    if(nHandleIndex > 0 && specLow.charAt(nHandleIndex - 1) == _SHANDLE_SLASH_STR
	        .charAt(0)) {
	        nHandleIndex--;
	    }
	    specLow = specLow.substring(0, nHandleIndex);
	    specUnEsc = specUnEsc.substring(0, nHandleIndex);
        }

        //Decode spec
        int specError = 0;
        // Only a spec that starts with the scheme name and contains "://" is parsed. Any other
        // spec goes straight to the field check below, which sees whatever values the fields
        // already hold.
        if(specLow.startsWith(_SCHEMA_NAME_STR) &&
           specLow.indexOf("://") != -1)
        //specification starts with siebel but can still
        //be a nameserver specification.
        {
            // A false result, from an unknown proto or compression token, a named server or
            // missing parts, becomes a CSSException carrying the spec in its original case.
            if (!decodeSiebelURL(specLow)) {
                throw new CSSException(8716494, specUnEsc);
            }
            if (isLoadBalanced()) {
                m_bSet = true;
                return; //bail if a loadbalanced url is passed in
            }
        }
        // A spec that yielded host, enterprise and component, such as one resolved through a
        // virtual server, returns with m_bSet still true; anything less clears it.
        if(!CSSUtilities.isEmpty(m_host) &&
           !CSSUtilities.isEmpty(m_enterprise) &&
           !CSSUtilities.isEmpty(m_component)) {
            return;
        }
        m_bSet = false;
    }

    /**
     * Splits the URL into ten slots: up to five '.'-separated scheme tokens (name, proto, crypt,
     * compress, lb), two ':'-separated host tokens (address, port) and three '/'-separated path
     * tokens (enterprise, component, server). It then checks the tokens and stores them in the
     * fields. It returns true only when host, enterprise and component are present and no server
     * is named; other failures return false with m_bSet cleared.
     */
    public boolean decodeSiebelURL(String url) throws CSSException
    {
        String tokens[] = new String[_URL_TOTAL_TOKENS];
        int nCurrToken = 0;
        if(!CSSUtilities.isEmpty(url))
        {
            // A reparse of a spec already set first clears the fields that reset covers, so old
            // host, path and codes cannot mix with the new ones.
            if(m_bSet)
                reset();
            int nEndIndex = 0;
            nEndIndex = url.indexOf("://");
            if(nEndIndex != -1) {
                String schemeStr = url.substring(0, nEndIndex);

                int nStartIndex = nEndIndex + 3;
                // Without a '/' after the authority, e.g. "<scheme>://h:2321", nothing is stored
                // and the method returns false.
                nEndIndex = url.indexOf('/', nStartIndex);
                if(nEndIndex != -1) {
                    String hostPortStr = url.substring(nStartIndex,
                        nEndIndex);
                    // The raw host:port text is kept as the name-server string before it is split.
                    m_nameServer = new String(hostPortStr);

                    ++nEndIndex;
                    String endsInURL = url.substring(nEndIndex);
                    // Initialize tokens to null
                    for ( nCurrToken = 0; nCurrToken < _URL_TOTAL_TOKENS;
                        nCurrToken++)
                        tokens[nCurrToken] = null;
                    nCurrToken = 0;

                    StringTokenizer stok = new StringTokenizer(schemeStr,
                        _SH_TOKEN_DELIM_STR);
                    // Example: "<scheme>.http.none.zlib" fills slots 0 to 3 with the name, "http",
                    // "none" and "zlib"; scheme tokens beyond five are ignored and missing ones
                    // stay null.
                    while(nCurrToken < _URL_SCHEME_TOKENS &&
                        stok.hasMoreTokens())
                        tokens[nCurrToken++] = stok.nextToken();

                    // Initialize nCurrToken to start of host tokens
                    nCurrToken = _URL_SCHEME_TOKENS;
                    // A host with no ':' fills only the address slot, so the port slot stays null
                    // and the host is treated as a virtual server below.
                    stok = new StringTokenizer(hostPortStr, _SHANDLE_HP_STR);
                    while(nCurrToken < (_URL_SCHEME_TOKENS + _URL_HOST_TOKENS)
                        && stok.hasMoreTokens())
                        tokens[nCurrToken++] = stok.nextToken();
                    //<enterprise>/<component>/<server>
                    // initialize to start of path tokens
                    nCurrToken = _URL_SCHEME_TOKENS + _URL_HOST_TOKENS;
                    // The whole remainder after the first '/' is kept as the URL path, including a
                    // server segment if one is present.
                    m_urlPath = endsInURL;
                    if (!CSSUtilities.isEmpty(endsInURL)) {
                        stok = new StringTokenizer(endsInURL, "/");
                        while(nCurrToken < (_URL_SCHEME_TOKENS + _URL_HOST_TOKENS + _URL_PATH_TOKENS) &&
                            stok.hasMoreTokens())
                            tokens[nCurrToken++] = stok.nextToken();

                        // Only the first scheme token is compared, so "<scheme>x.http" passes
                        // decode's startsWith check but fails here and returns false at the end.
                        if(CSSUtilities.compareNoCase(tokens[_SCHEMA_NAME_TOKEN],
                            _SCHEMA_NAME_STR) == 0) {
                            /*
                             * check tcpip protocol
                             */
                            if(CSSUtilities.isEmpty(tokens[_SCHEMA_PROTO_TOKEN]) ||
                                CSSUtilities.compareNoCase(tokens[_SCHEMA_PROTO_TOKEN],
                                    _TCPIP_STR) == 0) {
                                // A missing proto token defaults to tcpip.
                                m_type = CommTransport.COMM_TCPIP;
                            } else if(CSSUtilities.compareNoCase(tokens[_SCHEMA_PROTO_TOKEN],
                                _HTTP_STR) == 0) {
                                m_type = CommTransport.COMM_HTTP;
                            } else if(CSSUtilities.compareNoCase(tokens[_SCHEMA_PROTO_TOKEN],
                                _SSL_STR) == 0) {
                                m_type = CommTransport.COMM_SSL;
                            } else if(CSSUtilities.compareNoCase(tokens[_SCHEMA_PROTO_TOKEN],
                                _TLS_STR) == 0) {
                                m_type = CommTransport.COMM_TLS;                                
                            } else { // invalid
                                m_bSet = false;
                                return false;
                            }
            		    /*
            		     * check encryption
            		     */
            		    m_encryption = getEncryptionType(tokens[_SCHEMA_CRYPT_TOKEN],
            		        true);
            		    /*
            		     * check compression
            		     */
                            if(CSSUtilities.isEmpty(tokens[_SCHEMA_COMPRESS_TOKEN])
                                /* default is no compression */ ||
                                CSSUtilities.compareNoCase(tokens[_SCHEMA_COMPRESS_TOKEN],
                                    _NONE_STR) == 0) {
                                // Encryption was resolved just above with throwOnInvalid true, so
                                // an unknown crypt token has already thrown here instead of
                                // returning false. An empty compression token, or "none", means no
                                // compression.
                                m_compression = Compression.COMPRT_NONE;
                            } else if(CSSUtilities.compareNoCase(tokens[_SCHEMA_COMPRESS_TOKEN],
                                _ZLIB_STR) == 0) {
                                m_compression = Compression.COMPRT_ZLIB;
                            } else if(CSSUtilities.compareNoCase(tokens[_SCHEMA_COMPRESS_TOKEN],
                                _PKWARE_STR) == 0) {
                                // "pkware" stores all three PKWARE bits together, matching
                                // getCompressionType and the combined case in getCompressionStr.
                                m_compression = Compression.COMPRT_PKWARE_LOW
                                    | Compression.COMPRT_PKWARE_HIGH
                                    | Compression.COMPRT_PKWARE_JAVA;
                            } else { // invalid
                                m_bSet = false;
                                return false;
                            }
                            // Without a host address no host, enterprise or component is stored
                            // and the method returns false at the end.
                            if (!CSSUtilities.isEmpty(tokens[_HOST_ADDRESS_TOKEN])) {
                                m_host = tokens[_HOST_ADDRESS_TOKEN];
                                //Checking port, if no port, check sid to make
                                //connectinfo object
                                if (!CSSUtilities.isEmpty(tokens[_HOST_PORT_TOKEN])) {
                                    // A numeric port gives a fixed ConnectInfo; a non-numeric port
                                    // such as "h:abc" makes Integer.parseInt throw
                                    // NumberFormatException.
                                    m_nPort = Integer.parseInt(tokens[_HOST_PORT_TOKEN]);
                                    m_connInfo = new ConnectInfo(m_host,
                                        m_nPort);
                                }
                                else {
                                    // No port means the host names a virtual server. A sid from
                                    // the session suffix looks up the ConnectInfo for that sid;
                                    // without one, setNewServer is asked to choose one.
                                    m_bVirtualServer = true;
                                    if (m_sid != null && !m_sid.equals("")) {
                                        m_connInfo =
                                            VirtualServer.getVirtualServer(m_host).
                                            getConnectInfo(m_sid);
                                    }
                                    else {
                                        setNewServer();
                                    }
                                }
                                if (!CSSUtilities.isEmpty(tokens[_PATH_ENTERPRISE_TOKEN])) {
                                    m_enterprise = tokens[_PATH_ENTERPRISE_TOKEN];
				    if (!CSSUtilities.isEmpty(tokens[_PATH_COMPONENT_TOKEN])) {
				        m_component = tokens[_PATH_COMPONENT_TOKEN];
				        if (!CSSUtilities.isEmpty(tokens[
				            _PATH_SERVER_TOKEN])) {
				            m_server = tokens[_PATH_SERVER_TOKEN];
				        }
				        // A named server segment makes the spec fail, so only enterprise/component
				        // specs succeed. With a fixed port the spec becomes load-balanced; through
				        // a virtual server it does not.
				        if (m_server == null) {
				            if(!m_bVirtualServer)
				                m_bLoadBalanced = true;
                                            m_urlPath = m_urlPath.toLowerCase();
				            m_scbURL = _HTTP + m_host;
				            if (m_nPort != 0) {
				                m_scbURL += ":" + m_nPort;
				            }
				            m_scbURL += "/" + m_urlPath;
				            if (m_sid != null) {
				                m_scbURL += _SHANDLE_SLASH_STR + _SHANDLE_DELIM_STR;
				                m_scbURL += m_sid + _SH_TOKEN_DELIM_STR + m_pid;
				            }
                                            m_bSet = true;
				            return true;
				        } else {
		                            System.out.println("Server Name should not be specified");
		                            m_bSet = false;
		                            return false;
		                        }
				    }
                                }
			    }
		        }
		    }
		}
            }
        }
        m_bSet = false;
        return false;
    }

    /**
     * Leaves m_sid, m_pid, m_nameServer, m_key, m_bVirtualServer and m_connInfo as they are, so
     * session ids and the chosen server carry over into a reparse.
     */
    public void reset()
    {
        m_host = null;
        m_scbURL = null;
        m_urlPath = null;
        m_type = CommTransport.COMM_NONE;
        m_nPort = 0;
        m_encryption = 0;
        m_compression = Compression.COMPRT_NONE;
        m_enterprise = null;
        m_component = null;
        m_server = null;
        m_bLoadBalanced = false;
        m_bSet = false;
        m_bRoundRobin = false;
    }

    public static final String _SCHEMA_NAME_STR = "siebel";

    public static final String _HTTP_STR = "http";

    public static final String _TCPIP_STR = "tcpip";

    public static final String _SSL_STR = "ssl";

    public static final String _NONE_STR = "none";

    public static final String _MSCRYPTO_STR = "mscrypto";

    public static final String _MSCRYPTO40_STR = "mscrypto40";

    public static final String _MSCRYPTO128_STR = "mscrypto128";

    public static final String _RSABSAFE_STR = "rsa";

    public static final String _RSABSAFE56_STR = "rsa56";

    public static final String _RSABSAFE128_STR = "rsa128";

    public static final String _ZLIB_STR = "zlib";

    public static final String _PKWARE_STR = "pkware";

    public static final String _ONE_STR = "1";

    public static final String _ZERO_STR = "0";

    public static final String _SHANDLE_SLASH_STR = "/";

    public static final String _SHANDLE_HP_STR = ":";

    /**
     * Starts the session suffix "!sid.pid", whose sid and pid are split on _SH_TOKEN_DELIM_STR.
     */
    public static final String _SHANDLE_DELIM_STR = "!";

    public static final String _SH_TOKEN_DELIM_STR = ".";

    public static final String _SIEBEL = "siebel://";

    public static final String _HTTP = "http://";

    /**
     * Added as "/rr" to the request URL when round-robin is requested.
     */
    public static final String ROUNDROBIN_TAG = "rr";

    public static final String _TLS_STR = "tls";

    /**
     * The slot counts add up: 5 scheme + 2 host + 3 path = 10 total, and decodeSiebelURL's loops
     * use these bounds.
     */
    protected static final int _URL_SCHEME_TOKENS = 5;

    protected static final int _URL_HOST_TOKENS = 2;

    protected static final int _URL_PATH_TOKENS = 3;

    protected static final int _URL_TOTAL_TOKENS = 10;

    /**
     * Scheme tokens go in slots 0 to 4, host tokens in slots 5 to 6 and path tokens in slots 7 to
     * 9.
     */
    protected static final int _SCHEMA_NAME_TOKEN = 0;

    protected static final int _SCHEMA_PROTO_TOKEN = 1;

    protected static final int _SCHEMA_CRYPT_TOKEN = 2;

    protected static final int _SCHEMA_COMPRESS_TOKEN = 3;

    protected static final int _SCHEMA_LB_TOKEN = 4;

    protected static final int _HOST_ADDRESS_TOKEN = 5;

    protected static final int _HOST_PORT_TOKEN = 6;

    protected static final int _PATH_ENTERPRISE_TOKEN = 7;

    protected static final int _PATH_COMPONENT_TOKEN = 8;

    protected static final int _PATH_SERVER_TOKEN = 9;

    protected String m_host;

    protected String m_urlPath;

    protected String m_scbURL;

    protected int m_type;

    protected int m_nPort;

    protected int m_encryption;

    protected int m_compression;

    protected String m_enterprise;

    protected String m_component;

    protected String m_server;

    protected String m_nameServer;

    /**
     * Taken lower-cased from the "!sid.pid" suffix, added back to rebuilt URLs, and used to look
     * up a virtual server's ConnectInfo.
     */
    protected String m_sid;

    protected String m_pid;

    protected String m_key;

    /**
     * Set by decodeSiebelURL when a fixed port and enterprise/component are given; it switches
     * getScbURL, setNewServer and verifySpec to their load-balanced branches.
     */
    protected boolean m_bLoadBalanced;

    protected boolean m_bVirtualServer;

    /**
     * True after a successful decode; decodeSiebelURL checks it to decide whether to call reset
     * before parsing again.
     */
    protected boolean m_bSet;

    //Should used to construct the request when sending to server
    protected boolean m_bRoundRobin = false;

    /**
     * Server chosen for a spec that is not load-balanced; getScbURL takes host and port from it.
     */
    protected ConnectInfo m_connInfo = null;
}
