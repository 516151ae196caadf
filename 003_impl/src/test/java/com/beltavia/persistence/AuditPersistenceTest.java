/*
 * Checks that the audit entities survive a full round trip: it stores a change transaction with
 * its metadata, operations and field change, reads each one back through its links, merges changed
 * copies, then removes them. A second test does the same for a change set and its assigned users,
 * and it counts the user rows with a query so that dropped users are shown to be deleted rather
 * than merely unlinked. Each step goes through the support class's helpers, and the test works on
 * the copies that reload returns.
 */
package com.beltavia.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.junit.Test;

import com.beltavia.domain.audit.impl.BulkChangeOperationImpl;
import com.beltavia.domain.audit.impl.ChangeTransactionImpl;
import com.beltavia.domain.audit.impl.ChangeTransactionMetadataImpl;
import com.beltavia.domain.audit.impl.DataChangedImpl;
import com.beltavia.domain.audit.impl.SingleChangeOperationImpl;
import com.beltavia.domain.changeset.ChangeSetStateCode;
import com.beltavia.domain.changeset.impl.ChangeSetImpl;
import com.beltavia.persistence.api.ChangeType;

public class AuditPersistenceTest extends PersistenceTestSupport {

	@Test
	public void changeTransactionWithOperationsMetadataAndDataChanged() {
		// The transaction is never passed to persist itself. The test expects it to be stored
		// through the objects that point to it, and at the end it expects it to be gone once they
		// are removed.
		final ChangeTransactionImpl transaction = new ChangeTransactionImpl();
		transaction.setTransactionId("tx-1");
		transaction.setChangeDate(new Date(1000L));
		final ChangeTransactionMetadataImpl metadata = new ChangeTransactionMetadataImpl();
		metadata.setMetadataKey("changeSetGuid");
		metadata.setMetadataValue("CS-1");
		metadata.setChangeTransaction(transaction);
		final SingleChangeOperationImpl single = new SingleChangeOperationImpl();
		single.setChangeTransaction(transaction);
		single.setChangeType(ChangeType.UPDATE);
		single.setRootObjectName("Product");
		single.setRootObjectGuid("P-1");
		final BulkChangeOperationImpl bulk = new BulkChangeOperationImpl();
		bulk.setChangeTransaction(transaction);
		bulk.setOperationOrder(1);
		bulk.setChangeType(ChangeType.DELETE);
		bulk.setQueryString("DELETE FROM X WHERE Y = ?1");
		final DataChangedImpl changed = new DataChangedImpl();
		changed.setChangeOperation(single);
		changed.setChangeType(ChangeType.UPDATE);
		changed.setObjectName("Product");
		changed.setFieldName("code");
		changed.setFieldOldValue("A");
		changed.setFieldNewValue("B");
		// All four are stored in one transaction so that they share the same change transaction
		// row; the callback returns null because inTransaction hands back whatever its callback
		// returns.
		inTransaction(entityManager -> {
			entityManager.persist(metadata);
			entityManager.persist(single);
			entityManager.persist(bulk);
			entityManager.persist(changed);
			return null;
		});

		// Following getChangeTransaction on the reloaded metadata checks that the link to the
		// shared transaction was stored, not only the metadata's own columns.
		reload(ChangeTransactionMetadataImpl.class, metadata.getUidPk(), found -> {
			assertEquals("CS-1", found.getMetadataValue());
			assertEquals("tx-1", found.getChangeTransaction().getTransactionId());
		});
		reload(BulkChangeOperationImpl.class, bulk.getUidPk(), found -> {
			assertEquals(ChangeType.DELETE, found.getChangeType());
			assertEquals("DELETE FROM X WHERE Y = ?1", found.getQueryString());
			assertEquals(new Date(1000L), found.getChangeTransaction().getChangeDate());
		});
		// The change operation comes back typed as its interface, so it is cast to read the
		// single-operation fields, which holds because the data change was linked to the single
		// operation.
		final DataChangedImpl detached = reload(DataChangedImpl.class, changed.getUidPk(), found -> {
			assertEquals(ChangeType.UPDATE, found.getChangeType());
			assertEquals("B", found.getFieldNewValue());
			final SingleChangeOperationImpl operation = (SingleChangeOperationImpl) found.getChangeOperation();
			assertEquals("P-1", operation.getRootObjectGuid());
			assertEquals("tx-1", operation.getChangeTransaction().getTransactionId());
		});
		detached.setFieldNewValue("C");
		((SingleChangeOperationImpl) detached.getChangeOperation()).setRootObjectUid(7L);
		// The operation is merged on its own as well, so the new root object uid reaches the
		// database without relying on the data change's merge to carry it.
		merge(detached);
		merge(detached.getChangeOperation());
		reload(DataChangedImpl.class, changed.getUidPk(), found -> {
			assertEquals("C", found.getFieldNewValue());
			assertEquals(7L, ((SingleChangeOperationImpl) found.getChangeOperation()).getRootObjectUid());
		});

		// Removal goes from the data change up to the operation and metadata, so no stored row is
		// left pointing at one already removed.
		remove(DataChangedImpl.class, changed.getUidPk());
		remove(SingleChangeOperationImpl.class, single.getUidPk());
		remove(BulkChangeOperationImpl.class, bulk.getUidPk());
		remove(ChangeTransactionMetadataImpl.class, metadata.getUidPk());
		assertFalse(exists(ChangeTransactionImpl.class, transaction.getUidPk()));
	}

	@Test
	public void changeSetWithUsers() {
		// Only the object group id is set, yet the reload expects getGuid to return it, so the two
		// are expected to be the same value.
		final ChangeSetImpl changeSet = new ChangeSetImpl();
		changeSet.setObjectGroupId("CS-2");
		changeSet.setName("Spring sale");
		changeSet.setCreatedByUserGuid("U-1");
		changeSet.setCreatedDate(new Date(2000L));
		changeSet.setStateCode(ChangeSetStateCode.OPEN);
		changeSet.addAssignedUser("U-1");
		changeSet.addAssignedUser("U-2");
		persist(changeSet);

		final ChangeSetImpl detached = reload(ChangeSetImpl.class, changeSet.getUidPk(), found -> {
			assertEquals("CS-2", found.getGuid());
			assertEquals(ChangeSetStateCode.OPEN, found.getStateCode());
			// Compared as sets, so the order in which the assigned users come back does not
			// matter.
			assertEquals(new HashSet<>(Arrays.asList("U-1", "U-2")), found.getAssignedUserGuids());
		});
		detached.setStateCode(ChangeSetStateCode.LOCKED);
		detached.removeAssignedUser("U-2");
		merge(detached);
		reload(ChangeSetImpl.class, changeSet.getUidPk(), found -> {
			assertEquals(ChangeSetStateCode.LOCKED, found.getStateCode());
			assertEquals(new HashSet<>(Arrays.asList("U-1")), found.getAssignedUserGuids());
		});
		// A count of 0 shows that unassigning U-2 deleted its user row, not just its link to the
		// change set.
		assertEquals(0L, countUsers("U-2"));

		remove(ChangeSetImpl.class, changeSet.getUidPk());
		// Removing the change set is expected to remove its remaining user rows as well.
		assertEquals(0L, countUsers("U-1"));
	}

	/**
	 * Counts ChangeSetUserImpl rows for one user guid in a transaction of its own; COUNT in JPQL
	 * yields a Long, hence the Long.class result type.
	 */
	private static long countUsers(final String userGuid) {
		return inTransaction(entityManager -> entityManager
				.createQuery("SELECT COUNT(u) FROM ChangeSetUserImpl u WHERE u.userGuid = :userGuid", Long.class)
				.setParameter("userGuid", userGuid).getSingleResult());
	}
}
