/*
 * Stores one key/value metadata pair tied to a change transaction as a JPA entity that also
 * implements OpenJPA's PersistenceCapable contract. Each public getter and setter checks
 * pcStateManager: with none attached it reads or writes the field through the pcget/pcset
 * accessors, otherwise it first tells the state manager which field index is being read, or hands
 * it the old and new values so the change is tracked. The four persistent fields share one index
 * order (changeTransaction, metadataKey, metadataValue, uidPk) across the name and type tables,
 * the replace, provide and copy switches, and the external read and write methods, so all of them
 * must stay in step. The static block registers the field tables with PCRegistry when the class
 * loads, and the Externalizable methods write detached state ahead of the field values and read
 * them back in the same order.
 */
package com.beltavia.domain.audit.impl;

import com.beltavia.domain.audit.ChangeTransaction;
import com.beltavia.domain.audit.ChangeTransactionMetadata;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.Externalizable;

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
 * Change transaction metadata.
 */
@Entity
@Table(name = "TCHANGETRANSACTIONMETADATA")
@DataCache(enabled = false)
public class ChangeTransactionMetadataImpl extends AbstractPersistableImpl implements ChangeTransactionMetadata,
		PersistenceCapable, Externalizable {
	
	private static final long serialVersionUID = 5000000001L;

	/** The table name for this class. */
	protected static final String TABLE_NAME = "TCHANGETRANSACTIONMETADATA";

	/**
	 * Primary key, filled from the JPA_GENERATED_KEYS table generator declared on getUidPk; 0
	 * means no key has been assigned yet, which pcIsDetached relies on.
	 */
	private long uidPk;

	private String metadataKey;
	private String metadataValue;
	/**
	 * Owning transaction, mapped on the getter as one-to-one with cascade ALL and eager fetch, so
	 * persist, merge and remove operations on this metadata cascade to the transaction.
	 */
	private ChangeTransaction changeTransaction;

	/**
	 * Get the change transaction.
	 * @return the change transaction.
	 */
	@Override
	@OneToOne(targetEntity = ChangeTransactionImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "CHANGE_TRANSACTION_UID")
	@ForeignKey
	public ChangeTransaction getChangeTransaction() {
		// An unmanaged object has nothing to load or track, so the raw field is returned as it
		// stands.
		if (this.pcStateManager == null) {
			return this.pcgetChangeTransaction();
		}
		// Index 0 in this class's field order; accessingField gives the state manager the chance
		// to load the field before it is read.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return this.pcgetChangeTransaction();
	}

	/**
	 * Get the change transaction metadata key.
	 * @return the change transaction metadata key.
	 */
	@Override
	@Basic
	@Column(name = "METADATA_KEY", nullable = false)
	public String getMetadataKey() {
		if (this.pcStateManager == null) {
			return this.pcgetMetadataKey();
		}
		// Index 1, matching metadataKey's position in pcFieldNames.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return this.pcgetMetadataKey();
	}

	/**
	 * Get the change transaction metadata value.
	 * @return the change transaction metadata value.
	 */
	@Override
	@Basic
	@Column(name = "METADATA_VALUE", nullable = false)
	public String getMetadataValue() {
		if (this.pcStateManager == null) {
			return this.pcgetMetadataValue();
		}
		// Index 2, matching metadataValue's position in pcFieldNames.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return this.pcgetMetadataValue();
	}

	/**
	 * Set the change transaction.
	 * @param changeTransaction the change transaction
	 */
	@Override
	public void setChangeTransaction(final ChangeTransaction changeTransaction) {
		if (this.pcStateManager == null) {
			this.pcsetChangeTransaction(changeTransaction);
			return;
		}
		// The field is not assigned here; the state manager receives the old and new values,
		// records the change and writes the value back through pcReplaceField.
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, this.pcgetChangeTransaction(), changeTransaction, 0);
	}

	/**
	 * Set the change transaction metatdata key.
	 * @param metadataKey the metadata key
	 */
	@Override
	public void setMetadataKey(final String metadataKey) {
		if (this.pcStateManager == null) {
			this.pcsetMetadataKey(metadataKey);
			return;
		}
		// Same tracked path as setChangeTransaction, for the String field at index 1.
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, this.pcgetMetadataKey(), metadataKey, 0);
	}

	/**
	 * Set the change transaction metadata value.
	 * @param metadataValue the value
	 */
	@Override
	public void setMetadataValue(final String metadataValue) {
		if (this.pcStateManager == null) {
			this.pcsetMetadataValue(metadataValue);
			return;
		}
		// Same tracked path, for the String field at index 2.
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, this.pcgetMetadataValue(), metadataValue, 0);
	}

	/**
	 * Get the UIDPK.
	 * @return the UIDPK
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		if (this.pcStateManager == null) {
			return this.pcgetUidPk();
		}
		// Index 3, the last field in this class's order.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return this.pcgetUidPk();
	}

	/**
	 * Set the UIDPK.
	 * @param uidPk the uid primary key
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (this.pcStateManager == null) {
			this.pcsetUidPk(uidPk);
			return;
		}
		// Tracked through settingLongField because uidPk is a primitive long.
		this.pcStateManager.settingLongField(this, pcInheritedFieldCount + 3, this.pcgetUidPk(), uidPk, 0);
	}

	@Override
	public String toString() {
		// Goes through the public getters, so with a state manager attached it can trigger loading
		// of key and value; changeTransaction and uidPk are not included.
		return new ToStringBuilder("change transaction metadata:").append(getMetadataKey()).append(getMetadataValue()).toString();
	}

	 // -- generated code -- 
	public int pcGetEnhancementContractVersion() {
  		  // Reports the version of the OpenJPA persistence-capable contract that this class
  		  // implements.
  		  return 2;
	}
	/**
	 * Loads a class by name during static initialization of the class.
	 */
	static Class loadClass(String className) {
		// Turns ClassNotFoundException into NoClassDefFoundError, an Error, so it can be thrown
		// from static field initializers, which may not throw checked exceptions.
		try	{ 
			return Class.forName(className);
		} catch (ClassNotFoundException cnf) {	
			throw new NoClassDefFoundError(cnf.getMessage());
		}
	} 
	/**
	 * Zero because pcPCSuperclass is null, so no persistent superclass contributes fields and
	 * absolute indexes equal local ones.
	 */
	private static int pcInheritedFieldCount = 0;
	/**
	 * Array position is the field index; pcFieldTypes, pcFieldFlags and every switch below use the
	 * same order.
	 */
	private static String[] pcFieldNames = {   
		"changeTransaction",
		"metadataKey",
		"metadataValue",
		"uidPk",
	};
	/**
	 * Each Class is cached in a static field declared further down, so for example the second
	 * String entry reuses stringClass set by the first instead of loading it again.
	 */
	private static Class[] pcFieldTypes = {
		ChangeTransactionMetadataImpl.changeTransactionClass != null ? ChangeTransactionMetadataImpl.changeTransactionClass : (ChangeTransactionMetadataImpl.changeTransactionClass = loadClass( "com.beltavia.domain.audit.ChangeTransaction" )),
		ChangeTransactionMetadataImpl.stringClass != null ? ChangeTransactionMetadataImpl.stringClass : (ChangeTransactionMetadataImpl.stringClass = loadClass( "java.lang.String" )),
		ChangeTransactionMetadataImpl.stringClass != null ? ChangeTransactionMetadataImpl.stringClass : (ChangeTransactionMetadataImpl.stringClass = loadClass( "java.lang.String" )),
		Long.TYPE, 
	};
	private static byte[] pcFieldFlags = {
		26,
		26,
		26,
		26,
	};
	/**
	 * Null tells PCRegistry that no persistent superclass is registered for this class.
	 */
	private static Class pcPCSuperclass = null;

	static {
		// Runs at class load, giving PCRegistry the field tables, the alias and a template
		// instance whose pcNewInstance methods create further instances.
		PCRegistry.register( 
			ChangeTransactionMetadataImpl.implClass != null ? ChangeTransactionMetadataImpl.implClass : (ChangeTransactionMetadataImpl.implClass = loadClass("com.beltavia.domain.audit.impl.ChangeTransactionMetadataImpl")),
			pcFieldNames, 
			pcFieldTypes,
			pcFieldFlags,
			pcPCSuperclass,
			"ChangeTransactionMetadataImpl",
			new ChangeTransactionMetadataImpl()
		);
	}

	/**
	 * Null while the object is unmanaged; every accessor branches on it, and readExternal sets it
	 * from the stream.
	 */
	protected transient StateManager pcStateManager;

	/**
	 * Must equal the length of pcFieldNames and the number of cases in each switch below.
	 */
	protected static int pcGetManagedFieldCount() {
		return 4;
	}

	   public void pcReplaceField(int managedFieldIndex)
	        {
	          // Converts the absolute index to a local one; with pcInheritedFieldCount at 0, index
	          // 2 maps straight to metadataValue.
	          int field = managedFieldIndex-pcInheritedFieldCount;
		switch (field) {
		case 0: 
			// Takes the value from the state manager and assigns the raw field directly, with no
			// change tracking.
			this.changeTransaction = ( (com.beltavia.domain.audit.ChangeTransaction) this.pcStateManager.replaceObjectField(
				this,managedFieldIndex));
			return;
		case 1: 
			this.metadataKey = ((java.lang.String) this.pcStateManager.replaceStringField(this,managedFieldIndex));
			return;
		case 2: 
			this.metadataValue = ((java.lang.String) this.pcStateManager.replaceStringField(this,managedFieldIndex));
			return;
		case 3: 
			this.uidPk = this.pcStateManager.replaceLongField(this,managedFieldIndex);
			return;
		default:
			// Any index outside 0..3 is not a field of this class.
			throw new IllegalArgumentException();
		}	
	}

	   public void pcReplaceFields(int[] fieldIds)
	        {
		// Applies indexes in array order; an unknown index throws partway through, leaving the
		// earlier fields already replaced.
		for (int i=0; i<fieldIds.length; i++) {
			this.pcReplaceField(fieldIds[i]);			
		}		
	}

	   public void pcProvideField(int managedFieldIndex)
	        {
	          // Reverse direction of pcReplaceField: the current raw value is handed to the state
	          // manager.
	          int field = managedFieldIndex-pcInheritedFieldCount;
		switch (field) {
		case 0: 
			this.pcStateManager.providedObjectField(this,managedFieldIndex,pcgetChangeTransaction());
			return;
		case 1: 
			this.pcStateManager.providedStringField(this,managedFieldIndex,pcgetMetadataKey());
			return;
		case 2: 
			this.pcStateManager.providedStringField(this,managedFieldIndex,pcgetMetadataValue());
			return;
		case 3: 
			this.pcStateManager.providedLongField(this,managedFieldIndex,pcgetUidPk());
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	   public void pcProvideFields(int[] fieldIds)
	        {
		// Same order and partial-failure behaviour as pcReplaceFields.
		for (int i=0; i<fieldIds.length; i++) {
			this.pcProvideField(fieldIds[i]);			
		}
	}

	protected void pcCopyField(ChangeTransactionMetadataImpl fromObject, int managedFieldIndex)
	{
		int field = managedFieldIndex-pcInheritedFieldCount;
		switch (field) {
		case 0: 
			// Copies raw values between instances without notifying the state manager.
			this.pcsetChangeTransaction(fromObject.pcgetChangeTransaction());
			return;
		case 1: 
			this.pcsetMetadataKey(fromObject.pcgetMetadataKey());
			return;
		case 2: 
			this.pcsetMetadataValue(fromObject.pcgetMetadataValue());
			return;
		case 3: 
			this.pcsetUidPk(fromObject.pcgetUidPk());
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	   public void pcCopyFields(Object fromObject, int[] fieldIds)
	        {
	                // Both objects must share one state manager; this check runs first, so two
	                // unmanaged instances pass it and then fail with IllegalStateException.
	                if (((com.beltavia.domain.audit.impl.ChangeTransactionMetadataImpl) fromObject).pcStateManager != this.pcStateManager)
	                        throw new IllegalArgumentException();
	                if (this.pcStateManager == null)
	                        throw new IllegalStateException();
	                for (int i=0; i<fieldIds.length; i++) 
	                        this.pcCopyField((com.beltavia.domain.audit.impl.ChangeTransactionMetadataImpl)fromObject, fieldIds[i]);
	        }

		   public java.lang.Object pcGetGenericContext()  {
			    // This and the following state queries answer null or false when unmanaged and
			    // otherwise ask the state manager.
			    return this.pcStateManager == null ? null : this.pcStateManager.getGenericContext();
		   }

		   public java.lang.Object pcFetchObjectId() {
			    return this.pcStateManager == null ? null : this.pcStateManager.fetchObjectId();
		   }

		   public boolean pcIsDeleted()
		{
		    return this.pcStateManager == null ? false : this.pcStateManager.isDeleted();
		}	

		   public boolean pcIsDirty()
		{
		if (this.pcStateManager == null) return false;
		 StateManager sm = this.pcStateManager;
                // RedefinitionHelper runs a dirty check on the state manager before isDirty is
                // read.
                RedefinitionHelper.dirtyCheck (sm);
		return sm.isDirty();
		}		

		   public boolean pcIsNew()
		{
		    return this.pcStateManager == null ? false : this.pcStateManager.isNew();
		}	

		   public boolean pcIsPersistent()
		{
		    return this.pcStateManager == null ? false : this.pcStateManager.isPersistent();
		}	

		   public boolean pcIsTransactional()
		{
		    return this.pcStateManager == null ? false : this.pcStateManager.isTransactional();
		}		

		   public boolean pcSerializing()
		{
		    return this.pcStateManager == null ? false : this.pcStateManager.serializing();
		}

		   public void pcDirty(java.lang.String fieldName)
		{
			if (this.pcStateManager == null) return ;
			this.pcStateManager.dirty(fieldName);
		}	

		   public StateManager pcGetStateManager() {
			    return this.pcStateManager;
		   }

		   public java.lang.Object pcGetVersion() {
			    return this.pcStateManager == null ? null : this.pcStateManager.getVersion();
		   }

		   public void pcReplaceStateManager(StateManager sm) throws SecurityException {
			if (this.pcStateManager != null) {
				// An existing state manager decides what replaces it through replaceStateManager;
				// only an unmanaged object takes sm directly.
				this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
			}else this.pcStateManager = sm;
		}

		   public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, java.lang.Object oid)
	        {
                // Copying key fields into an existing id object is not supported here; both
                // overloads throw InternalException.
                throw new InternalException();
	        }

		   public void pcCopyKeyFieldsToObjectId(java.lang.Object oid)
	        {
                throw new InternalException();
	        }

		   public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, java.lang.Object oid)
	        {
                // The id is a LongId holding uidPk, field index 3; an id of another type fails
                // with ClassCastException.
                LongId tempOid = (LongId) oid;
                fc.storeLongField(pcInheritedFieldCount + 3, tempOid.getId());
         	}

		   public void pcCopyKeyFieldsFromObjectId(java.lang.Object oid)
	        {
                // Sets uidPk directly, without notifying the state manager.
                this.pcsetUidPk(((LongId) oid).getId());
	        }

		   public java.lang.Object pcNewObjectIdInstance(java.lang.Object oid)
	        {
                // Builds a LongId from the id's string form, so the argument must be a String.
                return new LongId (implClass != null ? implClass : (implClass = loadClass("com.beltavia.domain.audit.impl.ChangeTransactionMetadataImpl")), ((java.lang.String) oid));
	        }

		   public java.lang.Object pcNewObjectIdInstance()
	        {

                    // Wraps the current uidPk, for example 0 for an instance that has not been
                    // saved yet.
                    return new LongId (implClass != null ? implClass : (implClass = loadClass("com.beltavia.domain.audit.impl.ChangeTransactionMetadataImpl")),this.uidPk);

	        }

		    public PersistenceCapable pcNewInstance(StateManager sm, java.lang.Object oid, boolean clear) {
             // Called on the registered template instance to produce a fresh object bound to sm.
             ChangeTransactionMetadataImpl result = new ChangeTransactionMetadataImpl();
             // Clearing comes before the key copy, so the uidPk taken from oid is not reset back
             // to 0.
             if (clear) result.pcClearFields();
                result.pcStateManager = sm;
                result.pcCopyKeyFieldsFromObjectId(oid);
                return result;
             }

		    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
          ChangeTransactionMetadataImpl result = new ChangeTransactionMetadataImpl();
          if (clear) result.pcClearFields();
          result.pcStateManager = sm;
          return result;
             }

	        protected void pcClearFields()
	        {
	                // Resets the fields to Java defaults; a uidPk of 0 is what pcIsDetached reads
	                // as having no identity.
	                this.changeTransaction=null;
	                this.metadataKey=null;
	                this.metadataValue=null;
	                this.uidPk=0;
	        }

	  /**
	   * Lazily filled Class caches shared by the field type table, registration and the object id
	   * builders.
	   */
	  static Class changeTransactionClass;
	  static Class stringClass;
	  static Class implClass;

	 /**
	  * The raw pcget/pcset accessors bypass the state manager; the public accessors add loading
	  * and tracking on top of them.
	  */
	 protected com.beltavia.domain.audit.ChangeTransaction pcgetChangeTransaction()
	  {
		    return this.changeTransaction;
	  }

	  protected void pcsetChangeTransaction(com.beltavia.domain.audit.ChangeTransaction val)
	  {
		    this.changeTransaction=val;
	  }

	  protected java.lang.String pcgetMetadataKey()
	  {
		    return this.metadataKey;
	  }

	  protected void pcsetMetadataKey(java.lang.String val)
	  {
		    this.metadataKey=val;
	  }

	  protected java.lang.String pcgetMetadataValue()
	  {
		    return this.metadataValue;
	  }

	  protected void pcsetMetadataValue(java.lang.String val)
	  {
		    this.metadataValue=val;
	  }

	  protected long pcgetUidPk()
	  {
		    return this.uidPk;
	  }

	  protected void pcsetUidPk(long val)
	  {
		    this.uidPk=val;
	  }

	/**
	 * Always false, so pcIsDetached answers null instead of false when it cannot decide.
	 */
	private boolean pcisDetachedStateDefinitive() {return false;};
	/**
	 * Managed objects ask the state manager; unmanaged ones count as detached if they hold a
	 * detached state other than the DESERIALIZED marker or have a non-zero uidPk, so a new
	 * instance with uidPk 0 and no detached state yields null.
	 */
	public Boolean pcIsDetached() {
			if (this.pcStateManager != null) {
	        	if (this.pcStateManager.isDetached()) return Boolean.TRUE;
	        	else return Boolean.FALSE;
	        } else if (this.pcGetDetachedState() != null && this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
	            return Boolean.TRUE;
	        } else {
            	if (this.pcgetUidPk() != 0L) return Boolean.TRUE;
            	if (!this.pcisDetachedStateDefinitive()) return null;
            	else return Boolean.FALSE;
            }
	
	}

	   /** Transient (and non-persistent) members */
		private transient Object pcDetachedState;

	   public Object pcGetDetachedState()
	   {
	   	return this.pcDetachedState;
	   }

	   public void pcSetDetachedState(Object state)
	   {
	   	this.pcDetachedState = state;
	   }

	   public void writeExternal(java.io.ObjectOutput oo)
	   throws java.io.IOException
	   {
	       // The write order here (unmanaged data, detached state, state manager slot, fields)
	       // must match the read order in readExternal.
	       pcWriteUnmanaged(oo);

	       if (this.pcStateManager!=null) {
	    	   // When writeDetached returns true, the state manager has written the object itself,
	    	   // so writeExternalFields is skipped.
	    	   if (this.pcStateManager.writeDetached(oo)) return;	    	
	       } else{
	       	oo.writeObject(this.pcGetDetachedState());
	       	// Fills the state manager slot that readExternal reads and installs, here with null.
	       	oo.writeObject(null);
	       }
	       writeExternalFields(oo);
       }

	  protected void writeExternalFields(java.io.ObjectOutput oo)
	  throws java.io.IOException
	  {
	  	// The order must match readExternalFields: changeTransaction, key, value, then uidPk as a
	  	// primitive long.
	  	oo.writeObject(this.pcgetChangeTransaction());
	  	oo.writeObject(this.pcgetMetadataKey());
	  	oo.writeObject(this.pcgetMetadataValue());
	  	oo.writeLong(this.pcgetUidPk());
	  }

		 protected void pcWriteUnmanaged(java.io.ObjectOutput oo)
	     throws java.io.IOException
	  {
	  }

	 public void readExternal(java.io.ObjectInput oi)
	 throws java.io.IOException, java.lang.ClassNotFoundException
	 {
		   this.pcReadUnmanaged(oi);
		   // Reads in writeExternal's order; the second object is the state manager slot, null
		   // when the writer was unmanaged.
		   this.pcSetDetachedState(oi.readObject());
		   this.pcReplaceStateManager((StateManager)oi.readObject());
		   this.readExternalFields(oi);
	 }

	 protected void readExternalFields(java.io.ObjectInput oi)
	    throws java.io.IOException, java.lang.ClassNotFoundException
	 {
	 	// Raw setters are used, so no change is reported to the state manager installed just
	 	// before.
	 	this.pcsetChangeTransaction((com.beltavia.domain.audit.ChangeTransaction)oi.readObject());
	 	this.pcsetMetadataKey((java.lang.String)oi.readObject());
	 	this.pcsetMetadataValue((java.lang.String)oi.readObject());
	 	this.pcsetUidPk(oi.readLong());
	 }

	 /**
	  * Empty counterpart of pcWriteUnmanaged, so neither side reads or writes extra data.
	  */
	 protected void pcReadUnmanaged(java.io.ObjectInput oi)
	    throws java.io.IOException, java.lang.ClassNotFoundException
	 {
	 }

	// ------ End of generated code

}
