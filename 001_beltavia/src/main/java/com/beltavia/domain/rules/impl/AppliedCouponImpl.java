/*
 * Persists a coupon code together with the number of times it has been used, as a row of
 * TAPPLIEDRULECOUPONCODE whose UIDPK comes from the JPA_GENERATED_KEYS table generator. The three
 * fields are numbered couponCode 0, uidPk 1 and usageCount 2. Every getter and setter, the
 * replace, provide and copy switches, and the Externalizable stream order use these positions.
 * With no OpenJPA StateManager attached, accessors read and write the fields directly. Once one is
 * attached, reads notify it, and writes are handed to it with the old and new values.
 */
package com.beltavia.domain.rules.impl;

import com.beltavia.domain.rules.AppliedCoupon;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;

/** Records how often a coupon code has been applied. */
@Entity
@Table(name = "TAPPLIEDRULECOUPONCODE")
@DataCache(enabled = false)
public class AppliedCouponImpl extends AbstractPersistableImpl implements AppliedCoupon, PersistenceCapable,
		Externalizable {

	private static final long serialVersionUID = 636963114773116632L;

	private long uidPk;

	private String couponCode;
	
	private int usageCount;

	/** The name of the table storing the data this domain object models. */
	public static final String TABLE_NAME = "TAPPLIEDRULECOUPONCODE";

	/**
	 * <p>Get the UID primary key.</p>
	 * <p>This getter was overridden to add additional mapping annotations.</p>
	 *
	 * @return a <code>long</code> representing the primary key for this object
	 */
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
			pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		// Without a state manager the field is read directly. Otherwise the manager is told about
		// the access to index 1, uidPk's position in pcFieldNames, before the read.
		if (pcStateManager == null) {
			return this.pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return this.pcgetUidPk();
	}

	/**
	 * Set the UID primary key.
	 *
	 * @param uidPk the primary key
	 */
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			this.pcsetUidPk(uidPk);
			return;
		}
		// The current and new values go to the state manager instead of being assigned here; only
		// the unmanaged path writes the field directly.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 1, pcgetUidPk(), uidPk, 0);
	}

	/** Coupon code binding used to persist applied coupons. */
	@Basic
	@Column(name = "COUPONCODE", nullable = false)
	public String getCouponCode() {
		if (pcStateManager == null) {
			return this.pcgetCouponCode();
		}
		// Index 0 is couponCode's position in pcFieldNames.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return this.pcgetCouponCode();
	}
	
	/** Number of times this coupon code has been used. */
	@Basic
	@Column(name = "USECOUNT", nullable = false)
	public int getUsageCount() {
		if (pcStateManager == null) {
			return this.pcgetUsageCount();
		}
		// Index 2 is usageCount's position in pcFieldNames.
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return this.pcgetUsageCount();
	}

	/**
	 * Sets the number of times this coupon code has been used.
	 *
	 * @param usageCount number of times the coupon code has been used.
	 */
	public void setUsageCount(final int usageCount) {
		if (pcStateManager == null) {
			this.pcsetUsageCount(usageCount);
			return;
		}
		// As with setUidPk, a managed instance passes the old and new counts to the state manager.
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 2, pcgetUsageCount(), usageCount, 0);
	}

	/**
	 * Sets the coupon code.
	 *
	 * @param couponCode couponCode containing the coupon code as a <code>String</code>
	 */
	public void setCouponCode(final String couponCode) {
		if (pcStateManager == null) {
			this.pcsetCouponCode(couponCode);
			return;
		}
		// A managed instance hands the change to the state manager with the previous code.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetCouponCode(), couponCode, 0);
	}
	/**
	 * Answers from the state manager when one is attached. Otherwise it checks a detached state
	 * other than DESERIALIZED, then a non-zero uidPk, and may return null when neither settles the
	 * answer.
	 */
	@Override
	public Boolean pcIsDetached() {
		if (this.pcStateManager != null) {
			if (this.pcStateManager.isDetached()) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		} else {
			// The instance might be serialized.
			if ((pcGetDetachedState() != null)
				&& ((pcGetDetachedState()) != PersistenceCapable.DESERIALIZED)) {
				return Boolean.TRUE;
			}
			// A non-zero key counts as detached: uidPk 42 gives TRUE, while uidPk 0 falls through
			// to the next check.
			if (this.pcgetUidPk() != 0L) {
				return Boolean.TRUE;
			} else {
				// pcisDetachedStateDefinitive always returns false, so an instance with no
				// manager, no usable detached state and uidPk 0 yields null rather than FALSE.
				if (!this.pcisDetachedStateDefinitive()) {
					return null;
				} else {
					return Boolean.FALSE;
				}
			}
		}
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	/**
	 * Never assigned, so it stays 0 and this class's own fields occupy indexes 0 to 2.
	 */
	private static int pcInheritedFieldCount;

	/** Cached class of java.lang.String. */
	static Class stringClass;

	/** Cached class of this type. */
	static Class appliedCouponImplClass;

	/**
	 * The position of each name in this array is the field index used throughout the class; the
	 * order is alphabetical.
	 */
	private static String[] pcFieldNames = new String[] {
		"couponCode",
		"uidPk",
		"usageCount" };
	/**
	 * Types are listed in the same order as pcFieldNames. String is loaded through classForName
	 * and cached in stringClass.
	 */
	private static Class[] pcFieldTypes = new Class[] {
		stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
		Long.TYPE,
		Integer.TYPE };
	/**
	 * One flag byte per field, in the same order as pcFieldNames.
	 */
	private static byte[] pcFieldFlags = new byte[] {
		26,
		26,
		26 };
	/**
	 * Left null, so the class is registered with no persistent superclass.
	 */
	private static Class pcPCSuperclass;

	/**
	 * Transient, so only the explicit writeExternal and readExternal logic carries the manager
	 * across a stream.
	 */
	protected transient StateManager pcStateManager;

	static {
		PCRegistry.register(appliedCouponImplClass != null ? appliedCouponImplClass : (appliedCouponImplClass = classForName("com.beltavia.domain.rules.impl.AppliedCouponImpl")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "AppliedCouponImpl", new com.beltavia.domain.rules.impl.AppliedCouponImpl());
	}

	/** @see PersistenceCapable#pcGetEnhancementContractVersion */
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/** Loads a class by name, turning a missing class into a NoClassDefFoundError. */
	static Class classForName(final String forName) {
		try {
			return Class.forName(forName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/** @see PersistenceCapable#pcClearFields */
	protected void pcClearFields() {
		// Calls the raw setters directly, so clearing never notifies a state manager.
		pcsetCouponCode(null);
		pcsetUidPk(0L);
		pcsetUsageCount(0);
	}

	/** @see PersistenceCapable#pcNewInstance */
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object oid, boolean clear) {
		com.beltavia.domain.rules.impl.AppliedCouponImpl result = new com.beltavia.domain.rules.impl.AppliedCouponImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = stateManager;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	/** @see PersistenceCapable#pcNewInstance */
	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clear) {
		com.beltavia.domain.rules.impl.AppliedCouponImpl result = new com.beltavia.domain.rules.impl.AppliedCouponImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = stateManager;
		return result;
	}

	/** @see PersistenceCapable#pcGetManagedFieldCount */
	protected static int pcGetManagedFieldCount() {
		// Three own fields plus an inherited count of 0 gives 3.
		return 3 + pcInheritedFieldCount;
	}

	/** @see PersistenceCapable#pcReplaceField */
	public void pcReplaceField(int fieldIndex) {
		// The index is made relative to this class: with the inherited count at 0, index 2 maps to
		// case 2, usageCount. A negative result or a result above 2 throws
		// IllegalArgumentException.
		int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0)
		{
			throw new IllegalArgumentException();
		}
		switch (i)
		{
			case 0:
			// The new value is fetched from the state manager, which must be non-null here.
			pcsetCouponCode((String)pcStateManager.replaceStringField(this, fieldIndex));
			return;
			case 1:
			pcsetUidPk((long)pcStateManager.replaceLongField(this, fieldIndex));
			return;
			case 2:
			pcsetUsageCount((int)pcStateManager.replaceIntField(this, fieldIndex));
			return;
			default:
			throw new IllegalArgumentException();
		}
	}

	/** @see PersistenceCapable#pcReplaceFields */
	public void pcReplaceFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length;)
		{
			// Indexes are processed in order; an invalid one throws after earlier fields have been
			// replaced.
			pcReplaceField(fieldNumbers[i]);
			i++;
		}
	}

	/** @see PersistenceCapable#pcProvideField */
	public void pcProvideField(int fieldIndex) {
		int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0)
		{
			throw new IllegalArgumentException();
		}
		switch (i)
		{
			case 0:
			// Hands the current raw value to the state manager for the requested index.
			pcStateManager.providedStringField(this, fieldIndex, pcgetCouponCode());
			return;
			case 1:
			pcStateManager.providedLongField(this, fieldIndex, pcgetUidPk());
			return;
			case 2:
			pcStateManager.providedIntField(this, fieldIndex, pcgetUsageCount());
			return;
			default:
			throw new IllegalArgumentException();
		}
	}

	/** @see PersistenceCapable#pcProvideFields */
	public void pcProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length;)
		{
			pcProvideField(fieldNumbers[i]);
			i++;
		}
	}

    /** Copies a single managed field from another instance. */
    protected void pcCopyField(com.beltavia.domain.rules.impl.AppliedCouponImpl fromObject, int fieldIndex) {
        int i = fieldIndex - pcInheritedFieldCount;
        if (i < 0)
        {
            throw new IllegalArgumentException();
        }
        switch (i)
        {
            case 0:
            // Copies the raw value from the other instance without notifying any state manager.
            pcsetCouponCode(fromObject.pcgetCouponCode());
            return;
            case 1:
            pcsetUidPk(fromObject.pcgetUidPk());
            return;
            case 2:
            pcsetUsageCount(fromObject.pcgetUsageCount());
            return;
            default:
            throw new IllegalArgumentException();
        }
    }

	/** @see PersistenceCapable#pcCopyFields */
	public void pcCopyFields(Object fromObject, int[] fieldNumbers) {
		com.beltavia.domain.rules.impl.AppliedCouponImpl other = (com.beltavia.domain.rules.impl.AppliedCouponImpl)
			fromObject;
		// Both instances must share one state manager. Differing managers throw
		// IllegalArgumentException; when both are null, IllegalStateException is thrown.
		if (other.pcStateManager != this.pcStateManager)
		{
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null)
		{
			throw new IllegalStateException();
		}
		for (int i = 0; i < fieldNumbers.length;)
		{
			pcCopyField(other, fieldNumbers[i]);
			i++;
		}
	}

	/** @see PersistenceCapable#pcGetGenericContext */
	public Object pcGetGenericContext() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getGenericContext();
	}

	/** @see PersistenceCapable#pcFetchObjectId */
	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.fetchObjectId();
	}

	/** @see PersistenceCapable#pcIsDeleted */
	public boolean pcIsDeleted() {
		// Like the other state queries here, this answers false, or null for object results, when
		// no manager is attached.
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isDeleted();
	}

	/** @see PersistenceCapable#pcIsDirty */
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		// RedefinitionHelper.dirtyCheck runs before isDirty is read, so the answer reflects the
		// latest field values.
		org.apache.openjpa.enhance.RedefinitionHelper.dirtyCheck(pcStateManager);
		return pcStateManager.isDirty();
	}

	/** @see PersistenceCapable#pcIsNew */
	public boolean pcIsNew() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isNew();
	}

	/** @see PersistenceCapable#pcIsPersistent */
	public boolean pcIsPersistent() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isPersistent();
	}

	/** @see PersistenceCapable#pcIsTransactional */
	public boolean pcIsTransactional() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isTransactional();
	}

	/** @see PersistenceCapable#pcSerializing */
	public boolean pcSerializing() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.serializing();
	}

	/** @see PersistenceCapable#pcDirty */
	public void pcDirty(String fieldName) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(fieldName);
	}

	/** @see PersistenceCapable#pcGetStateManager */
	public org.apache.openjpa.enhance.StateManager pcGetStateManager() {
			return this.pcStateManager;
	}

	/** @see PersistenceCapable#pcGetVersion */
	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getVersion();
	}

	/** @see PersistenceCapable#pcReplaceStateManager */
	public void pcReplaceStateManager(StateManager sm)
		throws java.lang.SecurityException {
		// An existing manager chooses what replaces it; only when none is attached is sm assigned
		// directly.
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
		} else {
			this.pcStateManager = sm;
		}
	}

	/** @see PersistenceCapable#pcCopyKeyFieldsToObjectId */
	public void pcCopyKeyFieldsToObjectId(org.apache.openjpa.enhance.FieldSupplier fs,
		Object oid) {
		// Any call throws InternalException; key fields are never copied into an object id by this
		// class.
		throw new org.apache.openjpa.util.InternalException();
	}

	/** @see PersistenceCapable#pcCopyKeyFieldsToObjectId */
	public void pcCopyKeyFieldsToObjectId(Object oid) {
		throw new org.apache.openjpa.util.InternalException();
	}

	/** @see PersistenceCapable#pcCopyKeyFieldsFromObjectId */
	public void pcCopyKeyFieldsFromObjectId(org.apache.openjpa.enhance.FieldConsumer fc,
		Object oid) {
		org.apache.openjpa.util.LongId o = (org.apache.openjpa.util.LongId) oid;
		// The id's long value is stored into slot pcInheritedFieldCount + 1, which is uidPk; an
		// oid that is not a LongId causes a ClassCastException on the cast above.
		fc.storeLongField(pcInheritedFieldCount + 1, o.getId());
	}

	/** @see PersistenceCapable#pcCopyKeyFieldsFromObjectId */
	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		org.apache.openjpa.util.LongId o = (org.apache.openjpa.util.LongId) oid;
	    // Sets uidPk directly, without going through any state manager.
	    pcsetUidPk(o.getId());
	}

	/** @see PersistenceCapable#pcNewObjectIdInstance */
	public Object pcNewObjectIdInstance(Object o) {
		// The argument is cast to String, so any other type throws ClassCastException; LongId
		// builds the id from that string.
		return new org.apache.openjpa.util.LongId(appliedCouponImplClass != null ? appliedCouponImplClass : (appliedCouponImplClass = classForName("com.beltavia.domain.rules.impl.AppliedCouponImpl")), (String) o);
	}

	/** @see PersistenceCapable#pcNewObjectIdInstance */
	public Object pcNewObjectIdInstance() {
		// Builds the id from the current raw uidPk, so an unsaved instance gives an id of 0.
		return new org.apache.openjpa.util.LongId(appliedCouponImplClass != null ? appliedCouponImplClass : (appliedCouponImplClass = classForName("com.beltavia.domain.rules.impl.AppliedCouponImpl")), pcgetUidPk());
	}

	protected String pcgetCouponCode()
	{
		return couponCode;
	}

	protected void pcsetCouponCode(String val)
	{
		this.couponCode = val;
	}


	protected long pcgetUidPk() {
		return uidPk;
	}

	protected void pcsetUidPk(long val) {
		this.uidPk = val;
	}


	protected int pcgetUsageCount()
	{
		return usageCount;
	}

	protected void pcsetUsageCount(int val)
	{
		this.usageCount = val;
	}

	/**
	 * Transient; readExternal and writeExternal carry it explicitly as the second item in the
	 * stream.
	 */
	private transient Object pcDetachedState;

	/** Get the detached state, if any. */
	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	/** Set the detached state. */
	public void pcSetDetachedState(Object state) {
		pcDetachedState = state;
	}

	// begin Externalizable implementation

	/** readExternal(ObjectInput in) */
	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException {
		// Items are read in the order writeExternal writes them: unmanaged data, detached state,
		// state manager, then fields.
		pcReadUnmanaged(in);
		Object dss = in.readObject();
		pcSetDetachedState(dss);
		pcReplaceStateManager((StateManager) in.readObject());

		readExternalFields(in);
	  }

	/**
	* Read external fields into this instance.
	*/
	protected void readExternalFields(ObjectInput in)
		throws IOException, ClassNotFoundException {
		// Must match writeExternalFields: an object for couponCode, then a long for uidPk and an
		// int for usageCount.
		pcsetCouponCode((String)in.readObject());
		pcsetUidPk(in.readLong());
		pcsetUsageCount(in.readInt());
	}

	/**
	* Read unmanaged fields.
	*/
	protected void pcReadUnmanaged(ObjectInput in)
		throws IOException, ClassNotFoundException {
	}

	/** writeExternal(ObjectOutput out) */
	public void writeExternal(ObjectOutput out)
		throws IOException {
		pcWriteUnmanaged(out);
		StateManager sm = pcGetStateManager();
		if (sm != null) {
			// When the attached manager writes the detached form itself and returns true, the raw
			// fields are not written.
			if (sm.writeDetached(out))
				return;
		} else {
			// The null written here is what readExternal reads back and casts to StateManager,
			// leaving the deserialised copy unmanaged.
			out.writeObject(pcGetDetachedState());
			out.writeObject(null);
		}

		writeExternalFields(out);
	}

	/**
	* Write external fields of this instance.
	*/
	protected void writeExternalFields(ObjectOutput out)
		throws IOException {
		// The order must match readExternalFields, or the long and int reads would misalign.
		out.writeObject(pcgetCouponCode());
		out.writeLong(pcgetUidPk());
		out.writeInt(pcgetUsageCount());
	}

	/**
	* Write unmanaged data out.
	*/
	protected void pcWriteUnmanaged(ObjectOutput out)
		throws IOException {
}

	// end Externalizable implementation

}
