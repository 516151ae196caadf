/*
 * Maps one metadata key/value pair, tied to a business object group member, onto the
 * TOBJECTMETADATA table as a JPA entity, and implements OpenJPA's PersistenceCapable contract
 * directly in the class. Each public getter and setter works on its field directly while no
 * StateManager is attached. Once a manager is attached, the accessor instead tells the manager
 * which field index is being touched. The four managed fields share one fixed index order: group
 * member 0, key 1, value 2, uidPk 3. The static registration, the replace/provide/copy switches
 * and the externalized stream all depend on that order. Serialization writes the detached state,
 * then a state manager slot, then the four fields in the same order.
 */
package com.beltavia.domain.objectgroup.impl;

import com.beltavia.domain.objectgroup.BusinessObjectGroupMember;
import com.beltavia.domain.objectgroup.BusinessObjectMetadata;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.commons.lang.builder.ToStringBuilder;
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

/**
 * The default implementation of <code>BusinessObjectMetadata</code> inteface.
 */
@Entity
@Table(name = BusinessObjectMetadataImpl.TABLE_NAME)
@DataCache(enabled = false)
public class BusinessObjectMetadataImpl extends AbstractPersistableImpl implements BusinessObjectMetadata, // NOPMD
		PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 5000000001L;

	protected static final String TABLE_NAME = "TOBJECTMETADATA";
	private BusinessObjectGroupMember businessObjectGroupMember;

	private String metadataKey;

	private String metadataValue;
	
	/**
	 * Primary key. When no manager is attached, pcIsDetached treats any nonzero value as evidence
	 * that the instance was persisted.
	 */
	private long uidPk;
	
    /**
     * Retrieves the UidPK of the <code>Persistable</code> object. Every persistable object is required to have a UidPK field.
     * 
     * @return Unique identifier of this object
     */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		// With no manager the field is read as is. With one, accessingField for index 3 runs first
		// so the manager can load the value before the read.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField((pcInheritedFieldCount + 3));
		return pcgetUidPk();
	}

	/**
	 * Sets the uid of this object.
	 * 
	 * @param uid unique identifier
	 */
	@Override
	public void setUidPk(final long uid) {
		// A detached or new instance stores the value directly. A managed one hands the old and
		// new values to the manager, which records the change and writes the field back through
		// pcReplaceField.
		if (pcStateManager == null) {
			pcsetUidPk(uid);
			return;
		}
		pcStateManager.settingLongField(this, (pcInheritedFieldCount + 3), pcgetUidPk(), uid, 0);
	}

	/**
     * Get metadata key.
     * @return metadata key
     */
	@Override
	@Basic
	@Column(name = "METADATA_KEY", nullable = false)
    public String getMetadataKey() {
		// Same pattern as getUidPk, using field index 1.
		if (pcStateManager == null) {
			return pcgetMetadataKey();
		}
		pcStateManager.accessingField((pcInheritedFieldCount + 1));
		return pcgetMetadataKey();
    }

	/**
     * Get metadata string value.
     * @return metadata string value
     */
	@Override
	@Basic
	@Column(name = "METADATA_VALUE", nullable = false)
    public String getMetadataValue() {
		// Same pattern, using field index 2.
		if (pcStateManager == null) {
			return pcgetMetadataValue();
		}
		pcStateManager.accessingField((pcInheritedFieldCount + 2));
		return pcgetMetadataValue();
    }

	/**
     * Set metadata string value.
     * @param metadataValue metadata string value
     */
	@Override
    public void setMetadataValue(final String metadataValue) {
		if (pcStateManager == null) {
			pcsetMetadataValue(metadataValue);
			return;
		}
		// The old value is read through pcgetMetadataValue rather than the public getter, so no
		// extra accessingField notice is raised.
		pcStateManager.settingStringField(this, (pcInheritedFieldCount + 2), pcgetMetadataValue(), metadataValue, 0);
    }
	
	/**
     * Set metadata key.
     * @param metadataKey metadata key
     */
	@Override
    public void setMetadataKey(final String metadataKey) {
		if (pcStateManager == null) {
			pcsetMetadataKey(metadataKey);
			return;
		}
		pcStateManager.settingStringField(this, (pcInheritedFieldCount + 1), pcgetMetadataKey(), metadataKey, 0);
    }

    /**
     * Get string which lists the object parameters.
     *
     * @return string which lists the object parameters
     */
	@Override
    public String toString() {
    	// Appends the key and then the value with no field labels; both go through the public
    	// getters, so a managed instance may load them first.
    	final ToStringBuilder stringBuilder = new ToStringBuilder("business object metadata:");
    	stringBuilder.append(getMetadataKey()).append(getMetadataValue());
        return stringBuilder.toString();
    }
	
	/**
	 * Return the business object group member instance.
	 * @return the business object group member instance.
	 */
	@Override
	@OneToOne(targetEntity = BusinessObjectGroupMemberImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "OBJECT_GROUP_MEMBER_UID")
	@ForeignKey
	public BusinessObjectGroupMember getBusinessObjectGroupMember() {
		// Index 0 in the shared order. The mapping cascades every operation to the member and
		// fetches it eagerly through the OBJECT_GROUP_MEMBER_UID column.
		if (pcStateManager == null) {
			return pcgetBusinessObjectGroupMember();
		}
		pcStateManager.accessingField((pcInheritedFieldCount + 0));
		return pcgetBusinessObjectGroupMember();
	}

	/**
	 * Sets the business object group member.
	 *
	 * @param businessObjectGroupMember the business object group member
	 */
	@Override
	public void setBusinessObjectGroupMember(final BusinessObjectGroupMember businessObjectGroupMember) {
		if (pcStateManager == null) {
			pcsetBusinessObjectGroupMember(businessObjectGroupMember);
			return;
		}
		pcStateManager.settingObjectField(this, (pcInheritedFieldCount + 0), pcgetBusinessObjectGroupMember(),
				businessObjectGroupMember, 0);
	}


	/**
	 * Zero because pcPCSuperclass is null, so each absolute field index equals its local one. For
	 * example, index 3 minus 0 gives case 3, which is uidPk.
	 */
	private static int pcInheritedFieldCount = 0;

	/**
	 * Listed in index order. pcFieldTypes, pcFieldFlags, pcGetManagedFieldCount and every switch
	 * below must stay aligned with this array.
	 */
	private static String pcFieldNames[] = { "businessObjectGroupMember", "metadataKey", "metadataValue", "uidPk"};

	private static Class[] pcFieldTypes;

	private static byte pcFieldFlags[];

	private static Class pcPCSuperclass = null;

	/**
	 * Transient, so default serialization skips it. writeExternal and readExternal handle the
	 * manager slot explicitly instead.
	 */
	protected transient StateManager pcStateManager;

	/**
	 * Class caches filled on first use, both by the static block and by pcNewObjectIdInstance.
	 */
	static Class businessObjectGroupMemberClass;

	static Class stringClass;

	static Class businessObjectMetadataImplClass;

	/**
	 * Holds the state that OpenJPA attaches on detach or deserialization. pcIsDetached compares it
	 * with PersistenceCapable.DESERIALIZED.
	 */
	private transient Object pcDetachedState;

	static {
		// Builds the field types in the same order as pcFieldNames. The String class is resolved
		// once and reused for both string fields.
		pcFieldTypes = (new Class[] { (businessObjectGroupMemberClass != null ? businessObjectGroupMemberClass :
				(businessObjectGroupMemberClass = BusinessObjectMetadataImpl.classForName("com.beltavia.domain.objectgroup.BusinessObjectGroupMember"))), (stringClass != null ? stringClass :
					(stringClass = BusinessObjectMetadataImpl.classForName("java.lang.String"))),
					(stringClass != null ? stringClass :
						(stringClass = BusinessObjectMetadataImpl.classForName("java.lang.String"))), Long.TYPE });

		pcFieldFlags = (new byte[] { 26, 26, 26, 26 });

		// Registers the names, types, flags and a prototype instance with PCRegistry, so the first
		// load of this class also constructs one instance of it.
		PCRegistry.register(
				(businessObjectMetadataImplClass != null ? businessObjectMetadataImplClass :
					(businessObjectMetadataImplClass = BusinessObjectMetadataImpl.classForName("com.beltavia.domain.objectgroup.impl.BusinessObjectMetadataImpl")))
					, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "BusinessObjectMetadataImpl", new BusinessObjectMetadataImpl()
		);
	}

	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	protected BusinessObjectGroupMember pcgetBusinessObjectGroupMember() {
		return businessObjectGroupMember;
	}

	protected void pcsetBusinessObjectGroupMember(final BusinessObjectGroupMember val) {
		businessObjectGroupMember = val;
	}

	protected String pcgetMetadataKey() {
		return metadataKey;
	}

	protected void pcsetMetadataKey(final String val) {
		metadataKey = val;
	}

	protected String pcgetMetadataValue() {
		return metadataValue;
	}

	protected void pcsetMetadataValue(final String val) {
		metadataValue = val;
	}

	protected long pcgetUidPk() {
		return uidPk;
	}

	protected void pcsetUidPk(final long val) {
		uidPk = val;
	}

	/**
	 * Matches the four entries of pcFieldNames.
	 */
	protected static int pcGetManagedFieldCount() {
		return 4;
	}

	/**
	 * An attached manager answers the question directly. Without one, any detached state other
	 * than DESERIALIZED means detached. Otherwise a nonzero uidPk such as 42 returns TRUE, while 0
	 * returns null because pcisDetachedStateDefinitive is false.
	 */
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		}
		if (pcGetDetachedState() == null || pcGetDetachedState() == PersistenceCapable.DESERIALIZED) {
			if (pcgetUidPk() != 0L) {
			   return Boolean.TRUE;
			}
			if (!pcisDetachedStateDefinitive()) {
				return null;
			} else {
				return Boolean.FALSE;
			}
		} else {
			return Boolean.TRUE;
		}
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	/**
	 * The oid must be a LongId, because pcCopyKeyFieldsFromObjectId casts it. When clear is true,
	 * the fields are reset before the manager is set and the key is copied in.
	 */
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		BusinessObjectMetadataImpl result = new BusinessObjectMetadataImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	/**
	 * Same as above, but no key is copied, so uidPk keeps whatever the constructor or
	 * pcClearFields left in it.
	 */
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		BusinessObjectMetadataImpl result = new BusinessObjectMetadataImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	public void pcSetDetachedState(final Object state) {
		pcDetachedState = state;
	}

	/**
	 * Writes through the raw pcset methods, so no manager is notified.
	 */
	protected void pcClearFields() {
		pcsetBusinessObjectGroupMember(null);
		pcsetMetadataKey(null);
		pcsetMetadataValue(null);
		pcsetUidPk(0L);
	}

	/**
	 * Called back by the manager to install its value for one field, so pcStateManager must be
	 * non-null. Indices below the inherited count or above 3 throw IllegalArgumentException.
	 */
	public void pcReplaceField(final int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		
		switch (i) {
		case 0:
			pcsetBusinessObjectGroupMember((BusinessObjectGroupMember) pcStateManager.replaceObjectField(this, index));
			return;
		case 1:
			pcsetMetadataKey((String) pcStateManager.replaceStringField(this, index));
			return;
		case 2:
			pcsetMetadataValue((String) pcStateManager.replaceStringField(this, index));
			return;
		case 3:
			pcsetUidPk(pcStateManager.replaceLongField(this, index));
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Applies pcReplaceField to each index in turn; the first bad index throws and leaves any
	 * later ones unapplied.
	 */
	public void pcReplaceFields(final int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			pcReplaceField(fields[i]);
		}
	}

	/**
	 * The reverse of pcReplaceField: hands the field's current raw value to the manager, using the
	 * typed callback that matches the field.
	 */
	public void pcProvideField(final int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		
		switch (i) {
		case 0:
			pcStateManager.providedObjectField(this, index, pcgetBusinessObjectGroupMember());
			return;
		case 1:
			pcStateManager.providedStringField(this, index, pcgetMetadataKey());
			return;
		case 2:
			pcStateManager.providedStringField(this, index, pcgetMetadataValue());
			return;
		case 3:
			pcStateManager.providedLongField(this, index, pcgetUidPk());
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(final int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			pcProvideField(fields[i]);
		}
	}

	/**
	 * Copies one raw field from another instance without notifying any manager. Index handling is
	 * the same as in pcReplaceField.
	 */
	protected void pcCopyField(final BusinessObjectMetadataImpl paramBusinessObjectMetadataImpl, final int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		
		switch (i) {
		case 0:
			pcsetBusinessObjectGroupMember(paramBusinessObjectMetadataImpl.pcgetBusinessObjectGroupMember());
			return;
		case 1:
			pcsetMetadataKey(paramBusinessObjectMetadataImpl.pcgetMetadataKey());
			return;
		case 2:
			pcsetMetadataValue(paramBusinessObjectMetadataImpl.pcgetMetadataValue());
			return;
		case 3:
			pcsetUidPk(paramBusinessObjectMetadataImpl.pcgetUidPk());
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcCopyFields(final Object paramObject, final int[] fields) {
		BusinessObjectMetadataImpl localBusinessObjectMetadataImpl = (BusinessObjectMetadataImpl) paramObject;

		// Both instances must share the same manager. If both have none, this check passes and the
		// null check below throws IllegalStateException instead.
		if (localBusinessObjectMetadataImpl.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}
		
		for (int i = 0; i < fields.length; i++) {
			pcCopyField(localBusinessObjectMetadataImpl, fields[i]);
		}
	}

	public Object pcGetGenericContext() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isDeleted();
	}

	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		StateManager sm = pcStateManager;
		// Lets RedefinitionHelper run its dirty check on the manager before isDirty is asked.
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

	public boolean pcIsNew() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.serializing();
	}

	public void pcDirty(final String fieldName) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(fieldName);
	}

	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getVersion();
	}

	public void pcReplaceStateManager(final StateManager sm) throws SecurityException {
			// An existing manager decides which manager is kept, because its replaceStateManager
			// returns the one to store. Only an unmanaged instance takes sm directly.
			if (pcStateManager != null) {
				pcStateManager = pcStateManager.replaceStateManager(sm);
			} else {
				pcStateManager = sm;
			}
	}

	public void pcCopyKeyFieldsToObjectId(final FieldSupplier supplier, final Object paramObject) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(final Object paramObject) {
		throw new InternalException();
	}

	/**
	 * Unwraps the LongId and passes its value to the consumer at uidPk's index, which is 3.
	 */
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer paramFieldConsumer, final Object oid) {
		LongId localLongId = (LongId) oid;
		paramFieldConsumer.storeLongField((pcInheritedFieldCount + 3), localLongId.getId());
	}

	/**
	 * Sets uidPk directly from the LongId, bypassing the manager.
	 */
	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		LongId localLongId = (LongId) oid;
		pcsetUidPk(localLongId.getId());
	}

	/**
	 * The string is passed to LongId, which parses it, so "42" produces an id of 42 for this
	 * class.
	 */
	public Object pcNewObjectIdInstance(final Object oid) {
		return new LongId((businessObjectMetadataImplClass != null ? businessObjectMetadataImplClass :
			(businessObjectMetadataImplClass = BusinessObjectMetadataImpl.classForName("com.beltavia.domain.objectgroup.impl.BusinessObjectMetadataImpl"))), (String) oid);
	}

	/**
	 * Wraps the current uidPk, so a new instance with uidPk 0 yields an id of 0.
	 */
	public Object pcNewObjectIdInstance() {
		return new LongId((businessObjectMetadataImplClass != null ? businessObjectMetadataImplClass :
			(businessObjectMetadataImplClass = BusinessObjectMetadataImpl.classForName("com.beltavia.domain.objectgroup.impl.BusinessObjectMetadataImpl"))), pcgetUidPk());
	}

	protected void pcReadUnmanaged(final ObjectInput paramObjectInput)
			throws IOException, ClassNotFoundException {
	}

	protected void pcWriteUnmanaged(final ObjectOutput paramObjectOutput)
			throws IOException {
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so a failure inside the
	 * static block fails class initialization.
	 */
	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnf) {
			throw new NoClassDefFoundError(cnf.getMessage());
		}
	}

	@Override
	public void readExternal(final ObjectInput paramObjectInput)
			throws IOException, ClassNotFoundException {
		// Reads in the order writeExternal writes: detached state, then the manager slot, then the
		// fields.
		pcReadUnmanaged(paramObjectInput);
		pcSetDetachedState((Object) paramObjectInput.readObject());
		pcReplaceStateManager((StateManager) paramObjectInput.readObject());
		readExternalFields(paramObjectInput);
	}

	protected void readExternalFields(final ObjectInput in) throws IOException,
			ClassNotFoundException {
		pcsetBusinessObjectGroupMember((BusinessObjectGroupMember) in.readObject());

        pcsetMetadataKey((String) in.readObject());

        pcsetMetadataValue((String) in.readObject());

        pcsetUidPk(in.readLong());
	}

	@Override
	public void writeExternal(final ObjectOutput paramObjectOutput)
			throws IOException {
		pcWriteUnmanaged(paramObjectOutput);
		// A manager that reports it wrote the detached form ends the write there. Without a
		// manager, the detached state and a null manager slot are written ahead of the fields.
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(paramObjectOutput)) {
				return;
			}
		} else {
			paramObjectOutput.writeObject(pcGetDetachedState());
			paramObjectOutput.writeObject(null);
		}
		writeExternalFields(paramObjectOutput);
	}

	/**
	 * Order must match readExternalFields: group member, key, value, then uidPk as a primitive
	 * long.
	 */
	protected void writeExternalFields(final ObjectOutput out) throws IOException {
		out.writeObject(pcgetBusinessObjectGroupMember());
		out.writeObject(pcgetMetadataKey());
		out.writeObject(pcgetMetadataValue());
		out.writeLong(pcgetUidPk());
	}

}
