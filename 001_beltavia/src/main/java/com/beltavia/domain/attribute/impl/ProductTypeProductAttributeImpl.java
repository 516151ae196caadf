/*
 * Maps a link between a product type and an attribute onto table TPRODUCTTYPEATTRIBUTE, and
 * implements OpenJPA's PersistenceCapable and Java's Externalizable for it. It adds one managed
 * field, the long uidPk, on top of the fields managed by AttributeGroupAttributeImpl. Every field
 * access uses an absolute index: this class's local offset plus pcInheritedFieldCount, and any
 * index below that count is handed to the superclass. When a state manager is attached, the public
 * accessors report reads and writes to it; otherwise they touch the value directly. The id has no
 * field of its own here and is held through the superclass's getUidPk and setUidPk.
 */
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
 * The default implementation of <code>ProductTypeProductAttribute</code>.
 */
@Entity
@Table(name = ProductTypeProductAttributeImpl.TABLE_NAME)
public class ProductTypeProductAttributeImpl extends AttributeGroupAttributeImpl implements PersistenceCapable,
		Externalizable {

	private static final long serialVersionUID = 5000000001L;
	

	/**
	 * The name of the db table associated with this domain.
	 */
	public static final String TABLE_NAME = "TPRODUCTTYPEATTRIBUTE";
	
	/**
	 * Gets the unique id, notifying the state manager when one is attached.
	 * 
	 * @return the unique id
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		// With no state manager, as for a new or detached instance, the value is read directly and
		// nothing is tracked.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// uidPk is local field 0, so its absolute index equals the inherited count; for example,
		// with 4 inherited fields it is index 4.
		int i = pcInheritedFieldCount + 0;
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
		// The state manager receives both the old and the new value and decides whether pcsetUidPk
		// is called, so the change is not applied here.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 0, pcgetUidPk(), uidPk, 0);
	}	


	public int pcGetEnhancementContractVersion() {
		return 2;

	}

	/**
	 * Turns a missing class into an error, so the static class lookups below need no
	 * checked-exception handling.
	 */
	static Class classForName (String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	//fields declarations
	private static int pcInheritedFieldCount = AttributeGroupAttributeImpl.pcGetManagedFieldCount();
	private static String pcFieldNames[] = new String[] { "uidPk" };
	private static Class pcFieldTypes[] = new Class[] { long.class };
	private static byte pcFieldFlags[] = new byte[] { 26 };
	private static Class pcPCSuperclass = ProductTypeProductAttributeImpl.attributeGroupAttributeImplClass == null ? ProductTypeProductAttributeImpl.attributeGroupAttributeImplClass = classForName("com.beltavia.domain.attribute.impl.AttributeGroupAttributeImpl") : ProductTypeProductAttributeImpl.attributeGroupAttributeImplClass;
	static Class attributeGroupAttributeImplClass;
	static Class productTypeProductAttributeImplClass;

	static {
		// Registers this class's field metadata together with a prototype instance, whose
		// pcNewInstance methods can create further instances.
		PCRegistry.register(productTypeProductAttributeImplClass == null ? productTypeProductAttributeImplClass = classForName("com.beltavia.domain.attribute.impl.ProductTypeProductAttributeImpl") : productTypeProductAttributeImplClass, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ProductTypeProductAttributeImpl", new ProductTypeProductAttributeImpl());
	}

	protected void pcClearFields() {
		super.pcClearFields();
		pcsetUidPk(0L);
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clear) {
		ProductTypeProductAttributeImpl result = new ProductTypeProductAttributeImpl();
		// When clear is true, the fields are reset to their defaults, with uidPk set to 0, before
		// the state manager is attached.
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = stateManager;
		return result;
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, Object oid, boolean clear) {
		ProductTypeProductAttributeImpl result = new ProductTypeProductAttributeImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = stateManager;
		// The key is copied only after the state manager is set; an oid that is not a LongId fails
		// with ClassCastException in pcCopyKeyFieldsFromObjectId.
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	protected static int pcGetManagedFieldCount() {
		// One more than the superclass count, which is the value a subclass would read as its
		// inherited count.
		return 1 + AttributeGroupAttributeImpl.pcGetManagedFieldCount();
	}

	public void pcReplaceField(int i) {
		int j = i - pcInheritedFieldCount;
		// A negative local offset means the index belongs to a superclass field.
		if (j < 0) {
			super.pcReplaceField(i);
			return;
		}

		switch (j) {
		case 0:
			pcsetUidPk(pcStateManager.replaceLongField(this, i));
			return;
		default:
			// Any index past this class's single field is rejected.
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

	protected void pcCopyField(ProductTypeProductAttributeImpl o, int i) {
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
		ProductTypeProductAttributeImpl o = (ProductTypeProductAttributeImpl)other;
		// Copying is allowed only between instances that share the same state manager, and that
		// manager must not be null.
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
		// The key must be a String; any other type raises ClassCastException.
		return new LongId(productTypeProductAttributeImplClass == null ? productTypeProductAttributeImplClass = classForName("com.beltavia.domain.attribute.impl.ProductTypeProductAttributeImpl") : productTypeProductAttributeImplClass, (String)key);
	}

	public Object pcNewObjectIdInstance() {
		return new LongId(productTypeProductAttributeImplClass == null ? productTypeProductAttributeImplClass = classForName("com.beltavia.domain.attribute.impl.ProductTypeProductAttributeImpl") : productTypeProductAttributeImplClass, pcgetUidPk());
	}

	protected long pcgetUidPk() {
		// No uidPk field exists in this class; the value is kept behind the superclass accessors.
		return super.getUidPk();
	}

	protected void pcsetUidPk(long val) {
		super.setUidPk(val);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		pcWriteUnmanaged(out);
		// If the attached state manager writes the detached form itself and returns true, nothing
		// more is written.
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(out))
				return;
		} else {
			// Without a state manager, the detached state and a null state manager are written, so
			// that readExternal can read both objects back.
			out.writeObject(pcGetDetachedState());
			out.writeObject(null);
		}
		writeExternalFields(out);
	}

	protected void writeExternalFields(ObjectOutput out) throws IOException {
		super.writeExternalFields(out);
		out.writeLong(pcgetUidPk());
	}

	protected void pcWriteUnmanaged(ObjectOutput out) throws IOException {
		super.pcWriteUnmanaged(out);
	}

	/**
	 * Reads in the same order as writeExternal writes: unmanaged data, detached state, state
	 * manager, then fields, with superclass fields first.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		pcReplaceStateManager((StateManager)in.readObject());
		readExternalFields(in);
	}

	protected void readExternalFields(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternalFields(in);
		// The id is the last value read, matching its position in writeExternalFields.
		pcsetUidPk(in.readLong());
	}

	protected void pcReadUnmanaged(ObjectInput in) throws IOException, ClassNotFoundException {
		super.pcReadUnmanaged(in);
	}

}
