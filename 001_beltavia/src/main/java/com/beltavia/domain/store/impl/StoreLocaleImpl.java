/*
 * Maps one locale a store supports to a table row holding the locale and a generated numeric key.
 * Each public getter and setter checks for an attached StateManager. With none, it reads or writes
 * the backing field directly. With one, the manager is told about the access or receives the old
 * and new values. The static initializer registers the field names and types with PCRegistry. The
 * replace, provide and copy methods use the same index order: locale first, then uidPk. The
 * Externalizable methods write the unmanaged hook, the detached state, a state-manager slot and
 * the fields, and reading takes them back in that order.
 */
package com.beltavia.domain.store.impl;

import com.beltavia.domain.misc.SupportedLocale;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Locale;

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
import org.apache.openjpa.persistence.Externalizer;
import org.apache.openjpa.persistence.Factory;
import org.apache.openjpa.persistence.FetchAttribute;
import org.apache.openjpa.persistence.FetchGroup;
import org.apache.openjpa.persistence.FetchGroups;
import org.apache.openjpa.persistence.Persistent;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Locale supported by a store, persisted in TSTORESUPPORTEDLOCALE.
 */
@Entity
@Table(name = StoreLocaleImpl.TABLE_NAME)
@FetchGroups(@FetchGroup(name = "storeSharing", attributes = @FetchAttribute(name = "locale")))
@DataCache(enabled = true)
@SuppressWarnings({"PMD.AccessorMethodGeneration", "PMD.ExcessivePublicCount", "PMD.TooManyMethods" })
public class StoreLocaleImpl extends AbstractPersistableImpl implements SupportedLocale, PersistenceCapable,
		Externalizable {
	
	private static final long serialVersionUID = 5000000001L;

	/**
	 * Table name (TSTORESUPPORTEDLOCALE).
	 */
	public static final String TABLE_NAME			= "TSTORESUPPORTEDLOCALE";

	// Primary key. pcClearFields resets it to 0, and pcIsDetached treats any nonzero value on an
	// unmanaged instance as a sign it was already persisted.
	private long uidPk;

	// Stored as a string through Locale.toString and rebuilt with LocaleUtils.toLocale, as the
	// annotations on getLocale declare.
	private Locale locale;

	/**
	 * Get locale. 
	 * @return <code>Locale</code> type 
	 */
	@Override
	@Persistent
	@Column(name = "LOCALE")
	@Externalizer("toString")
	@Factory("org.apache.commons.lang.LocaleUtils.toLocale")
	public Locale getLocale() {
		// With no state manager the instance is unmanaged, so the raw field is the whole answer.
		if (this.pcStateManager == null) {
			return pcgetLocale();
		}
		int fieldIndex = pcInheritedFieldCount + 0;
		// accessingField runs before the read so the state manager can act on the access, for
		// example loading the field, before the value is returned.
		this.pcStateManager.accessingField(fieldIndex);
		return pcgetLocale();
	}

	/**
	 * Set the locale. 
	 * @param lang <code>Locale</code> type 
	 */
	@Override
	public void setLocale(final Locale lang) {
		if (this.pcStateManager == null) {
			pcsetLocale(lang);
			return;
		}
		// The field is not written here; the state manager receives the old and new values and
		// performs the store itself.
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetLocale(), lang, 0);
	}

	/**
	 * @return Gets uidpk.
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(table = "JPA_GENERATED_KEYS",
            name = TABLE_NAME, pkColumnName = "ID", pkColumnValue = TABLE_NAME, 
            valueColumnName = "LAST_VALUE")
	public long getUidPk() {
		if (this.pcStateManager == null) {
			return pcgetUidPk();
		}
		// Same pattern as getLocale, using local index 1 for the key.
		int fieldIndex = pcInheritedFieldCount + 1;
		this.pcStateManager.accessingField(fieldIndex);
		return pcgetUidPk();
	}

	/**
	 * @param uidPk The uidpk to set.
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (this.pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		// Like setLocale, the long value reaches the field only through the state manager.
		this.pcStateManager.settingLongField(this, pcInheritedFieldCount + 1, pcgetUidPk(), uidPk, 0);
	}

	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	// Null while the instance is unmanaged; every accessor and status method branches on it.
	protected transient StateManager pcStateManager;

	// Offset added to the local indices 0 and 1 to form the absolute field numbers exchanged with
	// the state manager.
	private static int pcInheritedFieldCount;

	static Class storeLocaleImplClass;

	private static Class pcPCSuperclass;

	// Position in this array is the local field index, and pcFieldTypes must list the types in the
	// same order.
	private static String[] pcFieldNames = new String[] {
		"locale",
		"uidPk"
	};

	static Class localeClass;

	private static byte[] pcFieldFlags = new byte[] {
		26,
		26,
	};

	// Caches the Locale class in localeClass on first use, so later lookups skip loadClass.
	private static Class[] pcFieldTypes = new Class[]{
		localeClass != null ? localeClass : (localeClass = loadClass("java.util.Locale")),
		long.class,
	};

	/*
	 * Registers this class and its managed field metadata with the OpenJPA registry.
	 */
	static {
		// Passes a new instance along with the metadata so the registry can call pcNewInstance on
		// it to create further instances.
		PCRegistry.register(
			storeLocaleImplClass != null ? storeLocaleImplClass : (storeLocaleImplClass = loadClass("com.beltavia.domain.store.impl.StoreLocaleImpl")),
			pcFieldNames,
			pcFieldTypes,
			pcFieldFlags,
			pcPCSuperclass,
			"StoreLocaleImpl",
			new StoreLocaleImpl()
			);
	}

	// Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked error that
	// static initializers and field initializers can throw.
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (final java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

	// Brings both managed fields back to their defaults, null and 0.
	protected void pcClearFields() {
		this.pcsetLocale(null);
		this.pcsetUidPk(0L);
	}

	// The oid must be a LongId, since pcCopyKeyFieldsFromObjectId casts it; its id becomes the new
	// instance's uidPk.
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		StoreLocaleImpl result = new StoreLocaleImpl();
		if (clear)
			result.pcClearFields();
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		StoreLocaleImpl result = new StoreLocaleImpl();
		if (clear)
			result.pcClearFields();
		result.pcStateManager = sm;
		return result;
	}

	protected static int pcGetManagedFieldCount() {
		return 2;
	}

	public void pcReplaceField(int field) {
		// Converts the absolute index to a local one. If the offset were 3, index 4 would become 1
		// and select uidPk. A negative result belongs to a superclass and is rejected. Anything
		// above 1 falls through to the throw below.
		field -= pcInheritedFieldCount;
		if (field < 0)
			throw new IllegalArgumentException();
		switch (field) {
		case 0:
			// The state manager supplies the new value, which is written straight to the field
			// without any notification.
			this.pcsetLocale(
				(Locale)this.pcStateManager.replaceObjectField(this, field + pcInheritedFieldCount));
			return;
		case 1:
			this.pcsetUidPk(
				this.pcStateManager.replaceLongField(this, field + pcInheritedFieldCount));
			return;
		}
		throw new IllegalArgumentException();
	}

	// Indices are handled in array order, so an invalid index throws after the earlier fields have
	// already been replaced.
	public void pcReplaceFields(int[] fields) {
		for (int index = 0; index < fields.length; index++) {
			this.pcReplaceField(fields[index]);
		}
	}

	public void pcProvideField(int field) {
		field -= pcInheritedFieldCount;
		if (field < 0)
			throw new IllegalArgumentException();
		switch (field) {
		case 0:
			// Hands the current raw value to the state manager rather than returning it.
			this.pcStateManager.providedObjectField(this, field + pcInheritedFieldCount, this.pcgetLocale());
			return;
		case 1:
			this.pcStateManager.providedLongField(this, field + pcInheritedFieldCount, this.pcgetUidPk());
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcProvideFields(int[] fields) {
		for (int index = 0; index < fields.length; index++) {
			this.pcProvideField(fields[index]);
		}
	}

	// Uses the same index mapping as pcReplaceField and copies raw values from that without going
	// through the state manager.
	protected void pcCopyField(StoreLocaleImpl that, int field) {
		field -= pcInheritedFieldCount;
		if (field < 0)
			throw new IllegalArgumentException();
		switch (field) {
		case 0:
			this.pcsetLocale(that.pcgetLocale());
			return;
		case 1:
			this.pcsetUidPk(that.pcgetUidPk());
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcCopyFields(Object other, int[] fields) {
		StoreLocaleImpl that = (StoreLocaleImpl)other;
		// Both instances must share one state manager. If both have none, the first check passes
		// and the next one throws IllegalStateException.
		if (that.pcStateManager != this.pcStateManager)
			throw new IllegalArgumentException();
		if (this.pcStateManager == null)
			throw new IllegalStateException();
		for (int index = 0; index < fields.length; index++) {
			this.pcCopyField(that, fields[index]);
		}
	}

	public Object pcGetGenericContext() {
		if (this.pcStateManager == null)
			return null;
		return this.pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		if (this.pcStateManager == null)
			return null;
		return this.pcStateManager.fetchObjectId();
	}

	// These status queries all answer false, or null for the object form, when no state manager is
	// attached.
	public boolean pcIsDeleted() {
		if (this.pcStateManager == null)
			return false;
		return this.pcStateManager.isDeleted();
	}
	
	/**
	 * Runs RedefinitionHelper.dirtyCheck on the state manager before
	 * asking it whether this instance is dirty.
	 */
	@Override
	public boolean pcIsDirty() {
		if (this.pcStateManager == null)
			return false;
		final StateManager sm = this.pcStateManager;
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

	public boolean pcIsNew() {
		if (this.pcStateManager == null)
			return false;
		return this.pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		if (this.pcStateManager == null)
			return false;
		return this.pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		if (this.pcStateManager == null)
			return false;
		return this.pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		if (this.pcStateManager == null)
			return false;
		return this.pcStateManager.serializing();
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

    /* (non-Javadoc)
     * @see org.apache.openjpa.enhance.PersistenceCapable#pcGetVersion()
     */
    public Object pcGetVersion() {
        if (this.pcStateManager == null) {
            return null;
        }
        return this.pcStateManager.getVersion();
    }

	public void pcReplaceStateManager(StateManager sm)
	throws SecurityException {
		// An attached state manager decides what replaces it through replaceStateManager; only an
		// unmanaged instance takes sm directly.
		if (this.pcStateManager != null)
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
		else
			this.pcStateManager = sm;
	}

	/**
	 * Unsupported; always throws {@link InternalException}.
	 */
	public void pcCopyKeyFieldsToObjectId(Object id) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object id) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(Object id) {
		// The id must be a LongId; its long value becomes uidPk.
		this.pcsetUidPk(((LongId)id).getId());
	}

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object id) {
		LongId oid = (LongId) id;
		// Writes the key into the consumer at uidPk's absolute index instead of into this
		// instance.
		consumer.storeLongField(pcInheritedFieldCount + 1, oid.getId());
	}

	public Object pcNewObjectIdInstance(Object id) {
		// The id argument is cast to String and parsed by LongId, so a non-String argument throws
		// ClassCastException.
		return new LongId(storeLocaleImplClass != null ? storeLocaleImplClass : (storeLocaleImplClass = loadClass("com.beltavia.domain.store.impl.StoreLocaleImpl")), (String)id);
	}

	public Object pcNewObjectIdInstance() {
		// Builds the id from the current uidPk, so a cleared instance yields an id of 0.
		return new LongId(storeLocaleImplClass != null ? storeLocaleImplClass : (storeLocaleImplClass = loadClass("com.beltavia.domain.store.impl.StoreLocaleImpl")), this.pcgetUidPk());
	}

	protected Locale pcgetLocale() {
		return this.locale;
	}

	protected void pcsetLocale(Locale val) {
		this.locale = val;
	}

	protected long pcgetUidPk() {
		return this.uidPk;
	}

	protected void pcsetUidPk(long val) {
		this.uidPk = val;
	}

	public Boolean pcIsDetached() {
		if (this.pcStateManager != null) {
			if (this.pcStateManager.isDetached())
				return Boolean.TRUE;
			else
				return Boolean.FALSE;
		}
		// Without a state manager the decision falls through three checks. A stored detached state
		// other than the DESERIALIZED marker means detached. A nonzero key also means detached.
		// Otherwise the answer is null, meaning unknown, because pcisDetachedStateDefinitive
		// returns false. A new instance with uidPk 0 gives null; after setUidPk(5) it gives TRUE.
		if (this.pcGetDetachedState() != null && this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
			return Boolean.TRUE;
		if (this.pcgetUidPk() != 0)
			return Boolean.TRUE;
		if (!this.pcisDetachedStateDefinitive())
			return null;
		else
			return Boolean.FALSE;
	}

	// Transient, so default serialization skips it; writeExternal writes it explicitly when no
	// state manager is attached.
	private transient Object pcDetachedState;

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	public void pcSetDetachedState(Object obj) {
		this.pcDetachedState = obj;
	}

	/**
	 * <p>
	 * Default implementation of Externalizable interface. Method first
	 * calls {@link #pcReadUnmanaged(ObjectInput)} to allow subclass extensions to 
	 * de-serialize unmanaged data, then reads the detached state, the state
	 * manager and the managed fields.
	 * </p>
	 * 
	 * @see Externalizable
	 */
	@Override
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		// The reads must mirror writeExternal exactly: unmanaged data, detached state, state
		// manager, then fields.
		this.pcReadUnmanaged(in);
		this.pcSetDetachedState(in.readObject());
		// The stream holds null when it was written without a state manager, which leaves this
		// instance unmanaged.
		this.pcReplaceStateManager((StateManager)in.readObject());
		this.readExternalFields(in);
	}

	/**
	 * <p>
	 * Reads the managed fields from the supplied {@link ObjectInput} object.
	 * </p>
	 */
	protected void readExternalFields(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Locale then key, in the same order writeExternalFields writes them.
		this.pcsetLocale(
			(Locale)in.readObject());
		this.pcsetUidPk(
			in.readLong());
	}

	/**
	 * PersistenceCapable hook for subclasses to override and perform for
	 * additional deserialize unmanaged field data.
	 */
	protected void pcReadUnmanaged(final ObjectInput in) throws IOException, ClassNotFoundException {
	}

	/**
	 * <p>
	 * Default implementation of Externalizable interface. Method first
	 * calls {@link #pcWriteUnmanaged(ObjectOutput)}
	 * to allow subclass extensions to serialize unmanaged data. If a
	 * {@link StateManager} is present and writes the detached form itself,
	 * nothing more is written; otherwise the detached state and a null state
	 * manager are written when there is no state manager, followed by the
	 * managed fields.
	 * </p>
	 * 
	 * @see Externalizable
	 */
	@Override
	public void writeExternal(final ObjectOutput out) throws IOException {
		this.pcWriteUnmanaged(out);
		if (this.pcStateManager != null) {
			// A true result means the state manager wrote the whole detached form, so the fields
			// are not written again.
			if (this.pcStateManager.writeDetached(out)) {
				return;
			}
		} else {
			// The explicit null fills the state-manager slot that readExternal reads before the
			// fields.
			out.writeObject(this.pcGetDetachedState());
			out.writeObject(null);
		}
		writeExternalFields(out);
	}

	/**
	 * <p>
	 * Writes the managed fields into the supplied {@link ObjectOutput} object.
	 * </p>
	 */
	protected void writeExternalFields(final ObjectOutput out) throws IOException {
		// The order must match readExternalFields: an object for the locale, then a long for the
		// key.
		out.writeObject(
			this.pcgetLocale());
		out.writeLong(
			this.pcgetUidPk());
	}

	/**
	 * PersistenceCapable hook for subclasses to override and perform for
	 * additional serialization of unmanaged field data.
	 */
	protected void pcWriteUnmanaged(final ObjectOutput out) throws IOException {
	}

}
