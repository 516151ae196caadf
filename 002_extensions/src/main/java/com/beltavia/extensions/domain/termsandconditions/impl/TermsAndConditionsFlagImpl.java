/*
 * Maps a row of the TTERMSANDCONDITIONS table (code, guid, uidPk) to a JPA entity that implements
 * OpenJPA's PersistenceCapable contract directly. The public getters and setters go through the
 * attached StateManager when there is one, so the manager can load and track fields. With no
 * manager, they read and write the fields directly through the pcget/pcset helpers. The manager
 * addresses fields by absolute index (pcInheritedFieldCount plus 0, 1 or 2), and the pcReplace,
 * pcProvide and pcCopy switches map those indexes back to fields. The Externalizable methods use a
 * fixed stream order, and a static block registers the class with PCRegistry when the class loads.
 */
package com.beltavia.extensions.domain.termsandconditions.impl;

import com.beltavia.extensions.domain.termsandconditions.TermsAndConditionsFlag;
import com.beltavia.persistence.api.AbstractEntityImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

@Entity
@Table(name = TermsAndConditionsFlagImpl.TABLE_NAME)
@DataCache(enabled = true)
public class TermsAndConditionsFlagImpl extends AbstractEntityImpl implements TermsAndConditionsFlag,
		PersistenceCapable, Externalizable {
	private static final long serialVersionUID = 5000000001L;
	public static final String TABLE_NAME = "TTERMSANDCONDITIONS";
	private String code;
	private String guid;
	private long uidpk;
	/**
	 * Never assigned in this class, so it stays zero; each accessor adds it to the local slot (0
	 * code, 1 guid, 2 uidPk) to get the absolute index the manager uses.
	 */
	private static int pcInheritedFieldCount;
	/**
	 * These three arrays are parallel, and their order must match the switch cases and the count
	 * of 3 from pcGetManagedFieldCount.
	 */
	private static String[] pcFieldNames = {"code", "guid", "uidPk"};
	private static Class[] pcFieldTypes = {String.class, String.class, long.class};
	private static byte[] pcFieldFlags = {26, 26, 26};
	/**
	 * Left null and passed as is to PCRegistry in the static block.
	 */
	private static Class pcPCSuperclass;
	/**
	 * A null manager means the instance is unmanaged, and every accessor falls back to plain field
	 * access.
	 */
	protected transient StateManager pcStateManager;
	private transient Object pcDetachedState;
	@Override
	@Basic
	@Column(name = "CODE")
	public String getCode() {
		if (pcStateManager == null) {
			return pcgetCode();
		}
		// Tells the manager the field is about to be read, so it can load it first; the value is
		// then read straight from the field.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetCode();
	}
	@Override
	public void setCode(final String code) {
		if (pcStateManager == null) {
			pcsetCode(code);
			return;
		}
		// The field is not assigned on this path; the change goes through the manager, which is
		// given both the old and the new value.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetCode(), code, 0);
	}
	@Basic
	@Column(name = "GUID")
	public String getGuid() {
		if (pcStateManager == null) {
			return pcgetGuid();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetGuid();
	}
	public void setGuid(final String guid) {
		if (pcStateManager == null) {
			pcsetGuid(guid);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetGuid(), guid, 0);
	}
	/**
	 * The key comes from a table generator: the JPA_GENERATED_KEYS row with ID TTERMSANDCONDITIONS
	 * holds the last value handed out.
	 */
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TTERMSANDCONDITIONS")
	@TableGenerator(name = "TTERMSANDCONDITIONS", table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = "TTERMSANDCONDITIONS")
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetUidPk();
	}
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 2, pcgetUidPk(), uidPk, 0);
	}
/* OpenJPA persistence-capable support members. */  public int pcGetEnhancementContractVersion()
  {
    return 2;
  }
  
  static Class class$(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Turns a failed lookup into an Error, so the static registration block fails instead of
      // going on without the class.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  protected void pcClearFields()
  {
    // Resets every managed field to null or 0, so a prototype-built instance carries no values
    // from its source.
    pcsetCode(null);
    pcsetGuid(null);
    pcsetUidPk(0L);
  }
  
  public PersistenceCapable pcNewInstance(StateManager sm, Object oid, 
    boolean clear)
  {
    TermsAndConditionsFlagImpl result = new TermsAndConditionsFlagImpl();
    if (clear) {
      result.pcClearFields();
    }
    result.pcStateManager = sm;
    // Copies the LongId key into uidPk, so the new instance starts with its identity set.
    result.pcCopyKeyFieldsFromObjectId(oid);
    return result;
  }
  
  public PersistenceCapable pcNewInstance(StateManager sm, boolean clear)
  {
    TermsAndConditionsFlagImpl result = new TermsAndConditionsFlagImpl();
    if (clear) {
      result.pcClearFields();
    }
    result.pcStateManager = sm;
    return result;
  }
  
  protected static int pcGetManagedFieldCount()
  {
    return 3;
  }
  
  public void pcReplaceField(int index)
  {
    // Turns the absolute index into a local slot; a negative slot would be an inherited field,
    // which this class does not hold. Slots above 2 fall through to the throw after the switch.
    int i = index - pcInheritedFieldCount;
    if (i < 0) {
      throw new IllegalArgumentException();
    }
    switch (i)
    {
    case 0: 
      // Takes the value the manager supplies for this index and stores it directly, bypassing the
      // managed setter.
      pcsetCode((String)this.pcStateManager.replaceStringField(this, index));
      return;
    case 1: 
      pcsetGuid((String)this.pcStateManager.replaceStringField(this, index));
      return;
    case 2: 
      pcsetUidPk(this.pcStateManager.replaceLongField(this, index));
      return;
    }
    throw new IllegalArgumentException();
  }
  
  public void pcReplaceFields(int[] fields)
  {
    int length = fields.length;
    for (int i = 0; i < length; i++) {
      pcReplaceField(fields[i]);
    }
  }
  
  public void pcProvideField(int index)
  {
    int i = index - pcInheritedFieldCount;
    if (i < 0) {
      throw new IllegalArgumentException();
    }
    switch (i)
    {
    case 0: 
      // Hands the current raw value to the manager, for example when it flushes or compares state.
      this.pcStateManager.providedStringField(this, index, pcgetCode());
      return;
    case 1: 
      this.pcStateManager.providedStringField(this, index, pcgetGuid());
      return;
    case 2: 
      this.pcStateManager.providedLongField(this, index, pcgetUidPk());
      return;
    }
    throw new IllegalArgumentException();
  }
  
  public void pcProvideFields(int[] fields)
  {
    int length = fields.length;
    for (int i = 0; i < length; i++) {
      pcProvideField(fields[i]);
    }
  }
  
  protected void pcCopyField(TermsAndConditionsFlagImpl obj, int index)
  {
    int i = index - pcInheritedFieldCount;
    if (i < 0) {
      throw new IllegalArgumentException();
    }
    switch (i)
    {
    case 0: 
      pcsetCode(obj.pcgetCode());
      return;
    case 1: 
      pcsetGuid(obj.pcgetGuid());
      return;
    case 2: 
      pcsetUidPk(obj.pcgetUidPk());
      return;
    }
    throw new IllegalArgumentException();
  }
  
  public void pcCopyFields(Object fromObject, int[] fields)
  {
    TermsAndConditionsFlagImpl other = (TermsAndConditionsFlagImpl)fromObject;
    // Both instances must share the same manager, and that manager must exist; otherwise the copy
    // is refused.
    if (other.pcStateManager != this.pcStateManager) {
      throw new IllegalArgumentException();
    }
    if (this.pcStateManager == null) {
      throw new IllegalStateException();
    }
    int length = fields.length;
    for (int i = 0; i < length; i++) {
      pcCopyField(other, fields[i]);
    }
  }
  
  public Object pcGetGenericContext()
  {
    return this.pcStateManager == null ? null : 
      this.pcStateManager.getGenericContext();
  }
  
  public Object pcFetchObjectId()
  {
    return this.pcStateManager == null ? null : 
      this.pcStateManager.fetchObjectId();
  }
  
  public boolean pcIsDeleted()
  {
    return this.pcStateManager == null ? false : this.pcStateManager.isDeleted();
  }
  
  public boolean pcIsDirty()
  {
    if (this.pcStateManager == null) {
      return false;
    }
    StateManager sm = this.pcStateManager;
    // Lets the helper detect changes the manager has not yet seen before isDirty is asked.
    RedefinitionHelper.dirtyCheck(sm);
    return sm.isDirty();
  }
  
  public boolean pcIsNew()
  {
    return this.pcStateManager == null ? false : this.pcStateManager.isNew();
  }
  
  public boolean pcIsPersistent()
  {
    return this.pcStateManager == null ? false : this.pcStateManager
      .isPersistent();
  }
  
  public boolean pcIsTransactional()
  {
    return this.pcStateManager == null ? false : this.pcStateManager
      .isTransactional();
  }
  
  public boolean pcSerializing()
  {
    return this.pcStateManager == null ? false : this.pcStateManager
      .serializing();
  }
  
  public void pcDirty(String fieldName)
  {
    if (this.pcStateManager != null) {
      this.pcStateManager.dirty(fieldName);
    }
  }
  
  public StateManager pcGetStateManager()
  {
    return this.pcStateManager;
  }
  
  public Object pcGetVersion()
  {
    return this.pcStateManager == null ? null : this.pcStateManager.getVersion();
  }
  
  public void pcReplaceStateManager(StateManager sm)
    throws SecurityException
  {
    if (this.pcStateManager != null) {
      // An existing manager decides what replaces it, instead of being overwritten directly.
      this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
    } else {
      this.pcStateManager = sm;
    }
  }
  
  public void pcCopyKeyFieldsToObjectId(FieldSupplier fm, Object oid)
  {
    // Both overloads always throw; in this class, keys are only copied from an id into the
    // instance, never the other way.
    throw new InternalException();
  }
  
  public void pcCopyKeyFieldsToObjectId(Object oid)
  {
    throw new InternalException();
  }
  
  public void pcCopyKeyFieldsFromObjectId(FieldConsumer fm, Object oid)
  {
    // The id must be a LongId; any other id type fails with a ClassCastException here.
    LongId o = (LongId)oid;
    fm.storeLongField(pcInheritedFieldCount + 2, o.getId());
  }
  
  public void pcCopyKeyFieldsFromObjectId(Object oid)
  {
    LongId o = (LongId)oid;
    pcsetUidPk(o.getId());
  }
  
  public Object pcNewObjectIdInstance(Object oid)
  {
    // Builds the id from its string form, so the argument must be a String.
    return new LongId(class$("com.beltavia.extensions.domain.termsandconditions.impl.TermsAndConditionsFlagImpl"), (String)oid);
  }
  
  public Object pcNewObjectIdInstance()
  {
    return new LongId(class$("com.beltavia.extensions.domain.termsandconditions.impl.TermsAndConditionsFlagImpl"), pcgetUidPk());
  }
  
  protected String pcgetCode()
  {
    return this.code;
  }
  
  protected void pcsetCode(String val)
  {
    this.code = val;
  }
  
  protected String pcgetGuid()
  {
    return this.guid;
  }
  
  protected void pcsetGuid(String val)
  {
    this.guid = val;
  }
  
  protected long pcgetUidPk()
  {
    return this.uidpk;
  }
  
  protected void pcsetUidPk(long val)
  {
    this.uidpk = val;
  }
  
  public Boolean pcIsDetached()
  {
    if (this.pcStateManager != null) {
      return this.pcStateManager.isDetached() ? Boolean.TRUE : 
        Boolean.FALSE;
    }
    // A detached state other than the DESERIALIZED marker means detached. Worked case with no
    // manager: if detached state is null and uidPk is 42, the result is TRUE; if uidPk is 0, the
    // result falls to null, meaning unknown.
    if ((pcGetDetachedState() != null) && (pcGetDetachedState() != PersistenceCapable.DESERIALIZED)) {
      return Boolean.TRUE;
    }
    if (pcgetUidPk() != 0L) {
      return Boolean.TRUE;
    }
    return pcisDetachedStateDefinitive() ? Boolean.FALSE : null;
  }
  
  private boolean pcisDetachedStateDefinitive()
  {
    // Always false, so an unmanaged instance with no key and no detached state reports null rather
    // than FALSE.
    return false;
  }
  
  public Object pcGetDetachedState()
  {
    return this.pcDetachedState;
  }
  
  public void pcSetDetachedState(Object state)
  {
    this.pcDetachedState = state;
  }
  
  @Override
  public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    // The read order must mirror writeExternal: uidPk as a long, detached state, manager, then
    // code, guid and uidPk.
    pcReadUnmanaged(in);
    pcSetDetachedState(in.readObject());
    // When writeExternal wrote a null placeholder, this leaves the manager null, because the
    // current one is null and the value is just assigned.
    pcReplaceStateManager((StateManager)in.readObject());
    readExternalFields(in);
  }
  
  protected void readExternalFields(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    pcsetCode((String)in.readObject());
    pcsetGuid((String)in.readObject());
    pcsetUidPk(in.readLong());
  }
  
  protected void pcReadUnmanaged(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    this.uidpk = in.readLong();
  }
  
  @Override
  public void writeExternal(ObjectOutput out)
    throws IOException
  {
    pcWriteUnmanaged(out);
    // When writeDetached returns true, the manager has written the rest of the stream and the
    // fields are skipped. When it returns false, the fields follow.
    if (this.pcStateManager != null)
    {
      if (this.pcStateManager.writeDetached(out)) {
        return;
      }
    }
    else
    {
      // With no manager, the detached state and a null placeholder take the two object slots that
      // readExternal reads before the fields.
      out.writeObject(pcGetDetachedState());
      out.writeObject(null);
    }
    writeExternalFields(out);
  }
  
  protected void writeExternalFields(ObjectOutput out)
    throws IOException
  {
    // The field order here must match readExternalFields.
    out.writeObject(pcgetCode());
    out.writeObject(pcgetGuid());
    out.writeLong(pcgetUidPk());
  }
  
  protected void pcWriteUnmanaged(ObjectOutput out)
    throws IOException
  {
    out.writeLong(this.uidpk);
  }
  
  static
  {
    // Registers field names, types, flags and a prototype instance when the class loads; the
    // prototype is used through pcNewInstance to create managed instances.
    PCRegistry.register(class$("com.beltavia.extensions.domain.termsandconditions.impl.TermsAndConditionsFlagImpl"), 
      pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, 
      "TermsAndConditionsFlagImpl", new TermsAndConditionsFlagImpl());
  }
	
}
