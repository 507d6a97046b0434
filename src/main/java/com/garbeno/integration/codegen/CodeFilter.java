package com.garbeno.integration.codegen;

import java.util.ArrayList;

/**
 * Base generator. GenerateCode only returns a placeholder, so a language-specific subclass has to
 * override it.
 */
public class CodeFilter 
{
    protected ClassDeclaration m_class_declaration;
	public static final String METHOD_TOKEN = "m";
	public static final String FIELD_TOKEN = "f";
    public CodeFilter ()
    {
    
    }
    
    public CodeFilter (ClassDeclaration p_class_declaration)
    {
        m_class_declaration = p_class_declaration;
    }
    
    // Beautify class / file name, make sure it doesn't contain any invalid char for file name
    protected String BeautifyClassName (String p_classname)
    {
	    // Every listed character becomes '_'. These include space, brackets, slash, backslash,
	    // quotes and the period. Example: "Account Contact-1.x" becomes "Account_Contact_1_x".
	    String creplace =  " -()[]{}+=!@#$%^&*\\\\/?<>,;:\\\"\\'`~|.";
	    int replace = '_';
	    int count = 0;
	    String classname = p_classname;
	    
	    // "byte[]" is kept so it stays a valid type name; any other array type is mangled, e.g.
	    // "int[]" becomes "int__".
	    if(classname.equals("byte[]"))
	    {
	    	return classname;
	    }

	    while (count < creplace.length())
	    {
	        classname = classname.replace(creplace.charAt(count ++), (char)replace);
	    }
	
	    return classname;
    }
    
	// Beautify package name, make sure it doesn't contain any invalid char for file name
	protected String BeautifyNamespace (String p_namespace)
	
	{
		String dummy_classname = BeautifyClassName (p_namespace);
		// Dots are already replaced at this point, so "Com.Acme" becomes "com_acme", a single
		// segment.
		String dummy_namespace = dummy_classname.toLowerCase();
		
		return dummy_namespace;
	}
	
	// Beautify method name, make sure it doesn't contain any invalid char for file name
	protected String BeautifyMethodName (String p_methodname)
	{
		String beautified_methodname = BeautifyClassName (p_methodname);
		// The prefix keeps method names distinct from field names, e.g. "Doc" becomes "mDoc" and
		// "fDoc".
		return METHOD_TOKEN + beautified_methodname;
	}
	
	// Beautify private variable, make sure it doesn't contain any invalid char for file name
	protected String BeautifyVariableName (String p_variablename)
	{
		String beautified_variablename = BeautifyClassName (p_variablename);
		return FIELD_TOKEN + beautified_variablename;
	}
	
	protected String BeautifyVariableNameWithoutToken (String p_variablename)
	{
		String beautified_variablename = BeautifyClassName (p_variablename);
		return beautified_variablename;
	}
	
    /*--- Method Responsibility
	 * --- Accept access rights as parameter and return the access rights in string
	 * 
	 */
        
    protected String AccessToString (AccessRights p_access)
    {
        String access;
		
        // Every result is padded to ten characters so generated members line up in a column. A
        // null access throws NullPointerException.
        switch (p_access)
        {
        case PUBLIC_ACCESS:
            access = "public    ";
            break;
        case PROTECTED_ACCESS:
            access = "protected ";
            break;
        case PRIVATE_ACCESS:
            access = "private   ";
            break;
        default:
            access = "          ";
            break;
        }
	
        return access;
    }
    
    protected String StringArrayToString (ArrayList<String> p_list) 
    {
	    String list;
	    int count;
		
	    list = "";
	    count = 0;
	    
	    // The first item gets a leading space and later ones ", ", so ["A","B"] gives " A, B". An
	    // empty list gives "", and a null list throws.
	    for (int i=0; i<p_list.size(); i++)
	    {
	        if (count > 0)
	        {
	            list = list + ", ";
	        }
	        else
	        {
	            list = list + " ";
	        }
        
	        list = list + p_list.get(i);
	        count ++;
	    }
    
	    return list;
    }
    //-- Method Responsibility
    //--- Fill out the skeleton without the real content
    //--- Real content need to be populated by language specific method
    
    public String GenerateCode (String p_filename, String p_asifilename)
    {
        // Only a placeholder; it ignores both file names.
        String lpszCode;
        
        lpszCode = "--- UNSUPPORTED LANGUAGE --- \n";
            
        return lpszCode;
    }
}
