package com.beltavia.domain.audit.impl;

import com.beltavia.domain.audit.ChangeTransaction;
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
 * The default implementation of <code>ChangeTransaction</code>. This entity tracks the transaction and the associated date
 * that causes a change to the entity.
 *
 */
@DataCache(enabled = false)
@Entity
@Table(name = ChangeTransactionImpl.TABLE_NAME)
public class ChangeTransactionImpl extends AbstractPersistableImpl implements ChangeTransaction, PersistenceCapable,
		Externalizable {

	/**
	 * Serialization id.
	 */
	private static final long serialVersionUID = 7773480506609685066L;

	/** The name of the database table. */
	public static final String TABLE_NAME = "TCHANGETRANSACTION";

	/**
	 * A unique ID for change transaction. This is used for open jpa generated table for id generation.
	 */
	private long uidPk;

	private String transactionId;

	/**
	 * Maps to CHANGE_DATE, which is declared not null, so the date must be set before the row is
	 * written.
	 */
	private Date changeDate;

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	private static int pcInheritedFieldCount = 0;
// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	private static String[] pcFieldNames = {"changeDate", "transactionId", "uidPk"};
// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	private static Class[] pcFieldTypes = {(ChangeTransactionImpl.dateClass != null?ChangeTransactionImpl.dateClass:(ChangeTransactionImpl.dateClass = ChangeTransactionImpl.classForName("java.util.Date"))), (ChangeTransactionImpl.stringClass != null?ChangeTransactionImpl.stringClass:(ChangeTransactionImpl.stringClass = ChangeTransactionImpl.classForName("java.lang.String"))), Long.TYPE};
// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	private static byte[] pcFieldFlags = {26, 26, 26};
// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	private static Class pcPCSuperclass;

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	static Class dateClass;
// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	static Class stringClass;
// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	protected transient StateManager pcStateManager;
// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	static Class changeTransactionImplClass;
// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	static {
		// Registered with a null persistent superclass. This class is therefore the root of its
		// managed hierarchy, the inherited count is 0, and the field indexes follow pcFieldNames:
		// 0 changeDate, 1 transactionId, 2 uidPk.
		PCRegistry.register(ChangeTransactionImpl.changeTransactionImplClass != null?ChangeTransactionImpl.changeTransactionImplClass:(ChangeTransactionImpl.changeTransactionImplClass = ChangeTransactionImpl.classForName("com.beltavia.domain.audit.impl.ChangeTransactionImpl")), ChangeTransactionImpl.pcFieldNames, ChangeTransactionImpl.pcFieldTypes, ChangeTransactionImpl.pcFieldFlags, ChangeTransactionImpl.pcPCSuperclass, "ChangeTransactionImpl", new ChangeTransactionImpl());
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	private transient Object pcDetachedState;

	/**
	 * Gets the uidPk.
	 *
	 * @return uidPk long
	 */
	@Override
	@GeneratedValue(strategy = GenerationType.TABLE, generator = ChangeTransactionImpl.TABLE_NAME)
	@TableGenerator(pkColumnName = "ID", pkColumnValue = ChangeTransactionImpl.TABLE_NAME,
			name = ChangeTransactionImpl.TABLE_NAME, table = "JPA_GENERATED_KEYS", valueColumnName = "LAST_VALUE")
	@Id
	@Column(name = "UIDPK")
	public long getUidPk() {
		// The key is drawn from the TCHANGETRANSACTION row of JPA_GENERATED_KEYS, whose LAST_VALUE
		// column holds the last value handed out. A value of 0 means no key has been assigned yet.
		if (this.pcStateManager == null) {
			return this.pcgetUidPk();
		}
		// uidPk is managed field 2.
		this.pcStateManager.accessingField(2 + ChangeTransactionImpl.pcInheritedFieldCount);
		return pcgetUidPk();
	}

	/**
	 * Sets the uidPk.
	 *
	 * @param uidPk long
	 */
	@Override
	public void setUidPk(final long uidPk) {
		// An unmanaged instance stores the key directly, with nothing recording the change.
		if (this.pcStateManager == null) {
			this.pcsetUidPk(uidPk);
			return;
		}
		this.pcStateManager.settingLongField(this, 2 + ChangeTransactionImpl.pcInheritedFieldCount,
				this.pcgetUidPk(), uidPk, 0);
	}

	/**
	 * Retrieves the transaction id.
	 *
	 * @return the transaction id.
	 */
	@Override
	@Basic
	@Column(name = "TRANSACTION_ID")
	public String getTransactionId() {
		if (this.pcStateManager == null) {
			return this.pcgetTransactionId();
		}
		this.pcStateManager.accessingField(1 + ChangeTransactionImpl.pcInheritedFieldCount);
		return pcgetTransactionId();
	}

	/**
	 * Sets transaction id.
	 *
	 * @param transactionId The transaction id.
	 */
	@Override
	public void setTransactionId(final String transactionId) {
		if (this.pcStateManager == null) {
			this.pcsetTransactionId(transactionId);
			return;
		}
		this.pcStateManager.settingStringField(this, 1 + ChangeTransactionImpl.pcInheritedFieldCount,
				this.pcgetTransactionId(), transactionId, 0);
	}

	/**
	 * Retrieves the change date timestamp.
	 *
	 * @return The change date timestamp.
	 */
	@Override
	@Basic
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CHANGE_DATE", nullable = false)
	public Date getChangeDate() {
		if (this.pcStateManager == null) {
			return this.pcgetChangeDate();
		}
		this.pcStateManager.accessingField(0 + ChangeTransactionImpl.pcInheritedFieldCount);
		return pcgetChangeDate();
	}

	/**
	 * Sets the change date timestamp.
	 *
	 * @param changeDate The change date timestamp.
	 */
	@Override
	public void setChangeDate(final Date changeDate) {
		if (this.pcStateManager == null) {
			this.pcsetChangeDate(changeDate);
			return;
		}
		// Date values go through the generic object path, unlike the string and long fields.
		this.pcStateManager.settingObjectField(this, 0 + ChangeTransactionImpl.pcInheritedFieldCount,
				this.pcgetChangeDate(), changeDate, 0);
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD

	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	static Class classForName(final String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	protected void pcClearFields() {
		pcsetChangeDate(null);
		pcsetTransactionId(null);
		// The primitive key resets to 0, which pcIsDetached reads as never persisted.
		pcsetUidPk(0L);
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		ChangeTransactionImpl result = new ChangeTransactionImpl();

		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);

		return result;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		ChangeTransactionImpl result = new ChangeTransactionImpl();

		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;

		return result;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	protected static int pcGetManagedFieldCount() {
		// Three own fields and no managed superclass. This must match the length of pcFieldNames.
		return 3;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public void pcReplaceField(final int index) {
		int i = index - ChangeTransactionImpl.pcInheritedFieldCount;

		// There is no managed superclass to delegate to, so a negative local index is an error
		// rather than a hand-off.
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				pcsetChangeDate((Date) this.pcStateManager.replaceObjectField(this, index));
				break;
			case 1:
				pcsetTransactionId((String) this.pcStateManager.replaceStringField(this, index));
				break;
			case 2:
				pcsetUidPk(this.pcStateManager.replaceLongField(this, index));
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public void pcReplaceFields(final int[] indexes) {
		for (int i = 0; i < indexes.length; i++) {
			pcReplaceField(indexes[i]);
		}
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public void pcProvideField(final int index) {
		int i = index - ChangeTransactionImpl.pcInheritedFieldCount;

		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				this.pcStateManager.providedObjectField(this, index, pcgetChangeDate());
				break;
			case 1:
				this.pcStateManager.providedStringField(this, index, pcgetTransactionId());
				break;
			case 2:
				this.pcStateManager.providedLongField(this, index, pcgetUidPk());
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public void pcProvideFields(final int[] indexes) {
		for (int i = 0; i < indexes.length; i++) {
			pcProvideField(indexes[i]);
		}
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	protected void pcCopyField(final ChangeTransactionImpl that, final int index) {
		int i = index - ChangeTransactionImpl.pcInheritedFieldCount;

		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				pcsetChangeDate(that.pcgetChangeDate());
				break;
			case 1:
				pcsetTransactionId(that.pcgetTransactionId());
				break;
			case 2:
				pcsetUidPk(that.pcgetUidPk());
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public void pcCopyFields(final Object fromObject, final int[] indexes) {
		ChangeTransactionImpl o = (ChangeTransactionImpl) fromObject;

		// Both instances must share one non-null state manager. Otherwise the copy is refused
		// before any field changes.
		if (o.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < indexes.length; i++) {
			pcCopyField(o, indexes[i]);
		}
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public Object pcGetGenericContext() {
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.getGenericContext();
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public Object pcFetchObjectId() {
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.fetchObjectId();
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public boolean pcIsDeleted() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isDeleted();
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) {
			return false;
		}
		StateManager sm = this.pcStateManager;
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public boolean pcIsNew() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isNew();
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public boolean pcIsPersistent() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isPersistent();
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public boolean pcIsTransactional() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isTransactional();
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public boolean pcSerializing() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.serializing();
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public void pcDirty(final String fieldName) {
		if (this.pcStateManager == null) {
			return;
		}
		this.pcStateManager.dirty(fieldName);
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public StateManager pcGetStateManager() {
		return this.pcStateManager;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public Object pcGetVersion() {
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.getVersion();
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public void pcReplaceStateManager(final StateManager sm)
			throws SecurityException {
		// An existing state manager decides which manager the instance keeps. Only an unmanaged
		// instance takes sm directly.
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
		} else {
			this.pcStateManager = sm;
		}
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier fs, final Object oid) {
		// Always throws. Key values are copied only from an object id into the instance, never the
		// other way.
		throw new InternalException();
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public void pcCopyKeyFieldsToObjectId(final Object oid) {
		throw new InternalException();
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fm, final Object oid) {
		LongId o = (LongId) oid;

		// oid must be a LongId, or a ClassCastException results. The key goes to field index 2,
		// which is uidPk.
		fm.storeLongField(0 + (2 + ChangeTransactionImpl.pcInheritedFieldCount), o.getId());
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		LongId o = (LongId) oid;
		// Sets the key directly, bypassing the state manager.
		pcsetUidPk(o.getId());
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public Object pcNewObjectIdInstance(final Object oid) {
		// The id must arrive as a String, otherwise a ClassCastException results. The LongId is
		// then built from it for this class.
		return new LongId((ChangeTransactionImpl.changeTransactionImplClass != null?ChangeTransactionImpl.changeTransactionImplClass:(ChangeTransactionImpl.changeTransactionImplClass = ChangeTransactionImpl.classForName("com.beltavia.domain.audit.impl.ChangeTransactionImpl"))), (String) oid);
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public Object pcNewObjectIdInstance() {
		// Builds the id from the current key, so an unsaved instance yields an id of 0.
		return new LongId((ChangeTransactionImpl.changeTransactionImplClass != null?ChangeTransactionImpl.changeTransactionImplClass:(ChangeTransactionImpl.changeTransactionImplClass = ChangeTransactionImpl.classForName("com.beltavia.domain.audit.impl.ChangeTransactionImpl"))), pcgetUidPk());
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	protected Date pcgetChangeDate() {
		return this.changeDate;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	protected void pcsetChangeDate(final Date newValue) {
		this.changeDate = newValue;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	protected String pcgetTransactionId() {
		return this.transactionId;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	protected void pcsetTransactionId(final String newValue) {
		this.transactionId = newValue;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	protected long pcgetUidPk() {
		return this.uidPk;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	protected void pcsetUidPk(final long newValue) {
		this.uidPk = newValue;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	@Override
	public Boolean pcIsDetached() {
		// A state manager's answer is final. The checks below run only for unmanaged instances.
		if (this.pcStateManager != null) {
			if (this.pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		if ((pcGetDetachedState() == null) || (pcGetDetachedState() == PersistenceCapable.DESERIALIZED)) {
			// a non-zero primary key means the instance has been persisted before
			if (pcgetUidPk() != 0L) {
				return Boolean.TRUE;
			}
			// pcisDetachedStateDefinitive always returns false. A freshly constructed object, with
			// key 0 and no detached state, therefore gets null here, meaning undetermined rather
			// than not detached.
			return pcisDetachedStateDefinitive() ? Boolean.FALSE : null;
		}
		// Any other stored detached state means the instance was detached.
		return Boolean.TRUE;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	public void pcSetDetachedState(final Object state) {
		this.pcDetachedState = state;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD

	@Override
	public void readExternal(final ObjectInput in) throws IOException,
			ClassNotFoundException {
		// The read order mirrors writeExternal: unmanaged data, detached state, state manager,
		// then fields.
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		pcReplaceStateManager((StateManager) in.readObject());
		readExternalFields(in);
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	protected void readExternalFields(final ObjectInput in)
			throws IOException, ClassNotFoundException {
		pcsetChangeDate((Date) in.readObject());
		if (this.pcStateManager != null) {
			// Date is mutable, so a managed instance tells the state manager this field was just
			// deserialized, letting it take over change tracking for the new value.
			this.pcStateManager.proxyDetachedDeserialized(0 + ChangeTransactionImpl.pcInheritedFieldCount);
		}
		pcsetTransactionId((String) in.readObject());
		// uidPk is read as a primitive long, matching writeLong on the writing side.
		pcsetUidPk(in.readLong());
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	protected void pcReadUnmanaged(final ObjectInput in)
			throws IOException, ClassNotFoundException {
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD

	@Override
	public void writeExternal(final ObjectOutput out) throws IOException {
		pcWriteUnmanaged(out);
		if (this.pcStateManager != null) {
			// When the state manager writes the detached form itself, the fields are already out
			// and must not be written again.
			if (this.pcStateManager.writeDetached(out)) {
				return;
			}
		} else {
			out.writeObject(pcGetDetachedState());
			// Placeholder for the state manager so the second readObject in readExternal stays in
			// step.
			out.writeObject(null);
		}
		writeExternalFields(out);
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	protected void writeExternalFields(final ObjectOutput out)
			throws IOException {
		// Field order must match readExternalFields: changeDate, transactionId, then uidPk as a
		// raw long.
		out.writeObject(pcgetChangeDate());
		out.writeObject(pcgetTransactionId());
		out.writeLong(pcgetUidPk());
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	protected void pcWriteUnmanaged(final ObjectOutput out)
			throws IOException {
	}

}
