/*
 * Unit tests for the customer group and role implementations: a group keeps the name and role set
 * given to it, initialize still assigns a GUID when a subclass replaces the default-value hook,
 * and a role's authority must be present and not blank.
 */
package com.beltavia.domain.customer.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.customer.CustomerRole;

public class CustomerGroupImplTest {

	@Test
	public void groupHoldsItsRoles() {
		final CustomerRoleImpl role = new CustomerRoleImpl();
		role.setAuthority("ROLE_BUYER");
		// init runs after the authority is set, because init on a role with no authority throws
		// EpDomainException, as the last test shows.
		role.init();
		final Set<CustomerRole> roles = new HashSet<>();
		roles.add(role);
		final CustomerGroupImpl group = new CustomerGroupImpl();
		group.setName("buyers");
		group.setCustomerRoles(roles);
		assertEquals("buyers", group.getName());
		assertTrue(group.getCustomerRoles().contains(role));
		assertEquals("ROLE_BUYER", group.getCustomerRoles().iterator().next().getAuthority());
	}

	@Test
	public void groupOverridingDefaultValuesWithoutSuperStillGetsAGuid() {
		// The anonymous subclass skips super.setDefaultValues(), so the non-null GUID after
		// initialize shows that GUID assignment does not depend on that hook.
		final CustomerGroupImpl group = new CustomerGroupImpl() {
			private static final long serialVersionUID = 1L;

			@Override
			public void setDefaultValues() {
				setEnabled(true);
			}
		};
		group.initialize();
		assertTrue(group.isEnabled());
		assertNotNull(group.getGuid());
	}

	@Test
	public void roleIgnoresNullAndRefusesBlankAuthority() {
		final CustomerRoleImpl role = new CustomerRoleImpl();
		role.setAuthority("ROLE_BUYER");
		// A null authority is ignored and the earlier value stays, while a blank one throws and
		// also leaves the value unchanged.
		role.setAuthority(null);
		assertEquals("ROLE_BUYER", role.getAuthority());
		try {
			role.setAuthority(" ");
			throw new AssertionError("blank authority accepted");
		} catch (final EpDomainException expected) {
			assertEquals("ROLE_BUYER", role.getAuthority());
		}
	}

	@Test(expected = EpDomainException.class)
	public void roleWithoutAuthorityFailsInit() {
		new CustomerRoleImpl().init();
	}
}
