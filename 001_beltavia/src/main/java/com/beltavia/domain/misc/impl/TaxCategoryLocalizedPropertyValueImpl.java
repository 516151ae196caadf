/*
 * Maps a JPA entity subclass of AbstractLocalizedPropertyValueImpl whose rows carry the
 * discriminator value TaxCategory. It declares no persistent fields of its own. The OpenJPA
 * PersistenceCapable methods therefore pass every valid field index to the superclass and reject
 * the rest. The static block registers the type with PCRegistry on class load. writeExternal and
 * readExternal share a fixed stream layout: unmanaged data, detached state, state manager, then
 * fields.
 */
package com.beltavia.domain.misc.impl;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * The default implementation of <code>LocalizedPropertyValue</code> that is
 * used for tax categories.
 */
@Entity
@DiscriminatorValue("TaxCategory")
public class TaxCategoryLocalizedPropertyValueImpl extends AbstractLocalizedPropertyValueImpl
  implements java.io.Externalizable, org.apache.openjpa.enhance.PersistenceCapable {
  private static final long serialVersionUID = -7599508209589653382L;

  @Override
  public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
    // The read order must mirror writeExternal step for step, or later reads consume the wrong
    // objects.
    pcReadUnmanaged(in);
    pcSetDetachedState(in.readObject());
    pcReplaceStateManager((org.apache.openjpa.enhance.StateManager) in.readObject());
    readExternalFields(in);
  }

  @Override
  public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
    pcWriteUnmanaged(out);
    if (pcStateManager != null) {
      // A true result means the state manager has already written the detached representation, so
      // the local field write is skipped.
      if (pcStateManager.writeDetached(out)) {
        return;
      }
    } else {
      // Without a state manager, the detached state plus a null stand in for the two objects
      // readExternal expects.
      out.writeObject(pcGetDetachedState());
      out.writeObject(null);
    }
    writeExternalFields(out);
  }

  /**
   * Indexes below this count belong to the superclass. For example, with 5 inherited fields, index
   * 5 gives local index 0, which this class rejects.
   */
  private static int pcInheritedFieldCount = AbstractLocalizedPropertyValueImpl.pcGetManagedFieldCount();

  private static java.lang.String[] pcFieldNames;

  private static java.lang.Class[] pcFieldTypes;

  private static byte[] pcFieldFlags;

  static java.lang.Class abstractLocalizedPropertyValueImplClass;

  /**
   * Resolved before the static block runs, because static initializers execute in textual order.
   */
  private static java.lang.Class pcPCSuperclass = (abstractLocalizedPropertyValueImplClass == null ? abstractLocalizedPropertyValueImplClass = classForName("com.beltavia.domain.misc.impl.AbstractLocalizedPropertyValueImpl") : abstractLocalizedPropertyValueImplClass);

  static java.lang.Class taxCategoryLocalizedPropertyValueImplClass;

  static {
    // Zero-length metadata arrays show that this subclass contributes no managed fields.
    pcFieldNames = new java.lang.String[0];
    pcFieldTypes = new java.lang.Class[0];
    pcFieldFlags = new byte[0];
    // Class loading registers the type, its metadata, its superclass, the alias name and a
    // template instance with PCRegistry.
    org.apache.openjpa.enhance.PCRegistry.register((taxCategoryLocalizedPropertyValueImplClass == null ? taxCategoryLocalizedPropertyValueImplClass = classForName("com.beltavia.domain.misc.impl.TaxCategoryLocalizedPropertyValueImpl") : taxCategoryLocalizedPropertyValueImplClass), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "TaxCategoryLocalizedPropertyValueImpl", new TaxCategoryLocalizedPropertyValueImpl());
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
    com.beltavia.domain.misc.impl.TaxCategoryLocalizedPropertyValueImpl result = new com.beltavia.domain.misc.impl.TaxCategoryLocalizedPropertyValueImpl();
    if (clear) {
      result.pcClearFields();
    }
    result.pcStateManager = sm;
    // Only this overload copies key fields from the object id into the new instance.
    result.pcCopyKeyFieldsFromObjectId(oid);
    return result;
  }

  @Override
  public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm, boolean clear) {
    com.beltavia.domain.misc.impl.TaxCategoryLocalizedPropertyValueImpl result = new com.beltavia.domain.misc.impl.TaxCategoryLocalizedPropertyValueImpl();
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
      // Converts the checked exception into NoClassDefFoundError so the static field initializers
      // that call this method can use it.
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
    // With no cases, any index at or past the inherited count reaches default and throws
    // IllegalArgumentException.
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

  protected void pcCopyField(TaxCategoryLocalizedPropertyValueImpl inst, int field) {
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
    TaxCategoryLocalizedPropertyValueImpl obj = (TaxCategoryLocalizedPropertyValueImpl) inst;
    // A state-manager mismatch fails first with IllegalArgumentException. Matching but null
    // managers then fail with IllegalStateException.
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
