/*
 * Shared string and number constants: fully qualified type names for comparison, annotation simple
 * names, primitive names, and Java source snippets that create concrete collections. The class is
 * final and holds only static finals.
 */
package com.garbeno.integration.codegen.outbound.wrappergen;

public final class WrapperGenConstant {

	/**
	 * Typed CharSequence, so these fit String.contains and String.replace directly but need
	 * toString() where a String is required.
	 */
	public static final CharSequence PACKAGE_INFO = "package-info";
	public static final CharSequence OBJECT_FACTORY = "ObjectFactory";

	/**
	 * Fully qualified names in the form Class.getName() returns, so they compare with equals
	 * against reflected classes.
	 */
	public static final String JAVAX_XML_WS_SERVICE = "javax.xml.ws.Service";
	public static final String JAVAX_XML_WS_WEBENDPOINT = "javax.xml.ws.WebEndpoint";
	public static final String JAVAX_WS_WEBPARAM = "javax.jws.WebParam";

	/**
	 * Holds the same string as WRAPPER_PACKAGE_NAME, so a package rename must change both.
	 */
	public static final String WRAPPER_PATH = "com.garbeno.eai.outbound.wrapper";
	public static final int SUBSTRING_VALUE = 6;
	public static final int JAXBSUBSTR_VALUE = 10;

	/**
	 * Also CharSequence, matching text found inside the string form of generic types, such as a
	 * wildcard or an upper bound.
	 */
	public static final CharSequence ANYOBJ = "<?>";
	public static final CharSequence JAXBSTR_VALUE = "? extends ";
	
	/**
	 * The value JAXB annotations use for an unset name or namespace element.
	 */
	public static final String DEFAULT = "##default";
	/**
	 * Simple annotation names, without a package, for matching on getSimpleName() rather than on
	 * the full name.
	 */
	public static final String XMLELEMENT = "XmlElement";
	public static final String XMLELEMENTS = "XmlElements";
	public static final String XMLATTRIBUTE = "XmlAttribute";
	public static final String XMLJAVAADAP = "XmlJavaTypeAdapter";
	public static final String XMLELEREF = "XmlElementRef";
	/**
	 * These equal Class.getName() for the primitive classes, for example int.class.getName() is
	 * "int".
	 */
	public static final String INT_CONST = "int";
	public static final String BYTE_CONST = "byte";
	public static final String SHORT_CONST = "short";
	public static final String LONG_CONST = "long";
	public static final String FLOAT_CONST = "float";
	public static final String DOUBLE_CONST = "double";
	public static final String BOOLEAN_CONST = "boolean";
	public static final String CHAR_CONST = "char";
	/**
	 * Matches Class.toString() for byte[]; getName() gives "[B" without the "class " prefix, so
	 * the two must not be mixed up.
	 */
	public static final String BYTE_ARR_CONST = "class [B";
	public static final String BYTE_NAME_CONST = "byte[]";

	/**
	 * Full names of the JAXB element wrapper, Enum, String and the JAX-WS Holder, for comparing
	 * against raw or supertype names.
	 */
	public static final String JAXBELE = "javax.xml.bind.JAXBElement";
	public static final String ENUM = "java.lang.Enum";
	public static final String STRING = "java.lang.String";

	public static final String HOLDER = "javax.xml.ws.Holder";
	
	/**
	 * Collection type names, covering interfaces, abstract classes and concrete classes; each has
	 * an INIT_ counterpart below.
	 */
	public static final String DEQUE = "java.util.Deque";
	public static final String LIST = "java.util.List";
	public static final String LISTITERATOR = "java.util.ListIterator";
	public static final String QUEUE = "java.util.Queue";
	public static final String ABSTRACTCOLLECTION = "java.util.AbstractCollection";
	public static final String ABSTRACTLIST = "java.util.AbstractList";
	public static final String ABSTRACTSEQUENTIALLIST = "java.util.AbstractSequentialList";
	public static final String ARRAYLIST = "java.util.ArrayList";
	public static final String HASHSET = "java.util.HashSet";
	public static final String LINKEDHASHSET = "java.util.LinkedHashSet";
	public static final String LINKEDLIST = "java.util.LinkedList";
	public static final String TREESET = "java.util.TreeSet";
	public static final String VECTOR = "java.util.Vector";
	public static final String ARRAYDEQUE = "java.util.ArrayDeque";

	/**
	 * Java source expressions paired with the names above. Interfaces and abstract types get a
	 * concrete class: Deque, Queue and AbstractCollection use ArrayDeque, List and AbstractList
	 * use ArrayList, and AbstractSequentialList uses LinkedList. All use raw constructors without
	 * type arguments.
	 */
	public static final String INIT_DEQUE = "new ArrayDeque()";
	public static final String INIT_LIST = "new ArrayList()";
	/**
	 * A ListIterator has no constructor, so the snippet takes an iterator over a fresh empty
	 * ArrayList.
	 */
	public static final String INIT_LISTITERATOR = "new ArrayList().listIterator()";
	public static final String INIT_QUEUE = "new ArrayDeque()";
	public static final String INIT_ABSTRACTCOLLECTION = "new ArrayDeque()";
	public static final String INIT_ABSTRACTLIST = "new ArrayList()";
	public static final String INIT_ABSTRACTSEQUENTIALLIST = "new LinkedList()";
	public static final String INIT_ARRAYLIST = "new ArrayList()";
	public static final String INIT_HASHSET = "new HashSet()";
	public static final String INIT_LINKEDHASHSET = "new LinkedHashSet()";
	public static final String INIT_LINKEDLIST = "new LinkedList()";
	public static final String INIT_TREESET = "new TreeSet()";
	public static final String INIT_VECTOR = "new Vector()";
	public static final String INIT_ARRAYDEQUE = "new ArrayDeque()";

	/**
	 * Simple type names; appending JAVA_EXT to one gives a file name, for example
	 * DispatcherSessionBean.java.
	 */
	public static final String DISPATCHER_INTERFACE_NAME = "DispatcherSession";
	public static final String DISPATCHER_INTERFACE_LOCAL_NAME = "DispatcherSessionLocal";
	public static final String DISPATCHER_INTERFACE_REMOTE_NAME = "DispatcherSessionRemote";
	public static final String DISPATCHER_BEAN_NAME = "DispatcherSessionBean";

	/**
	 * Package names written as dotted names, not as directory paths.
	 */
	public static final String DISPATCHER_PACKAGE_NAME = "com.garbeno.eai.outbound.dispatcher";
	public static final String WRAPPER_PACKAGE_NAME = "com.garbeno.eai.outbound.wrapper";
	
	public static final String JAVA_EXT = ".java";
}
