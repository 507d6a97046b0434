/*
 * Holds the server-specific connection factory settings that RADeployment passes with
 * RAXmlSavedParams to XMLFileCreator when writing the descriptors.
 */
package com.garbeno.integration.deploy.resourceadapter;

public class WebLogicRASavedParams {
    /**
     * The factory name starts empty but connURL and raJNDIName start null; the capacities are
     * strings that no setter parses or compares.
     */
    private String connectionFactoryJNDIName = "";
    private String initCapacity = "1";
    private String maxCapacity = "10";
	private String connURL=null;
    private String raJNDIName=null;
	/**
	 * These accessors are named JndiName although they hold connectionFactoryJNDIName, which is
	 * separate from raJNDIName.
	 */
	public void setJndiName(String _connectionFactoryJNDIName) {
		this.connectionFactoryJNDIName = _connectionFactoryJNDIName;
	}
		public String getJndiName() {
		return this.connectionFactoryJNDIName;
	}
		public void setInitCapacity(String _initCapacity) {
		this.initCapacity = _initCapacity;
	}
		public String getInitCapacity() {
		return this.initCapacity;
	}
		public void setMaxCapacity(String _maxCapacity) {
		this.maxCapacity = _maxCapacity;
		}
		public String getMaxCapacity() {
		return this.maxCapacity;
		}

    public void setConnURL(String connURL){
        this.connURL = connURL;
    }

    public String getConnURL(){
        return this.connURL;
    }

    public void setRAJNDIName(String raJNDIName){
        this.raJNDIName = raJNDIName;
    }

    public String getRAJNDIName(){
        return this.raJNDIName;
    }
}
