/*
 * Holds the settings for the generated adapter descriptor as a mutable bean whose fields start
 * with defaults and change only through the setters. RADeployment receives one through
 * InitXMLParameters and copies its language value into the build properties. It later hands the
 * object, together with a WebLogicRASavedParams, to XMLFileCreator when the descriptor files are
 * written. Nearly every value is kept as a string, numbers included, and no setter checks or
 * converts its input, so callers must supply text in the form the descriptor expects.
 */
package com.garbeno.integration.deploy.resourceadapter;

public class RAXmlSavedParams {

    /**
     * Credentials default to empty strings rather than null, so the getters return empty text
     * until a caller sets them.
     */
    private String username = "";
    private String password = "";
    /**
     * Kept as the text "false" rather than a boolean; the getter returns whatever string was last
     * set, with no parsing.
     */
    private String b2bMode = "false";
    private String b2bUser = "";
    private String b2bPassword = "";
    private String machineName = "localhost";
    /**
     * Port and the counts below are plain strings with no range check, so a non-numeric value
     * passes through unchanged.
     */
    private String port = "2321";
    private String serverLang = "enu";
    private String sessioTokenMaxAge = "2880";
    private String sessionTokenTimeout = "15";
    /**
     * buildResourceAdapter puts this value into a Hashtable, which throws NullPointerException on
     * a null value, so setting it to null makes the build step fail with that exception.
     */
    private String siebelLang = "enu";
    private String resName = "/SiebelNoTxConnectionFactory";
    private String cacheDuration = "15";
    /**
     * Unlike the fields above, these start as null and stay null unless set, so readers must
     * handle a missing value.
     */
    private String logFile = null;
    private String logLevel = "DEBUG";
    private String maxAnnonUser = "10";
    private String eaiAlias = "EAIObjMgr_enu";
    private String enterpriseName = "siebel";
    private String connType = "tcpip.none.none";
    private String virtualHost = null;
    /**
     * Null until setSSLParams is called.
     */
    private SSLParams sslParams = null;

    /**
     * The only boolean setting; it defaults to false.
     */
    private boolean mdbEnabled = false;

    /**
     * Queue names and their log settings all default to null.
     */
    private String queueConnFactory = null;
    private String receiveQ = null;
    private String sendQ = null;
    private String receiverLog = null;
    private String senderLog = null;
    private String logPath = null;


    public void setB2bPassword(String b2bPassword) {
        this.b2bPassword = b2bPassword;
    }

    public String getB2bPassword() {
        return this.b2bPassword;
    }

    public void setUsername(String userName) {
        this.username = userName;
    }

    public String getUsername() {
        return this.username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return this.password;
    }

    public void setB2bMode(String b2bValue) {
        this.b2bMode = b2bValue;
    }

    public String getB2bMode() {
        return this.b2bMode;
    }

    public void setB2bUser(String b2bName) {
        this.b2bUser = b2bName;
    }

    public String getB2bUser() {
        return this.b2bUser;
    }

    public void setMachineName(String machName) {
        this.machineName = machName;
    }

    public String getMachineName() {
        return this.machineName;
    }

    /**
     * The accessor name keeps the spelling of its field, so callers must use setSessioTokenMaxAge
     * as written.
     */
    public void setSessioTokenMaxAge(String tokenMaxAge) {
        this.sessioTokenMaxAge = tokenMaxAge;
    }

    public String getSessioTokenMaxAge() {
        return this.sessioTokenMaxAge;
    }

    public void setSessionTokenTimeout(String tokenTimeout) {
        this.sessionTokenTimeout = tokenTimeout;
    }

    public String getSessionTokenTimeout() {
        return this.sessionTokenTimeout;
    }

    public void setSiebelLang(String lang) {
        this.siebelLang = lang;
    }

    public String getSiebelLang() {
        return this.siebelLang;
    }

    public void setResName(String name) {
        this.resName = name;
    }

    public String getResName() {
        return this.resName;
    }

    public void setCacheDuration(String _cacheDuration) {
        this.cacheDuration = _cacheDuration;
    }

    public String getCacheDuration() {
        return this.cacheDuration;
    }

    public void setLogFile(String _logFile) {
        this.logFile = _logFile;
    }

    public String getLogFile() {
        return this.logFile;
    }

    public void setLogLevel(String _logLevel) {
        this.logLevel = _logLevel;
    }

    public String getLogLevel() {
        return this.logLevel;
    }

    public void setMaxAnnonUser(String _maxAnnonUser) {
        this.maxAnnonUser = _maxAnnonUser;
    }

    public String getMaxAnnonUser() {
        return this.maxAnnonUser;
    }

    public void setPort(String _port) {
        this.port = _port;
    }

    public String getPort() {
        return this.port;
    }

    public void setServerLang(String _serverLang) {
        this.serverLang = _serverLang;
    }

    public String getServerLang() {
        return this.serverLang;
    }

    public void setEaiAlias(String _eaiAlias) {
        this.eaiAlias = _eaiAlias;
    }

    public String getEaiAlias() {
        return this.eaiAlias;
    }

    public void setEnterpriseName(String _enterpriseName) {
        this.enterpriseName = _enterpriseName;
    }

    public String getEnterpriseName() {
        return this.enterpriseName;
    }

    /**
     * The protocol accessors read and write the connType field, so the property name and the field
     * name differ.
     */
    public void setProtocol(String _connType) {
        this.connType = _connType;
    }

    public String getProtocol() {
        return this.connType;
    }

    public void setVirtualHost(String _virtualHost) {
        this.virtualHost = _virtualHost;
    }

    public String getVirtualHost() {
        return this.virtualHost;
    }

    // ssl
    public void setSSLParams(SSLParams sslParams) {
        // Stores the given object itself, so later changes made through the caller's reference
        // show up here.
        this.sslParams = sslParams;
    }

    public SSLParams getSSLParams() {
        return this.sslParams;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public String getLogPath() {
        return logPath;
    }

    public void setQueueConnFactory(String qConnFactory) {
        this.queueConnFactory = qConnFactory;
    }

    public String getQueueConnFactory() {
        return queueConnFactory;
    }

    public void setReceiveQ(String rQueue) {
        this.receiveQ = rQueue;
    }

    public String getReceiveQ() {
        return receiveQ;
    }

    public void setSendQ(String sQueue) {
        this.sendQ = sQueue;
    }

    public String getSendQ() {
        return sendQ;
    }

    public void setReceiverLog(String rLog) {
        this.receiverLog = rLog;
    }

    public String getReceiverLog() {
        return receiverLog;
    }

    public void setSenderLog(String sLog) {
        this.senderLog = sLog;
    }

    public String getSenderLog() {
        return senderLog;
    }

    public void setMdbEnabled(boolean mdbEnabled) {
        this.mdbEnabled = mdbEnabled;
    }

    public boolean isMdbEnabled() {
        return mdbEnabled;
    }
}
