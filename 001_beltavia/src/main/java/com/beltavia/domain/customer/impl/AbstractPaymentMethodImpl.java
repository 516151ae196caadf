/*
 * Base JPA entity for payment methods that holds only a numeric primary key and implements
 * OpenJPA's PersistenceCapable contract by hand. Reads and writes of uidPk go through getUidPk and
 * setUidPk. When a StateManager is attached they defer to it; otherwise they touch the field
 * directly. The state manager pulls and pushes the field by absolute index through pcProvideField
 * and pcReplaceField, with indices starting at pcInheritedFieldCount, which is 0 here.
 * pcNewInstance always throws, and the Externalizable methods write unmanaged data, detached
 * state, state manager and uidPk in a fixed order that subclasses extend.
 */
package com.beltavia.domain.customer.impl;

import com.beltavia.persistence.api.AbstractPersistableImpl;
import com.beltavia.plugin.payment.dto.PaymentMethod;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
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

/**
 * An abstract implementation of a payment method.
 *
 * @param <T> generic class
 */
@SuppressWarnings("PMD.SignatureDeclareThrowsException")
@Entity
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class AbstractPaymentMethodImpl<T extends AbstractPaymentMethodImpl<T>> extends AbstractPersistableImpl
		implements PaymentMethod, PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 50000000001L;

	private static final String GENERATOR_NAME = "PAYMENTMETHOD";

	private long uidPk;

	/**
	 * Ids are reserved 10000 at a time from the PAYMENTMETHOD row of JPA_GENERATED_KEYS. With
	 * TABLE_PER_CLASS every concrete subclass inherits this one generator, so ids stay unique
	 * across their separate tables.
	 */
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = GENERATOR_NAME)
	@TableGenerator(name = GENERATOR_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID",
			valueColumnName = "LAST_VALUE", pkColumnValue = GENERATOR_NAME, allocationSize = 10000)
	@Override
	public long getUidPk() {
		// A new or detached object has no state manager, so the field is read directly. Otherwise
		// accessingField lets the manager load the value before it is returned.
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
		// The field is not written here. The state manager receives the old and new values and is
		// responsible for storing the new one, which keeps change tracking in step.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 0, pcgetUidPk(), uidPk, 0);
	}

	/**
	 * Creates a copy of this object.
	 * 
	 * @return the copy
	 */
	public abstract T copy();

	
	//
	// The following methods are OpenJPA generated, and read/write the fields in this class.
	//


	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Wraps a missing class in NoClassDefFoundError, an unchecked Error, so this can be called
	 * from static and field initializers without a checked exception.
	 */
	static Class loadClass(final String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected void pcClearFields() {
		// Resets uidPk to 0, the value pcIsDetached reads as never persisted.
		pcsetUidPk(0);
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		// This type cannot supply instances to the runtime; both overloads throw UserException.
		throw new UserException();
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		throw new UserException();
	}

	protected static int pcGetManagedFieldCount() {
		// One managed field, uidPk. Subclasses add their own count to this one so their indices
		// follow it.
		return 1;
	}

	@Override
	public void pcReplaceField(final int fieldIndex) {
		// Indices are absolute across the hierarchy. With pcInheritedFieldCount at 0, index 0 is
		// uidPk, while index 1 or any negative index throws IllegalArgumentException.
		int field = fieldIndex - pcInheritedFieldCount;
		if (field < 0) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case 0:
				// The value comes from the state manager, so one must be attached when this runs.
				pcsetUidPk(pcStateManager.replaceLongField(this, fieldIndex));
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
		int field = fieldIndex - pcInheritedFieldCount;
		if (field < 0) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case 0:
				// Hands the current value to the state manager, the reverse of pcReplaceField.
				pcStateManager.providedLongField(this, fieldIndex, pcgetUidPk());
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

	protected void pcCopyField(final AbstractPaymentMethodImpl obj, final int index) {
		// Uses the same index rules as pcReplaceField, but takes the value from another instance
		// instead of the state manager.
		int field = index - pcInheritedFieldCount;
		if (field < 0) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case 0:
				pcsetUidPk(obj.pcgetUidPk());
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcCopyFields(final Object obj, final int[] fieldIndices) {
		AbstractPaymentMethodImpl c = (AbstractPaymentMethodImpl) obj;
		// Both objects must share one state manager, and that manager must not be null, before any
		// field is copied.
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
		StateManager sm = pcStateManager;
		// Lets RedefinitionHelper detect changes made without going through the setter before the
		// dirty flag is read.
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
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
	public void pcReplaceStateManager(final StateManager sm) throws SecurityException {
		// An attached manager decides what replaces it and may return something other than sm.
		// Only an unmanaged object takes sm as it is.
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(sm);
		} else {
			pcStateManager = sm;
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
		// The id must be a LongId, or the cast fails. Its value is stored at index 0 plus the
		// inherited count, which is uidPk.
		LongId o = (LongId) oid;
		fc.storeLongField(0 + pcInheritedFieldCount, o.getId());
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		LongId o = (LongId) oid;
		pcsetUidPk(o.getId());
	}

	@Override
	public Object pcNewObjectIdInstance(final Object obj) {
		// Builds an id from its string form, so obj must be a String. The Class object is loaded
		// once and then reused from abstractPaymentMethodImplClass.
		return new LongId(abstractPaymentMethodImplClass != null ? abstractPaymentMethodImplClass :
				(abstractPaymentMethodImplClass = loadClass("com.beltavia.domain.customer.impl.AbstractPaymentMethodImpl")), (String) obj);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		// Wraps the current uidPk, so an object whose key is still 0 yields an id of 0.
		return new LongId(abstractPaymentMethodImplClass != null ? abstractPaymentMethodImplClass :
				(abstractPaymentMethodImplClass = loadClass("com.beltavia.domain.customer.impl.AbstractPaymentMethodImpl")), pcgetUidPk());
	}

	protected long pcgetUidPk() {
		return uidPk;
	}

	protected void pcsetUidPk(final long val) {
		uidPk = val;
	}

	@Override
	public Boolean pcIsDetached() {
		// An attached state manager gives a definite true or false.
		if (this.pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		// With no manager and no detached state, or only the DESERIALIZED marker, a nonzero uidPk
		// counts as detached. With uidPk 0 the result is null, because pcisDetachedStateDefinitive
		// returns false.
		if (this.pcGetDetachedState() == null || this.pcGetDetachedState() == PersistenceCapable.DESERIALIZED) {
			if (pcgetUidPk() != 0) {
				return Boolean.TRUE;
			}
			if (!pcisDetachedStateDefinitive()) {
				return null;
			}
			return Boolean.FALSE;
		}
		// Any other detached-state object means the instance was detached.
		return Boolean.TRUE;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	@Override
	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	@Override
	public void pcSetDetachedState(final Object state) {
		pcDetachedState = state;
	}

	/**
	 * Zero because no persistent superclass contributes fields, which makes uidPk index 0.
	 */
	private static int pcInheritedFieldCount = 0;

	/**
	 * These parallel arrays describe the single managed field for PCRegistry; entry i of each
	 * matches relative index i.
	 */
	private static String[] pcFieldNames = new String[]{"uidPk"};
	private static Class[] pcFieldTypes = new Class[]{long.class};
	private static byte[] pcFieldFlags = new byte[]{26};

	/**
	 * Null tells the registry that there is no persistence-capable superclass.
	 */
	private static Class pcPCSuperclass = null;

	/**
	 * Transient, so default serialization skips it; writeExternal decides separately whether the
	 * manager is written.
	 */
	protected transient StateManager pcStateManager;

	static Class abstractPaymentMethodImplClass;

	private transient Object pcDetachedState;

	static {
		// Registers the field metadata with PCRegistry when the class loads. Null is passed where
		// an instance would go, which matches pcNewInstance refusing to create one.
		PCRegistry.register(abstractPaymentMethodImplClass != null ? abstractPaymentMethodImplClass : (abstractPaymentMethodImplClass = loadClass("com.beltavia.domain.customer.impl.AbstractPaymentMethodImpl")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "AbstractPaymentMethodImpl", null);
	}

	@Override
	public void readExternal(final ObjectInput objectinput) throws IOException, ClassNotFoundException {
		// Reads in the order writeExternal wrote: unmanaged data, detached state, state manager,
		// then fields.
		pcReadUnmanaged(objectinput);
		Object obj = objectinput.readObject();
		pcSetDetachedState(obj);
		// The state manager is restored through pcReplaceStateManager; an unmanaged write stored
		// null here.
		StateManager statemanager = (StateManager) objectinput.readObject();
		pcReplaceStateManager(statemanager);
		readExternalFields(objectinput);
	}

	protected void readExternalFields(final ObjectInput objectinput) throws IOException, ClassNotFoundException {
		// Subclasses call this before reading their own fields, so this uidPk comes first in the
		// stream.
		pcsetUidPk(objectinput.readLong());
	}

	protected void pcReadUnmanaged(final ObjectInput objectinput) throws IOException, ClassNotFoundException {
	}

	@Override
	public void writeExternal(final ObjectOutput objectoutput) throws IOException {
		pcWriteUnmanaged(objectoutput);
		if (pcStateManager != null) {
			// When the state manager writes a detached form itself and returns true, no fields are
			// written here.
			if (pcStateManager.writeDetached(objectoutput)) {
				return;
			}
		} else {
			Object obj = pcGetDetachedState();
			objectoutput.writeObject(obj);
			// A null state manager is written so that readExternal finds both objects ahead of the
			// fields.
			objectoutput.writeObject(null);
		}
		writeExternalFields(objectoutput);
	}

	protected void writeExternalFields(final ObjectOutput objectoutput) throws IOException {
		objectoutput.writeLong(pcgetUidPk());
	}

	protected void pcWriteUnmanaged(final ObjectOutput objectoutput) throws IOException {
	}
}
