package com.beltavia.domain.catalog.impl;

import com.beltavia.domain.catalog.ItemConfigurationMemento;
import com.beltavia.persistence.api.AbstractEntityImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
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
import org.apache.openjpa.persistence.jdbc.Unique;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * OpenJPA persistence capable implementation of entity {@code ItemConfiguration}.
 */
@Entity
@Table(name = ItemConfigurationMementoImpl.TABLE_NAME)
@DataCache(enabled = true)
//CHECKSTYLE:OFF
public class ItemConfigurationMementoImpl extends AbstractEntityImpl implements ItemConfigurationMemento,
		PersistenceCapable, Externalizable {
//CHECKSTYLE:ON
	private static final long serialVersionUID = 1L;
	/**
	 * Each trip to JPA_GENERATED_KEYS reserves this many uidPk values for the row keyed by
	 * TABLE_NAME.
	 */
	private static final int ALLOCATION_SIZE = 1000;

	/**
	 * The TITEMCONFIGURATION table.
	 */
	public static final String TABLE_NAME = "TITEMCONFIGURATION";

	//CHECKSTYLE:OFF
	
	private String guid;

	private String itemRepresentation;

	/**
     * {@inheritDoc}
     */
    @Override
	@Transient
    public ItemConfigurationId getId() {
        // The id is derived from the guid on every call and is not stored.
        return new ItemConfigurationId(getGuid());
    }

	/**
     * {@inheritDoc}
     */
    @Override
    public void setId(final ItemConfigurationId itemConfigurationId) {
        // Only the guid is kept. A null argument throws NullPointerException.
        setGuid(itemConfigurationId.getValue());
    }

    /**
     * Gets the configuration item representation.
     *
     * @return the configuration item representation
     */
    @Override
    @Basic(fetch = FetchType.EAGER)
    @Column(name = "ITEM_REPRESENTATION")
    @Lob
    public String getItemRepresentation() {
        // With no state manager the instance is new or detached, so the field is read as it is.
        if (pcStateManager == null) {
            return pcgetItemRepresentation();
        }
        // let the state manager load the field before it is read
        pcStateManager.accessingField(pcInheritedFieldCount + 1);
        return pcgetItemRepresentation();
    }

    /**
     * Sets the ItemConfiguration item representation.
     *
     * @param itemRepresentation the configuration item representation
     */
    @Override
    public void setItemRepresentation(final String itemRepresentation) {
        if (pcStateManager == null) {
            pcsetItemRepresentation(itemRepresentation);
            return;
        }
        // The state manager gets the old and new values so it can record the change. It then
        // stores the value back through pcReplaceField. Assigning the field directly here would
        // skip dirty tracking.
        pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetItemRepresentation(), itemRepresentation, 0);
    }


    private long uidPk;

	/**
	 * Gets the unique ID in persistence storage.
	 * 
	 * @return unique ID in persistence storage.
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", 
					pkColumnValue = TABLE_NAME, valueColumnName = "LAST_VALUE", allocationSize = ALLOCATION_SIZE)
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetUidPk();
	}

	/**
	 * Sets the unique ID in persistence storage.
	 * 
	 * @param uidPk the unique ID in persistence storage.
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		// Setting uidPk through the state manager marks field 2 as changed, like the string
		// setters.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 2, pcgetUidPk(), uidPk, 0);
	}

	/**
	 * @return the guid
	 */
	@Override
	@Basic
	@Column(name = "GUID")
	@Unique
	public String getGuid() {
		if (pcStateManager == null) {
			return pcgetGuid();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetGuid();
	}

	/**
	 * @param guid the guid to set
	 */
	@Override
	public void setGuid(final String guid) {
		if (pcStateManager == null) {
			pcsetGuid(guid);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetGuid(), guid, 0);
	}

	/*-- Persistence Capable Auxiliary methods and variables below --*/
	private static int pcInheritedFieldCount;




	/**
	 * Array of field names in the object.
	 */
	private static String[] pcFieldNames = {"guid", "itemRepresentation","uidPk"};

	/**
	 * Array of field types in the object.
	 */
	private static Class[]  pcFieldTypes = { (ItemConfigurationMementoImpl.stringClass != null) ? ItemConfigurationMementoImpl.stringClass 
			: (ItemConfigurationMementoImpl.stringClass = loadClass("java.lang.String")),
			(ItemConfigurationMementoImpl.stringClass != null) ? ItemConfigurationMementoImpl.stringClass
			: (ItemConfigurationMementoImpl.stringClass = loadClass("java.lang.String")),
			 Long.TYPE
	};

	/**
	 * Array of flags which indicate the type of each managed field.
	 */
	private static byte[] pcFieldFlags = { 26, 26, 26};

	/** Static constant of the super entity. */
	private static Class pcPCSuperclass = null;

	/** Persistence capable state manager. */
	protected transient StateManager pcStateManager;

	/** Static string class references. */
	static Class stringClass;

	/** Static ItemConfigurationMementoImpl constant. */
	static Class mementoImplClass;

	/**
	 * Gets a class according to the given class name.
	 * 
	 * @param name the class name
	 * @return the class instance
	 */
	static Class loadClass(final String name) {
		// The checked ClassNotFoundException becomes an Error so this can be called from static
		// initializers and ternary expressions.
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/** Clears all the managed field values. */
	protected void pcClearFields() {
		// These are the Java defaults, so a cleared instance has uidPk 0 and null strings.
		pcsetUidPk(0L);
		pcsetGuid(null);
		pcsetItemRepresentation(null);
	}

	/**
	 * Creates a new instance of ItemConfigurationMementoImpl and initialize all the variables.
	 * @param sm the state manager
	 * @param oid the object reference
	 * @param clearFlag whether to clear all managed fields before new instance creation
	 * @return a new instance of ItemConfigurationMementoImpl
	 */
	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm,
		final Object oid, final boolean clearFlag) {
		ItemConfigurationMementoImpl result = new ItemConfigurationMementoImpl();

		// Fields are cleared before the state manager is attached, so the resets go straight to
		// the fields and are not recorded as changes.
		if (clearFlag) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		// The oid must be a LongId, or a ClassCastException is thrown. Only uidPk is taken from
		// it.
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	/**
	 * Creates a new instance of ItemConfigurationMementoImpl and clear all variables.
	 * @param sm the state manager
	 * @param clearFlag whether to clear all managed fields before new instance creation
	 * @return a new instance of ItemConfigurationMementoImpl
	 */
	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clearFlag) {
		ItemConfigurationMementoImpl result = new ItemConfigurationMementoImpl();

		if (clearFlag) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	/**
	 * Gets total number of fields that are managed by Persistence capable.
	 * 
	 * @return total number of managed fields
	 */
	protected static int pcGetManagedFieldCount() {
		// This must equal the length of pcFieldNames, which is 3.
		return 3;
	}

	/**
	 * Replaces a field in the current {@code ItemConfigurationMementoImpl}.
	 * 
	 * @param index the integer index of field
	 */
	@Override
	@SuppressWarnings("PMD.FieldRenamingConventionJavaRule")
	public void pcReplaceField(final int index) {
		// Field numbers are the positions in pcFieldNames: guid is 0, itemRepresentation is 1 and
		// uidPk is 2. State manager indexes are absolute, so they are shifted by
		// pcInheritedFieldCount. Nothing here assigns that count, so it stays 0 and index 2 is
		// uidPk. pcFieldNames, pcFieldTypes, every switch, the accessor offsets and
		// pcGetManagedFieldCount must all change together.
		int fieldNumber = index - pcInheritedFieldCount;
		if (fieldNumber < 0) {
			throw new IllegalArgumentException();
		}
		switch (fieldNumber) {
		case 0:
			this.pcsetGuid((String) pcStateManager.replaceStringField(this, index));
			break;
		case 1:
			this.pcsetItemRepresentation((String) pcStateManager.replaceStringField(this, index));
			break;
		case 2:
			this.pcsetUidPk(pcStateManager.replaceLongField(this, index));
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Replaces a set of managed fields of {@code ItemConfigurationMementoImpl}.
	 * 
	 * @param fields the indexes of the managed fields
	 */
	@Override
	//CHECKSTYLE:OFF
	public void pcReplaceFields(final int[] fields) {
	//CHECKSTYLE:ON
		for (int i = 0; i < fields.length; i++) {
			pcReplaceField(fields[i]);
		}
	}

	/**
	 * Provides a field of {@code ItemConfigurationMementoImpl}.
	 * 
	 * @param index the integer index of field
	 */
	@Override
	public void pcProvideField(final int index) {
		int fieldNumber = index - pcInheritedFieldCount;
		if (fieldNumber < 0) {
			throw new IllegalArgumentException();
		}
		switch (fieldNumber) {
		case 0:
			pcStateManager.providedStringField(this, index, pcgetGuid());
			break;
		case 1:
			pcStateManager.providedStringField(this, index, pcgetItemRepresentation());
			break;
		case 2:
			pcStateManager.providedLongField(this, index, pcgetUidPk());
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Provides a set of fields of {@code ItemConfigurationMementoImpl}.
	 * 
	 * @param fields the indexes of the managed fields
	 */
	@Override
	//CHECKSTYLE:OFF
	public void pcProvideFields(final int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			pcProvideField(fields[i]);
		}
	}

	/**
	 * Copies an available field from one {@code ItemConfigurationMementoImpl} instance to another.
	 * 
	 * @param fromObject from which the field value presents
	 * @param index the index field number
	 */
	@SuppressWarnings("PMD.FieldRenamingConventionJavaRule")
	protected void pcCopyField(final ItemConfigurationMementoImpl fromObject, final int index) {
		int fieldNumber = index - pcInheritedFieldCount;
		if (fieldNumber < 0) {
			throw new IllegalArgumentException();
		}
		switch (fieldNumber) {
		// Placing default first in the switch does not change dispatch. Only numbers other than 0
		// to 2 reach it.
		default:
			throw new IllegalArgumentException();
		case 0:
			this.pcsetGuid(fromObject.pcgetGuid());
			break;
		case 1:
			this.pcsetItemRepresentation(fromObject.pcgetItemRepresentation());
			break;
		case 2:
			this.pcsetUidPk(fromObject.pcgetUidPk());
			break;
		}
	}

	/**
	 * Copies a set of fields from one {@code ItemConfigurationMemento} instance to another instance.
	 * 
	 * @param fromObject from which the field values should be copied
	 * @param fields the indexes of the fields to copy
	 */
	@Override
	//CHECKSTYLE:OFF
	public void pcCopyFields(final Object fromObject, final int[] fields) {
		ItemConfigurationMementoImpl tmp = (ItemConfigurationMementoImpl) fromObject;

		// Both instances must share one state manager. Two unmanaged instances pass this check and
		// then fail the next one with IllegalStateException.
		if (tmp.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}

		if (pcStateManager == null) {
			throw new IllegalStateException();
		}

		for (int i = 0; i < fields.length; i++) {
			pcCopyField(tmp, fields[i]);
		}
	}

	/**
	 * Gets Persistence Capable generic context.
	 * 
	 * @return generic context or null
	 */
	@Override
	public Object pcGetGenericContext() {
		return (pcStateManager == null) ? null : pcStateManager.getGenericContext();
	}

	/**
	 * Gets Persistence Capable Object Id.
	 * 
	 * @return the Object Id or null
	 */
	@Override
	public Object pcFetchObjectId() {
		return (pcStateManager == null) ? null : pcStateManager.fetchObjectId();
	}

	/**
	 * Returns whether this instance is deleted.
	 * 
	 * @return true if Persistence Capable is deleted
	 */
	@Override
	public boolean pcIsDeleted() {
		return (pcStateManager == null) ? false : pcStateManager.isDeleted();
	}

	/**
	 * Returns whether the specified instance is dirty.
	 * 
	 * @return true if Persistence Capable is dirty
	 */
	@Override
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		StateManager stateManager = pcStateManager;
		// This gives OpenJPA a chance to check for changes before the dirty flag is read.
		RedefinitionHelper.dirtyCheck(stateManager);

		return stateManager.isDirty();
	}

	/**
	 * Returns whether the specified instance is new.
	 * 
	 * @return true if Persistence Capable is new
	 */
	@Override
	public boolean pcIsNew() {
		return (pcStateManager == null) ? false : pcStateManager.isNew();
	}

	/**
	 * Returns whether the specified instance is persistent.
	 * 
	 * @return true if Persistence Capable is persistent
	 */
	@Override
	public boolean pcIsPersistent() {
		return (pcStateManager == null) ? false : pcStateManager.isPersistent();
	}

	/**
	 * Returns whether the specified instance is transactional.
	 * 
	 * @return true if Persistence Capable is transactional
	 */
	@Override
	public boolean pcIsTransactional() {
		return (pcStateManager == null) ? false : pcStateManager.isTransactional();
	}

	/**
	 * Returns whether the specified instance is in serialized state.
	 * 
	 * @return true if Persistence Capable is being serialized
	 */
	@Override
	public boolean pcSerializing() {
		return (pcStateManager == null) ? false : pcStateManager.serializing();
	}

	/**
	 * Sets the Persistence Capable to dirty state.
	 * 
	 * @param strFieldName the fieldName that has been changed
	 */
	@Override
	public void pcDirty(final String strFieldName) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(strFieldName);
	}

	/**
	 * Gets the state manager. The state manager can be null if the instance is detached.
	 * 
	 * @return State Manager
	 */
	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	/**
	 * Gets the version.
	 * 
	 * @return the version
	 */
	@Override
	public Object pcGetVersion() {
		return (pcStateManager == null) ? null : pcStateManager.getVersion();
	}

	/**
	 * Replaces instance's state manager.
	 * 
	 * @param sm the state manager to replace
	 */
	@Override
	public void pcReplaceStateManager(final StateManager sm) throws SecurityException {
		// An existing state manager decides what replaces it. The new one is stored directly only
		// when there was none.
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
		} else {
			this.pcStateManager = sm;
		}
	}

	/**
	 * Copy the key fields to the {@code ObjectId}.
	 * 
	 * @param vfs A {@code FieldSupplier} containing the fields
	 * @param oid The {@code ObjectId}
	 */
	@Override
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier vfs, final Object oid) {
		throw new InternalException();
	}

	/**
	 * Copy the key fields to the {@code ObjectId}.
	 * 
	 * @param oid The {@code ObjectId}
	 */
	@Override
	public void pcCopyKeyFieldsToObjectId(final Object oid) {
		throw new InternalException();
	}

	/**
	 * Copy the key fields from the {@code ObjectId}.
	 * 
	 * @param vfs A {@code FieldConsumer} used to store values
	 * @param oid The {@code ObjectId}
	 */
	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer vfs, final Object oid) {
		// The key goes through the consumer at absolute index 2 plus the inherited count, which is
		// uidPk.
		LongId o = (LongId) oid;

		vfs.storeLongField(2 + pcInheritedFieldCount, o.getId());
	}

	/**
	 * Copy the key fields from the {@code ObjectId}.
	 * 
	 * @param oid The {@code ObjectId}
	 */
	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		pcsetUidPk(((LongId) oid).getId());
	}

	/**
	 * Create a new {@code ObjectId} instance from the string form of the key.
	 * 
	 * @param oid the string form of the key
	 */
	@Override
	public Object pcNewObjectIdInstance(final Object oid) {
		// The string form of the key must be a String. Any other object throws ClassCastException.
		return new LongId((mementoImplClass != null) ? mementoImplClass
				: (mementoImplClass = loadClass("com.beltavia.domain.catalog.impl.ItemConfigurationMementoImpl")), (String) oid);
	}

	/**
	 * Create a new {@code ObjectId} instance.
	 */
	@Override
	public Object pcNewObjectIdInstance() {
		return new LongId((mementoImplClass != null) ? mementoImplClass
				: (mementoImplClass = loadClass("com.beltavia.domain.catalog.impl.ItemConfigurationMementoImpl")), this.pcgetUidPk());
	}

	/**
	 * Gets the getGuid field.
	 * @return String
	 */
	protected String pcgetGuid() {
		return guid;
	}

	/**
	 * Sets the guid field.
	 * @param guid field.
	 */
	//CHECKSTYLE:OFF
	protected void pcsetGuid(final String guid) {
		this.guid = guid;
	}

	/**
	 * Gets the itemRepresentation field.
	 * @return String
	 */
	protected String pcgetItemRepresentation() {
		return itemRepresentation;
	}

	/**
	 * Sets the itemRepresentation field.
	 * @param itemRepresentation field.
	 */
	protected void pcsetItemRepresentation(final String itemRepresentation) {
		this.itemRepresentation = itemRepresentation;
	}


	/**
	 * Gets the uidPk field.
	 * @return long
	 */
	protected long pcgetUidPk() {
		return uidPk;
	}

	/**
	 * Sets the uidPk field.
	 * @param uidPk the uidPk field
	 */
	//CHECKSTYLE:OFF
	protected void pcsetUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}

	/**
	 * Indicates that this version of the enhancer was used to enhance this class.
	 * 
	 * @return the enhancement contract version
	 */
	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Determines whether the detached state of this class is definitive.
	 * 
	 * @return true if this class manages the detached state; false if
	 * the normal logic for determining state should be applied
	 */
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	/**
	 * Returns whether this is a detached instance. Returns true if the instance
	 * is definitively known to be detached, and false if it is definitively known
	 * to be managed. Returns null if the detached state should be checked by the
	 * standard logic.
	 * @return whether the entity is detached
	 */
	@Override
	public Boolean pcIsDetached() {
		// An attached state manager decides. The other checks only apply to unmanaged instances.
		if (pcStateManager != null) {
			return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
		}
		// A detached state that is present, and is not the marker for a plain deserialized
		// instance, means the instance is detached.
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		// A nonzero uidPk means a key was assigned, so the instance is treated as detached. The
		// value 0 is what pcClearFields leaves.
		if (this.pcgetUidPk() != 0L) {
			return Boolean.TRUE;
		}
		// This always returns null, so OpenJPA falls back to its normal detection.
		return pcisDetachedStateDefinitive() ? Boolean.FALSE : null;
	}

	/**
	 * The detached state object.
	 */
	private transient Object pcDetachedState;

	@Override
	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	@Override
	public void pcSetDetachedState(final Object state) {
		this.pcDetachedState = state;
	}

	/**
	 * Used by Externalizable.readExternal.
	 * 
	 * @param in the stream to read from
	 * @throws IOException when reading from stream fail
	 * @throws ClassNotFoundException when getting field from input stream fails
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	@Override
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		// The reads must mirror writeExternal: unmanaged data, then detached state, then state
		// manager, then the managed fields.
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		// When written without a state manager this slot holds null, so the instance comes back
		// unmanaged.
		pcReplaceStateManager((StateManager) in.readObject());
		readExternalFields(in);
	}

	/**
	 * Default implementation reads in all managed fields. Subclasses should
	 * override this method to read in persistent, non-managed fields.
	 * 
	 * @param in the stream to read from
	 * @throws IOException when reading from stream fail
	 * @throws ClassNotFoundException when getting field from input stream fails
	 */
	protected void readExternalFields(final ObjectInput in) throws IOException, ClassNotFoundException {
		// The order is guid, itemRepresentation, uidPk. It must match writeExternalFields exactly,
		// or values land in the wrong fields.
		pcsetGuid((String) in.readObject());
		pcsetItemRepresentation((String) in.readObject());
		pcsetUidPk(in.readLong());
	}

	/**
	 * Override this method to read persistent, non-managed fields.
	 * 
	 * @param in the stream to read from
	 * @throws IOException when reading from stream fail
	 * @throws ClassNotFoundException when getting field from input stream fails
	 */
	protected void pcReadUnmanaged(final ObjectInput in) throws IOException, ClassNotFoundException {
		// for subclasses to implement
	}

	/**
	 * Stores the object state in the given output stream.
	 * 
	 * @param out the stream to serialize into
	 * @throws IOException when stream is invalid or writing to stream fail
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	@Override
	public void writeExternal(final ObjectOutput out) throws IOException {
		pcWriteUnmanaged(out);

		// If the state manager writes the detached form itself, the default field output is
		// skipped.
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(out)) {
				return;
			}
		} else {
			// The second object stands in for the state manager slot that readExternal expects.
			out.writeObject(pcGetDetachedState());
			out.writeObject(null);
		}

		writeExternalFields(out);
	}

	/**
	 * Default implementation writes out all managed fields. Subclasses
	 * should override this method to persist any non-managed, persistent
	 * fields.
	 * 
	 * @param out the stream to serialize into
	 * @throws IOException when stream is invalid or writing to stream fail
	 */
	protected void writeExternalFields(final ObjectOutput out) throws IOException {
		// The order must match readExternalFields. uidPk is a primitive long, so it is written
		// with writeLong, not writeObject.
		out.writeObject(pcgetGuid());
		out.writeObject(pcgetItemRepresentation());
		out.writeLong(pcgetUidPk());
	}

	/**
	 * Override this method to persist any non-managed, persistent
	 * fields.
	 * 
	 * @param out the stream to serialize into
	 * @throws IOException when stream is invalid or writing to stream fail
	 */
	protected void pcWriteUnmanaged(final ObjectOutput out) throws IOException {
		// for subclasses to implement
	}

/*-- Persistence Capable Auxiliary methods and variables above --*/

	static {
		// Registration runs after the static field initializers above it, so the name, type and
		// flag arrays are already filled in. Moving this block above them would register nulls.
		// The new instance passed here is built during class initialization.
		PCRegistry.register((mementoImplClass != null) ? mementoImplClass
				: (mementoImplClass = loadClass("com.beltavia.domain.catalog.impl.ItemConfigurationMementoImpl")), 
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ItemConfigurationMementoImpl", 
				new ItemConfigurationMementoImpl());
	}

}
