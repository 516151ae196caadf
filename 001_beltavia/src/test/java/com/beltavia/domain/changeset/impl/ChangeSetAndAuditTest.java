/*
 * Covers change sets and audit records without any context. A change set keeps its assigned users
 * as a set that refuses null, along with its state code and its member objects. Single and bulk
 * change operations and data-change records keep their change type. The bulk operation is also
 * serialized to show that the fields it inherits come back.
 */
package com.beltavia.domain.changeset.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.domain.audit.impl.BulkChangeOperationImpl;
import com.beltavia.domain.audit.impl.ChangeTransactionImpl;
import com.beltavia.domain.audit.impl.DataChangedImpl;
import com.beltavia.domain.audit.impl.SingleChangeOperationImpl;
import com.beltavia.domain.changeset.ChangeSetMember;
import com.beltavia.domain.changeset.ChangeSetStateCode;
import com.beltavia.domain.objectgroup.BusinessObjectDescriptor;
import com.beltavia.persistence.api.ChangeType;

public class ChangeSetAndAuditTest {

	@Test
	public void changeSetsKeepAssignedUsersStateAndMembers() {
		final ChangeSetImpl changeSet = new ChangeSetImpl();
		changeSet.addAssignedUser("u1");
		changeSet.addAssignedUser("u2");
		// Adding u1 twice keeps a single entry, so one remove takes it out entirely and only u2
		// remains.
		changeSet.addAssignedUser("u1");
		changeSet.removeAssignedUser("u1");
		assertEquals(Collections.singleton("u2"), changeSet.getAssignedUserGuids());
		// The loop runs both null checks against the same change set, and each must throw
		// IllegalArgumentException with a message mentioning null user.
		for (String refused : Arrays.asList("add", "remove")) {
			try {
				if ("add".equals(refused)) {
					changeSet.addAssignedUser(null);
				} else {
					changeSet.removeAssignedUser(null);
				}
				fail("null user accepted by " + refused);
			} catch (IllegalArgumentException expected) {
				assertTrue(expected.getMessage().contains("null user"));
			}
		}

		// A new change set has no state code until one is set.
		assertNull(changeSet.getStateCode());
		changeSet.setStateCode(ChangeSetStateCode.LOCKED);
		assertEquals(ChangeSetStateCode.LOCKED, changeSet.getStateCode());

		// A minimal descriptor with a mutable type and identifier, starting as Product and P1.
		final BusinessObjectDescriptor descriptor = new BusinessObjectDescriptor() {
			private static final long serialVersionUID = 1L;
			private String type = "Product";
			private String identifier = "P1";
			@Override
			public String getObjectType() {
				return type;
			}
			@Override
			public String getObjectIdentifier() {
				return identifier;
			}
			@Override
			public void setObjectIdentifier(final String objectGuid) {
				identifier = objectGuid;
			}
			@Override
			public void setObjectType(final String objectType) {
				type = objectType;
			}
		};
		// ChangeSetMember has a single abstract method, so a lambda that returns the descriptor is
		// enough.
		final ChangeSetMember member = () -> descriptor;
		// Passing the same member twice gives two members but only one distinct member object,
		// because member objects come back as a set.
		changeSet.setMemberObjects(Arrays.asList(member, member));
		assertEquals(Collections.singleton(descriptor), changeSet.getMemberObjects());
		assertEquals(2, changeSet.getChangeSetMembers().size());
	}

	@Test
	public void operationsAndDataChangesKeepTheirChangeType() throws Exception {
		final SingleChangeOperationImpl single = new SingleChangeOperationImpl();
		assertNull(single.getChangeType());
		single.setChangeType(ChangeType.UPDATE);
		// Both the name and the enum constant read back for the stored type.
		assertEquals("UPDATE", single.getChangeTypeName());
		assertEquals(ChangeType.UPDATE, single.getChangeType());
		final DataChangedImpl dataChanged = new DataChangedImpl();
		dataChanged.setChangeType(ChangeType.DELETE);
		assertEquals(ChangeType.DELETE, dataChanged.getChangeType());

		final BulkChangeOperationImpl bulk = new BulkChangeOperationImpl();
		bulk.setChangeType(ChangeType.CREATE);
		bulk.setOperationOrder(3);
		bulk.setUidPk(7);
		// The transaction and query string are set so that every field can be checked on the
		// serialized copy, including those declared in the superclass.
		bulk.setChangeTransaction(new ChangeTransactionImpl());
		bulk.setQueryString("q");
		final BulkChangeOperationImpl copy = ContextTestSupport.serializedCopy(bulk);
		assertEquals("the enhanced base's fields travel with the subclass's", ChangeType.CREATE, copy.getChangeType());
		assertEquals(3, copy.getOperationOrder());
		assertEquals(7, copy.getUidPk());
		assertTrue(copy.getChangeTransaction() instanceof ChangeTransactionImpl);
		assertEquals("q", copy.getQueryString());
	}
}
