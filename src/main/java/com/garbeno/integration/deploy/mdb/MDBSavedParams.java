package com.garbeno.integration.deploy.mdb;

/**
 * This class keeps the Values that we have received from the UI/UT
 * 
 */
public class MDBSavedParams
{
	/**
	 * Empty-string defaults are written as empty elements when a setter is not called.
	 */
	private String mDBName = "";
	private String eJBname = "";
	private String rAJNDIName = "";
	/**
	 * The pool sizes are stored as strings and written into weblogic-ejb-jar.xml exactly as given,
	 * with no check that they are numbers or that initial does not exceed max.
	 */
	private String initFreePoolSize = "5";
	private String maxFreePoolSize  = "10";
	
	
	/**
     * Set the MDB name  
     *
     */
	public void setMDBName(String sValue )
	{
		this.mDBName = sValue;
	}
	
	/**
     * Get the MDB name  
     *
     */
	public String getMDBName( )
	{
		return this.mDBName ;
	}
	
	
	/**
     * Set the EJB Name  
     *
     */
	public void setEJBname(String sValue )
	{
		this.eJBname = sValue;
	}
	
	/**
     * Get the EJB name  
     *
     */
	public String getEJBname( )
	{
		return this.eJBname ;
	}
	
	
	/**
     * Set the RA JNDI Name  
     *
     */
	public void setRAJNDIName(String sValue )
	{
		this.rAJNDIName = sValue;
	}
	
	/**
     * Get the RA JNDI Name  
     *
     */
	public String getRAJNDIName( )
	{
		return this.rAJNDIName ;
	}
	
	
	/**
     * Set the Init Free Pool Size  
     *
     */
	public void setInitFreePoolSize(String sValue )
	{
		this.initFreePoolSize = sValue;
	}
	
	/**
     * Get the Init Free Pool Size  
     *
     */
	public String getInitFreePoolSize( )
	{
		return this.initFreePoolSize ;
	}
	
	
	/**
     * Set the Max Free Pool Size  
     *
     */
	public void setMaxFreePoolSize(String sValue )
	{
		this.maxFreePoolSize = sValue;
	}
	
	/**
     * Get the Max Free Pool Size  
     *
     */
	public String getMaxFreePoolSize( )
	{
		return this.maxFreePoolSize ;
	}
	
	
	
}
