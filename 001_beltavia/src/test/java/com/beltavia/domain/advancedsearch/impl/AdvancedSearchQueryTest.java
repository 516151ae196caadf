/*
 * Checks that populateFrom copies a saved query's content but not its ids. It also checks that
 * equality and hash codes follow the query id once both queries have a nonzero uidPk.
 */
package com.beltavia.domain.advancedsearch.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.beltavia.domain.cmuser.impl.CmUserImpl;

/**
 * Saved advanced search queries copy another's content and compare by query id once persisted.
 */
public class AdvancedSearchQueryTest {

	private static AdvancedSearchQueryImpl query(final long uidPk, final long queryId) {
		AdvancedSearchQueryImpl query = new AdvancedSearchQueryImpl();
		query.setUidPk(uidPk);
		query.setQueryId(queryId);
		return query;
	}

	@Test
	public void copiesContentButNotIds() {
		AdvancedSearchQueryImpl source = query(1, 10);
		CmUserImpl owner = new CmUserImpl();
		source.setName("Red shoes");
		source.setDescription("all red shoes");
		source.setOwner(owner);
		source.setQueryContent("color:red");
		AdvancedSearchQueryImpl copy = query(2, 20);
		copy.populateFrom(source);
		assertEquals("Red shoes", copy.getName());
		assertEquals("all red shoes", copy.getDescription());
		// The owner is shared by reference, not copied.
		assertSame(owner, copy.getOwner());
		assertEquals("color:red", copy.getQueryContent());
		// The copy keeps its own uidPk of 2 and its own query id of 20.
		assertEquals(2, copy.getUidPk());
		assertEquals(20, copy.getQueryId());
	}

	@Test
	public void equalByQueryIdOnlyWhenPersisted() {
		// A uidPk of 0 counts as not persisted: two such queries with query id 5 differ, and so
		// does a persisted query from an unpersisted one.
		assertNotEquals(query(0, 5), query(0, 5));
		assertNotEquals(query(1, 5), query(0, 5));
		assertEquals(query(1, 5), query(2, 5));
		assertEquals(query(1, 5).hashCode(), query(2, 5).hashCode());
		assertNotEquals(query(1, 5), query(1, 6));
	}
}
