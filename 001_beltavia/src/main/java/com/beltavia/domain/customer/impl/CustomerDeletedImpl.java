/*
 * Records a deletion as a JPA entity mapped to TCUSTOMERDELETED, with the data cache disabled. The
 * entity holds a customer UID, the deletion time and its own generated primary key, and it
 * implements OpenJPA's PersistenceCapable contract directly. When no StateManager is attached, the
 * public getters and setters go straight to the fields through the pcget/pcset helpers; otherwise
 * they first report each read or write to the StateManager by field index. The static block
 * registers field names, types and flags with PCRegistry, and the indices 0, 1 and 2 (offset by
 * pcInheritedFieldCount) tie customerUid, deletedDate and uidPk together across the replace,
 * provide, copy and Externalizable methods.
 */
package com.beltavia.domain.customer.impl;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.customer.CustomerDeleted;
import com.beltavia.persistence.api.AbstractPersistableImpl;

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
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Implementation of {@link com.beltavia.domain.customer.CustomerDeleted}. 
 */
@Entity
@Table(name = CustomerDeletedImpl.TABLE_NAME)
@DataCache(enabled = false)
public class CustomerDeletedImpl extends AbstractPersistableImpl implements CustomerDeleted, PersistenceCapable,
		Externalizable {

	private static final long serialVersionUID = 5000000001L;

	public static final String TABLE_NAME = "TCUSTOMERDELETED";
	
	private long customerUid;
	
	private Date deletedDate;
	
	/**
	 * Primary key; pcIsDetached treats any non-zero value as a sign that an unmanaged instance is
	 * detached.
	 */
	private long uidPk;

	/**
	 * Count of managed fields declared by superclasses; nothing in this class assigns it, so it
	 * stays 0 and this class's fields keep absolute indices 0 to 2.
	 */
	private static int pcInheritedFieldCount;
	private static String [] pcFieldNames;
	private static Class [] pcFieldTypes;
	private static byte[] pcFieldFlags;
	private static Class pcPCSuperclass;
	/**
	 * Null while the instance is unmanaged; the public accessors and the pc* state queries all
	 * branch on it.
	 */
	protected transient StateManager pcStateManager;
	/**
	 * Together with the next field, caches a Class resolved through class$, checked for null
	 * before each lookup so each name is resolved at most once.
	 */
	static Class class$Ljava$util$Date;
	static Class class$Lcom$beltavia$domain$customer$impl$CustomerDeletedImpl;
	/**
	 * Detached state object written and read by Externalizable; pcIsDetached compares it against
	 * PersistenceCapable.DESERIALIZED.
	 */
	private transient Object pcDetachedState;

	static {
		// The order of these names fixes the index used in every switch below: customerUid 0,
		// deletedDate 1, uidPk 2.
		pcFieldNames = (new String[] { "customerUid", "deletedDate",
				"uidPk" });
		pcFieldTypes = (new Class[] { Long.TYPE,
				(CustomerDeletedImpl.class$Ljava$util$Date != null ? CustomerDeletedImpl.class$Ljava$util$Date
						: (CustomerDeletedImpl.class$Ljava$util$Date = CustomerDeletedImpl
								.class$("java.util.Date"))), Long.TYPE });
		pcFieldFlags = (new byte[] { 26, 26, 26 });
		// Registers the class, its field metadata and a template instance with PCRegistry;
		// pcPCSuperclass is never assigned, so null is passed as the persistent superclass.
		PCRegistry
				.register(
						(CustomerDeletedImpl.class$Lcom$beltavia$domain$customer$impl$CustomerDeletedImpl != null ? CustomerDeletedImpl.class$Lcom$beltavia$domain$customer$impl$CustomerDeletedImpl
								: (CustomerDeletedImpl.class$Lcom$beltavia$domain$customer$impl$CustomerDeletedImpl = CustomerDeletedImpl
										.class$("com.beltavia.domain.customer.impl.CustomerDeletedImpl"))),
						pcFieldNames, pcFieldTypes, pcFieldFlags,
						pcPCSuperclass, "CustomerDeletedImpl",
						new CustomerDeletedImpl());
	}
	
	/**
	 * Gets the UID from the user account.
	 * @return the UID from the user account.
	 */
	@Override
	@Basic
	@Column(name = "CUSTOMER_UID", nullable = false)
	public long getCustomerUid() {
		// Without a StateManager the raw field is returned; otherwise accessingField is notified
		// with index 0 before the value is read.
		if (this.pcStateManager == null)
			return pcgetCustomerUid();
		this.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetCustomerUid();
	}
	
	/**
	 * Sets the UID from the user account.
	 * @param customerUid the UID to set.
	 */
	@Override
	public void setCustomerUid(final long customerUid) {
		if (this.pcStateManager == null) {
			pcsetCustomerUid(customerUid);
			return;
		}
		// In the managed branch the setter never assigns the field itself; it passes the index,
		// the old value and the new value to the StateManager.
		this.pcStateManager.settingLongField(this, pcInheritedFieldCount + 0, pcgetCustomerUid(),
				customerUid, 0);
	}

	/**
	 * Gets the time when the user has been deleted.
	 * @return the {@link Date}.
	 */
	@Override
	@Basic
	@Column(name = "DELETED_DATE", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	public Date getDeletedDate() {
		if (this.pcStateManager == null)
			return pcgetDeletedDate();
		this.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetDeletedDate();
	}

	/**
	 * Sets the time when the user has been deleted.
	 * @param deletionDate the {@link Date} to set.
	 * @throws EpDomainException if the date is null
	 */
	@Override
	public void setDeletedDate(final Date deletionDate) {
		// The null check runs before the managed/unmanaged split, so null is rejected in both
		// cases; pcClearFields, pcReplaceField, pcCopyField and readExternalFields bypass it
		// because they call pcsetDeletedDate directly.
		if (deletionDate == null) {
			throw new EpDomainException("deletedDate cannot be set to null.");
		}
		if (this.pcStateManager == null) {
			pcsetDeletedDate(deletionDate);
			return;
		}
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 1, pcgetDeletedDate(),
				deletionDate, 0);
	}

	/**
	 * Gets the UID PK.
	 * @return the UID PK
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TCUSTOMERDELETED")
	@TableGenerator(name = "TCUSTOMERDELETED", table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
			pkColumnValue = "TCUSTOMERDELETED")
	@Column(name = "UIDPK")
	public long getUidPk() {
		// Ids are drawn from the TCUSTOMERDELETED row of JPA_GENERATED_KEYS according to the table
		// generator; reads report index 2 to the StateManager like the other getters.
		if (this.pcStateManager == null)
			return pcgetUidPk();
		this.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetUidPk();
	}
	
	/**
	 * Sets the UID PK.
	 * @param uidPk the UID PK to set
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (this.pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		this.pcStateManager.settingLongField(this, pcInheritedFieldCount + 2, pcgetUidPk(), uidPk, 0);
	}

	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Default constructor.
	 */
	public CustomerDeletedImpl() {
		// empty constructor
	}

	/**
	 * Resolves a class by name, turning a missing class into a {@link NoClassDefFoundError}.
	 */
	static Class class$(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException Ex) {
			throw new NoClassDefFoundError(Ex.getMessage());
		}
	}

	/**
	 * Resets every field to its Java default, including a null deletedDate that the public setter
	 * would reject.
	 */
	protected void pcClearFields() {
		pcsetCustomerUid(0);
		pcsetDeletedDate(null);
		pcsetUidPk(0);
	}

	/**
	 * Binds a blank instance to sm; with clear false the fields keep their constructor defaults,
	 * which are the same 0, null and 0 that pcClearFields sets.
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		CustomerDeletedImpl result = new CustomerDeletedImpl();
		if (clear)
			result.pcClearFields();
		result.pcStateManager = sm;
		return result;
	}

	/**
	 * Also loads uidPk from oid, which must be a LongId or the cast throws ClassCastException.
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		CustomerDeletedImpl result = new CustomerDeletedImpl();
		if (clear)
			result.pcClearFields();
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	protected static int pcGetManagedFieldCount() {
		return 3;
	}

	/**
	 * Subtracting pcInheritedFieldCount maps an absolute index onto this class's fields. For
	 * example, index 1 with 0 inherited fields stores the Date returned by replaceObjectField into
	 * deletedDate; a negative result or one above 2 throws IllegalArgumentException.
	 */
	public void pcReplaceField(int fieldIndex) {
		int i = fieldIndex - pcInheritedFieldCount;
		if(i<0) throw new IllegalArgumentException();
		switch (i) {
			case 0 : {
				this.pcsetCustomerUid(this.pcStateManager.replaceLongField(this, fieldIndex));
				break;
			}

			case 1 : {
				this.pcsetDeletedDate((java.util.Date)this.pcStateManager.replaceObjectField(this, fieldIndex));
				break;
			}

			case 2 : {
				this.pcsetUidPk(this.pcStateManager.replaceLongField(this, fieldIndex));
				break;
			}

			default : {
				throw new IllegalArgumentException();
			}
		}
	}

	/**
	 * Indices are handled in array order, so if one is invalid and throws, the earlier ones have
	 * already been replaced.
	 */
	public void pcReplaceFields(int[] fieldIndices) {
		for(int i=0;i<fieldIndices.length;i++) {
			pcReplaceField(fieldIndices[i]);
		}
	}

	/**
	 * Works in the opposite direction to pcReplaceField: it hands the current raw value of one
	 * field to the StateManager, using the same index mapping and the same exceptions.
	 */
	public void pcProvideField(int fieldIndex) {
		int i = fieldIndex - pcInheritedFieldCount;
		if(i<0) throw new IllegalArgumentException();
		switch (i) {
			case 0 : {
				this.pcStateManager.providedLongField(this, fieldIndex, this.pcgetCustomerUid());
				break;
			}
			case 1 : {
				this.pcStateManager.providedObjectField(this, fieldIndex, this.pcgetDeletedDate());
				break;
			}
			case 2 : {
				this.pcStateManager.providedLongField(this, fieldIndex, this.pcgetUidPk());
				break;
			}
			default : {
				throw new IllegalArgumentException();
			}
		}
	}

	public void pcProvideFields(int[] fieldIndices) {
		for(int i=0;i<fieldIndices.length;i++) {
			pcProvideField(fieldIndices[i]);
		}
	}

	/**
	 * Reads the raw value from the argument and writes it into this instance, without StateManager
	 * notification.
	 */
	protected void pcCopyField(CustomerDeletedImpl to, int fieldIndex) {
		int i = fieldIndex - pcInheritedFieldCount;
		if(i<0) throw new IllegalArgumentException();
		switch (i) {
			case 0 : {
				pcsetCustomerUid(to.pcgetCustomerUid());
				break;
			}
			case 1 : {
				pcsetDeletedDate(to.pcgetDeletedDate());
				break;
			}
			case 2 : {
				pcsetUidPk(to.pcgetUidPk());
				break;
			}
			default : {
				throw new IllegalArgumentException();
			}
		}
	}

	/**
	 * Both instances must share one non-null StateManager. A different one throws
	 * IllegalArgumentException; when both are null the first check passes but
	 * IllegalStateException follows. A fromObject of another class fails the cast.
	 */
	public void pcCopyFields(Object fromObject, int[] fieldIndices) {
		CustomerDeletedImpl f = (CustomerDeletedImpl) fromObject;
		if (f.pcStateManager != this.pcStateManager)
			throw new IllegalArgumentException();
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}
		for(int i=0;i<fieldIndices.length;i++) {
			pcCopyField(f, fieldIndices[i]);
		}
	}

	/**
	 * This query and the state queries below answer null or false when no StateManager is
	 * attached, rather than throwing.
	 */
	public Object pcGetGenericContext() {
		return pcStateManager == null ? null : pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		return pcStateManager == null ? null : pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		return this.pcStateManager == null ? false : this.pcStateManager.isDeleted();
	}

	@Override
	public boolean pcIsDirty() {
		// An unmanaged instance is never dirty; a managed one first runs
		// RedefinitionHelper.dirtyCheck on its StateManager and then reads isDirty.
		if (this.pcStateManager == null) {
			return false;
		}
		else {
			StateManager _pcsm=this.pcStateManager;
			RedefinitionHelper.dirtyCheck(_pcsm);
			return _pcsm.isDirty();
		}
	}

	public boolean pcIsNew() {
		return this.pcStateManager == null ? false : this.pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		return this.pcStateManager == null ? false : this.pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		return this.pcStateManager == null ? false : this.pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		return this.pcStateManager == null ? false : this.pcStateManager.serializing();
	}

	public void pcDirty(String fieldName) {
		if (this.pcStateManager == null)
			return;
		this.pcStateManager.dirty(fieldName);
	}

	@Override
	public StateManager pcGetStateManager() {
		return this.pcStateManager;
	}

	public Object pcGetVersion() {
		return this.pcStateManager == null ? null : this.pcStateManager.getVersion();
	}

	/**
	 * An attached StateManager chooses the replacement through replaceStateManager; sm is stored
	 * directly only when none is attached, as when readExternal installs a deserialised one.
	 */
	public void pcReplaceStateManager(StateManager sm)
			throws SecurityException {
		if (this.pcStateManager != null)
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
		else
			this.pcStateManager = sm;
	}

	public void pcCopyKeyFieldsToObjectId(FieldSupplier fs,
			Object obj) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object obj) {
		throw new InternalException();
	}

	/**
	 * Writes the LongId's value into absolute field 2 (uidPk) through the consumer instead of
	 * setting the field here.
	 */
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc,
			Object obj) {
		LongId o = (org.apache.openjpa.util.LongId) obj;
		fc.storeLongField(2 + pcInheritedFieldCount, o.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(Object obj) {
		LongId o = (org.apache.openjpa.util.LongId) obj;
		pcsetUidPk(o.getId());
	}

	/**
	 * Builds a LongId for this class from the id's string form; o must be a String or the cast
	 * fails.
	 */
	public Object pcNewObjectIdInstance(Object o) {
		return new LongId((CustomerDeletedImpl.class$Lcom$beltavia$domain$customer$impl$CustomerDeletedImpl != null ? CustomerDeletedImpl.class$Lcom$beltavia$domain$customer$impl$CustomerDeletedImpl : (CustomerDeletedImpl.class$Lcom$beltavia$domain$customer$impl$CustomerDeletedImpl = CustomerDeletedImpl.class$("com.beltavia.domain.customer.impl.CustomerDeletedImpl"))), (String)o);
	}

	/**
	 * Uses the raw uidPk without notifying the StateManager; for example, uidPk 42 gives a LongId
	 * for this class with id 42.
	 */
	public Object pcNewObjectIdInstance() {
		return new LongId((CustomerDeletedImpl.class$Lcom$beltavia$domain$customer$impl$CustomerDeletedImpl != null ? CustomerDeletedImpl.class$Lcom$beltavia$domain$customer$impl$CustomerDeletedImpl : (CustomerDeletedImpl.class$Lcom$beltavia$domain$customer$impl$CustomerDeletedImpl = CustomerDeletedImpl.class$("com.beltavia.domain.customer.impl.CustomerDeletedImpl"))), this.pcgetUidPk());
	}

	protected long pcgetCustomerUid() {
		return this.customerUid;
	}

	protected void pcsetCustomerUid(long val) {
		this.customerUid = val;
	}

	protected java.util.Date pcgetDeletedDate() {
		return this.deletedDate;
	}

	protected void pcsetDeletedDate(java.util.Date val) {
		this.deletedDate = val;
	}

	protected long pcgetUidPk() {
		return this.uidPk;
	}

	protected void pcsetUidPk(long val) {
		this.uidPk = val;
	}

	/**
	 * Decides in order. An attached StateManager answers directly. Otherwise a detached-state
	 * object other than DESERIALIZED means detached, and then a non-zero uidPk means detached. A
	 * fresh instance with uidPk 0 falls through to pcisDetachedStateDefinitive, whose false result
	 * makes the answer null.
	 */
	public Boolean pcIsDetached() {
		StateManager sm = this.pcStateManager;
		if (sm != null) {
			if (sm.isDetached())
				return Boolean.TRUE;
			else
				return Boolean.FALSE;
		}
		else if ((this.pcGetDetachedState() != null) && 
				(this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED)) {
			return Boolean.TRUE;
		}
		else if ( pcgetUidPk() != 0L ) {
			return Boolean.TRUE;
		}
		else {
			if (!pcisDetachedStateDefinitive()) {
				return null;
			}
			return Boolean.FALSE;
		}
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState()
	{
		return this.pcDetachedState;
	}

	public void pcSetDetachedState(Object o)
	{
		this.pcDetachedState = o;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		// Reads in the order writeExternal writes: unmanaged data (none here), detached state,
		// StateManager, then the three fields.
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		pcReplaceStateManager((StateManager)in.readObject());
		readExternalFields(in);
	}

	/**
	 * Field order must match writeExternalFields exactly. After the Date is read, an attached
	 * StateManager is told to proxy index 1.
	 */
	protected void readExternalFields(ObjectInput in) throws IOException, ClassNotFoundException
	{
		pcsetCustomerUid(in.readLong());
		pcsetDeletedDate((java.util.Date)in.readObject());
		if (this.pcStateManager != null) {
			this.pcStateManager.proxyDetachedDeserialized(1); 
		}
		pcsetUidPk(in.readLong());
	}

	protected void pcReadUnmanaged(ObjectInput in) throws IOException, ClassNotFoundException {
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException
	{
		pcWriteUnmanaged(out);
		
		// An attached StateManager's writeDetached may write the whole object and return true,
		// which ends the method; if it returns false the fields follow. Without one, the detached
		// state and a null StateManager are written so that the two readObject calls in
		// readExternal still line up.
		if (this.pcStateManager != null) {
			if (this.pcStateManager.writeDetached(out)) {
				return;
			}
		} else {
			out.writeObject(pcGetDetachedState());
			out.writeObject(null);
		}
		writeExternalFields(out);
	}

	protected void writeExternalFields(ObjectOutput out) throws IOException
	{
		// Two longs and one object in a fixed sequence; changing the order breaks reading back
		// streams written earlier.
		out.writeLong(pcgetCustomerUid());
		out.writeObject(pcgetDeletedDate());
		out.writeLong(pcgetUidPk());
	}

	protected void pcWriteUnmanaged(ObjectOutput out) throws IOException {
	}

}
