/*
 * Persists one inventory journal row, recording how a change moved the allocated and on-hand
 * quantities for a SKU in a warehouse, and implements the OpenJPA PersistenceCapable contract by
 * hand so the provider can manage its five fields. Each public getter and setter uses the field
 * directly when no state manager is attached, and otherwise goes through the state manager, which
 * reads and writes values by field index through pcProvideField and pcReplaceField. Field indexes
 * follow the order of pcFieldNames, offset by pcInheritedFieldCount. The same order governs the
 * switch statements, the registry metadata and the externalized stream. Identity is a LongId built
 * from uidPk.
 */
package com.beltavia.inventory.domain.impl;

import com.beltavia.inventory.domain.InventoryJournal;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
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
 * Represents inventory journal change.
 */
@javax.persistence.Entity
@Table(name = InventoryJournalImpl.TABLE_NAME)
@DataCache(enabled = false)
@SuppressWarnings({"PMD.AvoidStringBufferField", "PMD.TooManyMethods"})
public class InventoryJournalImpl extends AbstractPersistableImpl implements InventoryJournal, PersistenceCapable,
		Externalizable {

	/** Entity table name. */
	public static final String TABLE_NAME = "TINVENTORYJOURNAL";

	// Added to every field index exchanged with the state manager; the switches subtract it again
	// to get the local index 0 to 4.
	private static int pcInheritedFieldCount;
	// The position of each name is the field index used throughout this class, for example skuCode
	// is 2 and uidPk is 3; the types and flags arrays must keep the same order.
	private static String[] pcFieldNames = {"allocatedQuantityDelta", "quantityOnHandDelta", "skuCode", "uidPk",
			"warehouseUid"};
	private static Class[] pcFieldTypes = {int.class, int.class, String.class, long.class, Long.class};
	private static byte[] pcFieldFlags = {26, 26, 26, 26, 26};
	private static Class pcPCSuperclass;

	// Null while the instance is unmanaged; nearly every pc method checks it first and then either
	// uses the field directly or returns a neutral answer.
	protected transient StateManager pcStateManager;
	// Held on the instance so pcIsDetached and writeExternal can consult it when no state manager
	// is attached.
	private transient Object pcDetachedState;

	static {
		// Registers the field metadata and a prototype instance with OpenJPA when the class loads,
		// so the provider can create instances through pcNewInstance.
		PCRegistry.register(InventoryJournalImpl.class, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"InventoryJournalImpl", new InventoryJournalImpl());
	}

	// Keys come from the JPA_GENERATED_KEYS row whose ID is the table name, reserved in blocks of
	// 10000.
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
			pkColumnValue = TABLE_NAME, allocationSize = 10000)
	@Column(name = "UIDPK")
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// Tells the state manager that absolute index 3 is being read before the raw value is
		// returned.
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetUidPk();
	}

	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		// The field is not assigned here; the state manager receives the old and new values and
		// writes the value back through pcReplaceField, which lets it track the change.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 3, pcgetUidPk(), uidPk, 0);
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	@Override
	public boolean equals(final Object object) {
		if (this == object) {
			return true;
		}

		if (!(object instanceof InventoryJournalImpl)) {
			return false;
		}

		final InventoryJournalImpl that = (InventoryJournalImpl) object;

		// Two saved journals compare only by primary key. If either is unsaved, all four data
		// fields are compared instead. For example, two new journals for SKU "A" in warehouse 1
		// with deltas -2 and 0 are equal, but once each is saved under its own uidPk they are not.
		if (this.isPersisted() && that.isPersisted()) {
			return this.getUidPk() == that.getUidPk();
		}

		return this.getAllocatedQuantityDelta() == that.getAllocatedQuantityDelta()
				&& this.getQuantityOnHandDelta() == that.getQuantityOnHandDelta()
				&& Objects.equals(this.getSkuCode(), that.getSkuCode())
				&& Objects.equals(this.getWarehouseUid(), that.getWarehouseUid());
	}

	@Override
	public int hashCode() {

		// Mirrors equals: a saved instance hashes by uidPk and an unsaved one by the four data
		// fields, so its hash value differs before and after it is persisted.
		if (this.isPersisted()) {
			return Objects.hash(getUidPk());
		}

		return Objects.hash(
				getAllocatedQuantityDelta(),
				getQuantityOnHandDelta(),
				getSkuCode(),
				getWarehouseUid()
		);
	}

	private static final long serialVersionUID = 5000000001L;
	// Raw storage, read and written in this class only by the pcget and pcset helpers, which never
	// involve the state manager.
	private long uidPk;
	private String skuCode;
	private Long warehouseUid;
	private int allocatedQuantityDelta;
	private int quantityOnHandDelta;

	@Override
	@Basic
	@Column(name = "SKUCODE", nullable = false)
	public String getSkuCode() {
		if (pcStateManager == null) {
			return pcgetSkuCode();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetSkuCode();
	}

	@Override
	public void setSkuCode(final String skuCode) {
		if (pcStateManager == null) {
			pcsetSkuCode(skuCode);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetSkuCode(), skuCode, 0);
	}

	@Override
	@Basic
	@Column(name = "ALLOCATED_QUANTITY_DELTA", nullable = false)
	public int getAllocatedQuantityDelta() {
		if (pcStateManager == null) {
			return pcgetAllocatedQuantityDelta();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetAllocatedQuantityDelta();
	}

	@Override
	public void setAllocatedQuantityDelta(final int allocatedQuantityDelta) {
		if (pcStateManager == null) {
			pcsetAllocatedQuantityDelta(allocatedQuantityDelta);
			return;
		}
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 0, pcgetAllocatedQuantityDelta(), allocatedQuantityDelta, 0);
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
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 4, pcgetWarehouseUid(), warehouseUid, 0);
	}

	@Override
	@Basic
	@Column(name = "QUANTITY_ON_HAND_DELTA", nullable = false)
	public int getQuantityOnHandDelta() {
		if (pcStateManager == null) {
			return pcgetQuantityOnHandDelta();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetQuantityOnHandDelta();
	}

	@Override
	public void setQuantityOnHandDelta(final int quantityOnHandDelta) {
		if (pcStateManager == null) {
			pcsetQuantityOnHandDelta(quantityOnHandDelta);
			return;
		}
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 1, pcgetQuantityOnHandDelta(), quantityOnHandDelta, 0);
	}

	// Resets every managed field to its Java default; pcNewInstance calls it when asked to clear
	// fields.
	protected void pcClearFields() {
		pcsetAllocatedQuantityDelta(0);
		pcsetQuantityOnHandDelta(0);
		pcsetSkuCode(null);
		pcsetUidPk(0L);
		pcsetWarehouseUid(null);
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager stateManager, final Object objectId, final boolean clearFields) {
		InventoryJournalImpl instance = new InventoryJournalImpl();
		if (clearFields) {
			instance.pcClearFields();
		}
		instance.pcStateManager = stateManager;
		// Copies uidPk out of the object id, which must be a LongId or the cast fails.
		instance.pcCopyKeyFieldsFromObjectId(objectId);
		return instance;
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager stateManager, final boolean clearFields) {
		InventoryJournalImpl instance = new InventoryJournalImpl();
		if (clearFields) {
			instance.pcClearFields();
		}
		instance.pcStateManager = stateManager;
		return instance;
	}

	// Must equal the length of pcFieldNames; the switches below accept exactly these five local
	// indexes.
	protected static int pcGetManagedFieldCount() {
		return 5;
	}

	@Override
	public void pcReplaceField(final int fieldIndex) {
		// Converts the absolute index to a local one. A negative result, or one above 4, names no
		// field of this class and raises IllegalArgumentException.
		int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			throw new IllegalArgumentException();
		}
		switch (relativeIndex) {
			case 0:
				// Pulls the value from the state manager into the field, the reverse of
				// pcProvideField.
				pcsetAllocatedQuantityDelta(pcStateManager.replaceIntField(this, fieldIndex));
				return;
			case 1:
				pcsetQuantityOnHandDelta(pcStateManager.replaceIntField(this, fieldIndex));
				return;
			case 2:
				pcsetSkuCode(pcStateManager.replaceStringField(this, fieldIndex));
				return;
			case 3:
				pcsetUidPk(pcStateManager.replaceLongField(this, fieldIndex));
				return;
			case 4:
				pcsetWarehouseUid((Long) pcStateManager.replaceObjectField(this, fieldIndex));
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcReplaceFields(final int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; i++) {
			pcReplaceField(fieldIndices[i]);
		}
	}

	@Override
	public void pcProvideField(final int fieldIndex) {
		int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			throw new IllegalArgumentException();
		}
		switch (relativeIndex) {
			case 0:
				// Hands the current raw value to the state manager without reporting a read.
				pcStateManager.providedIntField(this, fieldIndex, pcgetAllocatedQuantityDelta());
				return;
			case 1:
				pcStateManager.providedIntField(this, fieldIndex, pcgetQuantityOnHandDelta());
				return;
			case 2:
				pcStateManager.providedStringField(this, fieldIndex, pcgetSkuCode());
				return;
			case 3:
				pcStateManager.providedLongField(this, fieldIndex, pcgetUidPk());
				return;
			case 4:
				pcStateManager.providedObjectField(this, fieldIndex, pcgetWarehouseUid());
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcProvideFields(final int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; i++) {
			pcProvideField(fieldIndices[i]);
		}
	}

	protected void pcCopyField(final InventoryJournalImpl source, final int fieldIndex) {
		int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			throw new IllegalArgumentException();
		}
		switch (relativeIndex) {
			case 0:
				pcsetAllocatedQuantityDelta(source.pcgetAllocatedQuantityDelta());
				return;
			case 1:
				pcsetQuantityOnHandDelta(source.pcgetQuantityOnHandDelta());
				return;
			case 2:
				pcsetSkuCode(source.pcgetSkuCode());
				return;
			case 3:
				pcsetUidPk(source.pcgetUidPk());
				return;
			case 4:
				pcsetWarehouseUid(source.pcgetWarehouseUid());
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcCopyFields(final Object sourceObject, final int[] fieldIndices) {
		InventoryJournalImpl source = (InventoryJournalImpl) sourceObject;
		// Both objects must share one state manager, and it must exist; two unmanaged instances
		// pass the first check but fail the second with IllegalStateException.
		if (source.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fieldIndices.length; i++) {
			// Copies raw values from the source, bypassing the setters and their change reporting.
			pcCopyField(source, fieldIndices[i]);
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
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isDeleted();
	}

	@Override
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		StateManager stateManager = pcStateManager;
		// Runs OpenJPA's dirty check on the manager before its dirty flag is read.
		RedefinitionHelper.dirtyCheck(stateManager);
		return stateManager.isDirty();
	}

	@Override
	public boolean pcIsNew() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isNew();
	}

	@Override
	public boolean pcIsPersistent() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isPersistent();
	}

	@Override
	public boolean pcIsTransactional() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isTransactional();
	}

	@Override
	public boolean pcSerializing() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.serializing();
	}

	@Override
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

	@Override
	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getVersion();
	}

	@Override
	public void pcReplaceStateManager(final StateManager stateManager) throws SecurityException {
		if (pcStateManager != null) {
			// An attached manager decides the replacement itself, and the field takes whatever it
			// returns, which may differ from the argument.
			pcStateManager = pcStateManager.replaceStateManager(stateManager);
			return;
		}
		pcStateManager = stateManager;
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier supplier, final Object objectId) {
		// Copying key fields into an object id is not supported; every call raises
		// InternalException.
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final Object objectId) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer consumer, final Object objectId) {
		LongId id = (LongId) objectId;
		// Stores the id into absolute index 3, uidPk, through the consumer; an id that is not a
		// LongId fails the cast.
		consumer.storeLongField(3 + pcInheritedFieldCount, id.getId());
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object objectId) {
		pcsetUidPk(((LongId) objectId).getId());
	}

	@Override
	public Object pcNewObjectIdInstance(final Object key) {
		// The key must be a String; the LongId is built from that text.
		return new LongId(InventoryJournalImpl.class, (String) key);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		// Built from the current uidPk, which is 0 on an instance that has not been given one.
		return new LongId(InventoryJournalImpl.class, pcgetUidPk());
	}

	// Raw pc accessors with no state manager involvement, shared by the managed getters and
	// setters, field copying and serialization.
	protected int pcgetAllocatedQuantityDelta() {
		return allocatedQuantityDelta;
	}

	protected void pcsetAllocatedQuantityDelta(final int allocatedQuantityDelta) {
		this.allocatedQuantityDelta = allocatedQuantityDelta;
	}

	protected int pcgetQuantityOnHandDelta() {
		return quantityOnHandDelta;
	}

	protected void pcsetQuantityOnHandDelta(final int quantityOnHandDelta) {
		this.quantityOnHandDelta = quantityOnHandDelta;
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

	protected Long pcgetWarehouseUid() {
		return warehouseUid;
	}

	protected void pcsetWarehouseUid(final Long warehouseUid) {
		this.warehouseUid = warehouseUid;
	}

	@Override
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		// With no manager attached, stored detached state other than the DESERIALIZED marker means
		// detached.
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		// A non-zero uidPk also counts as detached.
		if (pcgetUidPk() != 0L) {
			return Boolean.TRUE;
		}
		// pcisDetachedStateDefinitive always returns false, so an unmanaged instance with no
		// detached state and uidPk 0, such as a freshly built journal, gets null, meaning
		// undecided.
		if (!pcisDetachedStateDefinitive()) {
			return null;
		}
		return Boolean.FALSE;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	@Override
	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	@Override
	public void pcSetDetachedState(final Object pcDetachedState) {
		this.pcDetachedState = pcDetachedState;
	}

	@Override
	public void readExternal(final ObjectInput input) throws IOException, ClassNotFoundException {
		// The read order must mirror writeExternal: unmanaged data, then detached state, then
		// state manager, then the five fields.
		pcReadUnmanaged(input);
		pcSetDetachedState(input.readObject());
		// Reads null from streams written without a manager, because writeExternal puts null in
		// this slot.
		pcReplaceStateManager((StateManager) input.readObject());
		readExternalFields(input);
	}

	protected void readExternalFields(final ObjectInput input) throws IOException, ClassNotFoundException {
		// Reads in the fixed order int, int, String, long, Long; changing this method or
		// writeExternalFields alone breaks every stream.
		pcsetAllocatedQuantityDelta(input.readInt());
		pcsetQuantityOnHandDelta(input.readInt());
		pcsetSkuCode((String) input.readObject());
		pcsetUidPk(input.readLong());
		pcsetWarehouseUid((Long) input.readObject());
	}

	// Empty, so nothing comes before the detached state in the stream.
	protected void pcReadUnmanaged(final ObjectInput input) throws IOException, ClassNotFoundException {
	}

	@Override
	public void writeExternal(final ObjectOutput output) throws IOException {
		pcWriteUnmanaged(output);
		if (pcStateManager != null) {
			// the state manager writes the detached state itself when it handles serialization
			if (pcStateManager.writeDetached(output)) {
				// Nothing more is written once the manager reports it has handled the object.
				return;
			}
		} else {
			// Writes the detached state and a null state manager slot, the two objects
			// readExternal expects before the fields.
			output.writeObject(pcGetDetachedState());
			output.writeObject(null);
		}
		writeExternalFields(output);
	}

	protected void writeExternalFields(final ObjectOutput output) throws IOException {
		// The order must match readExternalFields exactly.
		output.writeInt(pcgetAllocatedQuantityDelta());
		output.writeInt(pcgetQuantityOnHandDelta());
		output.writeObject(pcgetSkuCode());
		output.writeLong(pcgetUidPk());
		output.writeObject(pcgetWarehouseUid());
	}

	protected void pcWriteUnmanaged(final ObjectOutput output) throws IOException {
	}
}
