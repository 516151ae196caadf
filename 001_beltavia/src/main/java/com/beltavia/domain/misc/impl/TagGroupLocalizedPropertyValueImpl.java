/*
 * Persists a localized property value of the "TagGroup" kind as an entity that keeps all of its
 * data in fields inherited from AbstractLocalizedPropertyValueImpl. The static initializer
 * resolves the superclass and this class by name and registers them, with empty metadata arrays
 * and a prototype instance, in OpenJPA's PCRegistry. Index-based field operations hand indexes
 * below pcInheritedFieldCount to the superclass and throw for any other index. Serialization
 * writes unmanaged state first, then the detached form or detached state with a null manager, then
 * the fields, and readExternal reads them back in the same sequence.
 */
package com.beltavia.domain.misc.impl;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * This value in the discriminator column is what makes a stored row load as this class rather than
 * as one of its sibling subclasses.
 */
@DiscriminatorValue("TagGroup")
@Entity
public class TagGroupLocalizedPropertyValueImpl extends AbstractLocalizedPropertyValueImpl implements java.io.Externalizable, org.apache.openjpa.enhance.PersistenceCapable {

	/** Serialization version. */
	private static final long serialVersionUID = -1178516969977275763L;





    /**
     * Taken from the superclass at class load; with no own fields, the valid indexes for this
     * class are exactly 0 up to this count minus one.
     */
    private static final int pcInheritedFieldCount = com.beltavia.domain.misc.impl.AbstractLocalizedPropertyValueImpl.pcGetManagedFieldCount();
    /**
     * These arrays are empty because this class has no persistent fields of its own.
     */
    private static java.lang.String[] pcFieldNames = new java.lang.String[]{
    };
    private static java.lang.Class[] pcFieldTypes = new java.lang.Class[]{
    };
    private static byte[] pcFieldFlags = new byte[]{
    };
    // Lazily resolves and caches the superclass reference.
    private static java.lang.Class pcPCSuperclass = com.beltavia.domain.misc.impl.TagGroupLocalizedPropertyValueImpl.class$com$beltavia$domain$misc$impl$AbstractLocalizedPropertyValueImpl != null
            ? com.beltavia.domain.misc.impl.TagGroupLocalizedPropertyValueImpl.class$com$beltavia$domain$misc$impl$AbstractLocalizedPropertyValueImpl
            : (com.beltavia.domain.misc.impl.TagGroupLocalizedPropertyValueImpl.class$com$beltavia$domain$misc$impl$AbstractLocalizedPropertyValueImpl =
                    class$("com.beltavia.domain.misc.impl.AbstractLocalizedPropertyValueImpl"));
    /**
     * Stay null until class$ first loads the named class; the ternaries then reuse the cached
     * value.
     */
    static java.lang.Class class$com$beltavia$domain$misc$impl$AbstractLocalizedPropertyValueImpl;
    static java.lang.Class class$com$beltavia$domain$misc$impl$TagGroupLocalizedPropertyValueImpl;

    static {
        // pcPCSuperclass is declared above this block, so it is already resolved when registration
        // reads it.
        com.beltavia.domain.misc.impl.TagGroupLocalizedPropertyValueImpl.pcRegisterClass();
    }

    private static void pcRegisterClass() {
        // Registers under the alias "TagGroupLocalizedPropertyValueImpl" and hands over a
        // prototype instance that the registry uses to create more instances.
        org.apache.openjpa.enhance.PCRegistry.register(class$com$beltavia$domain$misc$impl$TagGroupLocalizedPropertyValueImpl == null
                ? class$com$beltavia$domain$misc$impl$TagGroupLocalizedPropertyValueImpl =
                        class$("com.beltavia.domain.misc.impl.TagGroupLocalizedPropertyValueImpl")
                : class$com$beltavia$domain$misc$impl$TagGroupLocalizedPropertyValueImpl, pcFieldNames, pcFieldTypes, pcFieldFlags,
                pcPCSuperclass, "TagGroupLocalizedPropertyValueImpl", new com.beltavia.domain.misc.impl.TagGroupLocalizedPropertyValueImpl());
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
            // A missing class surfaces as NoClassDefFoundError, an Error, so initialization of
            // this class fails at once.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    @Override
    protected void pcClearFields() {
        // Nothing of its own to clear, so the superclass clears its managed fields.
        super.pcClearFields();
    }

    @Override
    public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm, java.lang.Object oid, boolean clear) {
        com.beltavia.domain.misc.impl.TagGroupLocalizedPropertyValueImpl o = new com.beltavia.domain.misc.impl.TagGroupLocalizedPropertyValueImpl();
        if (clear) {
            // Clearing first means the key fields copied from oid afterwards survive.
            o.pcClearFields();
        }
        o.pcStateManager = sm;
        o.pcCopyKeyFieldsFromObjectId(oid);
        return o;
    }

    @Override
    public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm, boolean clear) {
        com.beltavia.domain.misc.impl.TagGroupLocalizedPropertyValueImpl o = new com.beltavia.domain.misc.impl.TagGroupLocalizedPropertyValueImpl();
        if (clear) {
            o.pcClearFields();
        }
        o.pcStateManager = sm;
        return o;
    }

    protected static int pcGetManagedFieldCount() {
        // The zero stands for this class's own managed fields; a superclass count of 3 gives 3
        // here.
        return 0 + com.beltavia.domain.misc.impl.AbstractLocalizedPropertyValueImpl.pcGetManagedFieldCount();
    }

    @Override
    public void pcReplaceField(int idx) {
        // Example: with an inherited count of 3, idx 1 gives c = -2 and is delegated, while idx 3
        // gives c = 0 and is rejected below.
        int c = idx - pcInheritedFieldCount;
        if (c < 0) {
            super.pcReplaceField(idx);
            return;
        }
        // Only a default branch exists, so any index not owned by the superclass throws
        // IllegalArgumentException.
        switch (idx) {
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void pcReplaceFields(int[] idx) {
        for (int i = 0; i < idx.length; i++) {
            this.pcReplaceField(idx[i]);
        }
    }

    @Override
    public void pcProvideField(int idx) {
        // Follows the same split as pcReplaceField: negative c goes to the superclass and anything
        // else throws.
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
        for (int i = 0; i < idx.length; i++) {
            this.pcProvideField(idx[i]);
        }
    }

    protected void pcCopyField(com.beltavia.domain.misc.impl.TagGroupLocalizedPropertyValueImpl o, int idx) {
        // Here o is the source instance; indexes below the inherited count are copied by the
        // superclass and any other index throws.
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
        com.beltavia.domain.misc.impl.TagGroupLocalizedPropertyValueImpl o = (com.beltavia.domain.misc.impl.TagGroupLocalizedPropertyValueImpl
                ) fromObj;
        // Copying requires both instances to share one state manager, and a source of another
        // class fails at the cast above.
        if (o.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        }
        // Reached only when both state managers are equal, so this rejects the case where both are
        // null.
        if (this.pcStateManager == null) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < idx.length; i++) {
            pcCopyField(o, idx[i]);
        }
    }

    @Override
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
        // Reading follows the order writeExternal uses: unmanaged state, detached state, state
        // manager, fields.
        pcReadUnmanaged(in);
        this.pcSetDetachedState(in.readObject());
        // The null written for an unmanaged instance comes back here, leaving the copy without a
        // state manager.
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
            // When the state manager returns true it has written the detached object itself and
            // the fields are not written again; false lets them follow.
            if (pcStateManager.writeDetached(oo)) {
                return;
            }
        } else {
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
