package com.garbeno.service.jca;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.adapter.SiebelJCAAdapterBase;
import com.garbeno.integration.jca.cci.notx.SiebelNoTxConnectionFactory;
import com.garbeno.integration.jca.spi.notx.SiebelNoTxManagedConnectionFactory;
import com.garbeno.integration.util.SiebelHierarchyImpl;
import com.garbeno.service.jca.eaisiebeladapter.EAI_Siebel_AdapterBusServAdapter;
import com.garbeno.service.jca.eaisiebeladapter.InsertInput;
import com.garbeno.service.jca.eaisiebeladapter.QueryInput;
import com.garbeno.service.jca.eaisiebeladapter.QueryOutput;
import com.garbeno.service.jca.siebelcodegenerator.GetBusObjListInput;
import com.garbeno.service.jca.siebelcodegenerator.Siebel_Code_GeneratorBusServAdapter;
import com.garbeno.test.ObjectManager;

/** J9: the generated business-service adapters over the JCA adapter, in a Stateful session. */
class JcaServiceAdaptersTest {

	static <A extends SiebelJCAAdapterBase> A connect(A adapter) {
		adapter.setConnectionFactory(new SiebelNoTxConnectionFactory(new SiebelNoTxManagedConnectionFactory()));
		adapter.setConnectString(ObjectManager.connectString());
		adapter.setSessionType("Stateful");
		adapter.setSessionUserName("SADMIN");
		adapter.setSessionPassword("SADMIN");
		return adapter;
	}

	@Test
	void queryInsertAndBusObjList() throws Exception {
		SiebelPropertySet message = new SiebelPropertySet();
		message.setType("SiebelMessage");
		SiebelPropertySet account = new SiebelPropertySet();
		account.setType("Account");
		account.setProperty("Name", "Acme");
		message.addChild(account);

		EAI_Siebel_AdapterBusServAdapter eai = connect(new EAI_Siebel_AdapterBusServAdapter());
		QueryInput query = new QueryInput();
		query.setfSearchSpec("[Account.Name] = 'Acme'");
		query.setfSiebelMessage(new SiebelHierarchyImpl(message));
		QueryOutput found = eai.mQuery(query);
		assertEquals(query.getfSiebelMessage(), found.getfSiebelMessage());
		String token = eai.getSessionToken();
		assertNotNull(token);

		InsertInput insert = new InsertInput();
		insert.setfSiebelMessage(new SiebelHierarchyImpl(message));
		eai.setSessionUserName(null);
		eai.setSessionPassword(null);
		assertNotNull(eai.mInsert(insert));
		assertNotNull(eai.getSessionToken());

		Siebel_Code_GeneratorBusServAdapter generator = connect(new Siebel_Code_GeneratorBusServAdapter());
		assertNotNull(generator.mGetBusObjList(new GetBusObjListInput()));
		assertNotNull(generator.getSessionToken());
	}
}
