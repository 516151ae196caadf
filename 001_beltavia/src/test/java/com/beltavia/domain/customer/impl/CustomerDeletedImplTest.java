/*
 * Checks the record of a deleted customer. It keeps the customer uid and the deletion date, starts
 * empty when made through pcNewInstance with null and true, and refuses a null date.
 */
package com.beltavia.domain.customer.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;

import com.beltavia.domain.EpDomainException;

public class CustomerDeletedImplTest {

	@Test
	public void recordKeepsCustomerUidAndDate() {
		final Date deleted = new Date(1000);
		final CustomerDeletedImpl record = new CustomerDeletedImpl();
		record.setCustomerUid(12);
		record.setDeletedDate(deleted);
		assertEquals(12, record.getCustomerUid());
		assertEquals(deleted, record.getDeletedDate());
	}

	@Test
	public void newClearedInstanceStartsEmpty() {
		// An instance made this way has uid 0 and no date.
		final CustomerDeletedImpl cleared = (CustomerDeletedImpl) new CustomerDeletedImpl().pcNewInstance(null, true);
		assertEquals(0, cleared.getCustomerUid());
		assertNull(cleared.getDeletedDate());
	}

	@Test(expected = EpDomainException.class)
	public void nullDateIsRefused() {
		new CustomerDeletedImpl().setDeletedDate(null);
	}
}
