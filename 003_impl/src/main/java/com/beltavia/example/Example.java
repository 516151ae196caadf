/*
 * Command-line demo that opens the Spring context from beltavia-context.xml and runs several jobs
 * while it is open, printing each result. It looks up beans through the BeltaViaImpl singleton,
 * adds two Money amounts, encodes a password, and tests an address against a shipping region.
 * Finally it stores a warehouse through JPA and reads it back. All work runs inside
 * try-with-resources, so the context closes when main ends, even on an exception. storeWarehouse
 * persists and commits with its own entity manager and returns the generated uid. main then finds
 * the warehouse by that uid with a second entity manager.
 */
package com.beltavia.example;

import java.math.BigDecimal;
import java.util.Currency;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.beltavia.commons.util.Utility;
import com.beltavia.domain.customer.impl.CustomerAddressImpl;
import com.beltavia.domain.customer.impl.CustomerAuthenticationImpl;
import com.beltavia.domain.impl.BeltaViaImpl;
import com.beltavia.domain.shipping.impl.ShippingRegionImpl;
import com.beltavia.domain.store.impl.WarehouseAddressImpl;
import com.beltavia.domain.store.impl.WarehouseImpl;
import com.beltavia.money.Money;

/**
 * Starts the application from its Spring context and runs a few jobs, printing what they return.
 */
public final class Example {

	private Example() {
		// main only
	}

	/**
	 * Runs the example.
	 *
	 * @param args not used
	 */
	public static void main(final String[] args) {
		// All bean lookups below happen while this context is open.
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("beltavia-context.xml")) {
			final Utility utility = BeltaViaImpl.getInstance().getBean("utility");
			System.out.println("utility bean: " + BeltaViaImpl.getInstance().getBeanImplClass("utility").getName());
			// Formats Date(0L), the epoch, with the default localized date format from the utility
			// bean.
			System.out.println("date format: " + utility.getDefaultLocalizedDateFormat().format(new java.util.Date(0L)));

			final Currency cad = Currency.getInstance("CAD");
			// Prints Money's text form of the sum of 1.50 and 2.25 CAD.
			System.out.println("money: " + Money.valueOf(new BigDecimal("1.50"), cad).add(Money.valueOf(new BigDecimal("2.25"), cad)));

			final CustomerAuthenticationImpl authentication = new CustomerAuthenticationImpl();
			authentication.setClearTextPassword("secret");
			// Prints only whether the stored password differs from the clear text, never the
			// password itself.
			System.out.println("password salted and encoded: " + !"secret".equals(authentication.getPassword()));

			final ShippingRegionImpl region = new ShippingRegionImpl();
			// The address below pairs country CA with subcountry BC, and both appear in this
			// region string.
			region.setRegionStr("[CA(BC,AB)]");
			final CustomerAddressImpl address = new CustomerAddressImpl();
			address.setCountry("CA");
			address.setSubCountry("BC");
			System.out.println("BC, CA in shipping region " + region.getRegionStr() + ": " + region.isInShippingRegion(address));

			final long warehouseUid = storeWarehouse(BeltaViaImpl.getInstance().<EntityManagerFactory>getBean("entityManagerFactory"));
			// A separate entity manager from the one that persisted, so the find does not use that
			// manager's persistence context.
			final EntityManager entityManager = BeltaViaImpl.getInstance().<EntityManagerFactory>getBean("entityManagerFactory")
					.createEntityManager();
			final WarehouseImpl warehouse = entityManager.find(WarehouseImpl.class, warehouseUid);
			System.out.println("warehouse read back: " + warehouse.getCode() + " in " + warehouse.getAddress().getCity());
			entityManager.close();
		}
	}

	private static long storeWarehouse(final EntityManagerFactory entityManagerFactory) {
		final WarehouseImpl warehouse = new WarehouseImpl();
		warehouse.setCode("WH-EXAMPLE");
		warehouse.setName("Example warehouse");
		final WarehouseAddressImpl address = new WarehouseAddressImpl();
		address.setStreet1("1 Main Street");
		address.setCity("Vancouver");
		address.setCountry("CA");
		address.setZipOrPostalCode("V5K 0A1");
		warehouse.setAddress(address);
		final EntityManager entityManager = entityManagerFactory.createEntityManager();
		entityManager.getTransaction().begin();
		entityManager.persist(warehouse);
		// Commit flushes the insert, so the generated key is assigned by the time the uid is read
		// below.
		entityManager.getTransaction().commit();
		entityManager.close();
		return warehouse.getUidPk();
	}
}
