/*
 * Customer address entity, stored in TADDRESS with the OpenJPA data cache disabled, that adds its
 * own uidPk key on top of the address fields handled by AbstractAddressImpl. It implements
 * PersistenceCapable by hand: field indices run across the hierarchy, with the superclass's
 * indices first and uidPk at pcInheritedFieldCount. Each index-based method hands lower indices to
 * the superclass. getUidPk and setUidPk go through the state manager when one is attached and
 * touch the field directly otherwise. Externalizable serialization writes superclass fields before
 * uidPk and reads them back in the same order.
 */
package com.beltavia.domain.customer.impl;

import com.beltavia.domain.customer.CustomerAddress;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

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
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * The default implementation of CustomerAddress.
 */
@SuppressWarnings({"PMD.SignatureDeclareThrowsException", "PMD.TooManyMethods"})
@Entity
@Table(name = CustomerAddressImpl.TABLE_NAME)
@DataCache(enabled = false)
public class CustomerAddressImpl extends AbstractAddressImpl implements CustomerAddress, PersistenceCapable,
		Externalizable {

	private static final long serialVersionUID = 5000000001L;

	/** The name of the database table that stores Addresses. */
	public static final String TABLE_NAME = "TADDRESS";

	private long uidPk;

	// Keys are reserved 10000 at a time from the TADDRESS row of JPA_GENERATED_KEYS, since the
	// table name also serves as the generator name and key row.
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID",
			valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME, allocationSize = 10000)
	@Override
	public long getUidPk() {
		// Without a state manager the field is read directly. Otherwise accessingField lets the
		// manager load it first.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		int field = pcInheritedFieldCount + 0;
		pcStateManager.accessingField(field);
		return pcgetUidPk();
	}

	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		// Hands the old and new values to the state manager instead of writing uidPk, so the
		// change is tracked.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 0, pcgetUidPk(), uidPk, 0);
	}

	
	//
	// The following methods are OpenJPA generated, and read/write the fields in this class.
	//


	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	static Class loadClass(final String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	@Override
	protected void pcClearFields() {
		// The superclass's fields are cleared first, then uidPk goes back to 0.
		super.pcClearFields();
		pcsetUidPk(0);
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		// Builds a fresh instance, clears it if asked, and attaches sm directly rather than
		// through pcReplaceStateManager.
		CustomerAddressImpl result = new CustomerAddressImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		// The superclass's key copy runs too, so oid must be a LongId.
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		CustomerAddressImpl result = new CustomerAddressImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	protected static int pcGetManagedFieldCount() {
		// Adds this class's one field to the superclass's count, so any further subclass places
		// its indices after uidPk.
		return 1 + AbstractAddressImpl.pcGetManagedFieldCount();
	}

	@Override
	public void pcReplaceField(final int fieldIndex) {
		// If AbstractAddressImpl reported 12 managed fields, pcInheritedFieldCount would be 12.
		// Index 5 would then go to the superclass, 12 would be uidPk, and 13 would throw
		// IllegalArgumentException.
		int field = fieldIndex - pcInheritedFieldCount;
		if (field < 0) {
			super.pcReplaceField(fieldIndex);
		} else {
			switch (field) {
				case 0:
					pcsetUidPk(pcStateManager.replaceLongField(this, fieldIndex));
					return;
				default:
					throw new IllegalArgumentException();
			}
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
		// Uses the same index split as pcReplaceField, but sends the value to the state manager
		// instead of receiving it.
		int field = fieldIndex - pcInheritedFieldCount;
		if (field < 0) {
			super.pcProvideField(fieldIndex);
		} else {
			switch (field) {
				case 0:
					pcStateManager.providedLongField(this, fieldIndex, pcgetUidPk());
					return;
				default:
					throw new IllegalArgumentException();
			}
		}
	}

	@Override
	public void pcProvideFields(final int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; i++) {
			pcProvideField(fieldIndices[i]);
		}
	}

	protected void pcCopyField(final CustomerAddressImpl obj, final int index) {
		int field = index - pcInheritedFieldCount;
		// Lower indices are copied by the superclass; only the relative index 0 belongs to this
		// class.
		if (field < 0) {
			super.pcCopyField(obj, index);
		} else {
			switch (field) {
				case 0:
					pcsetUidPk(obj.pcgetUidPk());
					return;
				default:
					throw new IllegalArgumentException();
			}
		}
	}

	@Override
	public void pcCopyFields(final Object obj, final int[] fieldIndices) {
		CustomerAddressImpl c = (CustomerAddressImpl) obj;
		// Both objects must share one non-null state manager before any field is copied.
		if (c.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fieldIndices.length; i++) {
			pcCopyField(c, fieldIndices[i]);
		}
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier fs, final Object oid) {
		// Copying key fields into an object id always throws InternalException, in both overloads.
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final Object oid) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fc, final Object oid) {
		// The superclass first copies its key fields from the same id, then uidPk is stored at its
		// own index.
		super.pcCopyKeyFieldsFromObjectId(fc, oid);
		LongId o = (LongId) oid;
		fc.storeLongField(0 + pcInheritedFieldCount, o.getId());
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		super.pcCopyKeyFieldsFromObjectId(oid);
		LongId o = (LongId) oid;
		pcsetUidPk(o.getId());
	}

	@Override
	public Object pcNewObjectIdInstance(final Object obj) {
		// Builds an id from its string form, so obj must be a String; the Class object is cached
		// after the first load.
		return new LongId(customerAddressImplClass != null ? customerAddressImplClass :
				(customerAddressImplClass = loadClass("com.beltavia.domain.customer.impl.CustomerAddressImpl")), (String) obj);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		// Wraps the current uidPk, which is 0 until a key is assigned.
		return new LongId(customerAddressImplClass != null ? customerAddressImplClass :
				(customerAddressImplClass = loadClass("com.beltavia.domain.customer.impl.CustomerAddressImpl")), pcgetUidPk());
	}

	protected long pcgetUidPk() {
		return uidPk;
	}

	protected void pcsetUidPk(final long val) {
		uidPk = val;
	}

	// Computed when the class loads, from the superclass's count; this fixes uidPk's absolute
	// index.
	private static int pcInheritedFieldCount = AbstractAddressImpl.pcGetManagedFieldCount();

	private static String[] pcFieldNames = new String[]{"uidPk"};
	private static Class[] pcFieldTypes = new Class[]{long.class};
	private static byte[] pcFieldFlags = new byte[]{26};

	// This runs before the line that declares abstractAddressImplClass, while that field still
	// holds its default null, so the superclass is loaded here and cached.
	private static Class pcPCSuperclass = CustomerAddressImpl.abstractAddressImplClass != null ? CustomerAddressImpl.abstractAddressImplClass :
			(CustomerAddressImpl.abstractAddressImplClass = loadClass("com.beltavia.domain.customer.impl.AbstractAddressImpl"));

	static Class abstractAddressImplClass;

	static Class customerAddressImplClass;

	static {
		// Registers the field metadata, the superclass and a fresh instance with PCRegistry when
		// the class loads.
		PCRegistry.register(customerAddressImplClass != null ? customerAddressImplClass : (customerAddressImplClass = loadClass("com.beltavia.domain.customer.impl.CustomerAddressImpl")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "CustomerAddressImpl", new CustomerAddressImpl());
	}

	@Override
	public void readExternal(final ObjectInput objectinput) throws IOException, ClassNotFoundException {
		// Reads back in writeExternal's order: unmanaged data, detached state, state manager, then
		// fields.
		pcReadUnmanaged(objectinput);
		Object obj = objectinput.readObject();
		pcSetDetachedState(obj);
		StateManager statemanager = (StateManager) objectinput.readObject();
		pcReplaceStateManager(statemanager);
		readExternalFields(objectinput);
	}

	@Override
	protected void readExternalFields(final ObjectInput objectinput) throws IOException, ClassNotFoundException {
		// Superclass fields are read before uidPk, matching writeExternalFields.
		super.readExternalFields(objectinput);
		pcsetUidPk(objectinput.readLong());
	}

	@Override
	protected void pcReadUnmanaged(final ObjectInput objectinput) throws IOException, ClassNotFoundException {
		super.pcReadUnmanaged(objectinput);
	}

	@Override
	public void writeExternal(final ObjectOutput objectoutput) throws IOException {
		pcWriteUnmanaged(objectoutput);
		if (pcStateManager != null) {
			// When the state manager writes a detached form itself and returns true, no fields
			// follow.
			if (pcStateManager.writeDetached(objectoutput)) {
				return;
			}
		} else {
			Object obj = pcGetDetachedState();
			objectoutput.writeObject(obj);
			// A null state manager is written so that readExternal finds both objects before the
			// fields.
			objectoutput.writeObject(null);
		}
		writeExternalFields(objectoutput);
	}

	@Override
	protected void writeExternalFields(final ObjectOutput objectoutput) throws IOException {
		// Superclass fields go first, so the stream order matches readExternalFields.
		super.writeExternalFields(objectoutput);
		objectoutput.writeLong(pcgetUidPk());
	}

	@Override
	protected void pcWriteUnmanaged(final ObjectOutput objectoutput) throws IOException {
		// Only delegates; this class writes no unmanaged data of its own.
		super.pcWriteUnmanaged(objectoutput);
	}
}
