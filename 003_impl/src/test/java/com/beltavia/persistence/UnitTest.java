/*
 * Checks that the number of persistent types OpenJPA's metadata repository lists equals the number
 * of JPA metamodel managed types whose class names start with com.beltavia.
 */
package com.beltavia.persistence;

import static org.junit.Assert.assertEquals;

import javax.persistence.EntityManagerFactory;
import javax.persistence.metamodel.ManagedType;

import org.apache.openjpa.persistence.OpenJPAEntityManagerFactorySPI;
import org.junit.Test;

public class UnitTest extends PersistenceTestSupport {

	@Test
	public void everyListedClassMapsInTheOneUnit() {
		final EntityManagerFactory factory = bean("entityManagerFactory");
		// The count is discarded; the native query only has to run against JPA_GENERATED_KEYS
		// without throwing.
		inTransaction(entityManager -> entityManager.createNativeQuery("SELECT COUNT(*) FROM JPA_GENERATED_KEYS").getSingleResult());
		final int listed = ((OpenJPAEntityManagerFactorySPI) factory).getConfiguration().getMetaDataRepositoryInstance()
				.getPersistentTypeNames(false, getClass().getClassLoader()).size();
		int mapped = 0;
		for (final ManagedType<?> type : factory.getMetamodel().getManagedTypes()) {
			mapped += type.getJavaType().getName().startsWith("com.beltavia.") ? 1 : 0;
		}
		assertEquals(listed, mapped);
	}
}
