/*
 * Holds the description of one generated member or argument: its type name, identifier, property
 * name, cardinality text, access and visibility, plus flags and names that code generators such as
 * EJBCodeFilter read back. EJBCodeFilter, for example, reads the first argument's variable. Every
 * constructor that takes an identifier passes it through SetVariable, so the stored name is
 * stripped of punctuation. The cardinality text drives IsRepeated and IsSingle. Instances can be
 * duplicated with the copy constructor or with clone, and both copy each field by reference.
 */
package com.garbeno.integration.codegen;

public class Declaration implements Cloneable
{
	// Member data
	protected String		m_type;
	/**
	 * Holds the form produced by SetVariable when it is set through a constructor or the setter;
	 * the copy constructor and clone copy it as it is.
	 */
	protected String		m_variable;
	protected String		m_value;
	protected String		m_property;
	/**
	 * Free text compared against ZERO_OR_ONE, ONLY_ONE and ONE_OR_MORE. The no-argument
	 * constructor leaves it null, and IsRepeated and IsSingle call methods on it, so it must be
	 * set before either of them is used.
	 */
	protected String		m_cardinality;
	protected AccessRights		m_access;
	protected AccessVisibility	m_visibility;
	protected boolean		m_complexType;
	protected boolean		m_bIntCompType;
	protected String		m_parentICName;
	protected boolean		m_doc_Content;
	protected String		m_importPkgName; // for imports
	/**
	 * Null after the no-argument constructor, while the parameterised constructors set it to an
	 * empty string or to the given style.
	 */
	protected String		m_xmlStyle = null;
	protected boolean		m_bListOf = false;
	/**
	 * Starts true for every constructor, including the no-argument one.
	 */
	protected boolean		m_bToBeAdded = true; 
	protected boolean		m_bSiebMsgArg = false;
	protected String		m_xmlTagName = null;
	protected String		m_siebMsgArgName = null;
	
	//-------------------
	// Some contants
	public static final String EMPTY_VALUE = "";
	public static final String ZERO_OR_ONE = "Zero or One";
	public static final String ONE_OR_MORE = "One or More";
	public static final String ONLY_ONE = "One";

	//-------------------

	// constructors
	//
	public Declaration()
	{
		// Leaves m_type, m_variable, m_value, m_property and m_cardinality null, whereas the
		// parameterised constructors set m_value to an empty string.
		m_complexType = false; 
		m_bIntCompType = false;
		m_access = AccessRights.PRIVATE_ACCESS;
		m_visibility = AccessVisibility.READ_WRITE;
		m_parentICName = "";
		m_importPkgName = "";
		m_bSiebMsgArg = false;
	}

	// Copy Constructor ...
	public Declaration ( Declaration dec )
	{
		// Copies all eighteen fields by reference, so dec must be non-null. m_variable is taken as
		// it is and is not passed through SetVariable again.
		m_type = dec.m_type;
		m_complexType = dec.m_complexType;
		m_bIntCompType = dec.m_bIntCompType;
		m_variable = dec.m_variable;
		m_property = dec.m_property;
		m_cardinality = dec.m_cardinality;
		m_access = dec.m_access;
		m_value = dec.m_value;
		m_visibility = dec.m_visibility;
		m_parentICName = dec.m_parentICName;
		m_importPkgName = dec.m_importPkgName;
		m_xmlStyle = dec.m_xmlStyle;
		m_bListOf = dec.m_bListOf;
		m_bToBeAdded = dec.m_bToBeAdded;
		m_bSiebMsgArg = dec.m_bSiebMsgArg;
		m_siebMsgArgName = dec.m_siebMsgArgName;
		m_xmlTagName = dec.m_xmlTagName;
		m_doc_Content = dec.m_doc_Content;
		
	}
	
	// Constructor
	public Declaration ( String type, String var, String property, String card, AccessRights access, AccessVisibility visibility)
	{
		m_complexType = false;
		m_bIntCompType = false;
		m_type = type;
		// Routed through SetVariable so the identifier is cleaned; var must be non-null, or
		// String.replace throws NullPointerException.
		SetVariable(var);
		m_property = property;
		m_cardinality = card;
		m_access = access;
		m_value = "";
		m_visibility = visibility;
		m_parentICName = "";
		m_importPkgName = "";
		m_xmlStyle = "";
		this.m_bListOf = false;
		m_bToBeAdded = true;
		m_bSiebMsgArg = false;
		
	}

	// Constructor
	public Declaration ( String type, String var, String property, String card, AccessRights access)
	{
		m_complexType = false;		
		m_bIntCompType = false;		
		m_type = type;
		SetVariable(var);
		m_property = property;
		m_cardinality = card;
		m_access = access;
		m_value = "";
		// Like the next overload, this one defaults visibility to READ_WRITE instead of taking it
		// as a parameter.
		m_visibility = AccessVisibility.READ_WRITE;
		m_parentICName = "";
		m_importPkgName = "";
		m_xmlStyle = "";
		this.m_bListOf = false;	
		m_bToBeAdded = true;
		m_bSiebMsgArg = false;
	}

	// Constructor
	public Declaration ( String type, String var, String property, String card,
			String xmlstyle,AccessRights access)
	{
		m_complexType = false;
		m_bIntCompType = false;
		m_type = type;
		SetVariable(var);
		m_property = property;
		m_cardinality = card;
		m_access = access;
		m_value = "";
		m_visibility = AccessVisibility.READ_WRITE;
		m_parentICName = "";
		m_importPkgName = "";
		// Stored as given, so a null style stays null rather than becoming the empty string the
		// other constructors use.
		m_xmlStyle = xmlstyle;
		this.m_bListOf = false;	
		m_bToBeAdded = true;
		m_bSiebMsgArg = false;
	}

	// clone support
	public Object clone()
	{
		Object o = null; 
		try 
		{ 
			// Object.clone makes a shallow field-by-field copy, so the clone shares every String
			// and reference field with this instance; the cast below cannot fail because
			// super.clone returns an object of this runtime class.
			o = super.clone(); 
		} 
		catch( CloneNotSupportedException e ) 
		{ 
			// cannot happen: this class implements Cloneable
		} 
		return ((Declaration)o);
	}

	//--------------------------------------------------------------
	// Accessors
	//--------------------------------------------------------------
	public void SetVariable( String variable ) 
	{
		// Each character of this set is replaced by an underscore, one pass per character; for
		// example "first-name (x)" becomes "first_name__x_". Characters outside the set, such as
		// letters, digits and underscores, are kept, so a leading digit survives.
		String sSplChars = " -()[]{}+=!@#$%^&*\\/?<>,;:\"'`~.|";
		// replace special characters with '_'
		int nCnt = sSplChars.length();
		for (int nIndex = 0; nIndex < nCnt; ++nIndex) 
		{
			int iChar = (int) '_';
			variable = variable.replace((char)sSplChars.charAt(nIndex), (char)iChar);
		}
			m_variable = variable;
			
	}

	public String GetVariable() 
	{
		return m_variable;
	}

	public AccessRights GetAccess()
	{
		return m_access;
	}

	public void SetAccess( AccessRights access )
	{
		m_access = access;
	}

	boolean IsPublic() 
	{
		return ( GetAccess() == AccessRights.PUBLIC_ACCESS );
	}

	boolean IsProtected() 
	{
		return ( GetAccess() == AccessRights.PROTECTED_ACCESS );
	}

	boolean IsPrivate()
	{
		return ( GetAccess() == AccessRights.PRIVATE_ACCESS );
	}

	public AccessVisibility GetVisibility() 
	{
		return m_visibility;
	}

	public void SetVisibility( AccessVisibility visibility ) 
	{
		m_visibility = visibility;
	}

	public boolean IsReadable() 
	{
		// READ_WRITE satisfies both IsReadable and IsWriteable, while READ_ONLY and WRITE_ONLY
		// each satisfy only one of them.
		return ( GetVisibility() == AccessVisibility.READ_ONLY ) || ( GetVisibility() == AccessVisibility.READ_WRITE );
	}

	public boolean IsWriteable() 
	{
		return ( GetVisibility() == AccessVisibility.WRITE_ONLY ) || ( GetVisibility() == AccessVisibility.READ_WRITE );
	}

	public void SetComplexType( boolean complexType) 
	{ 
		m_complexType = complexType; 
	}

	public boolean IsComplexType() 
	{ 
		return m_complexType; 
	}

	public void SetType( String type ) 
	{ 
		m_type = type; 
	}

	public String GetType() 
	{ 
		return m_type; 
	}

	public void SetIntCompType( boolean complexType) 
	{ 
		m_bIntCompType = complexType; 
	}

	public boolean IsIntCompType() 
	{ 
		return m_bIntCompType; 
	}

	public void SetProperty( String property ) 
	{ 
		m_property = property; 
	}

	public String GetProperty() 
	{ 
		return m_property; 
	}

	public void SetValue( String value ) 
	{ 
		m_value = value; 
	}

	public String GetValue() 
	{ 
		return m_value; 
	
	}
	public void SetCardinality( String cardinality ) 
	{ 
		m_cardinality = cardinality; 
	}

	public String GetCardinality() 
	{ 
		return m_cardinality; 
	}

	public boolean IsRepeated() 
	{
			// Any non-empty cardinality other than the exact strings ZERO_OR_ONE and ONLY_ONE
			// counts as repeated, so ONE_OR_MORE or any unknown text gives true. The match is
			// case-sensitive, and a null cardinality throws NullPointerException.
			return (!m_cardinality.equals ("") && !m_cardinality.equals(ZERO_OR_ONE) && !m_cardinality.equals(ONLY_ONE));
	}

	public boolean IsSingle()
	{
		// Case-insensitive, so "one" and "zero or one" count as single. An empty cardinality gives
		// false here and also false from IsRepeated.
		return (m_cardinality.equalsIgnoreCase(ONLY_ONE) || m_cardinality.equalsIgnoreCase(ZERO_OR_ONE));
	}
	
	public void SetParentICName( String sICName ) 
	{ 
		m_parentICName = sICName; 
	}

	String GetParentICName() 
	{ 
		return m_parentICName; 
	}

	public void setDoc_Content(boolean m_doc_Content) {
		this.m_doc_Content = m_doc_Content;
	}

	public boolean isDoc_Content() {
		return m_doc_Content;
	}

	public void setImportPkgName(String m_importPkgName) {
		this.m_importPkgName = m_importPkgName;
	}

	public String getImportPkgName() {
		return m_importPkgName;
	}

	public void setXmlStyle(String m_xmlStyle) {
		this.m_xmlStyle = m_xmlStyle;
	}

	public String getXmlStyle() {
		return m_xmlStyle;
	}

	public void setBListOf(boolean m_bListOf) {
		this.m_bListOf = m_bListOf;
	}

	public boolean isBListOf() {
		return m_bListOf;
	}

	public void setBToBeAdded(boolean addedToMethod) {
		this.m_bToBeAdded = addedToMethod;
	}

	public boolean isBToBeAdded() {
		return m_bToBeAdded;
	}

	public void setBSiebMsgArg(boolean m_siebargument) {
		this.m_bSiebMsgArg = m_siebargument;
	}

	public boolean isBSiebMsgArg() {
		return m_bSiebMsgArg;
	}

	public void setXmlTagName(String m_xmltagname) {
		this.m_xmlTagName = m_xmltagname;
	}

	public String getXmlTagName() {
		return m_xmlTagName;
	}

	public void setSiebMsgArgName(String m_siebargname) {
		this.m_siebMsgArgName = m_siebargname;
	}

	public String getSiebMsgArgName() {
		return m_siebMsgArgName;
	}
}
