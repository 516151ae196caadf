package com.beltavia.domain.attribute.impl;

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
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * The default implementation of <code>ProductAttributeValue</code>.
 */
@Entity
@Table(name = ProductAttributeValueImpl.TABLE_NAME)
public class ProductAttributeValueImpl extends AbstractAttributeValueImpl implements PersistenceCapable, Externalizable {

	/**
	 * Changing this value makes instances serialized under the old value unreadable through Java
	 * serialization.
	 */
	private static final long serialVersionUID = 5000000001L;

	private long uidPk;

	/**
	 * The name of the db table associated with this domain.
	 */
	public static final String TABLE_NAME = "TPRODUCTATTRIBUTEVALUE";
	
	/**
	 * The <code>uid</code> should be the primary key for this object, since it is mapped to the primary key in the persistence source. The
	 * <code>uid</code> may be 'assigned' or 'auto' - auto if it is to be assigned automatically from the database persistence source.
	 * 
	 * The Strategy  version may be of any nature - since the attribute is inherited.
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		// With no state manager attached, the value is read without any notification.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// This is the managed index of uidPk: local index 0 shifted past the superclass's fields.
		// If 4 fields are inherited, uidPk is index 4.
		int i = pcInheritedFieldCount + 0;
		// The state manager is told before the read, so it can load the field first.
		pcStateManager.accessingField(i);
		return pcgetUidPk();
	}
	
	/**
	 * Sets the unique id, notifying the state manager when one is attached.
	 * 
	 * @param uidPk The unique id
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		// The old and new values go to the state manager, which decides how the field is stored.
		// The field is not written directly here.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 0, pcgetUidPk(), uidPk, 0);
	}	
	
	/**
	 * Returns the hash code value for this <code>ProductAttributeValue</code> object.
	 *
	 * @return the hash code value for this <code>ProductAttributeValue</code> object
	 */
	@Override
	public int hashCode() {
		// This matches the superclass so that equal instances keep equal hash codes.
		return super.hashCode();
	}

	/**
	 * Compares this <code>ProductAttributeValue</code> to the specified <code>Object</code> in order to determine equality of the passed in
	 * <code>Object</code> and this <code>ProductAttributeValue</code>. The result is <code>true</code> if the <code>Object</code> is also a
	 * <code>ProductAttributeValueImpl</code> and is equal to this one as an <code>AbstractAttributeValue</code>.
	 *
	 * @param obj the <code>Object</code> to be tested for equality with this <code>ProductAttributeValue</code>.
	 * @return <code>true</code> if the specified <code>Object</code> is equal to this <code>ProductAttributeValue</code>
	 */
	@Override
	public boolean equals(final Object obj) {
		// Null and instances of any other type are never equal, whatever the superclass comparison
		// would say.
		if (!(obj instanceof ProductAttributeValueImpl)) {
			return false;
		}
		return super.equals(obj);
	}

	public int pcGetEnhancementContractVersion() {
		return 2;

	}

	/**
	 * A missing class becomes an Error. When this runs during static initialization, it aborts
	 * loading the class.
	 */
	static Class classForName (String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	//fields declarations
	private static int pcInheritedFieldCount = AbstractAttributeValueImpl.pcGetManagedFieldCount();
	/**
	 * These three arrays are parallel and indexed by local field number. Their order must match
	 * the switch cases below.
	 */
	private static String pcFieldNames[] = new String[] { "uidPk" };
	private static Class pcFieldTypes[] = new Class[] { long.class };
	private static byte pcFieldFlags[] = new byte[] { 26 };
	/**
	 * The class is resolved here and cached in the field declared next. That declaration has no
	 * initializer, so the cached value is kept.
	 */
	private static Class pcPCSuperclass = ProductAttributeValueImpl.abstractAttributeValueImplClass == null ? ProductAttributeValueImpl.abstractAttributeValueImplClass = classForName("com.beltavia.domain.attribute.impl.AbstractAttributeValueImpl") : ProductAttributeValueImpl.abstractAttributeValueImplClass;
	static Class abstractAttributeValueImplClass;
	static Class productAttributeValueImplClass;

	static {
		// This runs after the arrays above because static initializers execute in textual order.
		// Placed earlier, it would register null arrays.
		PCRegistry.register(productAttributeValueImplClass == null ? productAttributeValueImplClass = classForName("com.beltavia.domain.attribute.impl.ProductAttributeValueImpl") : productAttributeValueImplClass, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ProductAttributeValueImpl", new ProductAttributeValueImpl());
	}

	protected void pcClearFields() {
		super.pcClearFields();
		// Superclass fields are cleared first, then uidPk is reset to 0.
		pcsetUidPk(0L);
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clear) {
		ProductAttributeValueImpl result = new ProductAttributeValueImpl();
		// Fields are cleared before the state manager is attached, so the reset writes them
		// directly.
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = stateManager;
		return result;
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, Object oid, boolean clear) {
		ProductAttributeValueImpl result = new ProductAttributeValueImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = stateManager;
		// The oid must be a LongId; any other type fails with ClassCastException.
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	protected static int pcGetManagedFieldCount() {
		// Adds the one field declared here to the superclass count, for example 4 + 1 = 5.
		return 1 + AbstractAttributeValueImpl.pcGetManagedFieldCount();
	}

	public void pcReplaceField(int i) {
		int j = i - pcInheritedFieldCount;
		// A negative local index belongs to a superclass field.
		if (j < 0) {
			super.pcReplaceField(i);
			return;
		}

		switch (j) {
		case 0:
			pcsetUidPk(pcStateManager.replaceLongField(this, i));
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcReplaceFields(int[] i) {
		for (int j = 0; j < i.length; j++) {
			pcReplaceField(i[j]);
		}
	}

	public void pcProvideField(int i) {
		int j = i - pcInheritedFieldCount;
		if (j < 0) {
			super.pcProvideField(i);
			return;
		}

		switch (j) {
		case 0:
			pcStateManager.providedLongField(this, i, pcgetUidPk());
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(int[] i) {
		for (int j = 0; j < i.length; j++) {
			pcProvideField(i[j]);
		}
	}

	protected void pcCopyField(ProductAttributeValueImpl o, int i) {
		int j = i - pcInheritedFieldCount;
		if (j < 0) {
			super.pcCopyField(o, i);
			return;
		}

		switch (j) {
		case 0:
			pcsetUidPk(o.pcgetUidPk());
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcCopyFields(Object other, int[] i) {
		ProductAttributeValueImpl o = (ProductAttributeValueImpl)other;
		// Both instances must share the same state manager, and that manager must not be null.
		if (o.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}

		if (pcStateManager == null) throw new IllegalStateException();
		for (int j = 0; j < i.length; j++) {
			pcCopyField(o, i[j]);
		}
	}

	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid) {
		super.pcCopyKeyFieldsFromObjectId(consumer, oid);
		LongId o = (LongId)oid;
		consumer.storeLongField(0 + pcInheritedFieldCount, o.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		super.pcCopyKeyFieldsFromObjectId(oid);
		LongId o = (LongId)oid;
		pcsetUidPk(o.getId());
	}

	public Object pcNewObjectIdInstance(Object key) {
		// The key must be a String; any other type fails with ClassCastException.
		return new LongId(productAttributeValueImplClass == null ? productAttributeValueImplClass = classForName("com.beltavia.domain.attribute.impl.ProductAttributeValueImpl") : productAttributeValueImplClass, (String)key);
	}

	public Object pcNewObjectIdInstance() {
		return new LongId(productAttributeValueImplClass == null ? productAttributeValueImplClass = classForName("com.beltavia.domain.attribute.impl.ProductAttributeValueImpl") : productAttributeValueImplClass, pcgetUidPk());
	}

	protected long pcgetUidPk() {
		return this.uidPk;
	}

	protected void pcsetUidPk(long val) {
		this.uidPk = val;
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		// The write order must match readExternal: unmanaged data, detached state, state manager
		// slot, then fields.
		pcWriteUnmanaged(out);
		if (pcStateManager != null) {
			// When the state manager has written the detached form itself, no fields are written
			// here.
			if (pcStateManager.writeDetached(out))
				return;
		} else {
			out.writeObject(pcGetDetachedState());
			// A null takes the state manager's place, so readExternal always reads two objects
			// before the fields.
			out.writeObject(null);
		}
		writeExternalFields(out);
	}

	protected void writeExternalFields(ObjectOutput out) throws IOException {
		// Superclass fields are written before uidPk. readExternalFields relies on this order.
		super.writeExternalFields(out);
		out.writeLong(pcgetUidPk());
	}

	protected void pcWriteUnmanaged(ObjectOutput out) throws IOException {
		super.pcWriteUnmanaged(out);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		// This slot holds null when no state manager was attached at write time.
		pcReplaceStateManager((StateManager)in.readObject());
		readExternalFields(in);
	}

	protected void readExternalFields(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternalFields(in);
		pcsetUidPk(in.readLong());
	}

	protected void pcReadUnmanaged(ObjectInput in) throws IOException, ClassNotFoundException {
		super.pcReadUnmanaged(in);
	}

}
