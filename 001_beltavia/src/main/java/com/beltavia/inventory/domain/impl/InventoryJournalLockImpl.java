/*
 * Defines the JPA entity for an inventory journal lock row: a lock count kept per SKU code and
 * warehouse id, with a table-generated primary key and an integer version for optimistic locking,
 * excluded from the OpenJPA data cache. The public getters and setters route each access through
 * an OpenJPA StateManager when one is attached, and read or write the fields directly when none
 * is. The pc-prefixed methods implement the PersistenceCapable contract. They address the five
 * fields by index (lockCount 0, skuCode 1, uidPk 2, version 3, warehouseUid 4, each offset by
 * pcInheritedFieldCount) so the state manager can fetch, replace, copy and clear them.
 * Externalizable support writes and reads the detached state, a state manager slot and then the
 * fields in one fixed order, and a static initializer registers the field metadata with
 * PCRegistry.
 */
package com.beltavia.inventory.domain.impl;

import com.beltavia.inventory.domain.InventoryJournalLock;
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
import javax.persistence.Version;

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
 * The default implementation of {@link InventoryJournalLock}.
 */
@Entity
@Table(name = InventoryJournalLockImpl.TABLE_NAME)
@DataCache(enabled = false)
public class InventoryJournalLockImpl extends AbstractPersistableImpl implements InventoryJournalLock,
		PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 5000000001L;
	/**
	 * The database table name used for entities of this type.
	 */
	public static final String TABLE_NAME = "TINVENTORYJOURNALLOCK";

	/**
	 * Primary key filled from the JPA_GENERATED_KEYS table generator; it holds 0 until assigned,
	 * and pcClearFields also resets it to 0.
	 */
	private long uidPk;

	/**
	 * Warehouse part of the natural key used by equals and hashCode; it is boxed, so it stays null
	 * until set even though its column is not nullable.
	 */
	private Long warehouseUid;

	private String skuCode;

	private int lockCount;

	/**
	 * Optimistic-lock version; a non-zero value also makes pcIsDetached report TRUE for an
	 * unmanaged instance.
	 */
	private int version;

	@Override
	@Basic
	@Column(name = "LOCKCOUNT", nullable = false)
	public int getLockCount() {
		// With no state manager the field is read directly; with one, accessingField for the
		// field's index lets the manager load the value before the raw read.
		if (pcStateManager == null) {
			return pcgetLockCount();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetLockCount();
	}

	@Override
	public void setLockCount(final int lockCount) {
		if (pcStateManager == null) {
			pcsetLockCount(lockCount);
			return;
		}
		// The field is not written here; the state manager receives the index, the current value
		// and the new value, so the change goes through the manager.
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 0, pcgetLockCount(), lockCount, 0);
	}

	/**
	 * Ids come from the JPA_GENERATED_KEYS row whose ID column equals the table name, with
	 * LAST_VALUE holding the latest allocation.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME)
	@Column(name = "UIDPK")
	@Override
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetUidPk();
	}

	/**
	 * Sets the UID of this entity.
	 *
	 * @param uid the UID
	 */
	@Override
	public void setUidPk(final long uid) {
		if (pcStateManager == null) {
			pcsetUidPk(uid);
			return;
		}
		// Index 2 is uidPk's position in pcFieldNames; the alphabetical order of that array fixes
		// every index used in these accessors.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 2, pcgetUidPk(), uid, 0);
	}

	@Override
	@Basic
	@Column(name = "WAREHOUSE_UID", nullable = false)
	public Long getWarehouseUid() {
		if (pcStateManager == null) {
			return pcgetWarehouseUid();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetWarehouseUid();
	}

	@Override
	public void setWarehouseUid(final Long warehouseUid) {
		if (pcStateManager == null) {
			pcsetWarehouseUid(warehouseUid);
			return;
		}
		// Object-typed fields use settingObjectField, while the String field uses
		// settingStringField and primitives use the matching int or long method.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 4, pcgetWarehouseUid(), warehouseUid, 0);
	}

	@Override
	@Basic
	@Column(name = "SKUCODE", nullable = false)
	public String getSkuCode() {
		if (pcStateManager == null) {
			return pcgetSkuCode();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetSkuCode();
	}

	@Override
	public void setSkuCode(final String skuCode) {
		if (pcStateManager == null) {
			pcsetSkuCode(skuCode);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetSkuCode(), skuCode, 0);
	}

	@Basic
	@Version
	public int getVersion() {
		if (pcStateManager == null) {
			return pcgetVersion();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetVersion();
	}

	/**
	 * Sets the version of this entity.
	 *
	 * @param version the version
	 */
	public void setVersion(final int version) {
		if (pcStateManager == null) {
			pcsetVersion(version);
			// Marks the version as explicitly set, so pcIsDetached treats the instance as detached
			// even when the version is 0.
			pcVersionInit = true;
			return;
		}
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 3, pcgetVersion(), version, 0);
	}

	@Override
	public int hashCode() {
		// The hash comes from SKU code and warehouse whether or not isPersisted() reports true,
		// so a persisted and an unpersisted instance that equals matches share one hash.
		return Objects.hash(getSkuCode(), getWarehouseUid());
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof InventoryJournalLockImpl)) {
			return false;
		}
		final InventoryJournalLockImpl other = (InventoryJournalLockImpl) obj;
		// Once both sides are persisted, identity is uidPk alone; for example, two instances with
		// uidPk 7 are equal even if their SKU codes differ.
		if (isPersisted() && other.isPersisted()) {
			return getUidPk() == other.getUidPk();
		}
		// Otherwise the SKU code and warehouse id decide, with null matching null, which are the
		// same fields hashCode uses.
		return Objects.equals(getSkuCode(), other.getSkuCode()) && Objects.equals(getWarehouseUid(), other.getWarehouseUid());
	}

	/**
	 * Count of managed fields declared by persistent superclasses; it is not assigned in this
	 * class, so it stays 0 and field indices 0 to 4 address this class directly.
	 */
	private static int pcInheritedFieldCount;

	/**
	 * No persistent superclass is recorded; the null value is passed to PCRegistry as is.
	 */
	private static Class pcPCSuperclass;

	/**
	 * Class caches filled lazily by classForName on first use, for pcFieldTypes and for building
	 * object ids.
	 */
	static Class stringClass;

	static Class longClass;

	static Class implClass;

	/**
	 * Field names in alphabetical order; each name's position is the field index used by every
	 * switch and accessor, so all the per-field arrays must stay aligned.
	 */
	private static String[] pcFieldNames = {"lockCount", "skuCode", "uidPk", "version", "warehouseUid"};

	private static byte[] pcFieldFlags = {26, 26, 26, 26, 26};

	/**
	 * Types follow the order of pcFieldNames; String and Long are resolved through classForName
	 * because stringClass and longClass are still null when this initializer runs.
	 */
	private static Class[] pcFieldTypes = {int.class,
			(stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")),
			long.class, int.class,
			(longClass != null) ? longClass : (longClass = classForName("java.lang.Long"))};

	/**
	 * Must equal the length of pcFieldNames.
	 */
	protected static int pcGetManagedFieldCount() {
		return 5;
	}

	/**
	 * Set when a version is assigned through setVersion or pcReplaceField, so a version of 0 can
	 * still count as loaded.
	 */
	protected transient boolean pcVersionInit;

	/**
	 * Null while the instance is unmanaged; the pc state queries below then return a default
	 * instead of asking the manager.
	 */
	protected transient StateManager pcStateManager;

	/**
	 * Builds a fresh instance bound to the given manager; when clear is true, all five fields are
	 * first reset to 0 or null.
	 */
	public PersistenceCapable pcNewInstance(final StateManager sm,
											final boolean clear) {
		InventoryJournalLockImpl result = new InventoryJournalLockImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	private transient Object pcDetachedState;

	/**
	 * When managed, the state manager answers TRUE or FALSE. When unmanaged, any of three
	 * conditions gives TRUE: detached state other than DESERIALIZED, a non-zero version, or an
	 * explicitly set version. Null means the instance alone cannot tell.
	 */
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		if ((pcGetDetachedState() != null) &&
				(pcGetDetachedState() != PersistenceCapable.DESERIALIZED)) {
			return Boolean.TRUE;
		}
		if (pcgetVersion() != 0) {
			return Boolean.TRUE;
		}
		if (pcVersionInit) {
			return Boolean.TRUE;
		}
		return null;
	}

	public int pcGetEnhancementContractVersion() {
		return 2;
	}


	/**
	 * Writes the fields in index order; readExternalFields must read the same types in the same
	 * order.
	 */
	protected void writeExternalFields(ObjectOutput out)
			throws IOException {

		out.writeInt(pcgetLockCount());
		out.writeObject(pcgetSkuCode());
		out.writeLong(pcgetUidPk());
		out.writeInt(pcgetVersion());
		out.writeObject(pcgetWarehouseUid());
	}


	protected void readExternalFields(ObjectInput in)
			throws IOException, ClassNotFoundException {

		pcsetLockCount(in.readInt());
		pcsetSkuCode((String) in.readObject());
		pcsetUidPk(in.readLong());
		pcsetVersion(in.readInt());
		pcsetWarehouseUid((Long) in.readObject());
	}

	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	public void pcSetDetachedState(Object state) {
		pcDetachedState = state;
	}

	/**
	 * Reads in the order writeExternal uses for an unmanaged instance: unmanaged data (none here),
	 * then detached state, then the state manager slot, then the fields.
	 */
	@Override
	public void readExternal(ObjectInput in)
			throws IOException, ClassNotFoundException {
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		// For an unmanaged writer this slot holds null; if a manager is already attached,
		// pcReplaceStateManager lets that manager decide the replacement.
		pcReplaceStateManager((StateManager) in.readObject());
		readExternalFields(in);
	}

	protected void pcReadUnmanaged(ObjectInput in)
			throws IOException, ClassNotFoundException {
	}

	protected void pcWriteUnmanaged(ObjectOutput out)
			throws IOException {
	}

	@Override
	public void writeExternal(ObjectOutput out)
			throws IOException {
		pcWriteUnmanaged(out);
		// A managed instance first lets the state manager write a detached form; if the manager
		// reports that it handled the output, no fields are written here.
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(out)) {
				return;
			}
		} else {
			out.writeObject(pcGetDetachedState());
			// Placeholder for the state manager slot, which readExternal casts and passes to
			// pcReplaceStateManager.
			out.writeObject(null);
		}
		writeExternalFields(out);
	}


	/**
	 * Works like the two-argument form, then copies the key from oid into uidPk; oid must be a
	 * LongId or the cast fails.
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid,
											boolean clear) {
		InventoryJournalLockImpl result = new InventoryJournalLockImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	/**
	 * Resets every field to its Java default without going through the state manager.
	 */
	protected void pcClearFields() {
		pcsetLockCount(0);
		pcsetSkuCode(null);
		pcsetUidPk(0);
		pcsetVersion(0);
		pcsetWarehouseUid(null);
	}

	/**
	 * Stores the value the state manager supplies for one absolute field index. The index minus
	 * pcInheritedFieldCount selects the field; for example, fieldIndex 3 with no inherited fields
	 * replaces version. A negative result or one above 4 throws IllegalArgumentException.
	 */
	public void pcReplaceField(final int fieldIndex) {
		int field = fieldIndex - pcInheritedFieldCount;
		if (field < 0) {
            throw new IllegalArgumentException();
        }
		switch (field) {
			case 4:
				pcsetWarehouseUid((Long) pcStateManager.replaceObjectField(this,
						fieldIndex));
				return;
			case 3:
				pcsetVersion(pcStateManager.replaceIntField(this, fieldIndex));
				// Records that the version came from the manager, so pcIsDetached can rely on it.
				pcVersionInit = true;
				return;
			case 2:
				pcsetUidPk(pcStateManager.replaceLongField(this, fieldIndex));
				return;
			case 1:
				pcsetSkuCode((String) pcStateManager.replaceStringField(this,
						fieldIndex));
				return;
			case 0:
				pcsetLockCount(pcStateManager.replaceIntField(this, fieldIndex
				));
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Replaces each index in array order; an invalid index throws partway through, and the fields
	 * before it stay replaced.
	 */
	public void pcReplaceFields(final int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			pcReplaceField(fields[i]);
		}
	}

	/**
	 * Reverse of pcReplaceField: it hands the current raw value of one field to the state manager,
	 * using the same index rules.
	 */
	public void pcProvideField(final int fieldIndex) {
		int field = fieldIndex - pcInheritedFieldCount;
		if (field < 0) {
            throw new IllegalArgumentException();
        }
		switch (field) {
			case 4:
				pcStateManager.providedObjectField(this, fieldIndex,
						pcgetWarehouseUid());
				return;
			case 3:
				pcStateManager.providedIntField(this, fieldIndex, pcgetVersion
						());
				return;
			case 2:
				pcStateManager.providedLongField(this, fieldIndex, pcgetUidPk
						());
				return;
			case 1:
				pcStateManager.providedStringField(this, fieldIndex,
						pcgetSkuCode());
				return;
			case 0:
				pcStateManager.providedIntField(this, fieldIndex, pcgetLockCount
						());
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(final int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			pcProvideField(fields[i]);
		}
	}

	/**
	 * Copies one raw field from another instance without notifying any state manager.
	 */
	protected void pcCopyField(final InventoryJournalLockImpl other,
							   final int fieldIndex) {
		int field = fieldIndex - pcInheritedFieldCount;
		if (field < 0) {
            throw new IllegalArgumentException();
        }
		switch (field) {
			case 4:
				pcsetWarehouseUid(other.pcgetWarehouseUid());
				return;
			case 3:
				pcsetVersion(other.pcgetVersion());
				return;
			case 2:
				pcsetUidPk(other.pcgetUidPk());
				return;
			case 1:
				pcsetSkuCode(other.pcgetSkuCode());
				return;
			case 0:
				pcsetLockCount(other.pcgetLockCount());
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Both instances must share the same non-null state manager, and other must be an
	 * InventoryJournalLockImpl or the cast throws ClassCastException.
	 */
	public void pcCopyFields(final Object other, final int[] fields) {
		InventoryJournalLockImpl o = (InventoryJournalLockImpl) other;
		if (o.pcStateManager != pcStateManager) {
            throw new IllegalArgumentException();
        }
		if (pcStateManager == null) {
            throw new IllegalStateException();
        }
		for (int i = 0; i < fields.length; i++) {
			pcCopyField(o, fields[i]);
		}
	}

	public Object pcGetGenericContext() {
		return (pcStateManager == null) ? null
				: pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		return (pcStateManager == null) ? null : pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		return (pcStateManager == null)
				? false : pcStateManager.isDeleted();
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
		return (pcStateManager == null)
				? false : pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		return (pcStateManager == null)
				? false : pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		return (pcStateManager == null)
				? false : pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		return (pcStateManager == null) ? false
				: pcStateManager.serializing();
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

	/**
	 * An unmanaged instance reports its raw version boxed as an Integer; a managed one defers to
	 * the manager's version.
	 */
	public Object pcGetVersion() {
		return (pcStateManager == null)
				? new Integer(pcgetVersion())
				: pcStateManager.getVersion();
	}

	/**
	 * An attached manager picks its successor through replaceStateManager; only an unmanaged
	 * instance takes sm directly.
	 */
	public void pcReplaceStateManager(StateManager sm)
			throws SecurityException {
		if (pcStateManager != null) {
			this.pcStateManager = pcStateManager
					.replaceStateManager(sm);
			return;
		}
		this.pcStateManager = sm;
	}

	/**
	 * Both overloads throw for any input, so no key value is ever copied into an existing id
	 * object by this class.
	 */
	public void pcCopyKeyFieldsToObjectId(
			final FieldSupplier fs, final Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(final Object oid) {
		throw new InternalException();
	}

	/**
	 * Passes the LongId value to the consumer at uidPk's index, 2 plus the inherited count.
	 */
	public void pcCopyKeyFieldsFromObjectId(
			final FieldConsumer fc, final Object oid) {
		LongId o = (LongId) oid;
		fc.storeLongField(2 + pcInheritedFieldCount, o.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		LongId o = (LongId) oid;
		pcsetUidPk(o.getId());
	}

	/**
	 * Builds a LongId for this class from the String form of an id; an oid that is not a String
	 * fails the cast.
	 */
	public Object pcNewObjectIdInstance(final Object oid) {
		return new LongId(
				(implClass != null)
						? implClass
						: (implClass =
						classForName(
								"com.beltavia.inventory.domain.impl"
										+ ".InventoryJournalLockImpl")),
				(String) oid);
	}

	/**
	 * Builds a LongId from the current uidPk; for example, uidPk 42 gives an id of 42 for this
	 * class.
	 */
	public Object pcNewObjectIdInstance() {
		return new LongId
				((implClass != null)
						? implClass
						: (implClass =
						classForName
								("com.beltavia.inventory.domain.impl"
										+ ".InventoryJournalLockImpl")),
						pcgetUidPk());
	}

	/**
	 * The raw accessors below touch the fields with no state manager involvement, so a callback
	 * from the manager that stores or reads a value does not set off another notification.
	 */
	protected int pcgetLockCount() {
		return lockCount;
	}

	protected void pcsetLockCount(final int lockCount) {
		this.lockCount = lockCount;
	}

	protected String pcgetSkuCode() {
		return skuCode;
	}

	protected void pcsetSkuCode(final String skuCode) {
		this.skuCode = skuCode;
	}

	protected long pcgetUidPk() {
		return uidPk;
	}

	protected void pcsetUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}

	protected int pcgetVersion() {
		return version;
	}

	protected void pcsetVersion(final int version) {
		this.version = version;
	}

	protected Long pcgetWarehouseUid() {
		return warehouseUid;
	}

	protected void pcsetWarehouseUid(final Long warehouseUid) {
		this.warehouseUid = warehouseUid;
	}

	/**
	 * Resolves a class by name and rethrows a missing class as NoClassDefFoundError, so static
	 * initializers can use it without handling a checked exception.
	 */
	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Registers the managed field metadata of this class with OpenJPA.
	static {
		// Static initializers run in textual order, so the name, type and flag arrays above are
		// already set when this registration passes them, together with an instance of this class,
		// to the registry.
		PCRegistry.register(implClass != null ? implClass
						: (implClass =
						classForName
								("com.beltavia.inventory.domain.impl"
										+ ".InventoryJournalLockImpl")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"InventoryJournalLockImpl",
				new InventoryJournalLockImpl());
	}
}
