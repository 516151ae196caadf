/*
 * A JPA entity for one accepted credit card type that implements OpenJPA's PersistenceCapable
 * contract directly. The public getters and setters pass through pcStateManager when one is
 * attached, so OpenJPA sees each read and change; with no manager they read and write the fields
 * directly through the pcget/pcset helpers. Managed fields are addressed by absolute index
 * pcInheritedFieldCount plus 0 for creditCardType and plus 1 for uidPk, the order used by the
 * registration arrays and by every replace, provide and copy switch. Externalizable writes
 * detached state, state manager and then both fields, and readExternal reads them back in that
 * same order.
 */
package com.beltavia.domain.store.impl;

import com.beltavia.domain.store.CreditCardType;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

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
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Represents a credit card type a store accepts, stored in the TSTORECREDITCARDTYPE table.
 *
 * <p/>Fully persistent class.
 */
@Entity
@Table(name = CreditCardTypeImpl.TABLE_NAME)
@DataCache(enabled = true)
public class CreditCardTypeImpl extends AbstractPersistableImpl implements CreditCardType, PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 5000000001L;

	/** The database table name. */
	public static final String TABLE_NAME = "TSTORECREDITCARDTYPE";
	
	/**
	 * Managed field at local index 0, and the only field that equals and hashCode compare.
	 */
	private String creditCardType;

	/**
	 * Get the credit card type.
	 *
	 * @return the credit card type.
	 */
	@Override
	@Column(name = "TYPE")
	public String getCreditCardType() {
		// Without a state manager the instance is unmanaged, so the field is read as is; otherwise
		// accessingField is reported first with the absolute index, so the manager can load the
		// value before it is returned.
		if (pcStateManager == null) {
			return pcgetCreditCardType();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetCreditCardType();
	}

	/**
	 * Set the credit card type.
	 *
	 * @param type the credit card type.
	 */
	@Override
	public void setCreditCardType(final String type) {
		if (pcStateManager == null) {
			pcsetCreditCardType(type);
			return;
		}
		// When managed, this method does not assign the field itself; it hands the old and the new
		// value to the state manager, which records the change.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetCreditCardType(), type, 0);
	}

	/**
	 * @return the uidPk value
	 */
	@Override
	@Id
    @Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS",
		pkColumnName = "ID", pkColumnValue = TABLE_NAME, valueColumnName = "LAST_VALUE")
	public long getUidPk() {
		// Local index 1; values come from a table generator whose row in JPA_GENERATED_KEYS is
		// keyed by this entity's table name.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetUidPk();
	}

	/**
	 * @param uidPk the uidPk to set
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 1, pcgetUidPk(), uidPk, 0);
	}

	
	/**
	 * Only the card type is hashed, to match equals, so uidPk has no effect; a null type hashes to
	 * 0.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(creditCardType);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		// instanceof also rejects null, and it accepts subclasses.
		if (!(obj instanceof CreditCardTypeImpl)) {
			return false;
		}

		final CreditCardTypeImpl ccType = (CreditCardTypeImpl) obj;

		// Reads the fields directly rather than through the getters, so no accessingField call is
		// made on either instance.
		return Objects.equals(this.creditCardType, ccType.creditCardType);
	}

	// OpenJPA enhancement state and methods.
	private long uidPk;
	/**
	 * Stays 0 because pcPCSuperclass is null and no managed fields are inherited; every index
	 * calculation subtracts or adds it.
	 */
	private static int pcInheritedFieldCount = 0;
	/**
	 * Array position is the local field index, so names, types and flags must stay in this order.
	 */
	private static String[] pcFieldNames = new String[] {"creditCardType", "uidPk"};
	private static Class[] pcFieldTypes = new Class[] {CreditCardTypeImpl.stringClass != null ? CreditCardTypeImpl.stringClass : (CreditCardTypeImpl.stringClass = loadClass("java.lang.String")), Long.TYPE};
	private static byte[] pcFieldFlags = new byte[] {26, 26};
	private static Class pcPCSuperclass;
	/**
	 * Null means the instance is not managed; every pc query below checks for that first.
	 */
	protected transient StateManager pcStateManager;
	static Class stringClass;
	static Class creditCardTypeImplClass;

	static {
		// Runs once at class load, registering the field metadata and a blank instance that
		// OpenJPA can use to create new ones.
		PCRegistry.register((CreditCardTypeImpl.creditCardTypeImplClass != null ? CreditCardTypeImpl.creditCardTypeImplClass : (CreditCardTypeImpl.creditCardTypeImplClass = loadClass("com.beltavia.domain.store.impl.CreditCardTypeImpl"))), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "CreditCardTypeImpl", new CreditCardTypeImpl());
	}

	/**
	 * @return the OpenJPA enhancement contract version
	 */
	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Turns a ClassNotFoundException into NoClassDefFoundError, an Error, so a failure during
	 * static initialization stops the class from loading.
	 */
	static Class loadClass(final String pcClassName) {
		try {
			return Class.forName(pcClassName);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	/**
	 * Resets both fields to their defaults, null and 0.
	 */
	protected void pcClearFields() {
		pcsetCreditCardType((String) null);
		pcsetUidPk(0);
	}

	/**
	 * Creates a new instance, optionally cleared, attaches the given manager, then sets uidPk from
	 * val0, which must be a LongId.
	 */
	public PersistenceCapable pcNewInstance(final StateManager pcSM0, final Object val0, final boolean clear) {
		final CreditCardTypeImpl pcResult = new CreditCardTypeImpl();
		if (clear) {
			pcResult.pcClearFields();
		}

		pcResult.pcStateManager = pcSM0;
		pcResult.pcCopyKeyFieldsFromObjectId(val0);
		return pcResult;
	}

	public PersistenceCapable pcNewInstance(final StateManager pcSM0, final boolean clear) {
		final CreditCardTypeImpl pcResult = new CreditCardTypeImpl();
		if (clear) {
			pcResult.pcClearFields();
		}

		pcResult.pcStateManager = pcSM0;
		return pcResult;
	}

	/**
	 * Must equal the length of the field arrays above.
	 */
	protected static int pcGetManagedFieldCount() {
		return 2;
	}

	/**
	 * Maps the absolute index to a local one and pulls the new value from the state manager; with
	 * pcInheritedFieldCount 0, index 1 sets uidPk, while -1 or 2 throws IllegalArgumentException.
	 */
	public void pcReplaceField(final int index) {
		final int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0: pcsetCreditCardType((String) pcStateManager.replaceStringField(this, index)); break;
			case 1: pcsetUidPk(pcStateManager.replaceLongField(this, index)); break;
			default: throw new IllegalArgumentException();
		}
	}

	public void pcReplaceFields(final int[] indices) {
		for (int i = 0; i < indices.length; i++) {
			pcReplaceField(indices[i]);
		}
	}

	/**
	 * The reverse of pcReplaceField: it pushes the current value of the indexed field to the state
	 * manager.
	 */
	public void pcProvideField(final int index) {
		final int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0: pcStateManager.providedStringField(this, index, pcgetCreditCardType()); break;
			case 1: pcStateManager.providedLongField(this, index, pcgetUidPk()); break;
			default: throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(final int[] indices) {
		for (int i = 0; i < indices.length; i++) {
			pcProvideField(indices[i]);
		}
	}

	protected void pcCopyField(final CreditCardTypeImpl pcInstance, final int index) {
		final int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0: pcsetCreditCardType(pcInstance.pcgetCreditCardType()); break;
			case 1: pcsetUidPk(pcInstance.pcgetUidPk()); break;
			default: throw new IllegalArgumentException();
		}
	}

	/**
	 * Both instances must share one non-null manager; if both managers are null the first check
	 * passes and IllegalStateException is thrown.
	 */
	public void pcCopyFields(final Object fromObject, final int[] indices) {
		final CreditCardTypeImpl pcInstance = (CreditCardTypeImpl) fromObject;
		if (pcInstance.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < indices.length; i++) {
			pcCopyField(pcInstance, indices[i]);
		}
	}

	public Object pcGetGenericContext() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isDeleted();
	}

	/**
	 * dirtyCheck runs before isDirty so the manager can detect changes before it answers.
	 */
	@Override
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		final StateManager stateManager = pcStateManager;
		RedefinitionHelper.dirtyCheck(stateManager);
		return stateManager.isDirty();
	}

	public boolean pcIsNew() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.serializing();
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

	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getVersion();
	}

	/**
	 * An existing manager is asked to hand over and returns the manager to keep; an unmanaged
	 * instance just stores sm.
	 */
	public void pcReplaceStateManager(final StateManager sm) throws SecurityException {
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(sm);
		} else {
			pcStateManager = sm;
		}
	}

	/**
	 * Copying key fields into an object id is not supported here, and both overloads throw
	 * InternalException.
	 */
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier supplier, final Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(final Object oid) {
		throw new InternalException();
	}

	/**
	 * The id must be a LongId, or the cast throws ClassCastException; its value goes to the
	 * consumer as the uidPk field.
	 */
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer consumer, final Object oid) {
		final LongId oidcls = (LongId) oid;
		consumer.storeLongField(pcInheritedFieldCount + 1, oidcls.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		final LongId oidcls = (LongId) oid;
		pcsetUidPk(oidcls.getId());
	}

	/**
	 * Builds the id from the string form of the key.
	 */
	public Object pcNewObjectIdInstance(final Object oid) {
		return new LongId((CreditCardTypeImpl.creditCardTypeImplClass != null ? CreditCardTypeImpl.creditCardTypeImplClass : (CreditCardTypeImpl.creditCardTypeImplClass = loadClass("com.beltavia.domain.store.impl.CreditCardTypeImpl"))), (String) oid);
	}

	public Object pcNewObjectIdInstance() {
		return new LongId((CreditCardTypeImpl.creditCardTypeImplClass != null ? CreditCardTypeImpl.creditCardTypeImplClass : (CreditCardTypeImpl.creditCardTypeImplClass = loadClass("com.beltavia.domain.store.impl.CreditCardTypeImpl"))), pcgetUidPk());
	}

	protected String pcgetCreditCardType() {
		return creditCardType;
	}

	protected void pcsetCreditCardType(final String val) {
		creditCardType = val;
	}

	protected long pcgetUidPk() {
		return uidPk;
	}

	protected void pcsetUidPk(final long val) {
		uidPk = val;
	}

	/**
	 * A manager, if present, decides; otherwise the instance counts as detached when it holds
	 * detached state other than the DESERIALIZED marker, or when uidPk is non-zero (uidPk 42 gives
	 * TRUE); in all other cases it returns null, meaning undetermined, because
	 * pcisDetachedStateDefinitive returns false.
	 */
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		} else if (pcgetUidPk() != 0) {
			return Boolean.TRUE;
		} else if (!pcisDetachedStateDefinitive()) {
			return null;
		}
		return Boolean.FALSE;
	}

	private final boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	public void pcSetDetachedState(final Object state) {
		this.pcDetachedState = state;
	}

	/**
	 * Transient, so writeExternal writes it explicitly.
	 */
	private transient Object pcDetachedState;

	/**
	 * Reads in the same order writeExternal writes: unmanaged data, detached state, state manager,
	 * then fields.
	 */
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		pcReplaceStateManager((StateManager) in.readObject());
		readExternalFields(in);
	}

	protected void readExternalFields(final ObjectInput in) throws IOException, ClassNotFoundException {
		pcsetCreditCardType((String) in.readObject());
		pcsetUidPk(in.readLong());
	}

	/**
	 * Hook for unmanaged fields; this class has none, so it reads nothing.
	 */
	protected void pcReadUnmanaged(final ObjectInput in) throws IOException, ClassNotFoundException {
	}

	/**
	 * If the manager's writeDetached returns true, it has already written the object and the
	 * fields are skipped; without a manager, the detached state and a null placeholder are
	 * written, and readExternal reads that placeholder back as the state manager.
	 */
	public void writeExternal(final ObjectOutput out) throws IOException {
		pcWriteUnmanaged(out);
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(out)) {
				return;
			}
		} else {
			out.writeObject(pcGetDetachedState());
			out.writeObject(null);
		}
		writeExternalFields(out);
	}

	/**
	 * The card type is written before uidPk, and readExternalFields must read them in the same
	 * order.
	 */
	protected void writeExternalFields(final ObjectOutput out) throws IOException {
		out.writeObject(pcgetCreditCardType());
		out.writeLong(pcgetUidPk());
	}

	/**
	 * Hook for unmanaged fields; nothing is written, which matches pcReadUnmanaged.
	 */
	protected void pcWriteUnmanaged(final ObjectOutput out) throws IOException {
	}

}
