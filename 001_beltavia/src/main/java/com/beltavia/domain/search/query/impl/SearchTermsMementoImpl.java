package com.beltavia.domain.search.query.impl;

import com.beltavia.domain.search.query.SearchTermsMemento;
import com.beltavia.persistence.api.AbstractEntityImpl;

import java.io.Externalizable;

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

import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.persistence.DataCache;

/**
 * Persist implementation of search terms memento interface object.
 */
@Entity
@Table(name = "TSEARCHTERMS")
@DataCache(enabled = true)
public class SearchTermsMementoImpl extends AbstractEntityImpl implements SearchTermsMemento, PersistenceCapable, Externalizable { // NOPMD

	private static final long serialVersionUID = 1L;

	/**
	 * Each trip to JPA_GENERATED_KEYS reserves a block of 1000 keys. Keys can jump by up to that
	 * many between sessions.
	 */
	private static final int ALLOCATION_SIZE = 1000;

	/**
	 * The SearchTermsMemento Name.
	 */
	public static final String TABLE_NAME = "TSEARCHTERMS";

	/**
	 * Backs the searchTermsRepresentation property. Field and property names differ, so
	 * persistence code uses the pc accessors, not this name.
	 */
	private String representation;

	private long uidPk;

	private String guid;

	/** SearchTermsIdentity */
	@Transient
	public SearchTermsId getId() {
		return new SearchTermsId(getGuid());
	}

	/** SearchTermsIdentity */
	public void setId(final SearchTermsId id) {
		// A null id fails on getValue before guid changes.
		this.setGuid(id.getValue());
	}

	/**
	 * @return the searchTerms
	 */
	@Lob
	@Basic(fetch = FetchType.EAGER)
	@Column(name = "SEARCH_TERMS")
	public String getSearchTermsRepresentation() {
		// With no state manager, the field is read directly. Otherwise accessingField runs first
		// so the state manager can load the value before it is returned.
		if (pcStateManager == null) {
			return pcgetSearchTermsRepresentation();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetSearchTermsRepresentation();
	}

	/**
	 * @param searchTerms the searchTerms to set
	 */
	public void setSearchTermsRepresentation(final String searchTerms) {
		// Under a state manager, the field is not assigned here. The old and new values go to
		// settingStringField, which tracks the change.
		if (pcStateManager == null) {
			pcsetSearchTermsRepresentation(searchTerms);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetSearchTermsRepresentation(), searchTerms, 0);
	}

	/**
	 * @return the uidPk
	 */
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TSEARCHTERMS")
	@TableGenerator(name = "TSEARCHTERMS", table = "JPA_GENERATED_KEYS", 
			pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME, 
			allocationSize = ALLOCATION_SIZE)
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetUidPk();
	}

	/**
	 * @param uidPk the uidPk to set
	 */
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 2, pcgetUidPk(), uidPk, 0);
	}

	/**
	 * @return the guid
	 */
	@Basic
	@Column(name = "GUID")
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
	public void setGuid(final String guid) {
		if (pcStateManager == null) {
			pcsetGuid(guid);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetGuid(), guid, 0);
	}



	
	private transient Object pcDetachedState;





	/** */
	public void readExternal(java.io.ObjectInput in)
		throws java.io.IOException, ClassNotFoundException {
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());//detachedstate
		// Reads the slot writeExternal filled. A null there leaves this instance without a state
		// manager.
		pcReplaceStateManager((org.apache.openjpa.enhance.StateManager)in.readObject());
		readExternalFields(in);
	}

	/** */
	protected void readExternalFields(java.io.ObjectInput in)
		throws java.io.IOException, ClassNotFoundException {
		pcsetGuid((java.lang.String)in.readObject());
		pcsetSearchTermsRepresentation((java.lang.String)in.readObject());
		pcsetUidPk((long)in.readLong());
	}

	/** */
	protected void pcReadUnmanaged(java.io.ObjectInput in)
		throws java.io.IOException, ClassNotFoundException {
		this.representation = (java.lang.String)in.readObject();
	}

	/** */
	public void writeExternal(java.io.ObjectOutput out)
		throws java.io.IOException {
		pcWriteUnmanaged(out);
		if (pcStateManager != null) {
			// When the state manager writes the detached form itself, this method writes no
			// fields.
			if (pcStateManager.writeDetached(out)) return;
		}
		 else {

			out.writeObject(pcGetDetachedState());
			// Fills the slot where readExternal expects a StateManager object.
			out.writeObject(null);//fieldmanager
		}
		writeExternalFields(out);
	}

	/** */
	protected void writeExternalFields(java.io.ObjectOutput out)
		throws java.io.IOException {
		out.writeObject((java.lang.String)pcgetGuid());
		out.writeObject((java.lang.String)pcgetSearchTermsRepresentation());
		out.writeLong((long)pcgetUidPk());
	}

	/** */
	protected void pcWriteUnmanaged(java.io.ObjectOutput out)
		throws java.io.IOException {
		out.writeObject(this.representation);
	}





    static Class stringClass;
    /**
     * Zero because pcPCSuperclass is null, so no managed fields come before this class's own.
     * Local index equals the absolute index.
     */
    private static int pcInheritedFieldCount = 0;
    /**
     * Field indices follow this order: guid is 0, searchTermsRepresentation is 1, uidPk is 2.
     * Every switch, every accessingField or setting call, and pcCopyKeyFieldsFromObjectId depend
     * on it, so a reorder must change them all together.
     */
    private static java.lang.String[] pcFieldNames = {"guid", "searchTermsRepresentation", "uidPk"};
    private static java.lang.Class[] pcFieldTypes = new java.lang.Class[]{(stringClass != null) ? stringClass
                : (stringClass = loadClass("java.lang.String")), (stringClass != null) ? stringClass
                : (stringClass = loadClass("java.lang.String")), long.class};
    private static byte[] pcFieldFlags = {26, 26, 26};
    private static java.lang.Class pcPCSuperclass = null;

    /**
     * Enhanced implementation that is inserted into Persistence Capable classes.
     */
    protected transient org.apache.openjpa.enhance.StateManager pcStateManager;
    static Class searchTermsMementoImplClass;


    public int pcGetEnhancementContractVersion() {
        return 2;
    }

    /**
     * A missing class is rethrown as NoClassDefFoundError, so static initialisation fails hard
     * rather than carrying a null Class.
     */
    static java.lang.Class loadClass(java.lang.String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Reset the Persistence Capable fields to their pre-constructor defaults.
     */
    protected void pcClearFields() {
		pcsetGuid(null);
		pcsetSearchTermsRepresentation(null);
		pcsetUidPk((long)0);
    }

    /**
     * Instantiate a Persistence Capable class.
     */
    public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(
        org.apache.openjpa.enhance.StateManager sm, java.lang.Object oid,
        boolean clear) {
        com.beltavia.domain.search.query.impl.SearchTermsMementoImpl o = new SearchTermsMementoImpl();

        if (clear) {
            o.pcClearFields();
        }
        o.pcStateManager = sm;
        // oid must be a LongId. Its value becomes uidPk.
        o.pcCopyKeyFieldsFromObjectId(oid);

        return o;

    }

    /**
     * Instantiate a Persistence Capable class.
     */
    public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(
        org.apache.openjpa.enhance.StateManager sm, boolean clear) {
        com.beltavia.domain.search.query.impl.SearchTermsMementoImpl o = new SearchTermsMementoImpl();

        if (clear) {
            o.pcClearFields();
        }
        o.pcStateManager = sm;

        return o;

    }

    /**
     * Return the number of managed fields in this class.
     */
    protected static int pcGetManagedFieldCount() {
        return 3;
    }

    /**
     * Replace the StateManager of a field in an instance of this Persistence
     * Capable class.
     */
    public void pcReplaceField(int index) {
        // Valid indices are 0 to 2 after the inherited offset. Anything else gets an
        // IllegalArgumentException.
        int i = index - pcInheritedFieldCount;

        if (i < 0) {
            throw new java.lang.IllegalArgumentException();
        }

        switch (i) {
        case 0:
            pcsetGuid((java.lang.String) pcStateManager.replaceStringField(this, index));

            return;

        case 1:
            pcsetSearchTermsRepresentation((java.lang.String) pcStateManager.replaceStringField(this, index));

            return;

        case 2:
            pcsetUidPk(pcStateManager.replaceLongField(this, index));

            return;
        }

        throw new java.lang.IllegalArgumentException();
    }

    /**
     * Replace the StateManager in the specified fields in an instance of this
     * Persistence Capable class.
     */
    public void pcReplaceFields(int[] indices) {
        for (int i = 0; i < indices.length; i++) {
            pcReplaceField(indices[i]);
        }
    }

    /**
     * Provide a field from an instance of this Persistence Capable class to
     * the StateManager.
     */
    public void pcProvideField(int index) {
        int i = index - pcInheritedFieldCount;

        if (i < 0) {
            throw new java.lang.IllegalArgumentException();
        }

        switch (i) {
        case 0:
            pcStateManager.providedStringField(this, index, pcgetGuid());

            return;

        case 1:
            pcStateManager.providedStringField(this, index,
                pcgetSearchTermsRepresentation());

            return;

        case 2:
            pcStateManager.providedLongField(this, index, pcgetUidPk());

            return;
        }

        throw new java.lang.IllegalArgumentException();
    }

    /**
     * Provide the specified fields from an instance of this Persistence
     * Capable class to the StateManager.
     */
    public void pcProvideFields(int[] indices) {
        for (int i = 0; i < indices.length; i++) {
            pcProvideField(indices[i]);
        }
    }

    /**
     * Copy the value of the field in the source Persistence Capable instance
     * to this Persistence Capable instance.
     */
    protected void pcCopyField(SearchTermsMementoImpl pc, int index) {
        int i = index - pcInheritedFieldCount;

        if (i < 0) {
            throw new java.lang.IllegalArgumentException();
        }

        switch (i) {
        case 0:
            pcsetGuid(pc.pcgetGuid());

            return;

        case 1:
            pcsetSearchTermsRepresentation(pc.pcgetSearchTermsRepresentation());

            return;

        case 2:
            pcsetUidPk(pc.pcgetUidPk());

            return;
        }

        throw new java.lang.IllegalArgumentException();
    }

    /**
     * Copy the value of the specified fields from a source Persistence Capable
     * instance to this Persistence Capable instance.
     */
    public void pcCopyFields(java.lang.Object pc, int[] indices) {
        // Both instances must share one state manager, and it must be non-null. The cast fails for
        // any other class.
        com.beltavia.domain.search.query.impl.SearchTermsMementoImpl other =
            (com.beltavia.domain.search.query.impl.SearchTermsMementoImpl)pc;

        if (other.pcStateManager != pcStateManager) {
            throw new java.lang.IllegalArgumentException();
        }

        if (pcStateManager == null) {
            throw new java.lang.IllegalStateException();
        }

        for (int i = 0; i < indices.length; i++) {
            pcCopyField(other, indices[i]);
        }
    }

    /**
     * Return the generic context from the StateManager for this Persistence
     * Capable class.
     */
    public java.lang.Object pcGetGenericContext() {
        return (pcStateManager == null) ? null
                                        : pcStateManager.getGenericContext();
    }

    /**
     * Return the ObjectId for this Persistence Capable class.
     */
    public java.lang.Object pcFetchObjectId() {
        return (pcStateManager == null) ? null : pcStateManager.fetchObjectId();
    }

    /**
     * Return whether this Persistence Capable class is deleted.
     */
    @Override
    public boolean pcIsDeleted() {
        return (pcStateManager == null) ? false : pcStateManager.isDeleted();
    }

    /**
     * Return whether this Persistence Capable class is dirty.
     */
    @Override
    public boolean pcIsDirty() {
        if (pcStateManager == null) {
            return false;
        }

        org.apache.openjpa.enhance.StateManager sm = pcStateManager;

        org.apache.openjpa.enhance.RedefinitionHelper.dirtyCheck(sm);

        return sm.isDirty();
    }

    /**
     * Return whether this Persistence Capable class is new.
     */
    @Override
    public boolean pcIsNew() {
        return (pcStateManager == null) ? false : pcStateManager.isNew();
    }

    /**
     * Return whether this Persistence Capable class is persistent.
     */
    @Override
    public boolean pcIsPersistent() {
        return (pcStateManager == null) ? false : pcStateManager.isPersistent();
    }

    /**
     * Return whether this Persistence Capable class is transactional.
     */
    @Override
    public boolean pcIsTransactional() {
        return (pcStateManager == null) ? false
                                        : pcStateManager.isTransactional();
    }

    /**
     * Return whether this Persistence Capable class is serializing.
     */
    public boolean pcSerializing() {
        return (pcStateManager == null) ? false : pcStateManager.serializing();
    }

    /**
     * Inform the StateManager that the specified field in an instance of this
     * Persistence Capable class is dirty.
     */
    public void pcDirty(java.lang.String fieldName) {
        if (pcStateManager == null) {
            return;
        }

        pcStateManager.dirty(fieldName);
    }

    /**
     * Return the StateManager for this Persistence Capable class.
     */
    public org.apache.openjpa.enhance.StateManager pcGetStateManager() {
        return pcStateManager;
    }

    /**
     * Return the version from the StateManager for this Persistence
     * Capable class.
     */
    public java.lang.Object pcGetVersion() {
        return (pcStateManager == null) ? null : pcStateManager.getVersion();
    }

    /**
     * Replace the StateManager in an instance of this Persistence Capable
     * class.
     */
    public void pcReplaceStateManager(org.apache.openjpa.enhance.StateManager sm)
        throws java.lang.SecurityException {
        // An existing state manager chooses its replacement. A plain assignment happens only when
        // none is set.
        if (pcStateManager != null) {
            pcStateManager = pcStateManager.replaceStateManager(sm);
        } else {
            pcStateManager = sm;
        }
    }

    /**
     * Copy the key fields from an ObjectId instance to the fields in an
     * instance of this Persistence Capable class.
     */
    public void pcCopyKeyFieldsToObjectId(
        org.apache.openjpa.enhance.FieldSupplier fs, java.lang.Object oid) {
        // Always throws, so callers must not use this direction for a LongId key.
        throw new org.apache.openjpa.util.InternalException();
    }

    /**
     * Copy the key fields from an ObjectId instance to the fields in an
     * instance of this Persistence Capable class.
     */
    public void pcCopyKeyFieldsToObjectId(java.lang.Object oid) {
        throw new org.apache.openjpa.util.InternalException();
    }

    /**
     * Copy the key fields from an ObjectId instance to the fields in an
     * instance of this Persistence Capable class.
     */
    public void pcCopyKeyFieldsFromObjectId(
        org.apache.openjpa.enhance.FieldConsumer fc, java.lang.Object oid) {
        org.apache.openjpa.util.LongId id = (org.apache.openjpa.util.LongId)oid;
        // Index 2 is uidPk, the only key field.
        fc.storeLongField(2 + pcInheritedFieldCount, id.getId());
    }

    /**
     * Copy the key fields from an ObjectId instance to the fields in an
     * instance of this Persistence Capable class.
     */
    public void pcCopyKeyFieldsFromObjectId(java.lang.Object oid) {
        org.apache.openjpa.util.LongId id = (org.apache.openjpa.util.LongId)oid;
        pcsetUidPk(id.getId());
    }

    /**
     * Instantiate a new ObjectId instance that represents this Persistence
     * Capable class.
     */
    public java.lang.Object pcNewObjectIdInstance(java.lang.Object oid) {
        // The oid passed here must be the key's String form. Other types fail the cast.
        return new org.apache.openjpa.util.LongId((
                (searchTermsMementoImplClass != null) ? searchTermsMementoImplClass
                                                      : (searchTermsMementoImplClass =
                    loadClass("com.beltavia.domain.search.query.impl.SearchTermsMementoImpl"))),
            (java.lang.String)oid);
    }

    /**
     * Instantiate a new ObjectId instance that represents this Persistence
     * Capable class.
     */
    public java.lang.Object pcNewObjectIdInstance() {
        return new org.apache.openjpa.util.LongId((
                (searchTermsMementoImplClass != null) ? searchTermsMementoImplClass
                                                      : (searchTermsMementoImplClass =
                    loadClass("com.beltavia.domain.search.query.impl.SearchTermsMementoImpl"))),
            this.pcgetUidPk());
    }

    protected java.lang.String pcgetGuid() {
        return guid;
    }


    protected void pcsetGuid(java.lang.String val) {
        guid = val;
    }

    protected java.lang.String pcgetSearchTermsRepresentation() {
        return representation;
    }


    protected void pcsetSearchTermsRepresentation(java.lang.String val) {
        representation = val;
    }

    protected long pcgetUidPk() {
        return uidPk;
    }


    protected void pcsetUidPk(long val) {
        uidPk = val;
    }

    /** */
    public java.lang.Boolean pcIsDetached() {
        if (pcStateManager != null) {
            if (pcStateManager.isDetached()) {
                return java.lang.Boolean.TRUE;
            } else {
                return java.lang.Boolean.FALSE;
            }
        }

        // The DESERIALIZED marker on its own does not count as detached.
        if ((pcGetDetachedState() != null)
                && (pcGetDetachedState() != org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED)) {
            return java.lang.Boolean.TRUE;
        }

        if (this.pcgetUidPk() != 0) {
            return java.lang.Boolean.TRUE;
        }

        if (!pcisDetachedStateDefinitive()) {
            return null;
        }
        return java.lang.Boolean.FALSE;
    }
    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    /** */
    public java.lang.Object pcGetDetachedState() {
        return pcDetachedState;
    }

    /** */
    public void pcSetDetachedState(java.lang.Object obj) {
        pcDetachedState = obj;
    }

    static {
        org.apache.openjpa.enhance.PCRegistry.register((searchTermsMementoImplClass != null)
            ? searchTermsMementoImplClass
            : (searchTermsMementoImplClass = loadClass(
                    "com.beltavia.domain.search.query.impl.SearchTermsMementoImpl")),
            pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
            "SearchTermsMementoImpl", new SearchTermsMementoImpl());
    }
}
