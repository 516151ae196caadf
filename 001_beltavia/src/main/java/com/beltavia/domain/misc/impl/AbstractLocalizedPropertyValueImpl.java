/*
 * Stores one localized string as a row of a table shared by all kinds of owner, keyed by its
 * localized property key, and implements OpenJPA's PersistenceCapable contract by hand. The public
 * getters and setters go through the attached state manager when there is one, so loads and
 * changes are tracked. The pc-prefixed raw accessors touch the fields directly, and the state
 * manager, copying and serialization use them. The runtime knows each field by its index: the
 * static block registers names and types in that order, and every switch maps index minus
 * pcInheritedFieldCount back to a field.
 */
package com.beltavia.domain.misc.impl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;
import org.apache.openjpa.util.UserException;

import com.beltavia.domain.misc.LocalizedPropertyValue;
import com.beltavia.persistence.api.AbstractPersistableImpl;

/**
 * A localized value row of an owning entity. All kinds share one table; the discriminator column tells whose row
 * it is. Written out with its enhancement, because its enhanced subclasses call its pc* members.
 */
@Entity
@Table(name = AbstractLocalizedPropertyValueImpl.TABLE_NAME)
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "TYPE", discriminatorType = DiscriminatorType.STRING)
public abstract class AbstractLocalizedPropertyValueImpl extends AbstractPersistableImpl implements LocalizedPropertyValue,
		PersistenceCapable, Externalizable {

	/** The name of the table and generator. */
	public static final String TABLE_NAME = "TLOCALIZEDPROPERTIES";

	private static final long serialVersionUID = 5000000001L;

	private String localizedPropertyKey;

	private long uidPk;

	private String value;

	// Field indices are positions in this array: 0 localizedPropertyKey, 1 uidPk, 2 value.
	private static String[] pcFieldNames = {"localizedPropertyKey", "uidPk", "value"};

	/**
	 * Must stay parallel to pcFieldNames, because position i gives the type of field i.
	 */
	private static Class<?>[] pcFieldTypes = {String.class, long.class, String.class};

	private static byte[] pcFieldFlags = {26, 26, 26};

	private static Class<?> pcPCSuperclass;

	/**
	 * Never assigned and pcPCSuperclass stays null, so this is 0 and the absolute indices 0, 1, 2
	 * are the field positions themselves.
	 */
	private static int pcInheritedFieldCount;

	/**
	 * Null while the object is unmanaged. Every accessor checks it and then falls back to the
	 * plain fields.
	 */
	protected transient StateManager pcStateManager;

	/**
	 * Set through pcSetDetachedState and read back by readExternal. pcIsDetached treats any value
	 * except the DESERIALIZED marker as detached.
	 */
	private transient Object pcDetachedState;

	static {
		// Abstract, so registered without a prototype instance.
		PCRegistry.register(AbstractLocalizedPropertyValueImpl.class, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"AbstractLocalizedPropertyValueImpl", null);
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
			pkColumnValue = TABLE_NAME)
	@Column(name = "UIDPK")
	public long getUidPk() {
		// With no state manager there is nothing to load or track, so the field is read directly.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// Index 1 is uidPk. The state manager is told of the read first, so it can load the field
		// if it is not fetched yet.
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetUidPk();
	}

	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		// Passes the old and new id to the state manager instead of assigning them, so the change
		// can be tracked.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 1, pcgetUidPk(), uidPk, 0);
	}

	@Override
	@Basic
	@Column(name = "LOCALIZED_PROPERTY_KEY", nullable = false)
	public String getLocalizedPropertyKey() {
		if (pcStateManager == null) {
			return pcgetLocalizedPropertyKey();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetLocalizedPropertyKey();
	}

	@Override
	public void setLocalizedPropertyKey(final String localizedPropertyKey) {
		if (pcStateManager == null) {
			pcsetLocalizedPropertyKey(localizedPropertyKey);
			return;
		}
		// Index 0 is localizedPropertyKey, matching pcFieldNames. A wrong index here would load or
		// mark another column.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetLocalizedPropertyKey(), localizedPropertyKey, 0);
	}

	@Override
	@Basic
	@Column(name = "VALUE")
	public String getValue() {
		if (pcStateManager == null) {
			return pcgetValue();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetValue();
	}

	@Override
	public void setValue(final String value) {
		if (pcStateManager == null) {
			pcsetValue(value);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetValue(), value, 0);
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	protected void pcClearFields() {
		// Resets each field to its Java default without telling any state manager.
		pcsetLocalizedPropertyKey(null);
		pcsetUidPk(0);
		pcsetValue(null);
	}

	// Abstract: the runtime creates instances only through the concrete subclasses.
	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		throw new UserException();
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		throw new UserException();
	}

	protected static int pcGetManagedFieldCount() {
		// Matches the three entries registered in pcFieldNames.
		return 3;
	}

	@Override
	public void pcReplaceField(final int index) {
		// Turns the runtime's absolute index into a position in pcFieldNames; for example, index 2
		// with no inherited fields is value. Any other index throws.
		int i = index - pcInheritedFieldCount;
		switch (i) {
		case 0:
			// The state manager supplies the value to store, which is how it loads or changes a
			// field.
			pcsetLocalizedPropertyKey(pcStateManager.replaceStringField(this, index));
			return;
		case 1:
			pcsetUidPk(pcStateManager.replaceLongField(this, index));
			return;
		case 2:
			pcsetValue(pcStateManager.replaceStringField(this, index));
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcReplaceFields(final int[] indices) {
		for (int index : indices) {
			pcReplaceField(index);
		}
	}

	@Override
	public void pcProvideField(final int index) {
		int i = index - pcInheritedFieldCount;
		switch (i) {
		case 0:
			// Gives the current value to the state manager, the reverse of pcReplaceField.
			pcStateManager.providedStringField(this, index, pcgetLocalizedPropertyKey());
			return;
		case 1:
			pcStateManager.providedLongField(this, index, pcgetUidPk());
			return;
		case 2:
			pcStateManager.providedStringField(this, index, pcgetValue());
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcProvideFields(final int[] indices) {
		for (int index : indices) {
			pcProvideField(index);
		}
	}

	protected void pcCopyField(final AbstractLocalizedPropertyValueImpl other, final int index) {
		int i = index - pcInheritedFieldCount;
		switch (i) {
		case 0:
			pcsetLocalizedPropertyKey(other.pcgetLocalizedPropertyKey());
			return;
		case 1:
			pcsetUidPk(other.pcgetUidPk());
			return;
		case 2:
			pcsetValue(other.pcgetValue());
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcCopyFields(final Object obj, final int[] indices) {
		AbstractLocalizedPropertyValueImpl other = (AbstractLocalizedPropertyValueImpl) obj;
		// Copying is allowed only between instances under the same state manager, and never
		// between two unmanaged ones.
		if (other.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int index : indices) {
			pcCopyField(other, index);
		}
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
		StateManager stateManager = pcStateManager;
		// Runs the runtime's dirty check first, so the flag read next also counts changes not yet
		// reported.
		RedefinitionHelper.dirtyCheck(stateManager);
		return stateManager.isDirty();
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
	public void pcReplaceStateManager(final StateManager sm) {
		if (pcStateManager != null) {
			// An existing state manager chooses which manager takes over, so it is asked rather
			// than overwritten.
			pcStateManager = pcStateManager.replaceStateManager(sm);
		} else {
			pcStateManager = sm;
		}
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier supplier, final Object oid) {
		// Ids are built by pcNewObjectIdInstance instead, so copying key fields into an id throws.
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final Object oid) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer consumer, final Object oid) {
		// The id must be a LongId, or the cast fails. Its long goes to field 1, uidPk.
		consumer.storeLongField(pcInheritedFieldCount + 1, ((LongId) oid).getId());
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		pcsetUidPk(((LongId) oid).getId());
	}

	// The id names the concrete class of the row, as this class is abstract.
	@Override
	public Object pcNewObjectIdInstance(final Object key) {
		return new LongId(getClass(), (String) key);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		// Built from the raw field: a SkuOption row with uidPk 42 gives a LongId of
		// SkuOptionLocalizedPropertyValueImpl and 42.
		return new LongId(getClass(), pcgetUidPk());
	}

	@Override
	public Boolean pcIsDetached() {
		// Managed: TRUE or FALSE. Unmanaged: TRUE only when detached state is set and is not the
		// DESERIALIZED marker; otherwise null, meaning unknown.
		if (pcStateManager != null) {
			return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
		}
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		return null;
	}

	@Override
	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	@Override
	public void pcSetDetachedState(final Object state) {
		pcDetachedState = state;
	}

	@Override
	public void readExternal(final ObjectInput stream) throws IOException, ClassNotFoundException {
		// Reads in the order writeExternal writes: the unmanaged part, the detached state, the
		// state manager, then the three fields.
		pcReadUnmanaged(stream);
		pcSetDetachedState(stream.readObject());
		pcReplaceStateManager((StateManager) stream.readObject());
		readExternalFields(stream);
	}

	protected void readExternalFields(final ObjectInput stream) throws IOException, ClassNotFoundException {
		pcsetLocalizedPropertyKey((String) stream.readObject());
		pcsetUidPk(stream.readLong());
		pcsetValue((String) stream.readObject());
	}

	protected void pcReadUnmanaged(final ObjectInput stream) throws IOException, ClassNotFoundException {
		// no unmanaged fields
	}

	@Override
	public void writeExternal(final ObjectOutput stream) throws IOException {
		pcWriteUnmanaged(stream);
		// A managed instance lets its state manager write the detached form. If it reports doing
		// so, the fields are not written here.
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(stream)) {
				return;
			}
		} else {
			// An unmanaged instance writes its detached state and a null state manager, the two
			// objects readExternal expects next.
			stream.writeObject(pcGetDetachedState());
			stream.writeObject(null);
		}
		writeExternalFields(stream);
	}

	protected void writeExternalFields(final ObjectOutput stream) throws IOException {
		// The order key, uidPk, value must match readExternalFields exactly.
		stream.writeObject(pcgetLocalizedPropertyKey());
		stream.writeLong(pcgetUidPk());
		stream.writeObject(pcgetValue());
	}

	protected void pcWriteUnmanaged(final ObjectOutput stream) throws IOException {
		// no unmanaged fields
	}

	/**
	 * These raw accessors skip load and change tracking, so only the state manager paths, copying
	 * and serialization use them.
	 */
	protected String pcgetLocalizedPropertyKey() {
		return localizedPropertyKey;
	}

	protected void pcsetLocalizedPropertyKey(final String val) {
		localizedPropertyKey = val;
	}

	protected long pcgetUidPk() {
		return uidPk;
	}

	protected void pcsetUidPk(final long val) {
		uidPk = val;
	}

	protected String pcgetValue() {
		return value;
	}

	protected void pcsetValue(final String val) {
		value = val;
	}
}
