/*
 * Persists one aggregate row per search-terms memento, holding a search count and the last time
 * those terms were searched, and hands that state to OpenJPA through the PersistenceCapable
 * contract. Each public getter and setter works through pcStateManager when one is attached and
 * through the raw pcget/pcset methods when it is not. The manager reaches the fields by number
 * through pcReplaceField, pcProvideField and pcCopyField, and these numbers follow the order of
 * pcFieldNames. Java serialization writes a fixed sequence of values, and readExternal must read
 * them back in that same order.
 */
package com.beltavia.domain.search.query.impl;

import com.beltavia.domain.impl.AbstractEpDomainImpl;
import com.beltavia.domain.search.query.SearchTermsActivitySummary;
import com.beltavia.domain.search.query.SearchTermsMemento;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.jdbc.ForeignKey;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Provides an aggregation mechanism for search query terms activity.
 */
@Entity
@Table(name = SearchTermsActivitySummaryImpl.TABLE_NAME)
public class SearchTermsActivitySummaryImpl extends AbstractEpDomainImpl implements SearchTermsActivitySummary,
		PersistenceCapable, Externalizable {

	/**
	 * Table name.
	 */
	public static final String TABLE_NAME = "TSEARCHTERMSACTIVITYSUMMARY";

	private static final long serialVersionUID = 1L;

	/**
	 * Managed field number 3 and the key that pcCopyKeyFieldsFromObjectId fills from a LongId.
	 */
	private long uidPk;

	/**
	 * Managed field number 2 is exposed as searchTermsInternal, and getSearchTerms and
	 * getSearchTermsId delegate to it.
	 */
	private SearchTermsMemento searchTerms;

	/**
	 * Managed field numbers are 0 for lastAccessDate and 1 for searchCount, matching their
	 * positions in pcFieldNames.
	 */
	private Date lastAccessDate;
	private int searchCount;

	/**
	 * Returns the primary key.
	 *
	 * @return the pk
	 */
	@Id
	@Column(name = "SEARCH_TERM_UID")
	protected long getUidPk() {
		// When no state manager is attached the object is unmanaged and the raw field is returned.
		// Otherwise accessingField is called first with the absolute number, which is the
		// inherited count plus 3, so the manager can load the value before it is read.
		if (this.pcStateManager == null) {
			return pcgetUidPk();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetUidPk();
	}

	/**
	 * Sets the primary key to the given value.
	 *
	 * @param uidPk the primary key to set
	 */
	protected void setUidPk(final long uidPk) {
		if (this.pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		// The setter passes both the old and the new value to the manager instead of assigning the
		// field. The manager records the change and writes the value back through pcReplaceField.
		this.pcStateManager.settingLongField(this, pcInheritedFieldCount + 3, pcgetUidPk(), uidPk, 0);
	}

	@Override
	@Transient
	public String getSearchTerms() {
		// This reads the raw searchTerms field without an accessingField call, so searchTerms must
		// already hold a memento. A null value throws NullPointerException here and in
		// getSearchTermsId.
		return searchTerms.getSearchTermsRepresentation();
	}

	@Override
	@Transient
	public SearchTermsMemento.SearchTermsId getSearchTermsId() {
		return searchTerms.getId();
	}

	@ManyToOne(fetch = FetchType.EAGER, cascade = { CascadeType.REFRESH, CascadeType.MERGE }, targetEntity = SearchTermsMementoImpl.class)
	@JoinColumn(name = "SEARCH_TERM_UID", nullable = false)
	@ForeignKey(name = "SEARCHACTIVITY_TERM_FK")
	protected SearchTermsMemento getSearchTermsInternal() {
		if (this.pcStateManager == null) {
			return pcgetSearchTermsInternal();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetSearchTermsInternal();
	}

	protected void setSearchTermsInternal(final SearchTermsMemento search) {
		if (this.pcStateManager == null) {
			pcsetSearchTermsInternal(search);
			return;
		}
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 2, pcgetSearchTermsInternal(), search, 0);
	}

	@Basic
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "LAST_ACCESS_DATE", nullable = false)
	@Override
	public Date getLastAccessDate() {
		if (this.pcStateManager == null) {
			return pcgetLastAccessDate();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetLastAccessDate();
	}

	protected void setLastAccessDate(final Date lastModfiedDate) {
		if (this.pcStateManager == null) {
			pcsetLastAccessDate(lastModfiedDate);
			return;
		}
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetLastAccessDate(), lastModfiedDate, 0);
	}

	@Basic
	@Column(name = "SEARCH_COUNT", nullable = false)
	@Override
	public int getSearchCount() {
		if (this.pcStateManager == null) {
			return pcgetSearchCount();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetSearchCount();
	}

	protected void setSearchCount(final int searchCount) {
		if (this.pcStateManager == null) {
			pcsetSearchCount(searchCount);
			return;
		}
		this.pcStateManager.settingIntField(this, pcInheritedFieldCount + 1, pcgetSearchCount(), searchCount, 0);
	}

	// begin openjpa specific enhanced methods
	private static int pcInheritedFieldCount;

	/**
	 * Each name's position is that field's local number. The order must match pcFieldTypes, the
	 * switch cases below and the serialization order in writeExternalFields.
	 */
	private static String[] pcFieldNames = new String[] { "lastAccessDate",
			"searchCount", "searchTermsInternal", "uidPk" };

	/**
	 * Each Class is resolved once through classForName and cached in a static field, so later
	 * lookups reuse it.
	 */
	private static Class[] pcFieldTypes = new Class[] {
			SearchTermsActivitySummaryImpl.dateClass != null ? SearchTermsActivitySummaryImpl.dateClass
					: (SearchTermsActivitySummaryImpl.dateClass = classForName("java.util.Date")),
			Integer.TYPE,
			SearchTermsActivitySummaryImpl.searchTermsMementoClass != null ? SearchTermsActivitySummaryImpl.searchTermsMementoClass
					: (SearchTermsActivitySummaryImpl.searchTermsMementoClass = classForName("com.beltavia.domain.search.query.SearchTermsMemento")),
			Long.TYPE };

	private static byte[] pcFieldFlags = new byte[] { 26, 26, 26, 26 };

	private static Class pcPCSuperclass;

	/**
	 * Null means no manager is attached, and every accessor then falls back to plain field access.
	 */
	protected transient StateManager pcStateManager;

	static Class dateClass;

	static Class searchTermsMementoClass;

	static Class summaryImplClass;

	/**
	 * Detached state kept for serialization and for pcIsDetached; transient, so default Java
	 * serialization skips it.
	 */
	private transient Object pcDetachedState;

	protected Date pcgetLastAccessDate() {
		return lastAccessDate;
	}

	protected void pcsetLastAccessDate(Date lastAccessDate) {
		this.lastAccessDate = lastAccessDate;
	}

	protected int pcgetSearchCount() {
		return searchCount;
	}

	protected void pcsetSearchCount(int searchCount) {
		this.searchCount = searchCount;
	}

	protected SearchTermsMemento pcgetSearchTermsInternal() {
		return searchTerms;
	}

	protected void pcsetSearchTermsInternal(SearchTermsMemento searchTerms) {
		this.searchTerms = searchTerms;
	}

	protected long pcgetUidPk() {
		return uidPk;
	}

	protected void pcsetUidPk(long uidPk) {
		this.uidPk = uidPk;
	}

	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, which lets the static
	 * field initializers call this method.
	 */
	static Class classForName(String string) {
		try {
			return Class.forName(string);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Resets every managed field to its Java default: null, 0 and 0L.
	 */
	protected void pcClearFields() {
		pcsetLastAccessDate(null);
		pcsetSearchCount(0);
		pcsetSearchTermsInternal(null);
		pcsetUidPk(0L);
	}

	/**
	 * The state manager is attached first and the key is then copied from oid, which must be a
	 * LongId, into uidPk.
	 */
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object oid, boolean clear) {
		SearchTermsActivitySummaryImpl instance = new SearchTermsActivitySummaryImpl();
		if (clear) {
			instance.pcClearFields();
		}

		instance.pcStateManager = stateManager;
		instance.pcCopyKeyFieldsFromObjectId(oid);
		return instance;
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clear) {
		SearchTermsActivitySummaryImpl instance = new SearchTermsActivitySummaryImpl();
		if (clear) {
			instance.pcClearFields();
		}

		instance.pcStateManager = stateManager;
		return instance;
	}

	/**
	 * Must equal the length of pcFieldNames, which is 4.
	 */
	protected static int pcGetManagedFieldCount() {
		return 4;
	}

	public void pcReplaceField(int index) {
		// Absolute numbers are made local by subtracting the inherited count. For example, with a
		// count of 0, index 2 replaces searchTermsInternal. Negative results and results above 3
		// throw IllegalArgumentException.
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		} else {
			switch (i) {
			case 0:
				this.pcsetLastAccessDate((Date) this.pcStateManager.replaceObjectField(this, index));
				return;
			case 1:
				this.pcsetSearchCount(this.pcStateManager.replaceIntField(this, index));
				return;
			case 2:
				this.pcsetSearchTermsInternal((SearchTermsMemento) this.pcStateManager.replaceObjectField(this, index));
				return;
			case 3:
				this.pcsetUidPk(this.pcStateManager.replaceLongField(this, index));
				return;
			default:
				throw new IllegalArgumentException();
			}
		}
	}

	/**
	 * Fields are replaced in array order. An invalid index throws partway through and leaves the
	 * earlier fields already replaced.
	 */
	public void pcReplaceFields(int[] args) {
		for (int i = 0; i < args.length; ++i) {
			pcReplaceField(args[i]);
		}

	}

	/**
	 * The reverse of pcReplaceField: it pushes the current raw value of one field to the manager,
	 * using the same numbering.
	 */
	public void pcProvideField(int field) {
		int i = field - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		} else {
			switch (i) {
			case 0:
				this.pcStateManager.providedObjectField(this, field, this.pcgetLastAccessDate());
				return;
			case 1:
				this.pcStateManager.providedIntField(this, field, this.pcgetSearchCount());
				return;
			case 2:
				this.pcStateManager.providedObjectField(this, field, this.pcgetSearchTermsInternal());
				return;
			case 3:
				this.pcStateManager.providedLongField(this, field, this.pcgetUidPk());
				return;
			default:
				throw new IllegalArgumentException();
			}
		}
	}

	public void pcProvideFields(int[] args) {
		for (int i = 0; i < args.length; ++i) {
			pcProvideField(args[i]);
		}

	}

	/**
	 * Copies raw values with no manager notification. pcCopyFields is the only caller shown.
	 */
	protected void pcCopyField(SearchTermsActivitySummaryImpl imp, int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		} else {
			switch (i) {
			case 0:
				this.pcsetLastAccessDate(imp.pcgetLastAccessDate());
				return;
			case 1:
				this.pcsetSearchCount(imp.pcgetSearchCount());
				return;
			case 2:
				this.pcsetSearchTermsInternal(imp.pcgetSearchTermsInternal());
				return;
			case 3:
				this.pcsetUidPk(imp.pcgetUidPk());
				return;
			default:
				throw new IllegalArgumentException();
			}
		}
	}

	/**
	 * Both instances must share one non-null state manager. A different manager throws
	 * IllegalArgumentException, and a shared null manager throws IllegalStateException.
	 */
	public void pcCopyFields(Object obj, int[] args) {
		SearchTermsActivitySummaryImpl other = (SearchTermsActivitySummaryImpl) obj;
		if (other.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		} else if (this.pcStateManager == null) {
			throw new IllegalStateException();
		} else {
			for (int i = 0; i < args.length; ++i) {
				pcCopyField(other, args[i]);
			}

		}
	}

	public Object pcGetGenericContext() {
		return this.pcStateManager == null ? null : this.pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		return this.pcStateManager == null ? null : this.pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		return this.pcStateManager == null ? false : this.pcStateManager.isDeleted();
	}

	/**
	 * RedefinitionHelper.dirtyCheck runs before isDirty so the answer reflects the current field
	 * values.
	 */
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) {
			return false;
		} else {
			StateManager stateManager = this.pcStateManager;
			RedefinitionHelper.dirtyCheck(stateManager);
			return stateManager.isDirty();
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
		return pcStateManager == null ? false : pcStateManager.serializing();
	}

	public void pcDirty(String fieldName) {
		if (this.pcStateManager != null) {
			this.pcStateManager.dirty(fieldName);
		}
	}

	public StateManager pcGetStateManager() {
		return this.pcStateManager;
	}

	public Object pcGetVersion() {
		return this.pcStateManager == null ? null : this.pcStateManager.getVersion();
	}

	/**
	 * An attached manager picks its successor through replaceStateManager. Otherwise sm is taken
	 * directly, as readExternal does with the deserialized manager.
	 */
	public void pcReplaceStateManager(StateManager sm)
			throws SecurityException {
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
		} else {
			this.pcStateManager = sm;
		}
	}

	/**
	 * Both overloads throw InternalException, so key values cannot be copied into an id object
	 * here.
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object obj) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object obj) {
		throw new InternalException();
	}

	/**
	 * Sends the LongId's value to the consumer under uidPk's absolute number, which is 3 plus the
	 * inherited count.
	 */
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object obj) {
		LongId id = (LongId) obj;
		consumer.storeLongField(3 + pcInheritedFieldCount, id.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(Object obj) {
		LongId id = (LongId) obj;
		this.pcsetUidPk(id.getId());
	}

	/**
	 * The argument must be a String, and it is passed to LongId together with this class.
	 */
	public Object pcNewObjectIdInstance(Object obj) {
		return new LongId(summaryImplClass != null ? summaryImplClass
				: (summaryImplClass = classForName("com.beltavia.domain.search.query.impl.SearchTermsActivitySummaryImpl")),
				(String) obj);
	}

	/**
	 * Builds a LongId from the current raw uidPk value.
	 */
	public Object pcNewObjectIdInstance() {
		return new LongId(summaryImplClass != null ? summaryImplClass
				: (summaryImplClass = classForName(
						"com.beltavia.domain.search.query.impl.SearchTermsActivitySummaryImpl")),
				pcgetUidPk());
	}

	/**
	 * A manager answers definitively. Without a manager, detached state that is set and is not
	 * DESERIALIZED means detached. Otherwise the result is null, meaning unknown, because
	 * pcisDetachedStateDefinitive returns false.
	 */
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		} else if (pcGetDetachedState() != null
				&& pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		} else {
			return this.pcisDetachedStateDefinitive() ? Boolean.FALSE : null;
		}
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		return pcDetachedState;
	}


	public void pcSetDetachedState(Object detachedState) {
		this.pcDetachedState = detachedState;
	}


	static {
		// Registers the metadata arrays and a prototype instance with PCRegistry when the class is
		// initialized, so the prototype's constructor runs during static initialization.
		PCRegistry.register(
				summaryImplClass != null ? summaryImplClass
						: (summaryImplClass = classForName("com.beltavia.domain.search.query.impl.SearchTermsActivitySummaryImpl")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"SearchTermsActivitySummaryImpl", new SearchTermsActivitySummaryImpl());
	}

	/**
	 * The read order must mirror writeExternal: the searchTerms object, then the detached state,
	 * then the state manager, then the managed fields.
	 */
	public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
		this.pcReadUnmanaged(objectInput);
		this.pcSetDetachedState(objectInput.readObject());
		this.pcReplaceStateManager((StateManager) objectInput.readObject());
		this.readExternalFields(objectInput);
	}

	protected void readExternalFields(ObjectInput objectInput) throws IOException, ClassNotFoundException {
		this.pcsetLastAccessDate((Date) objectInput.readObject());
		// After the date is read, any attached manager is told that field 0 came from
		// deserialization.
		if (this.pcStateManager != null) {
			this.pcStateManager.proxyDetachedDeserialized(0);
		}

		// The int, the memento and the long are read in the order writeExternalFields writes them.
		this.pcsetSearchCount(objectInput.readInt());
		this.pcsetSearchTermsInternal((SearchTermsMemento) objectInput.readObject());
		this.pcsetUidPk(objectInput.readLong());
	}

	protected void pcReadUnmanaged(ObjectInput objectInput) throws IOException, ClassNotFoundException {
		this.searchTerms = (SearchTermsMemento) objectInput.readObject();
	}

	/**
	 * After the unmanaged value, an attached manager may write the rest itself, and a true return
	 * ends the method there. Without a manager the detached state and a null state-manager slot
	 * are written, so the two readObject calls in readExternal line up.
	 */
	public void writeExternal(ObjectOutput objectOutput) throws IOException {
		this.pcWriteUnmanaged(objectOutput);
		if (this.pcStateManager != null) {
			if (this.pcStateManager.writeDetached(objectOutput)) {
				return;
			}
		} else {
			objectOutput.writeObject(this.pcGetDetachedState());
			objectOutput.writeObject(null);
		}

		this.writeExternalFields(objectOutput);
	}

	/**
	 * The order date, int, memento, long is fixed and must match readExternalFields.
	 */
	protected void writeExternalFields(ObjectOutput objectOutput) throws IOException {
		objectOutput.writeObject(this.pcgetLastAccessDate());
		objectOutput.writeInt(this.pcgetSearchCount());
		objectOutput.writeObject(this.pcgetSearchTermsInternal());
		objectOutput.writeLong(this.pcgetUidPk());
	}

	/**
	 * Written before everything else so that pcReadUnmanaged can restore searchTerms first.
	 */
	protected void pcWriteUnmanaged(ObjectOutput objectOutput) throws IOException {
		objectOutput.writeObject(this.searchTerms);
	}
}
