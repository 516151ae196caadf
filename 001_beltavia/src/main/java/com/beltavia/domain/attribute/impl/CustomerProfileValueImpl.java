/*
 * Maps a customer profile attribute value to the TCUSTOMERPROFILEVALUE table and implements
 * OpenJPA's PersistenceCapable and Externalizable contracts for its three own fields:
 * creationDate, lastModifiedDate and uidPk. Public getters and setters read and write the raw
 * fields directly when no state manager is attached, and otherwise report each access or change to
 * the state manager. The state manager moves values in and out through pcReplaceField and
 * pcProvideField. These methods turn an absolute field index into a local one by subtracting the
 * superclass's field count, and pass negative local indices up to the superclass. Serialization
 * writes and reads the same values in a fixed order.
 */
package com.beltavia.domain.attribute.impl;

import com.beltavia.domain.attribute.CustomerProfileValue;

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
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Represents an attribute value associated to a customer profile. Provides base functionality for associating
 * an attribute value with a customer profile.
 *
 */
@Entity
@Table(name = CustomerProfileValueImpl.TABLE_NAME)
@DataCache(enabled = false)
public class CustomerProfileValueImpl extends AbstractAttributeValueImpl implements CustomerProfileValue, // NOPMD
		PersistenceCapable, Externalizable {

	/**
	 * The name of the table.
	 */
	public static final String TABLE_NAME = "TCUSTOMERPROFILEVALUE";

	private static final long	serialVersionUID	= 5000000001L;

	/**
	 * These three class caches are filled on first use by the conditional expressions that read
	 * them, each through classForName, so a later read skips the lookup.
	 */
	static Class abstractAttributeValueImplClass;

	static Class dateClass;

	static Class customerProfileValueImplClass;

	/**
	 * Own fields sit at absolute indices pcInheritedFieldCount + 0, + 1 and + 2; for example, with
	 * 4 inherited fields uidPk is index 6.
	 */
	private static int pcInheritedFieldCount = AbstractAttributeValueImpl.pcGetManagedFieldCount();

	private static String[] pcFieldNames;

	private static Class[] pcFieldTypes;

	private static byte[] pcFieldFlags;

	private static Class pcPCSuperclass = abstractAttributeValueImplClass != null ? abstractAttributeValueImplClass
		: (abstractAttributeValueImplClass = classForName("com.beltavia.domain.attribute.impl.AbstractAttributeValueImpl"));

	/* Registers the managed field metadata of this class with OpenJPA. */
	static {
		// Array order fixes each field's local index (creationDate 0, lastModifiedDate 1, uidPk
		// 2), which the switch statements and getters below must match.
		pcFieldNames = new String[] {"creationDate", "lastModifiedDate", "uidPk"};
		pcFieldTypes = new Class[] {
			dateClass != null ? dateClass : (dateClass = classForName("java.util.Date")),
			dateClass != null ? dateClass : (dateClass = classForName("java.util.Date")),
			long.class};
		pcFieldFlags = new byte[] {26, 26, 26};
		// This runs after pcInheritedFieldCount and pcPCSuperclass are set, because static
		// initializers execute in textual order.
		PCRegistry.register(customerProfileValueImplClass != null ? customerProfileValueImplClass
			: (customerProfileValueImplClass = classForName("com.beltavia.domain.attribute.impl.CustomerProfileValueImpl")),
			pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "CustomerProfileValueImpl",
			new CustomerProfileValueImpl());
	}

	private Date lastModifiedDate;

	/**
	 * With no state manager the field is read directly; otherwise accessingField at index + 1 lets
	 * OpenJPA load the value first if needed.
	 */
	@Basic
	@Temporal(value = TemporalType.TIMESTAMP)
	@Column(name = "LAST_MODIFIED_DATE", nullable = false)
	@Override
	public Date getLastModifiedDate() {
		if (this.pcStateManager == null) {
			return this.pcgetLastModifiedDate();
		}
		final int index = pcInheritedFieldCount + 1;
		this.pcStateManager.accessingField(index);
		return this.pcgetLastModifiedDate();

	}

	/**
	 * With a state manager the raw field is not assigned here; the old and new values go to
	 * settingObjectField at the getter's index, so the change can be tracked.
	 */
	@Override
	public void setLastModifiedDate(final Date lastModifiedDate) {
		if (this.pcStateManager == null) {
			this.pcsetLastModifiedDate(lastModifiedDate);
			return;
		}
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 1, this.pcgetLastModifiedDate(),
			lastModifiedDate, 0);
	}

	private Date creationDate;

	/**
	 * Follows the same routing as getLastModifiedDate, but at local index 0.
	 */
	@Basic
	@Temporal(value = TemporalType.TIMESTAMP)
	@Column(name = "CREATION_DATE", nullable = false)
	@Override
	public Date getCreationDate() {
		if (this.pcStateManager == null) {
			return this.pcgetCreationDate();
		}
		final int index = pcInheritedFieldCount + 0;
		this.pcStateManager.accessingField(index);
		return this.pcgetCreationDate();

	}

	@Override
	public void setCreationDate(final Date creationDate) {
		if (this.pcStateManager == null) {
			this.pcsetCreationDate(creationDate);
			return;
		}
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, this.pcgetCreationDate(),
			creationDate, 0);
	}

	private long uidPk;

	/**
	 * Ids come from the JPA_GENERATED_KEYS row keyed TCUSTOMERPROFILEVALUE and are reserved in
	 * blocks of 10000 per allocation.
	 */
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TCUSTOMERPROFILEVALUE")
	@TableGenerator(name = "TCUSTOMERPROFILEVALUE", table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
		pkColumnValue = "TCUSTOMERPROFILEVALUE", allocationSize = 10000)
	@Override
	public long getUidPk() {
		if (this.pcStateManager == null) {
			return this.pcgetUidPk();
		}
		final int index = pcInheritedFieldCount + 2;
		this.pcStateManager.accessingField(index);
		return this.pcgetUidPk();

	}


	/**
	 * Uses settingLongField because the id is a primitive long; pcReplaceField and pcProvideField
	 * use the same local index 2.
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (this.pcStateManager == null) {
			this.pcsetUidPk(uidPk);
			return;
		}
		this.pcStateManager.settingLongField(this, pcInheritedFieldCount + 2, this.pcgetUidPk(), uidPk, 0);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * Rejects any object that is not a CustomerProfileValueImpl before the inherited comparison
	 * runs; hashCode above delegates to the superclass unchanged.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof CustomerProfileValueImpl)) {
			return false;
		}
		return super.equals(obj);
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so this can be called
	 * from field initializers and the static block.
	 */
	static Class classForName(final String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Superclass fields are cleared first, then own fields are reset to null or 0.
	 */
	@Override
	protected void pcClearFields() {
		super.pcClearFields();
		pcsetCreationDate(null);
		pcsetLastModifiedDate(null);
		pcsetUidPk(0);
	}

	/**
	 * Creates a blank instance bound to sm, resets all managed fields if clear is set, and then
	 * takes uidPk from the LongId oid.
	 */
	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid,
	                                        final boolean clear) {
		final CustomerProfileValueImpl result = new CustomerProfileValueImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		final CustomerProfileValueImpl result = new CustomerProfileValueImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	/**
	 * The own count is 3, one for each entry in pcFieldNames, added on top of the superclass
	 * total.
	 */
	protected static int pcGetManagedFieldCount() {
		return 3 + AbstractAttributeValueImpl.pcGetManagedFieldCount();
	}

	@Override
	public void pcReplaceField(final int index) {
		// A negative local index means the field belongs to a superclass and is delegated; a local
		// index above 2 throws IllegalArgumentException.
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			super.pcReplaceField(index);
			return;
		}
		switch (i) {
			case 0:
				this.pcsetCreationDate((Date) this.pcStateManager.replaceObjectField(this, index));
				break;
			case 1:
				this.pcsetLastModifiedDate((Date) this.pcStateManager.replaceObjectField(this,
					index));
				break;
			case 2:
				this.pcsetUidPk(this.pcStateManager.replaceLongField(this, index));
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Handles the indices in array order; an empty array does nothing.
	 */
	@Override
	public void pcReplaceFields(final int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			this.pcReplaceField(fields[i]);
		}
	}

	@Override
	public void pcProvideField(final int index) {
		// Works the reverse way to pcReplaceField: it hands the current raw values to the state
		// manager using the same index mapping.
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			super.pcProvideField(index);
			return;
		}
		switch (i) {
			case 0:
				this.pcStateManager.providedObjectField(this, index, this.pcgetCreationDate());
				break;
			case 1:
				this.pcStateManager.providedObjectField(this, index,
					this.pcgetLastModifiedDate());
				break;
			case 2:
				this.pcStateManager.providedLongField(this, index, this.pcgetUidPk());
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcProvideFields(final int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			this.pcProvideField(fields[i]);
		}
	}

	/**
	 * Copies raw values from another instance without notifying any state manager.
	 */
	protected void pcCopyField(final CustomerProfileValueImpl fromObject, final int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			super.pcCopyField(fromObject, index);
			return;
		}
		switch (i) {
			case 0:
				this.pcsetCreationDate(fromObject.pcgetCreationDate());
				break;
			case 1:
				this.pcsetLastModifiedDate(fromObject.pcgetLastModifiedDate());
				break;
			case 2:
				this.pcsetUidPk(fromObject.pcgetUidPk());
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Both instances must share one non-null state manager; a mismatch is checked first and throws
	 * IllegalArgumentException, while a shared null manager throws IllegalStateException.
	 */
	@Override
	public void pcCopyFields(final Object fromObject, final int[] fields) {
		final CustomerProfileValueImpl other = (CustomerProfileValueImpl) fromObject;
		if (other.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fields.length; i++) {
			this.pcCopyField(other, fields[i]);
		}
	}

	/**
	 * Always throws InternalException; pcNewObjectIdInstance builds the id from uidPk instead.
	 */
	@Override
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier fs, final Object oid) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final Object oid) {
		throw new InternalException();
	}

	/**
	 * The superclass stores its key fields first, then the LongId value goes to the uidPk slot at
	 * absolute index 2 + pcInheritedFieldCount.
	 */
	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fc, final Object oid) {
		super.pcCopyKeyFieldsFromObjectId(fc, oid);
		final LongId o = (LongId) oid;
		fc.storeLongField(2 + pcInheritedFieldCount, o.getId());
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		super.pcCopyKeyFieldsFromObjectId(oid);
		final LongId o = (LongId) oid;
		this.pcsetUidPk(o.getId());
	}

	/**
	 * Builds the id from its string form, so oid must be a String.
	 */
	@Override
	public Object pcNewObjectIdInstance(final Object oid) {
		return new LongId(customerProfileValueImplClass != null ? customerProfileValueImplClass
			: (customerProfileValueImplClass = classForName("com.beltavia.domain.attribute.impl.CustomerProfileValueImpl")), (String) oid);
	}

	/**
	 * Wraps the current uidPk, which is 0 for an instance whose id was never set or was cleared.
	 */
	@Override
	public Object pcNewObjectIdInstance() {
		return new LongId(customerProfileValueImplClass != null ? customerProfileValueImplClass
			: (customerProfileValueImplClass = classForName("com.beltavia.domain.attribute.impl.CustomerProfileValueImpl")), this.pcgetUidPk());
	}

	/**
	 * These raw accessors bypass the state manager and are used by the dispatch switches, the copy
	 * methods and serialization.
	 */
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
	 * Reads in the same order that writeExternal writes: unmanaged data, detached state, state
	 * manager, then fields.
	 */
	@Override
	public void readExternal(final ObjectInput objectinput) throws IOException, ClassNotFoundException {
		pcReadUnmanaged(objectinput);
		pcSetDetachedState(objectinput.readObject());
		pcReplaceStateManager((StateManager) objectinput.readObject());
		readExternalFields(objectinput);
	}

	@Override
	protected void readExternalFields(final ObjectInput objectinput) throws IOException, ClassNotFoundException {
		super.readExternalFields(objectinput);
		this.pcsetCreationDate((Date)objectinput.readObject());
		if (this.pcStateManager != null) {
			this.pcStateManager.proxyDetachedDeserialized(9);
		}
		this.pcsetLastModifiedDate((Date)objectinput.readObject());
		if (this.pcStateManager != null) {
			this.pcStateManager.proxyDetachedDeserialized(10);
		}
		// Read as a primitive long to match writeLong in writeExternalFields.
		this.pcsetUidPk(objectinput.readLong());
	}

	@Override
	protected void pcReadUnmanaged(final ObjectInput objectinput) throws IOException, ClassNotFoundException {
		super.pcReadUnmanaged(objectinput);
	}

	@Override
	public void writeExternal(final ObjectOutput objectoutput) throws IOException {
		pcWriteUnmanaged(objectoutput);
		// If an attached state manager reports that it wrote the detached form, nothing more is
		// written; otherwise the fields follow.
		if (this.pcStateManager !=  null) {
			if (this.pcStateManager.writeDetached(objectoutput)) {
				return;
			}
		} else {
			// Without a manager, the detached state and a null placeholder are written so that
			// readExternal's two readObject calls still line up.
			objectoutput.writeObject(this.pcGetDetachedState());
			objectoutput.writeObject(null);
		}
		writeExternalFields(objectoutput);
	}

	@Override
	protected void writeExternalFields(final ObjectOutput objectoutput) throws IOException {
		// The order must match readExternalFields: superclass fields, creationDate,
		// lastModifiedDate, then uidPk.
		super.writeExternalFields(objectoutput);
		objectoutput.writeObject(this.pcgetCreationDate());
		objectoutput.writeObject(this.pcgetLastModifiedDate());
		objectoutput.writeLong(this.pcgetUidPk());
	}

	@Override
	protected void pcWriteUnmanaged(final ObjectOutput objectoutput) throws IOException {
		super.pcWriteUnmanaged(objectoutput);
	}
}
