/*
 * Stand-in for the JDeveloper IDE host's URLFactory (the IDE can't be had): folder URLs on the file system.
 */
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class URLFactory {
	public static URL newDirURL(String path) {
		try {
			return new File(path).getAbsoluteFile().toURI().toURL();
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(path, e);
		}
	}

	public static URL newDirURL(URL base, String relative) {
		try {
			return new URL(base, relative.endsWith("/") ? relative : relative + "/");
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(relative, e);
		}
	}
}
