/*
 * Calls one method of JMSBusinessService from the command line with a property set built from the
 * arguments. It can also run a negative test in which every password property is set to "wrong".
 * The negative run happens both before and after the normal run, and it passes only when the
 * service throws SiebelBusinessServiceException.
 */
package com.garbeno.eai.jms;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelBusinessServiceException;

import java.util.StringTokenizer;

public class JMSBusSvcTest {

	private static boolean bNegTest = false;

	/**
	 * Returns args[0] as the method name and stores args[1] as the property set's value. It turns
	 * args[2], a comma-separated list of name=value pairs, into properties, and fewer than three
	 * arguments ends the process.
	 */
	private static String parse(String[] args, SiebelPropertySet inputArgs) {
		if (args.length < 3) {
			System.out
					.println("syntax: please provide method name, message and input property");
			System.exit(1);
		}
		String method = args[0];
		inputArgs.setValue(args[1]);
		StringTokenizer tokenizer = new StringTokenizer(args[2], ",");
		String argName;
		String argVal;
		String baseDir = null;
		if (args.length >= 4) {
			baseDir = args[3];
		}

		while (tokenizer.hasMoreTokens()) {
			argVal = tokenizer.nextToken();
			StringTokenizer argTokenizer = new StringTokenizer(argVal, "=");
			// StringTokenizer drops empty tokens, so "a=" yields one token and "a=b=c" three, and
			// both end the process; a value therefore cannot contain '='.
			if (argTokenizer.countTokens() != 2) {
				System.out.println("syntax:");
				System.out
						.println("\tmethodname message param1=value1,param2=value2...");
				System.exit(1);
			}
			argName = argTokenizer.nextToken();
			argVal = argTokenizer.nextToken();
			// NegativeTest is only a switch and is not stored as a property; any value other than
			// "true" leaves the flag as it was.
			if (argName.equalsIgnoreCase("NegativeTest")) {
				if (argVal.equalsIgnoreCase("true"))
					bNegTest = true;
			} else {
				// With a fourth argument, these four properties are prefixed by it: base "dir"
				// with SendQueue=q1 gives the value "dir=q1".
				if (baseDir != null
						&& (argName.equalsIgnoreCase("ConnectionFactory")
								|| argName.equalsIgnoreCase("SendQueue")
								|| argName.equalsIgnoreCase("ReceiveQueue") || argName
								.equalsIgnoreCase("Topic"))) {
					argVal = baseDir + "=" + argVal;
				}
				inputArgs.setProperty(argName, argVal);
			}
		}
		return method;
	}

	public static void main(String[] args)
			throws SiebelBusinessServiceException, SiebelException {
		String method = null;
		SiebelPropertySet inputArgs = new SiebelPropertySet();
		SiebelPropertySet outputArgs = new SiebelPropertySet();
		SiebelPropertySet badArgs = null;
		method = parse(args, inputArgs);
		JMSBusinessService jbs = new JMSBusinessService(
				"f:\\debug_scratch\\jms\\jmsbussvctest.log", 1);
		if (bNegTest) {
			badArgs = new SiebelPropertySet(inputArgs);
			badArgs.setProperty("SendPassword", "wrong");
			badArgs.setProperty("ReceivePassword", "wrong");
			badArgs.setProperty("TopicPassword", "wrong");
			badArgs.setProperty("ConnectionPassword", "wrong");
			try {
				System.out.println("Execute negative test");
				jbs.doInvokeMethod(method, badArgs, new SiebelPropertySet());
				System.out.println("negative test failed");
			} catch (SiebelBusinessServiceException e) {
				System.out.println("negative test passed");
			}
		}
		try {
			System.out.println("Execute test");
			jbs.doInvokeMethod(method, inputArgs, outputArgs);
			System.out.println("test passed");
			System.out.println("Output property set: ");
			System.out.println(outputArgs.toString());
		} catch (SiebelBusinessServiceException e) {
			System.out.println("test failed");
			e.printStackTrace();
		}
		if (bNegTest) {
			try {
				System.out.println("Execute negative test");
				jbs.doInvokeMethod(method, badArgs, new SiebelPropertySet());
				System.out.println("negative test failed");
			} catch (SiebelBusinessServiceException e) {
				System.out.println("negative test passed");
			}
		}
	}

}
