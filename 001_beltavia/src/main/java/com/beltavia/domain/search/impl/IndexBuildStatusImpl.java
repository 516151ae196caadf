/*
 * Stores the progress of building one search index as a JPA entity in TINDEXBUILDSTATUS, with
 * OpenJPA's data cache turned off: the index type name, status, record counts and timestamps. Each
 * public getter and setter goes through the attached OpenJPA StateManager using a fixed local
 * field index (0 indexStatus through 7 uidPk, the order of pcFieldNames), and reads or writes the
 * raw field directly when no manager is attached. The pc-prefixed methods let the manager read,
 * write, copy and clear those eight fields by index, and build LongId identities from uidPk. The
 * Externalizable methods write and read the same fields in a fixed order, so both sides must
 * change together.
 */
package com.beltavia.domain.search.impl;

import com.beltavia.base.Initializable;
import com.beltavia.domain.search.IndexBuildStatus;
import com.beltavia.domain.search.IndexStatus;
import com.beltavia.persistence.api.AbstractPersistableImpl;
import com.beltavia.service.search.IndexType;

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
import javax.persistence.Transient;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.Externalizer;
import org.apache.openjpa.persistence.Factory;
import org.apache.openjpa.persistence.Persistent;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Persistent implementation of IndexBuildStatus.
 */
@Entity
@Table(name = IndexBuildStatusImpl.TABLE_NAME)
@DataCache(enabled = false)
public class IndexBuildStatusImpl extends AbstractPersistableImpl implements IndexBuildStatus, Initializable,
		PersistenceCapable, Externalizable {
	/**
	 * Serial version id.
	 */
	private static final long serialVersionUID = 5000000001L;

	/**
	 * The table name.
	 */
	public static final String TABLE_NAME = "TINDEXBUILDSTATUS";
	
	/**
	 * Primary key, exposed through getUidPk, whose annotations map it to UIDPK and draw new values
	 * from the JPA_GENERATED_KEYS row named TINDEXBUILDSTATUS. It is managed field 7, and a
	 * nonzero value makes pcIsDetached report true when no manager is attached.
	 */
	private long uidPk;
	
	/**
	 * Holds the index name string. JPA reaches it through getIndexTypeInternal (column INDEX_TYPE,
	 * managed field 1), while getIndexType and setIndexType convert between the name and
	 * IndexType.
	 */
	private String indexType;

	private Date lastBuildDate;
	
	/**
	 * Managed field 0; the getter's annotations store it in INDEX_STATUS by calling getValue and
	 * rebuild it with IndexStatus.valueOf.
	 */
	private IndexStatus indexStatus;

	/**
	 * Managed field 6, column TOTAL_RECORDS; a plain int, so a new instance starts at 0.
	 */
	private int totalRecords;

	/**
	 * Managed field 5, column PROCESSED_RECORDS.
	 */
	private int processedRecords;

	private Date operationStartDate;
	
	/**
	 * Managed field 3; its getter maps LAST_MODIFIED_DATE as non-nullable, so a null here cannot
	 * be stored in that column.
	 */
	private Date lastModifiedDate;

	/**
	 * Gets the unique identifier.
	 * 
	 * @return the unique id.
	 * 
	 */
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TINDEXBUILDSTATUS")
	@TableGenerator(name = "TINDEXBUILDSTATUS", table = "JPA_GENERATED_KEYS", pkColumnName = "ID",
			valueColumnName = "LAST_VALUE", pkColumnValue = "TINDEXBUILDSTATUS")
	@Override
	public long getUidPk() {
		// With no state manager the instance is transient or detached, so the raw field is
		// returned with no loading or tracking.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// Reports the read of absolute index 7 before the value is taken, so the manager can load
		// the field first if needed.
		pcStateManager.accessingField(pcInheritedFieldCount + 7);
		return pcgetUidPk();
	}

	/**
	 * Sets the unique identifier.
	 *
	 * @param uid the unique id
	 */
	@Override
	public void setUidPk(final long uid) {
		if (pcStateManager == null) {
			pcsetUidPk(uid);
			return;
		}
		// With a manager attached the setter does not assign the field itself: it passes the old
		// and new values, and the manager stores the new one through pcReplaceField.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 7, pcgetUidPk(), uid, 0);
	}
	

	/**
	 * Gets the index type internally used.
	 * 
	 * @return the index type internally
	 */
	@Basic(optional = false)
	@Column(name = "INDEX_TYPE", nullable = false)
	public String getIndexTypeInternal() {
		if (pcStateManager == null) {
			return pcgetIndexTypeInternal();
		}
		// Index 1 is the INDEX_TYPE string; the same report-then-read order as in getUidPk
		// applies.
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetIndexTypeInternal();
	}
	
	/**
	 * Sets the index type internally used.
	 * 
	 * @param indexTypeInternal the index type
	 */
	public void setIndexTypeInternal(final String indexTypeInternal) {
		if (pcStateManager == null) {
			pcsetIndexTypeInternal(indexTypeInternal);
			return;
		}
		// Hands over the current name as the old value so the manager can record the change.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetIndexTypeInternal(), indexTypeInternal, 0);
	}
	
	/**
	 * Get the type of index.
	 *
	 * @return the type of index
	 */
	@Transient
	@Override
	public IndexType getIndexType() {
		// Reads the raw indexType field directly and maps the stored name back through
		// IndexType.findFromName.
		return IndexType.findFromName(this.indexType);
	}

	/**
	 * Sets the index type.
	 * 
	 * @param indexType the index type
	 */
	@Override
	public void setIndexType(final IndexType indexType) {
		// Stores getIndexName() in the field that INDEX_TYPE is mapped from, through the state
		// manager. A null argument throws NullPointerException.
		setIndexTypeInternal(indexType.getIndexName());
	}
	
	/**
	 * Gets the last build date.
	 * 
	 * @return the last build date
	 */
	@Basic
	@Temporal(TemporalType.TIMESTAMP)
    @Column(name = "LAST_BUILD_DATE")
	@Override
	public Date getLastBuildDate() {
		if (pcStateManager == null) {
			return pcgetLastBuildDate();
		}
		// Index 2 is LAST_BUILD_DATE, stored as a timestamp.
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetLastBuildDate();
	}

	/**
	 * Sets the last build date.
	 * 
	 * @param lastBuildDate the last build date
	 */
	@Override
	public void setLastBuildDate(final Date lastBuildDate) {
		if (pcStateManager == null) {
			pcsetLastBuildDate(lastBuildDate);
			return;
		}
		// Dates go through settingObjectField, the same path as the status field.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 2, pcgetLastBuildDate(), lastBuildDate, 0);
	}

	/**
	 * Get the index status.
	 *
	 * @return index status
	 */
	@Persistent(optional = false)
	@Column(name = "INDEX_STATUS")
	@Externalizer("getValue")
	@Factory("valueOf")
	@Override
	public IndexStatus getIndexStatus() {
		if (pcStateManager == null) {
			return pcgetIndexStatus();
		}
		// Index 0 is the status; the manager stores it in INDEX_STATUS through the
		// getValue/valueOf pair.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetIndexStatus();
	}

	/**
	 * Sets the index status.
	 *
	 * @param status index status
	 */
	@Override
	public void setIndexStatus(final IndexStatus status) {
		if (pcStateManager == null) {
			pcsetIndexStatus(status);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetIndexStatus(), status, 0);
	}

	/**
	 * Initialize the entity.
	 */
	@Override
	public void initialize() {
		// Sets MISSING only when no status is set yet, so calling it on a loaded entity keeps the
		// stored status. Both calls use the public accessors, so on a managed instance the change
		// is reported to the manager.
		if (getIndexStatus() == null) {
			setIndexStatus(IndexStatus.MISSING);
		}
	}

	/**
	 * Gets the total number of index items.
	 * 
	 * @return the total number of index items
	 */
	@Basic
	@Column(name = "TOTAL_RECORDS")
	@Override
	public int getTotalRecords() {
		if (pcStateManager == null) {
			return pcgetTotalRecords();
		}
		// Index 6 is TOTAL_RECORDS.
		pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return pcgetTotalRecords();
	}

	/**
	 * Gets the number of index items processed.
	 * 
	 * @return the number of index items processed
	 */
	@Basic
	@Column(name = "PROCESSED_RECORDS")
	@Override
	public int getProcessedRecords() {
		if (pcStateManager == null) {
			return pcgetProcessedRecords();
		}
		// Index 5 is PROCESSED_RECORDS.
		pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return pcgetProcessedRecords();
	}

	/**
	 * Gets the date at which the index operation started.
	 * 
	 * @return the date at which the index operation started
	 */
	@Basic
	@Temporal(TemporalType.TIMESTAMP)
    @Column(name = "OPERATION_START_DATE")
	@Override
	public Date getOperationStartDate() {
		if (pcStateManager == null) {
			return pcgetOperationStartDate();
		}
		// Index 4 is OPERATION_START_DATE.
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetOperationStartDate();
	}

	/**
	 * Sets the total number of index items.
	 * 
	 * @param totalRecords the total number of index items
	 */
	@Override
	public void setTotalRecords(final int totalRecords) {
		if (pcStateManager == null) {
			pcsetTotalRecords(totalRecords);
			return;
		}
		// Primitive int fields use settingIntField, which takes the old and new int values without
		// boxing.
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 6, pcgetTotalRecords(), totalRecords, 0);
	}

	/**
	 * Sets the number of index items processed.
	 * 
	 * @param processedRecords the number of index items processed
	 */
	@Override
	public void setProcessedRecords(final int processedRecords) {
		if (pcStateManager == null) {
			pcsetProcessedRecords(processedRecords);
			return;
		}
		// Same int path as setTotalRecords, at index 5.
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 5, pcgetProcessedRecords(), processedRecords, 0);
	}

	/**
	 * Sets the date at which the index operation started.
	 * 
	 * @param operationStartDate the date at which the index operation started
	 */
	@Override
	public void setOperationStartDate(final Date operationStartDate) {
		if (pcStateManager == null) {
			pcsetOperationStartDate(operationStartDate);
			return;
		}
		// Index 4; dates go through settingObjectField.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 4, pcgetOperationStartDate(), operationStartDate, 0);
	}
	
	/**
	 * Sets the date at which the index was last modified.
	 * 
	 * @param lastModifiedDate the last modified date
	 */
	@Override
	public void setLastModifiedDate(final Date lastModifiedDate) {
		if (pcStateManager == null) {
			pcsetLastModifiedDate(lastModifiedDate);
			return;
		}
		// Index 3, the non-nullable LAST_MODIFIED_DATE.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 3, pcgetLastModifiedDate(), lastModifiedDate, 0);
	}

	/**
	 * Gets the date at which the index was last modified.
	 * 
	 * @return the last modified date
	 */
	@Basic(optional = false)
	@Temporal(TemporalType.TIMESTAMP)
    @Column(name = "LAST_MODIFIED_DATE", nullable = false)
	@Override
	public Date getLastModifiedDate() {
		if (pcStateManager == null) {
			return pcgetLastModifiedDate();
		}
		// Index 3 matches the slot used by setLastModifiedDate, pcReplaceField and pcProvideField.
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetLastModifiedDate();
	}
	
	/**
	 * Get the string representation of the object.
	 *
	 * @return string representation
	 */
	@Override
	public String toString() {
		// Every value is fetched through a public getter, so on a managed instance building the
		// string may load fields. The index type appears twice: once mapped through IndexType and
		// once as the stored name.
		return "indexType=" + getIndexType()
			+ " status=" + getIndexStatus()
			+ " lastBuild=" + getLastBuildDate()
			+ " operationStart=" + getOperationStartDate()
			+ " processedRecords=" + getProcessedRecords()
			+ " totalRecords=" + getTotalRecords()
			+ " indexTypeInternal=" + getIndexTypeInternal();
	}

	/**
	 * Resolves a class by name for the lazily filled class caches below.
	 */
	static Class pc_class(final String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            // Turns the checked ClassNotFoundException into an Error, so static initializers and
            // inline cache lookups need no throws clause.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Resets all eight backing fields to null or zero through the raw setters, with no manager
     * involved.
     */
    protected void pcClearFields() {
        pcsetIndexStatus(null);
        pcsetIndexTypeInternal(null);
        pcsetLastBuildDate(null);
        pcsetLastModifiedDate(null);
        pcsetOperationStartDate(null);
        pcsetProcessedRecords(0);
        pcsetTotalRecords(0);
        pcsetUidPk(0L);
    }

    /**
     * Creates a fresh instance bound to the given manager, optionally cleared, and copies uidPk
     * out of the object id. That id must be a LongId or the cast in pcCopyKeyFieldsFromObjectId
     * fails.
     */
    public PersistenceCapable pcNewInstance(StateManager statemanager, Object obj, boolean clear) {
        IndexBuildStatusImpl indexbuildstatusimpl = new IndexBuildStatusImpl();
        if (clear) {
            indexbuildstatusimpl.pcClearFields();
        }
        indexbuildstatusimpl.pcStateManager = statemanager;
        indexbuildstatusimpl.pcCopyKeyFieldsFromObjectId(obj);
        return indexbuildstatusimpl;
    }

    /**
     * Same as the overload above but leaves uidPk unset, at 0 after construction.
     */
    public PersistenceCapable pcNewInstance(StateManager statemanager, boolean clear) {
        IndexBuildStatusImpl indexbuildstatusimpl = new IndexBuildStatusImpl();
        if (clear) {
            indexbuildstatusimpl.pcClearFields();
        }
        indexbuildstatusimpl.pcStateManager = statemanager;
        return indexbuildstatusimpl;
    }

    /**
     * The value 8 matches cases 0 to 7 in the index switches and the length of the three metadata
     * arrays. All of these must change together when a persistent field is added.
     */
    protected static int pcGetManagedFieldCount() {
        return 8;
    }

    public void pcReplaceField(int i) {
        // Converts the absolute index to a local one. For example, with pcInheritedFieldCount 0, i
        // = 5 gives j = 5 and pulls processedRecords from the manager, while i = 8 passes the
        // switch and throws.
        int j = i - pcInheritedFieldCount;
        if (j < 0) {
            throw new IllegalArgumentException();
        } else {
            switch (j) {
	                case 0: 
	                    // Values pulled from the manager are stored with the raw pcset methods,
	                    // not the public setters, so storing them does not call back into the
	                    // manager.
	                    pcsetIndexStatus((IndexStatus) pcStateManager.replaceObjectField(this, i));
	                    return;

	                case 1: 
	                    pcsetIndexTypeInternal(pcStateManager.replaceStringField(this, i));
	                    return;

	                case 2: 
	                    pcsetLastBuildDate((Date) pcStateManager.replaceObjectField(this, i));
	                    return;

	                case 3: 
	                    pcsetLastModifiedDate((Date) pcStateManager.replaceObjectField(this, i));
	                    return;

	                case 4: 
	                    pcsetOperationStartDate((Date) pcStateManager.replaceObjectField(this, i));
	                    return;

	                case 5: 
	                    pcsetProcessedRecords(pcStateManager.replaceIntField(this, i));
	                    return;

	                case 6: 
	                    pcsetTotalRecords(pcStateManager.replaceIntField(this, i));
	                    return;

	                case 7: 
	                    pcsetUidPk(pcStateManager.replaceLongField(this, i));
	                    return;
            }
            throw new IllegalArgumentException();
        }
    }

    /**
     * Replaces each listed index in turn; an invalid index throws partway, leaving the earlier
     * fields already replaced.
     */
    public void pcReplaceFields(int ai[]) {
        for (int i = 0; i < ai.length; i++) {
            pcReplaceField(ai[i]);
        }

    }

    /**
     * Pushes the current raw value of one field to the manager through the provided method for its
     * type; the index rules match pcReplaceField.
     */
    public void pcProvideField(int i) {
        int j = i - pcInheritedFieldCount;
        if (j < 0) {
            throw new IllegalArgumentException();
        } else {
            switch (j) {
	                case 0: 
	                    pcStateManager.providedObjectField(this, i, pcgetIndexStatus());
	                    return;

	                case 1: 
	                    pcStateManager.providedStringField(this, i, pcgetIndexTypeInternal());
	                    return;

	                case 2: 
	                    pcStateManager.providedObjectField(this, i, pcgetLastBuildDate());
	                    return;

	                case 3: 
	                    pcStateManager.providedObjectField(this, i, pcgetLastModifiedDate());
	                    return;

	                case 4: 
	                    pcStateManager.providedObjectField(this, i, pcgetOperationStartDate());
	                    return;

	                case 5: 
	                    pcStateManager.providedIntField(this, i, pcgetProcessedRecords());
	                    return;

	                case 6: 
	                    pcStateManager.providedIntField(this, i, pcgetTotalRecords());
	                    return;

	                case 7: 
	                    pcStateManager.providedLongField(this, i, pcgetUidPk());
	                    return;
            }
            throw new IllegalArgumentException();
        }
    }

    /**
     * Provides each listed index in order, stopping with an exception at the first invalid one.
     */
    public void pcProvideFields(int ai[]) {
        for (int i = 0; i < ai.length; i++) {
            pcProvideField(ai[i]);
        }

    }

    /**
     * Copies one raw field from another instance by local index; Date and status references are
     * assigned, so both instances then hold the same objects.
     */
    protected void pcCopyField(IndexBuildStatusImpl indexbuildstatusimpl, int i) {
        int j = i - pcInheritedFieldCount;
        if (j < 0) {
            throw new IllegalArgumentException();
        } else {
            switch (j) {
	                case 0: 
	                    pcsetIndexStatus(indexbuildstatusimpl.pcgetIndexStatus());
	                    return;

	                case 1: 
	                    pcsetIndexTypeInternal(indexbuildstatusimpl.pcgetIndexTypeInternal());
	                    return;

	                case 2: 
	                    pcsetLastBuildDate(indexbuildstatusimpl.pcgetLastBuildDate());
	                    return;

	                case 3: 
	                    pcsetLastModifiedDate(indexbuildstatusimpl.pcgetLastModifiedDate());
	                    return;

	                case 4: 
	                    pcsetOperationStartDate(indexbuildstatusimpl.pcgetOperationStartDate());
	                    return;

	                case 5: 
	                    pcsetProcessedRecords(indexbuildstatusimpl.pcgetProcessedRecords());
	                    return;

	                case 6: 
	                    pcsetTotalRecords(indexbuildstatusimpl.pcgetTotalRecords());
	                    return;

	                case 7: 
	                    pcsetUidPk(indexbuildstatusimpl.pcgetUidPk());
	                    return;
            }
            throw new IllegalArgumentException();
        }
    }

    /**
     * Both instances must share one non-null manager. A different manager throws
     * IllegalArgumentException, and two instances with no manager pass that check but then throw
     * IllegalStateException.
     */
    public void pcCopyFields(Object obj, int ai[]) {
        IndexBuildStatusImpl indexbuildstatusimpl = (IndexBuildStatusImpl) obj;
        if (indexbuildstatusimpl.pcStateManager != pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (pcStateManager == null) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < ai.length; i++) {
            pcCopyField(indexbuildstatusimpl, ai[i]);
        }

    }

    public Object pcGetGenericContext() {
        // This and the status queries below delegate to the manager and fall back to null or false
        // when none is attached.
        return pcStateManager != null ? pcStateManager.getGenericContext() : null;
    }

    public Object pcFetchObjectId() {
        return pcStateManager != null ? pcStateManager.fetchObjectId() : null;
    }

    public boolean pcIsDeleted() {
        return pcStateManager != null ? pcStateManager.isDeleted() : false;
    }

    @Override
    public boolean pcIsDirty() {
        if (pcStateManager != null) {
            StateManager statemanager = pcStateManager;
            // Lets RedefinitionHelper.dirtyCheck work on the manager before its isDirty answer is
            // returned.
            RedefinitionHelper.dirtyCheck(statemanager);
            return statemanager.isDirty();
        } else {
            return false;
        }
    }

    public boolean pcIsNew() {
        return pcStateManager != null ? pcStateManager.isNew() : false;
    }

    public boolean pcIsPersistent() {
        return pcStateManager != null ? pcStateManager.isPersistent() : false;
    }

    public boolean pcIsTransactional() {
        return pcStateManager != null ? pcStateManager.isTransactional() : false;
    }

    public boolean pcSerializing() {
        return pcStateManager != null ? pcStateManager.serializing() : false;
    }

    /**
     * Without a manager the call does nothing, so nothing records the change.
     */
    public void pcDirty(String fieldName) {
        if (pcStateManager != null) {
            pcStateManager.dirty(fieldName);
        }
    }

    @Override
    public StateManager pcGetStateManager() {
        return pcStateManager;
    }

    public Object pcGetVersion() {
        return pcStateManager != null ? pcStateManager.getVersion() : null;
    }

    /**
     * An existing manager decides what replaces it, and its return value is kept; an instance with
     * no manager simply takes the new one.
     */
    public void pcReplaceStateManager(StateManager statemanager) throws SecurityException {
        if (pcStateManager != null) {
            pcStateManager = pcStateManager.replaceStateManager(statemanager);
        } else {
            pcStateManager = statemanager;
        }
    }

    /**
     * Both overloads that would copy the key into an object id throw InternalException. Identities
     * come from pcNewObjectIdInstance instead.
     */
    public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldsupplier, Object obj) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object obj) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldconsumer, Object obj) {
        // Reads the id from the LongId and gives it to the consumer under absolute index 7, the
        // uidPk slot.
        LongId longid = (LongId) obj;
        fieldconsumer.storeLongField(7 + pcInheritedFieldCount, longid.getId());
    }

    public void pcCopyKeyFieldsFromObjectId(Object obj) {
        // Writes the LongId value straight into uidPk, bypassing the manager.
        pcsetUidPk(((LongId) obj).getId());
    }

    public Object pcNewObjectIdInstance(Object obj) {
        // Builds a LongId for this class from the key's string form; implClass is resolved once
        // and then cached.
        return new LongId(implClass != null ? implClass : (implClass = pc_class("com.beltavia.domain.search.impl.IndexBuildStatusImpl")), (String) obj);
    }

    public Object pcNewObjectIdInstance() {
        // Builds the identity from the current raw uidPk, so an unsaved instance still at 0 yields
        // id 0.
        return new LongId(implClass != null ? implClass : (implClass = pc_class("com.beltavia.domain.search.impl.IndexBuildStatusImpl")), pcgetUidPk());
    }

    /**
     * The raw accessors below read and write the backing fields with no manager involvement. The
     * index switches, serialization and pcClearFields use them.
     */
    protected IndexStatus pcgetIndexStatus() {
        return indexStatus;
    }

    protected void pcsetIndexStatus(IndexStatus indexstatus) {
        indexStatus = indexstatus;
    }

    /**
     * The managed field called indexTypeInternal is backed by the indexType field.
     */
    protected String pcgetIndexTypeInternal() {
        return indexType;
    }

    protected void pcsetIndexTypeInternal(String s) {
        indexType = s;
    }

    protected Date pcgetLastBuildDate() {
        return lastBuildDate;
    }

    protected void pcsetLastBuildDate(Date date) {
        lastBuildDate = date;
    }

    protected Date pcgetLastModifiedDate() {
        return lastModifiedDate;
    }

    protected void pcsetLastModifiedDate(Date date) {
        lastModifiedDate = date;
    }

    protected Date pcgetOperationStartDate() {
        return operationStartDate;
    }

    protected void pcsetOperationStartDate(Date date) {
        operationStartDate = date;
    }

    protected int pcgetProcessedRecords() {
        return processedRecords;
    }

    protected void pcsetProcessedRecords(int i) {
        processedRecords = i;
    }

    protected int pcgetTotalRecords() {
        return totalRecords;
    }

    protected void pcsetTotalRecords(int i) {
        totalRecords = i;
    }

    protected long pcgetUidPk() {
        return uidPk;
    }

    protected void pcsetUidPk(long l) {
        uidPk = l;
    }

    /**
     * Public no-arg constructor, needed for Externalizable reading and used by pcNewInstance and
     * the static registration; all fields start at Java defaults.
     */
    public IndexBuildStatusImpl() {
    }

    /**
     * Answers from the manager when one is attached. Otherwise it returns true if a detached state
     * other than DESERIALIZED is recorded or uidPk is nonzero; for example, uidPk 42 with no
     * manager counts as detached. When neither holds, it returns null.
     */
    public Boolean pcIsDetached() {
        if (pcStateManager != null) {
            return (pcStateManager.isDetached()) ? Boolean.TRUE : Boolean.FALSE;
        }
        if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
            return Boolean.TRUE;
        }
        if (pcgetUidPk() != 0L) {
            return Boolean.TRUE;
        }
        if (!pcisDetachedStateDefinitive()) {
            return null;
        }
        return Boolean.FALSE;
    }

    private boolean pcisDetachedStateDefinitive() {
        // Returns false, which sends pcIsDetached to its null answer.
        return false;
    }

    public Object pcGetDetachedState() {
        return pcDetachedState;
    }

    public void pcSetDetachedState(Object obj) {
        // Called from readExternal with the object read from the stream, possibly null.
        pcDetachedState = obj;
    }

    public int pcGetEnhancementContractVersion() {
        return 2;
    }

    /**
     * Reads the unmanaged index type, the detached state, the state manager and the managed fields.
     * @param objectinput the input to read from
     */
    @Override
    public void readExternal(ObjectInput objectinput)
            throws IOException, ClassNotFoundException {
        // Must mirror writeExternal exactly. The name read here is overwritten moments later when
        // readExternalFields reads indexTypeInternal, which is backed by the same field.
        pcReadUnmanaged(objectinput);
        pcSetDetachedState(objectinput.readObject());
        // The manager read from the stream is installed before the fields are read, so
        // readExternalFields can notify it.
        pcReplaceStateManager((StateManager) objectinput.readObject());
        readExternalFields(objectinput);
    }

    /**
     * Reads the managed fields in the order written by writeExternalFields.
     * @param objectinput the input to read from
     */
    protected void readExternalFields(ObjectInput objectinput)
            throws IOException, ClassNotFoundException {
        // Only the status and the three dates trigger proxyDetachedDeserialized, with local
        // indices 0, 2, 3 and 4; the String and the primitives do not.
        pcsetIndexStatus((IndexStatus)objectinput.readObject());
        if (pcStateManager != null) {
            pcStateManager.proxyDetachedDeserialized(0);
        }
        pcsetIndexTypeInternal((String)objectinput.readObject());
        pcsetLastBuildDate((Date)objectinput.readObject());
        if (pcStateManager != null) {
            pcStateManager.proxyDetachedDeserialized(2);
        }
        pcsetLastModifiedDate((Date)objectinput.readObject());
        if (pcStateManager != null) {
            pcStateManager.proxyDetachedDeserialized(3);
        }
        pcsetOperationStartDate((Date)objectinput.readObject());
        if (pcStateManager != null) {
            pcStateManager.proxyDetachedDeserialized(4);
        }
        // Primitives are read with readInt and readLong to match writeInt and writeLong; reading
        // them as objects would throw or read the wrong bytes.
        pcsetProcessedRecords(objectinput.readInt());
        pcsetTotalRecords(objectinput.readInt());
        pcsetUidPk(objectinput.readLong());

    }

    /**
     * Reads the unmanaged index type.
     *
     * @param objectinput the input to read from
     */
    protected void pcReadUnmanaged(ObjectInput objectinput)
            throws IOException, ClassNotFoundException {
        // Reads the same index name that pcWriteUnmanaged writes first.
        indexType = (String) objectinput.readObject();
    }

    /**
     * Writes the unmanaged index type, then either the detached form or the detached state and managed fields.
     * @param objectoutput the output to write to
     */
    @Override
    public void writeExternal(ObjectOutput objectoutput) throws IOException {
        // The index name is written first in every case, matching pcReadUnmanaged.
        pcWriteUnmanaged(objectoutput);
        if (pcStateManager != null) {
            // When the manager has written the detached form itself, nothing more is written here.
            if (pcStateManager.writeDetached(objectoutput)) {
                return;
            }
        } else {
            // With no manager, the detached state and then a null are written, so readExternal
            // finds the two objects it expects before the fields.
            objectoutput.writeObject(pcGetDetachedState());
            objectoutput.writeObject(null);
        }
        writeExternalFields(objectoutput);
    }

    /**
     * Writes the managed fields.
     *
     * @param objectoutput the output to write to
     */
    protected void writeExternalFields(ObjectOutput objectoutput)
            throws IOException {
        // Writes fields in local index order 0 to 7; readExternalFields reads them back in exactly
        // this order.
        objectoutput.writeObject(pcgetIndexStatus());
        objectoutput.writeObject(pcgetIndexTypeInternal());
        objectoutput.writeObject(pcgetLastBuildDate());
        objectoutput.writeObject(pcgetLastModifiedDate());
        objectoutput.writeObject(pcgetOperationStartDate());
        objectoutput.writeInt(pcgetProcessedRecords());
        objectoutput.writeInt(pcgetTotalRecords());
        objectoutput.writeLong(pcgetUidPk());
    }

    /**
     * Writes the unmanaged index type.
     *
     * @param objectoutput the output to write to
     */
    protected void pcWriteUnmanaged(ObjectOutput objectoutput)
            throws IOException {
        // The name is written again later as indexTypeInternal, so it appears twice in the stream.
        objectoutput.writeObject(indexType);
    }

    private static void __pcFieldNames() {
        // Names in local index order 0 to 7. Each position must agree with the switch cases and
        // with the type and flag arrays.
        pcFieldNames = (new String[] {
	                "indexStatus", "indexTypeInternal", "lastBuildDate", "lastModifiedDate", "operationStartDate", "processedRecords",
	                "totalRecords", "uidPk"
	            });
    }

    private static void __pcFieldTypes() {
        // dateClass is resolved on first use and reused for the three Date entries; the int and
        // long fields use the primitive TYPE classes.
        pcFieldTypes = (new Class[] {
	                indexStatusClass != null ? indexStatusClass : (indexStatusClass = pc_class("com.beltavia.domain.search.IndexStatus")), stringClass != null ? stringClass : (stringClass = pc_class("java.lang.String")),
	                dateClass != null ? dateClass : (dateClass = pc_class("java.util.Date")), dateClass != null ? dateClass : (dateClass = pc_class("java.util.Date")), dateClass != null ? dateClass : (dateClass = pc_class("java.util.Date")), Integer.TYPE,
	                Integer.TYPE, Long.TYPE
	            });
    }

    private static void __pcFieldFlags() {
        // Holds one flag byte per managed field, in the same index order as the names.
        pcFieldFlags = (new byte[] {
	                26, 26, 26, 26, 26, 26, 26, 26
	            });
    }

    /**
     * Never assigned in this class, so it stays 0 and every absolute field index equals its local
     * index.
     */
    private static int pcInheritedFieldCount;
    /**
     * Null whenever the instance is transient or detached, and every accessor branches on it.
     * Being transient, Java serialization skips it, and writeExternal handles it explicitly.
     */
    protected transient StateManager pcStateManager;
    /**
     * Whatever the manager or readExternal stored; pcIsDetached compares it against
     * PersistenceCapable.DESERIALIZED.
     */
    private transient Object pcDetachedState;
    private static String pcFieldNames[];
    private static Class pcFieldTypes[];
    private static byte pcFieldFlags[];
    /**
     * Left null, so registration names no persistent superclass, which fits the zero inherited
     * field count.
     */
    private static Class pcPCSuperclass;
    /**
     * Class caches filled lazily through pc_class on first use.
     */
    static Class indexStatusClass;
    static Class stringClass;
    static Class dateClass;
    static Class implClass;

    // Registers the managed field metadata of this class with OpenJPA.
    static { 
        // Resolves this class once before the metadata arrays are built.
        if (implClass == null) { 
            implClass = pc_class("com.beltavia.domain.search.impl.IndexBuildStatusImpl"); 
        } 
        __pcFieldNames(); 
        __pcFieldTypes(); 
        __pcFieldFlags(); 
        // Runs after the three arrays are filled, because registration passes them in. The new
        // instance is the one handed to PCRegistry for this class.
        PCRegistry.register(implClass, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "IndexBuildStatusImpl", new IndexBuildStatusImpl()); 
    }

}
