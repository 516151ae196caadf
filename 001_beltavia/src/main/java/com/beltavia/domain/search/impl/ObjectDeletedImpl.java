/*
 * Maps a record of a deleted object (its type name, its uid and when it was deleted) to table
 * TOBJECTDELETED with a table-generated primary key, and implements OpenJPA's PersistenceCapable
 * contract by hand. While a StateManager is attached, each public getter and setter goes through
 * it, so fields are loaded on access and changes are tracked. With none attached, they read and
 * write the fields directly. The pc* methods let the state manager provide, replace, copy and
 * clear the four fields by index: 0 to 3 stand for deletedDate, objectType, objectUid and uidPk.
 * Externalizable serialization moves the detached state, the state manager and the fields in one
 * fixed order.
 */
package com.beltavia.domain.search.impl;

import com.beltavia.domain.search.ObjectDeleted;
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
 * The default implementation of <code>ObjectDeleted</code>.
 */
@Entity
@Table(name = ObjectDeletedImpl.TABLE_NAME)
@DataCache(enabled = true)
public class ObjectDeletedImpl extends AbstractPersistableImpl implements ObjectDeleted, PersistenceCapable,
		Externalizable {

	/**
	 * Fixed so that streams written by writeExternal stay readable as long as the field layout
	 * below is unchanged.
	 */
	private static final long serialVersionUID = 5000000001L;

	/** The table name to which this class is mapped. */
	public static final String TABLE_NAME = "TOBJECTDELETED";

	private String objectType;

	private long objectUid;
	
	private Date deletedDate;

	/**
	 * Zero means no key has been assigned yet; pcIsDetached treats any nonzero value as evidence
	 * the instance was persisted.
	 */
	private long uidPk;

	/**
	 * @return the objectType
	 */
	@Override
	@Basic
	@Column(name = "OBJECT_TYPE", nullable = false) 
	public String getObjectType() {
		// Lets the state manager load field index 1 before the raw value is returned.
		if (pcStateManager != null) {
			pcStateManager.accessingField(pcInheritedFieldCount + 1);
		}
		return objectType;
	}

	/**
	 * @param objectType the objectType to set
	 */
	@Override
	public void setObjectType(final String objectType) {
		// When managed, the state manager receives the old and new values and stores the new one
		// through pcReplaceField while recording the change. Returning here keeps the direct
		// assignment from bypassing that tracking.
		if (pcStateManager != null) {
			pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, this.objectType, objectType, 0);
			return;
		}
		this.objectType = objectType;
	}

	/**
	 * @return the objectUid
	 */
	@Override
	@Basic
	@Column(name = "OBJECT_UID", nullable = false) 
	public long getObjectUid() {
		if (pcStateManager != null) {
			pcStateManager.accessingField(pcInheritedFieldCount + 2);
		}
		return objectUid;
	}

	/**
	 * @param objectUid the objectUid to set
	 */
	@Override
	public void setObjectUid(final long objectUid) {
		if (pcStateManager != null) {
			pcStateManager.settingLongField(this, pcInheritedFieldCount + 2, this.objectUid, objectUid, 0);
			return;
		}
		this.objectUid = objectUid;
	}

	/**
	 * @return the deletedDate
	 */
	@Override
	@Basic
	@Temporal(value=TemporalType.TIMESTAMP)
    @Column(name="DELETED_DATE", nullable=false)
	public Date getDeletedDate() {
		if (pcStateManager != null) {
			// Date is field index 0 because field indices follow the alphabetical order of
			// pcFieldNames, not the order the fields are declared.
			pcStateManager.accessingField(pcInheritedFieldCount + 0);
		}
		return deletedDate;
	}

	/**
	 * @param deletedDate the deletedDate to set
	 */
	@Override
	public void setDeletedDate(final Date deletedDate) {
		if (pcStateManager != null) {
			pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, this.deletedDate, deletedDate, 0);
			return;
		}
		this.deletedDate = deletedDate;
	}

	/**
	 * @return the uidPk
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		// The key comes from the JPA_GENERATED_KEYS row whose ID is TOBJECTDELETED, with
		// LAST_VALUE holding the value used most recently.
		if (pcStateManager != null) {
			pcStateManager.accessingField(pcInheritedFieldCount + 3);
		}
		return this.uidPk;
	}

	/**
	 * @param uidPk the uidPk to set
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager != null) {
			pcStateManager.settingLongField(this, pcInheritedFieldCount + 3, this.uidPk, uidPk, 0);
			return;
		}
		this.uidPk = uidPk;
	}

	private transient Object pcDetachedState;

	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Identity is built from uidPk by pcNewObjectIdInstance, so copying key fields into an
	 * existing id object is not supported and throws.
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object objectId) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object objectId) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object objectId) {
		// Any id that is not a LongId fails here with ClassCastException. For LongId 42, the
		// consumer stores 42 into the uidPk slot, absolute index pcInheritedFieldCount + 3.
		LongId id = (LongId) objectId;
		consumer.storeLongField(pcInheritedFieldCount + 3, id.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(Object objectId) {
		// Writes the raw field without notifying any state manager.
		pcsetUidPk(((LongId) objectId).getId());
	}

	public Object pcNewObjectIdInstance() {
		return new LongId(ObjectDeletedImpl.class, pcgetUidPk());
	}

	public Object pcNewObjectIdInstance(Object objectId) {
		// The argument must be a String form of the key, which LongId parses.
		return new LongId(ObjectDeletedImpl.class, (String) objectId);
	}

	/**
	 * The raw pc accessors below skip the state manager. Serialization, key copying and
	 * pcClearFields use them so that no access or change is reported.
	 */
	protected Date pcgetDeletedDate() {
		return deletedDate;
	}

	protected void pcsetDeletedDate(Date deletedDate) {
		this.deletedDate = deletedDate;
	}

	protected String pcgetObjectType() {
		return objectType;
	}

	protected void pcsetObjectType(String objectType) {
		this.objectType = objectType;
	}
	
	protected long pcgetObjectUid() {
		return objectUid;
	}

	protected void pcsetObjectUid(long objectUid) {
		this.objectUid = objectUid;
	}
		
	protected long pcgetUidPk() {
		return uidPk;
	}

	protected void pcsetUidPk(long uidPk) {
		this.uidPk = uidPk;
	}


	@Override
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		}

		// DESERIALIZED is the PersistenceCapable marker for state that came from a stream without
		// detach information, so it does not count as proof of detachment.
		if (pcGetDetachedState() != null && pcGetDetachedState() != DESERIALIZED) {
			return Boolean.TRUE;
		}

		// For example, uidPk 42 means a key was assigned, so the instance is taken to be detached
		// rather than new.
		if (pcgetUidPk() != 0) {
			return Boolean.TRUE;
		}

		if (pcisDetachedStateDefinitive()) {
			return Boolean.FALSE;
		}

		// Null means the detached state cannot be determined, because pcisDetachedStateDefinitive
		// returns false.
		return null;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	public void pcSetDetachedState(Object detached) {
		this.pcDetachedState = detached;
	}

	/**
	 * Offset added to every local field index. Nothing in this class assigns it, so it stays 0 and
	 * the absolute indices 0 to 3 equal the local ones.
	 */
	private static int pcInheritedFieldCount;

	
	@Override
	public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
		// Reads in the exact order writeExternal writes. If the sequence or types of either method
		// change without the other, the stream becomes misaligned.
		pcReadUnmanaged(oi);
		pcSetDetachedState(oi.readObject());
		// An instance serialized while unmanaged wrote null here, so it comes back with no state
		// manager.
		pcReplaceStateManager((StateManager) oi.readObject());
		readExternalFields(oi);
	}
	
	protected void pcReadUnmanaged(ObjectInput objectinput) throws IOException, ClassNotFoundException {
		/* empty */
	}

	protected void readExternalFields(ObjectInput objectinput) throws IOException, ClassNotFoundException {
		pcsetDeletedDate((Date) objectinput.readObject());
		if (pcStateManager != null) {
			// Lets the state manager wrap the freshly read mutable Date, field 0, after
			// deserialization.
			pcStateManager.proxyDetachedDeserialized(0);
		}
		pcsetObjectType((String) objectinput.readObject());
		pcsetObjectUid(objectinput.readLong());
		pcsetUidPk(objectinput.readLong());
	}
	
	@Override
	public void writeExternal(ObjectOutput objectoutput) throws IOException {
		pcWriteUnmanaged(objectoutput);
		if (pcStateManager != null) {
			// A true result means the state manager has written the detached form itself, so the
			// fields must not be written again.
			if (pcStateManager.writeDetached(objectoutput)) {
				return;
			}
		} else {
			objectoutput.writeObject(pcGetDetachedState());
			// Placeholder for the state manager slot that readExternal reads back.
			objectoutput.writeObject(null);
		}
		writeExternalFields(objectoutput);
	}
	
	protected void pcWriteUnmanaged(ObjectOutput objectoutput) throws IOException {
		/* empty */
	}
	
	protected void writeExternalFields(ObjectOutput objectoutput) throws IOException {
		objectoutput.writeObject(pcgetDeletedDate());
		objectoutput.writeObject(pcgetObjectType());
		objectoutput.writeLong(pcgetObjectUid());
		objectoutput.writeLong(pcgetUidPk());
	}


	static Class dateClass;
	static Class stringClass;
	static Class objectDeletedImplClass;
	private static Class pcPCSuperclass;

	private static final String pcFieldNames[] = { "deletedDate", "objectType", "objectUid", "uidPk" };
	/**
	 * Class references are looked up once and cached in the static fields. The array order must
	 * match pcFieldNames and the switch cases below.
	 */
	private static final Class pcFieldTypes[] = { dateClass != null ? dateClass : (dateClass = classForName("java.util.Date")),
			stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), Long.TYPE, Long.TYPE };
	/**
	 * One flag byte per field, in the same order as pcFieldNames.
	 */
	private static final byte pcFieldFlags[] = { 26, 26, 26, 26 };

	static {
		// Registers the metadata arrays and a prototype instance with OpenJPA. The arrays are
		// declared above this block, so they are already initialized when it runs.
		PCRegistry.register(objectDeletedImplClass != null ? objectDeletedImplClass
				: (objectDeletedImplClass = classForName("com.beltavia.domain.search.impl.ObjectDeletedImpl")), pcFieldNames, pcFieldTypes,
				pcFieldFlags, pcPCSuperclass, "ObjectDeletedImpl", new ObjectDeletedImpl());
	}
	protected transient StateManager pcStateManager;

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException exception) {
			// Turns a missing class into an Error, so the failure surfaces during class
			// initialization instead of as a checked exception.
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}

	protected void pcClearFields() {
		pcsetDeletedDate(null);
		pcsetObjectType(null);
		pcsetObjectUid(0L);
		pcsetUidPk(0L);
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clear) {
		ObjectDeletedImpl objectDeletedImpl = new ObjectDeletedImpl();
		if (clear) {
			objectDeletedImpl.pcClearFields();
		}
		// The state manager is attached only after clearing, so pcClearFields never goes through
		// it.
		objectDeletedImpl.pcStateManager = stateManager;
		return objectDeletedImpl;
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, Object objectId, boolean clear) {
		ObjectDeletedImpl objectDeletedImpl = new ObjectDeletedImpl();
		if (clear) {
			objectDeletedImpl.pcClearFields();
		}
		objectDeletedImpl.pcStateManager = stateManager;
		// Runs after the state manager is set, but pcsetUidPk writes the raw field, so the key is
		// not reported as a change.
		objectDeletedImpl.pcCopyKeyFieldsFromObjectId(objectId);
		return objectDeletedImpl;
	}

	protected static int pcGetManagedFieldCount() {
		return 4;
	}

	public void pcProvideFields(int fields[]) {
		for (int counter = 0; counter < fields.length; counter++) {
			pcProvideField(fields[counter]);
		}

	}

	public void pcProvideField(int field) {
		// Subtracting the inherited count turns an absolute index into a local one. Any index
		// outside 0 to 3 is rejected with IllegalArgumentException.
		switch (field - pcInheritedFieldCount) {
		case 0:
			pcStateManager.providedObjectField(this, field, deletedDate);
			break;

		case 1:
			pcStateManager.providedStringField(this, field, objectType);
			break;

		case 2:
			pcStateManager.providedLongField(this, field, objectUid);
			break;

		case 3:
			//CHECKSTYLE:OFF
			pcStateManager.providedLongField(this, field, uidPk);
			//CHECKSTYLE:ON
			break;

		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcReplaceFields(int fields[]) {
		for (int counter = 0; counter < fields.length; counter++) {
			pcReplaceField(fields[counter]);
		}

	}

	public void pcReplaceField(int field) {
		switch (field - pcInheritedFieldCount) {
		case 0:
			// Takes the value the state manager supplies and writes the raw field, which is how
			// managed setters finally store their values.
			deletedDate = (Date) pcStateManager.replaceObjectField(this, field);
			break;

		case 1:
			objectType = pcStateManager.replaceStringField(this, field);
			break;

		case 2:
			objectUid = pcStateManager.replaceLongField(this, field);
			break;

		case 3:
			//CHECKSTYLE:OFF
			uidPk = pcStateManager.replaceLongField(this, field);
			//CHECKSTYLE:ON
			break;

		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcCopyFields(Object obj, int fields[]) {
		ObjectDeletedImpl objectDeletedImpl = (ObjectDeletedImpl) obj;
		// Copying requires both instances to share the same state manager, and it must be
		// non-null. Otherwise it throws before any field is touched.
		if (objectDeletedImpl.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int counter = 0; counter < fields.length; counter++) {
			pcCopyField(objectDeletedImpl, fields[counter]);
		}

	}

	/**
	 * Copies references as they are, so both instances share the same Date object afterwards.
	 */
	protected void pcCopyField(ObjectDeletedImpl objectDeletedImpl, int field) {
		switch (field - pcInheritedFieldCount) {
		case 0:
			deletedDate = objectDeletedImpl.deletedDate;
			break;

		case 1:
			objectType = objectDeletedImpl.objectType;
			break;

		case 2:
			objectUid = objectDeletedImpl.objectUid;
			break;

		case 3:
			//CHECKSTYLE:OFF
			uidPk = objectDeletedImpl.uidPk;
			//CHECKSTYLE:ON
			break;

		default:
			throw new IllegalArgumentException();
		}
	}

	public Object pcGetGenericContext() {
		return pcStateManager == null ? null : pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		return pcStateManager != null ? pcStateManager.fetchObjectId() : null;
	}

	public boolean pcIsDeleted() {
		return pcStateManager == null ? false : pcStateManager.isDeleted();
	}

	@Override
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		StateManager stateManager = pcStateManager;
		// Runs RedefinitionHelper's dirty check on the state manager first, so the isDirty answer
		// below includes what that check finds.
		RedefinitionHelper.dirtyCheck(stateManager);
		return pcStateManager.isDirty();
	}

	public boolean pcIsNew() {
		return pcStateManager == null ? false : pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		return pcStateManager == null ? false : pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		return pcStateManager == null ? false : pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		return pcStateManager == null ? false : pcStateManager.serializing();
	}

	public void pcDirty(String field) {
		if (pcStateManager == null) {
			return;
		} else {
			pcStateManager.dirty(field);
		}
	}

	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	public Object pcGetVersion() {
		return pcStateManager == null ? null : pcStateManager.getVersion();
	}

	public void pcReplaceStateManager(StateManager diffStateManager) throws SecurityException {
		
			// An existing state manager decides what replaces it, and the signature lets it refuse
			// with SecurityException. Without one, the argument is adopted directly.
			if (pcStateManager != null) {
				pcStateManager = pcStateManager.replaceStateManager(diffStateManager);
		
			} else {
				pcStateManager = diffStateManager;
			}
	}

}
