/*
 * Stores one key/value metadata entry of a setting as a row of TSETTINGMETADATA with a
 * table-generated long id, and implements OpenJPA's PersistenceCapable contract so a StateManager
 * can track it. Each managed field has a fixed index (key 0, uidPk 1, value 2) that is shared by
 * the registry arrays, the public accessors and the replace, provide and copy switches. Public
 * getters and setters touch the field directly when no manager is attached and otherwise go
 * through the manager. Externalizable support writes unmanaged state, detached state and fields in
 * one order, and readExternal must read them back in that same order.
 */
package com.beltavia.settings.domain.impl;

import com.beltavia.persistence.api.AbstractPersistableImpl;
import com.beltavia.settings.domain.SettingMetadata;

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
 * Represents a stored key/value metadata entry of a setting.
 */
@Entity
@Table(name = SettingMetadataImpl.TABLE_NAME)
@DataCache(enabled = false)
public class SettingMetadataImpl extends AbstractPersistableImpl implements SettingMetadata, PersistenceCapable,
		Externalizable {

	/** Name of the database table. */
	public static final String TABLE_NAME = "TSETTINGMETADATA";

	private static final long serialVersionUID = 6000000001L;

	/**
	 * Column length of VALUE; with an attached manager nothing in this class checks the length
	 * before the value reaches the database.
	 */
	private static final int VALUE_LENGTH = 2000;

	private String value;

	private String key;

	@Basic
	@Column(name = "METADATA_KEY", nullable = false)
	@Override
	public String getKey() {
		// Without a manager the object is a plain transient instance, so the raw field is returned
		// directly.
		if (this.pcStateManager == null) {
			return this.pcgetKey();
		}
		// Index 0 is the key. Notifying the manager first lets it load the field before it is
		// read.
		this.pcStateManager.accessingField(SettingMetadataImpl.pcInheritedFieldCount + 0);
		return this.pcgetKey();
	}

	@Basic
	@Column(name = "VALUE", nullable = false, length = VALUE_LENGTH)
	@Override
	public String getValue() {
		if (this.pcStateManager == null) {
			return this.pcgetValue();
		}
		// Index 2 is value, matching its position in pcFieldNames.
		this.pcStateManager.accessingField(SettingMetadataImpl.pcInheritedFieldCount + 2);
		return this.pcgetValue();
	}

	@Override
	public void setKey(final String key) {
		if (this.pcStateManager == null) {
			this.pcsetKey(key);
			return;
		}
		// With a manager attached the field is not written here; the old and new values go to
		// settingStringField so the manager can record the change.
		this.pcStateManager.settingStringField(this, SettingMetadataImpl.pcInheritedFieldCount + 0, this.pcgetKey(), key, 0);
	}

	@Override
	public void setValue(final String value) {
		if (this.pcStateManager == null) {
			this.pcsetValue(value);
			return;
		}
		this.pcStateManager.settingStringField(this, SettingMetadataImpl.pcInheritedFieldCount + 2, this.pcgetValue(), value, 0);
	}

	/**
	 * The id is drawn from the JPA_GENERATED_KEYS row whose ID column equals TABLE_NAME, with
	 * LAST_VALUE holding the counter.
	 */
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME,
			table = "JPA_GENERATED_KEYS",
			pkColumnName = "ID",
			valueColumnName = "LAST_VALUE",
			pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		if (this.pcStateManager == null) {
			return this.pcgetUidPk();
		}
		this.pcStateManager.accessingField(SettingMetadataImpl.pcInheritedFieldCount + 1);
		return this.pcgetUidPk();
	}

	/**
	 * Sets unique id.
	 *
	 * @param uidPk unique id
	 */
	public void setUidPk(final long uidPk) {
		if (this.pcStateManager == null) {
			this.pcsetUidPk(uidPk);
			return;
		}
		// Index 1 is uidPk; as with the other setters, the manager receives both the old and the
		// new id.
		this.pcStateManager.settingLongField(this, SettingMetadataImpl.pcInheritedFieldCount + 1, this.pcgetUidPk(), uidPk, 0);
	}

	private long uidPk;

	@Override
	public String toString() {
		// Reads the raw fields without notifying the manager, so an unloaded field prints as null;
		// for example, key "color" and value "red" give "color=red".
		return key + "=" + value;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof SettingMetadataImpl)) {
			return false;
		}
		SettingMetadataImpl rhs = (SettingMetadataImpl) obj;
		// Equality uses only the key: entries with key "a" and values "x" and "y" are equal, and
		// two entries with null keys are equal too.
		return Objects.equals(key, rhs.key);
	}

	@Override
	public int hashCode() {
		// Hashes the key alone, which keeps it consistent with equals; a null key hashes to 0.
		return Objects.hashCode(key);
	}

	// Enhanced methods
	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an Error, so the static initialisers that
	 * call this need no checked-exception handling.
	 */
	static Class loadClass(final String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * No persistent superclass contributes fields, so every absolute field index equals its local
	 * index.
	 */
	private static int pcInheritedFieldCount = 0;
	/**
	 * Names are listed in index order; pcReplaceField, pcProvideField and pcCopyField switch on
	 * these same positions.
	 */
	private static String[] pcFieldNames = {
			"key",
			"uidPk",
			"value"
	};
	/**
	 * Static initialisers run in textual order, so this caches String in stringClass before the
	 * static block runs.
	 */
	private static Class[] pcFieldTypes = {
			(SettingMetadataImpl.stringClass != null) ? SettingMetadataImpl.stringClass : (SettingMetadataImpl.stringClass = SettingMetadataImpl
					.loadClass("java.lang.String")),
			Long.TYPE,
			(SettingMetadataImpl.stringClass != null) ? SettingMetadataImpl.stringClass : (SettingMetadataImpl.stringClass = SettingMetadataImpl
					.loadClass("java.lang.String"))
	};
	private static byte[] pcFieldFlags = {
			26,
			26,
			26
	};
	private static Class pcPCSuperclass = null;

	static {
		// Registers the field metadata with OpenJPA when the class initialises. Building the
		// prototype instance here runs the constructor during class initialisation.
		PCRegistry.register(
				(SettingMetadataImpl.settingMetadataImplClass != null) ? SettingMetadataImpl.settingMetadataImplClass : (SettingMetadataImpl.settingMetadataImplClass = SettingMetadataImpl
						.loadClass("com.beltavia.settings.domain.impl.SettingMetadataImpl")),
				SettingMetadataImpl.pcFieldNames,
				SettingMetadataImpl.pcFieldTypes,
				SettingMetadataImpl.pcFieldFlags,
				SettingMetadataImpl.pcPCSuperclass,
				"SettingMetadataImpl",
				new SettingMetadataImpl());
	}

	@Override
	public Boolean pcIsDetached() {
		// An attached manager decides on its own; otherwise any detached state other than the
		// DESERIALIZED marker counts as detached.
		if (pcStateManager != null) {
			return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
		} else if ((pcGetDetachedState() != null) && (pcGetDetachedState() != PersistenceCapable.DESERIALIZED)) {
			return Boolean.TRUE;
		} else if (this.pcgetUidPk() != 0) {
			return Boolean.TRUE;
		} else if (!pcisDetachedStateDefinitive()) {
			return null;
		} else {
			return Boolean.FALSE;
		}
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	/**
	 * Declared without an initialiser, so the value cached while pcFieldTypes was built is not
	 * reset.
	 */
	static Class stringClass;

	static Class settingMetadataImplClass;

	protected transient StateManager pcStateManager;

	/**
	 * Resets every managed field to its Java default: null keys and values, id 0.
	 */
	protected void pcClearFields() {
		this.pcsetKey(null);
		this.pcsetUidPk(0L);
		this.pcsetValue(null);
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm,
											final Object oid,
											final boolean clear) {
		SettingMetadataImpl instance = new SettingMetadataImpl();
		if (clear) {
			instance.pcClearFields();
		}
		instance.pcStateManager = sm;
		// The id taken from oid is applied after clearing, so a clear never wipes the key taken
		// from the object id.
		instance.pcCopyKeyFieldsFromObjectId(oid);
		return instance;
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm,
											final boolean clear) {
		SettingMetadataImpl instance = new SettingMetadataImpl();
		if (clear) {
			instance.pcClearFields();
		}
		instance.pcStateManager = sm;
		return instance;
	}

	protected static int pcGetManagedFieldCount() {
		return 3;
	}

	@Override
	public void pcReplaceField(final int index) {
		// Converts the absolute index to a local one. A negative result or a local index of 3 or
		// more throws IllegalArgumentException.
		int i = index - SettingMetadataImpl.pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				// Asks the manager for the new value and stores it raw, without going through the
				// public setter and its change tracking.
				this.pcsetKey((String) this.pcStateManager.replaceStringField(this, index));
				return;
			case 1:
				this.pcsetUidPk(this.pcStateManager.replaceLongField(this, index));
				return;
			case 2:
				this.pcsetValue((String) this.pcStateManager.replaceStringField(this, index));
				return;
		}
		throw new IllegalArgumentException();
	}

	@Override
	public void pcReplaceFields(final int[] fieldNumbers) {
		for (int index = 0; index < fieldNumbers.length; ++index) {
			this.pcReplaceField(fieldNumbers[index]);
		}
	}

	@Override
	public void pcProvideField(final int index) {
		// The reverse of pcReplaceField: hands the current raw value of one field to the manager.
		int i = index - SettingMetadataImpl.pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				this.pcStateManager.providedStringField(this, index, this.pcgetKey());
				return;
			case 1:
				this.pcStateManager.providedLongField(this, index, this.pcgetUidPk());
				return;
			case 2:
				this.pcStateManager.providedStringField(this, index, this.pcgetValue());
				return;
		}
		throw new IllegalArgumentException();
	}

	@Override
	public void pcProvideFields(final int[] fieldNumbers) {
		for (int index = 0; index < fieldNumbers.length; ++index) {
			this.pcProvideField(fieldNumbers[index]);
		}
	}

	/**
	 * Copies raw values between two instances by local index; unknown indexes throw as in the
	 * other switches.
	 */
	protected void pcCopyField(final SettingMetadataImpl fromObj,
							   final int index) {
		int i = index - SettingMetadataImpl.pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				this.pcsetKey(fromObj.pcgetKey());
				return;
			case 1:
				this.pcsetUidPk(fromObj.pcgetUidPk());
				return;
			case 2:
				this.pcsetValue(fromObj.pcgetValue());
				return;
		}
		throw new IllegalArgumentException();
	}

	@Override
	public void pcCopyFields(final Object fromObj,
							 final int[] fieldNumbers) {
		SettingMetadataImpl other = (SettingMetadataImpl) fromObj;
		// Both instances must share the same non-null manager; a mismatch throws
		// IllegalArgumentException and a missing manager throws IllegalStateException.
		if (other.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int index = 0; index < fieldNumbers.length; ++index) {
			this.pcCopyField(other, fieldNumbers[index]);
		}
	}

	@Override
	public Object pcGetGenericContext() {
		return (this.pcStateManager == null) ? null : this.pcStateManager.getGenericContext();
	}

	@Override
	public Object pcFetchObjectId() {
		return (this.pcStateManager == null) ? null : this.pcStateManager.fetchObjectId();
	}

	@Override
	public boolean pcIsDeleted() {
		return (this.pcStateManager == null) ? false : this.pcStateManager.isDeleted();
	}

	@Override
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) {
			return false;
		}
		StateManager sm = this.pcStateManager;
		// Lets the helper run its dirty check before the manager reports whether the object is
		// dirty.
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

	@Override
	public boolean pcIsNew() {
		return (this.pcStateManager == null) ? false : this.pcStateManager.isNew();
	}

	@Override
	public boolean pcIsPersistent() {
		return (this.pcStateManager == null) ? false : this.pcStateManager.isPersistent();
	}

	@Override
	public boolean pcIsTransactional() {
		return (this.pcStateManager == null) ? false : this.pcStateManager.isTransactional();
	}

	@Override
	public boolean pcSerializing() {
		return (this.pcStateManager == null) ? false : this.pcStateManager.serializing();
	}

	@Override
	public void pcDirty(final String fieldName) {
		if (this.pcStateManager == null) {
			return;
		}
		this.pcStateManager.dirty(fieldName);
	}

	@Override
	public StateManager pcGetStateManager() {
		return this.pcStateManager;
	}

	@Override
	public Object pcGetVersion() {
		return (this.pcStateManager == null) ? null : this.pcStateManager.getVersion();
	}

	@Override
	public void pcReplaceStateManager(final StateManager sm)
			throws SecurityException {
		// An existing manager decides what replaces it, and its return value becomes the new
		// manager; with none attached, the argument is taken as is.
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
		} else {
			this.pcStateManager = sm;
		}
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier fs,
										  final Object oid) {
		// Both overloads throw InternalException; object ids for this type come from
		// pcNewObjectIdInstance, which wraps uidPk in a LongId.
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final Object oid) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fc,
											final Object oid) {
		LongId o = (LongId) oid;
		// The id goes to field 1, uidPk; a non-LongId argument fails with ClassCastException.
		fc.storeLongField(1 + SettingMetadataImpl.pcInheritedFieldCount, o.getId());
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		LongId o = (LongId) oid;
		this.pcsetUidPk(o.getId());
	}

	@Override
	public Object pcNewObjectIdInstance(final Object oid) {
		// Builds the id from its string form; the argument must be a String.
		return new LongId(
				(SettingMetadataImpl.settingMetadataImplClass != null) ? SettingMetadataImpl.settingMetadataImplClass : (SettingMetadataImpl.settingMetadataImplClass = SettingMetadataImpl
						.loadClass("com.beltavia.settings.domain.impl.SettingMetadataImpl")),
				(String) oid);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		return new LongId(
				(SettingMetadataImpl.settingMetadataImplClass != null) ? SettingMetadataImpl.settingMetadataImplClass : (SettingMetadataImpl.settingMetadataImplClass = SettingMetadataImpl
						.loadClass("com.beltavia.settings.domain.impl.SettingMetadataImpl")),
				this.pcgetUidPk());
	}

	protected String pcgetKey() {
		return this.key;
	}

	protected void pcsetKey(final String key) {
		this.key = key;
	}

	protected long pcgetUidPk() {
		return this.uidPk;
	}

	protected void pcsetUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}

	protected String pcgetValue() {
		return this.value;
	}

	protected void pcsetValue(final String value) {
		this.value = value;
	}

	private transient Object pcDetachedState;

	@Override
	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	@Override
	public void pcSetDetachedState(final Object state) {
		this.pcDetachedState = state;
	}

	@Override
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		this.pcReadUnmanaged(in);
		this.pcSetDetachedState(in.readObject());
		this.pcReplaceStateManager((StateManager) in.readObject());
		this.readExternalFields(in);
	}

	protected void readExternalFields(final ObjectInput in) throws IOException, ClassNotFoundException {
		pcsetKey((String) in.readObject());
		pcsetUidPk(in.readLong());
		pcsetValue((String) in.readObject());
	}

	protected void pcReadUnmanaged(final ObjectInput in) throws IOException, ClassNotFoundException {
		// no unmanaged state to read
	}

	@Override
	public void writeExternal(final ObjectOutput out) throws IOException {
		this.pcWriteUnmanaged(out);
		// If the attached manager reports that it wrote the detached form itself, the field values
		// are not written here.
		if (this.pcStateManager != null) {
			if (this.pcStateManager.writeDetached(out)) {
				return;
			}
		} else {
			// Without a manager, null stands in for the manager slot so readExternal still finds
			// an object in that position.
			out.writeObject(this.pcGetDetachedState());
			out.writeObject(null);
		}
		this.writeExternalFields(out);
	}

	protected void writeExternalFields(final ObjectOutput out) throws IOException {
		// Field order key, uidPk, value must match readExternalFields; uidPk is written as a
		// primitive long and read back with readLong.
		out.writeObject(pcgetKey());
		out.writeLong(pcgetUidPk());
		out.writeObject(pcgetValue());
	}

	protected void pcWriteUnmanaged(final ObjectOutput out) throws IOException {
		// no unmanaged state to write
	}
}
