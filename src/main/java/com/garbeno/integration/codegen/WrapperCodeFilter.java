/*
 * Turns a class declaration into the Java source of a JAX-WS service class that forwards each
 * declared method to an adapter class, and into the handler-chain XML that the class uses.
 * GenerateCode drives the work: it writes the header and imports, then rewrites the declaration's
 * namespace and class name. It then appends the output of AddWebServiceAnnotations and of
 * AddClassDefinition, which joins AddConstructor, addInitialize and AddMethodDefinition in that
 * order. Most templates are strings with double-underscore placeholders filled by String.replace,
 * so a placeholder's spelling and case must match exactly. The filter's target namespace feeds the
 * class annotation and the handler XML, while each method's annotations take that method's own
 * namespace.
 */
package com.garbeno.integration.codegen;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Works on the inherited m_class_declaration and the inherited Beautify helpers. Every generation
 * method except GetMethodDeclaration and AddIOImports reads that declaration, so it must be in
 * place before they run.
 */
public class WrapperCodeFilter extends CodeFilter
{
    /**
     * Uses the fixed default target namespace; use the three-argument constructor or
     * setTargetNamespace to choose another.
     */
    public WrapperCodeFilter(ClassDeclaration clsDecl)
    {
            super(clsDecl);
            this.m_targetNamespace="http://acme.example/";
    }

    /**
     * Passes no declaration to the superclass, so methods that read m_class_declaration depend on
     * whatever the superclass's no-argument constructor leaves there.
     */
    public WrapperCodeFilter()
    {
            this.m_targetNamespace="http://acme.example/";
    }
    /**
     * Same as the one-argument form, but the target namespace is supplied by the caller.
     */
    public WrapperCodeFilter(ClassDeclaration clsDecl, String prm_targetNamespace)
    {
            super(clsDecl);
            this.m_targetNamespace= prm_targetNamespace;
    }

    /**
     * Returns the whole source of the class as one string. It also changes the shared declaration
     * in place (namespace and class name), so a second call starts from the already beautified
     * name.
     */
    public String GenerateCode(String strSourceType, String namespace,
                               String strRepository)
    {
        String strPKG = "";
        // Timestamp in Date.toString form in the default time zone; it fills the __date__ slot of
        // the header comment.
        String strDate = Calendar.getInstance().getTime().toString();

        // Only a source type equal to Wrapper, in any letter case, gives a package prefix; any
        // other value leaves the prefix empty, so the package comes from the namespace alone.
        if (strSourceType.equalsIgnoreCase("Wrapper"))
        {
            strPKG = "com.garbeno.service.jca.p";
        }

        /*
         * Add import statements and package name.
         */
        String strCode = "package __PACKAGE__" + "__package__;\n\n\n" +
            "/* \n" + " * -- AUTOMATICALLY GENERATED FROM SIEBEL TOOLS -- \n" +
            " * Copyright (C) 2000, Acme Software Corporation, All rights reserved. \n" +
            " * \n" +
            " * MODIFICATION OR EXTENSION OF THIS CODE SHALL VOID ANY APPLICABLE \n" +
            " * WARRANTIES AND MAINTENANCE SUPPORT.\n" + " * \n" +
            " * Generated from Siebel Java (JCA) Code Generator \n" +
            " * Repository        : __repository__ \n" +
            " * Generated Date    : __date__ */\n\n" +

        "\n /* import classes we need. */ \n" +
        "import javax.jws.WebMethod;  \n" +
        "import javax.jws.WebParam; \n" +
        "import javax.jws.WebService; \n" +
        "import javax.xml.ws.*; \n" +
        " \n" +
        "import javax.jws.soap.SOAPBinding; \n" +
        "import javax.naming.NamingException; \n" +
        "import com.garbeno.data.SiebelException; \n" +
        "import com.garbeno.integration.jca.cci.SiebelConnectionFactory; \n" +
        "import com.garbeno.integration.jca.cci.notx.SiebelNoTxConnectionFactory; \n" +
        "import com.garbeno.integration.jca.spi.notx.SiebelNoTxManagedConnectionFactory; \n" +
        "import com.garbeno.integration.util.JCACommon; \n" +
        "import com.garbeno.integration.util.SiebelTrace; \n" +
        "import com.garbeno.integration.util.SiebelTraceLevel;\n" +
        "import com.sun.xml.ws.api.message.Header; \n" +
        "import com.sun.xml.ws.api.message.HeaderList; \n" +
        "import com.sun.xml.ws.developer.JAXWSProperties; \n" +
        "import javax.jws.HandlerChain; \n" +
        "import javax.annotation.Resource; \n" +
        "import javax.xml.ws.soap.MTOM; \n" +
        "import javax.jws.WebResult;\n" +
        "import javax.xml.ws.handler.MessageContext; ";

	if (m_class_declaration.GetAttachmentStatus()) {
            strCode += "\nimport javax.xml.ws.soap.MTOM;";
	}

        strCode = strCode +
            "\n\n\n" +

        "/** \n" + " * __COMMENT__ \n" + " * \n" +
            " * Generated from Siebel Java (JCA) Code Generator \n" +
            " * @author Acme Software Corporation \n" +
            " * @see Siebel Code Generator \n" + " **/ \n\n";


        /*
         * Update the class defination with namespace and classname.
         */
        m_class_declaration.SetNamespace(BeautifyClassName(strRepository) +
                                         "." + strPKG +
                                         BeautifyNamespace(namespace));
        // The namespace set just above starts with the beautified repository name, but the package
        // statement written below uses only the prefix and the beautified namespace, so the two
        // can differ. The renamed class is what the annotation, class-definition and service-name
        // steps below read.
        m_class_declaration.SetClassName(BeautifyClassName(m_class_declaration.GetClassName()));

        /*
         * Update the code with the latest changes.
         */
        strCode = strCode.replace("__PACKAGE__", strPKG);
        // replace is literal and case-sensitive, so __PACKAGE__ and __package__ are separate
        // slots. The prefix and the beautified namespace are joined with no separator between
        // them.
        strCode = strCode.replace("__package__", BeautifyNamespace(namespace));
        strCode =
                strCode.replace("__COMMENT__", m_class_declaration.GetComment());
        strCode = strCode.replace("__date__", strDate);
        strCode = strCode.replace("__repository__", strRepository);

        /*
        * Add the WSDL annotation.
        */
        strCode += AddWebServiceAnnotations();
        // The class name must contain Wrapper. Otherwise indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException. For AccountWrapper the service name is Account.
        int i = m_class_declaration.GetClassName().indexOf("Wrapper");
        String serviceName =
            m_class_declaration.GetClassName().substring(0, i);
        // A class name that starts with Wrapper gives an empty service name, and the __SERVICE__
        // slots are then left as they are. This replacement has to come after
        // AddWebServiceAnnotations, because that is where those slots come from.
        if (serviceName.length() > 0) {
            strCode = strCode.replace("__SERVICE__", serviceName);
        }
        /*
         * Add class defination code.
         */
        strCode += AddClassDefinition();

        /*
         * Close class deifination.
         */
        strCode += "}";

        // The closing brace appended just above ends the class that AddClassDefinition opened.
        return strCode;
    }

    /**
     * Builds handler-chain XML whose service-name pattern ns1:<service>Service matches the
     * serviceName that AddWebServiceAnnotations gives the class. For AccountWrapper the pattern is
     * ns1:AccountService.
     */
    public String generateHandler( boolean compatibilityHandler)
    {
        String handlerCode ="<handler-chains xmlns=\"http://java.sun.com/xml/ns/javaee\">\n" +
        "   <handler-chain>\n" +
        "      <service-name-pattern xmlns:ns1=\"TARGETNS\">ns1:BSNAMEService</service-name-pattern>\n" +
        "      <handler>\n" +
        "         <handler-name>WLS</handler-name>\n" +
        "         <handler-class>com.garbeno.integration.util.SessionTokenHandler</handler-class>\n" +
        "         <soap-role>COMPATIBILITYMODE</soap-role>\n" +
        "      </handler>\n" +
        "   </handler-chain>\n" +
        "</handler-chains>\n";

        // Uses the same Wrapper split as GenerateCode and has the same need for the name to
        // contain Wrapper. It reads the current class name, so after GenerateCode it sees the
        // beautified one.
        int i = m_class_declaration.GetClassName().indexOf("Wrapper");
        String serviceName = m_class_declaration.GetClassName().substring(0, i);
        // replaceAll reads its first argument as a regular expression and treats $ and backslash
        // in the replacement as special. A namespace holding either character is therefore not
        // copied literally.
        String intermediateCode = handlerCode.replaceAll("TARGETNS", m_targetNamespace);
        String newcode = intermediateCode.replaceAll("BSNAME", serviceName);

        // The flag picks one of two soap-role values for the session token handler.
        if(compatibilityHandler)
         handlerCode = newcode.replaceAll("COMPATIBILITYMODE","SiebelEAI");
        else
         handlerCode = newcode.replaceAll("COMPATIBILITYMODE","SiebelFusionEAI");
        return handlerCode;
    }

    /**
     * Emits an empty public no-argument constructor named after the beautified class name.
     */
    protected String AddConstructor()
    {
        String strConst = " \n" + "    /* default constructor */ \n" +
            "    public __TYPE__() \n" + "    { \n" +
            "    }/* public __TYPE__(...) */ \n\n\n";


        /*
         * Update the code with the latest changes.
         */
        strConst =
                strConst.replace("__TYPE__", BeautifyClassName(m_class_declaration.GetClassName()));
        strConst =
                strConst.replace("__AdptName__", BeautifyClassName(m_class_declaration.GetAdapterClassName()));

        strConst =
                strConst.replace("__AdptInst__", "m_adptInst");

        return strConst;
    }

    /**
     * Emits a private initialize method that each generated web method calls on its new adapter. A
     * non-null resource reference name leads to a JNDI lookup under java:comp/env/, and a
     * NamingException there is logged and swallowed. Otherwise the adapter gets a properties file,
     * its service name and a new non-managed connection factory.
     */
    protected String addInitialize()
    {
        String initMethod = "\n    \n" + "    /* This method will create appropriate instance of SiebelNoTxConnectionFactory depending upon whether it is Managed environemnt\n" +
                             "     * setup or Non-Managed environment setup. If it is Managed environment then the connection factory instance is obtained by\n" +
                             "     * looking up the JNDI Object deployed on the WebLogic Server. If it is a Non-Managed environment, then it will create\n" +
                             "     * a new instance of SiebelNoTxConnectionFactory\n" +
                             "     * */\n" +
                             "    private void initialize(__AdptName__ __AdptInst__) {\n" +
                             "        boolean bManaged = false;\n" +
                             "        SiebelConnectionFactory m_cf = null;\n" +
                             "        String jndi = __AdptInst__.getResourceReferenceName();\n" +
                             "        \n\n" +
                             "        if (jndi != null)   \n" +
                             "              bManaged = true; \n" +
                             "    \n" +
                             "        if(bManaged)  \n" +
                             "        { \n" +
                             "            try   \n" +
                             "            {   \n" +
                             "                __AdptInst__.lookUp(\"java:comp/env/\"+jndi);  \n" +
                             "            }   \n" +
                             "            catch(NamingException ne) \n" +
                             "            {\n" +
                             "                SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR, null, \"Exception : \"+ ne.getMessage()); \n" +
                             "            }\n" +
                             "        }  \n" +
                             "        else   \n" +
                             "        {  \n" +
                             "            __AdptInst__.setUserProperties(\"siebel.properties\"); \n" +
                             "            __AdptInst__.setSiebelServiceName(__AdptName__.CLASS_PROPERTY); \n" +
                             "            m_cf = new SiebelNoTxConnectionFactory(new SiebelNoTxManagedConnectionFactory()); \n" +
                             "            __AdptInst__.setConnectionFactory(m_cf); \n" +
                             "        }   \n" +
                             "    } /* End of initialize() */\n" +
                             "    \n";


        /*
         * Update the code with the latest changes.
         */
        initMethod =
            initMethod.replace("__TYPE__", BeautifyClassName(m_class_declaration.GetClassName()));
        // The adapter class named here must offer the static field, lookup and setter members that
        // the template calls, or the generated file will not compile.
        initMethod = initMethod.replace("__AdptName__",
                                        BeautifyClassName(m_class_declaration.GetAdapterClassName()));

        initMethod = initMethod.replace("__AdptInst__", "m_adptInst");

        return initMethod;
    }

    /**
     * Returns the class-level annotations. The __SERVICE__ slots are left for GenerateCode, while
     * __TARGET__NS__ takes this filter's namespace. For service Account this gives port type
     * AccountPortType, service AccountService and port AccountPortTypePort.
     */
    protected String AddWebServiceAnnotations()
    {
        String webservicecode = "@WebService(name=\"__SERVICE__PortType\", serviceName=\"__SERVICE__Service\", targetNamespace=\"__TARGET__NS__\", portName = \"__SERVICE__PortTypePort\")  \n " +
                "@SOAPBinding(style=SOAPBinding.Style.DOCUMENT,  use=SOAPBinding.Use.LITERAL, parameterStyle=SOAPBinding.ParameterStyle.WRAPPED) \n" +
                "@HandlerChain(file = \"handlers.xml\") \n" +
                "@MTOM\n";
        // The base template may already end with an @MTOM line, in which case no second one is
        // added for a class with attachments.
        if (m_class_declaration.GetAttachmentStatus() && !webservicecode.contains("@MTOM")) 
        {
            webservicecode += "@MTOM";
        }
        webservicecode = webservicecode.replace("__TARGET__NS__", m_targetNamespace);
        return webservicecode;
    }

    protected String AddClassDefinition()
    {
        String strDef = "" + "\n" + "" +
            "\npublic class __TYPE__ { \n     @Resource \n     WebServiceContext context;\n     private static ThreadLocal<WebServiceContext> tlContext =   new ThreadLocal<WebServiceContext>() ;\n \n";

        strDef =
                strDef.replace("__AdptName__", BeautifyClassName(m_class_declaration.GetAdapterClassName()));
        strDef =
                strDef.replace("__TYPE__", BeautifyClassName(m_class_declaration.GetClassName()));

        /*
        * Add default constructor.
        */
        strDef = strDef + AddConstructor();

        /*
 * Add method for initializing the connection factory.
 */
        strDef = strDef + addInitialize();

        /*
        * Add method methods.
        */
        strDef = strDef + AddMethodDefinition();

        return strDef;
    }

    /**
     * Emits one web method per entry of the declaration's method array, in array order; an empty
     * array gives an empty string. Each generated method creates a new adapter per call and runs
     * initialize. It then passes the injected context through the thread local to read the SOAP
     * header, calls the adapter and stores the session context back. An exception is logged under
     * the method name and rethrown.
     */
    protected String AddMethodDefinition()
    {
        String strDef = "";

        ArrayList arr = m_class_declaration.GetMethodArray();
        for (int i = 0; i < arr.size(); i++)
        {
            // The raw list must hold only MethodDeclaration objects, or the cast throws
            // ClassCastException.
            MethodDeclaration md = (MethodDeclaration)arr.get(i);

            /*
             * Void methods return no output.
             */
            if ((md.GetReturnType().GetType().equalsIgnoreCase("void")))
            {
                // A return type of void, in any letter case, takes the template with no output
                // variable and no return statement.
                strDef +=
                        ADD_METHOD_CODE_BODY("\n\n" + "    /* __comment__ */\n\n" +
                                             "    @WebMethod(operationName = \"__OPERATION__NAME__INPUT__\")\n" +
                                             "    @WebResult(name = \"__OPERATION__NAME__OUTPUT__\", targetNamespace = \"__TARGET__NS__\")\n" +
                                             "    __access__ __RETURN__ __METHOD__(@WebParam(name = \"__OPERATION__NAME__INPUT__\" , targetNamespace = \"__TARGET__NS__\")\n" +
                                             "        __INPUT__NAME__  input" + 
                                             " )" + "  throws SiebelException \n" +
                                             "    {\n" +
                                             "        __AdptName__ __AdptInst__ = new __AdptName__ ();\n" +
                                             "        JCACommon jcaCommon = new JCACommon();\n" +
                                             "        WebServiceContext wsContext = null;\n" +
                                             "        initialize(__AdptInst__);\n" +
                                             "        {\n" +
                                             "            tlContext.set(context);\n" +
                                             "            wsContext = tlContext.get();\n" +
                                             "            jcaCommon.readSoapHeader(__AdptInst__ , jcaCommon , wsContext);\n" +
                                             "        }\n" +
                                             "        try  \n" +
                                             "        { \n" +
                                             "            __AdptInst__.__method__(input);\n\n           {\n" +
                                             "               wsContext = tlContext.get();\n" +
                                             "               jcaCommon.SetSessionContext(__AdptInst__ , wsContext); \n" +
                                             "           }\n         \n" +
                                             "       } \n" +
                                             "       catch(SiebelException se) \n" +
                                             "        { \n" +
                                             "           SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR, \"__method__\", \"Exception : \"+ se.getDetailedMessage()); \n" +
                                             "           throw se; \n" +
                                             "        }\n" + "   }\n" +
                                             "    \n" + "    \n",
                                             md);
            }
            else
            {
                // Same as the void template plus an output variable of the return type, which is
                // created before the call, overwritten by the adapter's result and returned. That
                // type needs a public no-argument constructor for the generated code to compile.
                strDef +=
                        ADD_METHOD_CODE_BODY("\n\n" + "    /* __comment__ */\n\n" +
                                             "    @WebMethod(operationName = \"__OPERATION__NAME__INPUT__\")\n" +
                                             "    @WebResult(name = \"__OPERATION__NAME__OUTPUT__\", targetNamespace = \"__TARGET__NS__\")\n" +
                                             "    __access__ __RETURN__ __METHOD__(@WebParam(name = \"__OPERATION__NAME__INPUT__\" , targetNamespace = \"__TARGET__NS__\")\n" +
                                             "        __INPUT__NAME__  input" + 
                                             " )" + "  throws SiebelException \n" +
                                             "    {\n" +
                                             "        __AdptName__ __AdptInst__ = new __AdptName__ ();\n" +
                                             "        JCACommon jcaCommon = new JCACommon();\n" +
                                             "        WebServiceContext wsContext = null;\n" +
                                             "        initialize(__AdptInst__);\n" +
                                             "        {\n" +
                                             "            tlContext.set(context);\n" +
                                             "            wsContext = tlContext.get();\n" +
                                             "            jcaCommon.readSoapHeader(__AdptInst__ , jcaCommon , wsContext);\n" +
                                             "        }\n" +
                                             "        __output__ output = new __output__ (); \n" +
                                             "        try  \n" +
                                             "        { \n" +
                                             "            output = __AdptInst__.__method__(input);\n\n           {\n" +
                                             "               wsContext = tlContext.get();\n" +
                                             "               jcaCommon.SetSessionContext(__AdptInst__ , wsContext); \n" +
                                             "           }\n         \n" +
                                             "       } \n" +
                                             "       catch(SiebelException se) \n" +
                                             "        { \n" +
                                             "           SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR, \"__method__\", \"Exception : \"+ se.getDetailedMessage()); \n" +
                                             "           throw se; \n" +
                                             "        }\n" +
                                             "        return output; \n" +
                                             "   }\n" + "    \n" +
                                             "    \n",
                                             md);
            }
        }

        return strDef;
    }

    /**
     * Fills one method template from md and the class declaration. replace acts on every
     * occurrence, so both operation-name slots, in the annotation and in the parameter, get the
     * same text.
     */
    protected String ADD_METHOD_CODE_BODY(String methodCode,
                                          MethodDeclaration md)
    {

        methodCode = methodCode.replace("__FAKE_INPUT_PARAM__", "");

        // An empty operation name falls back to the method name with no underscore: method Query
        // gives QueryInput and QueryOutput, while operation name Query gives Query_Input and
        // Query_Output. A null operation name throws NullPointerException here.
        if (md.getOperationName().equals("")) {

            methodCode =
                    methodCode.replace("__OPERATION__NAME__INPUT__", md.GetMethodName() +
                                       "Input");
        } else {
            methodCode =
                    methodCode.replace("__OPERATION__NAME__INPUT__", md.getOperationName() +
                                       "_Input");
        }

        if (md.getOperationName().equals("")) {
            methodCode =
                    methodCode.replace("__OPERATION__NAME__OUTPUT__", md.GetMethodName() +
                                       "Output");
        } else {
            methodCode =
                    methodCode.replace("__OPERATION__NAME__OUTPUT__", md.getOperationName() +
                                       "_Output");
        }

        // Method annotations take the method's own namespace, not this filter's m_targetNamespace.
        methodCode =
                methodCode.replace("__TARGET__NS__", md.getTargetNamespace());

        methodCode =
                methodCode.replace("__RETURN__", BeautifyClassName(md.GetReturnType().GetType()));
        methodCode =
                methodCode.replace("__type__", BeautifyClassName(md.GetReturnType().GetType()));
        // __METHOD__ keeps the raw method name for the web method. __method__, below, uses
        // BeautifyMethodName for the adapter call and the trace text. The two slots differ only in
        // case, which replace respects.
        methodCode = methodCode.replace("__METHOD__", md.GetMethodName());
        // The parameter type is always the raw method name plus Input, whatever the operation name
        // is.
        methodCode = methodCode.replace("__INPUT__NAME__", md.GetMethodName() +
                                        "Input");
        methodCode =
                methodCode.replace("__method__", BeautifyMethodName(md.GetMethodName()));
        methodCode = methodCode.replace("__comment__", md.GetComment());
        // __output__ and __RETURN__ both take the beautified return type, so the non-void
        // template uses one type name for both.
        methodCode =
                methodCode.replace("__output__", BeautifyClassName(md.GetReturnType().GetType()));
        methodCode =
                methodCode.replace("__property_name__", md.GetProperty());
        methodCode =
                methodCode.replace("__access__", AccessToString(md.GetAccess()));
        // Each method uses m_adptInst as the local name of its adapter, the same name that
        // addInitialize gives to initialize's parameter.
        methodCode =
                methodCode.replace("__AdptInst__", "m_adptInst");
        methodCode =
                methodCode.replace("__AdptName__", BeautifyClassName(m_class_declaration.GetAdapterClassName()));

        return methodCode;
    }

    protected String GetMethodDeclaration(MethodDeclaration md)
    {
        String tmp = "";

        /*
         * Get the list of arguments.
         */
        ArrayList arr = md.GetArgumentArray();

        /*
         * Prepend return type.
         */
        String str = tmp + BeautifyClassName(md.GetReturnType().GetType());

        /*
         * Append space.
         */
        str += " ";

        /*
         * Append the method name.
         */
        String methodName = BeautifyClassName(md.GetMethodName());
        str += methodName;


        /*
         * Append "(".
         */
        str += "( ";

        /*
         * Append argument list.
         */
        for (int i = 0; i < arr.size(); i++)
        {
            Declaration dec = (Declaration)arr.get(i);

            if (i > 0)
            {
                str = str + ", ";
            }

            // Arguments whose type is void, in any letter case, are left out of the list.
            if (!dec.GetVariable().equalsIgnoreCase("void"))
            {
                str += "@WebParam(name =" + "\"" + methodName + "_Input" + "\")";
                /*
                 * Append the type of variable.
                 */
                str += BeautifyClassName(dec.GetVariable());
                // Every argument is named input, the same name the method templates use.
                str = str + "  " + "input";
            }
        }

        /*
         * Append ")".
         */
        str = str + " )" + "  throws SiebelException";

        return str;
    }

    /**
     * Returns one wildcard import line for a fixed package, wrapped in blank lines.
     */
    protected String AddIOImports()
    {
        String impstr = "\n";

        String str = "com.garbeno.local.p";
        str.toLowerCase();
        str = "" + str + ".*";

        impstr = impstr + "\nimport " + str;

        return impstr + ";\n\n";
    }

    /**
     * Affects only code generated afterwards, because the class annotation and generateHandler
     * read this field when they run.
     */
    public void setTargetNamespace(String m_targetNamespace) {
        this.m_targetNamespace = m_targetNamespace;
    }



    public String getTargetNamespace() {
        return m_targetNamespace;
    }

    /**
     * Read by AddWebServiceAnnotations and generateHandler; per-method annotations use each
     * method's own namespace instead.
     */
    private String m_targetNamespace;

}
