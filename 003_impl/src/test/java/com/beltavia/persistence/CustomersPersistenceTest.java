/*
 * Round-trip tests for customer, admin role and content entities. Each builds an entity, persists
 * it, reloads it to compare fields, changes the copy that reload returns and merges it, then
 * removes it and checks whether its child rows went with it. Helpers build unsaved roles and
 * permissions, which are then stored only through their owners. Other helpers compare role
 * authorities as sorted sets and look up parameters by name.
 */
package com.beltavia.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import com.beltavia.domain.cmuser.UserPermission;
import com.beltavia.domain.cmuser.impl.UserPermissionImpl;
import com.beltavia.domain.cmuser.impl.UserRoleImpl;
import com.beltavia.domain.contentspace.ParameterValue;
import com.beltavia.domain.contentspace.impl.DynamicContentImpl;
import com.beltavia.domain.contentspace.impl.ParameterLocaleDependantValueImpl;
import com.beltavia.domain.contentspace.impl.ParameterValueImpl;
import com.beltavia.domain.customer.CustomerRole;
import com.beltavia.domain.customer.impl.CustomerAddressImpl;
import com.beltavia.domain.customer.impl.CustomerAuthenticationImpl;
import com.beltavia.domain.customer.impl.CustomerDeletedImpl;
import com.beltavia.domain.customer.impl.CustomerGroupImpl;
import com.beltavia.domain.customer.impl.CustomerRoleImpl;
import com.beltavia.domain.customer.impl.CustomerSessionMementoImpl;
import com.beltavia.domain.customer.impl.PaymentTokenImpl;

public class CustomersPersistenceTest extends PersistenceTestSupport {

	@Test
	public void addressPersistsChangesAndIsRemoved() {
		final CustomerAddressImpl address = new CustomerAddressImpl();
		// No guid is set here, yet the reload compares guids, so the address is expected to have
		// one by the time it is stored.
		address.initialize();
		address.setCreationDate(new Date(1000L));
		address.setLastModifiedDate(new Date(2000L));
		address.setFirstName("Ann");
		address.setLastName("Lee");
		address.setStreet1("1 Main St");
		address.setCity("Vancouver");
		address.setSubCountry("bc");
		address.setCountry("ca");
		address.setZipOrPostalCode("V5K 0A1");
		address.setCommercialAddress(true);
		persist(address);

		final CustomerAddressImpl detached = reload(CustomerAddressImpl.class, address.getUidPk(), found -> {
			assertEquals(address, found);
			// The region and country were set in lower case as bc and ca, yet appear as BC and CA,
			// so the plain string is expected to upper-case them.
			assertEquals("1 Main St, Vancouver, BC, CA, V5K 0A1", found.toPlainString());
			assertEquals(new Date(1000L), found.getCreationDate());
			assertEquals(address.getGuid(), found.getGuid());
		});
		detached.setCity("Victoria");
		merge(detached);
		reload(CustomerAddressImpl.class, address.getUidPk(), found -> assertEquals("Victoria", found.getCity()));

		remove(CustomerAddressImpl.class, address.getUidPk());
		assertFalse(exists(CustomerAddressImpl.class, address.getUidPk()));
	}

	@Test
	public void authenticationKeepsItsEncodedPasswordAndSalt() {
		final CustomerAuthenticationImpl authentication = new CustomerAuthenticationImpl();
		// The test never compares against the clear text. It checks only that the stored password
		// and salt come back unchanged.
		authentication.setClearTextPassword("secret");
		persist(authentication);

		final CustomerAuthenticationImpl detached = reload(CustomerAuthenticationImpl.class, authentication.getUidPk(), found -> {
			assertEquals(authentication.getPassword(), found.getPassword());
			assertEquals(authentication.getSalt(), found.getSalt());
		});
		// After the reset and merge, the stored password must equal the reset one and differ from
		// the first.
		detached.resetPassword();
		merge(detached);
		reload(CustomerAuthenticationImpl.class, authentication.getUidPk(), found -> {
			assertEquals(detached.getPassword(), found.getPassword());
			assertEquals(detached.getSalt(), found.getSalt());
			assertNotEquals(authentication.getPassword(), found.getPassword());
		});

		remove(CustomerAuthenticationImpl.class, authentication.getUidPk());
		assertFalse(exists(CustomerAuthenticationImpl.class, authentication.getUidPk()));
	}

	@Test
	public void groupWithRolesPersistsChangesAndIsRemovedWithItsRoles() {
		final CustomerGroupImpl group = new CustomerGroupImpl();
		group.initialize();
		group.setName("BUYERS");
		group.setDescription("Buyers");
		group.setEnabled(true);
		group.setCustomerRoles(new HashSet<>());
		// The roles are not saved on their own; they are expected to be stored through the group.
		group.getCustomerRoles().add(role("BUYER"));
		group.getCustomerRoles().add(role("ANONYMOUS"));
		persist(group);
		// Taken from whichever role the HashSet yields first; the later check holds for either
		// role.
		final long firstRoleUid = ((CustomerRoleImpl) group.getCustomerRoles().iterator().next()).getUidPk();
		assertTrue(exists(CustomerRoleImpl.class, firstRoleUid));

		final CustomerGroupImpl detached = reload(CustomerGroupImpl.class, group.getUidPk(), found -> {
			assertEquals("Buyers", found.getDescription());
			// Authorities are gathered into a TreeSet so the comparison is sorted and does not
			// depend on set order.
			assertEquals(new TreeSet<>(Arrays.asList("ANONYMOUS", "BUYER")), authorities(found.getCustomerRoles()));
		});
		detached.setDescription("All buyers");
		detached.getCustomerRoles().add(role("REGISTERED"));
		merge(detached);
		reload(CustomerGroupImpl.class, group.getUidPk(), found -> {
			assertEquals("All buyers", found.getDescription());
			assertEquals(3, found.getCustomerRoles().size());
		});

		remove(CustomerGroupImpl.class, group.getUidPk());
		// Removing the group is expected to delete its roles as well.
		assertFalse(exists(CustomerRoleImpl.class, firstRoleUid));
	}

	@Test
	public void cmRoleWithPermissionsPersistsDropsARemovedPermissionAndIsRemovedWithThem() {
		final UserRoleImpl role = new UserRoleImpl();
		role.initialize();
		role.setName("ROLE_CATALOG_MANAGER");
		role.setDescription("Catalog manager");
		role.addUserPermission(permission("EDIT_CATALOG"));
		role.addUserPermission(permission("VIEW_CATALOG"));
		persist(role);

		final UserRoleImpl detached = reload(UserRoleImpl.class, role.getUidPk(), found -> {
			// The name was set as ROLE_CATALOG_MANAGER, but getName returns CATALOG_MANAGER while
			// getAuthority keeps the full string, so the prefix is expected to be dropped from the
			// name only.
			assertEquals("CATALOG_MANAGER", found.getName());
			assertEquals("ROLE_CATALOG_MANAGER", found.getAuthority());
			assertEquals(role.getUserPermissions(), found.getUserPermissions());
		});
		final UserPermission edit = detached.getUserPermissions().stream()
				.filter(permission -> "EDIT_CATALOG".equals(permission.getAuthority())).findFirst().get();
		detached.removeUserPermission(edit);
		detached.setDescription("Catalog viewer");
		merge(detached);
		reload(UserRoleImpl.class, role.getUidPk(), found -> {
			assertEquals("Catalog viewer", found.getDescription());
			assertEquals("CATALOG_MANAGER", found.getName());
			assertEquals(1, found.getUserPermissions().size());
		});
		// The permission taken off the role must be deleted, not left unlinked in its table.
		assertFalse(exists(UserPermissionImpl.class, ((UserPermissionImpl) edit).getUidPk()));

		// The uid comes from the permission left on the merged copy, so the final check covers a
		// permission that was still attached when the role was removed.
		final long viewUid = ((UserPermissionImpl) detached.getUserPermissions().iterator().next()).getUidPk();
		remove(UserRoleImpl.class, role.getUidPk());
		assertFalse(exists(UserPermissionImpl.class, viewUid));
	}

	@Test
	public void sessionMementoKeepsItsCurrency() {
		final CustomerSessionMementoImpl memento = new CustomerSessionMementoImpl();
		memento.initialize();
		memento.setCreationDate(new Date(1000L));
		memento.setLastAccessedDate(new Date(2000L));
		memento.setLocaleStr("fr_CA");
		memento.setCurrency(Currency.getInstance("CAD"));
		memento.setShopperUid(42L);
		memento.setIpAddress("127.0.0.1");
		persist(memento);

		final CustomerSessionMementoImpl detached = reload(CustomerSessionMementoImpl.class, memento.getUidPk(), found -> {
			// The currency must come back as the same Currency, here CAD and EUR after the merge.
			assertEquals(Currency.getInstance("CAD"), found.getCurrency());
			assertEquals("fr_CA", found.getLocaleStr());
			assertEquals(42L, found.getShopperUid());
			assertEquals(new Date(2000L), found.getLastAccessedDate());
		});
		detached.setCurrency(Currency.getInstance("EUR"));
		merge(detached);
		reload(CustomerSessionMementoImpl.class, memento.getUidPk(),
				found -> assertEquals(Currency.getInstance("EUR"), found.getCurrency()));

		remove(CustomerSessionMementoImpl.class, memento.getUidPk());
		assertFalse(exists(CustomerSessionMementoImpl.class, memento.getUidPk()));
	}

	@Test
	public void customerDeletionKeepsItsTime() {
		final CustomerDeletedImpl deleted = new CustomerDeletedImpl();
		deleted.setCustomerUid(42L);
		// A fixed millisecond value, so equality shows the stored time comes back without losing
		// precision.
		deleted.setDeletedDate(new Date(1700000000000L));
		persist(deleted);

		reload(CustomerDeletedImpl.class, deleted.getUidPk(), found -> assertEquals(new Date(1700000000000L), found.getDeletedDate()));
		remove(CustomerDeletedImpl.class, deleted.getUidPk());
	}

	@Test
	public void paymentTokenPersistsChangesAndIsRemoved() {
		final PaymentTokenImpl token = (PaymentTokenImpl) new PaymentTokenImpl.TokenBuilder()
				.withValue("tok-1").withGatewayGuid("GW-1").withDisplayValue("**** 1111").build();
		persist(token);

		// The reloaded token must be equal to the one built; after the merge only the display
		// value changes while the token value stays.
		final PaymentTokenImpl detached = reload(PaymentTokenImpl.class, token.getUidPk(), found -> assertEquals(token, found));
		detached.setDisplayValue("**** 2222");
		merge(detached);
		reload(PaymentTokenImpl.class, token.getUidPk(), found -> {
			assertEquals("**** 2222", found.getDisplayValue());
			assertEquals("tok-1", found.getValue());
		});

		remove(PaymentTokenImpl.class, token.getUidPk());
		assertFalse(exists(PaymentTokenImpl.class, token.getUidPk()));
	}

	@Test
	public void dynamicContentKeepsParameterValuesPerLocaleAndIsRemovedWithThem() {
		final ParameterValueImpl greeting = new ParameterValueImpl();
		greeting.initialize();
		greeting.setParameterName("greeting");
		greeting.setLocalizable(true);
		// The greeting is localizable and has English and French values, whereas the width is not
		// localizable and is given only an English value.
		greeting.setValue("Hello", "en");
		greeting.setValue("Bonjour", "fr");
		final ParameterValueImpl width = new ParameterValueImpl();
		width.initialize();
		width.setParameterName("width");
		width.setValue("300", "en");
		final DynamicContentImpl content = new DynamicContentImpl();
		content.initialize();
		content.setName("banner");
		content.setContentWrapperId("wrapper-1");
		content.setParameterValues(new ArrayList<>(Arrays.asList(greeting, width)));
		persist(content);
		// The French value's uid is read after persisting, so the test can later check that its
		// row is gone.
		final long frenchUid = ((ParameterLocaleDependantValueImpl) greeting.getValues().get("fr")).getUidPk();
		assertTrue(exists(ParameterLocaleDependantValueImpl.class, frenchUid));

		final DynamicContentImpl detached = reload(DynamicContentImpl.class, content.getUidPk(), found -> {
			assertEquals("wrapper-1", found.getContentWrapperId());
			assertEquals(2, found.getParameterValues().size());
			final ParameterValue foundGreeting = parameter(found, "greeting");
			assertEquals("Bonjour", foundGreeting.getValue("fr"));
			assertEquals("Hello", foundGreeting.getValue("en"));
			// The width has no German value yet returns 300, so a parameter that is not
			// localizable answers the same for every locale.
			assertEquals("300", parameter(found, "width").getValue("de"));
		});
		// Setting French to an empty string makes it read back as empty, but its stored row is
		// expected to be deleted.
		parameter(detached, "greeting").setValue("", "fr");
		parameter(detached, "greeting").setValue("Hi", "en");
		merge(detached);
		reload(DynamicContentImpl.class, content.getUidPk(), found -> {
			assertEquals("", parameter(found, "greeting").getValue("fr"));
			assertEquals("Hi", parameter(found, "greeting").getValue("en"));
		});
		assertFalse(exists(ParameterLocaleDependantValueImpl.class, frenchUid));

		remove(DynamicContentImpl.class, content.getUidPk());
		// Removing the content removes its parameter values and their per-locale rows.
		assertFalse(exists(ParameterValueImpl.class, greeting.getUidPk()));
		assertFalse(exists(ParameterLocaleDependantValueImpl.class,
				((ParameterLocaleDependantValueImpl) width.getValues().get(ParameterValueImpl.NULL_VALUE)).getUidPk()));
	}

	/**
	 * Builds an unsaved role with only its authority, for the group to store.
	 */
	private static CustomerRole role(final String authority) {
		final CustomerRoleImpl role = new CustomerRoleImpl();
		role.setAuthority(authority);
		return role;
	}

	private static UserPermission permission(final String authority) {
		final UserPermissionImpl permission = new UserPermissionImpl();
		permission.setAuthority(authority);
		return permission;
	}

	private static Set<String> authorities(final Set<CustomerRole> roles) {
		final Set<String> authorities = new TreeSet<>();
		roles.forEach(role -> authorities.add(role.getAuthority()));
		return authorities;
	}

	/**
	 * Finds a parameter value by name and fails the test at once if there is none, rather than
	 * returning null.
	 */
	private static ParameterValue parameter(final DynamicContentImpl content, final String name) {
		final ParameterValue found = content.getParameterValues().stream()
				.filter(value -> name.equals(value.getParameterName())).findFirst().orElse(null);
		assertNotNull(found);
		return found;
	}
}
