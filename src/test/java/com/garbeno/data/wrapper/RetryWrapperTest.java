package com.garbeno.data.wrapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.garbeno.data.SiebelPropertySet;

import java.io.File;

import objmgr.ObjMgrServer;

import org.junit.jupiter.api.Test;

/** The retry wrapper logs in again and repeats a service call after the server timed the session out. */
class RetryWrapperTest {
	@Test
	void retriesAfterTimeout() throws Exception {
		try (ObjMgrServer server = new ObjMgrServer(0, new File("stubs/objmgr/objmgr.data")).start()) {
			SiebelDataBeanRetryWrapper bean = new SiebelDataBeanRetryWrapper();
			bean.login("siebel://127.0.0.1:" + server.getPort() + "/ent/comp", "SADMIN", "SADMIN");
			ServiceWrapper service = (ServiceWrapper)bean.getService("Echo");
			SiebelPropertySet in = new SiebelPropertySet();
			in.setProperty("n", "1");
			service.invokeMethod("Run", in, new SiebelPropertySet());

			server.setSessionTimeout(1);
			Thread.sleep(1300);
			SiebelPropertySet out = new SiebelPropertySet();
			service.invokeMethod("Run", in, out);
			assertEquals("1", out.getProperty("n"));
			// the new service comes from the new inner bean, not from another wrapper
			assertFalse(service.service instanceof ServiceWrapper);
			bean.logoff();
		}
	}
}
