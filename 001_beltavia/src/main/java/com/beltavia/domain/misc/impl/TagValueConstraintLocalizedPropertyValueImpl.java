/*
 * Maps a JPA entity subclass of AbstractLocalizedPropertyValueImpl that is told apart from its
 * siblings by the discriminator value TagValueConstraint. It adds no persistent fields of its own
 * and carries the OpenJPA PersistenceCapable plumbing for it. Loading the class registers it with
 * PCRegistry. After that the state manager reaches fields by absolute index, and every valid index
 * is forwarded to the superclass. Externalization writes unmanaged data, detached state and a
 * state-manager slot, then the fields, and readExternal reads them back in that same order.
 */
package com.beltavia.domain.misc.impl;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * The default implementation of <code>LocalizedPropertyValue</code> that is
 * used to apply constraints on tags' values.
 */
@Entity
@DiscriminatorValue("TagValueConstraint")
public class TagValueConstraintLocalizedPropertyValueImpl extends AbstractLocalizedPropertyValueImpl
  implements java.io.Externalizable, org.apache.openjpa.enhance.PersistenceCapable {
  private static final long serialVersionUID = -1720836058301193894L;

  @Override
  public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
    // Reads in exactly the order writeExternal writes: unmanaged data, detached state, state
    // manager, then fields. Changing one side without the other misaligns the stream.
    pcReadUnmanaged(in);
    pcSetDetachedState(in.readObject());
    pcReplaceStateManager((org.apache.openjpa.enhance.StateManager) in.readObject());
    readExternalFields(in);
  }

  @Override
  public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
    pcWriteUnmanaged(out);
    if (pcStateManager != null) {
      // When an attached state manager reports that it wrote the detached form itself, the fields
      // are not written here.
      if (pcStateManager.writeDetached(out)) {
        return;
      }
    } else {
      // With no state manager, the detached state and a null placeholder fill the two object slots
      // that readExternal always reads before the fields.
      out.writeObject(pcGetDetachedState());
      out.writeObject(null);
    }
    writeExternalFields(out);
  }

  /**
   * Fixed at class initialization from the superclass count. With a count of 4, index 3 is
   * delegated upward, while index 4 becomes local index 0 and throws.
   */
  private static int pcInheritedFieldCount = AbstractLocalizedPropertyValueImpl.pcGetManagedFieldCount();

  private static java.lang.String[] pcFieldNames;

  private static java.lang.Class[] pcFieldTypes;

  private static byte[] pcFieldFlags;

  static java.lang.Class abstractLocalizedPropertyValueImplClass;

  /**
   * Declared before the static block, so it is already set when the block passes it to
   * PCRegistry.register.
   */
  private static java.lang.Class pcPCSuperclass = (abstractLocalizedPropertyValueImplClass == null ? abstractLocalizedPropertyValueImplClass = classForName("com.beltavia.domain.misc.impl.AbstractLocalizedPropertyValueImpl") : abstractLocalizedPropertyValueImplClass);

  static java.lang.Class tagValueConstraintLocalizedPropertyValueImplClass;

  static {
    // The empty arrays record that this class declares no managed fields of its own.
    pcFieldNames = new java.lang.String[0];
    pcFieldTypes = new java.lang.Class[0];
    pcFieldFlags = new byte[0];
    // Registers the class, its empty field metadata, the persistent superclass, an alias and a
    // prototype instance with OpenJPA's registry when the class loads.
    org.apache.openjpa.enhance.PCRegistry.register((tagValueConstraintLocalizedPropertyValueImplClass == null ? tagValueConstraintLocalizedPropertyValueImplClass = classForName("com.beltavia.domain.misc.impl.TagValueConstraintLocalizedPropertyValueImpl") : tagValueConstraintLocalizedPropertyValueImplClass), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "TagValueConstraintLocalizedPropertyValueImpl", new TagValueConstraintLocalizedPropertyValueImpl());
  }

  /**
   * Required for OpenJPA enhancement.
   * @return version
   */
  @Override
  public int pcGetEnhancementContractVersion() {
    return 2;
  }

  @Override
  protected void pcClearFields() {
    super.pcClearFields();
  }

  @Override
  public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm, java.lang.Object oid, boolean clear) {
    com.beltavia.domain.misc.impl.TagValueConstraintLocalizedPropertyValueImpl result = new com.beltavia.domain.misc.impl.TagValueConstraintLocalizedPropertyValueImpl();
    if (clear) {
      result.pcClearFields();
    }
    result.pcStateManager = sm;
    // Fills the key fields from the given object id; the two-argument overload below skips this
    // step.
    result.pcCopyKeyFieldsFromObjectId(oid);
    return result;
  }

  @Override
  public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm, boolean clear) {
    com.beltavia.domain.misc.impl.TagValueConstraintLocalizedPropertyValueImpl result = new com.beltavia.domain.misc.impl.TagValueConstraintLocalizedPropertyValueImpl();
    if (clear) {
      result.pcClearFields();
    }
    result.pcStateManager = sm;
    return result;
  }

  static java.lang.Class classForName(java.lang.String name) {
    try {
      return java.lang.Class.forName(name);
    } catch (java.lang.ClassNotFoundException e) {
      // Rethrows a missing class as an Error so it can escape static initializers, which cannot
      // throw checked exceptions.
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }

  protected static int pcGetManagedFieldCount() {
    return 0 + AbstractLocalizedPropertyValueImpl.pcGetManagedFieldCount();
  }

  @Override
  public void pcReplaceField(int field) {
    int index = field - pcInheritedFieldCount;
    if (index < 0) {
      super.pcReplaceField(field);
      return;
    }
    // There are no case labels, so every index that belongs to this class is rejected.
    switch (index) {
      default:
        throw new java.lang.IllegalArgumentException();
    }
  }

  @Override
  public void pcReplaceFields(int[] fields) {
    for (int item = 0; item < fields.length; item++) {
      pcReplaceField(fields[item]);
    }
  }

  @Override
  public void pcProvideField(int field) {
    int index = field - pcInheritedFieldCount;
    if (index < 0) {
      super.pcProvideField(field);
      return;
    }
    switch (index) {
      default:
        throw new java.lang.IllegalArgumentException();
    }
  }

  @Override
  public void pcProvideFields(int[] fields) {
    for (int item = 0; item < fields.length; item++) {
      pcProvideField(fields[item]);
    }
  }

  protected void pcCopyField(TagValueConstraintLocalizedPropertyValueImpl inst, int field) {
    int index = field - pcInheritedFieldCount;
    if (index < 0) {
      super.pcCopyField(inst, field);
      return;
    }
    switch (index) {
      default:
        throw new java.lang.IllegalArgumentException();
    }
  }

  @Override
  public void pcCopyFields(java.lang.Object inst, int[] fields) {
    TagValueConstraintLocalizedPropertyValueImpl obj = (TagValueConstraintLocalizedPropertyValueImpl) inst;
    // Both instances must share one state manager, and it must be non-null. Two unmanaged
    // instances pass this check but then fail with IllegalStateException.
    if (obj.pcStateManager != pcStateManager) {
      throw new java.lang.IllegalArgumentException();
    }
    if (pcStateManager == null) {
      throw new java.lang.IllegalStateException();
    }
    for (int item = 0; item < fields.length; item++) {
      pcCopyField(obj, fields[item]);
    }
  }

  @Override
  protected void readExternalFields(java.io.ObjectInput stream) throws java.io.IOException, java.lang.ClassNotFoundException {
    super.readExternalFields(stream);
  }

  @Override
  protected void pcReadUnmanaged(java.io.ObjectInput stream) throws java.io.IOException, java.lang.ClassNotFoundException {
    super.pcReadUnmanaged(stream);
  }

  @Override
  protected void writeExternalFields(java.io.ObjectOutput stream) throws java.io.IOException {
    super.writeExternalFields(stream);
  }

  @Override
  protected void pcWriteUnmanaged(java.io.ObjectOutput stream) throws java.io.IOException {
    super.pcWriteUnmanaged(stream);
  }
}
