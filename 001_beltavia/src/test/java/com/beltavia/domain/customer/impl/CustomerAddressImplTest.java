/*
 * Checks how a customer address normalizes and formats its fields, compares by content, copies
 * from another address, and survives serialization. The helper fills in a full address, while the
 * second test uses a sparse one to show how missing parts are handled.
 */
package com.beltavia.domain.customer.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import com.beltavia.ContextTestSupport;

public class CustomerAddressImplTest {

	private static CustomerAddressImpl address(final String guid) {
		final CustomerAddressImpl address = new CustomerAddressImpl();
		address.setGuid(guid);
		address.setFirstName("Ann");
		address.setLastName("Lee");
		address.setStreet1("1 Main St");
		address.setCity("Vancouver");
		address.setSubCountry("bc");
		address.setCountry("ca");
		address.setZipOrPostalCode("V6B");
		return address;
	}

	@Test
	public void addressDescribesComparesAndCopiesItself() {
		final CustomerAddressImpl address = address("g1");
		// Country and subcountry codes are stored upper-cased.
		assertEquals("CA", address.getCountry());
		assertEquals("BC", address.getSubCountry());
		// The region path is the postal code, city, subcountry and country joined by spaces.
		assertEquals("V6B Vancouver BC CA", address.getRegionPathStr());
		assertEquals("1 Main St, Vancouver, BC, CA, V6B", address.toPlainString());
		assertEquals("Ann Lee", address.getFullName());

		final CustomerAddressImpl other = address("g2");
		other.setCommercialAddress(true);
		// Equality ignores the guid and the commercial flag but does count street2.
		assertEquals(address, other);
		assertEquals(address.hashCode(), other.hashCode());
		other.setStreet2("Unit 4");
		assertNotEquals(address, other);

		final CustomerAddressImpl copy = new CustomerAddressImpl();
		copy.setGuid("g3");
		// copyFrom copies the address fields but keeps the target's own guid.
		copy.copyFrom(other);
		assertEquals(other, copy);
		assertEquals("g3", copy.getGuid());
	}

	@Test
	public void partsMissingFromTheRegionPathAndNamesAreSkipped() {
		final CustomerAddressImpl address = new CustomerAddressImpl();
		address.setZipOrPostalCode("V6B");
		address.setCountry("ca");
		// A missing city and subcountry are dropped from the region path, but the plain string
		// prints them as null.
		assertEquals("V6B CA", address.getRegionPathStr());
		assertEquals("null, null, null, CA, V6B", address.toPlainString());
		// With no names the full name is empty, and with only a last name there is no leading
		// space.
		assertEquals("", address.getFullName());
		address.setLastName("Lee");
		assertEquals("Lee", address.getFullName());
	}

	@Test
	public void serializedAddressComesBackEqual() throws Exception {
		final CustomerAddressImpl address = address("g1");
		address.setUidPk(7);
		final CustomerAddressImpl read = ContextTestSupport.serializedCopy(address);
		assertEquals(address, read);
		assertEquals("g1", read.getGuid());
		assertEquals(7, read.getUidPk());
	}
}
