/*
 * Checks role and permission names, permission de-duplication, and password history equality.
 * Roles come from a helper that calls initialize before setting the name. The assertions trace how
 * the stored name maps to an authority with the ROLE_ prefix, and which fixed names mark a role as
 * superuser or unmodifiable.
 */
package com.beltavia.domain.cmuser.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import com.beltavia.domain.EpDomainException;

public class UserRoleImplTest {

	private static UserPermissionImpl permission(final String authority) {
		final UserPermissionImpl permission = new UserPermissionImpl();
		permission.setAuthority(authority);
		return permission;
	}

	/**
	 * Calls initialize first, and every role in these tests is built this way.
	 */
	private static UserRoleImpl role(final String name) {
		final UserRoleImpl role = new UserRoleImpl();
		role.initialize();
		role.setName(name);
		return role;
	}

	@Test
	public void roleAnswersItsAuthorityKindAndPermissions() {
		final UserRoleImpl role = role("admin");
		// The authority is ROLE_ followed by the upper-cased name, so admin gives ROLE_ADMIN.
		assertEquals("ROLE_ADMIN", role.getAuthority());
		assertFalse(role.isSuperUserRole());
		assertFalse(role.isUnmodifiableRole());

		final UserPermissionImpl permission = permission("EDIT_ORDERS");
		role.addUserPermission(permission);
		// Permissions match by authority. A second object with the same authority is not added,
		// and a third such object removes the first.
		role.addUserPermission(permission("EDIT_ORDERS"));
		assertEquals(1, role.getUserPermissions().size());
		role.removeUserPermission(permission("EDIT_ORDERS"));
		assertTrue(role.getUserPermissions().isEmpty());

		// SUPERUSER is both superuser and unmodifiable. CMUSER is unmodifiable but not superuser,
		// and WSUSER is unmodifiable.
		assertTrue(role("SUPERUSER").isSuperUserRole());
		assertTrue(role("SUPERUSER").isUnmodifiableRole());
		assertFalse(role("CMUSER").isSuperUserRole());
		assertTrue(role("CMUSER").isUnmodifiableRole());
		assertTrue(role("WSUSER").isUnmodifiableRole());
	}

	@Test
	public void prefixedNameLosesItsPrefix() {
		// A name that already starts with ROLE_ is stored without the prefix, so the authority
		// does not repeat it.
		final UserRoleImpl role = role("ROLE_SUPERUSER");
		assertEquals("SUPERUSER", role.getName());
		assertEquals("ROLE_SUPERUSER", role.getAuthority());
		assertTrue(role.isSuperUserRole());
	}

	@Test
	public void roleNameIgnoresNullAndRefusesBlank() {
		final UserRoleImpl role = role("admin");
		// A null name leaves the old name in place, while an empty name throws and also leaves it
		// in place.
		role.setName(null);
		assertEquals("admin", role.getName());
		try {
			role.setName("");
			throw new AssertionError("blank name accepted");
		} catch (final EpDomainException expected) {
			assertEquals("admin", role.getName());
		}
	}

	@Test
	public void permissionRefusesBlankAuthority() {
		final UserPermissionImpl permission = permission("EDIT_ORDERS");
		try {
			// Whitespace-only text counts as blank, so it throws without replacing the authority.
			permission.setAuthority("  ");
			throw new AssertionError("blank authority accepted");
		} catch (final EpDomainException expected) {
			assertEquals("EDIT_ORDERS", permission.getAuthority());
		}
	}

	@Test
	public void passwordHistoryItemsAreEqualByOldPassword() {
		final UserPasswordHistoryItemImpl first = new UserPasswordHistoryItemImpl();
		first.setOldPassword("old");
		first.setExpirationDate(new Date(1));
		final UserPasswordHistoryItemImpl second = new UserPasswordHistoryItemImpl();
		second.setOldPassword("old");
		second.setUidPk(5);
		// Equality and hash code depend only on the old password; the expiration date and the uid
		// are ignored.
		assertEquals(first, second);
		assertEquals(first.hashCode(), second.hashCode());
		second.setOldPassword("other");
		assertNotEquals(first, second);
	}
}
