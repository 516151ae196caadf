/*
 * Stores a category and a product linked to it, changes and then removes the link, and checks that
 * the category outlives the link. The test uses its own entity manager factory for every entity
 * step, while the extra table is created through the support class's default transaction.
 */
package com.beltavia.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.OpenJPAPersistence;
import org.junit.Test;

import com.beltavia.domain.catalog.impl.AbstractCategoryImpl;
import com.beltavia.domain.catalog.impl.CatalogImpl;
import com.beltavia.domain.catalog.impl.ProductCategoryImpl;
import com.beltavia.domain.catalog.impl.ProductImpl;

/**
 * A category with a product link. The first commit has no concrete category, so a caller's subclass is mapped in a
 * unit of the test's own, on the application's database, where the test adds the subclass's table.
 */
public class CategoryPersistenceTest extends PersistenceTestSupport {

	/** The caller's category, in a table of its own joined to the categories'. */
	@Entity
	@Table(name = "TSHOECATEGORY")
	public static class ShoeCategory extends AbstractCategoryImpl {

		/**
		 * Needed because the superclass chain is serializable.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Transient, so the constant code is never mapped to a column and the subclass's table
		 * needs only its key.
		 */
		@Override
		@Transient
		public String getCode() {
			return "shoes";
		}
	}

	@Test
	public void categoryWithProductLink() {
		// Built for this test alone and closed in the finally block, so it is released even when
		// an assertion fails.
		final EntityManagerFactory factory = OpenJPAPersistence.createEntityManagerFactory("category",
				"META-INF/category-persistence.xml");
		try {
			// Runs through the default unit rather than this factory. IF NOT EXISTS lets the test
			// run again against a database where the table is already present, and UIDPK is the
			// only column because the subclass adds no stored fields.
			inTransaction(entityManager -> entityManager.createNativeQuery(
					"CREATE TABLE IF NOT EXISTS TSHOECATEGORY (UIDPK BIGINT NOT NULL PRIMARY KEY)").executeUpdate());
			final CatalogImpl catalog = new CatalogImpl();
			catalog.setCode("categories");
			catalog.setGuid("categories");
			catalog.setDefaultLocale(Locale.ENGLISH);
			final ShoeCategory category = new ShoeCategory();
			category.setGuid("CAT-1");
			category.setOrdering(3);
			category.setLastModifiedDate(new Date());
			category.setCatalog(catalog);
			final ProductImpl product = new ProductImpl();
			product.setCode("P-1");
			final ProductCategoryImpl link = new ProductCategoryImpl();
			link.setCategory(category);
			link.setProduct(product);
			link.setFeaturedProductOrder(2);
			// Stored in reference order, with the catalog, category and product ahead of the link
			// that points to them.
			inTransaction(factory, entityManager -> {
				entityManager.persist(catalog);
				entityManager.persist(category);
				entityManager.persist(product);
				entityManager.persist(link);
				return null;
			});

			// The entity found inside the transaction is returned and then changed outside it, so
			// the merge works on a copy no longer managed.
			final ProductCategoryImpl detached = inTransaction(factory, entityManager -> {
				final ProductCategoryImpl found = entityManager.find(ProductCategoryImpl.class, link.getUidPk());
				assertEquals("CAT-1", found.getCategory().getGuid());
				assertEquals(3, found.getCategory().getOrdering());
				assertEquals("P-1", found.getProduct().getCode());
				return found;
			});
			detached.setFeaturedProductOrder(5);
			inTransaction(factory, entityManager -> entityManager.merge(detached));
			// The cast unboxes the result so that the call matches the numeric assertEquals
			// overload and is not ambiguous with the object one.
			assertEquals(5, (int) inTransaction(factory, entityManager -> entityManager.find(ProductCategoryImpl.class,
					link.getUidPk()).getFeaturedProductOrder()));

			inTransaction(factory, entityManager -> {
				entityManager.remove(entityManager.find(ProductCategoryImpl.class, link.getUidPk()));
				return null;
			});
			assertFalse(inTransaction(factory, entityManager -> entityManager.find(ProductCategoryImpl.class, link.getUidPk()) != null));
			// The category must still exist after its only link is removed, so removing a link
			// does not cascade to the category.
			assertTrue(inTransaction(factory, entityManager -> entityManager.find(ShoeCategory.class, category.getUidPk()) != null));
		} finally {
			factory.close();
		}
	}
}
