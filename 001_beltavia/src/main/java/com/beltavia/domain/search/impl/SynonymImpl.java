package com.beltavia.domain.search.impl;

import com.beltavia.domain.search.Synonym;
import com.beltavia.persistence.api.AbstractPersistableImpl;
import com.google.common.collect.Ordering;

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
 * Entity representing a Synonym which can be searchable.
 */
@Entity
@Table(name = SynonymImpl.TABLE_NAME)
@DataCache(enabled = false)
public class SynonymImpl extends AbstractPersistableImpl implements Synonym, PersistenceCapable, Externalizable {

	/**
	 * The Constant serialVersionUID.
	 */
	private static final long serialVersionUID = 5000000001L;

	/**
	 * Table name.
	 */
	public static final String TABLE_NAME = "TSYNONYM";

	private String synonym;

	private long uidPk;

	protected transient StateManager pcStateManager;

	private transient Object pcDetachedState;

	@Basic(optional = false)
	@Column(name = "SYNONYM_WORD", length = 255)
	@Override
	public String getSynonym() {
		// Unmanaged instances read the field directly.
		if (this.pcStateManager == null) {
			return pcgetSynonym();
		}
		// Field index 0 is "synonym" and 1 is "uidPk". These positions must stay in step with
		// pcFieldNames, pcFieldTypes and the switch statements below.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetSynonym();
	}

	@Override
	public void setSynonym(final String synonym) {
		if (this.pcStateManager == null) {
			pcsetSynonym(synonym);
			return;
		}
		// With a state manager present, the manager gets the old and new values, and this method
		// does not assign the field itself.
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetSynonym(), synonym, 0);
	}

	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TSYNONYM")
	@TableGenerator(name = "TSYNONYM", table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = "TSYNONYM")
	@Override
	public long getUidPk() {
		if (this.pcStateManager == null) {
			return pcgetUidPk();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetUidPk();
	}

	@Override
	public void setUidPk(final long uidPk) {
		if (this.pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		this.pcStateManager.settingLongField(this, pcInheritedFieldCount + 1, pcgetUidPk(), uidPk, 0);
	}

	/**
	 * Compares this {@code Synonym} with another based on their corresponding {@code Synonym} word, in a <i>null-first</i> manner..
	 */
	@Override
	public int compareTo(final Synonym other) {
		// Objects are ordered by their word, with a null Synonym first, then those whose word is
		// null, then the rest in natural String order. The word is read through getSynonym(), so
		// the state manager is notified.
		return Ordering.natural().nullsFirst()
			.onResultOf((Synonym syn) -> syn.getSynonym())
			.nullsFirst()
			.compare(this, other);
	}

	@Override
	public String toString() {
		// Returns null when no word is set.
		return getSynonym();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash must agree with equals(). When there is a word, equals() looks only at the
		// word, so the hash is the word's String hash. Fields are read directly, bypassing the
		// state manager.
		if (this.synonym == null) {
			result = prime * result;
			if (isPersisted()) { // no identifiable attribute => use the UID_PK
				// Folds the high and low 32 bits of the key. For example, uidPk 5 gives 31 + 5 =
				// 36, while uidPk 2^32 + 1 gives (2^32 + 1) ^ 1 = 2^32, which casts to int 0, so
				// the result is 31.
				result += (int) (this.uidPk ^ (this.uidPk >>> 32));
			}
		} else {
			result = this.synonym.hashCode();
		}
		return result;
	}

	@SuppressWarnings("PMD")
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		// A plain String counts as equal when it matches the stored word exactly. The word is
		// already trimmed, so " foo " never equals a synonym of "foo".
		if (obj instanceof String) {
			// it's a string but not the same object identity...
			return obj.equals(this.synonym);
		}
		// at this point only compare with SynonymImpl
		if (!(obj instanceof SynonymImpl)) {
			return false;
		}
		final SynonymImpl that = (SynonymImpl) obj;
		// Two instances with null words are equal whatever their uidPk.
		if (this.synonym == null) {
			// it's ok if that.synonym is null too...
			return that.synonym == null;
		} else {
			// we've checked for null-ity above, we don't need to do it again
			return this.synonym.equals(that.synonym);
		}
	}

	/*
	 * This whole bunch of instrumented code is the added by the OpenJPA
	 * conversion.
	 */


	/**
	 * Returns the enhancement contract version of this enhanced class.
	 *
	 * @return Enhancement version
	 */
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Helper method for loading Class literals.
	 * @param type - The full path of the object to be loaded
	 * @return Class of the object of the type specified
	 */
	static Class classForName(final String type) {
		try {
			return Class.forName(type);
		} catch (ClassNotFoundException e) {
			// Turning the checked exception into an Error lets this helper be called from static
			// initializers.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected void pcClearFields() {
		pcsetSynonym(null);
		// A key of 0 is also what pcIsDetached treats as "never persisted".
		pcsetUidPk(0);
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcNewInstance(org.apache.openjpa.enhance.StateManager, boolean)
	 */
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		SynonymImpl result = new SynonymImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcNewInstance(org.apache.openjpa.enhance.StateManager, java.lang.Object, boolean)
	 */
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		SynonymImpl result = new SynonymImpl();
		if (clear) {
			result.pcClearFields();
		}
		// The manager is attached before the key is copied. The key is copied straight into the
		// field, so the manager is not notified.
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	static Class stringClass;
	static Class synonymImplClass;
	private static int pcInheritedFieldCount = 0;
	private static String[] pcFieldNames = new String[] {"synonym", "uidPk"};
	/**
	 * These arrays must be initialized before the static block that registers them, which is why
	 * they are declared above it.
	 */
	private static Class[] pcFieldTypes = new Class[] {(stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")), Long.TYPE};
	private static byte[] pcFieldFlags = new byte[] {26, 26};
	private static Class pcPCSuperclass = null;
	static {
		// Registers the field metadata and a prototype instance with OpenJPA when the class loads.
		PCRegistry.register(
				(synonymImplClass != null) ? synonymImplClass : (synonymImplClass = classForName("com.beltavia.domain.search.impl.SynonymImpl")),
				pcFieldNames,
				pcFieldTypes,
				pcFieldFlags,
				pcPCSuperclass,
				"SynonymImpl",
				new SynonymImpl()
				);
	}
	protected static int pcGetManagedFieldCount() {
		return 2;
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcReplaceField(int)
	 */
	public void pcReplaceField(final int index) {
		// Indexes are absolute, so the inherited field count is subtracted first. Anything below 0
		// or above 1 is rejected.
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0: pcsetSynonym((String)this.pcStateManager.replaceStringField(this, index)); return;
			case 1: pcsetUidPk(this.pcStateManager.replaceLongField(this, index)); return;
			default: throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcReplaceFields(int[])
	 */
	public void pcReplaceFields(final int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			pcReplaceField(fields[i]);
		}
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcProvideField(int)
	 */
	public void pcProvideField(final int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0: this.pcStateManager.providedStringField(this, index, pcgetSynonym()); return;
			case 1: this.pcStateManager.providedLongField(this, index, pcgetUidPk()); return;
			default: throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcProvideFields(int[])
	 */
	public void pcProvideFields(final int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			pcProvideField(fields[i]);
		}
	}

	protected void pcCopyField(final SynonymImpl obj, final int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0: pcsetSynonym(obj.pcgetSynonym()); return;
			case 1: pcsetUidPk(obj.pcgetUidPk()); return;
			default: throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcCopyFields(java.lang.Object, int[])
	 */
	public void pcCopyFields(final Object obj, final int[] fields) {
		SynonymImpl other = (SynonymImpl)obj;
		// Both instances must share the same state manager. Two unmanaged instances pass this
		// check but fail the null check below.
		if (other.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fields.length; i++) {
			pcCopyField(other, fields[i]);
		}
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcGetGenericContext
	 */
	public Object pcGetGenericContext() {
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.getGenericContext();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcFetchObjectId()
	 */
	public Object pcFetchObjectId() {
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.fetchObjectId();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsDeleted()
	 */
	public boolean pcIsDeleted() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isDeleted();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsDirty()
	 */
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) {
			return false;
		}
		StateManager sm = this.pcStateManager;
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsNew()
	 */
	public boolean pcIsNew() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isNew();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsPersistent()
	 */
	public boolean pcIsPersistent() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isPersistent();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsTransactional()
	 */
	public boolean pcIsTransactional() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isTransactional();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcSerializing()
	 */
	public boolean pcSerializing() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.serializing();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcDirty(java.lang.String)
	 */
	public void pcDirty(final String fieldName) {
		if (this.pcStateManager == null) {
			return;
		}
		this.pcStateManager.dirty(fieldName);
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcGetStateManager()
	 */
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

	public void pcReplaceStateManager(final StateManager sm) throws SecurityException {
		if (this.pcStateManager != null) {
			// An existing manager decides which manager this instance ends up with.
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
		} else {
			this.pcStateManager = sm;
		}
	}

	public void pcCopyKeyFieldsToObjectId(final FieldSupplier fm, final Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(final Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fm, final Object oid) {
		// The object id must be a LongId, otherwise a ClassCastException is thrown.
		LongId id = (LongId)oid;
		fm.storeLongField(1 + pcInheritedFieldCount, id.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		LongId id = (LongId)oid;
		pcsetUidPk(id.getId());
	}

	public Object pcNewObjectIdInstance(final Object obj) {
		// The argument must be a String, otherwise a ClassCastException is thrown.
		return new LongId((synonymImplClass != null) ? synonymImplClass : (synonymImplClass = classForName("com.beltavia.domain.search.impl.SynonymImpl")), (String)obj);
	}

	public Object pcNewObjectIdInstance() {
		return new LongId((synonymImplClass != null) ? synonymImplClass : (synonymImplClass = classForName("com.beltavia.domain.search.impl.SynonymImpl")), pcgetUidPk());
	}

	/**
	 * Convenience method to get the SYNONYM field.
	 *
	 * @return this.SYNONYM
	 */
	protected String pcgetSynonym() {
		return this.synonym;
	}

	/**
	 * Convenience method to set the SYNONYM field.
	 *
	 * @param synonym the new synonym
	 */
	protected void pcsetSynonym(final String synonym) {
		// Every path that stores the word trims it, including setters, field replacement, copying
		// and readExternal. For example, " foo " is stored as "foo". Null stays null.
		this.synonym = (synonym == null) ? synonym : synonym.trim();
	}

	/**
	 * Convenience method to get the UID_PK field.
	 *
	 * @return this.UID_PK
	 */
	protected long pcgetUidPk() {
		return this.uidPk;
	}

	/**
	 * Convenience method to set the UID_PK field.
	 *
	 * @param uidPk the new uid pk
	 */
	protected void pcsetUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsDetached()
	 */
	public Boolean pcIsDetached() {
		if (this.pcStateManager != null) {
			if (this.pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		// A detached state other than the DESERIALIZED marker means this instance came from a
		// detach.
		if ((pcGetDetachedState() != null) && (pcGetDetachedState() != PersistenceCapable.DESERIALIZED)) {
			return Boolean.TRUE;
		}
		// With no state manager, a non-zero key is taken as proof the instance was persisted and
		// then detached.
		if (pcgetUidPk() != 0L) {
			return Boolean.TRUE;
		}
		// pcisDetachedStateDefinitive() always returns false, so an unkeyed, unmanaged instance
		// yields null (unknown) and the FALSE below is never reached.
		if (!pcisDetachedStateDefinitive()) {
			return null;
		}
		return Boolean.FALSE;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcGetDetachedState()
	 */
	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcSetDetachedState(java.lang.Object)
	 */
	public void pcSetDetachedState(final Object state) {
		this.pcDetachedState = state;
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Reads must run in the same order writeExternal writes: unmanaged data, detached state,
		// state manager, then the fields.
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		pcReplaceStateManager((StateManager)in.readObject());
		readExternalFields(in);
	}

	/**
	 * Externalize all the fields registered in the persistence metadata.
	 * <B>Warning</B> : this method doesn't externalize the superclass.
	 *
	 * @param in
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	protected void readExternalFields(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Field order must match writeExternalFields: the word, then the key as a raw long.
		pcsetSynonym((String)in.readObject());
		pcsetUidPk(in.readLong());
	}


	/**
	 * Hook for subclass to externalize unmanaged fields.
	 *
	 * @param in
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	protected void pcReadUnmanaged(final ObjectInput in) throws IOException, ClassNotFoundException {
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(final ObjectOutput out) throws IOException {
		pcWriteUnmanaged(out);
		if (this.pcStateManager != null) {
			// When the state manager writes the detached form itself, the fields are not written
			// here.
			if (this.pcStateManager.writeDetached(out)) {
				return;
			}
		} else {
			// The null written here is what readExternal later reads back as the state manager.
			out.writeObject(pcGetDetachedState());
			out.writeObject(null);
		}
		writeExternalFields(out);
	}


	/**
	 * Externalize all the fields registered in the persistence metadata.
	 * <B>Warning</B> : this method does'nt externalize the superclass.
	 *
	 * @param out
	 * @throws IOException
	 */
	protected void writeExternalFields(final ObjectOutput out) throws IOException {
		out.writeObject(pcgetSynonym());
		out.writeLong(pcgetUidPk());
	}

	/**
	 * Hook for subclass to externalize unmanaged fields.
	 *
	 * @param out
	 * @throws IOException
	 */
	protected void pcWriteUnmanaged(final ObjectOutput out) throws IOException {
	}


}
