package com.garbeno.opcgw.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.garbeno.data.SiebelPropertySet;

/** Server-manager sessions against the srvrmgr stand-in ($SIEBEL_ROOT/bin/srvrmgr, set by the pom for tests). */
class SessMgrSrvrMgmtTest {

	static String send(String sessId, String cmd) throws ServerAdminException {
		SSRequest req = new SSRequest();
		req.SetString(cmd);
		SSResponse resp = new SSResponse();
		SessMgrSrvrMgmt.SendRecieve(req, resp, sessId);
		return resp.getAsString();
	}

	@Test
	void openSendReceiveClose() throws Exception {
		StringBuilder id = new StringBuilder();
		SessMgrSrvrMgmt.Open("127.0.0.1:2320", "sadmin", "pw", "ent1", id);
		// Replies are encoded property sets (srvrmgr runs with /j), kept from the "@" on without the prompt.
		SiebelPropertySet changed = new SiebelPropertySet(
				send(id.toString(), "change param Mail=ops@example.org for named subsystem GW"));
		assertEquals("Command completed successfully.", changed.getProperty("Status"));
		// A reply without "@" (an unknown command) is a failed exchange; the session stays usable.
		assertThrows(SrvrAdminIOException.class, () -> send(id.toString(), "no such command"));
		SiebelPropertySet listed = new SiebelPropertySet(
				send(id.toString(), "list param Mail for named subsystem GW"));
		assertEquals("ops@example.org", listed.getChild(0).getProperty("PA_VALUE"));

		Matcher pid = Pattern.compile("pid=(\\d+)").matcher(id);
		pid.find();
		ProcessHandle srvrmgr = ProcessHandle.of(Long.parseLong(pid.group(1))).orElseThrow();
		SessMgrSrvrMgmt.Close(id.toString());
		srvrmgr.onExit().get(10, TimeUnit.SECONDS);
		assertFalse(srvrmgr.isAlive());
	}
}
