/*
 * Maps a bundle selection rule (an integer parameter tied to one required product bundle, plus a
 * guid and a table-generated primary key) to the TBUNDLESELECTIONRULE table, and implements
 * OpenJPA's PersistenceCapable contract directly. Public getters and setters go through
 * pcStateManager when one is attached, using fixed field indices (bundle 0, guid 1, parameter 2,
 * uidPk 3, each plus pcInheritedFieldCount). Without a manager they touch the raw fields. The pc*
 * methods let the manager read, replace and copy fields by index, build LongId object ids from
 * uidPk, and report lifecycle state. Externalizable serialization writes detached state and the
 * four fields in the order readExternal reads them back.
 */
package com.beltavia.domain.catalog.impl;

import com.beltavia.domain.catalog.ProductBundle;
import com.beltavia.domain.catalog.SelectionRule;
import com.beltavia.persistence.api.AbstractEntityImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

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

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.FetchAttribute;
import org.apache.openjpa.persistence.FetchGroup;
import org.apache.openjpa.persistence.FetchGroups;
import org.apache.openjpa.persistence.jdbc.ForeignKey;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Default implementation of {@link SelectionRule}.
 */
@Entity
@Table(name = SelectionRuleImpl.TABLE_NAME)
@FetchGroups({
	// Each of the four named fetch groups lists only the parameter attribute, so activating any of
	// them in a fetch plan includes parameter; they refer to it through FETCH_PARAMETER, which
	// must keep matching the property name.
	@FetchGroup(
		name = "productIndex",
		attributes = {
			@FetchAttribute(name = SelectionRuleImpl.FETCH_PARAMETER)
		}),
	@FetchGroup(
		name = "dependentChildrenInfiniteDepth",
		attributes = {
			@FetchAttribute(name = SelectionRuleImpl.FETCH_PARAMETER),
		}),
	@FetchGroup(
		name = "orderDefault",
		attributes = {
			@FetchAttribute(name = SelectionRuleImpl.FETCH_PARAMETER)
		}),
	@FetchGroup(
		name = "bundleConstituentsInfiniteDepth",
		attributes = {
			@FetchAttribute(name = SelectionRuleImpl.FETCH_PARAMETER)
		})
	})
public class SelectionRuleImpl extends AbstractEntityImpl implements SelectionRule, PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 3977098238092263030L;

	/** Table name. */
	public static final String TABLE_NAME = "TBUNDLESELECTIONRULE";

	/**
	 * The name of the parameter property used in fetch groups.
	 */
	protected static final String FETCH_PARAMETER = "parameter";

	// Primary key; a value of 0 means no key yet, and pcIsDetached treats any non-zero value as a
	// sign of a detached instance when no state manager is attached.
	private long uidPk;

	/** The actual selection parameter. */
	private int parameter;

	// Owning bundle; together with parameter it defines equals and hashCode.
	private ProductBundle bundle;

	/**
	 * Unique id.
	 */
	private String guid;

	/**
	 * Default constructor.
	 */
	public SelectionRuleImpl() {
		this.parameter = 0;
	}

	/**
	 * Constructor for creating rule with specific parameter value.
	 * 
	 * @param initialParameter the initial parameter value.
	 */
	public SelectionRuleImpl(final int initialParameter) {
		this.parameter = initialParameter;
	}

	// Mapping annotations sit on getters. With no state manager the raw field is returned.
	// Otherwise accessingField is called first with the absolute index pcInheritedFieldCount + 2,
	// so the manager can load the value before it is read.
	@Override
	@Basic
	@Column(name = "PARAMETER")
	public int getParameter() {
		if (pcStateManager == null) {
			return pcgetParameter();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetParameter();
	}

	// With a manager attached, settingIntField receives both the current and the new value and
	// decides how the change is recorded; this method does not assign the field itself in that
	// case.
	@Override
	public void setParameter(final int parameter) {
		if (pcStateManager == null) {
			pcsetParameter(parameter);
			return;
		}
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 2, pcgetParameter(), parameter, 0);
	}

	// Same routing as getParameter, using index pcInheritedFieldCount + 1.
	@Override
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
	
	// The key comes from a table generator: the JPA_GENERATED_KEYS row whose ID column equals
	// TBUNDLESELECTIONRULE holds the last value handed out, in LAST_VALUE. uidPk is managed index
	// 3.
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(
		name = TABLE_NAME,
		table = "JPA_GENERATED_KEYS",
		pkColumnName = "ID",
		valueColumnName = "LAST_VALUE",
		pkColumnValue = TABLE_NAME
	)
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetUidPk();
	}

	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 3, pcgetUidPk(), uidPk, 0);
	}

	// Required one-to-one link stored in column BUNDLE_UID with a database foreign key, loaded
	// eagerly. Only refresh and merge cascade, so persisting or removing a rule does not persist
	// or remove its bundle. The ProductBundle interface is resolved to ProductBundleImpl.
	@Override
	@OneToOne(
		optional = false,
		cascade = {CascadeType.REFRESH, CascadeType.MERGE},
		fetch = FetchType.EAGER,
		targetEntity = ProductBundleImpl.class
	)
	@JoinColumn(name = "BUNDLE_UID")
	@ForeignKey
	public ProductBundle getBundle() {
		if (pcStateManager == null) {
			return pcgetBundle();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetBundle();
	}
	
	// Bundle is managed index 0, first in pcFieldNames.
	@Override
	public void setBundle(final ProductBundle bundle) {
		if (pcStateManager == null) {
			pcsetBundle(bundle);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetBundle(), bundle, 0);
	}

	// Uses the same two fields as equals, read straight from the fields rather than through the
	// getters.
	@Override
	public int hashCode() {
		return Objects.hash(this.bundle, this.parameter);
	}

	// Rules are equal when they share parameter and an equal bundle; guid and uidPk are ignored.
	// So rules with uidPk 5 and 9, the same bundle and parameter 1 are equal. The instanceof test
	// also admits subclasses.
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof SelectionRuleImpl)) {
			return false;
		}
		SelectionRuleImpl other = (SelectionRuleImpl) obj;
		return this.parameter == other.parameter
				&& Objects.equals(this.bundle, other.bundle);
	}
  // Cached Class objects, filled on first use by the ternary expressions below through loadClass.
  static Class productBundleClass;
  static Class stringClass;
  static Class selectionRuleImplClass;
  // Count of managed fields declared by persistent superclasses, added to each local index to form
  // the absolute index. Nothing in this class assigns it and pcPCSuperclass is null, so it stays
  // 0.
  private static int pcInheritedFieldCount;
  // Managed field names in alphabetical order. A field's position here is its local index in every
  // switch below, and it must line up with pcFieldTypes and pcFieldFlags.
  private static String[] pcFieldNames = {
    "bundle",
    "guid",
    "parameter",
    "uidPk",
  };
  // Types in the same order as pcFieldNames; the primitives use Integer.TYPE and Long.TYPE.
  private static Class[] pcFieldTypes = {
    (productBundleClass != null) ? productBundleClass : (productBundleClass = com.beltavia.domain.catalog.impl.SelectionRuleImpl.loadClass ("com.beltavia.domain.catalog.ProductBundle")),
    (stringClass != null) ? stringClass : (stringClass = com.beltavia.domain.catalog.impl.SelectionRuleImpl.loadClass ("java.lang.String")),
    Integer.TYPE,
    Long.TYPE,
  };
  // One flag byte per managed field, parallel to pcFieldNames.
  private static byte[] pcFieldFlags = {
    26,
    26,
    26,
    26,
  };
  private static Class pcPCSuperclass = null;
  // Null while the instance is unmanaged. Each accessor checks it to choose between direct field
  // access and routing through the manager.
  protected transient StateManager pcStateManager;
  // Detached state; pcIsDetached reads it, and writeExternal writes it when no manager is
  // attached.
  private transient Object pcDetachedState;
  
  static {
    // Registers the class, field names, types, flags and a null persistent superclass with
    // PCRegistry when the class initializes, under the alias SelectionRuleImpl, together with a
    // prototype instance built by the default constructor.
    PCRegistry.register (
      (selectionRuleImplClass != null) ? selectionRuleImplClass : (selectionRuleImplClass = com.beltavia.domain.catalog.impl.SelectionRuleImpl.loadClass ("com.beltavia.domain.catalog.impl.SelectionRuleImpl")),
      pcFieldNames,
      pcFieldTypes,
      pcFieldFlags,
      pcPCSuperclass,
      "SelectionRuleImpl",
      new com.beltavia.domain.catalog.impl.SelectionRuleImpl ());
  }

  /**
   * Required enhancement contract method.
   */
  public int pcGetEnhancementContractVersion () {
    return 2;
  }

  // Turns a missing class into NoClassDefFoundError carrying the same message, so the static
  // initializers that call it fail with an Error rather than a checked exception.
  static Class loadClass (String clsName) {
    try {
      return Class.forName (clsName);
    } 
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError (e.getMessage ());
    } 
  }

  /**
   * Required enhancement contract method.
   */
  protected void pcClearFields () {
    // Resets every managed field to its Java default: null for the references, 0 for parameter and
    // uidPk.
    pcsetBundle (null);
    pcsetGuid (null);
    pcsetParameter (0);
    pcsetUidPk (0);
  }
  
  /**
   * Required enhancement contract method.
   */
  public PersistenceCapable pcNewInstance (StateManager c, Object oid, boolean clear) {
    // Builds a fresh instance, optionally clears it, and attaches the given manager before copying
    // uidPk from oid. oid must be a LongId or the cast fails.
    com.beltavia.domain.catalog.impl.SelectionRuleImpl o = new com.beltavia.domain.catalog.impl.SelectionRuleImpl ();
    if (clear)
      o.pcClearFields ();
    o.pcStateManager = c;
    o.pcCopyKeyFieldsFromObjectId (oid);
    return o;
  }
  
  /**
   * Required enhancement contract method.
   */
  public PersistenceCapable pcNewInstance (StateManager c, boolean clear) {
    // Same as the other overload, but uidPk keeps the cleared or default value of 0.
    com.beltavia.domain.catalog.impl.SelectionRuleImpl o = new com.beltavia.domain.catalog.impl.SelectionRuleImpl ();
    if (clear)
      o.pcClearFields ();
    o.pcStateManager = c;
    return o;
  }
  
  /**
   * Required enhancement contract method.
   */
  protected static int pcGetManagedFieldCount () {
    // Matches the four entries in pcFieldNames.
    return 4;
  }
  
  /**
   * Required enhancement contract method.
   */
  public void pcReplaceField (int index) {
    // Converts the absolute index to a local one. An index below pcInheritedFieldCount, or a local
    // index of 4 or more, throws IllegalArgumentException. Example: absolute index 2 reaches case
    // 2, and parameter is set from replaceIntField.
    int i = index - pcInheritedFieldCount;
    if (i < 0) {
      throw new IllegalArgumentException ();
    }
    switch (i) {
        case 0: 
          pcsetBundle ((ProductBundle)pcStateManager.replaceObjectField (this, index));
          return;
        case 1: 
          pcsetGuid ((String)pcStateManager.replaceStringField (this, index));
          return;
        case 2: 
          pcsetParameter (pcStateManager.replaceIntField (this, index));
          return;
        case 3: 
          pcsetUidPk (pcStateManager.replaceLongField (this, index));
          return;
        default:
          throw new IllegalArgumentException ();
    }
  }
  
  /**
   * Required enhancement contract method.
   */
  public void pcReplaceFields (int[] indices) {
    // Replaces fields in array order. An invalid index throws partway through, leaving the earlier
    // fields already replaced.
    for (int i = 0; i < indices.length; i++) {
      pcReplaceField (indices[i]);
    }
  }
  
  /**
   * Required enhancement contract method.
   */
  public void pcProvideField (int index) {
    // Hands one field's raw value to the manager through the matching typed provided call; the
    // index rules match pcReplaceField.
    int i = index - pcInheritedFieldCount;
    if (i < 0) {
      throw new IllegalArgumentException ();
    }
    switch (i) {
        case 0: 
          pcStateManager.providedObjectField (this, index, pcgetBundle ());
          return;
        case 1: 
          pcStateManager.providedStringField (this, index, pcgetGuid ());
          return;
        case 2: 
          pcStateManager.providedIntField (this, index, pcgetParameter ());
          return;
        case 3: 
          pcStateManager.providedLongField (this, index, pcgetUidPk ());
          return;
        default:
          throw new IllegalArgumentException ();
    }
  }
  
  /**
   * Required enhancement contract method.
   */
  public void pcProvideFields (int[] indices) {
    for (int i = 0; i < indices.length; i++) {
      pcProvideField (indices[i]);
    }
  }
  
  /**
   * Required enhancement contract method.
   */
  protected void pcCopyField (SelectionRuleImpl o, int index) {
    // Copies one raw field from o without notifying any manager; the index rules match
    // pcReplaceField.
    int i = index - pcInheritedFieldCount;
    if (i < 0) {
      throw new IllegalArgumentException ();
    }
    switch (i) {
        case 0: 
          pcsetBundle (o.pcgetBundle ());
          return;
        case 1: 
          pcsetGuid (o.pcgetGuid ());
          return;
        case 2: 
          pcsetParameter (o.pcgetParameter ());
          return;
        case 3: 
          pcsetUidPk (o.pcgetUidPk ());
          return;
        default:
          throw new IllegalArgumentException ();
    }
  }
  
  /**
   * Required enhancement contract method.
   */
  public void pcCopyFields (Object o, int[] indices) {
    // Copying is allowed only between instances attached to the same non-null manager. Different
    // managers give IllegalArgumentException, both null gives IllegalStateException, and a
    // non-SelectionRuleImpl argument fails the cast.
    SelectionRuleImpl c = (SelectionRuleImpl)o;
    StateManager pc1 = c.pcStateManager;
    StateManager pc2 = pcStateManager;
    if (pc1 != pc2) {
      throw new IllegalArgumentException ();
    }
    if (pcStateManager == null) {
      throw new IllegalStateException ();
    }
    for (int i = 0; i < indices.length; i++) {
      pcCopyField (c, indices[i]);
    }
  }
  
  /**
   * Required enhancement contract method.
   */
  public Object pcGetGenericContext () {
    if (pcStateManager == null) {
      return null;
    } else {
      return pcStateManager.getGenericContext ();
    }
  }
  
  /**
   * Required enhancement contract method.
   */
  public Object pcFetchObjectId () {
    if (pcStateManager == null) {
      return null;
    } else {
      return pcStateManager.fetchObjectId ();
    }
  }
  
  /**
   * Required enhancement contract method.
   */
  public boolean pcIsDeleted () {
    if (pcStateManager == null) {
      return false;
    } else {
      return pcStateManager.isDeleted ();
    }
  }
    
  /**
   * Required enhancement contract method.
   */
  @Override
  public boolean pcIsDirty () {
    // An unmanaged instance is never dirty. Otherwise RedefinitionHelper.dirtyCheck runs on the
    // manager before isDirty is read.
    if (pcStateManager == null) {
      return false;
    }
    RedefinitionHelper.dirtyCheck (pcStateManager);
    return pcStateManager.isDirty ();
  }
  
  /**
   * Required enhancement contract method.
   */
  public boolean pcIsNew () {
    if (pcStateManager == null) {
      return false;
    } else {
      return pcStateManager.isNew ();
    }
  }
  
  /**
   * Required enhancement contract method.
   */
  public boolean pcIsPersistent () {
    if (pcStateManager == null) {
      return false;
    } else {
      return pcStateManager.isPersistent ();
    }
  }
  
  /**
   * Required enhancement contract method.
   */
  public boolean pcIsTransactional () {
    if (pcStateManager == null) {
      return false;
    } else {
      return pcStateManager.isTransactional ();
    }
  }
  
  /**
   * Required enhancement contract method.
   */
  public boolean pcSerializing () {
    if (pcStateManager == null) {
      return false;
    } else {
      return pcStateManager.serializing ();
    }
  }
  
  /**
   * Required enhancement contract method.
   */
  public void pcDirty (String fieldName) {
    if (pcStateManager == null) {
      return;
    } else {
      pcStateManager.dirty (fieldName);
    }
  }
  
  /**
   * Required enhancement contract method.
   */
  @Override
  public StateManager pcGetStateManager () {
    return pcStateManager;
  }
  
  /**
   * Required enhancement contract method.
   */
  public Object pcGetVersion () {
    if (pcStateManager == null) {
      return null;
    } else {
      return pcStateManager.getVersion ();
    }
  }
  
  /**
   * Required enhancement contract method.
   */
  public void pcReplaceStateManager (StateManager sm)
    throws SecurityException
  {
    // An existing manager decides what replaces it through replaceStateManager; sm is assigned
    // directly only when none is attached.
    if (pcStateManager != null) {
      pcStateManager = pcStateManager.replaceStateManager (sm);
    } else {
      pcStateManager = sm;
    }
  }

  /**
   * Required enhancement contract method.
   */
  public void pcCopyKeyFieldsToObjectId (FieldSupplier fs, Object oid)
  {
    throw new InternalException ();
  }
  
  /**
   * Required enhancement contract method.
   */
  public void pcCopyKeyFieldsToObjectId (Object oid)
  {
    throw new InternalException ();
  }
  
  /**
   * Required enhancement contract method.
   */
  public void pcCopyKeyFieldsFromObjectId (FieldConsumer fc, Object oid)
  {
    // oid must be a LongId. Its value is stored at absolute index 3 + pcInheritedFieldCount, the
    // uidPk slot.
    LongId o = (LongId)oid;
    fc.storeLongField (3 + pcInheritedFieldCount, o.getId ());
  }
  
  /**
   * Required enhancement contract method.
   */
  public void pcCopyKeyFieldsFromObjectId (Object oid)
  {
    // Sets uidPk from the LongId value without going through the state manager.
    LongId o = (LongId)oid;
    pcsetUidPk (o.getId ());
  }

  /**
   * Required enhancement contract method.
   */
  public Object pcNewObjectIdInstance (Object oid)
  {
    // Builds a LongId for this class from oid, which is cast to String.
    return new LongId ((selectionRuleImplClass != null) ? selectionRuleImplClass : (selectionRuleImplClass = com.beltavia.domain.catalog.impl.SelectionRuleImpl.loadClass ("com.beltavia.domain.catalog.impl.SelectionRuleImpl")), (String)oid);
  }
  
  /**
   * Required enhancement contract method.
   */
  public Object pcNewObjectIdInstance ()
  {
    // Builds a LongId from the raw uidPk, so an unsaved instance with uidPk 0 yields an id of 0.
    return new LongId ((selectionRuleImplClass != null) ? selectionRuleImplClass : (selectionRuleImplClass = com.beltavia.domain.catalog.impl.SelectionRuleImpl.loadClass ("com.beltavia.domain.catalog.impl.SelectionRuleImpl")), pcgetUidPk ());
  }
  
  /**
   * Getter for property bundle.
   */
  protected ProductBundle pcgetBundle () {
    // These raw accessors never notify the state manager; the public getters and setters, and the
    // pc methods above, rely on them for direct access.
    return bundle;
  }
  
  /**
   * Setter for property bundle.
   */
  protected void pcsetBundle (ProductBundle val) {
    bundle = val;
  }
  
  /**
   * Getter for property guid.
   */
  protected String pcgetGuid () {
    return guid;
  }
  
  /**
   * Setter for property guid.
   */
  protected void pcsetGuid (String val) {
    guid = val;
  }
  
  /**
   * Getter for property parameter.
   */
  protected int pcgetParameter () {
    return parameter;
  }
  
  /**
   * Setter for property parameter.
   */
  protected void pcsetParameter (int val) {
    parameter = val;
  }
  
  /**
   * Getter for property uidPk.
   */
  protected long pcgetUidPk () {
    return uidPk;
  }
  
  /**
   * Setter for property uidPk.
   */
  protected void pcsetUidPk (long val) {
    uidPk = val;
  }

  /**
   * Required enhancement contract method.
   */
  public Boolean pcIsDetached ()
  {
    // Checks run in this order. An attached manager answers directly. Otherwise, a stored detached
    // state other than the DESERIALIZED marker, or a non-zero uidPk, means detached. Example: an
    // unmanaged rule with uidPk 0 and no detached state returns null, meaning unknown.
    if (pcStateManager != null) {
      if (pcStateManager.isDetached ()) {
        return Boolean.TRUE;
      } else {
        return Boolean.FALSE;
      }
    } else if (pcGetDetachedState() != null 
               && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
      return Boolean.TRUE;
    } 
    
    // check to see if this instance has a valid primary key and
    // return TRUE if it does.
    if (pcgetUidPk() != 0) {
      return Boolean.TRUE;
    }

    if (pcisDetachedStateDefinitive()) {
      return Boolean.FALSE;
    } else {
      return null;
    }
  }
  
  /**
   * Required enhancement contract method.
   */
  private boolean pcisDetachedStateDefinitive ()
  {
    // Returns false, so pcIsDetached never answers FALSE for an unmanaged instance.
    return false;
  }
  
  /**
   * Required enhancement contract method.
   */
  public Object pcGetDetachedState ()
  {
    return pcDetachedState;
  }
  
  /**
   * Required enhancement contract method.
   */
  public void pcSetDetachedState (Object state)
  {
    pcDetachedState = state;
  }
  
  @Override
  public void readExternal (ObjectInput oin)
    throws IOException, ClassNotFoundException
  {
    // Reads in the order the manager-less path of writeExternal writes: unmanaged data, then
    // detached state, then state manager, then the four fields.
    pcReadUnmanaged (oin);
    pcSetDetachedState (oin.readObject ());
    pcReplaceStateManager ((StateManager)oin.readObject ());
    readExternalFields (oin);
  }
  
  protected void readExternalFields (ObjectInput oin)
    throws IOException, ClassNotFoundException
  {
    // The order bundle, guid, parameter, uidPk must match writeExternalFields.
    pcsetBundle ((ProductBundle)oin.readObject ());
    pcsetGuid ((String)oin.readObject ());
    pcsetParameter (oin.readInt ());
    pcsetUidPk (oin.readLong ());
  }
  
  // Hook for state the manager does not track; it reads nothing here and must stay in step with
  // pcWriteUnmanaged.
  protected void pcReadUnmanaged (ObjectInput oin)
    throws IOException, ClassNotFoundException
  {
  }
  
  @Override
  public void writeExternal (ObjectOutput oout)
    throws IOException
  {
    pcWriteUnmanaged (oout);
    // With a manager attached, writeDetached may write the whole form and return true, which ends
    // the method here. Without a manager, the detached state and a null in place of the manager
    // are written, so readExternal finds both objects before the fields.
    if (pcStateManager != null) {
      if (pcStateManager.writeDetached (oout)) 
        return;
    } else {
      oout.writeObject (pcGetDetachedState ());
      oout.writeObject (null);
    }
    writeExternalFields (oout);
  }
  
  protected void writeExternalFields (ObjectOutput out)
      throws IOException
  {
    // This field order is the format that readExternalFields reads.
    out.writeObject (pcgetBundle ());
    out.writeObject (pcgetGuid ());
    out.writeInt (pcgetParameter ());
    out.writeLong (pcgetUidPk ());
  }
  
  // Hook for state the manager does not track; it writes nothing here.
  protected void pcWriteUnmanaged (ObjectOutput oout)
      throws IOException
  {
  }
}
