package com.garbeno.integration.util;

import java.io.Serializable;

/**
 * 
 * The session properties class
 * 
 */
public class JCASessionProperties implements Serializable, Cloneable {
	private static final long serialVersionUID = 6629634849008506301L;

	/**
	 * Member variable storing the username String.
	 */
	private String m_SessionUserName = null;

	/**
	 * Member variable storing the password String.
	 */
	private String m_SessionPassword = null;

	/**
	 * Member variable storing the token String.
	 */
	private String m_SessionToken = null;

	/**
	 * Member variable storing the session type.
	 */
	private String m_SessionType = null;

	/**
	 * Override equal to determine equality of two session descriptors.
	 * 
	 * @param obj
	 *            The parameter to compare.
	 * @return the boolean true or false, based on the meaning of this
	 *         session descriptor and the parameter object.
	 */
	public boolean equals(Object obj) {
		// Session type is compared ignoring case, while user name, password and token must match
		// exactly.
		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		// The classes must match exactly, so a subclass instance never equals a base instance even
		// when every field matches.
		if (obj.getClass() != this.getClass()) {
			return false;
		}

		JCASessionProperties sp = (JCASessionProperties) obj;

		// In each field pair, two nulls count as equal, and null against a non-null counts as
		// different.
		if (this.m_SessionUserName == null) {
			if (sp.m_SessionUserName != null) {
				return false;
			}
		}
		// If a user name in this exists but is different than oneInThat
		else if (!this.m_SessionUserName.equals(sp.m_SessionUserName)) {
			return false;
		}

		if (this.m_SessionPassword == null) {
			if (sp.m_SessionPassword != null) {
				return false;
			}
		}
		// If a session password in this exists
		// but is different than oneInThat.
		else if (!this.m_SessionPassword.equals(sp.m_SessionPassword)) {
			return false;
		}

		if (this.m_SessionToken == null) {
			if (sp.m_SessionToken != null) {
				return false;
			}
		}
		// If a session token in this exists
		// but is different than oneInThat.
		else if (!this.m_SessionToken.equals(sp.m_SessionToken)) {
			return false;
		}

		if (this.m_SessionType == null) {
			if (sp.m_SessionType != null) {
				return false;
			}
		}
		// If a session type in this exists
		// but is different than oneInThat.
		else if (!this.m_SessionType.equalsIgnoreCase(sp.m_SessionType)) {
			return false;
		}

		return true;
	}

	/**
	 * Override hashCode to stay consistent with equals. The session type is
	 * compared ignoring case, so only its length takes part in the hash.
	 * 
	 * @return the hash code of this session descriptor.
	 */
	public int hashCode() {
		int result = 17;
		result = 31 * result + (m_SessionUserName == null ? 0 : m_SessionUserName.hashCode());
		result = 31 * result + (m_SessionPassword == null ? 0 : m_SessionPassword.hashCode());
		result = 31 * result + (m_SessionToken == null ? 0 : m_SessionToken.hashCode());
		result = 31 * result + (m_SessionType == null ? 0 : m_SessionType.length() + 1);
		return result;
	}

	/**
	 * Accessor method name member variable.
	 * 
	 * @param sName
	 *            the value to set.
	 */
	public void setSessionUserName(final String sName) {
		// The reference is stored as given; null is accepted and equals treats it as matching
		// another null.
		m_SessionUserName = sName;
	}

	/**
	 * Accessor method to get the session user name.
	 * 
	 * @return the session user name.
	 */
	public String getSessionUserName() {
		return m_SessionUserName;
	}

	/**
	 * Accessor method name password variable.
	 * 
	 * @param sPassword
	 *            the value to set.
	 */
	public void setSessionPassword(final String sPassword) {
		m_SessionPassword = sPassword;
	}

	/**
	 * Accessor method to get the session password name.
	 * 
	 * @return the session password name.
	 */
	public String getSessionPassword() {
		return m_SessionPassword;
	}

	/**
	 * Accessor method to set the session token attribute.
	 * 
	 * @param sToken
	 *            the value to set.
	 */
	public void setSessionToken(final String sToken) {
		m_SessionToken = sToken;
	}

	/**
	 * Accessor method to get the session token name.
	 * 
	 * @return the session token name.
	 */
	public String getSessionToken() {
		return m_SessionToken;
	}

	/**
	 * Accessor method to set the session type member variable.
	 * 
	 * @param sType
	 *            the value to set.
	 */
	public void setSessionType(final String sType) {
		m_SessionType = sType;
	}

	/**
	 * Accessor method to get the session type name.
	 * 
	 * @return the session type name.
	 */
	public String getSessionType() {
		return m_SessionType;
	}
}
