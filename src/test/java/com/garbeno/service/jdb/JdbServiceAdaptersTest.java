package com.garbeno.service.jdb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

import com.garbeno.data.SiebelDataBean;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchyImpl;
import com.garbeno.service.jdb.eaisiebeladapter.EAI_Siebel_AdapterBusServAdapter;
import com.garbeno.service.jdb.eaisiebeladapter.QueryInput;
import com.garbeno.service.jdb.siebelcodegenerator.GetBusObjListInput;
import com.garbeno.service.jdb.siebelcodegenerator.Siebel_Code_GeneratorBusServAdapter;
import com.garbeno.test.ObjectManager;

/** The generated business-service adapters over the data bean. */
class JdbServiceAdaptersTest {

	@Test
	void queryAndBusObjList() throws Exception {
		SiebelPropertySet message = new SiebelPropertySet();
		message.setType("SiebelMessage");
		message.setProperty("IntObjectName", "Account IO");
		SiebelPropertySet account = new SiebelPropertySet();
		account.setType("Account");
		account.setProperty("Name", "Acme");
		message.addChild(account);

		EAI_Siebel_AdapterBusServAdapter eai = new EAI_Siebel_AdapterBusServAdapter(ObjectManager.connectString(), "SADMIN", "SADMIN");
		QueryInput query = new QueryInput();
		query.setfSearchSpec("[Account.Name] = 'Acme'");
		query.setfSiebelMessage(new SiebelHierarchyImpl(message));
		// the stand-in server hands the service input back as its output
		SiebelPropertySet found = eai.mQuery(query).getfSiebelMessage().toPropertySet();
		// The top-level IntObjectName property survives the round trip along with the child.
		assertEquals("Account IO", found.getProperty("IntObjectName"));
		assertEquals("Acme", found.getChild(0).getProperty("Name"));
		// The adapter's own login is released before a separate bean logs in with other
		// credentials.
		eai.logout();

		SiebelDataBean bean = new SiebelDataBean();
		bean.login(ObjectManager.connectString(), "JDOE", "secret");
		// The adapter uses the caller's bean, so the login and logoff stay with the test.
		Siebel_Code_GeneratorBusServAdapter generator = new Siebel_Code_GeneratorBusServAdapter(bean);
		GetBusObjListInput list = new GetBusObjListInput();
		list.setfRepositoryName("Repository");
		assertNotNull(generator.mGetBusObjList(list));
		bean.logoff();
	}
}
