/*
 * Stores one locale that a catalog supports, keyed by a numeric primary key drawn from a table
 * generator, and plugs that pair into OpenJPA's persistence-capable contract. Each public getter
 * and setter reads the field directly while no state manager is attached, and otherwise reports
 * the access or change to the attached StateManager. That StateManager in turn reads and writes
 * the two fields through pcProvideField and pcReplaceField, using index 0 for locale and 1 for
 * uidPk. The static block registers the field names, types and flags with PCRegistry when the
 * class loads. Java serialization writes the detached state, a state manager slot and then both
 * fields, and readExternal reads them back in the same order.
 */
package com.beltavia.domain.catalog.impl;

import com.beltavia.domain.misc.SupportedLocale;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.Externalizable;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.Externalizer;
import org.apache.openjpa.persistence.Factory;
import org.apache.openjpa.persistence.FetchAttribute;
import org.apache.openjpa.persistence.FetchGroup;
import org.apache.openjpa.persistence.FetchGroups;
import org.apache.openjpa.persistence.Persistent;

/**
 * Represents a language that is supported in a catalog.
 */
@Entity
@Table(name = CatalogLocaleImpl.TABLE_NAME)
@FetchGroups({
	  // Both fetch groups load only the locale attribute.
	  @FetchGroup(name = "productIndex", attributes = {
		  @FetchAttribute(name = "locale")
	})
	,
	  @FetchGroup(name = "categoryIndex", attributes = {
		  @FetchAttribute(name = "locale")
	})
})
@DataCache(enabled=true)
@SuppressWarnings({"PMD.GodClass", "PMD.ExcessiveImports"})
public class CatalogLocaleImpl extends AbstractPersistableImpl implements SupportedLocale, PersistenceCapable,
		Externalizable {
	/** Unique id for serialization. */
	private static final long serialVersionUID = 5000000001L;

    // Names the table and also serves as the generator name and as the key of the generator's row
    // in JPA_GENERATED_KEYS.
    public static final String TABLE_NAME = "TCATALOGSUPPORTEDLOCALE";
	
	/**
	 * Locale of the catalog supported language.
	 * 
	 */
	private  Locale locale;
	
	/**
	 * Primary key for persisting.
	 */
	private  long uidPk;
	
	
	
	/**
	 * Get the locale associated with this catalog language.
	 *
	 * @return the locale associated with this catalog language
	 */
	@Override
	@Persistent
	@Externalizer("toString")
	@Factory("org.apache.commons.lang.LocaleUtils.toLocale")
	@Column(name = "LOCALE")
	public  Locale getLocale() {
		// With no state manager, for example on a new object, the field is read as it stands.
		if (pcStateManager == null) {
			return pcgetLocale();
		}
		// Tells the state manager that absolute field pcInheritedFieldCount + 0, the locale, is
		// being read before it is returned.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetLocale(); 
	}

	/**
	 * Set the locale associated with this catalog language.
	 *
	 * @param locale the locale to associate with the this catalog language
	 */
	@Override
	public  void setLocale(final Locale locale) {
		// Without a state manager the value is stored directly and no change is tracked.
		if (pcStateManager == null) {
			pcsetLocale( locale); 
			return;
		}
		// The field is not assigned here: the state manager gets the field index, the old value
		// and the new value, and the store is left to it.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetLocale(), locale, 0);
	}

    /**
     * Gets the unique identifier of the object.
     *
     * @return the unique identifier.
     */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID",
	valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME)
	@Column(name = "UIDPK")
	public  long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// Index pcInheritedFieldCount + 1 is uidPk, matching its position in pcFieldNames.
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetUidPk(); 
	}
	
	/**
	 * Sets the unique identifier of the object.
	 *
	 * @param uidPk the unique ID 
	 */	
	@Override
	public  void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk( uidPk); 
			return;
		}
		// As with setLocale, the state manager gets the old and the new key and the write is left
		// to it.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 1, pcgetUidPk(), uidPk, 0);
	}

   // Zero because pcPCSuperclass is null, so absolute field indexes equal local ones: locale is 0
   // and uidPk is 1.
   private static int pcInheritedFieldCount = 0;
   // These arrays are declared above the static block, so they are already set when it passes them
   // to PCRegistry, since static initializers run in textual order.
   private static java.lang.String[] pcFieldNames = new java.lang.String[] 
   { "locale", "uidPk", };
   private static java.lang.Class[] pcFieldTypes = new java.lang.Class[] 
   { 
      CatalogLocaleImpl.localeClass != null ? CatalogLocaleImpl.localeClass : (CatalogLocaleImpl.localeClass = classForName("java.util.Locale")),
   	  Long.TYPE,
   };
   
   // One flag byte per managed field, in the same order as pcFieldNames.
   private static byte[] pcFieldFlags = new byte[] 
   { 
      26,
      26,
   };
   
   private static java.lang.Class pcPCSuperclass = null;
   
   
   static {
    
   // Registers this class's field metadata and a prototype instance when the class loads, so this
   // runs once per class loading.
   PCRegistry.register(
      CatalogLocaleImpl.catalogLocaleImplClass != null ? 
      CatalogLocaleImpl.catalogLocaleImplClass : 
      (CatalogLocaleImpl.catalogLocaleImplClass = classForName("com.beltavia.domain.catalog.impl.CatalogLocaleImpl")),
      pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
      "CatalogLocaleImpl", new com.beltavia.domain.catalog.impl.CatalogLocaleImpl());}

    /**
     * Cached value for the lookup of the Locale class.
     */
    static java.lang.Class localeClass;

    /**
     * Lookup the class with the given name.
     *
     * @param name the class name
     * @return the resolved class
     */
    static java.lang.Class classForName(final java.lang.String name) {
    // Turns the checked ClassNotFoundException into an unchecked error, which lets the static
    // field initializers call this method.
    try {
		return java.lang.Class.forName(name);
	} catch (java.lang.ClassNotFoundException e) {
		throw new java.lang.NoClassDefFoundError(e.getMessage());
	}

	}
  
    @Override
    public int pcGetEnhancementContractVersion() {
      return 2;
   }

   /**
    * Cached value for the lookup of CatalogLocaleImpl class.
    */
    static java.lang.Class catalogLocaleImplClass;
   transient protected org.apache.openjpa.enhance.StateManager pcStateManager;

    // Resets both managed fields to their Java defaults, null and 0, without telling the state
    // manager.
    protected void pcClearFields() {
        pcsetLocale(null);
        pcsetUidPk(0);
    }

    @Override
    public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(
        final org.apache.openjpa.enhance.StateManager sm, 
        final Object oid, 
        final boolean clear) {
        // Steps run in a fixed order: optional clear, attach sm, then load uidPk from oid, which
        // must be a LongId or the cast fails.
        PersistenceCapable result = new com.beltavia.domain.catalog.impl.CatalogLocaleImpl();
        if (clear) {
            ((com.beltavia.domain.catalog.impl.CatalogLocaleImpl) result).pcClearFields();
        }
        ((com.beltavia.domain.catalog.impl.CatalogLocaleImpl) result).pcStateManager = sm;
        ((com.beltavia.domain.catalog.impl.CatalogLocaleImpl) result).pcCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    @Override
    public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(
        final org.apache.openjpa.enhance.StateManager sm, final boolean clear) {
        PersistenceCapable result = new com.beltavia.domain.catalog.impl.CatalogLocaleImpl();
        if (clear) {
            ((com.beltavia.domain.catalog.impl.CatalogLocaleImpl) result).pcClearFields();
        }
        ((com.beltavia.domain.catalog.impl.CatalogLocaleImpl) result).pcStateManager = sm;
        return result;
    }

    /**
     * Get count of managed fields.
     */
    protected static int pcGetManagedFieldCount() {
        return 2;
    }
    
    @Override
    public void pcReplaceField(final int idx) {
        // Maps the absolute index to a local one; with no inherited fields, idx 1 gives i = 1, the
        // uidPk case.
        int i = idx - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
      switch (i) {
      case 0:
         
         // Pulls the new value from the state manager and stores it directly, without going back
         // through setLocale.
         this.pcsetLocale( 
            (Locale)(this.pcStateManager.replaceObjectField(this, idx)));
         return;
      case 1:
         
         this.pcsetUidPk( 
            (long)(this.pcStateManager.replaceLongField(this, idx)));
         return;
         default:
         throw new IllegalArgumentException();
      }
   }
   
    @Override
    public void pcReplaceFields(final int[] fields) {
      // An index outside 0 and 1 makes pcReplaceField throw, so the loop stops at that element.
      for (int i = 0; i < fields.length; i++) {
        pcReplaceField(fields[i]);
      }
   }
   
    @Override
    public void pcProvideField(final int idx) {
        int i = idx - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
      switch (i) {
      case 0:
         
         // Pushes the current value to the state manager, the reverse of pcReplaceField.
         this.pcStateManager.providedObjectField(this, idx, this.pcgetLocale());
         return;
      case 1:
         
         this.pcStateManager.providedLongField(this, idx, this.pcgetUidPk());
         return;
         default:
         throw new IllegalArgumentException();
      }
   }
   
    @Override
    public void pcProvideFields(final int[] fields) {
      for (int i = 0; i < fields.length; i++) {
        pcProvideField(fields[i]);
      }
   }
   
    // Copies one field from obj straight into this instance, bypassing both state managers.
    protected void pcCopyField(final CatalogLocaleImpl obj, final int idx) {
        int i = idx - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
      
      switch (i) {
      case 0:
         
         this.pcsetLocale( 
            (Locale)(obj.pcgetLocale()));
         return;
      case 1:
         
         this.pcsetUidPk( 
            (long)(obj.pcgetUidPk()));
         return;
         default:
         throw new IllegalArgumentException();
      }
   }
   
    @Override
    public void pcCopyFields(final Object obj, final int[] fields) {
        com.beltavia.domain.catalog.impl.CatalogLocaleImpl other = (com.beltavia.domain.catalog.impl.CatalogLocaleImpl) obj;
    // Copying is only allowed between instances under the same, non-null state manager; a mismatch
    // throws IllegalArgumentException and a null manager throws IllegalStateException.
    if (other.pcStateManager != this.pcStateManager) {
        throw new IllegalArgumentException();
    } 
    if (this.pcStateManager == null) throw new IllegalStateException();
      for (int i = 0; i < fields.length; i++) {
        pcCopyField(other, fields[i]);
      }
   }
   
   
    @Override
    public java.lang.Object pcGetGenericContext() {
        // Every state query below gives a neutral answer, null or false, when no manager is
        // attached.
        if (this.pcStateManager == null) return null;
    return this.pcStateManager.getGenericContext();
   }
   
    @Override
    public java.lang.Object pcFetchObjectId() {
      if (pcStateManager == null) 
        return null;
    return pcStateManager.fetchObjectId();
   }
   
    @Override
    public boolean pcIsDeleted() {
      if (pcStateManager == null) 
        return false;
    return pcStateManager.isDeleted();
   }
   
    @Override
    public boolean pcIsDirty() {
      if (pcStateManager == null) 
        return false;
    org.apache.openjpa.enhance.StateManager tempsm = pcStateManager;
    // Runs OpenJPA's dirty check on the manager before asking isDirty.
    org.apache.openjpa.enhance.RedefinitionHelper.dirtyCheck(tempsm);
    return pcStateManager.isDirty();
   }
   
    @Override
    public boolean pcIsNew() {
      if (pcStateManager == null) 
        return false;
    return pcStateManager.isNew();
   }
   
    @Override
    public boolean pcIsPersistent() {
      if (pcStateManager == null) 
        return false;
    return pcStateManager.isPersistent();
   }
   
    @Override
    public boolean pcIsTransactional() {
      if (pcStateManager == null) 
        return false;
    return pcStateManager.isTransactional();
   }
   
    @Override
    public boolean pcSerializing() {
      if (pcStateManager == null) 
        return false;
    return pcStateManager.serializing();
   }
   
    @Override
    public void pcDirty(final java.lang.String field) {
      if (pcStateManager == null) 
        return;
    pcStateManager.dirty(field); 
   }
   
    @Override
    public org.apache.openjpa.enhance.StateManager pcGetStateManager() {
      return pcStateManager; 
   }
   
    @Override
    public java.lang.Object pcGetVersion() {
      if (pcStateManager == null) 
        return null;
    return pcStateManager.getVersion();
   }
   
    @Override
    public void pcReplaceStateManager(final org.apache.openjpa.enhance.StateManager sm) 
      throws java.lang.SecurityException {
    // An attached manager is asked to hand over and returns the manager to keep; only an unmanaged
    // instance takes sm directly.
    if (this.pcStateManager != null) {
        this.pcStateManager =
            this.pcStateManager.replaceStateManager(sm);
    } else {
        this.pcStateManager = sm;
    } 
   }
   
    @Override
    public void pcCopyKeyFieldsToObjectId(
        final org.apache.openjpa.enhance.FieldSupplier fs, final Object obj) {
        // Both forms throw InternalException; object ids come instead from pcNewObjectIdInstance,
        // built from uidPk.
        throw new org.apache.openjpa.util.InternalException();
   }
   
    @Override
    public void pcCopyKeyFieldsToObjectId(final Object obj) {
        throw new org.apache.openjpa.util.InternalException();
   }
   
    @Override
    public void pcCopyKeyFieldsFromObjectId(
        final org.apache.openjpa.enhance.FieldConsumer fc, 
        final Object obj) {
      org.apache.openjpa.util.LongId oid = (org.apache.openjpa.util.LongId) obj;
      // Hands the LongId's value to the consumer as field 1 + pcInheritedFieldCount, the uidPk.
      fc.storeLongField(1 + pcInheritedFieldCount, oid.getId());
   }
   
    @Override
    public void pcCopyKeyFieldsFromObjectId(final Object obj) {
    // Writes the id's value straight into the field, skipping the state manager; obj must be a
    // LongId.
    this.uidPk = ((org.apache.openjpa.util.LongId)obj).getId();}
   
    @Override
    public java.lang.Object pcNewObjectIdInstance(final Object obj) {
      // Builds the id from its string form; any argument that is not a String fails the cast.
      return new org.apache.openjpa.util.LongId(catalogLocaleImplClass != null ? 
                  catalogLocaleImplClass : 
              (catalogLocaleImplClass = classForName("com.beltavia.domain.catalog.impl.CatalogLocaleImpl")), (java.lang.String)obj);
   }
   
    @Override
    public java.lang.Object pcNewObjectIdInstance() {
      // Wraps the current key, so an instance whose key is not yet assigned yields an id with
      // value 0.
      return new org.apache.openjpa.util.LongId(catalogLocaleImplClass != null ? 
                  catalogLocaleImplClass : 
              (catalogLocaleImplClass = classForName("com.beltavia.domain.catalog.impl.CatalogLocaleImpl")), this.uidPk);
   }

    // Raw accessors that bypass the state manager; the contract methods above use these.
    protected Locale pcgetLocale() {
        return locale; 
    }
    
    protected void pcsetLocale(final Locale locale) {
        this.locale = locale; 
    }
    protected long pcgetUidPk() {
        return uidPk; 
    }
    
    protected void pcsetUidPk(final long uidPk) {
        this.uidPk = uidPk; 
    }
   // Transient, so Java serialization only carries it through the explicit writeObject in
   // writeExternal.
   private transient Object pcDetachedState;

    @Override
    public java.lang.Boolean pcIsDetached() {
        // With a manager attached, its answer is final.
        if (pcStateManager != null)
            if (pcStateManager.isDetached())
                return java.lang.Boolean.TRUE;
            else
                return java.lang.Boolean.FALSE;
            // A stored detached state other than the DESERIALIZED marker counts as detached.
            if (pcGetDetachedState() != null &&
              pcGetDetachedState() != org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED)
           return java.lang.Boolean.TRUE;
            // Without a manager, any nonzero key counts as detached; an object read back with
            // uidPk 42 gives TRUE, while a new one with uidPk 0 falls through.
            if (this.pcgetUidPk() != 0) {
            return java.lang.Boolean.TRUE;
        }
            // Since the definitive check is false, an unmanaged object with key 0 and no detached
            // state gets null, meaning undecided.
            if (!pcisDetachedStateDefinitive())
            return null;
            return java.lang.Boolean.FALSE;
   }
   
    /**
     * Whether the detached state can be decided from the instance alone; never for this class.
     */
   private boolean pcisDetachedStateDefinitive() {
      return false;
   }
   
    @Override
    public java.lang.Object pcGetDetachedState() {
      return pcDetachedState;
   }
   
    @Override
    public void pcSetDetachedState(final java.lang.Object o) {
      this.pcDetachedState = o;
   }

    @Override
   public void readExternal(final ObjectInput in)
      throws java.io.IOException, java.lang.ClassNotFoundException {
    // Reads in the same order writeExternal writes: unmanaged data (none), detached state, state
    // manager slot, then the fields.
    pcReadUnmanaged(in);
    pcSetDetachedState(in.readObject());
    // When writeExternal had no manager it wrote null here, so the read-back object ends with a
    // null state manager.
    pcReplaceStateManager((org.apache.openjpa.enhance.StateManager) in.readObject());
    readExternalFields(in);
   }
  
    protected void readExternalFields(final ObjectInput in)
      throws java.io.IOException, java.lang.ClassNotFoundException {
    // Field order and types must match writeExternalFields: locale as an object, then uidPk as a
    // long.
    pcsetLocale((Locale) in.readObject());
    pcsetUidPk((long) in.readLong());
   }
   
    protected void pcReadUnmanaged(final ObjectInput in)
   throws java.io.IOException, java.lang.ClassNotFoundException {
   }

    @Override
    public void writeExternal(final ObjectOutput out)
      throws java.io.IOException {
    pcWriteUnmanaged(out);
    // When writeDetached returns true, the manager has written the rest and the fields are not
    // written again.
    if (pcStateManager != null) {
      if (pcStateManager.writeDetached(out))
        return;
    } else {
      // The second null fills the state manager slot that readExternal reads.
      out.writeObject(pcGetDetachedState());
      out.writeObject(null);
    }
    writeExternalFields(out);
   }
   
    protected void writeExternalFields(final ObjectOutput out)
      throws java.io.IOException {
    // Any change in order or type here must be mirrored in readExternalFields.
    out.writeObject(pcgetLocale());
    out.writeLong(pcgetUidPk());
   }
   
    protected void pcWriteUnmanaged(final ObjectOutput out)
      throws java.io.IOException {
   }
}
