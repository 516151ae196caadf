/*
 * Represents the "TagOperator" kind of localized property value as a JPA entity with no persisted
 * fields beyond those of AbstractLocalizedPropertyValueImpl. When the class loads it registers
 * with OpenJPA's PCRegistry, passing empty field metadata, its superclass and a prototype instance
 * used to create further instances. Field replace, provide and copy calls send indexes below the
 * inherited count to the superclass and throw for all others. writeExternal emits unmanaged state,
 * then either the state manager's detached form or detached state with a null manager, then the
 * fields, and readExternal consumes the stream in the same order.
 */
package com.beltavia.domain.misc.impl;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * The discriminator value stored in each row of this kind; a row holding it is materialized as
 * this class.
 */
@DiscriminatorValue("TagOperator")
@Entity
public class TagOperatorLocalizedPropertyValueImpl extends AbstractLocalizedPropertyValueImpl implements java.io.Externalizable, org.apache.openjpa.enhance.PersistenceCapable {

	/** Serialization version. */
	private static final long serialVersionUID = 2152963772182024561L;





    /**
     * Indexes below this value are the superclass's fields; because this class adds none, the
     * inherited count is also this class's total.
     */
    private static final int pcInheritedFieldCount = com.beltavia.domain.misc.impl.AbstractLocalizedPropertyValueImpl.pcGetManagedFieldCount();
    /**
     * Empty like the type and flag arrays below, since no persistent field is declared here, and
     * all three go to PCRegistry.register.
     */
    private static java.lang.String[] pcFieldNames = new java.lang.String[]{
    };
    private static java.lang.Class[] pcFieldTypes = new java.lang.Class[]{
    };
    private static byte[] pcFieldFlags = new byte[]{
    };
    // Lazily resolves and caches the superclass reference.
    private static java.lang.Class pcPCSuperclass = com.beltavia.domain.misc.impl.TagOperatorLocalizedPropertyValueImpl.class$com$beltavia$domain$misc$impl$AbstractLocalizedPropertyValueImpl != null
            ? com.beltavia.domain.misc.impl.TagOperatorLocalizedPropertyValueImpl.class$com$beltavia$domain$misc$impl$AbstractLocalizedPropertyValueImpl
            : (com.beltavia.domain.misc.impl.TagOperatorLocalizedPropertyValueImpl.class$com$beltavia$domain$misc$impl$AbstractLocalizedPropertyValueImpl =
                    class$("com.beltavia.domain.misc.impl.AbstractLocalizedPropertyValueImpl"));
    /**
     * Cache slots for the two Class objects, filled on first use by class$.
     */
    static java.lang.Class class$com$beltavia$domain$misc$impl$AbstractLocalizedPropertyValueImpl;
    static java.lang.Class class$com$beltavia$domain$misc$impl$TagOperatorLocalizedPropertyValueImpl;

    static {
        // Registration needs pcPCSuperclass, which is already assigned because its initializer
        // appears earlier in the class.
        com.beltavia.domain.misc.impl.TagOperatorLocalizedPropertyValueImpl.pcRegisterClass();
    }

    private static void pcRegisterClass() {
        // Passes the class, the empty metadata, the superclass, an alias and a prototype instance
        // from which the registry creates new instances.
        org.apache.openjpa.enhance.PCRegistry.register(class$com$beltavia$domain$misc$impl$TagOperatorLocalizedPropertyValueImpl == null
                ? class$com$beltavia$domain$misc$impl$TagOperatorLocalizedPropertyValueImpl =
                        class$("com.beltavia.domain.misc.impl.TagOperatorLocalizedPropertyValueImpl")
                : class$com$beltavia$domain$misc$impl$TagOperatorLocalizedPropertyValueImpl, pcFieldNames, pcFieldTypes, pcFieldFlags,
                pcPCSuperclass, "TagOperatorLocalizedPropertyValueImpl", new com.beltavia.domain.misc.impl.TagOperatorLocalizedPropertyValueImpl());
    }

    @Override
    public int pcGetEnhancementContractVersion() {
        return 2;
    }

    /**
     * Used by pcRegisterClass() to obtain class references.
     */
    static java.lang.Class class$(java.lang.String s) {
        try {
            return java.lang.Class.forName(s);
        } catch (ClassNotFoundException cnfe) {
            // A class that cannot be found stops class initialization with NoClassDefFoundError
            // rather than leaving a null reference.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    @Override
    protected void pcClearFields() {
        // Only inherited fields exist, so clearing is delegated entirely.
        super.pcClearFields();
    }

    @Override
    public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm, java.lang.Object oid, boolean clear) {
        com.beltavia.domain.misc.impl.TagOperatorLocalizedPropertyValueImpl o = new com.beltavia.domain.misc.impl.TagOperatorLocalizedPropertyValueImpl(
                );
        if (clear) {
            // Fields are cleared before the state manager is attached and keys are copied from
            // oid, so the key values are kept.
            o.pcClearFields();
        }
        o.pcStateManager = sm;
        o.pcCopyKeyFieldsFromObjectId(oid);
        return o;
    }

    @Override
    public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm, boolean clear) {
        com.beltavia.domain.misc.impl.TagOperatorLocalizedPropertyValueImpl o = new com.beltavia.domain.misc.impl.TagOperatorLocalizedPropertyValueImpl(
                );
        if (clear) {
            o.pcClearFields();
        }
        o.pcStateManager = sm;
        return o;
    }

    protected static int pcGetManagedFieldCount() {
        // With zero fields of its own this just passes the superclass count on; a count of 6 above
        // gives 6 here.
        return 0 + com.beltavia.domain.misc.impl.AbstractLocalizedPropertyValueImpl.pcGetManagedFieldCount();
    }

    @Override
    public void pcReplaceField(int idx) {
        // Example: with an inherited count of 6, idx 5 gives c = -1 and is delegated, while idx 6
        // gives c = 0 and goes to the switch.
        int c = idx - pcInheritedFieldCount;
        if (c < 0) {
            super.pcReplaceField(idx);
            return;
        }
        // With only a default branch, every index at or above the inherited count ends in
        // IllegalArgumentException.
        switch (idx) {
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void pcReplaceFields(int[] idx) {
        // Handles each index in turn; a bad index throws after the earlier indexes were already
        // processed.
        for (int i = 0; i < idx.length; i++) {
            this.pcReplaceField(idx[i]);
        }
    }

    @Override
    public void pcProvideField(int idx) {
        int c = idx - pcInheritedFieldCount;
        if (c < 0) {
            super.pcProvideField(idx);
            return;
        }
        switch (idx) {
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void pcProvideFields(int[] idx) {
        // Same per-index loop as pcReplaceFields, with the same early stop on a bad index.
        for (int i = 0; i < idx.length; i++) {
            this.pcProvideField(idx[i]);
        }
    }

    protected void pcCopyField(com.beltavia.domain.misc.impl.TagOperatorLocalizedPropertyValueImpl o, int idx) {
        int c = idx - pcInheritedFieldCount;
        if (c < 0) {
            super.pcCopyField(o, idx);
            return;
        }
        switch (idx) {
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void pcCopyFields(java.lang.Object fromObj, int[] idx) {
        com.beltavia.domain.misc.impl.TagOperatorLocalizedPropertyValueImpl o = (com.beltavia.domain.misc.impl.TagOperatorLocalizedPropertyValueImpl
                ) fromObj;
        // Both instances must be managed by the same state manager; a source of another type
        // already fails at the cast.
        if (o.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        }
        // Runs after the equality check, so it catches two unmanaged instances whose managers are
        // both null.
        if (this.pcStateManager == null) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < idx.length; i++) {
            pcCopyField(o, idx[i]);
        }
    }

    @Override
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
        // This order must match writeExternal exactly, or the following readObject calls would
        // take the wrong values.
        pcReadUnmanaged(in);
        this.pcSetDetachedState(in.readObject());
        // Takes the state manager written to the stream; an instance written while unmanaged comes
        // back with null.
        this.pcReplaceStateManager((org.apache.openjpa.enhance.StateManager) in.readObject());
        readExternalFields(in);
    }

    @Override
    protected void readExternalFields(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
        super.readExternalFields(in);
    }

    @Override
    protected void pcReadUnmanaged(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
        super.pcReadUnmanaged(in);
    }

    @Override
    public void writeExternal(java.io.ObjectOutput oo) throws java.io.IOException {
        pcWriteUnmanaged(oo);
        if (pcStateManager != null) {
            // A true result means the state manager wrote the whole detached form and the fields
            // are skipped; false falls through to write them.
            if (pcStateManager.writeDetached(oo)) {
                return;
            }
        } else {
            // The detached state and a null manager fill the two slots readExternal reads before
            // the fields.
            oo.writeObject(this.pcGetDetachedState());
            oo.writeObject(null);
        }
        writeExternalFields(oo);
    }

    @Override
    protected void writeExternalFields(java.io.ObjectOutput oo) throws java.io.IOException {
        super.writeExternalFields(oo);
    }

    @Override
    protected void pcWriteUnmanaged(java.io.ObjectOutput oo) throws java.io.IOException {
        super.pcWriteUnmanaged(oo);
    }

}
