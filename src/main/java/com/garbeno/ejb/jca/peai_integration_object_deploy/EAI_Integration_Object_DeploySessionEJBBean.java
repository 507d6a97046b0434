/*
 * Stateless bean behind the local and remote interfaces that turns each of DeployXSD,
 * GetAllDeployedXSDs and UnDeployXSD into a call on a new
 * EAI_Integration_Object_DeployBusServAdapter. Every call runs the same steps in order. It picks a
 * connection: a JNDI-managed one if the adapter names a resource reference, otherwise one
 * configured from "siebel.properties". It then copies any session properties onto the adapter,
 * turns attachments off, invokes the adapter method and returns a result holding the adapter's
 * session token. The bean keeps no state between calls, and failures are traced and rethrown.
 */
package com.garbeno.ejb.jca.peai_integration_object_deploy;

import com.garbeno.data.SiebelException;
import com.garbeno.integration.jca.cci.notx.SiebelNoTxConnectionFactory;
import com.garbeno.integration.jca.spi.notx.SiebelNoTxManagedConnectionFactory;
import com.garbeno.integration.util.JCASessionProperties;
import com.garbeno.integration.util.SiebelTrace;

import java.io.Serializable;

import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.naming.NamingException;

/*
 * Bean implementation class for Synchronous Session Bean: EAI_Integration_Object_DeploySessionEJB
 */
@Stateless
@Remote (EAI_Integration_Object_DeploySessionEJBRemote.class)
@Local (EAI_Integration_Object_DeploySessionEJBLocal.class)
public class EAI_Integration_Object_DeploySessionEJBBean implements EAI_Integration_Object_DeploySessionEJBRemote, EAI_Integration_Object_DeploySessionEJBLocal, Serializable
{

    public DeployXSDOutputResult DeployXSD (DeployXSDInput input) throws SiebelException, NamingException
    {
        // Passing null skips the session-property block, so the adapter keeps whatever credentials
        // its constructor set up.
        return DeployXSD(input, null);
    }

    public DeployXSDOutputResult DeployXSD (DeployXSDInput input, JCASessionProperties props) throws SiebelException, NamingException
    {
        // A new adapter is built for each call, so session settings applied here do not carry over
        // to another call.
        EAI_Integration_Object_DeployBusServAdapter adapter = new EAI_Integration_Object_DeployBusServAdapter();
        // A non-null name means a resource reference is configured, which leads to the
        // managed-connection branch; null leads to the siebel.properties branch.
        String jndiName = adapter.getResourceReferenceName();

        if (jndiName != null)
        {
            try
            {
                // The name is resolved in the component's java:comp/env context. If the lookup
                // fails, the NamingException is traced with its explanation and rethrown, so there
                // is no fallback to siebel.properties.
                adapter.lookUp("java:comp/env/" + jndiName);
                SiebelTrace.getInstance().trace(null, 4 /* TRACE_INFO */, "EAI_Integration_Object_DeploySessionEJBBean:DeployXSD ",
                        "EAI_Integration_Object_DeployBusServAdapter is using" +
                        jndiName + " JNDI Name for Managed Connection.");
            }
            catch (NamingException e)
            {
                SiebelTrace.getInstance().trace(null, 1 /* TRACE_ERROR */, "EAI_Integration_Object_DeploySessionEJBBean:DeployXSD ", "Exception : " +
                        e.getExplanation());
                throw e;
            }
        }
        else
        {
            // The adapter built on the first line is replaced by one read from "siebel.properties"
            // and wired to a non-transactional connection factory.
            adapter = new EAI_Integration_Object_DeployBusServAdapter("siebel.properties");
            adapter.setConnectionFactory(new SiebelNoTxConnectionFactory(new SiebelNoTxManagedConnectionFactory()));
            SiebelTrace.getInstance().trace(null, 4 /* TRACE_INFO */, "EAI_Integration_Object_DeploySessionEJBBean:DeployXSD ",
                    "EAI_Integration_Object_DeployBusServAdapter is using siebel.properties  for Non-Managed Connection.");
        }

        // Blank values are normalized. A non-empty user name, password or token is passed on, and
        // a null or "" one becomes null. For example, props with token "" and type null give token
        // null and type "None".
        if (props != null)
        {
            String uName = props.getSessionUserName();
            String pass = props.getSessionPassword();
            String token = props.getSessionToken();
            String session_type = props.getSessionType();

            if (uName != null && !uName.isEmpty() && uName != "")
            {
                adapter.setSessionUserName(uName);
            }
            else
            {
                adapter.setSessionUserName(null);
            }

            if (pass != null && !pass.isEmpty() && pass != "")
            {
                adapter.setSessionPassword(pass);
            }
            else
            {
                adapter.setSessionPassword(null);
            }

            if (token != null && !token.isEmpty() && token != "")
                adapter.setSessionToken(token);
            else
                adapter.setSessionToken(null);

            // The session type gets "None" rather than null, unlike the other three fields, so a
            // type is always set once props is given.
            if (session_type != null && !session_type.isEmpty() && session_type != "")
                adapter.setSessionType(session_type);
            else
                adapter.setSessionType("None");
        }

        DeployXSDOutputResult result = null;

        adapter.hasAttachment(false);

        try
        {
            // The token is read after the invoke, so the result holds the token the adapter has
            // once the call returns; a caller can pass it back through props on a later call.
            adapter.mDeployXSD(input);
            result = new DeployXSDOutputResult();
            result.setfSessionToken(adapter.getSessionToken());
            return result;
        }
        catch (SiebelException e)
        {
            // On failure the detailed message is traced at error level and the same exception is
            // rethrown, so no result object is returned.
            SiebelTrace.getInstance().trace(null, 1 /* TRACE_ERROR */, "EAI_Integration_Object_DeploySessionEJBBean:DeployXSD ", "Exception : " +
                    e.getDetailedMessage());

            throw e;
        }
    }

    public GetAllDeployedXSDsOutputResult GetAllDeployedXSDs () throws SiebelException, NamingException
    {
        // Passes null props, as the one-argument DeployXSD does, so no session properties are
        // copied.
        return GetAllDeployedXSDs(null);
    }

    // Runs the same connection and session steps as DeployXSD; only the adapter call and the
    // result type differ.
    public GetAllDeployedXSDsOutputResult GetAllDeployedXSDs (JCASessionProperties props) throws SiebelException, NamingException
    {
        EAI_Integration_Object_DeployBusServAdapter adapter = new EAI_Integration_Object_DeployBusServAdapter();
        String jndiName = adapter.getResourceReferenceName();

        if (jndiName != null)
        {
            try
            {
                adapter.lookUp("java:comp/env/" + jndiName);
                SiebelTrace.getInstance().trace(null, 4 /* TRACE_INFO */, "EAI_Integration_Object_DeploySessionEJBBean:GetAllDeployedXSDs ",
                        "EAI_Integration_Object_DeployBusServAdapter is using" +
                        jndiName + " JNDI Name for Managed Connection.");
            }
            catch (NamingException e)
            {
                SiebelTrace.getInstance().trace(null, 1 /* TRACE_ERROR */, "EAI_Integration_Object_DeploySessionEJBBean:GetAllDeployedXSDs ",
                        "Exception : " +
                        e.getExplanation());
                throw e;
            }
        }
        else
        {
            // This replacement adapter for the non-managed path is built the same way as in
            // DeployXSD.
            adapter = new EAI_Integration_Object_DeployBusServAdapter("siebel.properties");
            adapter.setConnectionFactory(new SiebelNoTxConnectionFactory(new SiebelNoTxManagedConnectionFactory()));
            SiebelTrace.getInstance().trace(null, 4 /* TRACE_INFO */, "EAI_Integration_Object_DeploySessionEJBBean:GetAllDeployedXSDs ",
                    "EAI_Integration_Object_DeployBusServAdapter is using siebel.properties  for Non-Managed Connection.");
        }

        if (props != null)
        {
            String uName = props.getSessionUserName();
            String pass = props.getSessionPassword();
            String token = props.getSessionToken();
            String session_type = props.getSessionType();

            if (uName != null && !uName.isEmpty() && uName != "")
            {
                adapter.setSessionUserName(uName);
            }
            else
            {
                adapter.setSessionUserName(null);
            }

            if (pass != null && !pass.isEmpty() && pass != "")
            {
                adapter.setSessionPassword(pass);
            }
            else
            {
                adapter.setSessionPassword(null);
            }

            if (token != null && !token.isEmpty() && token != "")
                adapter.setSessionToken(token);
            else
                adapter.setSessionToken(null);

            if (session_type != null && !session_type.isEmpty() && session_type != "")
                adapter.setSessionType(session_type);
            else
                adapter.setSessionType("None");
        }

        GetAllDeployedXSDsOutputResult result = null;

        adapter.hasAttachment(false);

        try
        {
            // The adapter sends an empty hierarchy because this operation takes no input, and it
            // wraps the reply set in GetAllDeployedXSDsOutput. The bean stores that output in the
            // result next to the session token.
            GetAllDeployedXSDsOutput output = adapter.mGetAllDeployedXSDs();
            result = new GetAllDeployedXSDsOutputResult();
            result.setfGetAllDeployedXSDsOutput(output);
            result.setfSessionToken(adapter.getSessionToken());
            return result;
        }
        catch (SiebelException e)
        {
            SiebelTrace.getInstance().trace(null, 1 /* TRACE_ERROR */, "EAI_Integration_Object_DeploySessionEJBBean:GetAllDeployedXSDs ",
                    "Exception : " +
                    e.getDetailedMessage());

            // The exception is rethrown after tracing, as in DeployXSD.
            throw e;
        }
    }

    public UnDeployXSDOutputResult UnDeployXSD (UnDeployXSDInput input) throws SiebelException, NamingException
    {
        // Passes null props, so the adapter keeps its constructor's credentials.
        return UnDeployXSD(input, null);
    }

    // Runs the same steps as DeployXSD; the result holds only the session token because no reply
    // data is read.
    public UnDeployXSDOutputResult UnDeployXSD (UnDeployXSDInput input, JCASessionProperties props)
            throws SiebelException, NamingException
    {
        EAI_Integration_Object_DeployBusServAdapter adapter = new EAI_Integration_Object_DeployBusServAdapter();
        String jndiName = adapter.getResourceReferenceName();

        if (jndiName != null)
        {
            try
            {
                adapter.lookUp("java:comp/env/" + jndiName);
                SiebelTrace.getInstance().trace(null, 4 /* TRACE_INFO */, "EAI_Integration_Object_DeploySessionEJBBean:UnDeployXSD ",
                        "EAI_Integration_Object_DeployBusServAdapter is using" +
                        jndiName + " JNDI Name for Managed Connection.");
            }
            catch (NamingException e)
            {
                SiebelTrace.getInstance().trace(null, 1 /* TRACE_ERROR */, "EAI_Integration_Object_DeploySessionEJBBean:UnDeployXSD ", "Exception : " +
                        e.getExplanation());
                throw e;
            }
        }
        else
        {
            adapter = new EAI_Integration_Object_DeployBusServAdapter("siebel.properties");
            adapter.setConnectionFactory(new SiebelNoTxConnectionFactory(new SiebelNoTxManagedConnectionFactory()));
            SiebelTrace.getInstance().trace(null, 4 /* TRACE_INFO */, "EAI_Integration_Object_DeploySessionEJBBean:UnDeployXSD ",
                    "EAI_Integration_Object_DeployBusServAdapter is using siebel.properties  for Non-Managed Connection.");
        }

        if (props != null)
        {
            String uName = props.getSessionUserName();
            String pass = props.getSessionPassword();
            String token = props.getSessionToken();
            String session_type = props.getSessionType();

            if (uName != null && !uName.isEmpty() && uName != "")
            {
                adapter.setSessionUserName(uName);
            }
            else
            {
                adapter.setSessionUserName(null);
            }

            if (pass != null && !pass.isEmpty() && pass != "")
            {
                adapter.setSessionPassword(pass);
            }
            else
            {
                adapter.setSessionPassword(null);
            }

            if (token != null && !token.isEmpty() && token != "")
                adapter.setSessionToken(token);
            else
                adapter.setSessionToken(null);

            if (session_type != null && !session_type.isEmpty() && session_type != "")
                adapter.setSessionType(session_type);
            else
                adapter.setSessionType("None");
        }

        UnDeployXSDOutputResult result = null;

        adapter.hasAttachment(false);

        try
        {
            // The input is sent as a property set through the adapter's mUnDeployXSD; the token is
            // read only after this returns.
            adapter.mUnDeployXSD(input);
            result = new UnDeployXSDOutputResult();
            result.setfSessionToken(adapter.getSessionToken());
            return result;
        }
        catch (SiebelException e)
        {
            SiebelTrace.getInstance().trace(null, 1 /* TRACE_ERROR */, "EAI_Integration_Object_DeploySessionEJBBean:UnDeployXSD ", "Exception : " +
                    e.getDetailedMessage());

            throw e;
        }
    }

}
