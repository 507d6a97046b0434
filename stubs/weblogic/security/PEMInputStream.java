/*
 * Stand-in for WebLogic's PEMInputStream (WebLogic client classes can't be had):
 * it gives the bytes that the Base64 body of a PEM stream encodes.
 */
package weblogic.security;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class PEMInputStream extends FilterInputStream {
	public PEMInputStream(InputStream in) throws IOException {
		super(decode(in));
	}

	private static InputStream decode(InputStream in) throws IOException {
		StringBuilder body = new StringBuilder();
		for (String line : new String(in.readAllBytes(), StandardCharsets.US_ASCII).split("\r?\n")) {
			if (!line.startsWith("-----")) {
				body.append(line.trim());
			}
		}
		return new ByteArrayInputStream(Base64.getDecoder().decode(body.toString()));
	}
}
