/*
 * Persists one pending search-index update: which index, which entity type and uid are affected,
 * the kind of update and an optional query string. Public getters and setters go straight to the
 * fields when no OpenJPA StateManager is attached; otherwise they notify the manager using the
 * field's slot number. The pc* methods implement OpenJPA's PersistenceCapable contract, which the
 * state manager calls back to read, replace, copy and clear those slots. The static block
 * registers the slot table with PCRegistry. Externalizable serialization writes and reads the same
 * slots in one fixed order.
 */
package com.beltavia.domain.search.impl;

import com.beltavia.domain.search.IndexNotification;
import com.beltavia.domain.search.UpdateType;
import com.beltavia.persistence.api.AbstractPersistableImpl;
import com.beltavia.service.search.IndexType;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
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
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * JPA entity describing a pending search index update.
 */
@Entity
@Table(name = IndexNotificationImpl.TABLE_NAME)
@DataCache(enabled = false)
public class IndexNotificationImpl extends AbstractPersistableImpl implements IndexNotification, PersistenceCapable,
		Externalizable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Defines the database table name.
	 */
	public static final String TABLE_NAME = "TINDEXNOTIFY";

	private static final int INDEX_TYPE_LEN = 100;

	private long uidPk;

	/**
	 * Holds the index name as a string; getIndexType converts it to and from IndexType.
	 */
	private String indexType;

	private Long affectedUid;

	private String affectedEntityType;

	private UpdateType updateType;

	private String queryString;

	/**
	 * Uses slot 4 (uidPk). Asking accessingField first lets the state manager load or track the
	 * field before the raw value is returned.
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(
			name = TABLE_NAME,
			table = "JPA_GENERATED_KEYS",
			pkColumnName = "ID",
			valueColumnName = "LAST_VALUE",
			pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetUidPk();
	}

	/**
	 * When a state manager is attached, this method does not assign the field itself. It passes
	 * the old and new values so the manager can record the change and store the value.
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 4, pcgetUidPk(), uidPk, 0);
	}

	/**
	 * Maps the column for the string form of the index type (slot 2). Nullable is false, so a
	 * notification cannot be stored without an index type.
	 */
	@Basic(optional = false)
	@Column(name = "INDEX_TYPE", nullable = false, length = INDEX_TYPE_LEN)
	protected String getIndexTypeInternal() {
		if (pcStateManager == null) {
			return pcgetIndexTypeInternal();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetIndexTypeInternal();
	}

	protected void setIndexTypeInternal(final String indexType) {
		if (pcStateManager == null) {
			pcsetIndexTypeInternal(indexType);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetIndexTypeInternal(), indexType, 0);
	}

	/**
	 * Only the string column is persisted. The enum is rebuilt on each call through
	 * IndexType.findFromName.
	 */
	@Override
	@Transient
	public IndexType getIndexType() {
		return IndexType.findFromName(getIndexTypeInternal());
	}

	@Override
	public void setIndexType(final IndexType indexType) {
		// Goes through setIndexTypeInternal, so the state manager is told of this change. A null
		// argument throws NullPointerException.
		setIndexTypeInternal(indexType.getIndexName());
	}

	/**
	 * Slot 1. This is a boxed Long, so an entity-less notification can leave it null.
	 */
	@Override
	@Column(name = "AFFECTED_UID")
	public Long getAffectedUid() {
		if (pcStateManager == null) {
			return pcgetAffectedUid();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetAffectedUid();
	}

	@Override
	public void setAffectedUid(final Long affectedUid) {
		if (pcStateManager == null) {
			pcsetAffectedUid(affectedUid);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 1, pcgetAffectedUid(), affectedUid, 0);
	}

	/**
	 * Slot 0, limited to 64 characters in the column.
	 */
	@Override
	@Column(name = "ENTITY_TYPE", length = 64)
	public String getAffectedEntityType() {
		if (pcStateManager == null) {
			return pcgetAffectedEntityType();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetAffectedEntityType();
	}

	@Override
	public void setAffectedEntityType(final String affectedEntityType) {
		if (pcStateManager == null) {
			pcsetAffectedEntityType(affectedEntityType);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetAffectedEntityType(), affectedEntityType, 0);
	}

	/**
	 * Slot 5. The enum is stored by its name, not its ordinal, so reordering UpdateType constants
	 * does not change existing rows.
	 */
	@Override
	@Basic(optional = false)
	@Column(name = "UPDATE_TYPE", nullable = false, length = 64)
	@Enumerated(EnumType.STRING)
	public UpdateType getUpdateType() {
		if (pcStateManager == null) {
			return pcgetUpdateType();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return pcgetUpdateType();
	}

	@Override
	public void setUpdateType(final UpdateType updateType) {
		if (pcStateManager == null) {
			pcsetUpdateType(updateType);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 5, pcgetUpdateType(), updateType, 0);
	}

	/**
	 * Slot 3, stored as a large object of up to 65535 characters.
	 */
	@Override
	@Lob
	@Column(name = "QUERY_STRING", length = 65535)
	public String getQueryString() {
		if (pcStateManager == null) {
			return pcgetQueryString();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetQueryString();
	}

	@Override
	public void setQueryString(final String queryString) {
		if (pcStateManager == null) {
			pcsetQueryString(queryString);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 3, pcgetQueryString(), queryString, 0);
	}

	/**
	 * Compares entity type, affected uid, update type and index type only. Two notifications with
	 * different uidPk or queryString can still be equal. It reads the fields directly and does not
	 * call accessingField.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof IndexNotificationImpl)) {
			return false;
		}
		final IndexNotificationImpl other = (IndexNotificationImpl) obj;
		return Objects.equals(affectedEntityType, other.affectedEntityType)
				&& Objects.equals(affectedUid, other.affectedUid)
				&& Objects.equals(updateType, other.updateType)
				&& Objects.equals(indexType, other.indexType);
	}

	/**
	 * Hashes the same four fields that equals compares, so equal objects give equal hashes.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(affectedEntityType, affectedUid, updateType, indexType);
	}

	@Override
	public int pcGetEnhancementContractVersion() { return 2; }

	/**
	 * These class fields cache Class objects that are loaded by name the first time they are
	 * needed.
	 */
	private static Class stringClass;
	private static Class longClass;
	private static Class updateTypeClass;
	private static Class implClass;
	private static Class pcSuperclass;
	/**
	 * Slot order is alphabetical by field name. Every switch below, and the external read/write
	 * order, uses this same numbering, from affectedEntityType = 0 to updateType = 5.
	 */
	private static String[] pcFieldNames = { "affectedEntityType", "affectedUid", "indexTypeInternal", "queryString", "uidPk", "updateType" };
	/**
	 * Must list types in the same order as pcFieldNames. The fifth entry is the primitive long for
	 * uidPk.
	 */
	private static Class[] pcFieldTypes = {
		(stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")),
		(longClass != null) ? longClass : (longClass = loadClass("java.lang.Long")),
		(stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")),
		(stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")), Long.TYPE, 
		(updateTypeClass != null) ? updateTypeClass : (updateTypeClass = loadClass("com.beltavia.domain.search.UpdateType"))	};
	private static byte[] pcFieldFlags = { 26, 26, 26, 26, 26, 26 };

	static {
		// Runs after the static arrays above are initialized, because of their textual order. It
		// registers the metadata together with a prototype instance that is used for
		// pcNewInstance.
		PCRegistry.register((implClass != null) ? implClass : (implClass = loadClass("com.beltavia.domain.search.impl.IndexNotificationImpl")),
			pcFieldNames, pcFieldTypes, pcFieldFlags, pcSuperclass, "IndexNotificationImpl", new IndexNotificationImpl());
	}

	/**
	 * Null while the object is unmanaged. Every accessor checks it to choose between direct field
	 * access and state-manager notification.
	 */
	protected transient StateManager pcStateManager;

	/**
	 * Added to each slot number. It is never assigned in this class, so the slots here run 0 to 5.
	 */
	private static int pcInheritedFieldCount;

	/**
	 * Transient, so default serialization skips it. writeExternal writes it explicitly instead.
	 */
	private transient Object pcDetachedState;

	/**
	 * Turns a missing class into NoClassDefFoundError, which lets it be used inside static
	 * initializers without a checked exception.
	 */
	static Class loadClass(final String s) {
		try { return Class.forName(s); }
		catch (ClassNotFoundException cne) { throw new NoClassDefFoundError(cne.getMessage()); }
	}

	/**
	 * Creates a managed copy. It optionally resets all fields, attaches the state manager, and
	 * then sets uidPk from the LongId oid.
	 */
	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		final IndexNotificationImpl result = new IndexNotificationImpl();
		if (clear) result.pcClearFields();
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		final IndexNotificationImpl result = new IndexNotificationImpl();
		if (clear) result.pcClearFields();
		result.pcStateManager = sm;
		return result;
	}

	protected static int pcGetManagedFieldCount() {
		return 6;
	}

	/**
	 * Pulls a new value for one slot from the state manager. Example: a fieldIndex of
	 * pcInheritedFieldCount + 3 sets queryString. A slot below zero or above 5 throws
	 * IllegalArgumentException.
	 */
	@Override
	public void pcReplaceField(final int fieldIndex) {
		final int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) throw new IllegalArgumentException();
		switch (i) {
			case 0: { affectedEntityType = pcStateManager.replaceStringField(this, fieldIndex); return; }
			case 1: { affectedUid = (Long) pcStateManager.replaceObjectField(this, fieldIndex); return; }
			case 2: { indexType = pcStateManager.replaceStringField(this, fieldIndex); return; }
			case 3: { queryString = pcStateManager.replaceStringField(this, fieldIndex); return; }
			case 4: { uidPk = pcStateManager.replaceLongField(this, fieldIndex); return; }
			case 5: { updateType = (UpdateType) pcStateManager.replaceObjectField(this, fieldIndex); return; }
		}
		throw new IllegalArgumentException();
	}

	@Override
	public void pcReplaceFields(final int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; i++) {
			pcReplaceField(fieldIndices[i]);
		}
	}

	/**
	 * Does the reverse of pcReplaceField: it pushes the current raw value of one slot to the state
	 * manager, without triggering accessingField.
	 */
	@Override
	public void pcProvideField(final int fieldIndex) {
		final int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) throw new IllegalArgumentException();
		switch (i) {
			case 0: { pcStateManager.providedStringField(this, fieldIndex, pcgetAffectedEntityType()); return; }
			case 1: { pcStateManager.providedObjectField(this, fieldIndex, pcgetAffectedUid()); return; }
			case 2: { pcStateManager.providedStringField(this, fieldIndex, pcgetIndexTypeInternal()); return; }
			case 3: { pcStateManager.providedStringField(this, fieldIndex, pcgetQueryString()); return; }
			case 4: { pcStateManager.providedLongField(this, fieldIndex, pcgetUidPk()); return; }
			case 5: { pcStateManager.providedObjectField(this, fieldIndex, pcgetUpdateType()); return; }
		}
		throw new IllegalArgumentException();
	}

	@Override
	public void pcProvideFields(final int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; i++) {
			pcProvideField(fieldIndices[i]);
		}
	}

	/**
	 * Resets every field to null, or 0 for uidPk. The plain setters are used, so no change
	 * tracking happens.
	 */
	protected void pcClearFields() {
		this.pcsetAffectedEntityType(null);
		this.pcsetAffectedUid(null);
		this.pcsetIndexTypeInternal(null);
		this.pcsetQueryString(null);
		this.pcsetUidPk(0L);
		this.pcsetUpdateType(null);
	}

	/**
	 * Copies one raw slot from another instance, using the same slot numbering and range checks as
	 * pcReplaceField.
	 */
	protected void pcCopyField(final IndexNotificationImpl objectToCopy, final int fieldIndex) {
		final int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) throw new IllegalArgumentException();
		switch (i) {
			case 0: { pcsetAffectedEntityType(objectToCopy.pcgetAffectedEntityType()); return; }
			case 1: { pcsetAffectedUid(objectToCopy.pcgetAffectedUid()); return; }
			case 2: { pcsetIndexTypeInternal(objectToCopy.pcgetIndexTypeInternal()); return; }
			case 3: { pcsetQueryString(objectToCopy.pcgetQueryString()); return; }
			case 4: { pcsetUidPk(objectToCopy.pcgetUidPk()); return; }
			case 5: { pcsetUpdateType(objectToCopy.pcgetUpdateType()); return; }
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Both instances must share the same non-null state manager; otherwise
	 * IllegalArgumentException or IllegalStateException is thrown before anything is copied.
	 */
	@Override
	public void pcCopyFields(final Object objectToCopy, final int[] fieldIndices) {
		final IndexNotificationImpl obj = (IndexNotificationImpl) objectToCopy;
		if (obj.pcStateManager != pcStateManager) throw new IllegalArgumentException();
		if (pcStateManager == null) throw new IllegalStateException();
		for (int i = 0; i < fieldIndices.length; i++) {
			pcCopyField((IndexNotificationImpl) objectToCopy, fieldIndices[i]);
		}
	}

	/**
	 * Each of the state queries below returns null or false when the object is unmanaged.
	 */
	@Override
	public Object pcGetGenericContext() {
		return (pcStateManager == null) ? null : pcStateManager.getGenericContext();
	}

	@Override
	public Object pcFetchObjectId() {
		return (pcStateManager == null) ? null : pcStateManager.fetchObjectId();
	}

	@Override
	public boolean pcIsDeleted() {
		return (pcStateManager == null) ? false : pcStateManager.isDeleted();
	}

	/**
	 * Runs RedefinitionHelper.dirtyCheck before asking isDirty, so the manager can compare field
	 * values first.
	 */
	@Override
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) return false;
		StateManager sm = this.pcStateManager; RedefinitionHelper.dirtyCheck(sm); return sm.isDirty();
	}

	@Override
	public boolean pcIsNew() {
		return (pcStateManager == null) ? false : pcStateManager.isNew();
	}

	@Override
	public boolean pcIsPersistent() {
		return (pcStateManager == null) ? false : pcStateManager.isPersistent();
	}

	@Override
	public boolean pcIsTransactional() {
		return (pcStateManager == null) ? false : pcStateManager.isTransactional();
	}

	@Override
	public boolean pcSerializing() {
		return (pcStateManager == null) ? false : pcStateManager.serializing();
	}

	@Override
	public void pcDirty(final String fieldName) {
		if (pcStateManager == null) return;
		pcStateManager.dirty(fieldName);
	}

	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	@Override
	public Object pcGetVersion() {
		return (pcStateManager == null) ? null : pcStateManager.getVersion();
	}

	/**
	 * An already attached manager decides what replaces it. Only an unmanaged object takes sm
	 * directly.
	 */
	@Override
	public void pcReplaceStateManager(final StateManager sm) throws SecurityException {
		if (this.pcStateManager != null) {
			this.pcStateManager = pcStateManager.replaceStateManager(sm);
		} else {
			this.pcStateManager = sm;
		}
	}

	/**
	 * Both overloads throw InternalException. Identity objects are created through
	 * pcNewObjectIdInstance instead.
	 */
	@Override
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier fs, final Object oid) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final Object oid) {
		throw new InternalException();
	}

	/**
	 * Takes the numeric key from the LongId and stores it into slot 4 through the consumer.
	 */
	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fc, final Object oid) {
		final LongId o = (LongId) oid;
		fc.storeLongField(pcInheritedFieldCount + 4, o.getId());
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		final LongId c = (LongId) oid;
		this.pcsetUidPk(c.getId());
	}

	/**
	 * Expects the key in string form. The cast throws ClassCastException for any other type.
	 */
	@Override
	public Object pcNewObjectIdInstance(final Object pk) {
		return new LongId(implClass != null
				? implClass
				: (implClass = loadClass("com.beltavia.domain.search.impl.IndexNotificationImpl")), (String) pk);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		return new LongId(implClass != null
				? implClass
				: (implClass = loadClass("com.beltavia.domain.search.impl.IndexNotificationImpl")), this.pcgetUidPk());
	}

	/**
	 * The raw accessors below read and write fields with no state-manager involvement. The public
	 * accessors and the pc* callbacks build on them.
	 */
	protected String pcgetAffectedEntityType() {
		return this.affectedEntityType;
	}

	protected void pcsetAffectedEntityType(final String affectedEntityType) {
		this.affectedEntityType = affectedEntityType;
	}

	protected Long pcgetAffectedUid() {
		return this.affectedUid;
	}

	protected void pcsetAffectedUid(final Long affectedUid) {
		this.affectedUid = affectedUid;
	}

	protected String pcgetIndexTypeInternal() {
		return this.indexType;
	}

	protected void pcsetIndexTypeInternal(final String indexType) {
		this.indexType = indexType;
	}

	protected String pcgetQueryString() {
		return this.queryString;
	}

	protected void pcsetQueryString(final String queryString) {
		this.queryString = queryString;
	}

	protected long pcgetUidPk() {
		return this.uidPk;
	}

	protected void pcsetUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}

	protected UpdateType pcgetUpdateType() {
		return this.updateType;
	}

	protected void pcsetUpdateType(final UpdateType updateType) {
		this.updateType = updateType;
	}

	/**
	 * Decides in this order: an attached manager's answer; then true if the detached state is set
	 * and is not the DESERIALIZED marker; then true if uidPk is non-zero. Otherwise it returns
	 * null, meaning undetermined. Example: a new object with uidPk 0 and no detached state yields
	 * null.
	 */
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		}
		if (this.pcGetDetachedState() != null && this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		if (this.pcgetUidPk() != 0) {
			return Boolean.TRUE;
		}
		if (!this.pcisDetachedStateDefinitive()) {
			return null;
		}
		return Boolean.FALSE;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	public void pcSetDetachedState(final Object pcDetachedState) {
		this.pcDetachedState = pcDetachedState;
	}

	/**
	 * The read order must mirror writeExternal exactly: the unmanaged index string, the detached
	 * state, the state manager (usually null), and then the six slots.
	 */
	@Override
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		pcReplaceStateManager((StateManager) in.readObject());
		readExternalFields(in);
	}

	/**
	 * Reads the slots in order 0 to 5. The index type read here replaces the value set by
	 * pcReadUnmanaged.
	 */
	protected void readExternalFields(final ObjectInput in) throws IOException, ClassNotFoundException {
		this.pcsetAffectedEntityType((String) in.readObject());
		this.pcsetAffectedUid((Long) in.readObject());
		this.pcsetIndexTypeInternal((String) in.readObject());
		this.pcsetQueryString((String) in.readObject());
		this.pcsetUidPk((long) in.readLong());
		this.pcsetUpdateType((UpdateType) in.readObject());
	}

	protected void pcReadUnmanaged(final ObjectInput in) throws IOException, ClassNotFoundException {
		this.indexType = (String) in.readObject();
	}

	/**
	 * Writes the unmanaged index string first. An attached manager may write the remainder itself
	 * and return true, which ends the method. Without a manager, the detached state and a null
	 * state manager are written so that readExternal finds the same layout.
	 */
	@Override
	public void writeExternal(final ObjectOutput out) throws IOException {
		pcWriteUnmanaged(out);
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(out)) return;
		} else {
			out.writeObject(this.pcGetDetachedState());
			out.writeObject(null);
		}
		writeExternalFields(out);
	}

	/**
	 * Writes in slot order 0 to 5, with uidPk as a primitive long. Any change here must be matched
	 * in readExternalFields.
	 */
	protected void writeExternalFields(final ObjectOutput out) throws IOException {
		out.writeObject((String) this.pcgetAffectedEntityType());
		out.writeObject((Long) this.pcgetAffectedUid());
		out.writeObject((String) this.pcgetIndexTypeInternal());
		out.writeObject((String) this.pcgetQueryString());
		out.writeLong((long) this.pcgetUidPk());
		out.writeObject((UpdateType) this.pcgetUpdateType());
	}

	protected void pcWriteUnmanaged(final ObjectOutput out) throws IOException {
		out.writeObject((String) this.indexType);
	}

}
