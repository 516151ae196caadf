package com.beltavia.domain.dataimport.impl;

import com.beltavia.domain.dataimport.ImportNotificationMetadata;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Key/value metadata entry of an import notification.
 *
 */
@Entity
@Table(name = "TIMPORTNOTIFICATIONMETADATA")
@DataCache(enabled = false)
public class ImportNotificationMetadataImpl extends AbstractPersistableImpl implements ImportNotificationMetadata, PersistenceCapable, Externalizable {

	/**
	 * Table name.
	 */
	public static final String TABLE_NAME = "TIMPORTNOTIFICATIONMETADATA";

	private static final long serialVersionUID = 1248343408207472486L;

	private String key;

	private String value;

	private long uidPk;


	/**
	 * Metadata key.
	 *
	 * @return metadata key
	 */
	@Basic(optional = false)
	@Column(name = "METADATA_KEY", nullable = false)
	@Override
	public String getKey() {
		if (pcStateManager == null) {
			return pcgetKey();
		}
		// Reports the read of field 0 so the state manager can load it first; without a manager
		// the raw field is returned.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetKey();
	}

	/**
	 * Metadata key.
	 *
	 * @param key metadata key
	 */
	@Override
	public void setKey(final String key) {
		if (pcStateManager == null) {
			pcsetKey(key);
			return;
		}
		// Passes the current value along with the new one so the state manager can record the
		// change; the field is written through the manager, not here.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetKey(), key, 0);
	}

	/**
	 * Metadata value.
	 *
	 * @return metadata value
	 */
	@Basic(optional = false)
	@Column(name = "METADATA_VALUE", nullable = false)
	@Override
	public String getValue() {
		if (pcStateManager == null) {
			return pcgetValue();
		}
		// Field index 2; must match the position of "value" in pcFieldNames.
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetValue();
	}

	/**
	 * Metadata value.
	 *
	 * @param value metadata value
	 */
	@Override
	public void setValue(final String value) {
		if (pcStateManager == null) {
			pcsetValue(value);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetValue(), value, 0);
	}

	/**
	 * Identity is the key alone: entries with the same key are equal whatever their value or
	 * uidPk, and two null keys are equal. hashCode uses the same single field to stay consistent.
	 */
	@Override
	public boolean equals(final Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof ImportNotificationMetadataImpl)) {
			return false;
		}
		ImportNotificationMetadataImpl that = (ImportNotificationMetadataImpl) object;
		return Objects.equals(this.key, that.key);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(key);
	}

	@Override
	public String toString() {
		// Goes through the getters, so with a state manager attached this reports field access
		// like any other read.
		return new ToStringBuilder("ImportNotificationMetadataImpl")
				.append("key", getKey())
				.append("value", getValue())
				.toString();
	}


	/**
	 * Get the persistent instance UID in the data store.
	 *
	 * @return the persistent instance UID in the data store.
	 */
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TIMPORTNOTIFICATIONMETADATA")
	@TableGenerator(name = "TIMPORTNOTIFICATIONMETADATA", table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
			pkColumnValue = "TIMPORTNOTIFICATIONMETADATA")
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// Field index 1; must match the position of "uidPk" in pcFieldNames.
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetUidPk();
	}

	/**
	 * Set the persistent instance UID in the data store.
	 *
	 * @param uidPk the persistent instance UID in the data store.
	 */
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 1, pcgetUidPk(), uidPk, 0);
	}

	/**
	 * Zero because AbstractPersistableImpl contributes no managed fields here (pcPCSuperclass
	 * stays null), so local and absolute field indexes coincide.
	 */
	private static int pcInheritedFieldCount = 0;

	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * This method is used in static initializer inside OpenJpa enhanced classes.
	 *
	 * @param className class full name
	 * @return Class
	 */
	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	/**
	 * Declared before pcFieldTypes so these nulls are set before that array lazily caches the
	 * class; declared after it, this initializer would reset the cached value to null.
	 */
	static Class selfClass = null;
	static Class stringClass = null;

	/**
	 * This clears all the fields (to provide default values).
	 */
	protected void pcClearFields() {
		pcsetKey(null);
		pcsetUidPk(0L);
		pcsetValue(null);
	}

	/**
	 * Retrieve the state manager related to this persistable.
	 */
	protected transient StateManager pcStateManager;

	/**
	 * Create new instance.
	 *
	 * @param sm the state manager to associate with the new instance.
	 * @param oid the object id whose key fields are copied into the instance
	 * @param clear If true, initialize field values to defaults, otherwise use exists field values.
	 * @return an initialize instance of this class.
	 */
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		// The state manager is attached before the key fields are copied; the uid is then set
		// through pcsetUidPk, which bypasses change tracking.
		ImportNotificationMetadataImpl instance = new ImportNotificationMetadataImpl();
		if (clear) {
			instance.pcClearFields();
		}
		instance.pcStateManager = sm;
		instance.pcCopyKeyFieldsFromObjectId(oid);
		return instance;
	}

	/**
	 * Returns an initialize instance of this class.
	 *
	 * @param sm the state manager to associate with the new instance.
	 * @param clear If true, initialize field values to defaults, otherwise use exists field values.
	 * @return an initialize instance of this class.
	 */
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		ImportNotificationMetadataImpl instance = new ImportNotificationMetadataImpl();
		if (clear) {
			instance.pcClearFields();
		}
		instance.pcStateManager = sm;
		return instance;
	}

	private transient Object pcDetachedState;

	/**
	 * Field index is position in this array plus pcInheritedFieldCount: key = 0, uidPk = 1, value
	 * = 2. pcFieldTypes, pcFieldFlags, the switch cases and the offsets used in the accessors must
	 * all keep this order.
	 */
	private static String[] pcFieldNames = new String[]{
			"key",
			"uidPk",
			"value"
	};

	private static Class[] pcFieldTypes = new Class[]{
			(stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")),
			Long.TYPE,
			(stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))
	};

	private static byte[] pcFieldFlags = new byte[]{
			(byte) 26,
			(byte) 26,
			(byte) 26
	};

	private static Class pcPCSuperclass;

	// Registers the managed field metadata with OpenJPA.
	static {
		// Registration runs after pcFieldNames, pcFieldTypes and pcFieldFlags because static
		// initializers run in textual order; moving this block above them would register null
		// arrays.
		PCRegistry.register(selfClass != null ? selfClass : (selfClass = classForName("com.beltavia.domain.dataimport.impl.ImportNotificationMetadataImpl")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ImportNotificationMetadataImpl",
				new ImportNotificationMetadataImpl());
	}

	protected static int pcGetManagedFieldCount() {
		return 3;
	}

	/**
	 * Replaces the field value with the one supplied by the state manager.
	 *
	 * @param fieldIndex number of the field to replace
	 */
	public void pcReplaceField(final int fieldIndex) {
		// Indexes below the inherited count or past the last managed field (2) are rejected with
		// IllegalArgumentException.
		int index = fieldIndex - pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		switch (index) {
			case 0:
				pcsetKey((String) pcStateManager.replaceStringField(this, fieldIndex));
				return;

			case 1:
				pcsetUidPk(pcStateManager.replaceLongField(this, fieldIndex));
				return;

			case 2:
				pcsetValue((String) pcStateManager.replaceStringField(this, fieldIndex));
				return;

			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Replaces the given fields with values supplied by the state manager.
	 *
	 * @param fields fields to replace
	 */
	public void pcReplaceFields(final int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			pcReplaceField(fields[i]);
		}
	}

	/**
	 * Provides the field value to the state manager.
	 *
	 * @param fieldIndex number of the field to provide
	 */
	public void pcProvideField(final int fieldIndex) {
		int index = fieldIndex - pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		switch (index) {
			case 0:
				pcStateManager.providedStringField(this, fieldIndex, pcgetKey());
				return;

			case 1:
				pcStateManager.providedLongField(this, fieldIndex, pcgetUidPk());
				return;

			case 2:
				pcStateManager.providedStringField(this, fieldIndex, pcgetValue());
				return;

			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Provides the given field values to the state manager.
	 *
	 * @param fields fields to provide
	 */
	public void pcProvideFields(final int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			pcProvideField(fields[i]);
		}
	}

	protected void pcCopyField(final ImportNotificationMetadataImpl paramImportNotificationMetadataImpl, final int fieldIndex) {
		int index = fieldIndex - pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		switch (index) {
			case 0:
				pcsetKey(paramImportNotificationMetadataImpl.pcgetKey());
				return;

			case 1:
				pcsetUidPk(paramImportNotificationMetadataImpl.pcgetUidPk());
				return;

			case 2:
				pcsetValue(paramImportNotificationMetadataImpl.pcgetValue());
				return;

			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Copy fields from another instance of the same type into this instance.
	 *
	 * @param paramObject the instance to copy from, sharing this instance's state manager.
	 * @param fields copy field values
	 */
	public void pcCopyFields(final Object paramObject, final int[] fields) {
		ImportNotificationMetadataImpl localImportNotificationMetadataImpl = (ImportNotificationMetadataImpl) paramObject;
		// Copying is only allowed between instances sharing the same non-null state manager.
		if (localImportNotificationMetadataImpl.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fields.length; i++) {
			pcCopyField(localImportNotificationMetadataImpl, fields[i]);
		}
	}

	/**
	 * Retrieves the {@link org.apache.openjpa.enhance.PersistenceCapable#pcGetGenericContext} result.
	 * This value is used during state management.
	 *
	 * @return the generic context from the attached {@link org.apache.openjpa.enhance.StateManager} or null.
	 */
	public Object pcGetGenericContext() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getGenericContext();
	}

	/**
	 * Retrieves the object identifier from the attached {@link org.apache.openjpa.enhance.StateManager} or null.
	 *
	 * @return the external object identifier.
	 */
	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.fetchObjectId();
	}

	/**
	 * Returns true if the state manager has marked this instance as deleted.
	 *
	 * @return true if the state manager has marked this instance as deleted.
	 */
	public boolean pcIsDeleted() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isDeleted();
	}

	/**
	 * Returns true if the state manager has marked this instance as dirty.
	 * {@link StateManager#isDirty} is called after a dirty check.
	 *
	 * @return true if the state manager has marked this instance as dirty.
	 */
	@Override
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		StateManager sm = pcStateManager;
		// Runs a dirty check before asking, so changes made without going through the setters can
		// still be detected.
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}


	/**
	 * Returns true if the state manager has marked this instance as new.
	 *
	 * @return true if the state manager has marked this instance as new.
	 */
	public boolean pcIsNew() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isNew();
	}

	/**
	 * Returns true if the state manager has marked this instance as persistent.
	 *
	 * @return true if the state manager has marked this instance as persistent.
	 */
	public boolean pcIsPersistent() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isPersistent();
	}

	/**
	 * Returns true if the state manager has marked this instance as transactional.
	 *
	 * @return true if the state manager has marked this instance as transactional.
	 */
	public boolean pcIsTransactional() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isTransactional();
	}

	/**
	 * Returns true if the state manager has marked this instance as serializing.
	 *
	 * @return true if the state manager has marked this instance as serializing.
	 */
	public boolean pcSerializing() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.serializing();
	}

	/**
	 * Marks the given field as dirty in the state manager, if one is attached.
	 */
	public void pcDirty(final String fieldName) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(fieldName);
	}

	/**
	 * Returns the attached {@link org.apache.openjpa.enhance.StateManager} instance associate with this snapshot object.
	 *
	 * @return the attached {@link org.apache.openjpa.enhance.StateManager} instance associate with this snapshot object.
	 */
	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	/**
	 * Retrieve the version field for this instance.
	 *
	 * @return the version field for this instance.
	 */
	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getVersion();
	}

	/**
	 * Replace the state manager associated with this instance.
	 *
	 * @param paramStateManager the new {@link org.apache.openjpa.enhance.StateManager}
	 */
	public void pcReplaceStateManager(final StateManager paramStateManager) throws SecurityException {
		if (pcStateManager != null) {
			// With a manager already attached, that manager decides what replaces it; only an
			// unmanaged instance takes the argument directly.
			pcStateManager = pcStateManager.replaceStateManager(paramStateManager);
			return;
		}
		pcStateManager = paramStateManager;
	}

	/**
	 * Not supported for this identity type.
	 *
	 * @param fs for storing
	 * @param oid identification of the object for storing
	 */
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier fs, final Object oid) {
		// Always throws; key fields are never copied into an object id through this class.
		throw new InternalException();
	}

	/**
	 * Not supported for this identity type.
	 */
	public void pcCopyKeyFieldsToObjectId(final Object paramObject) {
		throw new InternalException();
	}

	/**
	 * Called when oid's are restored.
	 */
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fc, final Object oid) {
		// The oid must be a LongId, otherwise this cast throws ClassCastException. Its id becomes
		// uidPk (field 1).
		LongId localLongId = (LongId) oid;
		fc.storeLongField(pcInheritedFieldCount + 1, localLongId.getId());
	}

	/**
	 * Called when oid's are restored.
	 */
	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		LongId localLongId = (LongId) oid;
		pcsetUidPk(localLongId.getId());
	}

	/**
	 * Called when oid's are needed.
	 */
	public Object pcNewObjectIdInstance(final Object paramObject) {
		// Builds the id from its string form, so the argument must be a String.
		return new LongId(selfClass != null ? selfClass : (selfClass = classForName("com.beltavia.domain.dataimport.impl.ImportNotificationMetadataImpl")),
				(String) paramObject);
	}

	/**
	 * Called when oid's are needed.
	 */
	public Object pcNewObjectIdInstance() {
		return new LongId(selfClass != null ? selfClass : (selfClass = classForName("com.beltavia.domain.dataimport.impl.ImportNotificationMetadataImpl")),
				pcgetUidPk());
	}

	@SuppressWarnings("HungarianNotation")
	protected String pcgetKey() {
		return this.key;
	}

	@SuppressWarnings("HungarianNotation")
	protected void pcsetKey(final String key) {
		this.key = key;
	}

	@SuppressWarnings("HungarianNotation")
	protected long pcgetUidPk() {
		return this.uidPk;
	}

	@SuppressWarnings("HungarianNotation")
	protected void pcsetUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}

	@SuppressWarnings("HungarianNotation")
	protected String pcgetValue() {
		return this.value;
	}

	@SuppressWarnings("HungarianNotation")
	protected void pcsetValue(final String value) {
		this.value = value;
	}

	/**
	 * Returns true if an instance is detached.
	 *
	 * @return true if an instance is detached.
	 */
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		// Without a state manager, a detached state other than DESERIALIZED means detached.
		// Otherwise a nonzero uid means the row once existed. A fresh instance with uid 0 yields
		// null, meaning undetermined, because pcisDetachedStateDefinitive always returns false.
		if ((pcGetDetachedState() != null) && (pcGetDetachedState() != PersistenceCapable.DESERIALIZED)) {
			return Boolean.TRUE;
		}
		if (pcgetUidPk() != 0L) {
			return Boolean.TRUE;
		}
		if (!pcisDetachedStateDefinitive()) {
			return null;
		}
		return Boolean.FALSE;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	/**
	 * Retrieve the detach state associated with this instance.
	 *
	 * @return the detach state associated with this instance.
	 */
	public Object pcGetDetachedState() {
		return pcDetachedState;
	}


	/**
	 * Sets the detach state associated with this instance.
	 *
	 * @param paramObject the detach state to associate with this instance.
	 */
	public void pcSetDetachedState(final Object paramObject) {
		pcDetachedState = paramObject;
	}


	/**
	 *  Called when deserialized.
	 *
	 * @param objectInput {@link java.io.ObjectInput} to read from
	 */
	@Override
	public void readExternal(final ObjectInput objectInput) throws IOException, ClassNotFoundException {
		// Reads in the exact order writeExternal writes: unmanaged data, detached state, state
		// manager, then key, uidPk, value. Any change must be made on both sides.
		pcReadUnmanaged(objectInput);
		pcSetDetachedState(objectInput.readObject());
		pcReplaceStateManager((StateManager) objectInput.readObject());
		readExternalFields(objectInput);
	}

	protected void readExternalFields(final ObjectInput objectInput) throws IOException, ClassNotFoundException {
		// Same order as writeExternalFields: key, uidPk as a primitive long, then value.
		pcsetKey((String) objectInput.readObject());
		pcsetUidPk(objectInput.readLong());
		pcsetValue((String) objectInput.readObject());
	}

	protected void pcReadUnmanaged(final ObjectInput paramObjectInput) throws IOException, ClassNotFoundException {
		// do nothing
	}

	/**
	 * Called when serialized.
	 *
	 * @param objectOutput {@link java.io.ObjectOutput} to serialize
	 */
	@Override
	public void writeExternal(final ObjectOutput objectOutput) throws IOException {
		pcWriteUnmanaged(objectOutput);
		if (pcStateManager != null) {
			// When the state manager writes the detached form itself and returns true, the fields
			// are not written again here.
			if (pcStateManager.writeDetached(objectOutput)) {
				return;
			}
		} else {
			objectOutput.writeObject(pcGetDetachedState());
			// A null state manager is written so the matching read in readExternal finds an entry
			// and the stream stays aligned.
			objectOutput.writeObject(null);
		}
		writeExternalFields(objectOutput);
	}

	protected void writeExternalFields(final ObjectOutput objectOutput) throws IOException {
		objectOutput.writeObject(pcgetKey());
		objectOutput.writeLong(pcgetUidPk());
		objectOutput.writeObject(pcgetValue());
	}

	protected void pcWriteUnmanaged(final ObjectOutput objectOutput) throws IOException {
		// do nothing
	}

}
