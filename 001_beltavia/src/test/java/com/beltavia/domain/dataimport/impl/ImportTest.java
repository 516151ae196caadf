/*
 * Checks import notifications, faults and bad rows, and catalog import fields, with a shared
 * context started once. A notification reads its source, delimiters, error limit and type from its
 * import job until its own values are set, and after that returns its own. Two anonymous import
 * types with ids 1 and 2 let the type lookup be checked by identity. Faults format their code with
 * their arguments into messages, which a bad row collects.
 */
package com.beltavia.domain.dataimport.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.catalog.impl.CatalogImpl;
import com.beltavia.domain.dataimport.ImportAction;
import com.beltavia.domain.dataimport.ImportFault;
import com.beltavia.domain.dataimport.ImportNotificationState;
import com.beltavia.domain.dataimport.ImportType;

public class ImportTest extends ContextTestSupport {

	@BeforeClass
	public static void start() {
		context();
	}

	/**
	 * The notification gets the type back from the job's id as this same instance, so the id
	 * passed here is what links the two.
	 */
	private static final ImportType PRODUCTS = new AbstractImportTypeImpl(1) {
	};

	private static final ImportType PRICES = new AbstractImportTypeImpl(2) {
	};

	@Test
	public void notificationsReadTheirSettingsFromMetadataElseTheJob() {
		final ImportJobImpl job = new ImportJobImpl();
		job.setCsvFileName("job.csv");
		job.setCsvFileColDelimeter(';');
		job.setCsvFileTextQualifier('\'');
		job.setMaxAllowErrors(5);
		job.setImportTypeId(PRODUCTS.getTypeId());
		final ImportNotificationImpl notification = new ImportNotificationImpl();
		notification.setImportJob(job);

		// A new notification starts in state NEW.
		assertEquals(ImportNotificationState.NEW, notification.getState());
		assertEquals("job.csv", notification.getImportSource());
		assertEquals(';', notification.getImportSourceColDelimiter());
		assertEquals('\'', notification.getImportSourceTextQualifier());
		assertEquals(5, notification.getMaxAllowedFailedRows());
		assertSame(PRODUCTS, notification.getImportType());
		// Unlike the other settings, the reporting locale has no job value to fall back on.
		assertNull("no fallback for the locale", notification.getReportingLocale());

		notification.setImportSource("run.csv");
		notification.setImportSourceColDelimiter(',');
		notification.setImportSourceTextQualifier('"');
		// Zero is kept as a value of its own and not treated as unset, so the job's 5 is no longer
		// returned.
		notification.setMaxAllowedFailedRows(0);
		notification.setImportType(PRICES);
		notification.setReportingLocale(Locale.CANADA_FRENCH);
		notification.setParameter("p");
		notification.setAction(ImportAction.CANCEL_IMPORT);
		notification.setState(ImportNotificationState.PROCESSED);
		assertEquals("run.csv", notification.getImportSource());
		assertEquals(',', notification.getImportSourceColDelimiter());
		assertEquals('"', notification.getImportSourceTextQualifier());
		assertEquals(0, notification.getMaxAllowedFailedRows());
		assertSame(PRICES, notification.getImportType());
		assertEquals(Locale.CANADA_FRENCH, notification.getReportingLocale());
		assertEquals("p", notification.getParameter());
		assertEquals(ImportAction.CANCEL_IMPORT, notification.getAction());
		assertEquals(ImportNotificationState.PROCESSED, notification.getState());
	}

	@Test
	public void faultsAndBadRowsGiveTheirMessages() {
		final ImportFaultImpl warning = new ImportFaultImpl();
		// A new fault is a warning by default.
		assertTrue(warning.isWarning());
		warning.setCode("Row {0} has {1} columns");
		warning.setArgs(new Object[] {"3", "2"});
		assertArrayEquals(new Object[] {"3", "2"}, warning.getArgs());
		final ImportFaultImpl error = new ImportFaultImpl();
		error.setLevel(ImportFault.LEVEL_ERROR);
		error.setCode("bad.guid");
		assertTrue(error.isError());
		assertFalse(error.isWarning());
		// Arguments that were never set read as an empty array rather than null.
		assertEquals(0, error.getArgs().length);

		final ImportBadRowImpl badRow = new ImportBadRowImpl();
		badRow.addImportFault(warning);
		// The code is a pattern whose {0} and {1} are filled from the arguments, giving Row 3 has
		// 2 columns. A code with no placeholders, such as bad.guid, is returned as it is.
		assertEquals(Arrays.asList("Row 3 has 2 columns"), badRow.getImportErrors(Locale.ENGLISH));
		badRow.addImportFault(error);
		assertEquals("a new fault refreshes the messages",
				Arrays.asList("Row 3 has 2 columns", "bad.guid"), badRow.getImportErrors(Locale.ENGLISH));
	}

	@Test(expected = EpDomainException.class)
	public void catalogImportFieldsNeedTheirCatalog() {
		// An anonymous subclass is needed because the field type is abstract.
		final AbstractCatalogImportFieldImpl field = new AbstractCatalogImportFieldImpl("code", "String", true, false) {
			private static final long serialVersionUID = 1L;
		};
		assertTrue(field.isCatalogObject());
		field.setCatalog(new CatalogImpl());
		field.getCatalog();
		field.setCatalog(null);
		// With the catalog cleared, getCatalog throws the expected exception, while the earlier
		// call with a catalog set must not throw.
		field.getCatalog();
	}
}
