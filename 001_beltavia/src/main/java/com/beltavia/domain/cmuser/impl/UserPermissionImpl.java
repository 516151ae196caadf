package com.beltavia.domain.cmuser.impl;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.cmuser.UserPermission;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.commons.lang3.StringUtils;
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
 * Represents the user permission authority.
 */
@Entity
@Table(name = UserPermissionImpl.TABLE_NAME)
@DataCache(enabled = false)
public class UserPermissionImpl extends AbstractPersistableImpl implements UserPermission, PersistenceCapable,
		Externalizable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * The name of the table that maps to this persistable.
	 */
	public static final String TABLE_NAME = "TUSERROLEPERMISSIONX";

	private String authority;
	private long uidPk;

	@Override
	public void init() {
		// init rejects an instance whose authority was never set. A null passed to setAuthority is
		// ignored, so it does not count as setting it.
		if (getAuthority() == null) {
			throw new EpDomainException("Authority for UserPermission is not set.");
		}
	}

	@Override
	@Basic
	@Column(name = "USER_PERMISSION", nullable = false)
	public String getAuthority() {
		// notify the state manager of the access so it can load the field if needed
		if (pcStateManager != null) {
			// Authority is managed field 0 and uidPk is field 1, both offset by
			// pcInheritedFieldCount, matching the order of pcFieldNames.
			pcStateManager.accessingField(pcInheritedFieldCount);
		}
		return pcgetAuthority();
	}

	@Override
	public void setAuthority(final String authority) throws EpDomainException {
		if (pcStateManager == null) {
			pcsetAuthority(authority);
			return;
		}
		// With a state manager attached, the old and new values are handed to it so the change is
		// tracked, instead of writing the field directly.
		pcStateManager.settingStringField(this, pcInheritedFieldCount, pcgetAuthority(), authority, 0);
	}

	@Override
	public String toString() {
		return getAuthority();
	}

	@Override
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof UserPermissionImpl)) {
			return false;
		}
		final UserPermissionImpl perm = (UserPermissionImpl) other;
		// Reads the field directly rather than through getAuthority, so no load is requested from
		// the state manager. Equality depends only on authority, not on uidPk.
		return Objects.equals(authority, perm.authority);
	}

	@Override
	public int hashCode() {
		// Consistent with equals: a null authority hashes to 0.
		return Objects.hashCode(authority);
	}

	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS",
			pkColumnName = "ID", valueColumnName = "LAST_VALUE",
			pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		// notify the state manager of the access so it can load the field if needed
		if (pcStateManager != null) {
			pcStateManager.accessingField(pcInheritedFieldCount + 1);
		}
		return pcgetUidPk();
	}

	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 1, pcgetUidPk(), uidPk, 0);
	}


	/**
	* Name of each persistent field.
    */
   private static final String[] pcFieldNames = {
       "authority", "uidPk"
   };

   /**
	* Declared type of each persistent field.
    */
   private static final Class[] pcFieldTypes = {
       java.lang.String.class, long.class
   };

   /**
	* Flags indicating how each field should be managed.
    */
   private static final byte[] pcFieldFlags = {
       26, 26
   };

   /**
    * A null superclass means no persistent fields are inherited, which is why
    * pcInheritedFieldCount is 0.
    */
   private static final Class pcPCSuperclass = null;

   static {
       // Static initializers run in textual order, so the field name, type and flag arrays must
       // stay declared above this block, or null arrays would be registered.
       PCRegistry.register(UserPermissionImpl.class, pcFieldNames, pcFieldTypes,
           pcFieldFlags, pcPCSuperclass, "UserPermissionImpl", new UserPermissionImpl());
	}

   private static int pcInheritedFieldCount = 0;


   /**
	* Generated enhancement contract version.
    */
   @Override
   public int pcGetEnhancementContractVersion() {
       return 2;
   }

   /**
	* Clears the managed fields.
	*
    */
   protected void pcClearFields() {
       // pcsetAuthority ignores null, so clearing leaves any existing authority in place; only
       // uidPk is reset to 0.
       pcsetAuthority(null);
       pcsetUidPk(0L);
       return ;
   }
   /**
	* Constructor for internal use by OpenJPA.
	*
    */
   @Override
   public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean cleared) {
       final UserPermissionImpl result = new UserPermissionImpl();
       // Fields are cleared before the key is copied from the object id, so the uidPk taken from
       // the id is not wiped.
       if (cleared) {
           result.pcClearFields();
       }
       result.pcStateManager = sm;
       result.pcCopyKeyFieldsFromObjectId(oid);
       return result;
   }

   /**
	* Constructor for internal use by OpenJPA.
	*
    */
   @Override
   public PersistenceCapable pcNewInstance(StateManager sm, boolean cleared) {
       final UserPermissionImpl result = new UserPermissionImpl();
       if (cleared) {
           result.pcClearFields();
       }
       result.pcStateManager = sm;
       return result;
   }

   /**
	* Gets the number of managed fields.
	*
	* @return  number of managed fields.
    */
   protected static int pcGetManagedFieldCount() {
       // Must equal the length of pcFieldNames and the number of cases handled in pcReplaceField,
       // pcProvideField and pcCopyField.
       return 2;
   }

   /**
	* Replaces a single field in the fetch group.
	*
	* @param   index   field index.
    */
   @Override
   public void pcReplaceField(int index) {
       // Converts an absolute field index to a local one. With no inherited fields, index 1 gives
       // i = 1, the uidPk case. Negative or unknown indices are rejected.
       final int i = index - UserPermissionImpl.pcInheritedFieldCount;
       if (i < 0) {
           throw new IllegalArgumentException();
       }
       switch (i) {
       case 0:
           pcsetAuthority((String) pcStateManager.replaceStringField(this, index));
           break;
       case 1:
           pcsetUidPk((long) pcStateManager.replaceLongField(this, index));
           break;
       default:
           throw new IllegalArgumentException();
       }
   }

   /**
	* Replaces fields in the current fetch group.
	*
     */
   @Override
   public void pcReplaceFields(int[] indices) {
       for (int i = 0;  i < indices.length;  i++) {
           pcReplaceField(indices[i]);
       }
   }

   /**
	* Provides the value of a single field to the state manager.
	*
     */
   @Override
   public void pcProvideField(int index) {
       final int i = index - UserPermissionImpl.pcInheritedFieldCount;
       if (i < 0) {
           throw new IllegalArgumentException();
       }
       switch (i) {
       case 0:
           pcStateManager.providedStringField(this, index, pcgetAuthority());
           break;
       case 1:
           pcStateManager.providedLongField(this, index, pcgetUidPk());
           break;
       default:
           throw new IllegalArgumentException();
       }
   }

   /**
	* Provides the values of the given fields to the state manager.
	*
     */
   @Override
   public void pcProvideFields(int[] indices) {
       for (int i = 0;  i < indices.length;  i++) {
           pcProvideField(indices[i]);
       }
   }

   /**
	* Copies a single field from the given other instance of the same type.
	*
     */
   protected void pcCopyField(UserPermissionImpl from, int index) {
	   final int i = index - UserPermissionImpl.pcInheritedFieldCount;
	   if (i < 0) {
		   throw new IllegalArgumentException();
       }
	   switch (i) {
       case 0:
           pcsetAuthority(from.pcgetAuthority());
           break;
       case 1:
           pcsetUidPk(from.pcgetUidPk());
           break;
       default:
           throw new IllegalArgumentException();
       }
   }

   /**
	* Copies fields of the other instance to this instance
	*
     */
   @Override
   public void pcCopyFields(Object other, int[] indices) {
       final UserPermissionImpl o = (UserPermissionImpl) other;
       // Copying is only allowed between instances managed by the same, non-null state manager.
       if (o.pcStateManager != this.pcStateManager) {
           throw new IllegalArgumentException();
       }
       if (this.pcStateManager == null) {
           throw new IllegalStateException();
       }
       for (int i = 0;  i < indices.length;  i++) {
           pcCopyField(o, indices[i]);
       }
   }

   /**
	* Returns a generic context object for this instance.
	*
	* @return  generic context object.
    */
   @Override
   public Object pcGetGenericContext() {
       if (pcStateManager == null) {
           return null;
       }
       return pcStateManager.getGenericContext();
   }

   /**
	* Fetches the object id of this instance.
	*
	* @return  fetched object id.
    */
   @Override
   public Object pcFetchObjectId() {
       if (pcStateManager == null) {
           return null;
       }
       return pcStateManager.fetchObjectId();
   }

   /**
	* Returns true if this instance is deleted.
	*
	* @return  true, if this instance is deleted.
    */
   @Override
   public boolean pcIsDeleted() {
       if (pcStateManager == null) {
           return false;
       }
       return pcStateManager.isDeleted();
   }

   /**
	* Returns true if this instance is dirty.
	*
	* @return  true, if this instance is dirty.
    */
   @Override
   public boolean pcIsDirty() {
       if (pcStateManager == null) {
           return false;
       }
       // Gives OpenJPA a chance to detect field changes before the dirty flag is read.
       RedefinitionHelper.dirtyCheck(pcStateManager);
       return pcStateManager.isDirty();
   }

   /**
	* Returns true if this instance is new.
	*
	* @return  true, if this instance is new.
    */
   @Override
   public boolean pcIsNew() {
       if (pcStateManager == null) {
           return false;
       }
       return pcStateManager.isNew();
   }

   /**
	* Returns true if this instance is persistent.
	*
	* @return  true, if this instance is persistent.
    */
   @Override
   public boolean pcIsPersistent() {
       if (pcStateManager == null) {
           return false;
       }
       return pcStateManager.isPersistent();
   }

   /**
	* Returns true if this instance is transactional.
	*
	* @return  true, if this instance is transactional.
    */
   @Override
   public boolean pcIsTransactional() {
       if (pcStateManager == null) {
           return false;
       }
       return pcStateManager.isTransactional();
   }

   /**
	* Returns true if this instance is being serialized.
	*
	* @return  true, if this instance is being serialized.
    */
   @Override
   public boolean pcSerializing() {
       if (pcStateManager == null) {
           return false;
       }
       return pcStateManager.serializing();
   }

   /**
	* Sets the given field to dirty.
	*
	* @param   field   field name.
    */
   @Override
   public void pcDirty(String field) {
       if (pcStateManager == null) {
           return;
       }
       pcStateManager.dirty(field);
   }

   /**
	* Fetches the StateManager of this instance.
	*
	* @return  fetched StateManager.
    */
   @Override
   public StateManager pcGetStateManager() {
       return pcStateManager;
   }

   /**
	* Fetches the version of this instance.
	*
	* @return  version of this instance.
    */
   @Override
   public Object pcGetVersion() {
       if (pcStateManager == null) {
           return null;
       }
       return pcStateManager.getVersion();
   }

   /**
	* Replaces the StateManager of this instance.
	*
     */
   @Override
   public void pcReplaceStateManager(StateManager sm) throws SecurityException {
       if (this.pcStateManager != null) {
           // An existing state manager decides what replaces it, rather than being overwritten.
           this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
           return;
       }
       this.pcStateManager = sm;
       return;
   }

   /**
	* Copies key fields to the provided object id instance using the given
	* field supplier. Not supported; always throws.
	*
     */
   @Override
   public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object o) {
       throw new InternalException();
   }

   /**
	* Copies key fields to the provided object id instance. Not supported;
	* always throws.
	*
     */
   @Override
   public void pcCopyKeyFieldsToObjectId(Object o) {
       throw new InternalException();
   }

   /**
	* Copies key fields from the provided object id instance.
	*
     */
   @Override
   public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object o) {
       // The object id must be a LongId, and its value goes to field index 1, which is uidPk.
       final LongId o1 = (LongId) o;
       consumer.storeLongField(1 + pcInheritedFieldCount, o1.getId());
       return;
   }

   /**
	* Copies key fields from the provided object id instance.
	*
     */
   @Override
   public void pcCopyKeyFieldsFromObjectId(Object o) {
       final LongId lid = (LongId) o;
       this.pcsetUidPk((long) lid.getId());
       return ;
   }

   /**
	* Creates an object id instance from the given String.
	*
	* @return  object id instance
    */
   @Override
   public Object pcNewObjectIdInstance(Object o) {
       // The argument must be a String, or the cast throws ClassCastException.
       return new LongId(UserPermissionImpl.class, (String) o);
   }

   /**
	* Creates a new object id instance and sets its key fields from the state
	* of this instance.
    */
   @Override
   public Object pcNewObjectIdInstance() {
       return new LongId(UserPermissionImpl.class, this.pcgetUidPk());
   }

   /**
	* Gets the 'authority' field without an already-loaded check.
	*
    */
   protected String pcgetAuthority() {
       return this.authority;
   }

   /**
	* Sets the 'authority' field value.
	*
     */
   protected void pcsetAuthority(String val) throws EpDomainException {
	   // Null is ignored rather than stored, and blank strings such as "" or "  " are rejected
	   // with EpDomainException.
	   if (val == null) {
		   return;
	   }
	   if (StringUtils.isBlank(val)) {
		   throw new EpDomainException("Empty String is not allowed as userPermission authority.");
	   }
       this.authority = val;
       return ;
   }

   /**
	* Gets the 'uidPk' field without an already-loaded check.
	*
    */
   protected long pcgetUidPk() {
       return this.uidPk;
   }

   /**
	* Sets the 'uidPk' field value.
	*
     */
   protected void pcsetUidPk(long val) {
       this.uidPk = val;
       return ;
   }

   /**
	* Returns true if instance is detached, false if transient, null if
	* unknown.
	*/
   @Override
   public Boolean pcIsDetached() {
       if (pcStateManager != null) {
           if (pcStateManager.isDetached()) {
			   return Boolean.TRUE;
		   } else {
			   return Boolean.FALSE;
		   }
       }

       // Any detached state other than DESERIALIZED marks the instance as detached.
       if (pcGetDetachedState() != null
           && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
	
       // A non-zero uidPk is taken to mean the instance was persisted before, so it counts as
       // detached. A value of 0 means no key was assigned.
       if(pcgetUidPk() != 0) {
    	   return Boolean.TRUE;
       }
	
       if(pcisDetachedStateDefinitive()) {
		   return Boolean.FALSE;
	   }
	
       // Without a state manager, detached state or key, the answer is unknown, because
       // pcisDetachedStateDefinitive always returns false.
       return null;
   }

   private boolean pcisDetachedStateDefinitive() {
       return false;
   }

   /**
	* Returns the detached state.
	*/
   @Override
   public Object pcGetDetachedState() {
       return pcDetachedState;
   }

   /**
	* Sets the detached state.
	*/
   @Override
   public void pcSetDetachedState(Object state) {
       pcDetachedState = state;
       return ;
   }

   private transient Object pcDetachedState;
   protected transient StateManager pcStateManager;

   /**
	* Default constructor required for Externalizable serialization.
    */
   public UserPermissionImpl() { }

   /**
	* De-serializes the instance using Externalizable semantics.
	*
    */
   @Override
   public void readExternal(ObjectInput in)
       throws IOException, ClassNotFoundException {
       // Reads in the same order writeExternal writes: unmanaged data, detached state, state
       // manager, then fields.
       pcReadUnmanaged(in);
       pcSetDetachedState(in.readObject());
       pcReplaceStateManager((StateManager) in.readObject());
       readExternalFields(in);
   }

   /**
	* De-serializes the fields of the instance. Externalizable variant.
	*/
   protected void readExternalFields(ObjectInput in)
       throws IOException, ClassNotFoundException {
	   // A null authority in the stream leaves the field unchanged, because pcsetAuthority ignores
	   // null.
	   this.pcsetAuthority((String) in.readObject());
	   this.pcsetUidPk(in.readLong());
   }

   /**
	* Unmanaged data reading is handled here, prior to field access.
	*/
   protected void pcReadUnmanaged(ObjectInput out)
       throws IOException, ClassNotFoundException {
   }

   /**
	* Serializes the instance.
	*/
   @Override
   public void writeExternal(ObjectOutput out)
       throws IOException {
       pcWriteUnmanaged(out);

       if (pcStateManager != null) {
           // When writeDetached returns true, the state manager has written the instance itself,
           // so the fields are not written again here.
           if(pcStateManager.writeDetached(out)) {
			return;
		}
       } else {
           // Writes the detached state and a null state manager so that readExternal's two
           // readObject calls stay aligned with the stream.
           out.writeObject(pcGetDetachedState());
           out.writeObject(null);
       }
       writeExternalFields(out);
   }

   /**
	* Serializes the fields of the instance. Externalizable variant.
	*/
   protected void writeExternalFields(ObjectOutput out)
       throws IOException {
	   // Field order here must match readExternalFields: authority first, then uidPk.
	   out.writeObject(this.pcgetAuthority());
	   out.writeLong(this.pcgetUidPk());
   }

   /**
	* Unmanaged data writing is handled here, prior to field access.
	*/
   protected void pcWriteUnmanaged(ObjectOutput out)
       throws IOException {
   }
}
