package com.garbeno.opcgw.utils;

/**
 * ZooKeeper connect string and digest credentials as the cloud gateway registry hands them out.
 */
public class RegistryConnectInfo {
	private String m_ConnectString;
	private String m_UserName;
	private String m_UserPassword;

	public String getConnectString() {
		return m_ConnectString;
	}

	public void setConnectString(String connectString) {
		m_ConnectString = connectString;
	}

	public String getUserName() {
		return m_UserName;
	}

	public void setUserName(String userName) {
		m_UserName = userName;
	}

	public String getUserPassword() {
		return m_UserPassword;
	}

	public void setUserPassword(String userPassword) {
		m_UserPassword = userPassword;
	}

	/**
	 * True while there is no connect string to use.
	 */
	public boolean isEmpty() {
		return m_ConnectString == null || m_ConnectString.isEmpty();
	}
}
