package com.beltavia.persistence;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

import com.beltavia.domain.audit.impl.ChangeTransactionImpl;
import com.beltavia.domain.audit.impl.ChangeTransactionMetadataImpl;

public class AuditPersistenceTest extends PersistenceTestSupport {

	@Test
	public void changeTransactionMetadataKeepsItsTransaction() {
		final ChangeTransactionImpl transaction = new ChangeTransactionImpl();
		transaction.setTransactionId("tx-1");
		transaction.setChangeDate(new Date());
		final ChangeTransactionMetadataImpl metadata = new ChangeTransactionMetadataImpl();
		metadata.setMetadataKey("changeSetGuid");
		metadata.setMetadataValue("CS-1");
		metadata.setChangeTransaction(transaction);
		persist(metadata);

		reload(ChangeTransactionMetadataImpl.class, metadata.getUidPk(), found -> {
			assertEquals("CS-1", found.getMetadataValue());
			assertEquals("tx-1", found.getChangeTransaction().getTransactionId());
		});
	}
}
