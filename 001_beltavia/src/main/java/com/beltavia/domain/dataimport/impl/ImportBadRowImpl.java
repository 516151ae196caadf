/*
 * Persists one rejected row of a data import (its row number, raw text and the faults found in it)
 * and turns those faults into localized messages. Each persistent property has a public accessor
 * that goes through the OpenJPA StateManager when one is attached, plus a pc-prefixed raw getter
 * and setter that touch the field directly. Field positions come from pcFieldNames (importFaults
 * 0, row 1, rowNumber 2, uidPk 3) offset by pcInheritedFieldCount, and the accessors, the
 * replace/provide/copy switches and the externalization order must all keep that same order. With
 * no state manager, accessors work on the fields directly and the status queries return false or
 * null.
 */
package com.beltavia.domain.dataimport.impl;

import com.beltavia.commons.beanframework.MessageSource;
import com.beltavia.domain.dataimport.ImportBadRow;
import com.beltavia.domain.dataimport.ImportFault;
import com.beltavia.domain.impl.AbstractLegacyPersistenceImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.jdbc.ElementForeignKey;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Default implementation of <code>ImportBadRow</code>.
 */
@Entity
@Table(name = ImportBadRowImpl.TABLE_NAME)
@DataCache(enabled = false)
public class ImportBadRowImpl extends AbstractLegacyPersistenceImpl implements ImportBadRow, PersistenceCapable,
		Externalizable {

	/** serialVersionUID. */
	private static final long serialVersionUID = 5000000001L;

	/** tables's name. */
	protected static final String TABLE_NAME = "TIMPORTBADROW";

	private int rowNumber;
	private String row;
	/**
	 * Starts as an empty mutable list so a new, unmanaged row can take faults at once;
	 * pcClearFields sets it to null, so a cleared instance relies on the state manager to supply
	 * the list.
	 */
	private List<ImportFault> importFaults = new ArrayList<>();

	/**
	 * Cache of localized messages rebuilt by getImportErrors; it is not in pcFieldNames and not
	 * written by writeExternal, so it is never persisted or serialized.
	 */
	private final List<String> importErrors = new ArrayList<>();

	/*
	 * OpenJPA enhancement metadata: managed fields are indexed in the order of pcFieldNames.
	 */
	private static int pcInheritedFieldCount;
	/**
	 * Array position is the relative field index used everywhere below, so reordering this array
	 * also requires changing every switch case and the read and write order in the externalization
	 * methods.
	 */
	private static String[] pcFieldNames = {"importFaults", "row", "rowNumber", "uidPk"};
	private static Class[] pcFieldTypes = {List.class, String.class, int.class, long.class};
	private static byte[] pcFieldFlags = {10, 26, 26, 26};
	private static Class pcPCSuperclass;
	protected transient StateManager pcStateManager;
	private transient Object pcDetachedState;

	static {
		// Registers the field metadata when the class loads, passing an instance on which
		// pcNewInstance can be called.
		PCRegistry.register(ImportBadRowImpl.class, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"ImportBadRowImpl", new ImportBadRowImpl());
	}

	/**
	 * The default constructor.
	 */
	public ImportBadRowImpl() {
		super();
	}

	@Override
	@Basic
	@Column(name = "ROW_NUMBER")
	public int getRowNumber() {
		// A null state manager means a new or detached object, so the field is read as is and
		// nothing is loaded.
		if (pcStateManager == null) {
			return pcgetRowNumber();
		}
		// Index 2 is rowNumber; accessingField lets the state manager load the field before the
		// raw read.
		int fieldIndex = pcInheritedFieldCount + 2;
		pcStateManager.accessingField(fieldIndex);
		return pcgetRowNumber();
	}

	@Override
	public void setRowNumber(final int rowNumber) {
		if (pcStateManager == null) {
			pcsetRowNumber(rowNumber);
			return;
		}
		// The old and new values go to the state manager, which records the change and writes the
		// value back through pcReplaceField instead of this method storing it.
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 2, pcgetRowNumber(), rowNumber, 0);
	}

	@Override
	@Lob
	@Column(name = "ROW_DATA", nullable = false)
	public String getRow() {
		if (pcStateManager == null) {
			return pcgetRow();
		}
		int fieldIndex = pcInheritedFieldCount + 1;
		pcStateManager.accessingField(fieldIndex);
		return pcgetRow();
	}

	@Override
	public void setRow(final String row) {
		if (pcStateManager == null) {
			pcsetRow(row);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetRow(), row, 0);
	}

	@Override
	@OneToMany(targetEntity = ImportFaultImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@ElementForeignKey
	@ElementJoinColumn(name = "IMPORT_BAD_ROW_UID", nullable = false)
	public List<ImportFault> getImportFaults() {
		if (pcStateManager == null) {
			return pcgetImportFaults();
		}
		// Index 0 is importFaults, so the managed list is loaded before it is returned or added
		// to.
		int fieldIndex = pcInheritedFieldCount + 0;
		pcStateManager.accessingField(fieldIndex);
		return pcgetImportFaults();
	}

	public void setImportFaults(final List<ImportFault> importFaults) {
		if (pcStateManager == null) {
			pcsetImportFaults(importFaults);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetImportFaults(), importFaults, 0);
	}

	@Override
	public void addImportFaults(final List<ImportFault> faults) {
		// Goes through the getter so a managed instance loads the list first; if the list is null
		// this throws NullPointerException.
		getImportFaults().addAll(faults);
	}

	@Override
	public void addImportFault(final ImportFault importFault) {
		getImportFaults().add(importFault);
	}

	@Override
	@Transient
	public List<String> getImportErrors() {
		return getImportErrors(Locale.getDefault());
	}

	@Override
	@Transient
	public List<String> getImportErrors(final Locale locale) {
		// Messages are rebuilt only when the count differs from the fault count: three cached
		// messages and five faults rebuild all five, but equal counts return the cached list even
		// for a different locale.
		if (importErrors.size() != getImportFaults().size()) {
			final List<ImportFault> importFaults = getImportFaults();
			// The message source is looked up by bean name on every rebuild.
			final MessageSource messageSource = (MessageSource) getBean("coreMessageSource");
			importErrors.clear();
			for (ImportFault importFault : importFaults) {
				// The fault code doubles as the default message, so a code with no entry for the
				// locale is shown as the code itself.
				String errorMessage = messageSource.getMessage(
						importFault.getCode(), importFault.getArgs(), importFault.getCode(), locale);
				importErrors.add(errorMessage);
			}
		}
		// Returns the cache list itself, so callers that modify it change what later calls see.
		return importErrors;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TIMPORTBADROW")
	@TableGenerator(name = "TIMPORTBADROW", table = "JPA_GENERATED_KEYS",
			pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = "TIMPORTBADROW")
	@Column(name = "UIDPK")
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// Index 3 is uidPk, the generated primary key.
		int fieldIndex = pcInheritedFieldCount + 3;
		pcStateManager.accessingField(fieldIndex);
		return pcgetUidPk();
	}

	private long uidPk;

	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 3, pcgetUidPk(), uidPk, 0);
	}

	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Resets every managed field to its Java default, including a null faults list.
	 */
	protected void pcClearFields() {
		pcsetImportFaults(null);
		pcsetRow(null);
		pcsetRowNumber(0);
		pcsetUidPk(0L);
	}

	public PersistenceCapable pcNewInstance(final StateManager stateManager, final Object objectId, final boolean clearFields) {
		ImportBadRowImpl instance = new ImportBadRowImpl();
		if (clearFields) {
			instance.pcClearFields();
		}
		instance.pcStateManager = stateManager;
		// The object id must be a LongId; its value becomes uidPk.
		instance.pcCopyKeyFieldsFromObjectId(objectId);
		return instance;
	}

	public PersistenceCapable pcNewInstance(final StateManager stateManager, final boolean clearFields) {
		ImportBadRowImpl instance = new ImportBadRowImpl();
		if (clearFields) {
			instance.pcClearFields();
		}
		instance.pcStateManager = stateManager;
		return instance;
	}

	protected static int pcGetManagedFieldCount() {
		return 4;
	}

	public void pcReplaceField(final int fieldIndex) {
		// A negative relative index would name an inherited field, which this class does not
		// handle, so it is rejected.
		int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			throw new IllegalArgumentException();
		}
		switch (relativeIndex) {
			case 0:
				// Takes the value the state manager supplies for this index and stores it without
				// further notification.
				pcsetImportFaults((List) pcStateManager.replaceObjectField(this, fieldIndex));
				return;
			case 1:
				pcsetRow(pcStateManager.replaceStringField(this, fieldIndex));
				return;
			case 2:
				pcsetRowNumber(pcStateManager.replaceIntField(this, fieldIndex));
				return;
			case 3:
				pcsetUidPk(pcStateManager.replaceLongField(this, fieldIndex));
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	public void pcReplaceFields(final int[] fieldIndices) {
		for (int index = 0; index < fieldIndices.length; index++) {
			pcReplaceField(fieldIndices[index]);
		}
	}

	public void pcProvideField(final int fieldIndex) {
		int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			throw new IllegalArgumentException();
		}
		switch (relativeIndex) {
			case 0:
				// Opposite direction to pcReplaceField: hands the current raw value of the field
				// to the state manager.
				pcStateManager.providedObjectField(this, fieldIndex, pcgetImportFaults());
				return;
			case 1:
				pcStateManager.providedStringField(this, fieldIndex, pcgetRow());
				return;
			case 2:
				pcStateManager.providedIntField(this, fieldIndex, pcgetRowNumber());
				return;
			case 3:
				pcStateManager.providedLongField(this, fieldIndex, pcgetUidPk());
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(final int[] fieldIndices) {
		for (int index = 0; index < fieldIndices.length; index++) {
			pcProvideField(fieldIndices[index]);
		}
	}

	protected void pcCopyField(final ImportBadRowImpl source, final int fieldIndex) {
		int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			throw new IllegalArgumentException();
		}
		switch (relativeIndex) {
			case 0:
				// Raw copy from another instance that bypasses the state manager's change
				// tracking.
				pcsetImportFaults(source.pcgetImportFaults());
				return;
			case 1:
				pcsetRow(source.pcgetRow());
				return;
			case 2:
				pcsetRowNumber(source.pcgetRowNumber());
				return;
			case 3:
				pcsetUidPk(source.pcgetUidPk());
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	public void pcCopyFields(final Object source, final int[] fieldIndices) {
		ImportBadRowImpl other = (ImportBadRowImpl) source;
		// Both instances must share the same state manager, and that manager must not be null.
		if (other.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int index = 0; index < fieldIndices.length; index++) {
			pcCopyField(other, fieldIndices[index]);
		}
	}

	public Object pcGetGenericContext() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isDeleted();
	}

	@Override
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) {
			return false;
		}
		StateManager stateManager = this.pcStateManager;
		// Runs the dirty check before the state manager is asked whether the object is dirty.
		RedefinitionHelper.dirtyCheck(stateManager);
		return stateManager.isDirty();
	}

	public boolean pcIsNew() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.serializing();
	}

	public void pcDirty(final String fieldName) {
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
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getVersion();
	}

	public void pcReplaceStateManager(final StateManager stateManager) throws SecurityException {
		// An attached state manager decides what replaces it; only an unmanaged instance takes the
		// new one directly.
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
			return;
		}
		this.pcStateManager = stateManager;
	}

	public void pcCopyKeyFieldsToObjectId(final FieldSupplier supplier, final Object objectId) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(final Object objectId) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer consumer, final Object objectId) {
		LongId id = (LongId) objectId;
		// The key goes to the consumer at absolute index 3 plus the inherited count, the uidPk
		// slot.
		consumer.storeLongField(3 + pcInheritedFieldCount, id.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(final Object objectId) {
		pcsetUidPk(((LongId) objectId).getId());
	}

	public Object pcNewObjectIdInstance(final Object key) {
		// The key string is handed to LongId, which yields the id value for this class.
		return new LongId(ImportBadRowImpl.class, (String) key);
	}

	public Object pcNewObjectIdInstance() {
		return new LongId(ImportBadRowImpl.class, pcgetUidPk());
	}

	protected List pcgetImportFaults() {
		return importFaults;
	}

	protected void pcsetImportFaults(final List importFaults) {
		this.importFaults = importFaults;
	}

	protected String pcgetRow() {
		return row;
	}

	protected void pcsetRow(final String row) {
		this.row = row;
	}

	protected int pcgetRowNumber() {
		return rowNumber;
	}

	protected void pcsetRowNumber(final int rowNumber) {
		this.rowNumber = rowNumber;
	}

	protected long pcgetUidPk() {
		return uidPk;
	}

	protected void pcsetUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}

	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		// Detached state other than the DESERIALIZED marker means the object was detached.
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		// A non-zero key means the row was persisted at some point, so it counts as detached.
		if (pcgetUidPk() != 0L) {
			return Boolean.TRUE;
		}
		// With no state manager, no detached state and uidPk 0, pcisDetachedStateDefinitive
		// returns false, so the answer is null (unknown) rather than FALSE.
		if (!pcisDetachedStateDefinitive()) {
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

	public void pcSetDetachedState(final Object pcDetachedState) {
		this.pcDetachedState = pcDetachedState;
	}

	@Override
	public void readExternal(final ObjectInput input) throws IOException, ClassNotFoundException {
		// Read order must mirror writeExternal: unmanaged data, detached state, state manager,
		// then the managed fields.
		pcReadUnmanaged(input);
		pcSetDetachedState(input.readObject());
		pcReplaceStateManager((StateManager) input.readObject());
		readExternalFields(input);
	}

	protected void readExternalFields(final ObjectInput input) throws IOException, ClassNotFoundException {
		pcsetImportFaults((List) input.readObject());
		if (pcStateManager != null) {
			// Lets the state manager process field index 0, the faults list, after it is read.
			pcStateManager.proxyDetachedDeserialized(0);
		}
		// Remaining fields follow in the order written by writeExternalFields.
		pcsetRow((String) input.readObject());
		pcsetRowNumber(input.readInt());
		pcsetUidPk(input.readLong());
	}

	/**
	 * Hook for unmanaged state; this class reads nothing here.
	 */
	protected void pcReadUnmanaged(final ObjectInput input) throws IOException, ClassNotFoundException {
	}

	@Override
	public void writeExternal(final ObjectOutput output) throws IOException {
		pcWriteUnmanaged(output);
		if (pcStateManager != null) {
			// When the state manager writes the detached form itself, nothing more is written.
			if (pcStateManager.writeDetached(output)) {
				return;
			}
		} else {
			// Without a state manager the detached state is written, then a null in the slot
			// readExternal reads as the state manager.
			output.writeObject(pcGetDetachedState());
			output.writeObject(null);
		}
		writeExternalFields(output);
	}

	protected void writeExternalFields(final ObjectOutput output) throws IOException {
		// Order must match readExternalFields exactly, or deserialization reads values into the
		// wrong fields.
		output.writeObject(pcgetImportFaults());
		output.writeObject(pcgetRow());
		output.writeInt(pcgetRowNumber());
		output.writeLong(pcgetUidPk());
	}

	/**
	 * Hook for unmanaged state; this class writes nothing here.
	 */
	protected void pcWriteUnmanaged(final ObjectOutput output) throws IOException {
	}

}
