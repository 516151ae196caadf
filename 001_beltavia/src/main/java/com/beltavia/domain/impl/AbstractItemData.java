package com.beltavia.domain.impl;

import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Lob;
import javax.persistence.MappedSuperclass;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;

/**
 * An abstract class for item data (ie. extended data) objects.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class AbstractItemData extends AbstractPersistableImpl implements PersistenceCapable {

	private static final long serialVersionUID = -975364266195148117L;

	/**
	 * The key alone decides equals and hashCode. It is mapped as non-null.
	 */
	private String key;

	private String value;

	/**
	 * Constructs an empty AbstractItemData object, as required by JPA.
	 */
	public AbstractItemData() {
		super();
	}

	/**
	 * Constructs a new AbstractItemData object with provided key and value.
	 * 
	 * @param key the data key
	 * @param value the data value
	 */
	public AbstractItemData(final String key, final String value) {
		super();
		this.key = key;
		this.value = value;
	}

	/**
	 * Gets the key.
	 * 
	 * @return the key
	 */
	@Basic
	@Column(name = "ITEM_KEY", nullable = false)
	public String getKey() {
		if (pcStateManager == null) {
			return pcgetKey();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetKey();
	}

	/**
	 * Sets the key.
	 * 
	 * @param key the key
	 */
	protected void setKey(final String key) {
		if (pcStateManager == null) {
			pcsetKey(key);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetKey(), key, 0);
	}

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	@Basic
	@Column(name = "ITEM_VALUE")
	@Lob
	public String getValue() {
		if (pcStateManager == null) {
			return pcgetValue();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetValue();
	}

	/**
	 * Sets the value.
	 * 
	 * @param value the value
	 */
	protected void setValue(final String value) {
		if (pcStateManager == null) {
			pcsetValue(value);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetValue(), value, 0);
	}

	/**
	 * a basic implementation of equals.
	 * 
	 * @param that object to test
	 * @return true if objects are equal
	 */
	@Override
	public boolean equals(final Object that) {
		if (this == that) {
			return true;
		}
		if (!(that instanceof AbstractItemData)) {
			return false;
		}
		AbstractItemData thatAbstractItemData = (AbstractItemData) that;
		// The value is ignored: two items with the same key and different values are equal, so a
		// Set keeps only one. Two null keys are also equal.
		return Objects.equals(key, thatAbstractItemData.key);
	}

	/**
	 * a basic implementation of hashCode.
	 * 
	 * @return a hashcode
	 */
	@Override
	public int hashCode() {
		// Kept consistent with equals by hashing the key only.
		return Objects.hashCode(key);
	}

	// OpenJPA enhancement: the subclasses are written out enhanced and call these members. Managed
	// fields in name order: key 0, value 1; the subclasses number theirs from 2.

	private static int pcInheritedFieldCount = 0;

	private static String[] pcFieldNames = {"key", "value"};

	private static Class[] pcFieldTypes = {String.class, String.class};

	private static byte[] pcFieldFlags = {26, 26};

	private static Class pcPCSuperclass;

	/** The state manager of a managed instance; null when unmanaged. */
	protected transient StateManager pcStateManager;

	private transient Object pcDetachedState;

	static {
		// Abstract, so no prototype instance is registered.
		PCRegistry.register(AbstractItemData.class, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"AbstractItemData", null);
	}

	/**
	 * Gets the number of managed fields of this class.
	 *
	 * @return the number of managed fields
	 */
	protected static int pcGetManagedFieldCount() {
		return 2;
	}

	/** Clears the managed fields. */
	protected void pcClearFields() {
		key = null;
		value = null;
	}

	@Override
	public void pcReplaceField(final int fieldIndex) {
		switch (fieldIndex - pcInheritedFieldCount) {
		case 0:
			key = pcStateManager.replaceStringField(this, fieldIndex);
			return;
		case 1:
			value = pcStateManager.replaceStringField(this, fieldIndex);
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcProvideField(final int fieldIndex) {
		switch (fieldIndex - pcInheritedFieldCount) {
		case 0:
			pcStateManager.providedStringField(this, fieldIndex, pcgetKey());
			return;
		case 1:
			pcStateManager.providedStringField(this, fieldIndex, pcgetValue());
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Copies one managed field from another instance.
	 *
	 * @param other the instance to copy from
	 * @param fieldIndex the absolute field index
	 */
	protected void pcCopyField(final AbstractItemData other, final int fieldIndex) {
		switch (fieldIndex - pcInheritedFieldCount) {
		case 0:
			pcsetKey(other.pcgetKey());
			return;
		case 1:
			pcsetValue(other.pcgetValue());
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fieldConsumer, final Object oid) {
		// no key fields of its own
	}

	@Override
	public Object pcGetGenericContext() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getGenericContext();
	}

	@Override
	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.fetchObjectId();
	}

	@Override
	public boolean pcIsDeleted() {
		return pcStateManager != null && pcStateManager.isDeleted();
	}

	@Override
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		RedefinitionHelper.dirtyCheck(pcStateManager);
		return pcStateManager.isDirty();
	}

	@Override
	public boolean pcIsNew() {
		return pcStateManager != null && pcStateManager.isNew();
	}

	@Override
	public boolean pcIsPersistent() {
		return pcStateManager != null && pcStateManager.isPersistent();
	}

	@Override
	public boolean pcIsTransactional() {
		return pcStateManager != null && pcStateManager.isTransactional();
	}

	@Override
	public boolean pcSerializing() {
		return pcStateManager != null && pcStateManager.serializing();
	}

	@Override
	public void pcDirty(final String fieldName) {
		if (pcStateManager != null) {
			pcStateManager.dirty(fieldName);
		}
	}

	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	@Override
	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getVersion();
	}

	@Override
	public void pcReplaceStateManager(final StateManager stateManager) {
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(stateManager);
			return;
		}
		pcStateManager = stateManager;
	}

	@Override
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			return pcStateManager.isDetached();
		}
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		if (getUidPk() != 0L) {
			return Boolean.TRUE;
		}
		return null;
	}

	@Override
	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	@Override
	public void pcSetDetachedState(final Object detachedState) {
		pcDetachedState = detachedState;
	}

	/**
	 * Reads the managed fields, in index order.
	 *
	 * @param in the input
	 * @throws IOException on a read failure
	 * @throws ClassNotFoundException if a class is missing
	 */
	protected void readExternalFields(final ObjectInput in) throws IOException, ClassNotFoundException {
		pcsetKey((String) in.readObject());
		pcsetValue((String) in.readObject());
	}

	/**
	 * Writes the managed fields, in index order.
	 *
	 * @param out the output
	 * @throws IOException on a write failure
	 */
	protected void writeExternalFields(final ObjectOutput out) throws IOException {
		out.writeObject(pcgetKey());
		out.writeObject(pcgetValue());
	}

	/**
	 * Reads the unmanaged fields: there are none.
	 *
	 * @param in the input
	 * @throws IOException on a read failure
	 * @throws ClassNotFoundException if a class is missing
	 */
	protected void pcReadUnmanaged(final ObjectInput in) throws IOException, ClassNotFoundException {
		// no unmanaged fields
	}

	/**
	 * Writes the unmanaged fields: there are none.
	 *
	 * @param out the output
	 * @throws IOException on a write failure
	 */
	protected void pcWriteUnmanaged(final ObjectOutput out) throws IOException {
		// no unmanaged fields
	}

	/**
	 * Reads the key field.
	 *
	 * @return the key
	 */
	protected String pcgetKey() {
		return key;
	}

	/**
	 * Writes the key field.
	 *
	 * @param key the key
	 */
	protected void pcsetKey(final String key) {
		this.key = key;
	}

	/**
	 * Reads the value field.
	 *
	 * @return the value
	 */
	protected String pcgetValue() {
		return value;
	}

	/**
	 * Writes the value field.
	 *
	 * @param value the value
	 */
	protected void pcsetValue(final String value) {
		this.value = value;
	}
}
