/*
 * Persists a category's locale-dependent fields under its own long primary key, drawn from a
 * table-based key generator, and lets OpenJPA track and load it through the PersistenceCapable
 * contract. The public getter and setter go through the state manager when one is attached and
 * fall back to the raw pcgetUidPk and pcsetUidPk accessors when it is not. Index-based methods
 * such as pcReplaceField, pcProvideField and pcCopyField handle the one field this class adds and
 * pass lower indexes to the superclass. Serialization writes and reads the superclass fields
 * first, then uidPk, so both directions must keep the same order.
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
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Locale dependant fields of a category.
 */
@Entity
@Table(name = CategoryLocaleDependantFieldsImpl.TABLE_NAME)
@DataCache(enabled = true)
public class CategoryLocaleDependantFieldsImpl extends AbstractLocaleDependantFieldsImpl implements PersistenceCapable,
		Externalizable {

	/** Serial version. */
	private static final long serialVersionUID = 5000000001L;

	/**
	 * The name of the database table which this domain object is based on.
	 */
	public static final String TABLE_NAME = "TCATEGORYLDF";

	private long uidPk;
	
	/**
	 * Returns uidPk property.
	 *
	 * @return uid primary key.
	 */
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", 
			valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		// With no state manager the object is unmanaged, so the field is read directly with no
		// lazy-load hook.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// This class numbers its own fields after all inherited ones, so uidPk sits at offset 0
		// past the superclass count.
		int fieldIndex = pcInheritedFieldCount + 0;
		pcStateManager.accessingField(fieldIndex);
		return pcgetUidPk();
	}

	/**
	 * Sets uidPk property.
	 *
	 * @param uid the uid to set
	 */
	public void setUidPk(final long uid) {
		if (pcStateManager == null) {
			pcsetUidPk(uid);
			return;
		}
		// The current and new values go to the state manager rather than being written here, so
		// the change can be tracked.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 0, pcgetUidPk(), uid, 0);
	}

	/**
	 * Returns the hash code for this object.
	 * 
	 * @return the hash code of the superclass
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * Determines if this Object equals <code>other</code>.
	 * 
	 * @param other the object to test for equality
	 * @return true if this object is the same as the obj argument; false otherwise
	 */
	@Override
	public boolean equals(final Object other) {
		// A null or any other type fails this check, so equality is only possible between
		// instances of this class before the superclass comparison runs.
		if (!(other instanceof CategoryLocaleDependantFieldsImpl)) {
			return false;
		}

		return super.equals(other);
	}

	//THIS IS GENERATED CODE BY OPENJPA	
	private static        Class            pcPCSuperclass = (CategoryLocaleDependantFieldsImpl.abstractLocaleDependantFieldsImplClass != null) ? CategoryLocaleDependantFieldsImpl.abstractLocaleDependantFieldsImplClass : (CategoryLocaleDependantFieldsImpl.abstractLocaleDependantFieldsImplClass = loadClass("com.beltavia.domain.catalog.impl.AbstractLocaleDependantFieldsImpl"));
	/**
	 * These class references start null and are filled in on first use through loadClass, then
	 * reused.
	 */
	static                Class            abstractLocaleDependantFieldsImplClass;
	static                Class            categoryLocaleDependantFieldsImplClass;
	/**
	 * Taken from the superclass count when the class initializes, this offset converts absolute
	 * field indexes into this class's local ones.
	 */
	private static        int              pcInheritedFieldCount = 
		AbstractLocaleDependantFieldsImpl.pcGetManagedFieldCount();
        private static String[] pcFieldNames = new String[]{ "uidPk" };
        private static Class[] pcFieldTypes = new Class[]{ Long.TYPE };
        private static byte[] pcFieldFlags = new byte[]{ 26 };

        public int pcGetEnhancementContractVersion() {
		return 2;
	}

	static Class loadClass(final String className) {
		try {
			// The checked ClassNotFoundException becomes NoClassDefFoundError, so a missing class
			// fails static initialization instead of needing handling at each caller.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

    @Override
    protected void pcClearFields() {
	super.pcClearFields();
        // After the superclass resets its fields, the key goes back to 0.
        pcsetUidPk(0);
	}

        public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		CategoryLocaleDependantFieldsImpl result = new com.beltavia.domain.catalog.impl.CategoryLocaleDependantFieldsImpl();
		// Clearing happens before the state manager is assigned, so the reset writes the raw
		// fields without notifying anyone.
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		// The primary key is copied from the supplied object id onto the new instance.
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

        public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		CategoryLocaleDependantFieldsImpl result = new com.beltavia.domain.catalog.impl.CategoryLocaleDependantFieldsImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	protected static int pcGetManagedFieldCount() {
		// The count is cumulative: if the superclass manages 3 fields this returns 4, and uidPk
		// has absolute index 3.
		return 1 + AbstractLocaleDependantFieldsImpl.pcGetManagedFieldCount();
	}

	public void pcReplaceField(final int fieldIndex) {
		// With an inherited count of 3, index 3 gives i = 0 (uidPk), index 2 is negative and goes
		// to the superclass, and index 4 throws IllegalArgumentException.
		int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			super.pcReplaceField(fieldIndex);
		} else {
			switch (i) {
			// The state manager provides the value to store, which is written without further
			// notification.
			case 0: pcsetUidPk(pcStateManager.replaceLongField(this, fieldIndex)); break;
			default:
				throw new IllegalArgumentException();
			}
		}
	}

	public void pcReplaceFields(final int fields[]) {
		for (int i = 0; i < fields.length; i++) {
			pcReplaceField(fields[i]);
		}
	}

	public void pcProvideField(final int fieldIndex) {
		int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			super.pcProvideField(fieldIndex);
		} else {
			switch (i) {
			// Here the current value is handed out to the state manager, the reverse of
			// pcReplaceField.
			case 0: pcStateManager.providedLongField(this, fieldIndex, pcgetUidPk()); break;
			default:
				throw new IllegalArgumentException();
			}
		}
	}

	public void pcProvideFields(final int fields[]) {
		for (int i = 0; i < fields.length; i++) {
			pcProvideField(fields[i]);
		}
	}

	protected void pcCopyField(final CategoryLocaleDependantFieldsImpl other, final int fieldIndex) {
		int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			super.pcCopyField(other, fieldIndex);
		} else {
			switch (i) {
			case 0: pcsetUidPk(other.pcgetUidPk()); break;
			default:
				throw new IllegalArgumentException();
			}
		}
	}

	public void pcCopyFields(final Object other, final int fields[]) {
		// Any other type fails this cast with ClassCastException; both objects must then share the
		// same non-null state manager before fields are copied.
		CategoryLocaleDependantFieldsImpl o = (CategoryLocaleDependantFieldsImpl)other;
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

        public void pcCopyKeyFieldsToObjectId(final FieldSupplier fs, final Object o) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(final Object o) {
		throw new InternalException();
	}

        public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fc, final Object o) {
		super.pcCopyKeyFieldsFromObjectId(fc, o);
		// Only LongId identities are accepted; the id value is sent to the consumer at this
		// class's uidPk index.
		LongId oid = (LongId)o;
		fc.storeLongField(0 + pcInheritedFieldCount, oid.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(final Object o) {
		super.pcCopyKeyFieldsFromObjectId(o);
		LongId oid = (LongId)o;
		// Unlike the consumer variant, this one writes the key straight into the field.
		pcsetUidPk(oid.getId());
	}

	public Object pcNewObjectIdInstance(final Object o) {		
		// This builds an identity for this class from the key's string form, so the argument must
		// be a String.
		return new LongId((categoryLocaleDependantFieldsImplClass != null) ? categoryLocaleDependantFieldsImplClass : (categoryLocaleDependantFieldsImplClass = loadClass("com.beltavia.domain.catalog.impl.CategoryLocaleDependantFieldsImpl")), 
						  (String)o);
	}

	public Object pcNewObjectIdInstance() {	
		// The identity reflects whatever uidPk holds at call time, for example 0 on an unsaved,
		// cleared instance.
		return new LongId((categoryLocaleDependantFieldsImplClass != null) ? categoryLocaleDependantFieldsImplClass : (categoryLocaleDependantFieldsImplClass = loadClass("com.beltavia.domain.catalog.impl.CategoryLocaleDependantFieldsImpl")), 
						  pcgetUidPk());
	}

	/**
	 * These raw accessors skip the state manager; every internal path uses them to avoid
	 * re-entering field tracking.
	 */
	protected long pcgetUidPk() {
		return uidPk;
	}
	
	protected void pcsetUidPk(final long val) {
		this.uidPk = val;
		
	}

        static  {
		pcFieldNames = new String[] { "uidPk" };

                pcFieldTypes = new Class[] { Long.TYPE };
		CategoryLocaleDependantFieldsImpl.pcFieldFlags = new byte[] { 26 };
		// Registration supplies field metadata, the superclass and a prototype instance so OpenJPA
		// can create and describe this type without reflection.
		PCRegistry.register((categoryLocaleDependantFieldsImplClass != null) ? categoryLocaleDependantFieldsImplClass : (categoryLocaleDependantFieldsImplClass = loadClass("com.beltavia.domain.catalog.impl.CategoryLocaleDependantFieldsImpl")), 
				    pcFieldNames, 
				    pcFieldTypes, 
				    pcFieldFlags, 
				    pcPCSuperclass, 
				    "CategoryLocaleDependantFieldsImpl", 
                                    new CategoryLocaleDependantFieldsImpl());
	}
	//THIS IS GENERATED CODE BY OPENJPA
	
	//BEGIN: OPENJPA: Externalizable implementation injected by OpenJPA
	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	/**
	 * Reads the externalized field state.
	 * @param in input stream to read from
	 * @throws IOException if error reading from stream
	 * @throws ClassNotFoundException if class not found
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {		
		// The read order mirrors writeExternal: unmanaged data, detached state, state manager,
		// then field values.
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		pcReplaceStateManager((StateManager) in.readObject());
		readExternalFields(in);
	}
	
	/**{@inheritDoc}**/
	@Override
	protected void readExternalFields(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternalFields(in);
		// uidPk is read after the superclass fields because writeExternalFields writes it last.
		pcsetUidPk(in.readLong());
	}
	
	/**{@inheritDoc}**/
	@Override
	protected void pcReadUnmanaged(ObjectInput in) throws IOException, ClassNotFoundException {
		super.pcReadUnmanaged(in);
	}

	/**
	 * Externalize the given field state.
	 * @param out output stream to write to
	 * @throws IOException if error writing to stream
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		pcWriteUnmanaged(out);
		if (pcStateManager != null) {
			// When the state manager reports that it has written the detached form itself, the
			// field values are not written again.
			if (pcStateManager.writeDetached(out)) {
				return;
			}
		} else {
			// Without a state manager the detached state and a null placeholder are written, so
			// readExternal's two readObject calls line up.
			out.writeObject(pcGetDetachedState());
			out.writeObject(null);
		}
		writeExternalFields(out);
	}
	
	/**{@inheritDoc}**/
	@Override
	protected void writeExternalFields(ObjectOutput out) throws IOException {
		super.writeExternalFields(out);
		// The key is written last, after all superclass fields, matching readExternalFields.
		out.writeLong(pcgetUidPk());
	}
	
	/**{@inheritDoc}**/
	@Override
	protected void pcWriteUnmanaged(ObjectOutput out) throws IOException {
		super.pcWriteUnmanaged(out);
	}
	//END: OPENJPA: Externalizable implementation injected by OpenJPA
}
