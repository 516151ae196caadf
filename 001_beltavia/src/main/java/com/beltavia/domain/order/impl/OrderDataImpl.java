/*
 * Stores one key/value entry of an order as a JPA entity in table TORDERDATA, with a
 * table-generated long id and non-null creation and last-modified timestamps. Each property has a
 * fixed index (creationDate 0, key 1, lastModifiedDate 2, uidPk 3, value 4, the positions in
 * pcFieldNames). With an OpenJPA StateManager attached, getters and setters route through it using
 * that index; without one, they read or write the raw field directly. The static block registers
 * the field metadata with PCRegistry when the class loads. Externalizable writes detached state, a
 * state-manager slot and then the five fields in index order, which readExternal reads back in the
 * same order.
 */
package com.beltavia.domain.order.impl;

import com.beltavia.domain.order.OrderData;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;
import java.util.Objects;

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

import org.apache.commons.lang.builder.ToStringBuilder;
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
 * An order data.
 */
@Entity
@Table(name = OrderDataImpl.TABLE_NAME)
@DataCache(enabled = false)
public class OrderDataImpl extends AbstractPersistableImpl implements OrderData, PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 5000000001L;

	static final String TABLE_NAME = "TORDERDATA";

	/**
	 * Only field that equals and hashCode look at.
	 */
	private String key;

	private String value;

	/** The order data uid. */
	private long uidPk;

	/**
	 * The column is declared non-null, so a value must be set before the row is written; the same
	 * holds for creationDate.
	 */
	private Date lastModifiedDate;

	private Date creationDate;

	/**
	 * Default constructor.
	 */
	public OrderDataImpl() {
		// Leaves key and value null; the static block registers an instance made through this
		// constructor.
		this(null, null);
	}

	/**
	 * Constructor.
	 *
	 * @param key the key.
	 * @param value the value.
	 */
	public OrderDataImpl(final String key, final String value) {
		this.key = key;
		this.value = value;
	}

	/**
	 * Ids come from row TORDERDATA of table JPA_GENERATED_KEYS and are reserved in blocks of 10000
	 * per allocation.
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TORDERDATA")
	@TableGenerator(name = "TORDERDATA", table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
		pkColumnValue = "TORDERDATA", allocationSize = 10000)
	public long getUidPk() {
		// No state manager means the object is new or detached, so the plain field is
		// authoritative.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// Slot 3 is uidPk; the state manager is told before the read so it can load the field if
		// needed.
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetUidPk();
	}

	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		// Hands both the old and the new value to the state manager instead of assigning the field
		// itself.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 3, pcgetUidPk(), uidPk, 0);
	}

	/**
	 * Get the key of the order data.
	 *
	 * @return the key name.
	 */
	@Override
	@Basic
	@Column(name = "ITEM_KEY")
	public String getKey() {
		if (pcStateManager == null) {
			return pcgetKey();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetKey();
	}

	/**
	 * Set the key of the order data.
	 *
	 * @param key the key to set.
	 */
	protected void setKey(final String key) {
		// Protected, so the key is fixed after construction for outside callers; because equals
		// and hashCode depend on it, changing it while the object sits in a hash-based collection
		// would misplace it.
		if (pcStateManager == null) {
			pcsetKey(key);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetKey(), key, 0);
	}

	/**
	 * Get the value of the order data.
	 *
	 * @return the value.
	 */
	@Override
	@Basic
	@Column(name = "ITEM_VALUE")
	public String getValue() {
		if (pcStateManager == null) {
			return pcgetValue();
		}
		// Slot 4 is value, the last name in sorted order.
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetValue();
	}

	/**
	 * Set the value of the order data.
	 *
	 * @param value the value to set.
	 */
	@Override
	public void setValue(final String value) {
		if (pcStateManager == null) {
			pcsetValue(value);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 4, pcgetValue(), value, 0);
	}


	@Override
	@Basic
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "LAST_MODIFIED_DATE", nullable = false)
	public Date getLastModifiedDate() {
		if (pcStateManager == null) {
			return pcgetLastModifiedDate();
		}
		// Slot 2 is lastModifiedDate.
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetLastModifiedDate();
	}

	@Override
	public void setLastModifiedDate(final Date lastModifiedDate) {
		if (pcStateManager == null) {
			pcsetLastModifiedDate(lastModifiedDate);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 2, pcgetLastModifiedDate(), lastModifiedDate, 0);
	}

	@Override
	@Basic
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CREATION_DATE", nullable = false)
	public Date getCreationDate() {
		if (pcStateManager == null) {
			return pcgetCreationDate();
		}
		// Slot 0 is creationDate, the first name in sorted order.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetCreationDate();
	}

	@Override
	public void setCreationDate(final Date creationDate) {
		if (pcStateManager == null) {
			pcsetCreationDate(creationDate);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetCreationDate(), creationDate, 0);
	}

	@Override
	public String toString() {
		// Reads the raw fields rather than the getters, so the state manager is not asked to load
		// them first.
		return new ToStringBuilder(this)
				.append("key", key)
				.append("value", value)
				.toString();
	}

	/**
	 * Identity is the key alone: keys "a" with values "1" and "2", or with different uidPk,
	 * compare equal, and two null keys are equal through Objects.equals.
	 */
	@Override
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof OrderDataImpl)) {
			return false;
		}
		final OrderDataImpl data = (OrderDataImpl) other;
		return Objects.equals(key, data.key);
	}

	@Override
	public int hashCode() {
		// Hashes only the key, consistent with equals; a null key hashes to 31.
		return Objects.hash(key);
	}


	// OPENJPA MANAGED BELOW THIS LINE - DO NOT TOUCH!
	

	private static int pcInheritedFieldCount = 0;
	static Class dateClass;
	static Class stringClass;
	static Class orderDataImplClass;
	/**
	 * Sorted order defines every field index used below; reordering or renaming breaks each switch
	 * and each accessingField call.
	 */
	private static String[] pcFieldNames = { "creationDate", "key", "lastModifiedDate", "uidPk", "value" };
	/**
	 * Types line up position by position with pcFieldNames; the Class lookups are cached in the
	 * static fields above.
	 */
	private static Class[] pcFieldTypes = { (dateClass != null) ? dateClass : (dateClass = classForName("java.util.Date")),
			(stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")),
			(dateClass != null) ? dateClass : (dateClass = classForName("java.util.Date")), Long.TYPE,
			(stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")) };
	private static byte[] pcFieldFlags = { 26, 26, 26, 26, 26 };
	private static Class pcPCSuperclass = null;
	/**
	 * Null while the object is new or detached; every accessor tests it to choose direct or
	 * managed access.
	 */
	protected transient StateManager pcStateManager;

    private transient Object pcDetachedState;
	
    /**
     * Declared after the static arrays, so they are already initialised when registration reads
     * them.
     */
    static
    {
    	// register persistence-capable class with field metadata
    	PCRegistry.register(((orderDataImplClass != null) ? orderDataImplClass  : (orderDataImplClass = classForName("com.beltavia.domain.order.impl.OrderDataImpl"))), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, 
    	"OrderDataImpl", new OrderDataImpl());
    }
    
    public int pcGetEnhancementContractVersion() {
        return 2;
    }

    /**
     * Rethrows ClassNotFoundException as an unchecked NoClassDefFoundError so the lookup can be
     * used in static initialisers.
     */
    static Class classForName(String paramString)
    {
    	try {
               return Class.forName(paramString);
    	} catch (ClassNotFoundException ce) {
    	       throw new NoClassDefFoundError(ce.getMessage());
    	}
    }
    
    /**
     * Resets every field to the JVM default: null for objects and 0 for uidPk.
     */
    protected void pcClearFields() {
    	pcsetCreationDate(null);
    	pcsetKey(null);
    	pcsetLastModifiedDate(null);
    	pcsetUidPk(0L);
    	pcsetValue(null);
    }
    
    /**
     * Clears fields if asked, attaches the state manager, then copies the id into uidPk;
     * paramObject must be a LongId or the cast throws.
     */
    public PersistenceCapable pcNewInstance(StateManager paramStateManager, Object paramObject, boolean paramBoolean) {
    	OrderDataImpl localOrderDataImpl = new OrderDataImpl();
    	if (paramBoolean) localOrderDataImpl.pcClearFields();
    	localOrderDataImpl.pcStateManager = paramStateManager;
    	localOrderDataImpl.pcCopyKeyFieldsFromObjectId(paramObject);
    	return localOrderDataImpl;
    }

	/**
	 * Same as the overload above but leaves uidPk at its constructor value.
	 */
	public PersistenceCapable pcNewInstance(StateManager paramStateManager, boolean paramBoolean) {
		OrderDataImpl localOrderDataImpl = new OrderDataImpl();
		if (paramBoolean) localOrderDataImpl.pcClearFields();
		localOrderDataImpl.pcStateManager = paramStateManager;
        return localOrderDataImpl;
    }

	/**
	 * Must equal the length of pcFieldNames.
	 */
	protected static int pcGetManagedFieldCount() {
		return 5;
	}

	public void pcReplaceField(int index) {
		// Converts the absolute index to a local one. For example, index 3 gives i = 3, so uidPk
		// is set from replaceLongField; a negative result or one above 4 throws
		// IllegalArgumentException.
		int i = index - pcInheritedFieldCount;
		if (i < 0) throw new IllegalArgumentException();
		switch (i) {
		case 0:
			pcsetCreationDate((Date) pcStateManager.replaceObjectField(
					this, index));
			return;
		case 1:
			pcsetKey((String) pcStateManager.replaceStringField(this,
					index));
			return;
		case 2:
			pcsetLastModifiedDate((Date) pcStateManager.replaceObjectField(
					this, index));
			return;
		case 3:
			pcsetUidPk(pcStateManager.replaceLongField(this, index));
			return;
		case 4:
			pcsetValue((String) pcStateManager.replaceStringField(this,
					index));
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcReplaceFields(int[] fieldNumbers) {
		int i = fieldNumbers.length;
		for (int j = 0; j < i; j++)
			pcReplaceField(fieldNumbers[j]);
	}

	/**
	 * Opposite of pcReplaceField: pushes the current raw value of one slot to the state manager,
	 * with the same index checks.
	 */
	public void pcProvideField(int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) throw new IllegalArgumentException();
		switch (i) {
		case 0:
			pcStateManager.providedObjectField(this, index,
					pcgetCreationDate());
			return;
		case 1:
			pcStateManager.providedStringField(this, index, pcgetKey());
			return;
		case 2:
			pcStateManager.providedObjectField(this, index,
					pcgetLastModifiedDate());
			return;
		case 3:
			pcStateManager.providedLongField(this, index, pcgetUidPk());
			return;
		case 4:
			pcStateManager.providedStringField(this, index, pcgetValue());
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcProvideFields(int[] fieldNumbers) {
		int i = fieldNumbers.length;
		for (int j = 0; j < i; j++)
			pcProvideField(fieldNumbers[j]);
	}

	/**
	 * Copies one raw field from another instance without notifying any state manager.
	 */
	protected void pcCopyField(OrderDataImpl paramOrderDataImpl, int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) throw new IllegalArgumentException();
		switch (i) {
		case 0:
			pcsetCreationDate(paramOrderDataImpl.pcgetCreationDate());
			return;
		case 1:
			pcsetKey(paramOrderDataImpl.pcgetKey());
			return;
		case 2:
			pcsetLastModifiedDate(paramOrderDataImpl.pcgetLastModifiedDate());
			return;
		case 3:
			pcsetUidPk(paramOrderDataImpl.pcgetUidPk());
			return;
		case 4:
			pcsetValue(paramOrderDataImpl.pcgetValue());
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcCopyFields(Object paramObject, int[] fieldNumbers) {
		OrderDataImpl localOrderDataImpl = (OrderDataImpl) paramObject;
		// Both instances must share one state manager; if both have none, this check passes and
		// the next one throws IllegalStateException.
		if (localOrderDataImpl.pcStateManager != pcStateManager)
			throw new IllegalArgumentException();
		if (pcStateManager == null)
			throw new IllegalStateException();
		int i = fieldNumbers.length;
		for (int j = 0; j < i; j++)
			pcCopyField(localOrderDataImpl, fieldNumbers[j]);
	}

	public Object pcGetGenericContext() {
		if (pcStateManager == null)
			return null;
		return pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		if (pcStateManager == null)
			return null;
		return pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.isDeleted();
	}

	@Override
	public boolean pcIsDirty() {
		if (pcStateManager == null)
			return false;
		StateManager sm = pcStateManager;
		// Runs the helper's dirty check on the state manager before asking whether the instance is
		// dirty.
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

	public boolean pcIsNew() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.isPersistent();
	}
	
	public boolean pcIsTransactional() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.serializing();
	}

	public void pcDirty(String fieldName) {
		if (pcStateManager == null)
			return;
		pcStateManager.dirty(fieldName);
	}

	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	public Object pcGetVersion() {
		if (pcStateManager == null)
			return null;

		return pcStateManager.getVersion();
	}

	public void pcReplaceStateManager(StateManager sm) throws SecurityException {
        // An existing state manager decides what replaces it; only an unmanaged object takes sm
        // directly.
        if (pcStateManager != null) {
            pcStateManager = pcStateManager.replaceStateManager(sm);
        } else {
            pcStateManager = sm;
        }
	}

	/**
	 * Both overloads throw InternalException on every call.
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object o) {
        throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object o) {
        throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer paramFieldConsumer,
			Object paramObject) {
		// The object id must be a LongId; its long goes to the consumer under absolute slot 3
		// rather than into the field.
		LongId localLongId = (LongId) paramObject;
		paramFieldConsumer.storeLongField(3 + pcInheritedFieldCount, localLongId
				.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(Object o) {
		pcsetUidPk(((LongId) o).getId());
	}

	/**
	 * Builds the id from its string form.
	 */
	public Object pcNewObjectIdInstance(Object paramObject) {
		return new LongId(((orderDataImplClass != null) ? orderDataImplClass
				: (orderDataImplClass = classForName("com.beltavia.domain.order.impl.OrderDataImpl"))),
				(String) paramObject);
	}

	/**
	 * Builds the id from the current uidPk, which is 0 on a new, unsaved instance.
	 */
	public Object pcNewObjectIdInstance() {
		return new LongId(((orderDataImplClass != null) ? orderDataImplClass
				: (orderDataImplClass = classForName("com.beltavia.domain.order.impl.OrderDataImpl"))),
				pcgetUidPk());
	}

	/**
	 * Raw accessors used on every code path; none of them notifies the state manager.
	 */
	protected Date pcgetCreationDate() {
		return creationDate;
	}
	protected void pcsetCreationDate(Date paramDate) {
		creationDate = paramDate;
	}
	protected String pcgetKey() {
		return key;
	}
	protected void pcsetKey(String paramString) {
		key = paramString;
	}
	protected Date pcgetLastModifiedDate() {
		return lastModifiedDate;
	}
	protected void pcsetLastModifiedDate(Date paramDate) {
		lastModifiedDate = paramDate;
	}
	protected long pcgetUidPk() {
		return uidPk;
	}
	protected void pcsetUidPk(long paramLong) {
		uidPk = paramLong;
	}
	protected String pcgetValue() {
		return value;
	}
	protected void pcsetValue(String paramString) {
		value = paramString;
	}

	/**
	 * Without a state manager, stored detached state (other than the DESERIALIZED marker) or a
	 * non-zero uidPk means detached. For example, uidPk 42 gives TRUE, while uidPk 0 with no
	 * detached state falls through to return null.
	 */
	public Boolean pcIsDetached() {
		if (pcStateManager != null)
			if (pcStateManager.isDetached())
				return Boolean.TRUE;
			else
				return Boolean.FALSE;
		else if (pcGetDetachedState() != null
				&& pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
			return Boolean.TRUE;
		else if (pcgetUidPk() != 0)
			return Boolean.TRUE;
		else if (!pcisDetachedStateDefinitive())
			return null;
		else
			return Boolean.FALSE;
	}

	/**
	 * Always false, so pcIsDetached answers null instead of FALSE when it cannot decide.
	 */
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	public void pcSetDetachedState(Object paramObject) {
		pcDetachedState = paramObject;
	}

	@Override
	public void readExternal(ObjectInput paramObjectInput)
			throws IOException, ClassNotFoundException {
		// Read order mirrors writeExternal: unmanaged data, detached state, state manager, then
		// fields.
		pcReadUnmanaged(paramObjectInput);
		pcSetDetachedState(paramObjectInput.readObject());
		// The field is still null after construction, so this just assigns the value read from the
		// stream, which may be null.
		pcReplaceStateManager((StateManager) paramObjectInput.readObject());
		readExternalFields(paramObjectInput);
	}

	protected void readExternalFields(ObjectInput oi) throws IOException,
			ClassNotFoundException {
		pcsetCreationDate((Date) oi.readObject());
		// Called only for the two Date slots, 0 and 2.
		if (pcStateManager != null)
			pcStateManager.proxyDetachedDeserialized(0);
		pcsetKey((String) oi.readObject());
		pcsetLastModifiedDate((Date) oi.readObject());
		if (pcStateManager != null)
			pcStateManager.proxyDetachedDeserialized(2);
		// readLong pairs with the writeLong in writeExternalFields; using readObject here would
		// misalign the stream.
		pcsetUidPk(oi.readLong());
		pcsetValue((String) oi.readObject());
	}

	/**
	 * Empty hook paired with pcWriteUnmanaged.
	 */
	protected void pcReadUnmanaged(ObjectInput paramObjectInput)
			throws IOException, ClassNotFoundException {
	}

	@Override
	public void writeExternal(ObjectOutput paramObjectOutput)
			throws IOException {
		pcWriteUnmanaged(paramObjectOutput);
		if (pcStateManager != null) {
			// A true result means the state manager has already written the whole object, so the
			// fields are not written a second time.
			if (pcStateManager.writeDetached(paramObjectOutput))
				return;
		} else {
			// These two objects fill the detached-state and state-manager slots that readExternal
			// reads back.
			paramObjectOutput.writeObject(pcGetDetachedState());
			paramObjectOutput.writeObject(null);
		}
		writeExternalFields(paramObjectOutput);
	}

	/**
	 * Order and write methods must match readExternalFields exactly: four objects and one long, in
	 * index order.
	 */
	protected void writeExternalFields(ObjectOutput oo) throws IOException {
		oo.writeObject(pcgetCreationDate());
		oo.writeObject(pcgetKey());
		oo.writeObject(pcgetLastModifiedDate());
		oo.writeLong(pcgetUidPk());
		oo.writeObject(pcgetValue());
	}

	/**
	 * Empty hook paired with pcReadUnmanaged.
	 */
	protected void pcWriteUnmanaged(ObjectOutput paramObjectOutput)
			throws IOException {
	}
}
