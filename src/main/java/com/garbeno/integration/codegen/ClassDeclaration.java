/*
 * Holds the description of one class to be generated: its name, property name, access,
 * cardinality, namespace, parent, version, repository, type and flags, plus lists of base-class
 * names, interface names, field declarations and method declarations. The argument-taking
 * constructors allocate empty lists, while the no-argument constructor leaves them null and the
 * Add methods create them on first use. The copy constructor builds new lists that share the
 * element objects, whereas clone() also clones each field and method declaration. The Get...Array
 * methods hand out the internal lists, so a caller's changes to them change this declaration.
 */
package com.garbeno.integration.codegen;

import java.util.ArrayList;

public class ClassDeclaration implements Cloneable
{
    protected String                 m_namespace = null;
    protected AccessRights           m_access;
    /**
     * Set only by the four-argument constructor or SetCardinality; the other constructors leave it
     * null.
     */
    protected String                 m_cardinality;
    protected String                 m_className = null;
    protected String                 m_comment = null;
    protected String                 m_propertyName = null;
    /**
     * Set only through SetAdapterClassName, independently of the m_adapter flag.
     */
    protected String                 m_adaptername;
    /**
     * The four lists below may be null after the no-argument constructor or a Set call with null,
     * so each Add method checks for null before adding.
     */
    protected ArrayList<String>      m_inheritances = null;
    protected ArrayList<String>      m_interfaces = null;
    protected ArrayList<Declaration> m_fields = null;
    protected ArrayList<MethodDeclaration> m_methods = null;
    protected String                 m_repository;
    protected String                 m_parent = null;
    protected String                 m_version;
    protected boolean                m_adapter;
    protected boolean                m_isAttachment;
    protected String                 m_type;
	protected boolean				 m_bModifyToFromPS = false;
    
    /**
     * Leaves every list, m_access and every string null and every flag false, so GetAccess and the
     * Get...Array methods return null until something is set or added.
     */
    public ClassDeclaration ()
    {
    
    }
    
    /**
     * Access defaults to public here, unlike the no-argument constructor, which leaves it null.
     */
    public ClassDeclaration (String p_classname, String p_propertyname)
    {
		
        m_adapter = false;
        m_access = AccessRights.PUBLIC_ACCESS;
        this.m_className = p_classname;
        this.m_propertyName = p_propertyname;
        m_inheritances = new ArrayList<String> ();
        m_interfaces = new ArrayList<String> ();
        m_methods = new ArrayList<MethodDeclaration> ();
        m_fields = new ArrayList<Declaration> ();
        m_isAttachment = false;
		m_bModifyToFromPS = false;
    }
    
    public ClassDeclaration (String p_classname, String p_propertyname, AccessRights p_access)
    {
		
        m_adapter = false;
        this.m_className = p_classname;
        this.m_propertyName = p_propertyname;
        this.m_access = p_access;
        m_inheritances = new ArrayList<String> ();
        m_interfaces = new ArrayList<String> ();
        m_methods = new ArrayList<MethodDeclaration> ();
        m_fields = new ArrayList<Declaration> ();
        m_isAttachment = false;
		m_bModifyToFromPS = false;
    }
    
    public ClassDeclaration (String p_classname, String p_propertyname, String p_cardinality, AccessRights p_access)
    {
		
        m_adapter = false;
        this.m_className = p_classname;
        this.m_propertyName = p_propertyname;
        this.m_cardinality = p_cardinality;
        this.m_access = p_access;
        m_inheritances = new ArrayList<String> ();
        m_interfaces = new ArrayList<String> ();
        m_methods = new ArrayList<MethodDeclaration> ();
        m_fields = new ArrayList<Declaration> ();
        m_isAttachment = false;
		m_bModifyToFromPS = false;

    }
    
    /**
     * Always gives this object four non-null lists, even when the source's lists are null; an
     * empty list stands in for a null one.
     */
    public ClassDeclaration (ClassDeclaration p_class_decl)
    {
        int count;
        m_adapter = p_class_decl.m_adapter;
        m_version = p_class_decl.m_version;
        m_repository = p_class_decl.m_repository;
        m_access = p_class_decl.m_access;
        m_cardinality = p_class_decl.m_cardinality;
        m_className = p_class_decl.m_className;
        m_comment = p_class_decl.m_comment;
        m_parent = p_class_decl.m_parent;
        m_propertyName = p_class_decl.m_propertyName;
        m_isAttachment = p_class_decl.m_isAttachment;
        m_type = p_class_decl.m_type;
		m_bModifyToFromPS = p_class_decl.m_bModifyToFromPS;
		
        // The lists are new, but the loops below add the same String, MethodDeclaration and
        // Declaration objects as the source, so a change to a shared element shows in both
        // declarations.
        m_inheritances = new ArrayList<String>();
        m_interfaces = new ArrayList<String>();
        m_methods = new ArrayList<MethodDeclaration>();
        m_fields = new ArrayList<Declaration>();
		
        if (p_class_decl.m_inheritances != null)
        {
            count = 0;
            while (count < p_class_decl.m_inheritances.size())
			{
                m_inheritances.add(p_class_decl.m_inheritances.get(count ++));
			}
        }
        
        if (p_class_decl.m_interfaces != null)
        {
            count = 0;
            while (count < p_class_decl.m_interfaces.size())
			{
                m_interfaces.add(p_class_decl.m_interfaces.get(count ++));
			}
		}
        
        if (p_class_decl.m_methods != null)
        {
            count = 0;
            while (count <  p_class_decl.m_methods.size())
			{
                m_methods.add(p_class_decl.m_methods.get(count ++));
			}
        }
        
        if (p_class_decl.m_fields != null)
        {
            count = 0;
            while (count < p_class_decl.m_fields.size())
			{
                m_fields.add(p_class_decl.m_fields.get(count ++));
			}
        }
    }
    
    /**
     * Unlike the copy constructor, this copies every field, and it gives the copy its own list and
     * its own clone of every element, so editing a field or method of the copy leaves this object
     * unchanged.
     */
    public Object clone() 
    {
        try 
        {
            // Object.clone copies every field as is, including the list references, so each
            // non-null list is replaced below; a null list stays null in the copy.
            ClassDeclaration declaration = (ClassDeclaration) super.clone( );
            
            // Modify deep-copy 
            if (this.m_inheritances != null)
            {
                declaration.m_inheritances = new ArrayList<String>();
                for( int i = 0; i < this.m_inheritances.size(); i++ )
                {
                    declaration.m_inheritances.add(i, new String(this.m_inheritances.get(i)) );
                }
            }
            
            if (this.m_interfaces != null)
            {
                declaration.m_interfaces = new ArrayList<String>();
                for( int i = 0; i < this.m_interfaces.size(); i++ )
                {
                    declaration.m_interfaces.add(i, new String(this.m_interfaces.get(i)));
                }
            }
            
            if ( this.m_fields != null )
            {
                declaration.m_fields = new ArrayList<Declaration>();
                for( int i = 0; i < this.m_fields.size(); i++ )
                {
                    declaration.m_fields.add(i, (Declaration)(this.m_fields.get(i).clone()));
                }
            }
            
            if ( this.m_methods != null )
            {
                declaration.m_methods = new ArrayList<MethodDeclaration>();
                for( int i = 0; i < this.m_methods.size(); i++ )
                {
                    declaration.m_methods.add(i, (MethodDeclaration)(this.m_methods.get(i).clone()));
                }
            }
            
            return declaration;
        } 
        
        catch ( CloneNotSupportedException e ) 
        {
            // The class implements Cloneable, so Object.clone does not throw here, and this null
            // return is not reached for this class or its subclasses.
            return null;
        }
    }
    
    public void SetAccess (AccessRights p_access)
    {
        this.m_access = p_access;
    }
    
    public AccessRights GetAccess ()
    {
        return this.m_access;
    }
    
    public void SetCardinality (String p_cardinality)
    {
        this.m_cardinality = p_cardinality;
    }
    
    public String GetCardinality ()
    {
        return this.m_cardinality;
    }
    
    public void SetAdapterClass (boolean p_adapter)
    {
        this.m_adapter = p_adapter;
    }
    
    public boolean IsAdapterClass ()
    {
        return m_adapter;
    }
  
    public void SetClassName (String p_classname)
    {
        this.m_className = p_classname;
    }
    
    public String GetClassName ()
    {
        return this.m_className;
    }
    
    public void SetComment (String p_comment)
    {
        this.m_comment = p_comment;
    }
    
    public String GetComment ()
    {
        return this.m_comment;
    }
    
    public String GetPropertyName ()
    {
        return this.m_propertyName;
    }
    
    public void SetPropertyName (String p_propertyname)
    {
        this.m_propertyName = p_propertyname;
    }
    
    public void AddInheritance (String p_inheritance)
    {
        if (this.m_inheritances == null)
        {
            this.m_inheritances = new ArrayList<String>();
        }
        
        this.m_inheritances.add(p_inheritance);
    }
    
    /**
     * Returns the live list, or null if none was ever created.
     */
    public ArrayList<String> GetInheritanceArray ()
    {
        return this.m_inheritances;
    }
    
    public void AddInterface (String p_interface)
    {
        if (this.m_interfaces == null)
        {
            this.m_interfaces = new ArrayList<String>();
        }
        
        this.m_interfaces.add(p_interface);
	}
    
    public ArrayList<String> GetInterfaceArray ()
    {
        return this.m_interfaces;
    }
    
    /**
     * Stores a new Declaration constructed from p_field rather than p_field itself.
     */
    public void AddField (Declaration p_field)
    {
        if (this.m_fields == null)
        {
            this.m_fields = new ArrayList<Declaration>();
        }
        
        this.m_fields.add(new Declaration(p_field));
    }
    
    /**
     * Unlike the single-field overload, this adds the given Declaration objects themselves; a null
     * p_fields throws NullPointerException.
     */
    public void AddField (ArrayList<Declaration> p_fields)
    {
        int count;
        if(this.m_fields == null)
        {
            this.m_fields = new ArrayList<Declaration>();
        }
        
        count = 0;
        while (count < p_fields.size())
        {
            m_fields.add(p_fields.get(count ++));
		}
    }
    
    /**
     * The old list is emptied before it is dropped, so any caller still holding it from
     * GetFieldArray sees it become empty; passing that same list back in therefore leaves the
     * declaration with no fields.
     */
    public void SetFields (ArrayList<Declaration> p_fields)
    {
        if (this.m_fields != null)
        {
            this.m_fields.clear();
            this.m_fields = null;
        }
        
        this.m_fields = p_fields;
    }
    
    public ArrayList<Declaration> GetFieldArray ()
    {
        return this.m_fields;
    }
    
    /**
     * Stores the MethodDeclaration object itself, so later changes to it show in this declaration.
     */
    public void AddMethod (MethodDeclaration p_func)
    {
        if (this.m_methods == null)
        {
            this.m_methods = new ArrayList<MethodDeclaration>();
        }
        
        this.m_methods.add(p_func);
    }
    
    public void AddMethod (ArrayList<MethodDeclaration> p_methods)
    {
        int count;
        
        if (this.m_methods == null)
        {
            this.m_methods = new ArrayList<MethodDeclaration>();
        }
        
        count = 0;
        while (count < p_methods.size())
        {
            m_methods.add(p_methods.get(count ++));
		}
    }
    
    /**
     * Clears the old list first, with the same effect on previously returned references as
     * SetFields.
     */
    public void SetMethods (ArrayList<MethodDeclaration> p_methods)
    {
        if (this.m_methods != null)
        {
            this.m_methods.clear();
            this.m_methods = null;
        }
        
        this.m_methods = p_methods;
	}
    
    public ArrayList<MethodDeclaration> GetMethodArray ()
    {
        return m_methods;
    }
    
    public void SetRepository (String p_repo)
    {
        m_repository = p_repo;
    }
    
    public String GetRepository()
    {
        return this.m_repository;
    }
    
    public void SetParent (String p_parent)
    {
        this.m_parent = p_parent;
    }
    
    public String GetParent ()
    {
        return m_parent;
    }
    
    public void SetVersion (String p_version)
    {
        this.m_version = p_version;
    }
    
    public String GetVersion ()
    {
        return this.m_version;
    }
    
    public void SetNamespace (String p_namespace)
    {
        this.m_namespace = p_namespace;
    }
    
    public String GetNamespace ()
    {
        return this.m_namespace;
    }
    
    public void SetAdapterClassName (String p_classname)
    {
        this.m_adaptername = p_classname;
    }
    
    public String GetAdapterClassName ()
    {
        return this.m_adaptername;
    }
    
    /**
     * Package-private, so only code in this package can set or read the attachment flag.
     */
    void SetAttachmentStatus (boolean p_status)
    {
        m_isAttachment = p_status;
    }
    
    boolean GetAttachmentStatus ()
    {
        return this.m_isAttachment;
    }
    
    public void SetClassType (String p_classtype)
    {
        this.m_type = p_classtype;
    }
    
    public String GetClassType ()
    {
        return this.m_type;
    }
	
	public void setBModifyToFromPS(boolean modifyToFromPS)
	{
		m_bModifyToFromPS = modifyToFromPS;
	}
	
	public boolean isBModifyToFromPS()
	{
		return m_bModifyToFromPS;
	}
}
