/*
 * Carries one integration object name as undeploy input. It converts that name to and from a
 * SiebelPropertySet of type "UnDeployXSDInput" under the property "Integration Object Name", and
 * exposes it to JAXB as the required element Integration_Object_Name. Equality and hash code
 * depend only on that name.
 */
package com.garbeno.ejb.jca.peai_integration_object_deploy;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "UnDeployXSDInput", namespace = "com.garbeno.ejb.jca.peai_integration_object_deploy")
public class UnDeployXSDInput implements Serializable, Cloneable,
		SiebelHierarchy {

	public final static String SIEBEL_REPOSITORY = "null";
	public final static String SIEBEL_VERSION = "null";
	public final static String CLASS_PROPERTY = "UnDeployXSDInput";
	public final static boolean USING_LIST = true;
	public final static boolean PS_TYPE_REQUIRED = false;

	protected final static String FINTEGRATION_OBJECT_NAME_PROPERTY = "Integration Object Name";

	public UnDeployXSDInput() {
	}

	public UnDeployXSDInput(SiebelPropertySet psInput) throws SiebelException {
		fromPropertySet(psInput);
	}

	@Override
	public int hashCode() {
		// A null name gives a hash of 0; otherwise 51 * 0 + h leaves exactly the name's own hash
		// h, which keeps hashCode consistent with equals.
		final int prime = 51;
		int result = 0;
		if (fIntegration_Object_Name != null) {
			result = prime * result + fIntegration_Object_Name.hashCode();
		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing exact classes means an instance never equals an instance of a subclass, even
		// when the names match.
		if (obj.getClass() != this.getClass())
			return false;

		UnDeployXSDInput psLocal = (UnDeployXSDInput) obj;
		if (fIntegration_Object_Name == null) {
			if (psLocal.fIntegration_Object_Name != null)
				return false;
		} else if (!fIntegration_Object_Name
				.equals(psLocal.fIntegration_Object_Name))
			return false;
		return true;
	}

	@Override
	public Object clone() {
		try {
			// The shallow copy shares the name string, which cannot change because strings are
			// immutable.
			UnDeployXSDInput psLocal = (UnDeployXSDInput) super.clone();
			return psLocal;
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	@Override
	public SiebelPropertySet toPropertySet() {
		SiebelPropertySet ps = new SiebelPropertySet();
		ps.setType(CLASS_PROPERTY);

		// A null name leaves the property out, so the set then carries only its type.
		if (fIntegration_Object_Name != null)
			ps.setProperty(FINTEGRATION_OBJECT_NAME_PROPERTY,
					fIntegration_Object_Name);
		return ps;
	}

	@Override
	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {
		// Replaces any earlier name with whatever the property set returns for the key.
		fIntegration_Object_Name = ps.getProperty(
				FINTEGRATION_OBJECT_NAME_PROPERTY);
	}

	@XmlElement(namespace = "", required = true, name = "Integration_Object_Name")
	public String getfIntegration_Object_Name() {
		return fIntegration_Object_Name;
	}

	public void setfIntegration_Object_Name(String fIntegration_Object_Name) {
		this.fIntegration_Object_Name = fIntegration_Object_Name;
	}

	/**
	 * The field that will hold value for integration object name
	 */
	protected String fIntegration_Object_Name = null;
}
