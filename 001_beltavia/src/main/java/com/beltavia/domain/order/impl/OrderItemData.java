/*
 * Persists one key/value item of an order as a JPA entity. It adds a table-generated primary key
 * and creation and last-modified timestamps to the key and value held by AbstractItemData. Each
 * public accessor reads or writes its field directly when no OpenJPA state manager is attached;
 * otherwise it routes the access through the manager, which later pushes values in with
 * pcReplaceField and pulls them out with pcProvideField. Own fields are addressed as
 * pcInheritedFieldCount plus 0, 1 or 2 for creationDate, lastModifiedDate and uidPk, and each
 * index-based method hands smaller indices to the parent. readExternal must consume exactly what
 * writeExternal produces, in the same order.
 */
package com.beltavia.domain.order.impl;

import com.beltavia.domain.DatabaseCreationDate;
import com.beltavia.domain.DatabaseLastModifiedDate;
import com.beltavia.domain.impl.AbstractItemData;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * The default implementation of <code>OrderItemData</code>.
 */
@Entity
@Table(name = OrderItemData.TABLE_NAME)
public class OrderItemData extends AbstractItemData implements DatabaseCreationDate, DatabaseLastModifiedDate,
		PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 2264404135360493998L;

	/**
	 * The table name that this entity represents.
	 */
	public static final String TABLE_NAME = "TORDERITEMDATA";

	/**
	 * Stays 0 until a key is assigned, either by the table generator, which reserves blocks of
	 * 10000 values in JPA_GENERATED_KEYS, or from a LongId object id.
	 */
	private long uidPk;
	private Date lastModifiedDate;
	private Date creationDate;

	/**
	 * Constructor.
	 */
	public OrderItemData() {
		// The no-argument form leaves key and value null; pcNewInstance and the static
		// registration create instances through it.
		super(null, null);
	}

	/**
	 * Constructor.
	 * @param key the key
	 * @param value the value
	 */
	public OrderItemData(final String key, final String value) {
		super(key, value);
	}

	/**
	 * Returns the unique primary key for this <code>OrderItemData</code>.
	 * 
	 * @return the primary key
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", 
			pkColumnValue = TABLE_NAME, allocationSize = 10000)
	@Column(name = "UIDPK")
	public long getUidPk() {
		// With no state manager the object is unmanaged and the raw field is returned; otherwise
		// accessingField lets the manager load or track field pcInheritedFieldCount + 2 before it
		// is read.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetUidPk();
	}

	/**
	 * Sets the unique primary key for this <code>OrderItemData</code>.
	 * 
	 * @param uidPk the primary key
	 */
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		// A managed write does not assign the field here; the manager receives the old and new
		// value and stores the new one back through pcReplaceField.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 2, pcgetUidPk(), uidPk, 0);
	}
	
	/**
	 * Returns the date this entity was last modified.
	 * 
	 * @return the date this entity was last modified.
	 */
	@Override
	@Basic
	@Temporal(value = TemporalType.TIMESTAMP)
	@Column(name = "LAST_MODIFIED_DATE", nullable = false)
	public Date getLastModifiedDate() {
		if (pcStateManager == null) {
			return pcgetLastModifiedDate();
		}
		// Offset 1 matches the position of "lastModifiedDate" in pcFieldNames; the offsets used by
		// the getters, setters and switch statements must stay in step with that array.
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetLastModifiedDate();
	}

	/**
	 * Sets the date this entity was last modified.
	 * 
	 * @param date the date this entity was last modified.
	 */
	@Override
	public void setLastModifiedDate(final Date date) {
		if (pcStateManager == null) {
			pcsetLastModifiedDate(date);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 1, pcgetLastModifiedDate(), date, 0);
	}
	
	/**
	 * Returns the date when this object was first persisted.
	 * 
	 * @return the date when this object was first persisted. 
	 */
	@Override
	@Basic
	@Temporal(value = javax.persistence.TemporalType.TIMESTAMP)
	@Column(name = "CREATION_DATE", nullable = false)
	public Date getCreationDate() {
		if (pcStateManager == null) {
			return pcgetCreationDate();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetCreationDate();
	}

	/**
	 * Sets the creation date.
	 * 
	 * @param creationDate the creation date
	 */
	@Override
	public void setCreationDate(final Date creationDate) {
		if (pcStateManager == null) {
			pcsetCreationDate(creationDate);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetCreationDate(), creationDate, 0);
	}
	
	/**
	 * Determines if the other object is an <code>OrderItemData</code> equal to this one by the parent's definition.
	 * 
	 * @param other the other instance
	 * @return true if the other object is an equal <code>OrderItemData</code>, false otherwise.
	 */
	@Override
	public boolean equals(final Object other) {
		// The instanceof test returns false for null and for any other item type before the
		// parent's key/value comparison runs.
		if (!(other instanceof OrderItemData)) {
			return false;
		}
		return super.equals(other);
	}
	
	/**
	 * Gets the hashcode for the persisted instance.
	 * 
	 * @return hashcode
	 */
	@Override
	public int hashCode() {
		// Delegates to the parent so that objects equal under equals also share a hash code.
		return super.hashCode();
	}
	
	// OpenJPA internal stuff below ======================================================================

	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Number of fields the parent manages; own field indices start here. For example, if the
	 * parent manages 2 fields, uidPk has absolute index 4.
	 */
	private static int pcInheritedFieldCount = AbstractItemData.pcGetManagedFieldCount();

	static Class abstractItemDataClass;

	static Class dateClass;

	static Class orderItemDataClass;

	/**
	 * Order sets each field's relative index: creationDate 0, lastModifiedDate 1, uidPk 2.
	 */
	private static String [] pcFieldNames = new String [] {
		"creationDate",
		"lastModifiedDate",
		"uidPk"
	};
	/**
	 * One type per name, in the same order; the Date class is looked up once and cached in
	 * dateClass.
	 */
	private static Class [] pcFieldTypes = new Class [] {
		(dateClass != null) ? dateClass : (dateClass = classForName("java.util.Date")),
		(dateClass != null) ? dateClass : (dateClass = classForName("java.util.Date")),
		Long.TYPE
	};
	private static byte [] pcFieldFlags = new byte [] {
		26,
		26,
		26
	};
	private static Class pcPCSuperclass = (abstractItemDataClass != null) ? 
			abstractItemDataClass : (abstractItemDataClass = classForName("com.beltavia.domain.impl.AbstractItemData"));

	// Registers this class's field metadata with OpenJPA; must run in a static initializer
	static {
		// Passes a prototype instance built with the no-argument constructor. This block sits
		// after the static fields it reads so that they are already initialised when it runs.
		PCRegistry.register((orderItemDataClass != null) ? 
				orderItemDataClass : (orderItemDataClass = classForName("com.beltavia.domain.order.impl.OrderItemData")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "OrderItemData", new OrderItemData ());
	}

	/**
	 * Rethrows a missing class as an Error, so static initialisers can call this without handling
	 * a checked exception.
	 */
	static Class classForName(final String name) {
		try {
			return java.lang.Class.forName(name);
		} catch (final ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Parent fields are cleared first, then own fields are reset to null or 0.
	 */
	protected void pcClearFields() {
		super.pcClearFields();
		pcsetCreationDate(null);
		pcsetLastModifiedDate(null);
		pcsetUidPk(0);
	}
	
	/**
	 * The new instance gets the manager before its key is copied, and uidPk is taken from the
	 * object id, which must be a LongId.
	 */
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		final OrderItemData result = new OrderItemData ();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		final OrderItemData result = new OrderItemData ();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	/**
	 * Three own fields plus all inherited ones; this total is the offset at which any subclass's
	 * fields would begin.
	 */
	protected static int pcGetManagedFieldCount() {
		return 3 + AbstractItemData.pcGetManagedFieldCount();
	}

	@Override
	public void pcReplaceField(final int fieldIndex) {
		// Converts the absolute index to a relative one, e.g. absolute 4 with 2 inherited fields
		// gives 2 and replaces uidPk; a negative result belongs to the parent.
		int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			super.pcReplaceField(fieldIndex);
			return;
		}
		switch (i) {
			case 0:
				pcsetCreationDate((Date) pcStateManager.replaceObjectField(this, fieldIndex));
				return;
			case 1:
				pcsetLastModifiedDate((Date) pcStateManager.replaceObjectField(this, fieldIndex));
				return;
			case 2:
				pcsetUidPk(pcStateManager.replaceLongField(this, fieldIndex));
				return;
		}
		// Reached only for relative indices above 2, which this class does not manage.
		throw new IllegalArgumentException();
	}

	@Override
	public void pcReplaceFields(final int[] fields) {
		// Fields are replaced one at a time in array order; an unknown index stops the loop with
		// an exception.
		for (int i = 0; i < fields.length; i++) {
			pcReplaceField(fields[i]);
		}
	}

	@Override
	public void pcProvideField(final int fieldIndex) {
		// Same index arithmetic as pcReplaceField, but the current value is handed to the manager
		// instead of being overwritten.
		final int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			super.pcProvideField(fieldIndex);
			return;
		}
		switch (i) {
			case 0:
				pcStateManager.providedObjectField(this, fieldIndex, pcgetCreationDate());
				return;
			case 1:
				pcStateManager.providedObjectField(this, fieldIndex, pcgetLastModifiedDate());
				return;
			case 2:
				pcStateManager.providedLongField(this, fieldIndex, pcgetUidPk());
				return;
		}
		throw new IllegalArgumentException();
	}
	
	@Override
	public void pcProvideFields(final int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			pcProvideField(fields[i]);
		}
	}

	/**
	 * Copies raw values from other without notifying any state manager, using the same relative
	 * indices as pcReplaceField.
	 */
	protected void pcCopyField(final OrderItemData other, final int fieldIndex) {
		int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			super.pcCopyField(other, fieldIndex);
			return;
		}
		switch (i) {
			case 0:
				pcsetCreationDate(other.pcgetCreationDate());
				return;
			case 1:
				pcsetLastModifiedDate(other.pcgetLastModifiedDate());
				return;
			case 2:
				pcsetUidPk(other.pcgetUidPk());
				return;
		}
		throw new IllegalArgumentException();
	}

	@Override
	public void pcCopyFields(final Object fromObject, final int[] fields) {
		OrderItemData fromFetchGroup = (OrderItemData) fromObject;
		// Both objects must share the same state manager, and that manager must not be null; a
		// source of another type fails the cast.
		if (fromFetchGroup.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fields.length; i++) {
			pcCopyField(fromFetchGroup, fields[i]);
		}
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier supplier, final Object oid) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final Object oid) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer consume, final Object oid) {
		super.pcCopyKeyFieldsFromObjectId(consume, oid);
		// A non-LongId id fails this cast; the parent's key fields are consumed first.
		final LongId id = (LongId) oid;
		consume.storeLongField(2 + pcInheritedFieldCount, id.getId());
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		super.pcCopyKeyFieldsFromObjectId(oid);
		final LongId id = (LongId) oid;
		pcsetUidPk(id.getId());
	}
	
	@Override
	public Object pcNewObjectIdInstance(final Object oid) {
		// The object id arrives as a String here, so any other type fails the cast.
		return new LongId((orderItemDataClass != null) ? orderItemDataClass :
			(orderItemDataClass = classForName("com.beltavia.domain.order.impl.OrderItemData")), (String)oid);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		// Built from the current uidPk, so an unassigned key yields an id of 0.
		return new LongId((orderItemDataClass != null) ? orderItemDataClass :
			(orderItemDataClass = classForName("com.beltavia.domain.order.impl.OrderItemData")), pcgetUidPk());
	}

	protected Date pcgetCreationDate() {
		return creationDate;
	}

	protected void pcsetCreationDate(final Date creationDate) {
		this.creationDate = creationDate;
	}
	protected Date pcgetLastModifiedDate() {
		return lastModifiedDate;
	}
	protected void pcsetLastModifiedDate(final Date lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}
	protected long pcgetUidPk() {
		return uidPk;
	}
	protected void pcsetUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}
	/**
	 * Mirrors writeExternal: unmanaged data, detached state, state manager, then field values.
	 */
	public void readExternal(final ObjectInput objectInput) throws IOException, ClassNotFoundException {
		pcReadUnmanaged(objectInput);
		Object detachedState = objectInput.readObject();
		pcSetDetachedState(detachedState);
		StateManager stateManager = (StateManager) objectInput.readObject();
		pcReplaceStateManager(stateManager);
		readExternalFields(objectInput);
	}

	/**
	 * Field order must match writeExternalFields exactly: parent fields, creation date,
	 * last-modified date, then the key as a long.
	 */
	protected void readExternalFields(final ObjectInput objectInput) throws IOException, ClassNotFoundException {
		super.readExternalFields(objectInput);
		pcsetCreationDate((Date)objectInput.readObject());
		if (pcStateManager != null) {
			pcStateManager.proxyDetachedDeserialized(2);
		}
		pcsetLastModifiedDate((Date)objectInput.readObject());
		if (pcStateManager != null) {
			pcStateManager.proxyDetachedDeserialized(3);
		}
		pcsetUidPk(objectInput.readLong());
	}

	protected void pcReadUnmanaged(final ObjectInput in) throws IOException, ClassNotFoundException {
		super.pcReadUnmanaged(in);
	}

	public void writeExternal(final ObjectOutput objectOutput) throws IOException {
		pcWriteUnmanaged(objectOutput);
		// If the manager writes the detached form itself and returns true, the field values are
		// not written here.
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(objectOutput)) {
				return;
			}
		} else {
			Object detachedState = pcGetDetachedState();
			objectOutput.writeObject(detachedState);
			// Writes null in the state manager's slot so that readExternal still finds an object
			// at that position and attaches no manager.
			objectOutput.writeObject(null);
		}
		writeExternalFields(objectOutput);
	}

	protected void writeExternalFields(final ObjectOutput objectOutput) throws IOException {
		// Parent fields go first, then the three own fields in index order, matching
		// readExternalFields.
		super.writeExternalFields(objectOutput);
		objectOutput.writeObject(pcgetCreationDate());
		objectOutput.writeObject(pcgetLastModifiedDate());
		objectOutput.writeLong(pcgetUidPk());
	}

	protected void pcWriteUnmanaged(final ObjectOutput out) throws IOException {
		super.pcWriteUnmanaged(out);
	}
}
