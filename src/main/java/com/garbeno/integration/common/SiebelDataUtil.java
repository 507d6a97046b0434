/*
 * Makes a deep copy of an object by serializing it into an in-memory byte array and reading it
 * back, so every object reachable from the argument must be serializable.
 */
package com.garbeno.integration.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SiebelDataUtil {

	public static Object ObjectDeepCopy(Object o) throws Exception {

		ObjectOutputStream oos = null;
		ObjectInputStream ois = null;

		try {

			// Serialize the object
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			oos = new ObjectOutputStream(bos);
			oos.writeObject(o);
			oos.flush();
			ByteArrayInputStream bis = new ByteArrayInputStream(bos
					.toByteArray());

			// Restore the serialized object
			ois = new ObjectInputStream(bis);
			return ois.readObject();

		} catch (Exception ex) {
			throw ex;

		} finally {
			// The finally block closes both streams whether the copy succeeds or throws; a stream
			// that was never created is still null and is skipped.
			if (oos != null) {
				oos.close();
			}
			if (ois != null) {
				ois.close();
			}

		}

	}
}
