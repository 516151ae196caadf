/*
 * Persists an import notification as an OpenJPA entity: scalar columns, links to an import job and
 * the initiating user, and a map of key/value metadata rows that override the import job's
 * settings. The persistent accessors send reads and writes through pcStateManager when one is
 * attached, and touch the backing fields directly when it is null, using local field indexes 0 to
 * 8 that follow the alphabetical pcFieldNames order. The metadata-backed getters read a string
 * entry and parse it, falling back to the import job when the entry is missing or empty; the
 * matching setters replace the entry with a fresh one. The pc methods implement OpenJPA's
 * PersistenceCapable contract, and readExternal and writeExternal stream the same fields in one
 * fixed order that both sides must share.
 */
package com.beltavia.domain.dataimport.impl;

import com.beltavia.domain.cmuser.CmUser;
import com.beltavia.domain.cmuser.impl.CmUserImpl;
import com.beltavia.domain.dataimport.ImportAction;
import com.beltavia.domain.dataimport.ImportJob;
import com.beltavia.domain.dataimport.ImportNotification;
import com.beltavia.domain.dataimport.ImportNotificationMetadata;
import com.beltavia.domain.dataimport.ImportNotificationState;
import com.beltavia.domain.dataimport.ImportType;
import com.beltavia.domain.impl.AbstractLegacyPersistenceImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.commons.lang.LocaleUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.ElementDependent;
import org.apache.openjpa.persistence.Externalizer;
import org.apache.openjpa.persistence.Factory;
import org.apache.openjpa.persistence.Persistent;
import org.apache.openjpa.persistence.jdbc.ElementForeignKey;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;
import org.apache.openjpa.persistence.jdbc.ForeignKey;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Import notification domain object.
 */
@Entity
@Table(name = ImportNotificationImpl.TABLE_NAME)
@DataCache(enabled = false)
public class ImportNotificationImpl extends AbstractLegacyPersistenceImpl implements ImportNotification,
		PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 5000000001L;


	/**
	 * Table name.
	 */
	public static final String TABLE_NAME = "TIMPORTNOTIFICATION";

	// Import metadata keys
	protected static final String KEY_COLUMN_DELIMITER = "column.delimiter";
	/**
	 * Only the first character of the stored value is read back, so each entry holds a
	 * one-character string.
	 */
	protected static final String KEY_TEXT_QUALIFIER = "text.qualifier";
	/**
	 * The stored value is the import type's integer id as text, which getImportType parses back.
	 */
	protected static final String KEY_IMPORT_TYPE = "import.type";
	protected static final String KEY_IMPORT_SOURCE = "import.source";
	/**
	 * Stored as String.valueOf of the Locale, for example "en_US", and parsed back with
	 * LocaleUtils.toLocale.
	 */
	protected static final String KEY_REPORTING_LOCALE = "reporting.locale";
	/**
	 * Stored as decimal text: 25 is written as "25" and Integer.parseInt returns 25.
	 */
	protected static final String KEY_MAX_ALLOWED_FAILED_ROWS = "max.allowed.failed.rows";
	protected static final String KEY_PARAMETER = "parameter";

	/** Unique identifier for this notification. */
	private long uidPk;

	/** The action requested. */
	private ImportAction action;

	/** The {@link ImportJob} associated with this notification. */
	private ImportJob importJob;

	/** The date that the notification was created. */
	private Date dateCreated;

	/** The user that initiated the import. */
	private CmUser cmUser;

	/** The process ID associated with the notification. */
	private String requestId;

	/** State. */
	private ImportNotificationState state = ImportNotificationState.NEW;

	private Map<String, ImportNotificationMetadata> metadata = new HashMap<String, ImportNotificationMetadata>();

	/**
	 * Nullable column at local index 1.
	 */
	private String changeSetGuid;

	/**
	 * Returns the {@link ImportJob} for this notification.
	 *
	 * @return the {@link ImportJob} for this notification
	 */
	@Override
	@ManyToOne(targetEntity = ImportJobImpl.class, optional = false)
	@JoinColumn(name = "IMPORT_JOB_UID", nullable = false)
	@ForeignKey
	public ImportJob getImportJob() {
		// An unmanaged instance reads the field directly; otherwise accessingField lets OpenJPA
		// load the field before it is read. Local index 3 is importJob's position in pcFieldNames.
		if (pcStateManager == null) {
			return pcgetImportJob();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetImportJob();
	}

	/**
	 * Sets the {@link ImportJob} for this notification.
	 *
	 * @param importJob the {@link ImportJob} for this notification
	 */
	@Override
	public void setImportJob(final ImportJob importJob) {
		// A managed instance passes the old and new values to the state manager, which records the
		// change; only an unmanaged instance writes the field itself.
		if (pcStateManager == null) {
			pcsetImportJob(importJob);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 3, pcgetImportJob(), importJob, 0);
	}

	/**
	 * Returns the unique identifier for this notification.
	 *
	 * @return the unique identifier for this notification
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TIMPORTNOTIFICATION")
	@TableGenerator(name = "TIMPORTNOTIFICATION",
			table = "JPA_GENERATED_KEYS",
			pkColumnName = "ID",
			valueColumnName = "LAST_VALUE",
			pkColumnValue = "TIMPORTNOTIFICATION")
	public long getUidPk() {
		// Local index 8 is uidPk, the last entry of pcFieldNames; generated keys come from the
		// JPA_GENERATED_KEYS row whose ID is TIMPORTNOTIFICATION.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 8);
		return pcgetUidPk();
	}

	/**
	 * Sets the unique identifier for this notification.
	 *
	 * @param uidPk the unique identifier for this notification
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 8, pcgetUidPk(), uidPk, 0);
	}

	/**
	 * Sets the unique ID for the process handling this notification.
	 *
	 * @param requestId the request ID
	 */
	public void setRequestId(final String requestId) {
		if (pcStateManager == null) {
			pcsetRequestId(requestId);
			return;
		}
		// Local index 6 is requestId; the string variant of the setting call is used because the
		// field is a String.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 6, pcgetRequestId(), requestId, 0);
	}

	/**
	 * Returns the process ID of the process handling this notification.
	 *
	 * @return the process ID
	 */
	@Override
	@Basic(optional = false)
	@Column(name = "REQUEST_ID", nullable = false)
	public String getRequestId() {
		if (pcStateManager == null) {
			return pcgetRequestId();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return pcgetRequestId();
	}

	@Override
	public String toString() {
		// getImportSource may call getImportJob, so printing needs an import job whenever no
		// import source entry is set.
		return new ToStringBuilder("ImportNotification")
			.append("action", getAction())
			.append("state", getState())
			.append("importSource", getImportSource())
			.append("processId", getProcessId())
			.append("importJob", getImportJob())
			.append("initiator", getInitiator())
			.toString();
	}

	@Override
	@Basic
	@Temporal(value = TemporalType.TIMESTAMP)
	@Column(name = "DATE_CREATED", nullable = false, insertable = false, updatable = false,
			columnDefinition = "TIMESTAMP DEFAULT CURRENT_TIMESTAMP")
	public Date getDateCreated() {
		// The column is neither inserted nor updated by OpenJPA, so the database default
		// CURRENT_TIMESTAMP supplies the value and setDateCreated only changes the in-memory
		// field.
		if (pcStateManager == null) {
			return pcgetDateCreated();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetDateCreated();
	}

	@Override
	public void setDateCreated(final Date dateCreated) {
		if (pcStateManager == null) {
			pcsetDateCreated(dateCreated);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 2, pcgetDateCreated(), dateCreated, 0);
	}


	/** {@inheritDoc} */
	@Override
	@ManyToOne(targetEntity = CmUserImpl.class, optional = false)
	@JoinColumn(name = "CMUSER_UID", nullable = false)
	@ForeignKey
	public CmUser getInitiator() {
		if (pcStateManager == null) {
			return pcgetInitiator();
		}
		// Local index 4 is initiator, whose backing field is cmUser.
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetInitiator();
	}

	/**
	 * Sets the {@link CmUser} that initiated the job.
	 *
	 * @param cmUser the {@link CmUser} that initiated the job
	 */
	@Override
	public void setInitiator(final CmUser cmUser) {
		if (pcStateManager == null) {
			pcsetInitiator(cmUser);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 4, pcgetInitiator(), cmUser, 0);
	}


	@Override
	@Persistent(optional = false)
	@Column(name = "ACTION", nullable = false)
	@Externalizer("getName")
	@Factory("valueOf")
	public ImportAction getAction() {
		// The ACTION column holds ImportAction.getName, and @Factory rebuilds the value with
		// ImportAction.valueOf when loading.
		if (pcStateManager == null) {
			return pcgetAction();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetAction();
	}


	/**
	 * Returns the entity metadata, keyed by metadata key.
	 *
	 * @return the metadata
	 */
	@OneToMany(targetEntity = ImportNotificationMetadataImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@MapKey(name = "key")
	@ElementJoinColumn(name = "IMPORT_NOTIFICATION_UID", nullable = false)
	@ElementForeignKey
	@ElementDependent
	protected Map<String, ImportNotificationMetadata> getMetadata() {
		// Loaded eagerly and cascaded with this entity; each entry is a dependent row joined
		// through IMPORT_NOTIFICATION_UID.
		if (pcStateManager == null) {
			return pcgetMetadata();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return pcgetMetadata();
	}


	/**
	 * Sets the entity metadata.
	 *
	 * @param metadata the metadata
	 */
	protected void setMetadata(final Map<String, ImportNotificationMetadata> metadata) {
		if (pcStateManager == null) {
			pcsetMetadata(metadata);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 5, pcgetMetadata(), metadata, 0);
	}

	@Override
	@Persistent(optional = false)
	@Externalizer("getName")
	@Factory("valueOf")
	@Column(name = "NOTIFICATION_STATE", nullable = false)
	public ImportNotificationState getState() {
		// New instances start in ImportNotificationState.NEW; the column stores getName and
		// loading uses valueOf.
		if (pcStateManager == null) {
			return pcgetState();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 7);
		return pcgetState();
	}

	@Override
	public void setState(final ImportNotificationState state) {
		if (pcStateManager == null) {
			pcsetState(state);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 7, pcgetState(), state, 0);
	}

	@Override
	@Transient
	public String getProcessId() {
		// Process id and request id are one value; @Transient keeps this alias from being mapped
		// as a second column.
		return getRequestId();
	}

	@Override
	public void setProcessId(final String processId) {
		setRequestId(processId);
	}

	// Metadata-backed getters fall back to the import job's settings when no value has been set.

	@Override
	@Transient
	public String getImportSource() {
		// StringUtils.isEmpty treats null and "" alike, so both a missing entry and an empty value
		// fall back to the job's CSV file name; in that case getImportJob must not be null.
		final String importSource = getMetadataValue(KEY_IMPORT_SOURCE);
		return StringUtils.isEmpty(importSource) ? getImportJob().getCsvFileName() : importSource;
	}

	@Override
	@Transient
	public char getImportSourceColDelimiter() {
		final String colDelimiter = getMetadataValue(KEY_COLUMN_DELIMITER);
		// A stored "," yields ','; longer text is cut to its first character, and with no entry
		// the job's delimiter is used.
		return StringUtils.isEmpty(colDelimiter) ? getImportJob().getCsvFileColDelimeter() : colDelimiter.charAt(0);
	}

	@Override
	@Transient
	public char getImportSourceTextQualifier() {
		final String textQualifier = getMetadataValue(KEY_TEXT_QUALIFIER);
		// Same rule as the delimiter: the first character of the entry, or the job's text
		// qualifier when the entry is missing or empty.
		return StringUtils.isEmpty(textQualifier) ? getImportJob().getCsvFileTextQualifier() : textQualifier.charAt(0);
	}

	@Override
	@Transient
	public Locale getReportingLocale() {
		final String reportingLocale = getMetadataValue(KEY_REPORTING_LOCALE);
		// Unlike the other metadata getters there is no job fallback: with no entry the result is
		// null.
		return StringUtils.isEmpty(reportingLocale) ? null : LocaleUtils.toLocale(reportingLocale);
	}

	@Override
	@Transient
	public int getMaxAllowedFailedRows() {
		final String maxAllowedFailedRows = getMetadataValue(KEY_MAX_ALLOWED_FAILED_ROWS);
		// The setter always writes an int, so values written through it parse back unchanged; any
		// other text would make Integer.parseInt throw NumberFormatException.
		return StringUtils.isEmpty(maxAllowedFailedRows) ? getImportJob().getMaxAllowErrors() : Integer.parseInt(maxAllowedFailedRows);
	}

	@Override
	@Transient
	public ImportType getImportType() {
		final String importTypeId = getMetadataValue(KEY_IMPORT_TYPE);
		// Stored id text such as "3" is parsed to 3 and resolved through
		// AbstractImportTypeImpl.getInstance; without an entry the job's import type is returned.
		return StringUtils.isEmpty(importTypeId) ? getImportJob().getImportType() : AbstractImportTypeImpl.getInstance(Integer.parseInt(importTypeId));
	}

	@Transient
	private String getMetadataValue(final String key) {
		// Goes through getMetadata so a managed instance loads the map first; a missing key yields
		// null, which every caller treats as empty.
		ImportNotificationMetadata metadata = getMetadata().get(key);
		return metadata == null ? null : metadata.getValue();
	}

	@Override
	public void setImportSource(final String csvImportFile) {
		setMetadataValue(KEY_IMPORT_SOURCE, csvImportFile);
	}

	@Override
	public void setImportSourceColDelimiter(final char colDelimeter) {
		// The char is boxed and String.valueOf turns it into a one-character string, so ';' is
		// stored as ";".
		setMetadataValue(KEY_COLUMN_DELIMITER, colDelimeter);
	}

	@Override
	public void setImportSourceTextQualifier(final char textQualifier) {
		setMetadataValue(KEY_TEXT_QUALIFIER, textQualifier);
	}

	@Override
	public void setReportingLocale(final Locale reportingLocale) {
		// Rejected because String.valueOf would otherwise store the text "null", which
		// getReportingLocale would then try to parse as a locale.
		if (reportingLocale == null) {
			throw new IllegalArgumentException("Locale cannot be set to null");
		}
		setMetadataValue(KEY_REPORTING_LOCALE, String.valueOf(reportingLocale));
	}

	@Override
	public void setMaxAllowedFailedRows(final int maxAllowedFailedRows) {
		setMetadataValue(KEY_MAX_ALLOWED_FAILED_ROWS, maxAllowedFailedRows);
	}

	@Override
	public void setImportType(final ImportType importType) {
		// Only the type id is stored, so a null importType fails on getTypeId before anything is
		// written.
		setMetadataValue(KEY_IMPORT_TYPE, importType.getTypeId());
	}

	private void setMetadataValue(final String key, final Object value) {
		// Each call builds a new entry from getBean and puts it under the key, replacing any
		// earlier entry for that key; setKey must use the same key, since @MapKey rebuilds the map
		// from each entry's key field.
		ImportNotificationMetadata newMetadataEntry = (ImportNotificationMetadata) getBean("importNotificationMetadata");
		newMetadataEntry.setKey(key);
		newMetadataEntry.setValue(String.valueOf(value));

		getMetadata().put(key, newMetadataEntry);
	}

	@Override
	public void setAction(final ImportAction action) {
		if (pcStateManager == null) {
			pcsetAction(action);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetAction(), action, 0);
	}

	/**
	 * @param dateCreatedGuid the Guid of the changeset associated with this {@link ImportNotification}
	 */
	@Override
	public void setChangeSetGuid(final String dateCreatedGuid) {
		// Stores the value at local index 1, the changeSetGuid column.
		if (pcStateManager == null) {
			pcsetChangeSetGuid(dateCreatedGuid);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetChangeSetGuid(), dateCreatedGuid, 0);
	}

	@Override
	@Basic
	@Column(name = "CHANGESET_GUID")
	public String getChangeSetGuid() {
		if (pcStateManager == null) {
			return pcgetChangeSetGuid();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetChangeSetGuid();
	}

	@Override
	@Transient
	public String getParameter() {
		// No job fallback: returns null when no parameter entry exists.
		return getMetadataValue(KEY_PARAMETER);
	}


	@Override
	public void setParameter(final String parameter) {
		setMetadataValue(KEY_PARAMETER, parameter);
	}

	// OpenJPA enhancement contract

	private static int pcInheritedFieldCount;

	/**
	 * This order fixes each field's local index; pcFieldTypes, the switch cases and the
	 * externalized stream all follow it, so a new field has to be placed at the same position
	 * everywhere.
	 */
	private static String[] pcFieldNames = { "action", "changeSetGuid", "dateCreated", "importJob", "initiator",
		"metadata", "requestId", "state", "uidPk" };

	/**
	 * Aligned one-to-one with pcFieldNames; uidPk is the primitive long.class.
	 */
	private static Class[] pcFieldTypes = { ImportAction.class, String.class, Date.class, ImportJob.class,
		CmUser.class, Map.class, String.class, ImportNotificationState.class, long.class };

	private static byte[] pcFieldFlags = { 26, 26, 26, 26, 26, 10, 26, 26, 26 };

	/**
	 * Passed to PCRegistry as the persistent superclass.
	 */
	private static Class pcPCSuperclass;

	/**
	 * Null while the instance is unmanaged; each persistent accessor checks it to choose between
	 * direct field access and state manager calls. It is transient, so it is not part of default
	 * serialization.
	 */
	protected transient StateManager pcStateManager;

	/**
	 * Opaque detached state, read and written around the fields by readExternal and writeExternal.
	 */
	private transient Object pcDetachedState;

	static {
		// Registers the field names, types and flags with a template instance, whose pcNewInstance
		// methods can then create further instances.
		PCRegistry.register(ImportNotificationImpl.class, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"ImportNotificationImpl", new ImportNotificationImpl());
	}

	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Resets every field to its Java default, so metadata becomes null and state becomes null
	 * instead of the initializer values.
	 */
	protected void pcClearFields() {
		pcsetAction(null);
		pcsetChangeSetGuid(null);
		pcsetDateCreated(null);
		pcsetImportJob(null);
		pcsetInitiator(null);
		pcsetMetadata(null);
		pcsetRequestId(null);
		pcsetState(null);
		pcsetUidPk(0L);
	}

	/**
	 * Attaches the state manager first, then copies the key from the LongId into uidPk, so the new
	 * instance is identified before any other field is loaded.
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		ImportNotificationImpl result = new ImportNotificationImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		ImportNotificationImpl result = new ImportNotificationImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	/**
	 * Nine, one per entry of pcFieldNames.
	 */
	protected static int pcGetManagedFieldCount() {
		return 9;
	}

	public void pcReplaceField(int idx) {
		// Takes an absolute index: with an offset of 0, index 7 selects state. A negative result
		// is rejected because this class has no field there.
		idx -= pcInheritedFieldCount;
		if (idx < 0) {
			throw new IllegalArgumentException();
		}
		switch (idx) {
		case 0:
			// Each case asks the state manager for the new value of its field and stores it
			// without notifying the state manager again.
			pcsetAction((com.beltavia.domain.dataimport.ImportAction)pcStateManager.replaceObjectField(this, idx + pcInheritedFieldCount));
			return;
		case 1:
			pcsetChangeSetGuid((java.lang.String)pcStateManager.replaceStringField(this, idx + pcInheritedFieldCount));
			return;
		case 2:
			pcsetDateCreated((java.util.Date)pcStateManager.replaceObjectField(this, idx + pcInheritedFieldCount));
			return;
		case 3:
			pcsetImportJob((com.beltavia.domain.dataimport.ImportJob)pcStateManager.replaceObjectField(this, idx + pcInheritedFieldCount));
			return;
		case 4:
			pcsetInitiator((com.beltavia.domain.cmuser.CmUser)pcStateManager.replaceObjectField(this, idx + pcInheritedFieldCount));
			return;
		case 5:
			pcsetMetadata((java.util.Map)pcStateManager.replaceObjectField(this, idx + pcInheritedFieldCount));
			return;
		case 6:
			pcsetRequestId((java.lang.String)pcStateManager.replaceStringField(this, idx + pcInheritedFieldCount));
			return;
		case 7:
			pcsetState((com.beltavia.domain.dataimport.ImportNotificationState)pcStateManager.replaceObjectField(this, idx + pcInheritedFieldCount));
			return;
		case 8:
			pcsetUidPk(pcStateManager.replaceLongField(this, idx + pcInheritedFieldCount));
			return;
		}
		// Reached by local indexes above 8.
		throw new IllegalArgumentException();
	}

	public void pcReplaceFields(int[] fields) {
		for (int idx = 0; idx < fields.length; ++idx) {
			pcReplaceField(fields[idx]);
		}
	}

	/**
	 * Hands the current raw value of the indexed field to the state manager, using the same index
	 * mapping as pcReplaceField.
	 */
	public void pcProvideField(int idx) {
		idx -= pcInheritedFieldCount;
		if (idx < 0) {
			throw new IllegalArgumentException();
		}
		switch (idx) {
		case 0:
			pcStateManager.providedObjectField(this, idx + pcInheritedFieldCount, pcgetAction());
			return;
		case 1:
			pcStateManager.providedStringField(this, idx + pcInheritedFieldCount, pcgetChangeSetGuid());
			return;
		case 2:
			pcStateManager.providedObjectField(this, idx + pcInheritedFieldCount, pcgetDateCreated());
			return;
		case 3:
			pcStateManager.providedObjectField(this, idx + pcInheritedFieldCount, pcgetImportJob());
			return;
		case 4:
			pcStateManager.providedObjectField(this, idx + pcInheritedFieldCount, pcgetInitiator());
			return;
		case 5:
			pcStateManager.providedObjectField(this, idx + pcInheritedFieldCount, pcgetMetadata());
			return;
		case 6:
			pcStateManager.providedStringField(this, idx + pcInheritedFieldCount, pcgetRequestId());
			return;
		case 7:
			pcStateManager.providedObjectField(this, idx + pcInheritedFieldCount, pcgetState());
			return;
		case 8:
			pcStateManager.providedLongField(this, idx + pcInheritedFieldCount, pcgetUidPk());
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcProvideFields(int[] fields) {
		for (int idx = 0; idx < fields.length; ++idx) {
			pcProvideField(fields[idx]);
		}
	}

	/**
	 * Copies raw values from obj without any state manager notification.
	 */
	protected void pcCopyField(ImportNotificationImpl obj, int idx) {
		idx -= pcInheritedFieldCount;
		if (idx < 0) {
			throw new IllegalArgumentException();
		}
		switch (idx) {
		case 0:
			pcsetAction(obj.pcgetAction());
			return;
		case 1:
			pcsetChangeSetGuid(obj.pcgetChangeSetGuid());
			return;
		case 2:
			pcsetDateCreated(obj.pcgetDateCreated());
			return;
		case 3:
			pcsetImportJob(obj.pcgetImportJob());
			return;
		case 4:
			pcsetInitiator(obj.pcgetInitiator());
			return;
		case 5:
			pcsetMetadata(obj.pcgetMetadata());
			return;
		case 6:
			pcsetRequestId(obj.pcgetRequestId());
			return;
		case 7:
			pcsetState(obj.pcgetState());
			return;
		case 8:
			pcsetUidPk(obj.pcgetUidPk());
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcCopyFields(Object obj, int[] fields) {
		ImportNotificationImpl other = (ImportNotificationImpl)obj;
		// Both instances must share the same state manager, and that manager must not be null.
		if (other.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int idx = 0; idx < fields.length; ++idx) {
			pcCopyField(other, fields[idx]);
		}
	}

	public Object pcGetGenericContext() {
		return (pcStateManager == null) ? (Object)null : pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		return (pcStateManager == null) ? (Object)null : pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		return (pcStateManager == null) ? false : pcStateManager.isDeleted();
	}

	@Override
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		StateManager sm = pcStateManager;
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

	public boolean pcIsNew() {
		return (pcStateManager == null) ? false : pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		return (pcStateManager == null) ? false : pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		return (pcStateManager == null) ? false : pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		return (pcStateManager == null) ? false : pcStateManager.serializing();
	}

	public void pcDirty(String fieldName) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(fieldName);
	}

	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	public Object pcGetVersion() {
		return (pcStateManager == null) ? (Object)null : pcStateManager.getVersion();
	}

	/**
	 * An attached manager decides its own successor through replaceStateManager; only an unmanaged
	 * instance takes sm as given.
	 */
	public void pcReplaceStateManager(StateManager sm) throws SecurityException {
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(sm);
		} else {
			pcStateManager = sm;
		}
	}


	public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object oid) {
		// Copying key fields into an id is unsupported here; ids are built by
		// pcNewObjectIdInstance instead.
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object oid) {
		// The id must be a LongId; its value goes to absolute index 8 + offset, which is uidPk.
		LongId id = (LongId)oid;
		fc.storeLongField(8 + pcInheritedFieldCount, id.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		LongId id = (LongId)oid;
		pcsetUidPk(id.getId());
	}

	public Object pcNewObjectIdInstance(Object o) {
		// Builds a LongId from its string form.
		return new LongId(ImportNotificationImpl.class, (String)o);
	}

	public Object pcNewObjectIdInstance() {
		// Built from the current uidPk, so an instance whose key has not been assigned yields a
		// LongId of 0.
		return new LongId(ImportNotificationImpl.class, pcgetUidPk());
	}

	/**
	 * Raw accessors below bypass the state manager; the public accessors call them after notifying
	 * it, and the contract methods call them directly.
	 */
	protected ImportAction pcgetAction() {
		return action;
	}

	protected void pcsetAction(ImportAction action) {
		this.action = action;
	}

	protected String pcgetChangeSetGuid() {
		return changeSetGuid;
	}

	protected void pcsetChangeSetGuid(String changeSetGuid) {
		this.changeSetGuid = changeSetGuid;
	}

	protected Date pcgetDateCreated() {
		return dateCreated;
	}

	protected void pcsetDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}

	protected ImportJob pcgetImportJob() {
		return importJob;
	}

	protected void pcsetImportJob(ImportJob importJob) {
		this.importJob = importJob;
	}

	protected CmUser pcgetInitiator() {
		return cmUser;
	}

	protected void pcsetInitiator(CmUser cmUser) {
		this.cmUser = cmUser;
	}

	protected Map pcgetMetadata() {
		return metadata;
	}

	protected void pcsetMetadata(Map metadata) {
		this.metadata = metadata;
	}

	protected String pcgetRequestId() {
		return requestId;
	}

	protected void pcsetRequestId(String requestId) {
		this.requestId = requestId;
	}

	protected ImportNotificationState pcgetState() {
		return state;
	}

	protected void pcsetState(ImportNotificationState state) {
		this.state = state;
	}

	protected long pcgetUidPk() {
		return uidPk;
	}

	protected void pcsetUidPk(long uidPk) {
		this.uidPk = uidPk;
	}

	/**
	 * For an unmanaged instance: a detached state other than DESERIALIZED means detached,
	 * otherwise a uidPk of 42 means detached while 0 leaves the answer unknown.
	 */
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		// a non-default primary key means the instance was persisted before
		if (pcgetUidPk() != 0L) {
			return Boolean.TRUE;
		}
		if (!pcisDetachedStateDefinitive()) {
			// null tells the caller the state cannot be decided from this instance alone.
			return null;
		}
		return Boolean.FALSE;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	public void pcSetDetachedState(Object detachedState) {
		this.pcDetachedState = detachedState;
	}

	@Override
	public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
		// Reads in exactly the order writeExternal writes: cmUser, detached state, state manager,
		// then the fields.
		pcReadUnmanaged(input);
		pcSetDetachedState(input.readObject());
		pcReplaceStateManager((StateManager) input.readObject());
		readExternalFields(input);
	}

	protected void readExternalFields(ObjectInput input) throws IOException, ClassNotFoundException {
		pcsetAction((ImportAction) input.readObject());
		if (pcStateManager != null) {
			// After each field of type ImportAction, Date, Map or ImportNotificationState (indexes
			// 0, 2, 5 and 7) is set, the state manager is asked to proxy the deserialized value.
			pcStateManager.proxyDetachedDeserialized(0);
		}
		pcsetChangeSetGuid((String) input.readObject());
		pcsetDateCreated((Date) input.readObject());
		if (pcStateManager != null) {
			pcStateManager.proxyDetachedDeserialized(2);
		}
		pcsetImportJob((ImportJob) input.readObject());
		pcsetInitiator((CmUser) input.readObject());
		pcsetMetadata((Map) input.readObject());
		if (pcStateManager != null) {
			pcStateManager.proxyDetachedDeserialized(5);
		}
		pcsetRequestId((String) input.readObject());
		pcsetState((ImportNotificationState) input.readObject());
		if (pcStateManager != null) {
			pcStateManager.proxyDetachedDeserialized(7);
		}
		// uidPk is read last as a primitive long, matching writeLong in writeExternalFields.
		pcsetUidPk(input.readLong());
	}

	protected void pcReadUnmanaged(ObjectInput input) throws IOException, ClassNotFoundException {
		// Mirrors pcWriteUnmanaged; the initiator value read later in readExternalFields
		// overwrites this same field.
		cmUser = (CmUser) input.readObject();
	}

	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		// cmUser goes first on every path, because readExternal always reads it before anything
		// else.
		pcWriteUnmanaged(output);
		if (pcStateManager != null) {
			// the state manager may write the detached instance itself
			if (pcStateManager.writeDetached(output)) {
				return;
			}
		} else {
			// Without a state manager the detached state is written, followed by a null where
			// readExternal reads a state manager.
			output.writeObject(pcGetDetachedState());
			output.writeObject(null);
		}
		writeExternalFields(output);
	}

	protected void writeExternalFields(ObjectOutput output) throws IOException {
		// The write order must equal the read order in readExternalFields; changing one side alone
		// misreads every following field.
		output.writeObject(pcgetAction());
		output.writeObject(pcgetChangeSetGuid());
		output.writeObject(pcgetDateCreated());
		output.writeObject(pcgetImportJob());
		output.writeObject(pcgetInitiator());
		output.writeObject(pcgetMetadata());
		output.writeObject(pcgetRequestId());
		output.writeObject(pcgetState());
		output.writeLong(pcgetUidPk());
	}

	protected void pcWriteUnmanaged(ObjectOutput output) throws IOException {
		output.writeObject(cmUser);
	}

}
