/*
 * Tests how a synonym group cleans and stores its synonyms and how an index build status gets its
 * first value. The synonym test adds, checks, replaces and removes words on one group in sequence,
 * so each step builds on the state the previous step left. The status test checks that initialize
 * sets a status only when none has been set yet.
 */
package com.beltavia.domain.search.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Set;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.domain.search.IndexStatus;
import com.beltavia.domain.search.Synonym;

public class SynonymGroupImplTest extends ContextTestSupport {

	/**
	 * Runs once before any test in the class, so the context from ContextTestSupport is ready
	 * before the domain objects are created.
	 */
	@BeforeClass
	public static void start() {
		context();
	}

	/**
	 * Collects the synonym strings into a sorted set, so comparisons depend neither on order nor
	 * on the set type the group returns.
	 */
	private static Set<String> words(final SynonymGroupImpl group) {
		final Set<String> words = new TreeSet<>();
		for (Synonym synonym : group.getSynonyms()) {
			words.add(synonym.getSynonym());
		}
		return words;
	}

	@Test
	public void synonymGroupsAddFindReplaceAndRemoveSynonyms() {
		final SynonymGroupImpl group = new SynonymGroupImpl();
		group.setConceptTerm("sofa");
		// "sofa" equals the concept term and " " is blank, so both are dropped and only couch and
		// settee are stored.
		group.addSynonyms("couch", "sofa", " ", "settee");
		assertEquals(new TreeSet<>(java.util.Arrays.asList("couch", "settee")), words(group));
		// Passes although "sofa" is not stored as a synonym, so the concept term counts as
		// contained.
		assertTrue(group.containsSynonyms("couch", "sofa"));
		assertFalse(group.containsSynonyms("couch", "divan"));

		final Synonym couch = group.getSynonyms().stream().filter(s -> "couch".equals(s.getSynonym())).findFirst().get();
		// Replaces the whole set: settee goes, divan is added, and couch survives.
		group.setSynonyms("divan", "couch");
		assertEquals(new TreeSet<>(java.util.Arrays.asList("couch", "divan")), words(group));
		assertTrue("a kept synonym is reused", group.getSynonyms().contains(couch));
		// The surviving couch is the very object held before the replace, not an equal copy.
		assertSame(couch, group.getSynonyms().stream().filter(s -> "couch".equals(s.getSynonym())).findFirst().get());

		// The padding is ignored when matching, so " couch " removes couch.
		group.removeSynonyms(" couch ");
		assertEquals(java.util.Collections.singleton("divan"), words(group));
		group.setSynonyms();
		assertTrue(group.getSynonyms().isEmpty());
	}

	@Test
	public void indexBuildStatusStartsMissing() {
		final IndexBuildStatusImpl status = new IndexBuildStatusImpl();
		// A fresh status gets MISSING; after COMPLETE is set, a second initialize leaves it
		// unchanged.
		status.initialize();
		assertEquals(IndexStatus.MISSING, status.getIndexStatus());
		status.setIndexStatus(IndexStatus.COMPLETE);
		status.initialize();
		assertEquals(IndexStatus.COMPLETE, status.getIndexStatus());
	}
}
