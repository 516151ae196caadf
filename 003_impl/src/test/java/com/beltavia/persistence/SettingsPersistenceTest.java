/*
 * Round-trips settings, data-import and search entities through the database. Each test builds an
 * object graph and stores it with persist or inTransaction. It reads the graph back with reload,
 * which passes the found entity to a check and also returns it. The test edits that returned
 * entity outside any transaction and merges it back. Finally it removes the root and uses exists
 * or a count query to show which related rows are deleted along with it and which remain.
 */
package com.beltavia.persistence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

import com.beltavia.domain.catalog.impl.CatalogImpl;
import com.beltavia.domain.cmuser.impl.CmUserImpl;
import com.beltavia.domain.dataimport.ImportAction;
import com.beltavia.domain.dataimport.ImportNotificationState;
import com.beltavia.domain.dataimport.impl.ImportBadRowImpl;
import com.beltavia.domain.dataimport.impl.ImportFaultImpl;
import com.beltavia.domain.dataimport.impl.ImportJobImpl;
import com.beltavia.domain.dataimport.impl.ImportNotificationImpl;
import com.beltavia.domain.dataimport.impl.ImportNotificationMetadataImpl;
import com.beltavia.domain.search.IndexStatus;
import com.beltavia.domain.search.UpdateType;
import com.beltavia.domain.search.impl.IndexBuildStatusImpl;
import com.beltavia.domain.search.impl.IndexNotificationImpl;
import com.beltavia.domain.search.impl.SynonymGroupImpl;
import com.beltavia.domain.search.impl.SynonymImpl;
import com.beltavia.domain.search.query.impl.SearchTermsActivitySummaryImpl;
import com.beltavia.domain.search.query.impl.SearchTermsMementoImpl;
import com.beltavia.service.search.IndexType;
import com.beltavia.settings.domain.impl.SettingDefinitionImpl;
import com.beltavia.settings.domain.impl.SettingMetadataImpl;
import com.beltavia.settings.domain.impl.SettingValueImpl;

public class SettingsPersistenceTest extends PersistenceTestSupport {

	@Test
	public void settingValueWithDefinitionAndMetadata() {
		final SettingDefinitionImpl definition = new SettingDefinitionImpl();
		definition.setPath("COMMERCE/STORE/theme");
		definition.setValueType("String");
		definition.setDefaultValue("default");
		final SettingValueImpl value = new SettingValueImpl();
		value.setSettingDefinition(definition);
		value.setContext("STORE-1");
		// The value is two spaces, not an empty string, so the reload shows that whitespace is
		// stored as given rather than replaced by the default.
		value.setValue("  ");
		final SettingMetadataImpl metadata = new SettingMetadataImpl();
		metadata.setKey("environmentSpecific");
		metadata.setValue("false");
		// The definition is persisted before the value that refers to it, in the same transaction;
		// the metadata row is linked to neither.
		inTransaction(entityManager -> {
			entityManager.persist(definition);
			entityManager.persist(value);
			entityManager.persist(metadata);
			return null;
		});

		final SettingValueImpl detached = reload(SettingValueImpl.class, value.getUidPk(), found -> {
			assertEquals("  ", found.getValue());
			assertEquals("COMMERCE/STORE/theme", found.getPath());
			// No last-modified date was set, so a non-null result here shows one is filled in
			// during storage, on the value or on its definition.
			assertNotNull(found.getLastModifiedDate());
		});
		// After a null value is merged, getValue falls back to the definition's default, just as
		// it does in memory.
		detached.setValue(null);
		merge(detached);
		reload(SettingValueImpl.class, value.getUidPk(), found -> assertEquals("default", found.getValue()));
		final SettingMetadataImpl detachedMetadata = reload(SettingMetadataImpl.class, metadata.getUidPk(),
				found -> assertEquals("false", found.getValue()));
		detachedMetadata.setValue("true");
		merge(detachedMetadata);
		reload(SettingMetadataImpl.class, metadata.getUidPk(), found -> assertEquals("true", found.getValue()));

		// Removing the value and the metadata must leave the definition in place, so deletion does
		// not cascade from a value to its definition.
		remove(SettingValueImpl.class, value.getUidPk());
		remove(SettingMetadataImpl.class, metadata.getUidPk());
		assertTrue(exists(SettingDefinitionImpl.class, definition.getUidPk()));
	}

	@Test
	public void importNotificationWithMetadata() {
		bean("entityManagerFactory");
		final CmUserImpl user = new CmUserImpl();
		user.setGuid("IMPORT-USER");
		final ImportJobImpl job = new ImportJobImpl();
		job.setCsvFileName("products.csv");
		job.setCsvFileColDelimeter(',');
		// Both limits are set on the job but read back through the notification: the CSV name as
		// its import source and 5 as maxAllowedFailedRows.
		job.setMaxAllowErrors(5);
		final ImportNotificationImpl notification = new ImportNotificationImpl();
		notification.setRequestId("REQ-1");
		notification.setInitiator(user);
		notification.setImportJob(job);
		notification.setAction(ImportAction.LAUNCH_IMPORT);
		notification.setReportingLocale(Locale.CANADA_FRENCH);
		// The job uses ',' and the notification ';', so the later check proves the notification
		// keeps its own delimiter instead of the job's.
		notification.setImportSourceColDelimiter(';');
		inTransaction(entityManager -> {
			entityManager.persist(user);
			entityManager.persist(job);
			entityManager.persist(notification);
			return null;
		});

		final ImportNotificationImpl detached = reload(ImportNotificationImpl.class, notification.getUidPk(), found -> {
			assertEquals(ImportAction.LAUNCH_IMPORT, found.getAction());
			// The state was never set, so NEW is what a freshly stored notification reports.
			assertEquals(ImportNotificationState.NEW, found.getState());
			assertNotNull(found.getDateCreated());
			assertEquals(Locale.CANADA_FRENCH, found.getReportingLocale());
			assertEquals(';', found.getImportSourceColDelimiter());
			assertEquals("products.csv", found.getImportSource());
			assertEquals(5, found.getMaxAllowedFailedRows());
			assertEquals("IMPORT-USER", found.getInitiator().getGuid());
		});
		detached.setState(ImportNotificationState.PROCESSED);
		// A limit of 2 set on the notification must survive the merge, even though the first value
		// came from the job.
		detached.setMaxAllowedFailedRows(2);
		merge(detached);
		reload(ImportNotificationImpl.class, notification.getUidPk(), found -> {
			assertEquals(ImportNotificationState.PROCESSED, found.getState());
			assertEquals(2, found.getMaxAllowedFailedRows());
		});

		// Locale.CANADA_FRENCH has the string form fr_CA. Finding no metadata row with that value
		// shows the notification's metadata is deleted with it, while the job it pointed to
		// survives.
		remove(ImportNotificationImpl.class, notification.getUidPk());
		assertEquals(0L, (long) inTransaction(entityManager -> entityManager
				.createQuery("SELECT COUNT(m) FROM ImportNotificationMetadataImpl m WHERE m.value = :value", Long.class)
				.setParameter("value", "fr_CA").getSingleResult()));
		assertTrue(exists(ImportJobImpl.class, job.getUidPk()));
	}

	@Test
	public void importBadRowWithFaults() {
		final ImportFaultImpl fault = new ImportFaultImpl();
		// Level 2 is what isError reports as an error after the reload.
		fault.setLevel(2);
		fault.setCode("import.csvFile.badRow.wrongColumns");
		// The argument array must come back equal element by element, which assertArrayEquals
		// checks.
		fault.setArgs(new Object[] {"3", "5"});
		final ImportBadRowImpl row = new ImportBadRowImpl();
		row.setRowNumber(3);
		row.setRow("a,b,c");
		row.addImportFault(fault);
		persist(row);

		final ImportBadRowImpl detached = reload(ImportBadRowImpl.class, row.getUidPk(), found -> {
			assertEquals("a,b,c", found.getRow());
			assertTrue(found.getImportFaults().get(0).isError());
			assertArrayEquals(new Object[] {"3", "5"}, found.getImportFaults().get(0).getArgs());
		});
		final ImportFaultImpl warning = new ImportFaultImpl();
		warning.setLevel(1);
		warning.setCode("import.csvFile.badRow.unknownColumn");
		// A fault added to the reloaded row is stored by the merge, so the row then holds 2
		// faults.
		detached.addImportFault(warning);
		merge(detached);
		reload(ImportBadRowImpl.class, row.getUidPk(), found -> assertEquals(2, found.getImportFaults().size()));

		// Removing the row deletes its faults too, as the original fault's uid no longer exists.
		remove(ImportBadRowImpl.class, row.getUidPk());
		assertFalse(exists(ImportFaultImpl.class, fault.getUidPk()));
	}

	@Test
	public void synonymGroupWithSynonyms() {
		bean("entityManagerFactory");
		// The catalog is persisted on its own first; the group only refers to it.
		final CatalogImpl catalog = new CatalogImpl();
		catalog.setGuid("CAT-SYN");
		catalog.setCode("SYN");
		persist(catalog);
		final SynonymGroupImpl group = new SynonymGroupImpl();
		group.setCatalog(catalog);
		group.setConceptTerm("sofa");
		group.setLocale(Locale.CANADA_FRENCH);
		group.addSynonyms("couch", "settee");
		persist(group);

		final SynonymGroupImpl detached = reload(SynonymGroupImpl.class, group.getUidPk(), found -> {
			assertEquals(Locale.CANADA_FRENCH, found.getLocale());
			assertEquals("SYN", found.getCatalog().getCode());
			assertTrue(found.containsSynonyms("couch", "settee"));
		});
		// The uid of settee is captured before removal, because uidOf can only find words still in
		// the group.
		final long settee = uidOf(detached, "settee");
		detached.removeSynonyms("settee");
		detached.addSynonyms("divan");
		merge(detached);
		// The words are sorted so the comparison with couch, divan does not depend on the order in
		// which getSynonyms returns them.
		reload(SynonymGroupImpl.class, group.getUidPk(), found -> assertEquals(Arrays.asList("couch", "divan"),
				Arrays.asList(found.getSynonyms().stream().map(synonym -> synonym.getSynonym()).sorted().toArray())));
		// Settee's row is deleted by the merge, not just unlinked from the group.
		assertFalse(exists(SynonymImpl.class, settee));

		// Deleting the group deletes its remaining synonym couch, whose uid is read from the
		// reloaded group, and leaves the catalog in place.
		remove(SynonymGroupImpl.class, group.getUidPk());
		assertFalse(exists(SynonymImpl.class, uidOf(detached, "couch")));
		assertTrue(exists(CatalogImpl.class, catalog.getUidPk()));
	}

	/**
	 * Finds the uid of the synonym whose text equals word. Optional.get throws
	 * NoSuchElementException if none matches. The cast is needed because the stream's elements are
	 * not typed as SynonymImpl.
	 */
	private static long uidOf(final SynonymGroupImpl group, final String word) {
		return ((SynonymImpl) group.getSynonyms().stream().filter(synonym -> word.equals(synonym.getSynonym())).findFirst()
				.get()).getUidPk();
	}

	@Test
	public void indexBuildStatusAndNotificationKeepTheirIndexType() {
		final IndexBuildStatusImpl status = new IndexBuildStatusImpl();
		// initialize runs before the other fields are set; after the reload the status reads
		// MISSING although it was never set directly.
		status.initialize();
		status.setIndexType(IndexType.PRODUCT);
		status.setLastModifiedDate(new Date(3000L));
		final IndexNotificationImpl notification = new IndexNotificationImpl();
		notification.setIndexType(IndexType.PRODUCT);
		notification.setUpdateType(UpdateType.UPDATE);
		notification.setAffectedUid(42L);
		inTransaction(entityManager -> {
			entityManager.persist(status);
			entityManager.persist(notification);
			return null;
		});

		// Entities returned by find are managed, so changes made inside this transaction are
		// written at commit without any merge call.
		inTransaction(entityManager -> {
			final IndexBuildStatusImpl found = entityManager.find(IndexBuildStatusImpl.class, status.getUidPk());
			assertEquals(IndexStatus.MISSING, found.getIndexStatus());
			assertEquals(IndexType.PRODUCT, found.getIndexType());
			found.setIndexType(IndexType.CATEGORY);
			found.setIndexStatus(IndexStatus.COMPLETE);
			final IndexNotificationImpl foundNotification = entityManager.find(IndexNotificationImpl.class, notification.getUidPk());
			assertEquals(Long.valueOf(42L), foundNotification.getAffectedUid());
			foundNotification.setIndexType(IndexType.CATEGORY);
			return null;
		});
		reload(IndexBuildStatusImpl.class, status.getUidPk(), found -> {
			assertEquals(IndexType.CATEGORY, found.getIndexType());
			assertEquals(IndexStatus.COMPLETE, found.getIndexStatus());
		});
		reload(IndexNotificationImpl.class, notification.getUidPk(), found -> assertEquals(IndexType.CATEGORY, found.getIndexType()));

		remove(IndexBuildStatusImpl.class, status.getUidPk());
		remove(IndexNotificationImpl.class, notification.getUidPk());
		assertFalse(exists(IndexNotificationImpl.class, notification.getUidPk()));
	}

	@Test
	public void searchTermsWithTheirActivitySummary() {
		final SearchTermsMementoImpl terms = new SearchTermsMementoImpl();
		terms.setGuid("TERMS-1");
		terms.setSearchTermsRepresentation("red shoes");
		persist(terms);
		// The activity summary row is written with native SQL and keyed by the memento's uid; that
		// same uid then loads SearchTermsActivitySummaryImpl.
		inTransaction(entityManager -> entityManager.createNativeQuery(
				"INSERT INTO TSEARCHTERMSACTIVITYSUMMARY (SEARCH_TERM_UID, LAST_ACCESS_DATE, SEARCH_COUNT) VALUES (?1, ?2, ?3)")
				.setParameter(1, terms.getUidPk()).setParameter(2, new Date(4000L)).setParameter(3, 7).executeUpdate());

		final SearchTermsMementoImpl detached = reload(SearchTermsMementoImpl.class, terms.getUidPk(),
				found -> assertEquals("TERMS-1", found.getId().getValue()));
		reload(SearchTermsActivitySummaryImpl.class, terms.getUidPk(), found -> {
			assertEquals("red shoes", found.getSearchTerms());
			assertEquals(7, found.getSearchCount());
		});
		// Only the memento changes, yet the summary then reports blue shoes, so the summary takes
		// its search terms from the memento row.
		detached.setSearchTermsRepresentation("blue shoes");
		merge(detached);
		reload(SearchTermsActivitySummaryImpl.class, terms.getUidPk(), found -> assertEquals("blue shoes", found.getSearchTerms()));

		// The summary is removed before the memento, because its row holds the memento's uid.
		remove(SearchTermsActivitySummaryImpl.class, terms.getUidPk());
		remove(SearchTermsMementoImpl.class, terms.getUidPk());
		assertFalse(exists(SearchTermsMementoImpl.class, terms.getUidPk()));
	}
}
