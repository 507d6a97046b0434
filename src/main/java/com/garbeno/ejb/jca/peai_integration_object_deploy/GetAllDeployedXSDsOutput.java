/*
 * Wraps the reply of a GetAllDeployedXSDs call as a single SiebelHierarchy. The property-set
 * constructor, used by the adapter's mGetAllDeployedXSDs, wraps the whole incoming set in a
 * SiebelHierarchyImpl. toPropertySet instead nests the hierarchy as a child of a new set typed
 * "GetAllDeployedXSDsOutput", so converting out and back adds one level of nesting. equals,
 * hashCode and clone all work on that one field.
 */
package com.garbeno.ejb.jca.peai_integration_object_deploy;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name           = "GetAllDeployedXSDsOutput",
         namespace      = "com.garbeno.ejb.jca.peai_integration_object_deploy"
         )
public class GetAllDeployedXSDsOutput
    implements Serializable, java.lang.Cloneable, SiebelHierarchy
{
	
	public static final String SIEBEL_REPOSITORY = "null";
	public static final String SIEBEL_VERSION = "null";

    public GetAllDeployedXSDsOutput()
    {
        super();
    }
    
    public GetAllDeployedXSDsOutput(SiebelPropertySet ps) throws SiebelException
    {
        super();
        fromPropertySet(ps);
    }    
    
    public static final String CLASS_PROPERTY               = "GetAllDeployedXSDsOutput";
    protected static final String FALLDEPLOYEDXSDS_PROPERTY          = "AllDeployedXSDs";

    @Override
    public int hashCode()
    {
        final int PRIME = 51;
        int hash        = 0;        

        // With the field null the hash is 0. Otherwise it is 51*0 plus the hierarchy's own hash,
        // which is that hash unchanged.
        if(fAllDeployedXSDs != null) hash = PRIME * hash + fAllDeployedXSDs.hashCode();
       
        return hash;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;

        if (obj == null) return false;
        
        if (obj.getClass() != getClass()) return false;
                
        final GetAllDeployedXSDsOutput ref = (GetAllDeployedXSDsOutput)obj;
        
        if(fAllDeployedXSDs== null)
        {
            if(ref.fAllDeployedXSDs != null) return false;
        }
        else
        {
            if(!fAllDeployedXSDs.equals(ref.fAllDeployedXSDs)) return false;
        }
        
        return true;
    }

    public Object clone()
    {        
        try
        {
            final GetAllDeployedXSDsOutput output = (GetAllDeployedXSDsOutput)super.clone();
            
            // The copy's field is set to whatever the hierarchy's own clone() returns, not to the
            // original's reference.
            if(fAllDeployedXSDs != null)
                output.fAllDeployedXSDs = (SiebelHierarchy)fAllDeployedXSDs.clone();
            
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
        
        // A null hierarchy gives a set that carries only its type and has no child.
        if(fAllDeployedXSDs != null)
            ps.addChild(fAllDeployedXSDs.toPropertySet());
        
        return ps;
    }

    public void fromPropertySet(SiebelPropertySet ps) throws SiebelException
    {
               
        // No key is read: the set itself, whatever its type, becomes the hierarchy and replaces
        // any earlier value.
        fAllDeployedXSDs = (SiebelHierarchy)new SiebelHierarchyImpl(ps);
		                
    }
    
        
    @XmlElement(name = "AllDeployedXSDs", required = true, nillable = false, namespace = "")
    public SiebelHierarchy getfAllDeployedXSDs() 
	{
		return fAllDeployedXSDs;
	}
    
	public void setfAllDeployedXSDs(SiebelHierarchy fAllDeployedXSDs) 
	{
		this.fAllDeployedXSDs = fAllDeployedXSDs;
	}
    
	protected SiebelHierarchy fAllDeployedXSDs = null;

	public static final boolean USING_LIST = true;

	public static final boolean PS_TYPE_REQUIRED = false;
			
}
