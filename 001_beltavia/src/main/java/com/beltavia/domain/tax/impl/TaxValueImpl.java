/*
 * A JPA entity that pairs a tax code with a BigDecimal amount, stored in table TTAXVALUE under a
 * long key drawn from the shared JPA_GENERATED_KEYS table, and that implements OpenJPA's
 * PersistenceCapable contract inside the class. The public getters and setters go through
 * pcStateManager when one is attached, so OpenJPA can load fields and track changes; without one
 * they use the raw pcget/pcset accessors. Managed fields are addressed by absolute index
 * pcInheritedFieldCount plus 0 for taxCode, 1 for taxValue and 2 for uidPk. The replace, provide,
 * copy and externalization methods all rely on that numbering. A static block registers the class
 * metadata with PCRegistry when the class loads.
 */
package com.beltavia.domain.tax.impl;

import com.beltavia.domain.tax.TaxCode;
import com.beltavia.domain.tax.TaxValue;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.jdbc.ForeignKey;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * TaxValueImpl holds a value for a tax code.
 */
@Entity
@Table(name = TaxValueImpl.TABLE_NAME)
@DataCache(enabled = true)
public class TaxValueImpl extends AbstractPersistableImpl implements TaxValue, PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * The name of the database table for taxvalues.
	 */
	public static final String TABLE_NAME = "TTAXVALUE";
	
	private TaxCode taxCode;

	private BigDecimal taxValue;

    /**
     * Gets the tax code associated with this tax value.
     *
     * @return the tax code.
     */
	@Override
   	@ManyToOne(targetEntity = TaxCodeImpl.class, fetch = FetchType.EAGER)
	@JoinColumn(name = "TAX_CODE_UID", nullable = false)
	@ForeignKey
	public TaxCode getTaxCode() {
		// With no state manager the instance is unmanaged and the field is read directly;
		// otherwise accessingField lets OpenJPA load field index pcInheritedFieldCount + 0 before
		// it is returned.
		if (this.pcStateManager == null) {
			return pcgetTaxCode();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetTaxCode();
	}

	/**
	 * Sets the tax code for this tax value.
     *
	 * @param taxCode the tax code
	 */
	@Override
	public void setTaxCode(final TaxCode taxCode) {
		if (this.pcStateManager == null) {
			pcsetTaxCode(taxCode);
			return;
		}
		// The field is not assigned here: the state manager gets the old and new values so it can
		// mark the field dirty, and it stores the new value back through pcReplaceField.
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetTaxCode(), taxCode, 0);
	}

    /**
     * Gets the tax value.
     *
     * @return the tax value.
     */
	@Override
    @Basic
	@Column(name = "VALUE")
	public BigDecimal getTaxValue() {
		if (this.pcStateManager == null) {
			return pcgetTaxValue();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetTaxValue();
	}

    /**
     * Sets the tax value.
     *
     * @param taxValue the tax value.
     */
	@Override
	public void setTaxValue(final BigDecimal taxValue) {
		if (this.pcStateManager == null) {
			pcsetTaxValue(taxValue);
			return;
		}
		// Index pcInheritedFieldCount + 1 is taxValue, matching its place in pcFieldNames.
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 1, pcgetTaxValue(), taxValue, 0);
	}

    /**
     * Returns the uid.
     *
     * @return uid
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
    @TableGenerator(
        name = TABLE_NAME,
        table = "JPA_GENERATED_KEYS",
        pkColumnName = "ID",
        valueColumnName = "LAST_VALUE",
        pkColumnValue = TABLE_NAME)
    @Column(name = "UIDPK")
    public long getUidPk() {
		if (this.pcStateManager == null) {
			return pcgetUidPk();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetUidPk();
    }

    /**
     * Sets the uid.
     *
     * @param uidPk the uid
     */
	@Override
	public void setUidPk(final long uidPk) {
		if (this.pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		// The key is a primitive long, so the long variant of the setting callback is used at
		// index 2.
		this.pcStateManager.settingLongField(this, pcInheritedFieldCount + 2, pcgetUidPk(), uidPk, 0);
	}

	/**
	 * The hash comes from the tax code and the amount only, not uidPk, so it agrees with equals.
	 * It reads through the getters, so a managed instance loads both fields first, and the hash
	 * changes whenever either field is set.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(getTaxCode(), getTaxValue());
	}

	/**
	 * Any TaxValue implementation is compared through its getters, so two rows with different
	 * uidPk but the same code and amount are equal. BigDecimal equality is scale-sensitive, so
	 * amounts 1.0 and 1.00 make the objects unequal.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof TaxValue)) {
			return false;
		}
		TaxValue other = (TaxValue) obj;
		return Objects.equals(this.getTaxValue(), other.getTaxValue())
				&& Objects.equals(this.getTaxCode(), other.getTaxCode());
	}

	// **********************Start of OpenJPA Class enhancement**************************
	private transient Object pcDetachedState;
	/**
	 * Null while the instance is unmanaged; the state query methods below then return null or
	 * false instead of delegating.
	 */
	protected transient StateManager pcStateManager;
	private long uidPk;
	/**
	 * Nothing in this class assigns it, so it stays 0 and the absolute field indices are simply 0,
	 * 1 and 2.
	 */
	private static int pcInheritedFieldCount;
	/**
	 * Order defines the field indices and must match pcFieldTypes, pcFieldFlags and every switch
	 * on the local index.
	 */
	private static String[] pcFieldNames = new String[] { "taxCode", "taxValue", "uidPk"  };
	static Class class$com$beltavia$domain$tax$TaxCode;
	static Class class$java$math$BigDecimal;
	/**
	 * loadClass results are cached in the static class$ fields, so each Class.forName lookup
	 * happens only while its field is still null.
	 */
	private static Class[] pcFieldTypes = new Class[] { (class$com$beltavia$domain$tax$TaxCode != null)? class$com$beltavia$domain$tax$TaxCode :
		(class$com$beltavia$domain$tax$TaxCode = loadClass("com.beltavia.domain.tax.TaxCode")), 
		(class$java$math$BigDecimal != null)? class$java$math$BigDecimal : 
		(class$java$math$BigDecimal = loadClass("java.math.BigDecimal")),
		Long.TYPE };
	/**
	 * One flag byte per managed field, kept parallel to pcFieldNames and pcFieldTypes.
	 */
	private static byte[] pcFieldFlags = new byte[] { 26, 26, 26 };
	private static Class pcPCSuperclass;
	static Class class$com$beltavia$domain$tax$impl$TaxValueImpl;

	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * A missing class becomes NoClassDefFoundError, an Error, so a failure during static
	 * initialization surfaces as a class loading failure.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException exception) {
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}

	static 
	{ 
		// pcPCSuperclass is never assigned and stays null, so the class registers with no
		// persistent superclass. The registry also keeps the blank instance passed last.
		PCRegistry.register((class$com$beltavia$domain$tax$impl$TaxValueImpl != null)? class$com$beltavia$domain$tax$impl$TaxValueImpl : 
			(class$com$beltavia$domain$tax$impl$TaxValueImpl = loadClass("com.beltavia.domain.tax.impl.TaxValueImpl")),
			pcFieldNames,
			pcFieldTypes,
			pcFieldFlags,
			pcPCSuperclass,
			"TaxValueImpl",
			new TaxValueImpl());
	}

	/**
	 * Resets every managed field to its Java default; the pcNewInstance overloads call it when
	 * their boolean argument is true.
	 */
	protected void pcClearFields() {
		this.pcsetTaxCode(null);
		this.pcsetTaxValue(null);
		this.pcsetUidPk(0L); 
	}
	/**
	 * The answer has three values. A managed instance asks its state manager. An unmanaged one
	 * with a detached-state object other than null or the DESERIALIZED marker is detached.
	 * Otherwise a nonzero uidPk means it once received a key, so it counts as detached. A zero key
	 * gives null (unknown) because pcisDetachedStateDefinitive returns false. For example, new
	 * TaxValueImpl() yields null, and after setUidPk(5) it yields TRUE.
	 */
	public Boolean pcIsDetached() {
		if (this.pcStateManager != null) {
			if ((this.pcStateManager.isDetached())) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		} else if ((pcGetDetachedState() == null) || (pcGetDetachedState() == PersistenceCapable.DESERIALIZED)) {
			if (pcgetUidPk() == 0L) {
				if (!pcisDetachedStateDefinitive()) {
					return null;
				} else {
					return Boolean.FALSE;
				} 
			} else {
				return Boolean.TRUE;
			} 
		} else {
			return Boolean.TRUE;
		} 
	}

	private boolean pcisDetachedStateDefinitive() {
		return false; 
	}

	/**
	 * Builds an instance bound to the given state manager and copies the key from the object id,
	 * which must be a LongId, into uidPk.
	 */
	public PersistenceCapable pcNewInstance(StateManager paramStateManager,
			Object paramObject, boolean paramBoolean) {
		TaxValueImpl localTaxValueImpl = new TaxValueImpl();
		if (paramBoolean) {
			localTaxValueImpl.pcClearFields();
		}
		localTaxValueImpl.pcStateManager = paramStateManager;
		localTaxValueImpl.pcCopyKeyFieldsFromObjectId(paramObject);
		return localTaxValueImpl;
	}

	/**
	 * Same as the overload above, but no key is copied, so uidPk keeps its default.
	 */
	public PersistenceCapable pcNewInstance(StateManager paramStateManager,
			boolean paramBoolean) {
		TaxValueImpl localTaxValueImpl = new TaxValueImpl();
		if (paramBoolean) {
			localTaxValueImpl.pcClearFields();
		}
		localTaxValueImpl.pcStateManager = paramStateManager;
		return localTaxValueImpl;
	}

	/**
	 * Must equal the number of entries in pcFieldNames.
	 */
	protected static int pcGetManagedFieldCount() {
		return 3;
	}

	/**
	 * Converts the absolute index to a local one and pulls the new value from the state manager.
	 * With pcInheritedFieldCount 0, index 1 refills taxValue. Negative or out-of-range indices
	 * throw IllegalArgumentException.
	 */
	public void pcReplaceField(int paramInt) {
		int i = paramInt - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			pcsetTaxCode((TaxCode) pcStateManager.replaceObjectField(this,
					paramInt));
			return;
		case 1:
			pcsetTaxValue((BigDecimal) pcStateManager.replaceObjectField(this,
					paramInt));
			return;
		case 2:
			pcsetUidPk(pcStateManager.replaceLongField(this, paramInt));
			return;
		}
		throw new IllegalArgumentException();

	}

	/**
	 * Fields are refilled one at a time in the array's order; an invalid index stops the loop
	 * partway.
	 */
	public void pcReplaceFields(int[] paramArrayOfInt) {
		for (int i = 0; i < paramArrayOfInt.length; i++) {
			pcReplaceField(paramArrayOfInt[i]);
		}
	}

	/**
	 * The reverse of pcReplaceField: pushes the current raw value of one field to the state
	 * manager.
	 */
	public void pcProvideField(int paramInt) {
		int i = paramInt - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			pcStateManager.providedObjectField(this, paramInt, pcgetTaxCode());
			return;

		case 1:
			pcStateManager
					.providedObjectField(this, paramInt, pcgetTaxValue());
			return;

		case 2:
			pcStateManager.providedLongField(this, paramInt, pcgetUidPk());
			return;
		}

		throw new IllegalArgumentException();

	}

	public void pcProvideFields(int[] paramArrayOfInt) {
		for (int i = 0; i < paramArrayOfInt.length; i++) {
			pcProvideField(paramArrayOfInt[i]);
		}
	}

	/**
	 * Copies the raw field value from another instance, with no state manager callbacks.
	 */
	protected void pcCopyField(TaxValueImpl paramTaxValueImpl, int paramInt) {
		int i = paramInt - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			pcsetTaxCode(paramTaxValueImpl.pcgetTaxCode());
			return;

		case 1:
			pcsetTaxValue(paramTaxValueImpl.pcgetTaxValue());
			return;

		case 2:
			pcsetUidPk(paramTaxValueImpl.pcgetUidPk());
			return;

		}
		throw new IllegalArgumentException();
	}

	/**
	 * Both instances must share one non-null state manager. Two unmanaged instances pass the first
	 * check but fail the second, and no field is copied in either failing case.
	 */
	public void pcCopyFields(Object paramObject, int[] paramArrayOfInt) {
		TaxValueImpl localTaxValueImpl = (TaxValueImpl) paramObject;
		if (localTaxValueImpl.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < paramArrayOfInt.length; i++) {
			pcCopyField(localTaxValueImpl, paramArrayOfInt[i]);
		}
	}

	public Object pcGetGenericContext() {
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isDeleted();
	}

	/**
	 * dirtyCheck runs before the flag is read, so OpenJPA can record pending changes first.
	 */
	@Override
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) {
			return false;
		}
		StateManager localStateManager = this.pcStateManager;
		RedefinitionHelper.dirtyCheck(localStateManager);
		return localStateManager.isDirty();
	}

	public boolean pcIsNew() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.serializing();
	}

	public void pcDirty(String fieldName) {
		if (this.pcStateManager == null) {
			return;
		}
		this.pcStateManager.dirty(fieldName);
	}

	@Override
	public StateManager pcGetStateManager() {
		return this.pcStateManager;
	}

	public Object pcGetVersion() {
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.getVersion();
	}

	/**
	 * An attached state manager chooses its replacement through replaceStateManager; only an
	 * unmanaged instance takes the argument directly.
	 */
	public void pcReplaceStateManager(StateManager paramStateManager) throws SecurityException {
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(paramStateManager);
			return;
		}
		this.pcStateManager = paramStateManager;
	}

	public void pcSetDetachedState(Object paramObject) {
		this.pcDetachedState = paramObject;
	}

	/**
	 * Both overloads that copy key fields into an object id throw InternalException.
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier paramFieldSupplier,
			Object paramObject) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object paramObject) {
		throw new InternalException();
	}

	/**
	 * The id must be a LongId, or the cast fails. Its long goes to the consumer at uidPk's index,
	 * 2 + pcInheritedFieldCount.
	 */
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer paramFieldConsumer,
			Object paramObject) {
		LongId localLongId = (LongId) paramObject;
		paramFieldConsumer.storeLongField(2 + pcInheritedFieldCount, localLongId
				.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(Object paramObject) {
		LongId localLongId = (LongId) paramObject;
		pcsetUidPk(localLongId.getId());
	}

	/**
	 * The argument is cast to String, so the key comes from its string form.
	 */
	public Object pcNewObjectIdInstance(Object paramObject) {
		return new LongId(
				(class$com$beltavia$domain$tax$impl$TaxValueImpl != null) ? 
						class$com$beltavia$domain$tax$impl$TaxValueImpl : 
			(class$com$beltavia$domain$tax$impl$TaxValueImpl = loadClass("com.beltavia.domain.tax.impl.TaxValueImpl")),
				(String) paramObject);
	}

	/**
	 * Built from the current uidPk, so an instance that has not been given a key yields an id of
	 * 0.
	 */
	public Object pcNewObjectIdInstance() {
		return new LongId(
				(class$com$beltavia$domain$tax$impl$TaxValueImpl != null) ? 
						class$com$beltavia$domain$tax$impl$TaxValueImpl : 
			(class$com$beltavia$domain$tax$impl$TaxValueImpl = loadClass("com.beltavia.domain.tax.impl.TaxValueImpl")),
				this.pcgetUidPk());
	}

	/**
	 * The raw accessors read and write the fields with no state manager callbacks; the public
	 * accessors and the contract methods all end here.
	 */
	protected TaxCode pcgetTaxCode()
	{
		return this.taxCode;
	}

	protected void pcsetTaxCode(TaxCode paramTaxCode) {
		this.taxCode = paramTaxCode;
	}

	protected BigDecimal pcgetTaxValue() {
		return this.taxValue;
	}

	protected void pcsetTaxValue(BigDecimal paramBigDecimal) {
		this.taxValue = paramBigDecimal;
	}

	protected long pcgetUidPk() {
		return this.uidPk;
	}

	protected void pcsetUidPk(long paramLong) {
		this.uidPk = paramLong;
	}

	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	/**
	 * The reading order mirrors the unmanaged branch of writeExternal: extra unmanaged data (none
	 * here), then the detached state, then the state manager, then the fields.
	 */
	@Override
	public void readExternal(ObjectInput input) throws IOException,	ClassNotFoundException {
		pcReadUnmanaged(input); 
		pcSetDetachedState(input.readObject());
		pcReplaceStateManager((StateManager) input.readObject());
		readExternalFields(input);
	}

	/**
	 * The order must match writeExternalFields exactly: taxCode, taxValue, then uidPk as a
	 * primitive long.
	 */
	protected void readExternalFields(ObjectInput paramObjectInput) throws IOException,	ClassNotFoundException {
		pcsetTaxCode((TaxCode) paramObjectInput.readObject());
		pcsetTaxValue((BigDecimal) paramObjectInput.readObject());
		pcsetUidPk(paramObjectInput.readLong());
	}
	/**
	 * Hook for data outside the managed fields; it reads nothing, matching pcWriteUnmanaged.
	 */
	protected void pcReadUnmanaged(ObjectInput paramObjectInput)
			throws IOException, ClassNotFoundException {
	}

	/**
	 * When attached, the state manager's writeDetached may write the whole instance and return
	 * true, which ends the method. When unmanaged, the detached state is written, followed by null
	 * in the state manager slot, so readExternal installs no state manager.
	 */
	@Override
	public void writeExternal(ObjectOutput output) throws IOException {

		pcWriteUnmanaged(output);
		if (this.pcStateManager != null)
		{
			// the state manager may write the whole detached instance itself
			if (this.pcStateManager.writeDetached(output)) {
				return;
			}
		}
		else
		{
			output.writeObject(pcGetDetachedState());
			output.writeObject(null);
		}
		writeExternalFields(output);
	}

	/**
	 * Objects are written first and the key last, as a long, matching readExternalFields.
	 */
	protected void writeExternalFields(ObjectOutput paramObjectOutput) throws IOException {
		paramObjectOutput.writeObject(pcgetTaxCode());
		paramObjectOutput.writeObject(pcgetTaxValue());
		paramObjectOutput.writeLong(pcgetUidPk());
	}
	
	/**
	 * Writes nothing, so pcReadUnmanaged has nothing to read.
	 */
	protected void pcWriteUnmanaged(ObjectOutput paramObjectOutput)
			throws IOException {
	}
	// END OF PART OF CODE GENERATED BY OPENJPA 

}
