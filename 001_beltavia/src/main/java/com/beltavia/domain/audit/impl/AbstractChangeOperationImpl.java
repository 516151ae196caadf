/*
 * Maps one row of TCHANGEOPERATION as a single-table JPA entity, with a TYPE discriminator column
 * separating subclasses. Each row holds its parent transaction, its order within that transaction,
 * a change type name and a generated uid. Every public accessor checks pcStateManager: when it is
 * null the field is read or written directly through the pc get/set helpers, and otherwise OpenJPA
 * is told of the access or change by absolute field index (pcInheritedFieldCount plus the relative
 * index). The static block registers names, types and flags with PCRegistry, and the
 * PersistenceCapable methods let the state manager load, provide, copy and clear fields by those
 * same indexes. Externalizable support writes and reads the fields in one fixed order, so both
 * sides must change together.
 */
package com.beltavia.domain.audit.impl;

import com.beltavia.domain.audit.ChangeOperation;
import com.beltavia.domain.audit.ChangeTransaction;
import com.beltavia.persistence.api.AbstractPersistableImpl;
import com.beltavia.persistence.api.ChangeType;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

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
import org.apache.openjpa.util.UserException;

/**
 * Abstract Change Operation implementation.
 */
@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@Table(name = AbstractChangeOperationImpl.TABLE_NAME)
@DiscriminatorColumn(name = "TYPE", discriminatorType = DiscriminatorType.STRING)
@DataCache(enabled = false)
public abstract class AbstractChangeOperationImpl extends AbstractPersistableImpl implements ChangeOperation, PersistenceCapable,
		Externalizable {
	
	/** Serial version id. */
	private static final long serialVersionUID = 1L;

	/** Table name. */
	public static final String TABLE_NAME = "TCHANGEOPERATION";
	
	/**
	 * Primary key; it stays 0 until an id is generated, and pcIsDetached treats any non-zero value
	 * as a sign the row was stored.
	 */
	private long uidPk;
	
	/**
	 * Many-to-one link to the owning transaction, stored in CHANGE_TRANSACTION_UID.
	 */
	private ChangeTransaction changeTransaction;
	
	private int operationOrder;
	
	/**
	 * The ChangeType is stored only by this name; getChangeType and setChangeType convert through
	 * it.
	 */
	private String changeTypeName;	
	
	/**
	 * {@inheritDoc}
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
		// An unmanaged instance has no state manager to notify, so it reads the field itself.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// Relative index 3 is uidPk in pcFieldNames; accessingField gives the state manager the
		// chance to load the value before it is returned.
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetUidPk();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		// When managed, the field is not assigned here: the state manager receives the old and new
		// values and writes the field back itself.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 3, pcgetUidPk(), uidPk, 0);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	@ManyToOne(targetEntity = ChangeTransactionImpl.class)
	@JoinColumn(name = "CHANGE_TRANSACTION_UID")
	@ForeignKey
	public ChangeTransaction getChangeTransaction() {
		if (pcStateManager == null) {
			return pcgetChangeTransaction();
		}
		// Relative index 0 is changeTransaction in pcFieldNames.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetChangeTransaction();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setChangeTransaction(final ChangeTransaction changeTransaction) {
		if (pcStateManager == null) {
			pcsetChangeTransaction(changeTransaction);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetChangeTransaction(), changeTransaction, 0);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	@Basic
	@Column(name = "OPERATION_ORDER")
	public int getOperationOrder() {
		if (pcStateManager == null) {
			return pcgetOperationOrder();
		}
		// Relative index 2 is operationOrder in pcFieldNames.
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetOperationOrder();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setOperationOrder(final int operationOrder) {
		if (pcStateManager == null) {
			pcsetOperationOrder(operationOrder);
			return;
		}
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 2, pcgetOperationOrder(), operationOrder, 0);
	}
		
	/**
	 * @return the changeTypeName
	 */
	@Basic
	@Column(name = "CHANGE_TYPE", nullable = false)
	public String getChangeTypeName() {
		if (pcStateManager == null) {
			return pcgetChangeTypeName();
		}
		// Relative index 1 is changeTypeName in pcFieldNames.
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetChangeTypeName();
	}

	/**
	 * @param changeTypeName the changeTypeName to set
	 */
	public void setChangeTypeName(final String changeTypeName) {
		if (pcStateManager == null) {
			pcsetChangeTypeName(changeTypeName);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetChangeTypeName(), changeTypeName, 0);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@Transient
	public ChangeType getChangeType() {
		// Derived from the stored name, which is why this getter is @Transient; the result for a
		// null or unknown name depends on ChangeType.getChangeType.
		return ChangeType.getChangeType(getChangeTypeName());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setChangeType(final ChangeType changeType) {
		// Goes through setChangeTypeName so a managed instance still reports the change; a null
		// changeType throws NullPointerException here.
		this.setChangeTypeName(changeType.getName());
	}

	//========= PERSISTENCE CAPABLE STUFF BELOW ==========
	// Written out as the enhancer would: the single-table subclasses are enhanced in source and call
	// pcGetManagedFieldCount and the super pc* methods below. Relative indexes follow pcFieldNames:
	// 0 changeTransaction, 1 changeTypeName, 2 operationOrder, 3 uidPk.
	private static int pcInheritedFieldCount = 0;

	/**
	 * The position of each name fixes the relative index used by every accessor and every switch
	 * below, so reordering or adding a field means updating all of them together.
	 */
	private static String[] pcFieldNames = {"changeTransaction", "changeTypeName", "operationOrder", "uidPk"};

	/**
	 * Class lookups are cached in these fields and filled by the ternaries below, so classForName
	 * runs at most once per class after a cache is set.
	 */
	private static Class<?> changeTransactionClass;

	private static Class<?> stringClass;

	private static Class<?> abstractChangeOperationImplClass;

	/**
	 * Types line up with pcFieldNames: ChangeTransaction, String, int, long. The caches are still
	 * null when this initializer runs, so each lookup goes through classForName.
	 */
	private static Class<?>[] pcFieldTypes = {
		changeTransactionClass != null ? changeTransactionClass
				: (changeTransactionClass = classForName("com.beltavia.domain.audit.ChangeTransaction")),
		stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
		Integer.TYPE,
		Long.TYPE};

	/**
	 * One flag byte per field, in pcFieldNames order.
	 */
	private static byte[] pcFieldFlags = {26, 26, 26, 26};

	/**
	 * Never assigned, so null is registered as the persistent superclass.
	 */
	private static Class<?> pcPCSuperclass;

	/** Null while the instance is not managed; every accessor checks it. */
	protected transient StateManager pcStateManager;

	/**
	 * Kept only while unmanaged; being transient it is skipped by default serialization, and
	 * writeExternal writes it out explicitly instead.
	 */
	private transient Object pcDetachedState;

	static {
		// Abstract, so it registers without a prototype instance.
		PCRegistry.register(abstractChangeOperationImplClass != null ? abstractChangeOperationImplClass
				: (abstractChangeOperationImplClass = classForName("com.beltavia.domain.audit.impl.AbstractChangeOperationImpl")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "AbstractChangeOperationImpl", null);
	}

	/**
	 * Wraps a missing class in NoClassDefFoundError, an unchecked Error, so static initializers
	 * can call this without handling a checked exception.
	 */
	static Class<?> classForName(final String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Resets all four fields to Java defaults; with uidPk back at 0L and no detached state,
	 * pcIsDetached returns null again.
	 */
	protected void pcClearFields() {
		pcsetChangeTransaction(null);
		pcsetChangeTypeName(null);
		pcsetOperationOrder(0);
		pcsetUidPk(0L);
	}

	/**
	 * This class is abstract and cannot build an instance, so both overloads throw UserException.
	 */
	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		throw new UserException();
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		throw new UserException();
	}

	/**
	 * @return the number of managed fields of this class
	 */
	protected static int pcGetManagedFieldCount() {
		// Must equal the length of pcFieldNames.
		return 4;
	}

	@Override
	public void pcReplaceField(final int index) {
		// Converts the absolute index from the state manager to a relative one; with
		// pcInheritedFieldCount 0, index 2 reaches case 2, operationOrder. Negative results and
		// values above 3 throw IllegalArgumentException.
		final int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				// The state manager supplies the value, and it is assigned directly so the public
				// setter's change reporting is not triggered again.
				pcsetChangeTransaction((ChangeTransaction) pcStateManager.replaceObjectField(this, index));
				break;
			case 1:
				pcsetChangeTypeName(pcStateManager.replaceStringField(this, index));
				break;
			case 2:
				pcsetOperationOrder(pcStateManager.replaceIntField(this, index));
				break;
			case 3:
				pcsetUidPk(pcStateManager.replaceLongField(this, index));
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcReplaceFields(final int[] indexes) {
		// Indexes are handled in array order; an invalid one throws partway through, leaving the
		// earlier fields already replaced.
		for (int i = 0; i < indexes.length; i++) {
			pcReplaceField(indexes[i]);
		}
	}

	@Override
	public void pcProvideField(final int index) {
		// Mirrors pcReplaceField, except that it hands the current value to the state manager
		// instead of taking a new one.
		final int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				pcStateManager.providedObjectField(this, index, pcgetChangeTransaction());
				break;
			case 1:
				pcStateManager.providedStringField(this, index, pcgetChangeTypeName());
				break;
			case 2:
				pcStateManager.providedIntField(this, index, pcgetOperationOrder());
				break;
			case 3:
				pcStateManager.providedLongField(this, index, pcgetUidPk());
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcProvideFields(final int[] indexes) {
		for (int i = 0; i < indexes.length; i++) {
			pcProvideField(indexes[i]);
		}
	}

	/**
	 * Copies one field from another instance.
	 *
	 * @param that the instance to copy from
	 * @param index the absolute field index
	 */
	protected void pcCopyField(final AbstractChangeOperationImpl that, final int index) {
		// Same index rule as pcReplaceField; the value is read from the other instance without
		// going through its state manager.
		final int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				pcsetChangeTransaction(that.pcgetChangeTransaction());
				break;
			case 1:
				pcsetChangeTypeName(that.pcgetChangeTypeName());
				break;
			case 2:
				pcsetOperationOrder(that.pcgetOperationOrder());
				break;
			case 3:
				pcsetUidPk(that.pcgetUidPk());
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcCopyFields(final Object fromObject, final int[] indexes) {
		final AbstractChangeOperationImpl that = (AbstractChangeOperationImpl) fromObject;
		// Copying is allowed only between instances that share one state manager. Since this check
		// comes first, two unmanaged instances pass it and then fail on the next check with
		// IllegalStateException.
		if (that.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < indexes.length; i++) {
			pcCopyField(that, indexes[i]);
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
		final StateManager sm = pcStateManager;
		// Gives OpenJPA a chance to detect changes that were never reported before isDirty is
		// read.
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
	public void pcReplaceStateManager(final StateManager sm) {
		if (pcStateManager != null) {
			// A current state manager picks its successor through replaceStateManager; only an
			// unmanaged instance takes sm as given.
			pcStateManager = pcStateManager.replaceStateManager(sm);
		} else {
			pcStateManager = sm;
		}
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier fs, final Object oid) {
		// Key fields are never copied into an object id from this class; both overloads throw
		// InternalException.
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final Object oid) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fc, final Object oid) {
		// The id must be a LongId, since any other type fails the cast; its long value is stored
		// at absolute index 3, uidPk.
		fc.storeLongField(pcInheritedFieldCount + 3, ((LongId) oid).getId());
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		pcsetUidPk(((LongId) oid).getId());
	}

	@Override
	public Object pcNewObjectIdInstance(final Object oid) {
		// Ids are built against this class, so both subclasses share one key space.
		return new LongId(abstractChangeOperationImplClass != null ? abstractChangeOperationImplClass
				: (abstractChangeOperationImplClass = classForName("com.beltavia.domain.audit.impl.AbstractChangeOperationImpl")),
				(String) oid);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		// Builds the id from the current uidPk, so an instance with no key assigned yields an id
		// of 0.
		return new LongId(abstractChangeOperationImplClass != null ? abstractChangeOperationImplClass
				: (abstractChangeOperationImplClass = classForName("com.beltavia.domain.audit.impl.AbstractChangeOperationImpl")),
				pcgetUidPk());
	}

	/**
	 * @return the change transaction, read directly
	 */
	protected ChangeTransaction pcgetChangeTransaction() {
		return changeTransaction;
	}

	/**
	 * @param value the change transaction, written directly
	 */
	protected void pcsetChangeTransaction(final ChangeTransaction value) {
		changeTransaction = value;
	}

	/**
	 * @return the change type name, read directly
	 */
	protected String pcgetChangeTypeName() {
		return changeTypeName;
	}

	/**
	 * @param value the change type name, written directly
	 */
	protected void pcsetChangeTypeName(final String value) {
		changeTypeName = value;
	}

	/**
	 * @return the operation order, read directly
	 */
	protected int pcgetOperationOrder() {
		return operationOrder;
	}

	/**
	 * @param value the operation order, written directly
	 */
	protected void pcsetOperationOrder(final int value) {
		operationOrder = value;
	}

	/**
	 * @return the uid, read directly
	 */
	protected long pcgetUidPk() {
		return uidPk;
	}

	/**
	 * @param value the uid, written directly
	 */
	protected void pcsetUidPk(final long value) {
		uidPk = value;
	}

	@Override
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		// DESERIALIZED is a marker value rather than real detached state, so only other non-null
		// values count as detached.
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		// No state manager and no detached state: a uid shows the instance was stored.
		if (pcgetUidPk() != 0L) {
			return Boolean.TRUE;
		}
		// Null means unknown: there is no state manager, no detached state and the uid is zero.
		return null;
	}

	@Override
	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	@Override
	public void pcSetDetachedState(final Object state) {
		pcDetachedState = state;
	}

	@Override
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Reads in the same order writeExternal writes: unmanaged state, detached state, state
		// manager slot, then the fields.
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		// An unmanaged writer stores null in this slot, which leaves pcStateManager null after
		// reading.
		pcReplaceStateManager((StateManager) in.readObject());
		readExternalFields(in);
	}

	/**
	 * Reads the managed fields in the order writeExternalFields writes them.
	 *
	 * @param in the stream
	 * @throws IOException on a read failure
	 * @throws ClassNotFoundException when a class of a field value is missing
	 */
	protected void readExternalFields(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Order and read methods must match writeExternalFields exactly: two objects, then an int,
		// then a long.
		pcsetChangeTransaction((ChangeTransaction) in.readObject());
		pcsetChangeTypeName((String) in.readObject());
		pcsetOperationOrder(in.readInt());
		pcsetUidPk(in.readLong());
	}

	/**
	 * Reads the unmanaged state; this class has none.
	 *
	 * @param in the stream
	 * @throws IOException on a read failure
	 * @throws ClassNotFoundException when a class is missing
	 */
	protected void pcReadUnmanaged(final ObjectInput in) throws IOException, ClassNotFoundException {
		// no unmanaged state
	}

	@Override
	public void writeExternal(final ObjectOutput out) throws IOException {
		pcWriteUnmanaged(out);
		if (pcStateManager != null) {
			// When writeDetached returns true the method returns early, leaving the stream exactly
			// as the state manager wrote it; when it returns false, the field values follow.
			if (pcStateManager.writeDetached(out)) {
				return;
			}
		} else {
			// Writes the detached state and a null state manager so that readExternal finds both
			// slots in the order it expects.
			out.writeObject(pcGetDetachedState());
			out.writeObject(null);
		}
		writeExternalFields(out);
	}

	/**
	 * Writes the managed fields in the order readExternalFields reads them.
	 *
	 * @param out the stream
	 * @throws IOException on a write failure
	 */
	protected void writeExternalFields(final ObjectOutput out) throws IOException {
		// Object fields go through writeObject, which also serializes the linked transaction; the
		// primitives use writeInt and writeLong and must be read back with readInt and readLong.
		out.writeObject(pcgetChangeTransaction());
		out.writeObject(pcgetChangeTypeName());
		out.writeInt(pcgetOperationOrder());
		out.writeLong(pcgetUidPk());
	}

	/**
	 * Writes the unmanaged state; this class has none.
	 *
	 * @param out the stream
	 * @throws IOException on a write failure
	 */
	protected void pcWriteUnmanaged(final ObjectOutput out) throws IOException {
		// no unmanaged state
	}
}
