/*
 * Checks category ordering, parent linking and compound guids, then the ordering of product links
 * within one category, then URL lower-casing by locale. AbstractCategoryImpl is abstract, so the
 * category helper creates an anonymous subclass whose code is always shoes.
 */
package com.beltavia.domain.catalog.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Locale;

import org.junit.Test;

import com.beltavia.domain.EpDomainException;

/**
 * Categories (through a caller's subclass), products in a category, and locale-dependent URLs.
 */
public class CategoryTest {

	/**
	 * Every category made here has the code shoes, so compound guids differ only by catalog code.
	 */
	private static AbstractCategoryImpl category(final int ordering, final String guid) {
		AbstractCategoryImpl category = new AbstractCategoryImpl() {
			private static final long serialVersionUID = 1L;

			@Override
			public String getCode() {
				return "shoes";
			}
		};
		category.setOrdering(ordering);
		category.setGuid(guid);
		return category;
	}

	@Test
	public void categoriesOrderTakePersistedParentsAndCompoundGuid() {
		// Ordering decides first and the guid breaks ties, so 3/b sorts after 3/a. Any category
		// sorts after null.
		assertTrue(category(1, "b").compareTo(category(2, "a")) < 0);
		assertTrue(category(3, "b").compareTo(category(3, "a")) > 0);
		assertTrue(category(1, "a").compareTo(null) > 0);

		AbstractCategoryImpl child = category(1, "child");
		AbstractCategoryImpl parent = category(1, "parent");
		// A parent that has no uid is refused, and the failed call leaves the child with no
		// parent.
		try {
			child.setParent(parent);
			fail();
		} catch (EpDomainException expected) {
			assertFalse(child.hasParent());
		}
		parent.setUidPk(5);
		child.setParent(parent);
		assertEquals("parent", child.getParentGuid());
		child.setParent(null);
		assertFalse(child.hasParent());

		CatalogImpl catalog = new CatalogImpl();
		catalog.setCode("master");
		child.setCatalog(catalog);
		// The compound guid joins the category code and the catalog code with a pipe.
		assertEquals("shoes|master", child.getCompoundGuid());
	}

	@Test
	public void productsOrderWithinACategory() {
		AbstractCategoryImpl category = category(1, "c");
		ProductCategoryImpl unordered = link(category, 0);
		ProductCategoryImpl second = link(category, 2);
		ProductCategoryImpl first = link(category, 1);
		// Order 1 sorts before order 2, and order 0 sorts after any positive order. Two links with
		// order 0 compare as equal.
		assertTrue(first.compareTo(second) < 0);
		assertTrue(unordered.compareTo(first) > 0);
		assertTrue(second.compareTo(unordered) < 0);
		assertEquals(0, unordered.compareTo(link(category, 0)));
		AbstractCategoryImpl other = category(1, "d");
		other.setUidPk(9);
		try {
			// Comparing links whose categories differ throws, with the message checked below.
			first.compareTo(link(other, 1));
			fail();
		} catch (EpDomainException expected) {
			assertEquals("Cannot compare two productCategories in different categories", expected.getMessage());
		}
		// Equality ignores the featured order: links to the same category are equal even with
		// orders 1 and 5.
		assertEquals(first, link(category, 5));
	}

	private static ProductCategoryImpl link(final AbstractCategoryImpl category, final int order) {
		ProductCategoryImpl link = new ProductCategoryImpl();
		link.setCategory(category);
		link.setFeaturedProductOrder(order);
		return link;
	}

	@Test
	public void localeDependantFieldsLowerCaseTheirUrl() {
		CategoryLocaleDependantFieldsImpl turkish = new CategoryLocaleDependantFieldsImpl();
		turkish.setLocale(new Locale("tr"));
		turkish.setUrl("TITLE");
		assertEquals("t\u0131tle", turkish.getUrl());
		ProductLocaleDependantFieldsImpl product = new ProductLocaleDependantFieldsImpl();
		product.setLocale(Locale.ENGLISH);
		product.setUrl("Shoes/RED");
		assertEquals("shoes/red", product.getUrl());
		// A null URL stays null rather than failing.
		product.setUrl(null);
		assertNull(product.getUrl());
	}
}
