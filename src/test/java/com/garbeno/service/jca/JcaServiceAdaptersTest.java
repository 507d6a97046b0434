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
import com.garbeno.service.jca.siebelcodegenerator.GetBusObjListInput;
import com.garbeno.service.jca.siebelcodegenerator.Siebel_Code_GeneratorBusServAdapter;
import com.garbeno.test.ObjectManager;

/** The generated business-service adapters over the JCA adapter, in a Stateful session. */
class JcaServiceAdaptersTest {

	/**
	 * The generic type gives the caller back its own adapter subclass, so generated methods such
	 * as mGetBusObjList can be called on the result.
	 */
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

		// credentials and connect string through the adapter's constructor
		EAI_Siebel_AdapterBusServAdapter eai = new EAI_Siebel_AdapterBusServAdapter("JDOE", "secret", ObjectManager.connectString());
		eai.setConnectionFactory(new SiebelNoTxConnectionFactory(new SiebelNoTxManagedConnectionFactory()));
		eai.setSessionType("Stateful");
		QueryInput query = new QueryInput();
		query.setfSearchSpec("[Account.Name] = 'Acme'");
		query.setfSiebelMessage(new SiebelHierarchyImpl(message));
		// the stand-in server hands the service input back as its output
		SiebelPropertySet found = eai.mQuery(query).getfSiebelMessage().toPropertySet();
		assertEquals("Account", found.getChild(0).getType());
		assertEquals("Acme", found.getChild(0).getProperty("Name"));
		// A Stateful session leaves a token on the adapter after each call.
		assertNotNull(eai.getSessionToken());

		InsertInput insert = new InsertInput();
		// The same account child is changed and the message is wrapped anew. The echoed reply
		// therefore carries both the old Name and the new Location.
		account.setProperty("Location", "Oslo");
		insert.setfSiebelMessage(new SiebelHierarchyImpl(message));
		SiebelPropertySet inserted = eai.mInsert(insert).getfSiebelMessage().toPropertySet();
		assertEquals("Acme", inserted.getChild(0).getProperty("Name"));
		assertEquals("Oslo", inserted.getChild(0).getProperty("Location"));
		assertNotNull(eai.getSessionToken());

		Siebel_Code_GeneratorBusServAdapter generator = connect(new Siebel_Code_GeneratorBusServAdapter());
		// The input is left empty; only a non-null output is checked.
		assertNotNull(generator.mGetBusObjList(new GetBusObjListInput()));
		assertNotNull(generator.getSessionToken());
	}
}
