/*
 * Maps a change set to the TCHANGESET table and keeps its persistent state under OpenJPA's
 * PersistenceCapable contract, with Externalizable handling its serialization. Eight managed
 * fields are numbered 0 to 7 in the alphabetical order of pcFieldNames. Each public accessor
 * checks pcStateManager: with none attached it reads or writes the field directly, otherwise it
 * reports the access or change to the state manager under that number plus pcInheritedFieldCount.
 * The state manager moves values in and out through the pcReplaceField and pcProvideField
 * switches, which must agree with pcFieldNames and pcFieldTypes. Member objects sit outside that
 * numbering and travel only through serialization, while the state code is stored as its name
 * string.
 */
package com.beltavia.domain.changeset.impl;

import com.beltavia.domain.changeset.ChangeSet;
import com.beltavia.domain.changeset.ChangeSetMember;
import com.beltavia.domain.changeset.ChangeSetMutator;
import com.beltavia.domain.changeset.ChangeSetStateCode;
import com.beltavia.domain.changeset.ChangeSetUser;
import com.beltavia.domain.objectgroup.BusinessObjectDescriptor;
import com.beltavia.persistence.api.AbstractEntityImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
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
import org.apache.openjpa.persistence.ElementDependent;
import org.apache.openjpa.persistence.jdbc.ElementForeignKey;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Default implementation of ChangeSet.
 */
@Entity
@Table(name = ChangeSetImpl.TABLE_NAME)
@DataCache(enabled = false)
public class ChangeSetImpl extends AbstractEntityImpl implements ChangeSet, ChangeSetMutator,
		PersistenceCapable, Externalizable {
 	
 	private static final long serialVersionUID = 5000000001L;
	/**
	 * TCHANGESET table name constant.
	 */
	protected static final String TABLE_NAME = "TCHANGESET";

	private String description;

	private String name;

	/**
	 * Primary key; a nonzero value makes pcIsDetached report TRUE when no state manager is
	 * attached.
	 */
	private long uidPk;
	
	private Date createdDate;
	
	private String createdByUserGuid;
	
	/**
	 * Not one of the eight managed fields, so changes here are never reported to the state
	 * manager; it is carried only by pcWriteUnmanaged and pcReadUnmanaged.
	 */
	private Collection<ChangeSetMember> memberObjects = new HashSet<ChangeSetMember>(0);

	private String objectGroupId;
	
	/**
	 * Owned ChangeSetUser rows, loaded eagerly and cascaded through getAssignedUsers;
	 * pcClearFields sets it to null rather than to an empty set.
	 */
	private Set<ChangeSetUser> assignedUsers = new HashSet<ChangeSetUser>(0);
	
	/**
	 * Holds a ChangeSetStateCode name; getStateCode and setStateCode convert between the name and
	 * the code.
	 */
	private String stateCodeName;

	/**
	 * {@inheritDoc}
	 */
	@Override
	@Basic
	@Column(name = "DESCRIPTION")
	public String getDescription() {
		// Unmanaged objects read the field directly; otherwise accessingField with relative index
		// 3 (description in pcFieldNames) lets the state manager load the value before it is
		// returned.
		if (pcStateManager == null) {
			return pcgetDescription();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetDescription();
	}

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	@Transient
	public Collection<BusinessObjectDescriptor> getMemberObjects() {
		// Builds a fresh set from the raw member field, so callers get a copy; members whose
		// descriptors are equal collapse into one entry.
		Collection<BusinessObjectDescriptor> descriptors = new HashSet<BusinessObjectDescriptor>();
		for (ChangeSetMember changeSetMember : this.memberObjects) {
			descriptors.add(changeSetMember.getBusinessObjectDescriptor());	
		}
		return descriptors;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	@Basic
	@Column(name = "NAME", nullable = false)
	public String getName() {
		if (pcStateManager == null) {
			return pcgetName();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetName();
	}

	/**
	 * This method is the same as getObjectGroupId.
	 * 
	 * {@inheritDoc} 
	 * 
	 * @see ChangeSet#getGuid() 
	 */
	@Override
	@Transient
	public String getGuid() {
		// Goes through the state-manager-aware getter, so the value is loaded before it is
		// returned.
		return getObjectGroupId();
	}

	/**
	 * This entity does not implement this method.
	 *  
	 * {@inheritDoc}
	 *
	 */
	@Override
	public void setGuid(final String objectGroupGuid) {
		// The GUID is derived from objectGroupId, so it can only change through setObjectGroupId.
		throw new UnsupportedOperationException("Setting the GUID is not supported");
	}


	/**
	 * This entity does not implement this method.
	 *  
	 * {@inheritDoc}
	 */
	@Override
	public void initialize() {
		// do nothing
	
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@Id
 	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TCHANGESET")
 	@TableGenerator(name = "TCHANGESET", table = "JPA_GENERATED_KEYS", 
 			pkColumnName = "ID", valueColumnName = "LAST_VALUE", 
 			pkColumnValue = "TCHANGESET")
		public long getUidPk() {
		// Relative index 7 is uidPk, the last entry in pcFieldNames and the only key field.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 7);
		return pcgetUidPk();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		// Passes old and new values to the state manager, which records the change and performs
		// the write.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 7, pcgetUidPk(), uidPk, 0);
	}

	/** {@inheritDoc} */
	@Override
	public boolean equals(final Object other) {
		// Rejects other types before delegating, so an object of another class never compares
		// equal even if the superclass comparison would allow it.
		if (!(other instanceof ChangeSetImpl)) {
			return false;
		}
		return super.equals(other);
	}
	
	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		// Kept identical to the superclass value so objects equal under equals share a hash code.
		return super.hashCode();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDescription(final String description) {
		if (pcStateManager == null) {
			pcsetDescription(description);
			return;
		}
		// Mirrors the getter: a direct write when unmanaged, otherwise old and new values for
		// field 3 go to the state manager, which stores and tracks them.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 3, pcgetDescription(), description, 0);
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setName(final String name) {
		if (pcStateManager == null) {
			pcsetName(name);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 4, pcgetName(), name, 0);
	}

	/**
	 * Replaces the change set members.
	 *
	 * {@inheritDoc}
	 */
	@Override
	public void setMemberObjects(
			final Collection<ChangeSetMember> memberObjects) {
		// Stores the caller's collection itself; because memberObjects is outside the managed
		// fields, no change notification is sent.
		this.memberObjects  = memberObjects;
	}

	/**
	 * @return the objectGroupId
	 */
	@Override
	@Basic
	@Column(name = "OBJECT_GROUP_ID", nullable = false)
	public String getObjectGroupId() {
		if (pcStateManager == null) {
			return pcgetObjectGroupId();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return pcgetObjectGroupId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setObjectGroupId(final String objectGroupId) {
		if (pcStateManager == null) {
			pcsetObjectGroupId(objectGroupId);
			return;
		}
		// Also changes what getGuid returns, since that reads this field.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 5, pcgetObjectGroupId(), objectGroupId, 0);
	}

	/** 
	 * Get the string representation of the object. For ChangeSetImpl, this is the objectGroupId and a list of the members
	 * 
	 * @return the object GUID together with a list of members. 
	 */
	@Override
	public String toString() {
		// Example: group id G1 with one member gives G1= followed by the string form of a
		// one-element descriptor set.
		return getObjectGroupId() + "=" + getMemberObjects();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	@Transient
	public Collection<ChangeSetMember> getChangeSetMembers() {
		// Read-only view over the collection held right now; if setMemberObjects later replaces
		// the field, this view still shows the old collection.
		return Collections.unmodifiableCollection(this.memberObjects);
	}

	/**
	 * @return the createdByUserGuid
	 */
	@Override
	@Basic
	@Column(name = "CREATED_BY_USER_GUID", nullable = false)
	public String getCreatedByUserGuid() {
		if (pcStateManager == null) {
			return pcgetCreatedByUserGuid();
		}
		// Relative index 1, the second name in pcFieldNames.
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetCreatedByUserGuid();
	}

	/**
	 * @param createdByUserGuid the createdByUserGuid to set
	 */
	@Override
	public void setCreatedByUserGuid(final String createdByUserGuid) {
		if (pcStateManager == null) {
			pcsetCreatedByUserGuid(createdByUserGuid);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetCreatedByUserGuid(), createdByUserGuid, 0);
	}

	/**
	 * @return the createdDate
	 */
	@Override
	@Basic
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CREATED_DATE", nullable = false)
	public Date getCreatedDate() {
		if (pcStateManager == null) {
			return pcgetCreatedDate();
		}
		// Relative index 2; Date is handled as an object field, as is the Set at index 0.
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetCreatedDate();
	}

	/**
	 * @param createdDate the createdDate to set
	 */
	@Override
	public void setCreatedDate(final Date createdDate) {
		if (pcStateManager == null) {
			pcsetCreatedDate(createdDate);
			return;
		}
		// The managed fields besides this Date and the Set are strings or the long key, which use
		// typed setting calls.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 2, pcgetCreatedDate(), createdDate, 0);
	}

	/**
	 * @return the assignedUsers
	 */
	@OneToMany(
		targetEntity = ChangeSetUserImpl.class, 
		fetch = FetchType.EAGER,
		cascade = CascadeType.ALL)
		@ElementJoinColumn(name = "CHANGESET_UID", nullable = false)
		@ElementForeignKey
		@ElementDependent
	protected Set<ChangeSetUser> getAssignedUsers() {
		if (pcStateManager == null) {
			return pcgetAssignedUsers();
		}
		// Relative index 0; the relation is fetched eagerly, but the access is still reported.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetAssignedUsers();
	}

	/**
	 * @param assignedUsers the assignedUsers to set
	 */
	protected void setAssignedUsers(final Set<ChangeSetUser> assignedUsers) {
		if (pcStateManager == null) {
			pcsetAssignedUsers(assignedUsers);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetAssignedUsers(), assignedUsers, 0);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addAssignedUser(final String userGuid) {
		// Null is refused before anything is created; otherwise a new ChangeSetUserImpl is added,
		// and whether a repeated guid yields a second entry depends on ChangeSetUser equality.
		if (userGuid == null) {
			throw new IllegalArgumentException("Cannot add a null user");
		}
		ChangeSetUser changeSetUser = new ChangeSetUserImpl();
		changeSetUser.setUserGuid(userGuid);
		// Uses the managed getter so the state manager has loaded the set before it is changed;
		// cascade ALL then persists the new child with the change set.
		getAssignedUsers().add(changeSetUser);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeAssignedUser(final String userGuid) {
		if (userGuid == null) {
			throw new IllegalArgumentException("Cannot add a null user");
		}
		// Removes every entry whose guid matches, not just the first, and uses the iterator so
		// that removing during the loop is allowed.
		Iterator<ChangeSetUser> iter = getAssignedUsers().iterator();
		while (iter.hasNext()) {
			ChangeSetUser user = iter.next();
			if (user.getUserGuid().equals(userGuid)) {
				iter.remove();
			}
		}
		
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@Transient
	public Collection<String> getAssignedUserGuids() {
		 // Duplicate guids collapse in the HashSet, and an empty user set gives an empty
		 // collection.
		 Collection<String> guids = 
			new HashSet<String>(0);
		for (ChangeSetUser changeSetUser : getAssignedUsers()) {
			guids.add(changeSetUser.getUserGuid());
		}
		return guids;
	}

	/**
	 * @return the state code name
	 */
	@Basic
	@Column(name = "STATE_CODE", nullable = false, length = 64)
	protected String getStateCodeName() {
		if (pcStateManager == null) {
			return pcgetStateCodeName();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return pcgetStateCodeName();
	}

	/**
	 * @param stateCodeName the state code name to set
	 */
	protected void setStateCodeName(final String stateCodeName) {
		if (pcStateManager == null) {
			pcsetStateCodeName(stateCodeName);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 6, pcgetStateCodeName(), stateCodeName, 0);
	}

	/**
	 * @return Get the state of the changeset.
	 */
	@Override
	@Transient
	public ChangeSetStateCode getStateCode() {
		// Turns the stored name back into a code through ChangeSetStateCode.getState; the result
		// for a null or unknown name is decided there.
		return ChangeSetStateCode.getState(getStateCodeName());
	}

	/**
	 * Set the state of the change set.
	 * 
	 * @param changeSetStateCode what to set the state to.
	 */
	@Override
	public void setStateCode(final ChangeSetStateCode changeSetStateCode) {
		// Stores only the name, so a null argument throws NullPointerException here.
		setStateCodeName(changeSetStateCode.getName());
	}
	
	
	public int pcGetEnhancementContractVersion() {
	return 2;
}

/**
 * Fills the lazily cached class$ fields; a missing class is rethrown as NoClassDefFoundError with
 * the original message.
 */
static Class loadClass(java.lang.String name) {
try { return Class.forName(name); } catch (java.lang.ClassNotFoundException cnfe) { throw new java.lang.NoClassDefFoundError(cnfe.getMessage()); }
}

    
/**
 * Resets all eight managed fields to null or 0, including assignedUsers, so a cleared instance has
 * no set until the state manager supplies one.
 */
protected void pcClearFields() {
pcsetAssignedUsers(null);
pcsetCreatedByUserGuid(null);
pcsetCreatedDate(null);
pcsetDescription(null);
pcsetName(null);
pcsetObjectGroupId(null);
pcsetStateCodeName(null);
pcsetUidPk(0L);
}
    
/**
 * Creates a managed sibling that is optionally cleared, attached to sm, then given uidPk from the
 * LongId oid; an oid of another type fails the cast.
 */
public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
ChangeSetImpl result = new ChangeSetImpl();
if (clear) {
    result.pcClearFields();
}
result.pcStateManager = sm;
result.pcCopyKeyFieldsFromObjectId(oid);
return result;
}
    
/**
 * Without clear, the empty sets from the field initializers survive in the new instance.
 */
public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
ChangeSetImpl result = new ChangeSetImpl();
if (clear) {
    result.pcClearFields();
}
result.pcStateManager = sm;
return result;
}

/**
 * Must equal the length of pcFieldNames and the number of switch cases, 0 to 7.
 */
protected static int pcGetManagedFieldCount() {
return 8;
}
    
	 static Class class$java$util$Set;
	 static Class class$java$lang$String;
	 static Class class$java$util$Date;
	 static Class class$com$beltavia$domain$changeset$impl$ChangeSetImpl;
     	/**
     	 * Offset added to every relative index; it is not assigned anywhere in this class.
     	 */
     	private static int pcInheritedFieldCount;
     	/**
     	 * This order defines the relative indices used by every accessor and switch, so reordering
     	 * only this array would send indices to the wrong fields.
     	 */
     	private static String pcFieldNames[] = {"assignedUsers", "createdByUserGuid", "createdDate", "description", "name", "objectGroupId", "stateCodeName", "uidPk"};
     		/**
     		 * Types listed in the same order as pcFieldNames; the final key uses Long.TYPE, the
     		 * primitive long.
     		 */
     		private static Class pcFieldTypes[] = {(class$java$util$Set != null) ? class$java$util$Set : (class$java$util$Set=ChangeSetImpl.loadClass("java.util.Set")), (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String=ChangeSetImpl.loadClass("java.lang.String")), (class$java$util$Date != null) ? class$java$util$Date : (class$java$util$Date=ChangeSetImpl.loadClass("java.util.Date")), (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String=ChangeSetImpl.loadClass("java.lang.String")), (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String=ChangeSetImpl.loadClass("java.lang.String")), (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String=ChangeSetImpl.loadClass("java.lang.String")), (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String=ChangeSetImpl.loadClass("java.lang.String")), Long.TYPE};
     	private static byte pcFieldFlags[] = {10, 26, 26, 26, 26, 26, 26, 26};
     	private static Class pcPCSuperclass;
     	static {
     	    // The static field initializers above run first in text order, so the arrays are
     	    // filled before the class, its metadata and a prototype instance are registered with
     	    // PCRegistry.
     	    PCRegistry.register(
     	    	(class$com$beltavia$domain$changeset$impl$ChangeSetImpl != null) ? class$com$beltavia$domain$changeset$impl$ChangeSetImpl : (class$com$beltavia$domain$changeset$impl$ChangeSetImpl=ChangeSetImpl.loadClass("com.beltavia.domain.changeset.impl.ChangeSetImpl")),
     	    	pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
     	    	"ChangeSetImpl", new ChangeSetImpl());
     	}
     	/**
     	 * Null whenever the object is unmanaged; every managed accessor branches on it.
     	 */
     	protected transient StateManager pcStateManager;
public void pcReplaceField(int index) {
    // Converts the absolute index to the 0 to 7 range; for example, with an offset of 0, index 4
    // selects name, and a negative result throws.
    int i = index - ChangeSetImpl.pcInheritedFieldCount;
    if (i < 0) {
    throw new IllegalArgumentException();
    }
    switch (i) {
    case 0:
    // Takes the new value from the state manager and stores it raw, without any change tracking.
    pcsetAssignedUsers((Set) this.pcStateManager.replaceObjectField(this, index));
    break;
    case 1:
    pcsetCreatedByUserGuid((String) this.pcStateManager.replaceStringField(this, index));
    break;
    case 2:
    pcsetCreatedDate((Date) this.pcStateManager.replaceObjectField(this, index));
    break;
    case 3:
    pcsetDescription((String) this.pcStateManager.replaceStringField(this, index));
    break;
    case 4:
    pcsetName((String) this.pcStateManager.replaceStringField(this, index));
    break;
    case 5:
    pcsetObjectGroupId((String) this.pcStateManager.replaceStringField(this, index));
    break;
    case 6:
    pcsetStateCodeName((String) this.pcStateManager.replaceStringField(this, index));
    break;
    case 7:
    pcsetUidPk(this.pcStateManager.replaceLongField(this, index));
    break;
    default:
    throw new IllegalArgumentException();
    }
}

public void pcReplaceFields(int[] indices) {
    for (int i = 0; i < indices.length; i++) {
    pcReplaceField(indices[i]);
}
}

/**
 * Reverse of pcReplaceField: hands the current raw value of one field to the state manager.
 */
public void pcProvideField(int index) {
    int i = index - ChangeSetImpl.pcInheritedFieldCount;
    if (i < 0) {
    throw new IllegalArgumentException();
    }
    switch (i) {
    case 0:
    this.pcStateManager.providedObjectField(this, index, pcgetAssignedUsers());
    break;
    case 1:
    this.pcStateManager.providedStringField(this, index, pcgetCreatedByUserGuid());
    break;
    case 2:
    this.pcStateManager.providedObjectField(this, index, pcgetCreatedDate());
    break;
    case 3:
    this.pcStateManager.providedStringField(this, index, pcgetDescription());
    break;
    case 4:
    this.pcStateManager.providedStringField(this, index, pcgetName());
    break;
    case 5:
    this.pcStateManager.providedStringField(this, index, pcgetObjectGroupId());
    break;
    case 6:
    this.pcStateManager.providedStringField(this, index, pcgetStateCodeName());
    break;
    case 7:
    this.pcStateManager.providedLongField(this, index, this.pcgetUidPk());
    break;
    default:
    throw new IllegalArgumentException();
    }
}

public void pcProvideFields(int[] indices) {
    for (int i = 0; i < indices.length; i++) {
    pcProvideField(indices[i]);
}
}

/**
 * Copies raw values from another instance without notifying any state manager.
 */
protected void pcCopyField(ChangeSetImpl fromObject, int index) {
    int i = index - ChangeSetImpl.pcInheritedFieldCount;
    if (i < 0) {
    throw new IllegalArgumentException();
    }
    switch (i) {
    case 0:
    pcsetAssignedUsers(fromObject.pcgetAssignedUsers());
    break;
    case 1:
    pcsetCreatedByUserGuid(fromObject.pcgetCreatedByUserGuid());
    break;
    case 2:
    pcsetCreatedDate(fromObject.pcgetCreatedDate());
    break;
    case 3:
    pcsetDescription(fromObject.pcgetDescription());
    break;
    case 4:
    pcsetName(fromObject.pcgetName());
    break;
    case 5:
    pcsetObjectGroupId(fromObject.pcgetObjectGroupId());
    break;
    case 6:
    pcsetStateCodeName(fromObject.pcgetStateCodeName());
    break;
    case 7:
    pcsetUidPk(fromObject.pcgetUidPk());
    break;
    default:
    throw new IllegalArgumentException();
    }
}

public void pcCopyFields(Object fromObject, int[] indices) {
    // Both instances must share one non-null state manager: a different manager gives
    // IllegalArgumentException, none at all gives IllegalStateException, and a non-ChangeSetImpl
    // argument fails the cast.
    ChangeSetImpl other = (ChangeSetImpl) fromObject;
    if (other.pcStateManager != this.pcStateManager) {
    throw new IllegalArgumentException();
    }
    if (this.pcStateManager == null) {
    throw new IllegalStateException();
    }
    for (int i = 0; i < indices.length; i++) {
    pcCopyField(other, indices[i]);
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

/**
 * Like the other status queries, this answers false or null for an unmanaged object instead of
 * throwing.
 */
public boolean pcIsDeleted() {
if (this.pcStateManager == null)
    return false;
return this.pcStateManager.isDeleted();
}

@Override
public boolean pcIsDirty() {
if (this.pcStateManager == null)
    return false;
StateManager _sm = this.pcStateManager;
// Runs RedefinitionHelper.dirtyCheck first so pending changes are registered before isDirty is
// read.
RedefinitionHelper.dirtyCheck(_sm);
return _sm.isDirty();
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

public Object pcGetVersion() {
if (this.pcStateManager == null)
    return null;
return this.pcStateManager.getVersion();
}

public void pcReplaceStateManager(StateManager sm)
    throws SecurityException {
// An attached manager chooses its replacement through replaceStateManager and its answer is
// stored; only an unmanaged object takes sm directly.
if (this.pcStateManager != null) {
    this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
    return;
}
this.pcStateManager = sm;
}

public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object oid) {
// Copying key fields into an oid throws InternalException; only the oid-to-key direction below is
// implemented.
throw new InternalException();
}

public void pcCopyKeyFieldsToObjectId(Object oid) {
throw new InternalException();
}

public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object oid) {
LongId o = (LongId) oid;
// Delivers the LongId value as field 7 through the consumer instead of writing uidPk.
fc.storeLongField(pcInheritedFieldCount + 7, o.getId());
}

public void pcCopyKeyFieldsFromObjectId(Object oid) {
LongId o = (LongId) oid;
pcsetUidPk(o.getId());
}

public Object pcNewObjectIdInstance(Object oid) {
// Builds a LongId for this class from the string form of a key.
return new LongId((class$com$beltavia$domain$changeset$impl$ChangeSetImpl != null) ? class$com$beltavia$domain$changeset$impl$ChangeSetImpl : (class$com$beltavia$domain$changeset$impl$ChangeSetImpl=ChangeSetImpl.loadClass("com.beltavia.domain.changeset.impl.ChangeSetImpl")), (String) oid);
}

public Object pcNewObjectIdInstance() {
// Wraps the current raw uidPk in a LongId for this class.
return new LongId((class$com$beltavia$domain$changeset$impl$ChangeSetImpl != null) ? class$com$beltavia$domain$changeset$impl$ChangeSetImpl : (class$com$beltavia$domain$changeset$impl$ChangeSetImpl=ChangeSetImpl.loadClass("com.beltavia.domain.changeset.impl.ChangeSetImpl")), pcgetUidPk());
}

/**
 * Raw accessors without state manager involvement, used by the managed getters, the index switches
 * and serialization.
 */
protected Set pcgetAssignedUsers() {
    return assignedUsers;
    }

    protected void pcsetAssignedUsers(Set val) {
    assignedUsers = val;
    }

    protected String pcgetCreatedByUserGuid() {
    return createdByUserGuid;
    }

    protected void pcsetCreatedByUserGuid(String val) {
    createdByUserGuid = val;
    }

    protected Date pcgetCreatedDate() {
    return createdDate;
    }

    protected void pcsetCreatedDate(Date val) {
    createdDate = val;
    }

    protected String pcgetDescription() {
    return description;
    }

    protected void pcsetDescription(String val) {
    description = val;
    }

    protected String pcgetName() {
    return name;
    }

    protected void pcsetName(String val) {
    name = val;
    }

    protected String pcgetObjectGroupId() {
    return objectGroupId;
    }

    protected void pcsetObjectGroupId(String val) {
    objectGroupId = val;
    }

    protected String pcgetStateCodeName() {
    return stateCodeName;
    }

    protected void pcsetStateCodeName(String val) {
    stateCodeName = val;
    }

    protected long pcgetUidPk() {
    return uidPk;
    }

    protected void pcsetUidPk(long val) {
    uidPk = val;
    }

     public java.lang.Boolean pcIsDetached() {
    // An attached state manager decides outright.
    if (pcStateManager != null) {
        if (pcStateManager.isDetached())
            return Boolean.TRUE;
        else
            return Boolean.FALSE;
        }
    // Detached state other than the DESERIALIZED marker means the instance came from a detach.
    if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
        return Boolean.TRUE;
    // A nonzero key means a row was assigned, so an unmanaged instance with one counts as
    // detached.
    if (pcgetUidPk() != 0L)
        return Boolean.TRUE;
    // pcisDetachedStateDefinitive returns false, so a new instance with key 0 and no detached
    // state yields null, meaning unknown.
    if (pcisDetachedStateDefinitive() == false)
        return null;
    return Boolean.FALSE;
    }
    private boolean pcisDetachedStateDefinitive() {
    return false;
    }
    
    public Object pcGetDetachedState() {
    return pcDetachedState;
    }

    public void pcSetDetachedState(final Object state) {
    pcDetachedState = state;
    }
     /**
      * Transient so default serialization skips it; writeExternal writes it explicitly instead.
      */
     private transient Object pcDetachedState;
    
	/**
 * 
 * {@inheritDoc}
 */
@Override
public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException {
// Reads in exactly the order writeExternal writes: members, detached state, state manager, then
// the eight fields.
pcReadUnmanaged(in);
pcSetDetachedState(in.readObject());
// An unmanaged writer puts null here, which leaves pcStateManager null.
pcReplaceStateManager((StateManager) in.readObject());
readExternalFields(in);
}

protected void readExternalFields(ObjectInput in)
    throws IOException, ClassNotFoundException {
pcsetAssignedUsers((Set)in.readObject());
// After the Set at index 0 and again after the Date at index 2, a present state manager is told
// through proxyDetachedDeserialized; the string and long fields get no such call.
if (pcStateManager != null)
    
    pcStateManager.
    proxyDetachedDeserialized(0);
pcsetCreatedByUserGuid(((java.lang.String)in.readObject()));
pcsetCreatedDate(((java.util.Date)in.readObject()));
if (pcStateManager != null)
    
    pcStateManager.
    proxyDetachedDeserialized(2);
pcsetDescription(((java.lang.String)in.readObject()));
pcsetName(((java.lang.String)in.readObject()));
pcsetObjectGroupId(((java.lang.String)in.readObject()));
pcsetStateCodeName(((java.lang.String)in.readObject()));
// The key is read as a primitive long to match writeLong.
pcsetUidPk(in.readLong());
}

protected void pcReadUnmanaged(ObjectInput in)
    throws IOException, ClassNotFoundException {
// Restored first, ahead of any managed state, matching pcWriteUnmanaged.
this.memberObjects = (Collection<ChangeSetMember>)in.readObject();
}

/**
 * 
 * {@inheritDoc}
 */
@Override
public void writeExternal(ObjectOutput out)
    throws IOException {
pcWriteUnmanaged(out);
if (pcStateManager != null) {
    // A managed instance may write its detached form itself; when writeDetached returns true the
    // field writes below are skipped.
    if (pcStateManager.writeDetached(out))
        return;
    }
else {
    // Unmanaged: detached state, then a null in the slot where readExternal expects the state
    // manager.
    out.writeObject(pcGetDetachedState());
    out.writeObject(null);
}
writeExternalFields(out);
}

protected void writeExternalFields(ObjectOutput out)
    throws IOException {
// Written in pcFieldNames order so readExternalFields reads them back one for one.
out.writeObject(pcgetAssignedUsers());
out.writeObject(pcgetCreatedByUserGuid());
out.writeObject(pcgetCreatedDate());
out.writeObject(pcgetDescription());
out.writeObject(pcgetName());
out.writeObject(pcgetObjectGroupId());
out.writeObject(pcgetStateCodeName());
out.writeLong(pcgetUidPk());
}

protected void pcWriteUnmanaged(ObjectOutput out)
    throws IOException {
// Written before everything else so pcReadUnmanaged can read it first.
out.writeObject(this.memberObjects);
}
    
}
