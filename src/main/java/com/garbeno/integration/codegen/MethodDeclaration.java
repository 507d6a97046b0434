package com.garbeno.integration.codegen;

import java.util.ArrayList;

/**
 * Describes one method to be generated: name, matching SiebelMessage property, access, arguments,
 * return type and service operation details.
 */
public class MethodDeclaration implements Cloneable
{
    protected String 				m_methodName;			// Name of the method
    protected String 				m_propertyName;			// Name of the Property in SiebelMessage object matching this method
    protected AccessRights			m_access;				// Public or Private etc
    protected ArrayList<Declaration>      m_arguments;            // Arguments for the method as ArrayList of Class Declarations, i.e. data members
    protected Declaration           m_return;				// Return type
    protected String                m_comment;				// Comment text
    protected boolean               m_isAttachment;
    protected String                m_operationName;
    protected String                m_targetNamespace;

    //Constructor(s)
    /**
     * The Default Constructor
     */
    public MethodDeclaration()
    {
    }

    /**
     * The standard constructor
     */
    public MethodDeclaration(String name, String property)
    {
        m_access			= AccessRights.PUBLIC_ACCESS;
        m_methodName	    	= name;
        m_propertyName		= property;
        m_isAttachment=false;
        m_operationName     = "";
        m_targetNamespace   = "";
    }

    /**
     * The standard constructor
     */
    public MethodDeclaration(String name, String property, AccessRights access)
    {
        m_methodName	    	= name;
        m_propertyName		= property;
        m_access			= access;
        m_isAttachment=false;
        m_operationName     = "";
        m_targetNamespace   = "";
    }

    /**
     * The copy constructor
     * @param dec
     */
 public MethodDeclaration(MethodDeclaration dec)
    {
        m_access      	= dec.m_access;
        m_methodName      	= dec.m_methodName;
        m_propertyName      	= dec.m_propertyName;
        m_return                = dec.m_return;
        m_isAttachment=dec.m_isAttachment;
        m_comment               = dec.m_comment;
        m_operationName         = dec.m_operationName;
        m_targetNamespace       = dec.m_targetNamespace;

        // Copy arguments
        m_arguments = new ArrayList<Declaration>();
        if(m_arguments != null)
        {
            if(dec.m_arguments != null)
            {
                for(int i = 0; i < dec.m_arguments.size(); i++)
                {
                    m_arguments.add(dec.m_arguments.get(i));
                }
            }
        }
    }

 @Override
 public Object clone()
    {
        // Returns null when cloning is refused; callers must check for that.
        MethodDeclaration mOne	= null;

        try
        {
        	mOne = (MethodDeclaration) super.clone();
        	if(m_arguments != null)
        	{
        	    mOne.m_arguments = new ArrayList<Declaration>();
            	    for(int i=0; i<m_arguments.size(); i++)
            	    {
            	        mOne.m_arguments.add(i, (Declaration)m_arguments.get(i).clone());
            	    }
        	}
        }
        catch(CloneNotSupportedException e)
        {
        	// cloning not supported, null is returned
        }
        return mOne;
    }

 public void SetMethodName(String methodName)
    {
        m_methodName = methodName;
    }

    /**
     * Getter for the Method Name
     * @return
     */
    public String GetMethodName()
    {
        return m_methodName;
    }

    public String GetComment()
    {
        return m_comment;
    }

    public void SetComment(String comment)
    {
        m_comment = comment;

    }



    /**
     * Setter for the property Name
     * @param property, The property to be set
     */
    public void SetProperty(String property)
    {
        m_propertyName = property;
    }

    /**
     * Getter for the property name
     * @return
     */
    public String GetProperty()
    {
        return m_propertyName;
    }

    /**
     * Setter for the Access type
     * @param access, The access type
     */
    public void SetAccess(AccessRights access)
    {
        m_access = access;
    }

    /**
     * Getter for the Access Type
     * @return
     */
    public AccessRights GetAccess()
    {
        return m_access;
    }




    /**
     * The method to add arguments to the method
     * @param dec
     */
    public void AddArgument(Declaration dec)
    {
        if(m_arguments == null)
        {
            m_arguments = new ArrayList<Declaration>();
        }
        // Stores a copy of the given declaration, unlike the list overload and SetArguments, which
        // store the same objects.
        m_arguments.add(new Declaration(dec));
    }



    /**
     * Adds an array of arguments
     * @param list
     */
    public void AddArgument(ArrayList<Declaration> list)
    {
        if(m_arguments == null)
        {
            m_arguments = new ArrayList<Declaration>();
        }

        // A null list throws here; an empty one leaves the arguments unchanged.
        for(int i = 0; i<list.size();i++)
        {
            m_arguments.add(list.get(i));
        }
    }

    public void SetArguments(ArrayList<Declaration> list)
    {


    	int i=0;
        if(m_arguments != null)
        {
            m_arguments.clear();
            m_arguments = null;
        }
        // Replaces the previous arguments rather than appending; a null list throws after the old
        // list is already dropped.
        m_arguments = new ArrayList<Declaration>();
        for(i = 0; i<list.size();i++)
        {
            m_arguments.add(list.get(i));
        }
    }

    public ArrayList<Declaration> GetArgumentArray()
    {
        return m_arguments;
    }


    public void SetReturnType(Declaration dic)
    {
        m_return = dic;
    }

    public Declaration GetReturnType()
    {
        return m_return;
    }

    public void SetAttachmentStatus(boolean isAttachment)
    {
        m_isAttachment=isAttachment;
    }

    /**
     * Returns the flag as text, "true" or "false", for inserting into generated output.
     */
    public String GetAttachmentStatus()
    {   if(m_isAttachment)
    {
        return "true";
        }
    else
    {
        return "false";
        }
    }

    public void setOperationName(String name)
    {
        m_operationName = name;
    }

    public String getOperationName()
    {
        return m_operationName;
    }

    public void setTargetNamespace(String namespace)
    {
        m_targetNamespace = namespace;
    }

    public String getTargetNamespace()
    {
        return m_targetNamespace;
    }
}
