/*
 * Persists a product's locale-dependent fields as an OpenJPA PersistenceCapable entity that adds
 * one managed field, the long key uidPk, to the fields managed by
 * AbstractLocaleDependantFieldsImpl. The field hooks (replace, provide, copy) subtract
 * pcInheritedFieldCount from the absolute field index: a negative result goes to the superclass, 0
 * is uidPk, and anything else throws IllegalArgumentException. getUidPk and setUidPk go through
 * the StateManager when one is attached, so that reads and changes are reported to it, and touch
 * the raw field when none is attached. Externalization writes the superclass fields before uidPk,
 * and reading follows the same order.
 */
package com.beltavia.domain.catalog.impl;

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
 * Object holding locale-dependent properties or attributes of a product.
 */
@Entity
@Table(name = ProductLocaleDependantFieldsImpl.TABLE_NAME)
public class ProductLocaleDependantFieldsImpl extends AbstractLocaleDependantFieldsImpl implements PersistenceCapable,
		Externalizable {

	private static final long serialVersionUID = 5000000001L;
	public static final String TABLE_NAME = "TPRODUCTLDF";

	private long uidPk; //NOPMD

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		// The type check comes first so that an instance of another subclass of the abstract class
		// is never equal to this one, even when the inherited fields match; uidPk itself takes no
		// part in equality.
		if (!(obj instanceof ProductLocaleDependantFieldsImpl)) {
			return false;
		}
		return super.equals(obj);
	}

	@Override
	public int pcGetEnhancementContractVersion() {
			return 2;
	}

	/**
	 * Loads a class by name and turns the checked ClassNotFoundException into
	 * NoClassDefFoundError, so it can be used inside field initializers and the static block.
	 */
	static Class class$(final String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	/**
	 * The three metadata arrays are parallel and indexed by local field number, each holding one
	 * entry for uidPk.
	 */
	private static String[] pcFieldNames;

	private static Class[] pcFieldTypes;

	private static byte[] pcFieldFlags;

	private static Class pcPCSuperclass;
	/**
	 * Number of managed fields in the superclass; uidPk's absolute index is this value plus 0, so
	 * if the superclass manages 3 fields, uidPk is field 3.
	 */
	private static int pcInheritedFieldCount;
/**
 * Class objects cached lazily: each use site calls class$ only while the field is still null.
 */
static Class class$Lcom$beltavia$domain$catalog$impl$AbstractLocaleDependantFieldsImpl;
static Class class$Lcom$beltavia$domain$catalog$impl$ProductLocaleDependantFieldsImpl;

	@Override
	protected void pcClearFields()
	{
		super.pcClearFields();
		// The superclass clears its own fields first, then the key is reset to 0.
		pcsetUidPk(0L);
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager statemanager, final Object obj, final boolean flag)
	{
		final ProductLocaleDependantFieldsImpl productlocaledependantfieldsimpl = new ProductLocaleDependantFieldsImpl();
		// When flag is true, the new instance starts with cleared fields; the key fields are then
		// filled from obj, which must be a LongId or the cast in pcCopyKeyFieldsFromObjectId
		// fails.
		if(flag) {
			productlocaledependantfieldsimpl.pcClearFields();
		}
		productlocaledependantfieldsimpl.pcStateManager = statemanager;
		productlocaledependantfieldsimpl.pcCopyKeyFieldsFromObjectId(obj);
		return productlocaledependantfieldsimpl;
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager statemanager, final boolean flag)
	{
		final ProductLocaleDependantFieldsImpl productlocaledependantfieldsimpl = new ProductLocaleDependantFieldsImpl();
		if(flag) {
			productlocaledependantfieldsimpl.pcClearFields();
		}
		productlocaledependantfieldsimpl.pcStateManager = statemanager;
		return productlocaledependantfieldsimpl;
	}

	protected static int pcGetManagedFieldCount()
	{
		// The total is the superclass count plus one for uidPk; a subclass of this class would use
		// this total as its own inherited offset.
		return 1 + AbstractLocaleDependantFieldsImpl.pcGetManagedFieldCount();
	}

	@Override
	public void pcReplaceField(final int i)
	{
		// With a superclass count of 3, index 3 gives j = 0 (uidPk), index 2 gives j = -1
		// (delegated), and index 4 gives j = 1 (exception).
		final int j = i - pcInheritedFieldCount;
		if(j < 0)
		{
			super.pcReplaceField(i);
			return;
		}
		switch(j) {
		 case 0:
			// The value supplied by the state manager is written through pcsetUidPk, which skips
			// the change reporting done in setUidPk.
			pcsetUidPk(pcStateManager.replaceLongField(this, i));
			break;
		 default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcReplaceFields(final int ai[])
	{
		for(int i = 0; i < ai.length; i++) {
			pcReplaceField(ai[i]);
		}
	}

	@Override
	public void pcProvideField(final int i)
	{
		final int j = i - pcInheritedFieldCount;
		if(j < 0)
		{
			super.pcProvideField(i);
			return;
		}
		switch(j) {
		 case 0:
			// Passes the current raw value of uidPk to the state manager under its absolute index.
			pcStateManager.providedLongField(this, i, pcgetUidPk());
			break;
		 default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcProvideFields(final int ai[])
	{
		for(int i = 0; i < ai.length; i++) {
			pcProvideField(ai[i]);
		}
	}

	/**
	 * Copies one field from another instance of this class using the same index split as
	 * pcReplaceField.
	 */
	protected void pcCopyField(final ProductLocaleDependantFieldsImpl productlocaledependantfieldsimpl, final int i)
	{
		final int j = i - pcInheritedFieldCount;
		if(j < 0)
		{
			super.pcCopyField(productlocaledependantfieldsimpl, i);
			return;
		}
		switch(j) {
		 case 0:
			pcsetUidPk(productlocaledependantfieldsimpl.pcgetUidPk());
			break;
		 default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcCopyFields(final Object obj, final int ai[])
	{
		final ProductLocaleDependantFieldsImpl productlocaledependantfieldsimpl = (ProductLocaleDependantFieldsImpl)obj;
		// Both instances must share one state manager, and it must be non-null; two instances that
		// both have no state manager pass the first check and fail the second with
		// IllegalStateException.
		if(productlocaledependantfieldsimpl.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if(pcStateManager == null) {
			throw new IllegalStateException();
		}
		for(int i = 0; i < ai.length; i++) {
			pcCopyField(productlocaledependantfieldsimpl, ai[i]);
		}
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier fieldsupplier, final Object obj)
	{
		// Copying key fields into an object id is not supported here; both overloads throw
		// InternalException on any call.
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final Object obj)
	{
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fieldconsumer, final Object obj)
	{
		super.pcCopyKeyFieldsFromObjectId(fieldconsumer, obj);
		// The superclass copies its key fields first; obj must be a LongId, and its id is stored
		// at uidPk's absolute index.
		final LongId longid = (LongId)obj;
		fieldconsumer.storeLongField(0 + pcInheritedFieldCount, longid.getId());
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object obj)
	{
		super.pcCopyKeyFieldsFromObjectId(obj);
		final LongId longid = (LongId)obj;
		pcsetUidPk(longid.getId());
	}

	@Override
	public Object pcNewObjectIdInstance(final Object obj)
	{
		// Builds a LongId for this class from the string form of a key.
		return new LongId(class$Lcom$beltavia$domain$catalog$impl$ProductLocaleDependantFieldsImpl != null ? class$Lcom$beltavia$domain$catalog$impl$ProductLocaleDependantFieldsImpl : (class$Lcom$beltavia$domain$catalog$impl$ProductLocaleDependantFieldsImpl = class$("com.beltavia.domain.catalog.impl.ProductLocaleDependantFieldsImpl")), (String)obj);
	}

	@Override
	public Object pcNewObjectIdInstance()
	{
		// Builds a LongId from the current key, read from the raw field without telling the state
		// manager.
		return new LongId(class$Lcom$beltavia$domain$catalog$impl$ProductLocaleDependantFieldsImpl != null ? class$Lcom$beltavia$domain$catalog$impl$ProductLocaleDependantFieldsImpl : (class$Lcom$beltavia$domain$catalog$impl$ProductLocaleDependantFieldsImpl = class$("com.beltavia.domain.catalog.impl.ProductLocaleDependantFieldsImpl")), pcgetUidPk());
	}

	/**
	 * @return the unique identifier for this object
	 */
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = ProductLocaleDependantFieldsImpl.TABLE_NAME)
	@TableGenerator(
        name = ProductLocaleDependantFieldsImpl.TABLE_NAME,
        table = "JPA_GENERATED_KEYS",
        pkColumnName = "ID",
        pkColumnValue = ProductLocaleDependantFieldsImpl.TABLE_NAME,
        valueColumnName = "LAST_VALUE")
	public long getUidPk() { //NOPMD
		// With no state manager the field is read directly; otherwise accessingField is called
		// first so the state manager sees the read before the value is returned.
		if(pcStateManager == null) {
			return pcgetUidPk();
		} else {
			final int i = pcInheritedFieldCount + 0;
			pcStateManager.accessingField(i);
			return pcgetUidPk();
		}
	}

	/**
	 * Set the UID as the unique identifier for the object.
	 *
	 * @param uid the unique identifier for this object
	 */
	public void setUidPk(final long uid) { //NOPMD
		if(pcStateManager == null) {
			pcsetUidPk(uid);
		} else {
			// When managed, the field is not assigned here: the state manager gets the old and new
			// values and decides how to store the new one.
			pcStateManager.settingLongField(this, pcInheritedFieldCount + 0, pcgetUidPk(), uid, 0);
		}
	}

	protected long pcgetUidPk()
	{
		return uidPk;
	}

	protected void pcsetUidPk(final long l)
	{
		uidPk = l;
	}


	@Override
	public void readExternal(final ObjectInput objectinput)throws IOException, ClassNotFoundException
	{
		// The read order (unmanaged data, detached state, state manager, fields) must match the
		// write order in writeExternal.
		pcReadUnmanaged(objectinput);
		pcSetDetachedState(objectinput.readObject());
		pcReplaceStateManager((StateManager)objectinput.readObject());
		readExternalFields(objectinput);
	}

	@Override
	protected void readExternalFields(final ObjectInput objectinput)throws IOException, ClassNotFoundException
	{
		super.readExternalFields(objectinput);
		// uidPk comes after all superclass fields, matching writeExternalFields.
		pcsetUidPk(objectinput.readLong());
	}

	@Override
	protected void pcReadUnmanaged(final ObjectInput objectinput)throws IOException, ClassNotFoundException
	{
		super.pcReadUnmanaged(objectinput);
	}

	@Override
	public void writeExternal(final ObjectOutput objectoutput)throws IOException
	{
		pcWriteUnmanaged(objectoutput);
		if(pcStateManager != null)
		{
			// If the state manager writes the detached form itself and returns true, the fields
			// are not written here.
			if(pcStateManager.writeDetached(objectoutput)) {
				return;
			}
		} else
		{
			// Without a state manager, the detached state and a null placeholder are written so
			// that the two readObject calls in readExternal still line up.
			objectoutput.writeObject(pcGetDetachedState());
			objectoutput.writeObject(null);
		}
		writeExternalFields(objectoutput);
	}

	@Override
	protected void writeExternalFields(final ObjectOutput objectoutput)throws IOException
	{
		super.writeExternalFields(objectoutput);
		// uidPk is written last, after the superclass fields.
		objectoutput.writeLong(pcgetUidPk());
	}

	@Override
	protected void pcWriteUnmanaged(final ObjectOutput objectoutput)throws IOException
	{
		super.pcWriteUnmanaged(objectoutput);
	}

	static {
		pcFieldNames = (new String[] {
			"uidPk"
		});
		pcFieldTypes = (new Class[] {
			Long.TYPE
		});
		pcFieldFlags = (new byte[] {
			26
		});
		pcPCSuperclass = class$Lcom$beltavia$domain$catalog$impl$AbstractLocaleDependantFieldsImpl != null ? class$Lcom$beltavia$domain$catalog$impl$AbstractLocaleDependantFieldsImpl : (class$Lcom$beltavia$domain$catalog$impl$AbstractLocaleDependantFieldsImpl = class$("com.beltavia.domain.catalog.impl.AbstractLocaleDependantFieldsImpl"));
		// The inherited count is read from the superclass at class load, and the class registers
		// itself with PCRegistry, passing its field metadata and a template instance.
		pcInheritedFieldCount = AbstractLocaleDependantFieldsImpl.pcGetManagedFieldCount();
		PCRegistry.register(class$Lcom$beltavia$domain$catalog$impl$ProductLocaleDependantFieldsImpl != null ? class$Lcom$beltavia$domain$catalog$impl$ProductLocaleDependantFieldsImpl : (class$Lcom$beltavia$domain$catalog$impl$ProductLocaleDependantFieldsImpl = class$("com.beltavia.domain.catalog.impl.ProductLocaleDependantFieldsImpl")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ProductLocaleDependantFieldsImpl", new ProductLocaleDependantFieldsImpl());
	}
}
