/*
 * Persists an audit operation that refers to one root object by name, numeric uid and guid, and
 * implements OpenJPA's PersistenceCapable and Java's Externalizable contracts by hand. Public
 * getters and setters use the fields directly when no state manager is attached. Otherwise they
 * report each access or change to the manager under an absolute field index. An absolute index is
 * this class's local position (0 guid, 1 name, 2 uid) plus the number of fields the superclass
 * manages, and any index below that number is handed to the superclass. Static initialization
 * registers the field metadata with PCRegistry, and serialization writes and reads the same fields
 * in one fixed order that both sides must keep.
 */
package com.beltavia.domain.audit.impl;

import com.beltavia.domain.audit.SingleChangeOperation;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;

/**
 * Implementation of an operation that involves a single object.
 */
@Entity
@DataCache(enabled = false)
@DiscriminatorValue("SINGLE")
public class SingleChangeOperationImpl extends AbstractChangeOperationImpl implements SingleChangeOperation,
		PersistenceCapable, Externalizable {

	private static final long serialVersionUID = -1654026539953917590L;

	private String rootObjectName;
	
	private long rootObjectUid;

	private String rootObjectGuid;

	/**
	 * @return the root object's name
	 */
	@Override
	@Basic
	@Column(name = "ROOT_OBJECT_NAME")
	public String getRootObjectName() {
		// With no state manager the raw field is read directly; otherwise accessingField is called
		// first so the manager can load or record the field before the raw read.
		if (pcStateManager == null) {
			return pcgetRootObjectName();
		}
		// Inherited count plus 1 is rootObjectName's position in pcFieldNames; the order in which
		// the fields are declared does not matter.
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetRootObjectName();
	}

	/**
	 * @param rootObjectName the root object's name
	 */
	@Override
	public void setRootObjectName(final String rootObjectName) {
		if (pcStateManager == null) {
			this.pcsetRootObjectName(rootObjectName);
			return;
		}
		// The manager receives the old and new value and is responsible for storing the new one;
		// this path never writes the field itself.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetRootObjectName(), rootObjectName, 0);
	}

	/**
	 * @return the id of the root object
	 */
	@Override
	@Basic
	@Column(name = "ROOT_OBJECT_UID")
	public long getRootObjectUid() {
		if (pcStateManager == null) {
			return pcgetRootObjectUid();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetRootObjectUid();
	}

	/**
	 * @param rootObjectUid the id of the root object
	 */
	@Override
	public void setRootObjectUid(final long rootObjectUid) {
		if (pcStateManager == null) {
			this.pcsetRootObjectUid(rootObjectUid);
			return;
		}
		// Same pattern as the String setters, using the long variant with local index 2.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 2, pcgetRootObjectUid(), rootObjectUid, 0);
	}

	/**
	 * @return the guid of the root object
	 */
	@Override
	@Basic
	@Column(name = "ROOT_OBJECT_GUID")
	public String getRootObjectGuid() {
		if (pcStateManager == null) {
			return pcgetRootObjectGuid();
		}
		// rootObjectGuid is local index 0 because it comes first in pcFieldNames, even though it
		// is declared last.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetRootObjectGuid();
	}

	/**
	 * @param rootObjectGuid the guid of the root object
	 */
	@Override
	public void setRootObjectGuid(final String rootObjectGuid) {
		if (pcStateManager == null) {
			this.pcsetRootObjectGuid(rootObjectGuid);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetRootObjectGuid(), rootObjectGuid, 0);
	}

	/**
	 * The raw accessors bypass the state manager, so the pc callbacks and serialization below can
	 * load or copy values without reporting a change.
	 */
	protected String pcgetRootObjectName() {
		return rootObjectName;
	}
	protected void pcsetRootObjectName(String s) {
		rootObjectName = s;
	}
	protected long pcgetRootObjectUid() {
		return rootObjectUid;
	}
	protected void pcsetRootObjectUid(long l) {
		rootObjectUid = l;
	}
	protected String pcgetRootObjectGuid() {
		return rootObjectGuid;
	}
	protected void pcsetRootObjectGuid(String s) {
		rootObjectGuid = s;
	}
	/**
	 * This is resolved once during class initialization, and every absolute index in this class is
	 * offset by it. For example, if the superclass manages 5 fields, guid, name and uid are 5, 6
	 * and 7.
	 */
	private static int pcInheritedFieldCount = AbstractChangeOperationImpl.pcGetManagedFieldCount();
	/**
	 * This order defines the local indexes 0, 1 and 2 used by every switch below; pcFieldTypes and
	 * pcFieldFlags run parallel to it and must stay aligned.
	 */
	private static String[] pcFieldNames = new String[]{ "rootObjectGuid", "rootObjectName", "rootObjectUid" };
	/**
	 * The first two entries are String for guid and name, and the third is the primitive long for
	 * uid; stringClass is cached on the first lookup and reused by the second entry.
	 */
	private static Class[] pcFieldTypes = new Class[]{ SingleChangeOperationImpl.
    stringClass != null ? SingleChangeOperationImpl.stringClass : (SingleChangeOperationImpl.stringClass =
    pcClassOrClass1("java.lang.String")),
    SingleChangeOperationImpl.stringClass != null ? SingleChangeOperationImpl.stringClass :
    (SingleChangeOperationImpl.stringClass = pcClassOrClass1("java.lang.String")), Long.TYPE };
	private static byte[] pcFieldFlags = new byte[]{ 26, 26, 26 };
	private static Class pcPCSuperclass = SingleChangeOperationImpl.
	abstractChangeOperationImplClass != null ? SingleChangeOperationImpl.abstractChangeOperationImplClass :
	(SingleChangeOperationImpl.abstractChangeOperationImplClass =
	pcClassOrClass1("com.beltavia.domain.audit.impl.AbstractChangeOperationImpl"));
	/**
	 * @return {@link org.apache.openjpa.enhance.PersistenceCapable} contract version
	 */
	@Override
	public int pcGetEnhancementContractVersion() { return 2; }
	/**
	 * Class.forName's checked exception is rethrown as NoClassDefFoundError because these lookups
	 * run inside static initializers, which cannot throw checked exceptions.
	 */
	static Class pcClassOrClass1(String s) {
        try { return Class.forName(s); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } 
	}
	/**
	 * These cache fields have no initializer, so values assigned to them while the earlier static
	 * initializers run are kept and not reset to null.
	 */
	static Class abstractChangeOperationImplClass;
	static Class stringClass;
	static Class singleChangeOperationImplClass;
	static {
        // This runs after the static fields above are set, so the names, types, flags and
        // superclass passed here are populated; the blank instance passed last lets the registry
        // create new instances through pcNewInstance.
        PCRegistry.register(SingleChangeOperationImpl.singleChangeOperationImplClass != null ? SingleChangeOperationImpl.singleChangeOperationImplClass :
	        (SingleChangeOperationImpl.singleChangeOperationImplClass = pcClassOrClass1("com.beltavia.domain.audit.impl.SingleChangeOperationImpl")), pcFieldNames, pcFieldTypes,
	        pcFieldFlags, pcPCSuperclass, "SingleChangeOperationImpl", new SingleChangeOperationImpl() );
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void pcClearFields() {
	    // Superclass fields are cleared first; the three local fields then return to their Java
	    // defaults of null, null and 0.
	    super.pcClearFields();
	    this.pcsetRootObjectGuid(null);
	    this.pcsetRootObjectName(null);
	    this.pcsetRootObjectUid(0);
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public PersistenceCapable pcNewInstance(StateManager pcsm, Object pcobj, boolean pcclear) {
        // The state manager is attached after any clearing, and key fields are copied from the
        // given object id only after that; the overload below does the same but skips the
        // key-field copy.
        SingleChangeOperationImpl result = new SingleChangeOperationImpl();
        if (pcclear) {
            result.pcClearFields();
        }
        result.pcStateManager = pcsm;
        result.pcCopyKeyFieldsFromObjectId(pcobj);
        return result;
    }
	/**
	 * {@inheritDoc}
	 */
	@Override
	public PersistenceCapable pcNewInstance(StateManager pcsm, boolean pcclear) {
        SingleChangeOperationImpl result = new SingleChangeOperationImpl();
        if (pcclear) {
            result.pcClearFields();
        }
        result.pcStateManager = pcsm;
        return result;
    }
	/**
	 * @return the number of managed fields in the specified type.
	 */
	protected static int pcGetManagedFieldCount() { 
        // For example, if the superclass reports 5, this returns 8, which is also where a subclass
        // would start its own indexes.
        return 3 + AbstractChangeOperationImpl.pcGetManagedFieldCount(); 
    }
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void pcReplaceField(int pcfieldIndex) {
        // With 5 inherited fields, index 6 gives i = 1 and loads rootObjectName from the manager.
        // Index 3 gives i = -2 and goes to the superclass. Index 9 gives i = 4 and ends in
        // IllegalArgumentException.
        int i = pcfieldIndex - pcInheritedFieldCount;
        if (i < 0) { 
            super.pcReplaceField(pcfieldIndex);
            return;
        }
        switch (i) {
        case 0:
            // Each case pulls the value the state manager holds and stores it with the raw setter,
            // so no change is reported back.
            this.pcsetRootObjectGuid((String)this.pcStateManager.replaceStringField(this, pcfieldIndex));
            return;
        case 1:
            this.pcsetRootObjectName((String)this.pcStateManager.replaceStringField(this, pcfieldIndex));
            return;
        case 2:
            this.pcsetRootObjectUid(this.pcStateManager.replaceLongField(this, pcfieldIndex));
            return;
        default:
            break;
        }
        throw new IllegalArgumentException();
    }
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void pcReplaceFields(int[] pcfields) {
        for (int i = 0; i < pcfields.length; i++) {
            this.pcReplaceField(pcfields[i]);
        }
    }
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void pcProvideField(int pcfieldIndex) {
         // This mirrors pcReplaceField, but it pushes the indexed field's current raw value out to
         // the state manager instead of pulling a value in.
         int i = pcfieldIndex - pcInheritedFieldCount;
        if (i < 0) { 
            super.pcProvideField(pcfieldIndex);
            return;
        }
        switch (i) {
        case 0:
            this.pcStateManager.providedStringField(this, pcfieldIndex, this.pcgetRootObjectGuid());
            return;
        case 1:
            this.pcStateManager.providedStringField(this, pcfieldIndex, this.pcgetRootObjectName());
            return;
        case 2:
            this.pcStateManager.providedLongField(this, pcfieldIndex, this.pcgetRootObjectUid());
            return;
        default:
            break;
        }
        throw new IllegalArgumentException();
    }
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void pcProvideFields(int[] pcfields) {
        for (int i = 0; i < pcfields.length; i++) {
            this.pcProvideField(pcfields[i]);
        }
    }
	/**
	 * Copies a single managed field from another instance.
	 * @param pcobj the instance to copy from
	 * @param pcfieldIndex the absolute index of the field
	 */
	protected void pcCopyField(SingleChangeOperationImpl pcobj, int pcfieldIndex) {
        // Uses the same index split as pcReplaceField; values are copied raw from the other
        // instance without notifying any state manager.
        int i = pcfieldIndex - pcInheritedFieldCount;
        if (i < 0) { 
            super.pcCopyField(pcobj, pcfieldIndex);
            return;
        }
        switch (i) {
        case 0:
            this.pcsetRootObjectGuid(pcobj.pcgetRootObjectGuid());
            return;
        case 1:
            this.pcsetRootObjectName(pcobj.pcgetRootObjectName());
            return;
        case 2:
            this.pcsetRootObjectUid(pcobj.pcgetRootObjectUid());
            return;
        default:
            break;
        }
        throw new IllegalArgumentException();
    }
	@Override
	public void pcCopyFields(Object pcobject, int[] pcfields) {
        SingleChangeOperationImpl pcobj = (SingleChangeOperationImpl)pcobject;
        // The mismatch check runs first, so two unmanaged instances (both null) pass it and then
        // fail with the IllegalStateException below.
        if (pcobj.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (this.pcStateManager == null) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < pcfields.length; i++) {
            this.pcCopyField(pcobj, pcfields[i]);
        }
    }
	
	/**
	 * Read the external object.
	 * @param in the object input
	 * @throws IOException - if I/O errors occur while reading from the underlying <code>InputStream</code>
	 * @throws ClassNotFoundException if the class for an object being restored cannot be found
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Reads in exactly the order writeExternal writes: unmanaged data, detached state, state
		// manager, then the managed fields.
		this.pcReadUnmanaged(in);
		this.pcSetDetachedState(in.readObject());
		this.pcReplaceStateManager((StateManager)in.readObject());
		this.readExternalFields(in);
	}
    
	@Override
    protected void readExternalFields(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternalFields(in);
        // After the superclass fields come guid and name as objects and uid as a primitive long,
        // matching writeExternalFields.
        this.pcsetRootObjectGuid((String)in.readObject());
        this.pcsetRootObjectName((String)in.readObject());
        this.pcsetRootObjectUid(in.readLong());
    }
    
	@Override
    protected void pcReadUnmanaged(ObjectInput in) throws IOException, ClassNotFoundException {
        // Only delegates; this class adds no unmanaged data of its own to the stream.
        super.pcReadUnmanaged(in);
    }
    
	/**
	 * Writes this object to the stream.
	 * @param out the object output
	 * @throws IOException - if I/O errors occur while writing to the underlying <code>OutputStream</code>
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		this.pcWriteUnmanaged(out);
        // If the attached manager's writeDetached returns true, it has handled the output and the
        // managed fields are not written here.
        if (this.pcStateManager != null) {
            if (this.pcStateManager.writeDetached(out)) {
                return;
            }
        } else {
            // Without a manager, the detached state is written followed by null in the state
            // manager slot, which readExternal reads back and passes to pcReplaceStateManager.
            out.writeObject(this.pcGetDetachedState());
            out.writeObject(null);
        }
		this.writeExternalFields(out);
	}
    
	@Override
    protected void writeExternalFields(ObjectOutput out) throws IOException {
        super.writeExternalFields(out);
        // This order must match readExternalFields; changing it on only one side breaks reading of
        // existing streams.
        out.writeObject(this.pcgetRootObjectGuid());
        out.writeObject(this.pcgetRootObjectName());
        out.writeLong(this.pcgetRootObjectUid());
    }
    
	@Override
    protected void pcWriteUnmanaged(ObjectOutput out) throws IOException {
        super.pcWriteUnmanaged(out);
        
    }

}
