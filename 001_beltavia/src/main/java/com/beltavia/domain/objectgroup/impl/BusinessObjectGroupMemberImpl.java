/*
 * JPA entity for one row of TOBJECTGROUPMEMBER, linking a group id to an object named by its type
 * and identifier, which also implements OpenJPA's PersistenceCapable contract by hand. Every
 * public getter and setter first checks pcStateManager: when it is null the instance is a plain
 * object and reads or writes its private field directly; when it is set, each access is reported
 * to the state manager under a fixed field index (0 groupId, 1 guid, 2 objectIdentifier, 3
 * objectType, 4 uidPk). The pc* callbacks let the state manager load, read, copy and clear those
 * same five fields by index. Externalizable reading and writing follow the same field order.
 */
package com.beltavia.domain.objectgroup.impl;

import com.beltavia.domain.objectgroup.BusinessObjectGroupMember;
import com.beltavia.persistence.api.AbstractEntityImpl;

import java.io.Externalizable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.UniqueConstraint;

import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.persistence.DataCache;

/**
 * Represents the object group membership for certain objects.
 */
@Entity
@Table(name = BusinessObjectGroupMemberImpl.TABLE_NAME, uniqueConstraints = @UniqueConstraint(
    columnNames = { "OBJECT_GROUP_ID", "OBJECT_TYPE", "OBJECT_IDENTIFIER" }
))
@DataCache(enabled = false)
public class BusinessObjectGroupMemberImpl extends AbstractEntityImpl implements BusinessObjectGroupMember,
        PersistenceCapable, Externalizable {
    private static final long serialVersionUID = 5000000001L;

    /**
     * The table name for this entity.
     */
    protected static final String TABLE_NAME = "TOBJECTGROUPMEMBER";
	// The persistent state is these three strings plus uidPk and guid further down; all five are
	// read and written through the protected pcget/pcset accessors near the end of the class.
	private String groupId;
	private String objectIdentifier;
	private String objectType;

	/**
	 * Gets the group id of this instance.
	 *
	 * @return the group id
	 */
	@Override
    @Basic
	@Column(name = "OBJECT_GROUP_ID", nullable = false)
	public String getGroupId() {
        // With no state manager nothing tracks or lazily loads this instance, so the raw field is
        // returned as is.
        if (pcStateManager == null) {
            return pcgetGroupId();
        }
        // The index passed here must equal the position of the name in pcFieldNames;
        // pcInheritedFieldCount is 0, so groupId is index 0.
        pcStateManager.accessingField(pcInheritedFieldCount + 0);
        return pcgetGroupId();
	}

	/**
	 * Gets the object identifier that represents this group membership.
	 * This is the primary key of the object
	 * @return the object identifier
	 */
	@Override
    @Basic
	@Column(name = "OBJECT_IDENTIFIER", nullable = false)
	public String getObjectIdentifier() {
		if (pcStateManager == null) {
			return pcgetObjectIdentifier();
		}
		// objectIdentifier is index 2 because pcFieldNames is ordered groupId, guid,
		// objectIdentifier, objectType, uidPk.
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetObjectIdentifier();
	}

	/**
	 * Gets the object type that represents this group membership.
	 * This is the fully qualified class name of the object being associated.
	 * @return the object type.
	 */
	@Override
    @Basic
	@Column(name = "OBJECT_TYPE", nullable = false)
	public String getObjectType() {
		if (pcStateManager == null) {
			return pcgetObjectType();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetObjectType();
	}


    // GUID must be non-null and unique across the table, while equality of two members is left to
    // the superclass.
    @Override
    @Basic
    @Column(name = "GUID", nullable = false, unique = true)
    public String getGuid() {
        if (pcStateManager == null) {
            return pcgetGuid();
        }
        pcStateManager.accessingField(pcInheritedFieldCount + 1);
        return pcgetGuid();
    }

    @Override
    public void setGuid(final String guid) {
        if (pcStateManager == null) {
            pcsetGuid(guid);
            return;
        }
        // The field is not assigned here: the state manager receives the current and new value and
        // does the storing, so a change made while managed is recorded rather than lost.
        pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetGuid(), guid, 0);
    }

    // Keys come from the JPA_GENERATED_KEYS table, in the row whose ID column is
    // TOBJECTGROUPMEMBER, using its LAST_VALUE column; uidPk stays 0 until that happens.
    @Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TOBJECTGROUPMEMBER")
	@TableGenerator(name = "TOBJECTGROUPMEMBER", table = "JPA_GENERATED_KEYS", pkColumnName = "ID",
	                valueColumnName = "LAST_VALUE", pkColumnValue = "TOBJECTGROUPMEMBER")
    public long getUidPk() {
        if (pcStateManager == null) {
            return pcgetUidPk();
        }
        pcStateManager.accessingField(pcInheritedFieldCount + 4);
        return pcgetUidPk();
    }

    @Override
    public void setUidPk(final long uidPk) {
        if (pcStateManager == null) {
            pcsetUidPk(uidPk);
            return;
        }
        pcStateManager.settingLongField(this, pcInheritedFieldCount + 4, pcgetUidPk(), uidPk, 0);
    }

	/**
	 * Sets the group id of this instance.
	 *
	 * @param id the group id.
	 */
	@Override
    public void setGroupId(final String id) {
        if (pcStateManager == null) {
            pcsetGroupId(id);
            return;
        }
        // The unique constraint on OBJECT_GROUP_ID, OBJECT_TYPE and OBJECT_IDENTIFIER means one
        // object can be a member of a given group only once.
        pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetGroupId(), id, 0);
	}

	/**
	 * Sets the object identifier that represents this group membership.
	 * @param objectIdentifier the object identifier
	 */
	@Override
    public void setObjectIdentifier(final String objectIdentifier) {
		if (pcStateManager == null) {
			pcsetObjectIdentifier(objectIdentifier);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetObjectIdentifier(), objectIdentifier, 0);
	}

	/**
	 * Sets the object type that represents this group membership.
	 * This is the fully qualified class name of the object being associated.
	 * @param objectType the object type
	 */
	@Override
    public void setObjectType(final String objectType) {
		if (pcStateManager == null) {
			pcsetObjectType(objectType);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 3, pcgetObjectType(), objectType, 0);
	}

	/**
	 * Returns a business object group identifier based string representation of this instance.
	 *
	 * @return a string representation of this instance
	 */
	@Override
    public String toString() {
		// For group "G1", type "com.x.Foo" and identifier "42" this yields "G1=com.x.Foo:42";
		// going through the getters means a managed instance reports the access to its state
		// manager.
		return getGroupId() + "=" + getObjectType() + ":" + getObjectIdentifier();
	}

	/**
     * Compares this group member to the given group member and returns
     * true if they represent the same membership in the same group.
     * @param obj the object to compare
     * @return  <code>true</code> if this group member is equal to the group member argument;
     * <code>false</code> otherwise
     */
    @Override
    public boolean equals(final Object obj) {
        // Anything that is not a BusinessObjectGroupMember, null included, is unequal; for the
        // rest the superclass decides.
        if (!(obj instanceof BusinessObjectGroupMember)) {
            return false;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Delegating to the superclass keeps hashCode consistent with equals, which also ends in
        // the superclass.
        return super.hashCode();
    }

        // The order of these names sets every field index used in this class; reordering them
        // without changing every index constant would map values to the wrong fields.
        private static String[] pcFieldNames = {"groupId", "guid", "objectIdentifier", "objectType", "uidPk"};
        // Each String entry loads java.lang.String once and caches it in stringClass; uidPk is the
        // primitive long type.
        private static Class[] pcFieldTypes = {(( BusinessObjectGroupMemberImpl.stringClass!= null)?  BusinessObjectGroupMemberImpl.stringClass:  (BusinessObjectGroupMemberImpl.stringClass=  BusinessObjectGroupMemberImpl.classForName("java.lang.String"))), (( BusinessObjectGroupMemberImpl.stringClass!= null)?  BusinessObjectGroupMemberImpl.stringClass:  (BusinessObjectGroupMemberImpl.stringClass=  BusinessObjectGroupMemberImpl.classForName("java.lang.String"))), (( BusinessObjectGroupMemberImpl.stringClass!= null)?  BusinessObjectGroupMemberImpl.stringClass:  (BusinessObjectGroupMemberImpl.stringClass=  BusinessObjectGroupMemberImpl.classForName("java.lang.String"))), (( BusinessObjectGroupMemberImpl.stringClass!= null)?  BusinessObjectGroupMemberImpl.stringClass:  (BusinessObjectGroupMemberImpl.stringClass=  BusinessObjectGroupMemberImpl.classForName("java.lang.String"))), (Long.TYPE)};
        private static byte[] pcFieldFlags = {26, 26, 26, 26, 26};
        private static Class pcPCSuperclass= null;
        // No persistent superclass, so absolute and relative field indexes are the same.
        private static int pcInheritedFieldCount = 0;

        static {
          // Registration runs once when the class is initialized, handing OpenJPA the field
          // metadata, the alias and a prototype instance; the arrays above are already filled
          // because they are declared before this block.
          org.apache.openjpa.enhance.PCRegistry.register( BusinessObjectGroupMemberImpl.implClass!= null?
              BusinessObjectGroupMemberImpl.implClass:  (BusinessObjectGroupMemberImpl.implClass=
                 BusinessObjectGroupMemberImpl.classForName( "com.beltavia.domain.objectgroup.impl.BusinessObjectGroupMemberImpl")),  pcFieldNames,
               pcFieldTypes,  pcFieldFlags,  pcPCSuperclass, "BusinessObjectGroupMemberImpl",
            	new BusinessObjectGroupMemberImpl());
        }
        
        // Null while the instance is unmanaged; transient so Java serialization never carries it
        // directly.
        protected transient org.apache.openjpa.enhance.StateManager pcStateManager;
        // Resets all five fields to their defaults: strings to null and uidPk to 0.
        protected void pcClearFields() {  pcsetGroupId(null);  pcsetGuid(null);  pcsetObjectIdentifier(null);  pcsetObjectType(null);  pcsetUidPk(0L); }
            
        public int pcGetEnhancementContractVersion() { return 2; }

        // Builds a fresh managed instance, optionally cleared, bound to the given state manager,
        // with uidPk taken from the object id.
        public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm,  Object oid, boolean clear) {
          BusinessObjectGroupMemberImpl result = new BusinessObjectGroupMemberImpl();
          if (clear) {
            result.pcClearFields();
          }
          result.pcStateManager = sm;
          // The oid must be a LongId, otherwise the cast in pcCopyKeyFieldsFromObjectId throws
          // ClassCastException.
          result.pcCopyKeyFieldsFromObjectId( oid);
          return result;
        }

        public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm, boolean clear) {
          BusinessObjectGroupMemberImpl result = new BusinessObjectGroupMemberImpl();
          if (clear) {
            result.pcClearFields();
          }
          result.pcStateManager = sm;
          return result;
        }

        // Five managed fields, matching pcFieldNames.
        protected static int pcGetManagedFieldCount() { return (5); }

        public void pcReplaceField(int fieldIndex) {
          // Converts an absolute index to this class's own index; with pcInheritedFieldCount 0,
          // fieldIndex 3 selects objectType.
          int field = fieldIndex - pcInheritedFieldCount;
          // Negative or unknown indexes are rejected with IllegalArgumentException rather than
          // ignored.
          if ( (field) < ( 0)) throw new IllegalArgumentException();
          switch( field) {
            case  0:  pcsetGroupId((String) pcStateManager.replaceStringField( this, fieldIndex));return;
            case  1:  pcsetGuid((String) pcStateManager.replaceStringField( this, fieldIndex));return;
            case  2:  pcsetObjectIdentifier((String) pcStateManager.replaceStringField( this, fieldIndex));return;
            case  3:  pcsetObjectType((String) pcStateManager.replaceStringField( this, fieldIndex));return;
            case  4:  pcsetUidPk((long) pcStateManager.replaceLongField( this, fieldIndex));return;
            default:  throw new IllegalArgumentException();
          }
        }

        // Each index is handled in turn by pcReplaceField, so one bad index throws midway and the
        // earlier fields are already replaced.
        public void pcReplaceFields(int[] fieldIndices) { for (int i = 0; (i) < ( fieldIndices.length); ++(i)) {  pcReplaceField( fieldIndices[i]); } }

        // Opposite direction from pcReplaceField: the current raw value is pushed to the state
        // manager instead of being pulled from it.
        public void pcProvideField(int fieldIndex) {
          int field = fieldIndex - pcInheritedFieldCount;
          if ( (field) < ( 0)) throw new IllegalArgumentException();
          switch( field) {
            case  0:  pcStateManager.providedStringField( this, fieldIndex,  pcgetGroupId());return;
            case  1:  pcStateManager.providedStringField( this, fieldIndex,  pcgetGuid());return;
            case  2:  pcStateManager.providedStringField( this, fieldIndex,  pcgetObjectIdentifier());return;
            case  3:  pcStateManager.providedStringField( this, fieldIndex,  pcgetObjectType());return;
            case  4:  pcStateManager.providedLongField( this, fieldIndex,  pcgetUidPk());return;
            default:  throw new IllegalArgumentException();
          }
        }

        public void pcProvideFields(int[] fieldIndices) { for (int i = 0; (i) < ( fieldIndices.length); ++(i)) {  pcProvideField( fieldIndices[i]); } }

        // Copies raw values with the pcset accessors, bypassing the state manager checks of the
        // public setters.
        protected void pcCopyField( final BusinessObjectGroupMemberImpl objectToCopyFrom, int fieldIndex) {
          int field = fieldIndex - pcInheritedFieldCount;
          if ( (field) < ( 0)) throw new IllegalArgumentException();
          switch( field) {
            case  0:  pcsetGroupId( objectToCopyFrom. pcgetGroupId());return;
            case  1:  pcsetGuid( objectToCopyFrom. pcgetGuid());return;
            case  2:  pcsetObjectIdentifier( objectToCopyFrom. pcgetObjectIdentifier());return;
            case  3:  pcsetObjectType( objectToCopyFrom. pcgetObjectType());return;
            case  4:  pcsetUidPk( objectToCopyFrom. pcgetUidPk());return;
            default:  throw new IllegalArgumentException();
          }
        }

        public void pcCopyFields(Object obj, int[] fieldIndices) {
          BusinessObjectGroupMemberImpl other = (BusinessObjectGroupMemberImpl) obj;
          // Copying is allowed only between instances held by the same state manager, and that
          // manager must be non-null.
          if ( other.pcStateManager != this.pcStateManager) throw new IllegalArgumentException();
          if ( this.pcStateManager == null) throw new IllegalStateException();
          for (int i = 0; (i) < ( fieldIndices.length); ++(i)) {
            pcCopyField( other,  fieldIndices[i]);
          }
        }

        public Object pcGetGenericContext() { return ((pcStateManager== null)? null: pcStateManager.getGenericContext()); }

        public Object pcFetchObjectId() { return ((pcStateManager== null)? null: pcStateManager.fetchObjectId()); }

        public boolean pcIsDeleted() { return ((pcStateManager== null)?false: pcStateManager.isDeleted()); }

        // Unmanaged instances are never dirty; otherwise RedefinitionHelper.dirtyCheck is run on
        // the state manager before it is asked.
        public boolean pcIsDirty() { if( pcStateManager== null) return false;
        org.apache.openjpa.enhance.StateManager sm = pcStateManager;
        org.apache.openjpa.enhance.RedefinitionHelper.dirtyCheck( sm); return sm.isDirty(); }

        public boolean pcIsNew() { return ((pcStateManager== null)?false: pcStateManager.isNew()); }

        public boolean pcIsPersistent() { return ((pcStateManager== null)?false: pcStateManager.isPersistent()); }

        public boolean pcIsTransactional() { return ((pcStateManager== null)?false: pcStateManager.isTransactional()); }

        public boolean pcSerializing() { return ((pcStateManager== null)?false: pcStateManager.serializing()); }

        public void pcDirty(String fieldName) { if(pcStateManager== null) return; pcStateManager.dirty( fieldName); }

        public org.apache.openjpa.enhance.StateManager pcGetStateManager() { return pcStateManager; }

        public Object pcGetVersion() { return ((pcStateManager== null)? null: pcStateManager.getVersion()); }

        // A current state manager decides its own replacement and the returned one is kept; only
        // when none is set is sm assigned directly.
        public void pcReplaceStateManager(org.apache.openjpa.enhance.StateManager sm)
            throws SecurityException {
          if( pcStateManager!= null) {
            pcStateManager= (( pcStateManager).replaceStateManager( sm));
          } else {
            pcStateManager = sm;
          }
        }

        // Both overloads that copy key fields into an object id throw InternalException; ids are
        // built with pcNewObjectIdInstance instead.
        public void pcCopyKeyFieldsToObjectId(org.apache.openjpa.enhance.FieldSupplier fs,
                                              Object oid) {
           throw new org.apache.openjpa.util.InternalException();
        }

        public void pcCopyKeyFieldsToObjectId(Object oid) {
           throw new org.apache.openjpa.util.InternalException();
        }

        public void pcCopyKeyFieldsFromObjectId(org.apache.openjpa.enhance.FieldConsumer fc,
                                                Object oid) {
          // The single key is uidPk at index 4, so the LongId value is stored into that field
          // through the consumer.
          org.apache.openjpa.util.LongId id =(org.apache.openjpa.util.LongId) oid;
          fc.storeLongField( 4 +
             pcInheritedFieldCount, id.getId());
        }

        // Same as above but sets uidPk directly, with no consumer and no state manager involved.
        public void pcCopyKeyFieldsFromObjectId(Object oid) {
          org.apache.openjpa.util.LongId id =(org.apache.openjpa.util.LongId) oid;
           pcsetUidPk(id.getId());
        }

        // Builds a LongId for this class from a String form of the id.
        public Object pcNewObjectIdInstance(Object id) {
          return new org.apache.openjpa.util.LongId(
              BusinessObjectGroupMemberImpl.implClass!= null?BusinessObjectGroupMemberImpl.implClass:
          (BusinessObjectGroupMemberImpl.implClass= BusinessObjectGroupMemberImpl.classForName(
               "com.beltavia.domain.objectgroup.impl.BusinessObjectGroupMemberImpl")), (String) id);
        }

        // Builds a LongId from the current uidPk, so an unsaved instance yields an id of 0.
        public Object pcNewObjectIdInstance() {
          return new org.apache.openjpa.util.LongId(
              implClass!= null?implClass:(implClass=classForName("com.beltavia.domain.objectgroup.impl.BusinessObjectGroupMemberImpl")),  pcgetUidPk());
        }

    // A missing class becomes NoClassDefFoundError carrying the same message, so callers need no
    // checked exception.
    static Class classForName(final String className) {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Neither cache has an initializer, so class initialization does not clear the String
        // class already cached by pcFieldTypes.
        static Class  stringClass;
        
        static Class implClass;
          // Declared here but mapped through getUidPk and getGuid, as for the other fields.
          private long uidPk;
          private String guid;
          protected String pcgetGroupId() { return  groupId; } 
          protected void pcsetGroupId(String pcval) {  groupId = (pcval); }
          protected String pcgetGuid() { return  guid; } 
          protected void pcsetGuid(String pcval) {  guid = (pcval); }
          protected String pcgetObjectIdentifier() { return  objectIdentifier; } 
          protected void pcsetObjectIdentifier(String pcval) {  objectIdentifier = (pcval); }
          protected String pcgetObjectType() { return  objectType; } 
          protected void pcsetObjectType(String pcval) {  objectType = (pcval); }
          protected long pcgetUidPk() { return  uidPk; } 
          protected void pcsetUidPk(long pcval) {  uidPk = (pcval); }
        
        private transient Object pcDetachedState;
        
    // Returns TRUE, FALSE or null when detachment cannot be decided.
    public Boolean pcIsDetached() {
     if (pcStateManager != null) { if (pcStateManager.isDetached()) { return Boolean.TRUE; } return Boolean.FALSE; }
			// A detached state other than the DESERIALIZED marker means the instance was detached
			// from a persistence context.
			if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) { return Boolean.TRUE; }
     // A non-zero uidPk means a key was once assigned, so an unmanaged instance holding one counts
     // as detached.
     if (pcgetUidPk() != 0L) { return Boolean.TRUE; }
     // Because pcisDetachedStateDefinitive returns false, a new unmanaged instance with uidPk 0
     // and no detached state gives null here.
     if (!pcisDetachedStateDefinitive()) { return null; }
     return Boolean.FALSE;
 }
        private boolean pcisDetachedStateDefinitive() { return false; }
    public Object pcGetDetachedState() { return pcDetachedState; } 
    public void pcSetDetachedState(Object detachedState) { pcDetachedState = detachedState; }
        
     @Override
    public void readExternal(final java.io.ObjectInput objectInput) throws java.io.IOException, ClassNotFoundException {
  	  // The read order must mirror writeExternal exactly: unmanaged data (none here), detached
  	  // state, state manager, then the five fields.
  	  this.pcReadUnmanaged(objectInput);
  	  this.pcSetDetachedState(objectInput.readObject());
  	 // The state manager slot is installed through pcReplaceStateManager; data written while
  	 // unmanaged holds null in that slot.
  	 this.pcReplaceStateManager((org.apache.openjpa.enhance.StateManager) objectInput.readObject());
  	  this.readExternalFields(objectInput);
 }
        
        // Fields are read in pcFieldNames order with uidPk as a primitive long, the same order
        // writeExternalFields writes them.
        protected void readExternalFields(final java.io.ObjectInput objectInput) throws java.io.IOException, ClassNotFoundException {
          pcsetGroupId((String) objectInput.readObject());
          pcsetGuid((String) objectInput.readObject());
          pcsetObjectIdentifier((String) objectInput.readObject());
          pcsetObjectType((String) objectInput.readObject());
          pcsetUidPk(objectInput.readLong());
 	}

        protected void pcReadUnmanaged(final java.io.ObjectInput objectInput) throws java.io.IOException, ClassNotFoundException { }
        
        protected void pcWriteUnmanaged(final java.io.ObjectOutput objectOutput) throws java.io.IOException { }
        
    @Override
    public void writeExternal(final java.io.ObjectOutput objectOutput) throws java.io.IOException {
  	  this.pcWriteUnmanaged(objectOutput);
 	 // A managed instance first lets the state manager write its detached form; if that returns
 	 // true, nothing else is written here.
 	 if (pcStateManager != null) { if (pcStateManager.writeDetached(objectOutput)) { return; } }
 	 else { objectOutput.writeObject(pcGetDetachedState()); objectOutput.writeObject(null); }
  	  // Reached when unmanaged, after the detached state and a null state manager slot, or when
  	  // writeDetached returned false.
  	  this.writeExternalFields(objectOutput);
  }
        
        // Any change in order or type here needs the same change in readExternalFields, or reads
        // will misalign.
        protected void writeExternalFields(final java.io.ObjectOutput objectOutput) throws java.io.IOException {
         objectOutput.writeObject(pcgetGroupId());
         objectOutput.writeObject(pcgetGuid());
         objectOutput.writeObject(pcgetObjectIdentifier());
         objectOutput.writeObject(pcgetObjectType());
         objectOutput.writeLong(pcgetUidPk());
 	 }

}
