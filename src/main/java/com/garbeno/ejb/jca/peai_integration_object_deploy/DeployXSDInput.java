/*
 * Carries the two inputs of a DeployXSD call, an integration object name and the XSD text, as a
 * JAXB-bound bean. toPropertySet turns it into a SiebelPropertySet typed "DeployXSDInput", with
 * one property for each non-null field; the deploy adapter's mDeployXSD sends that set.
 * fromPropertySet and the property-set constructor read the same two keys back. equals, hashCode
 * and clone all work on the same two String fields.
 */
package com.garbeno.ejb.jca.peai_integration_object_deploy;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name           = "DeployXSDInput",
         namespace      = "com.garbeno.ejb.jca.peai_integration_object_deploy"
         )
public class DeployXSDInput
    implements Serializable, java.lang.Cloneable, SiebelHierarchy
{
	
	public static final String SIEBEL_REPOSITORY = "null";
	public static final String SIEBEL_VERSION = "null";

    public DeployXSDInput()
    {
        super();
    }
    
    public DeployXSDInput(SiebelPropertySet ps) throws SiebelException
    {
        super();
        fromPropertySet(ps);
    }    
    
    public static final String CLASS_PROPERTY               = "DeployXSDInput";
    protected static final String FINTEGRATION_OBJECT_NAME_PROPERTY          = "Integration Object Name";
    protected static final String FXSD_STRING_PROPERTY          = "XSD String";

    @Override
    public int hashCode()
    {
        // Null fields are skipped. With a name hash of 2 and an XSD hash of 3 the result is
        // 51*(51*0+2)+3 = 105, and with both fields null it is 0. Equal objects always get the
        // same hash because equals compares the same two fields.
        final int PRIME = 51;
        int hash        = 0;        

        if(fIntegration_Object_Name != null) hash = PRIME * hash + fIntegration_Object_Name.hashCode();
       
        if(fXSD_String != null) hash = PRIME * hash + fXSD_String.hashCode();
       
        return hash;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;

        if (obj == null) return false;
        
        // The classes must match exactly, so an instance of a subclass is never equal to an
        // instance of this class, even with the same field values.
        if (obj.getClass() != getClass()) return false;
                
        final DeployXSDInput ref = (DeployXSDInput)obj;
        
        if(fIntegration_Object_Name== null)
        {
            if(ref.fIntegration_Object_Name != null) return false;
        }
        else
        {
            if(!fIntegration_Object_Name.equals(ref.fIntegration_Object_Name)) return false;
        }
        
        if(fXSD_String== null)
        {
            if(ref.fXSD_String != null) return false;
        }
        else
        {
            if(!fXSD_String.equals(ref.fXSD_String)) return false;
        }
        
        return true;
    }

    public Object clone()
    {        
        try
        {
            // This is a shallow copy, so the copy and the original share the same String objects,
            // and Strings cannot change.
            final DeployXSDInput output = (DeployXSDInput)super.clone();
            
            return output;
        }
        catch(CloneNotSupportedException e)
        {
            return null;
        }
    }
    
    public SiebelPropertySet toPropertySet()
    {        
        final SiebelPropertySet ps = new SiebelPropertySet();
        
        ps.setType(CLASS_PROPERTY);
        
        // A null field is left out rather than written as a property, so the resulting set has no
        // property under that key.
        if(fIntegration_Object_Name != null)
            ps.setProperty(FINTEGRATION_OBJECT_NAME_PROPERTY, (String)fIntegration_Object_Name);
        
        if(fXSD_String != null)
            ps.setProperty(FXSD_STRING_PROPERTY, (String)fXSD_String);        
        
        return ps;
    }

    public void fromPropertySet(SiebelPropertySet ps) throws SiebelException
    {
               
        // The set's type is not checked; both fields are overwritten with whatever getProperty
        // returns for their keys.
        fIntegration_Object_Name = (String)ps.getProperty(FINTEGRATION_OBJECT_NAME_PROPERTY);
		
        
        fXSD_String = (String)ps.getProperty(FXSD_STRING_PROPERTY);
		                
    }
    
        
    /**
     * required and nillable only shape the JAXB binding; the setters still accept null.
     */
    @XmlElement(name = "Integration_Object_Name", required = true, nillable = false, namespace = "")
    public String getfIntegration_Object_Name() 
	{
		return fIntegration_Object_Name;
	}
    
	public void setfIntegration_Object_Name(String fIntegration_Object_Name) 
	{
		this.fIntegration_Object_Name = fIntegration_Object_Name;
	}
    
	protected String fIntegration_Object_Name = null;	
	
		
	@XmlElement(name = "XSD_String", required = true, nillable = false, namespace = "")
	public String getfXSD_String() 
	{
		return fXSD_String;
	}
	
    public void setfXSD_String(String fXSD_String) 
	{
		this.fXSD_String = fXSD_String;
	}
    
	protected String fXSD_String = null;

	public static final boolean USING_LIST = true;

	public static final boolean PS_TYPE_REQUIRED = false;
			
}
