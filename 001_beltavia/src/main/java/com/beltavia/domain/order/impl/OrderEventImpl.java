package com.beltavia.domain.order.impl;

import com.beltavia.domain.DatabaseLastModifiedDate;
import com.beltavia.domain.cmuser.CmUser;
import com.beltavia.domain.cmuser.impl.CmUserImpl;
import com.beltavia.domain.event.EventOriginatorType;
import com.beltavia.domain.order.OrderEvent;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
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
 * Default implementation of <code>OrderEvent</code>.
 */
@Entity
@Table(name = OrderEventImpl.TABLE_NAME)
@DataCache(enabled = false)
public class OrderEventImpl extends AbstractPersistableImpl implements OrderEvent, DatabaseLastModifiedDate,
		PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Mapped table name.
	 */
	public static final String TABLE_NAME = "TORDERAUDIT";

	/**
	 * Assigned from the JPA_GENERATED_KEYS row keyed by TORDERAUDIT in blocks of 10000, so ids
	 * rise but can skip values. 0 means not yet persisted.
	 */
	private long uidPk;

	private String note;

	private Date createdDate;

	private Date lastModifiedDate;

	private CmUser createdBy;

	private String title;

	private EventOriginatorType originatorType;

	/**
	 * Gets the originator type for this event.
	 *
	 * @return the originator type
	 */
	@Override
	@Basic
	@Column(name = "ORIGINATOR_TYPE")
	@Enumerated(EnumType.STRING)
	public EventOriginatorType getOriginatorType() {
		// With no state manager the instance is transient or detached, so the field is read
		// directly. Otherwise accessingField is called first so the state manager can load the
		// field before it is returned.
		if (pcStateManager == null) {
			return pcgetOriginatorType();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetOriginatorType();
	}

	/**
	 * Sets the originator type for this event.
	 *
	 * @param originatorType the originator type for this event.
	 */
	@Override
	public void setOriginatorType(final EventOriginatorType originatorType) {
		// With no state manager the field is written directly. Otherwise the old and new values go
		// to the state manager, which stores the value and tracks the change.
		if (pcStateManager == null) {
			pcsetOriginatorType(originatorType);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 4, pcgetOriginatorType(), originatorType, 0);
	}

	/**
	 * Gets the title of this event.
	 *
	 * @return the title
	 */
	@Override
	@Basic
	@Column(name = "TITLE")
	public String getTitle() {
		if (pcStateManager == null) {
			return pcgetTitle();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return pcgetTitle();
	}

	/**
	 * Sets the title for this event.
	 *
	 * @param title the title for this event.
	 */
	@Override
	public void setTitle(final String title) {
		if (pcStateManager == null) {
			pcsetTitle(title);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 5, pcgetTitle(), title, 0);
	}

	/**
	 * Gets the date when the event was created.
	 *
	 * @return the date
	 */
	@Basic
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CREATED_DATE", nullable = false)
	@Override
	public Date getCreatedDate() {
		if (pcStateManager == null) {
			return pcgetCreatedDate();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetCreatedDate();
	}

	/**
	 * Sets the date when the event was created.
	 *
	 * @param createdDate the date to set
	 */
	@Override
	public void setCreatedDate(final Date createdDate) {
		if (pcStateManager == null) {
			pcsetCreatedDate(createdDate);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 1, pcgetCreatedDate(), createdDate, 0);
	}

	/**
	 * Gets the user that created the event.
	 *
	 * @return the user
	 */
	@Override
	@ManyToOne(targetEntity = CmUserImpl.class, fetch = FetchType.EAGER)
	@JoinColumn(name = "CREATED_BY")
	public CmUser getCreatedBy() {
		if (pcStateManager == null) {
			return pcgetCreatedBy();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetCreatedBy();
	}

	/**
	 * Sets the user that created the event.
	 *
	 * @param user the user to set
	 */
	@Override
	public void setCreatedBy(final CmUser user) {
		if (pcStateManager == null) {
			pcsetCreatedBy(user);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetCreatedBy(), user, 0);
	}

	/**
	 * Gets the the textual note associated with the event.
	 *
	 * @return the note
	 */
	@Lob
	@Column(name = "DETAIL", length = 65535)
	@Override
	public String getNote() {
		if (pcStateManager == null) {
			return pcgetNote();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetNote();
	}

	/**
	 * Sets the note associated with the event.
	 *
	 * @param note the note to set
	 */
	@Override
	public void setNote(final String note) {
		if (pcStateManager == null) {
			pcsetNote(note);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 3, pcgetNote(), note, 0);
	}

	/**
	 * Gets the date when the <code>OrderEvent</code> was last modified.
	 *
	 * @return last modification date
	 */
	@Basic
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "LAST_MODIFIED_DATE", nullable = false)
	@Override
	public Date getLastModifiedDate() {
		if (pcStateManager == null) {
			return pcgetLastModifiedDate();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetLastModifiedDate();
	}

	/**
	 * Setter to set the last modification date of this <code>OrderEvent</code>.
	 *
	 * @param lastModifiedDate the last modification date of this <code>OrderEvent</code>
	 */
	@Override
	public void setLastModifiedDate(final Date lastModifiedDate) {
		if (pcStateManager == null) {
			pcsetLastModifiedDate(lastModifiedDate);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 2, pcgetLastModifiedDate(), lastModifiedDate, 0);
	}

	/**
	 * Get the value of the UID_PK field.
	 *
	 * @return value of the field UID_PK.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS",
			pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME, allocationSize = 10000)
	@Column(name = "UIDPK")
	@Override
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return pcgetUidPk();
	}

	/**
	 * Sets the value of the UID_PK field.
	 *
	 * @param uidPk The UID_PK to set.
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 6, pcgetUidPk(), uidPk, 0);
	}

	// ----------------------- Generated JPA accessors and mutators ---------------------

	/**
	 * @return version of the contract.
	 */
	@Override
    public int pcGetEnhancementContractVersion() {
		return 2;
    }

    static Class cmUserClass;
    static Class dateClass;
    static Class stringClass;
    static Class eventOriginatorTypeClass;

	/**
	 * Looks up a class by name, turning a missing class into a <code>NoClassDefFoundError</code>.
	 *
	 * @param className name of the class to load.
	 * @return the class with the given name.
	 */
    static Class classForName(final String className) {
		// A missing class becomes an Error rather than a checked exception. That lets these
		// lookups run inside static field initializers, where a failure stops class
		// initialization.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	private static int pcInheritedFieldCount = 0;

	// Managed field indices used throughout this class follow the order of pcFieldNames.
	private static byte[] pcFieldFlags = { 26, 26, 26, 26, 26, 26, 26 }; // 0x1a
	/**
	 * Every managed field index is pcInheritedFieldCount plus a position in this list (createdBy 0
	 * ... uidPk 6). The fixed offsets in the accessors, the switch cases, pcFieldTypes,
	 * pcClearFields and the external read/write order must all follow this same order.
	 */
	private static String[] pcFieldNames = { "createdBy", "createdDate", "lastModifiedDate", "note", "originatorType", "title", "uidPk" };
	/**
	 * The cached Class fields above are still null when this array is built, so each entry loads
	 * its type through classForName. The Date and String entries reuse the first load.
	 */
	private static Class[] pcFieldTypes = {
		cmUserClass != null ? cmUserClass : (cmUserClass = classForName("com.beltavia.domain.cmuser.CmUser")),
		dateClass != null ? dateClass : (dateClass = classForName("java.util.Date")),
		dateClass != null ? dateClass : (dateClass = classForName("java.util.Date")),
		stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
		eventOriginatorTypeClass != null ? eventOriginatorTypeClass
			: (eventOriginatorTypeClass = classForName("com.beltavia.domain.event.EventOriginatorType")),
		stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
		long.class };

	private static Class pcPCSuperclass;
	private static Class orderEventImplClass;

	protected transient StateManager pcStateManager;

	static {
		// This block must stay below the three field arrays. Static initializers run top to
		// bottom, so moving it up would register null arrays. pcPCSuperclass is never assigned, so
		// null is registered as the persistent superclass, matching pcInheritedFieldCount of 0.
		PCRegistry.register(orderEventImplClass != null ? orderEventImplClass
				: (orderEventImplClass = classForName("com.beltavia.domain.order.impl.OrderEventImpl")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "OrderEventImpl", new OrderEventImpl());
	}

	protected static int pcGetManagedFieldCount() {
		// Must equal the length of pcFieldNames; fields beyond this count are not managed.
		return 7;
	}

	/**
	 * Nulls every reference and zeroes uidPk without notifying any state manager.
	 */
	protected void pcClearFields() {
		pcsetCreatedBy(null);
		pcsetCreatedDate(null);
		pcsetLastModifiedDate(null);
		pcsetNote(null);
		pcsetOriginatorType(null);
		pcsetTitle(null);
		pcsetUidPk(0);
	}

	/**
	 * Return a new instance of the enhanced class.
	 *
	 * @param pcStateManager state manager to be assigned to the new instance.
	 * @param oid alternate OID to be used in creating the instance. Overrides oid from pcStateManager.
	 * @param clearFields true if the field values should be cleared instead of initialized
	 * @return a new instance of the enhanced class.
	 */
	public PersistenceCapable pcNewInstance(StateManager pcStateManager, Object oid, boolean clearFields) {
		OrderEventImpl pcInstance = new OrderEventImpl();
		if (clearFields) {
			pcInstance.pcClearFields();
		}
		pcInstance.pcStateManager = pcStateManager;
		// Runs after the state manager is set, so the new instance carries the id from oid. A null
		// oid throws NullPointerException and a non-LongId throws ClassCastException.
		pcInstance.pcCopyKeyFieldsFromObjectId(oid);
		return pcInstance;
	}

	/**
	 * Return a new instance of the enhanced class.
	 *
	 * @param pcStateManager state manager to be assigned to the new instance.
	 * @param clearFields true if the field values should be cleared instead of initialized
	 * @return a new instance of the enhanced class.
	 */
	public PersistenceCapable pcNewInstance(StateManager pcStateManager, boolean clearFields) {
		OrderEventImpl pcInstance = new OrderEventImpl();
		if (clearFields) {
			pcInstance.pcClearFields();
		}
		pcInstance.pcStateManager = pcStateManager;
		return pcInstance;
	}

	/**
	 * @param fieldIndex field number to be replaced
	 * @throws IllegalArgumentException is thrown if fieldIndex is out of range.
	 */
	public void pcReplaceField(final int fieldIndex) {
		// Indices are absolute. Subtracting the inherited count gives this class's local position;
		// below 0 or above 6 is rejected. pcStateManager must already be set.
		int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			pcsetCreatedBy((CmUser) pcStateManager.replaceObjectField(this, fieldIndex));
			return;

		case 1:
			pcsetCreatedDate((Date) pcStateManager.replaceObjectField(this, fieldIndex));
			return;

		case 2:
			pcsetLastModifiedDate((Date) pcStateManager.replaceObjectField(this, fieldIndex));
			return;

		case 3:
			pcsetNote(pcStateManager.replaceStringField(this, fieldIndex));
			return;

		case 4:
			pcsetOriginatorType((EventOriginatorType) pcStateManager.replaceObjectField(this, fieldIndex));
			return;

		case 5:
			pcsetTitle(pcStateManager.replaceStringField(this, fieldIndex));
			return;

		case 6:
			pcsetUidPk(pcStateManager.replaceLongField(this, fieldIndex));
			return;

		}
		throw new IllegalArgumentException();
	}

	/**
	 * @param fields an array of field numbers
	 * @throws IllegalArgumentException is thrown if fieldIndex is out of range.
	 */
	public void pcReplaceFields(final int fields[]) {
		// Fields are replaced in array order. A bad index stops the loop with the earlier fields
		// already replaced; an empty array does nothing.
		for (int i = 0; i < fields.length; i++) {
			pcReplaceField(fields[i]);
		}
	}

	/**
	 * @param fieldIndex field number to be provided
	 * @throws IllegalArgumentException is thrown if fieldIndex is out of range.
	 */
	public void pcProvideField(final int fieldIndex) {
		int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			pcStateManager.providedObjectField(this, fieldIndex, pcgetCreatedBy());
			return;

		case 1:
			pcStateManager.providedObjectField(this, fieldIndex, pcgetCreatedDate());
			return;

		case 2:
			pcStateManager.providedObjectField(this, fieldIndex, pcgetLastModifiedDate());
			return;

		case 3:
			pcStateManager.providedStringField(this, fieldIndex, pcgetNote());
			return;

		case 4:
			pcStateManager.providedObjectField(this, fieldIndex, pcgetOriginatorType());
			return;

		case 5:
			pcStateManager.providedStringField(this, fieldIndex, pcgetTitle());
			return;

		case 6:
			pcStateManager.providedLongField(this, fieldIndex, pcgetUidPk());
			return;

		}
		throw new IllegalArgumentException();
	}

	/**
	 * @param fields an array of field numbers
	 * @throws IllegalArgumentException is thrown if fieldIndex is out of range.
	 */
	public void pcProvideFields(final int fields[]) {
		for (int i = 0; i < fields.length; i++) {
			pcProvideField(fields[i]);
		}
	}

	/**
	 * @param oid source for copying fields.
	 * @param fieldIndex of the field which should be copied
	 * @throws IllegalArgumentException is thrown if fieldIndex is out of range.
	 */
	protected void pcCopyField(final OrderEventImpl oid, final int fieldIndex) {
		// Copies raw field values from the other instance without going through the state manager.
		int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			pcsetCreatedBy(oid.pcgetCreatedBy());
			return;

		case 1:
			pcsetCreatedDate(oid.pcgetCreatedDate());
			return;

		case 2:
			pcsetLastModifiedDate(oid.pcgetLastModifiedDate());
			return;

		case 3:
			pcsetNote(oid.pcgetNote());
			return;

		case 4:
			pcsetOriginatorType(oid.pcgetOriginatorType());
			return;

		case 5:
			pcsetTitle(oid.pcgetTitle());
			return;

		case 6:
			pcsetUidPk(oid.pcgetUidPk());
			return;

		}
		throw new IllegalArgumentException();
	}

	/**
	 * @param pcInstance source for copying fields.
	 * @param fields an array of field numbers
	 * @throws IllegalArgumentException is thrown if fieldIndex is out of range.
	 */
	public void pcCopyFields(final Object pcInstance, final int[] fields) {
		OrderEventImpl oid = (OrderEventImpl) pcInstance;
		// Both instances must share one state manager. When both have none, this check passes and
		// the null check below throws IllegalStateException instead.
		if (oid.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fields.length; i++) {
			pcCopyField(oid, fields[i]);
		}
	}

	/**
	 * @return the object assigned to this instance's state manager.
	 */
	public Object pcGetGenericContext() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getGenericContext();
	}

	/**
	 * @return current oid of the wrapped state manager.
	 */
	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.fetchObjectId();
	}

	/**
	 * @return true if an instance is deleted.
	 */
	public boolean pcIsDeleted() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isDeleted();
	}

	/**
	 * @return true if an instance is dirty.
	 */
	@Override
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		StateManager sm = pcStateManager;
		// A dirty check is run on the state manager before its dirty flag is read.
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

	/**
	 * @return true if an instance is a new instance.
	 */
	public boolean pcIsNew() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isNew();
	}

	/**
	 * @return true if an instance is a persistent instance.
	 */
	public boolean pcIsPersistent() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isPersistent();
	}

	/**
	 * @return true if an instance is a transactional instance.
	 */
	public boolean pcIsTransactional() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isTransactional();
	}

	/**
	 * @return true if an instance is serializing.
	 */
	public boolean pcSerializing() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.serializing();
	}

	/**
	 * Mark the field as dirty in the state manager.
	 * @param fieldName name of dirty field.
	 */
	public void pcDirty(final String fieldName) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(fieldName);
	}

	/**
	 * @return state manager.
	 */
	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	/**
	 * @return the version from the state manager.
	 */
	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getVersion();
	}

	/**
	 * Set the state manager.
	 *
	 * @param sm state manager
	 */
	public void pcReplaceStateManager(final StateManager sm) throws SecurityException {
		// An existing state manager decides what replaces it. A new manager is only assigned
		// directly when none is held yet.
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(sm);
			return;
		}
		pcStateManager = sm;
	}

	/**
	 * Not supported by this class; always throws <code>InternalException</code>.
	 *
	 * @param fs FieldSupplier
	 * @param oid oid
	 */
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier fs, final Object oid) {
		throw new InternalException();
	}

	/**
	 * Not supported by this class; always throws <code>InternalException</code>.
	 *
	 * @param oid oid
	 */
	public void pcCopyKeyFieldsToObjectId(final Object oid) {
		throw new InternalException();
	}

	/**
	 * Copy key fields from the source object id.
	 *
	 * @param fm field manager
	 * @param obj object id
	 * @throws ClassCastException is thrown if obj is not a compatible type.
	 */
	// Abstract method implemented.
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fm, final Object obj) {
		LongId o = (LongId) obj;
		// Writes the id into field slot 6, uidPk, through the consumer; obj must be a LongId.
		fm.storeLongField(6 + pcInheritedFieldCount, o.getId());
	}

	/**
	 * Copy key fields from the specified object id to this instance.
	 *
	 * @param oid object to be copied.
	 * @throws ClassCastException is thrown if oid is not an object id of this class.
	 */
	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		LongId o = (LongId) oid;
		pcsetUidPk(o.getId());
	}

	/**
	 * @param obj object to be copied
	 * @return new object id instance.
	 * @throws ClassCastException is thrown if obj is not an object id instance for this class.
	 */
	// Abstract method implemented.
	public Object pcNewObjectIdInstance(final Object obj) {
		return new LongId(orderEventImplClass != null ? orderEventImplClass
				: (orderEventImplClass = classForName("com.beltavia.domain.order.impl.OrderEventImpl")), (java.lang.String) obj);
	}

	/**
	 * @return new instance for oid.
	 */
	// Abstract method implemented.
	public Object pcNewObjectIdInstance() {
		// Builds the id from the current uidPk, which is 0 before the event is saved.
		return new LongId(orderEventImplClass != null ? orderEventImplClass
				: (orderEventImplClass = classForName("com.beltavia.domain.order.impl.OrderEventImpl")), pcgetUidPk());
	}

	/**
	 * @return createdBy
	 */
	protected CmUser pcgetCreatedBy() {
		return (CmUser) createdBy;
	}

	/**
	 * @param v CreatedBy
	 */
	protected void pcsetCreatedBy(final CmUser v) {
		createdBy = v;
	}

	/**
	 * @return createdDate
	 */
	protected Date pcgetCreatedDate() {
		return (Date) createdDate;
	}

	/**
	 * @param v CreatedDate
	 */
	protected void pcsetCreatedDate(final Date v) {
		createdDate = v;
	}

	/**
	 * @return lastModifiedDate
	 */
	protected Date pcgetLastModifiedDate() {
		return (Date) lastModifiedDate;
	}

	/**
	 * @param v LastModifiedDate
	 */
	protected void pcsetLastModifiedDate(final Date v) {
		lastModifiedDate = v;
	}

	/**
	 * @return note
	 */
	protected String pcgetNote() {
		return (java.lang.String) note;
	}

	/**
	 * @param v Note
	 */
	protected void pcsetNote(final String v) {
		note = v;
	}

	/**
	 * @return originatorType
	 */
	protected EventOriginatorType pcgetOriginatorType() {
		return (EventOriginatorType) originatorType;
	}

	/**
	 * @param v OriginatorType
	 */
	protected void pcsetOriginatorType(final EventOriginatorType v) {
		originatorType = v;
	}

	/**
	 * @return title
	 */
	protected String pcgetTitle() {
		return (java.lang.String) title;
	}

	/**
	 * @param v Title
	 */
	protected void pcsetTitle(final String v) {
		title = v;
	}

	/**
	 * @return uidPk
	 */
	protected long pcgetUidPk() {
		return uidPk;
	}

	/**
	 * @param v UidPk
	 */
	protected void pcsetUidPk(final long v) {
		uidPk = v;
	}

    /**
     * @return detached state of the enhanced class instance, or null if it cannot be determined.
     */
    public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		} else if ((pcGetDetachedState() == null) || (pcGetDetachedState() == PersistenceCapable.DESERIALIZED)) {
			if (pcgetUidPk() != 0) {
				return Boolean.TRUE;
			}
			// Never true here, so a zero-id instance without a state manager always reports null.
			if (!pcisDetachedStateDefinitive()) {
				return null;
			}
		} else {
			// Any other detached-state object means the instance was detached.
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	private transient Object pcDetachedState;

    /**
     * Retrieves the detached state of a persistence-capable instance.
     * @return detachedState detached state or null.
     */
    public Object pcGetDetachedState(){
     return pcDetachedState;
    }

    /**
     * Sets the detached state for a detached or new persistent instance.
     * @param detachedState the detached state.
     */
    public void pcSetDetachedState(Object detachedState){
		pcDetachedState = detachedState;
	}

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
    	// The read order must mirror writeExternal exactly: unmanaged data, detached state, state
    	// manager, then the seven fields. Any change to one side must be matched on the other.
    	pcReadUnmanaged(objectInput);
    	pcSetDetachedState(objectInput.readObject());
    	pcReplaceStateManager((StateManager) (objectInput.readObject()));
    	readExternalFields(objectInput);
    }

    protected void readExternalFields(ObjectInput objectInput) throws IOException, ClassNotFoundException {
		pcsetCreatedBy((CmUser) (objectInput.readObject()));
		pcsetCreatedDate((Date) (objectInput.readObject()));
    	// Only the two Date fields, at indices 1 and 2, are handed back to the state manager after
    	// reading. These indices are used bare, which holds only while pcInheritedFieldCount is 0.
    	if (pcStateManager != null) {
			pcStateManager.proxyDetachedDeserialized(1);
    	}
    	pcsetLastModifiedDate((Date) (objectInput.readObject()));
    	if (pcStateManager != null) {
			pcStateManager.proxyDetachedDeserialized(2);
    	}
    	pcsetNote((String) (objectInput.readObject()));
    	pcsetOriginatorType((EventOriginatorType) (objectInput.readObject()));
    	pcsetTitle((String) (objectInput.readObject()));
		// The id travels as a primitive long, so it is never null and defaults to 0 for an unsaved
		// event.
		pcsetUidPk((long) objectInput.readLong());
    }

    protected void pcReadUnmanaged(ObjectInput objectInput) throws IOException, ClassNotFoundException {
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
    	pcWriteUnmanaged(objectOutput);
    	// If the state manager reports that it wrote the detached form itself, nothing more is
    	// written here. Without a state manager, the detached state and a null state manager are
    	// written so readExternal can consume the same two objects.
    	if (pcStateManager != null) {
			if (pcStateManager.writeDetached(objectOutput)) {
				return;
			}
    	} else {
			objectOutput.writeObject(pcGetDetachedState());
			objectOutput.writeObject(null);
    	}
    	writeExternalFields(objectOutput);
    }

    protected void writeExternalFields(ObjectOutput objectOutput) throws IOException {
    	objectOutput.writeObject(pcgetCreatedBy());
    	objectOutput.writeObject(pcgetCreatedDate());
    	objectOutput.writeObject(pcgetLastModifiedDate());
    	objectOutput.writeObject(pcgetNote());
    	objectOutput.writeObject(pcgetOriginatorType());
    	objectOutput.writeObject(pcgetTitle());
    	objectOutput.writeLong(pcgetUidPk());
	}


    protected void pcWriteUnmanaged(ObjectOutput objectOutput) throws IOException {
    }

}
