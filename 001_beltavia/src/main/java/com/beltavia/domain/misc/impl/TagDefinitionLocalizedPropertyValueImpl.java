/*
 * Maps one kind of localized property value as a JPA entity that adds no persisted fields to
 * AbstractLocalizedPropertyValueImpl; only its discriminator sets it apart from its sibling kinds.
 * Loading the class registers it in OpenJPA's PCRegistry with empty field metadata and a prototype
 * instance, whose pcNewInstance methods then build further instances. The replace, provide and
 * copy methods pass any field index below the inherited count up to the superclass and reject
 * every other index. Externalizable writing puts out unmanaged state, then either the state
 * manager's detached form or detached state plus a null manager, then the fields, and reading
 * consumes them in that same order.
 */
package com.beltavia.domain.misc.impl;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * Rows whose discriminator column holds this value are loaded as this class; because it maps no
 * columns of its own, all data lives in inherited columns.
 */
@DiscriminatorValue("TagDefinition")
@Entity
public class TagDefinitionLocalizedPropertyValueImpl extends AbstractLocalizedPropertyValueImpl implements java.io.Externalizable, org.apache.openjpa.enhance.PersistenceCapable {

	/** Serialization version. */
	private static final long serialVersionUID = -7131694134267258949L;





    /**
     * Field indexes below this count belong to the superclass; since this class declares none, no
     * index at or above it is valid here.
     */
    private static final int pcInheritedFieldCount = com.beltavia.domain.misc.impl.AbstractLocalizedPropertyValueImpl.pcGetManagedFieldCount();
    /**
     * All three metadata arrays are empty because this class declares no persistent fields, and
     * all three are passed to PCRegistry.register.
     */
    private static java.lang.String[] pcFieldNames = new java.lang.String[]{
    };
    private static java.lang.Class[] pcFieldTypes = new java.lang.Class[]{
    };
    private static byte[] pcFieldFlags = new byte[]{
    };
    // Lazily resolves and caches the superclass reference.
    private static java.lang.Class pcPCSuperclass = com.beltavia.domain.misc.impl.TagDefinitionLocalizedPropertyValueImpl.class$com$beltavia$domain$misc$impl$AbstractLocalizedPropertyValueImpl != null
            ? com.beltavia.domain.misc.impl.TagDefinitionLocalizedPropertyValueImpl.class$com$beltavia$domain$misc$impl$AbstractLocalizedPropertyValueImpl
            : (com.beltavia.domain.misc.impl.TagDefinitionLocalizedPropertyValueImpl.class$com$beltavia$domain$misc$impl$AbstractLocalizedPropertyValueImpl =
                    class$("com.beltavia.domain.misc.impl.AbstractLocalizedPropertyValueImpl"));
    /**
     * Cached Class objects that stay null until class$ first resolves them.
     */
    static java.lang.Class class$com$beltavia$domain$misc$impl$AbstractLocalizedPropertyValueImpl;
    static java.lang.Class class$com$beltavia$domain$misc$impl$TagDefinitionLocalizedPropertyValueImpl;

    static {
        // This runs after pcPCSuperclass above has been set, because static initializers run in
        // textual order; moving the block above that field would register a null superclass.
        com.beltavia.domain.misc.impl.TagDefinitionLocalizedPropertyValueImpl.pcRegisterClass();
    }

    private static void pcRegisterClass() {
        // The prototype instance passed last is what the registry asks for new instances through
        // pcNewInstance.
        org.apache.openjpa.enhance.PCRegistry.register(class$com$beltavia$domain$misc$impl$TagDefinitionLocalizedPropertyValueImpl == null
                ? class$com$beltavia$domain$misc$impl$TagDefinitionLocalizedPropertyValueImpl =
                        class$("com.beltavia.domain.misc.impl.TagDefinitionLocalizedPropertyValueImpl")
                : class$com$beltavia$domain$misc$impl$TagDefinitionLocalizedPropertyValueImpl, pcFieldNames, pcFieldTypes, pcFieldFlags,
                pcPCSuperclass, "TagDefinitionLocalizedPropertyValueImpl", new com.beltavia.domain.misc.impl.TagDefinitionLocalizedPropertyValueImpl());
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
            // Turning the checked exception into an Error makes a missing class fail static
            // initialization instead of registering a null reference.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    @Override
    protected void pcClearFields() {
        // With no fields of its own, only the inherited fields are reset.
        super.pcClearFields();
    }

    @Override
    public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm, java.lang.Object oid, boolean clear) {
        com.beltavia.domain.misc.impl.TagDefinitionLocalizedPropertyValueImpl o = new com.beltavia.domain.misc.impl.TagDefinitionLocalizedPropertyValueImpl(
                );
        // Clearing comes before the state manager and the key fields are set, so the copied key
        // values are not wiped afterwards.
        if (clear) {
            o.pcClearFields();
        }
        o.pcStateManager = sm;
        o.pcCopyKeyFieldsFromObjectId(oid);
        return o;
    }

    @Override
    public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm, boolean clear) {
        com.beltavia.domain.misc.impl.TagDefinitionLocalizedPropertyValueImpl o = new com.beltavia.domain.misc.impl.TagDefinitionLocalizedPropertyValueImpl(
                );
        if (clear) {
            o.pcClearFields();
        }
        o.pcStateManager = sm;
        return o;
    }

    protected static int pcGetManagedFieldCount() {
        // Adds zero own fields to the superclass count; if the superclass reports 4, this returns
        // 4, and any subclass would number its fields from 4.
        return 0 + com.beltavia.domain.misc.impl.AbstractLocalizedPropertyValueImpl.pcGetManagedFieldCount();
    }

    @Override
    public void pcReplaceField(int idx) {
        // Example: with an inherited count of 4, idx 2 gives c = -2 and goes to the superclass,
        // while idx 4 gives c = 0 and falls to the switch.
        int c = idx - pcInheritedFieldCount;
        if (c < 0) {
            super.pcReplaceField(idx);
            return;
        }
        // The switch has only a default branch, so every index at or above the inherited count
        // throws IllegalArgumentException.
        switch (idx) {
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void pcReplaceFields(int[] idx) {
        // Indexes are handled in array order, so an invalid index throws only after the earlier
        // ones were already replaced; an empty array does nothing.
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
        for (int i = 0; i < idx.length; i++) {
            this.pcProvideField(idx[i]);
        }
    }

    protected void pcCopyField(com.beltavia.domain.misc.impl.TagDefinitionLocalizedPropertyValueImpl 
    		 o, int idx) {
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
        com.beltavia.domain.misc.impl.TagDefinitionLocalizedPropertyValueImpl o = (com.beltavia.domain.misc.impl.TagDefinitionLocalizedPropertyValueImpl
                ) fromObj;
        // The source must be this concrete type, or the cast above throws ClassCastException, and
        // it must share this instance's state manager.
        if (o.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        }
        // This check comes after the equality test, so two unmanaged instances pass the first
        // check and fail here.
        if (this.pcStateManager == null) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < idx.length; i++) {
            pcCopyField(o, idx[i]);
        }
    }

    @Override
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
        // The read order must mirror writeExternal: unmanaged state, detached state, state
        // manager, then fields.
        pcReadUnmanaged(in);
        this.pcSetDetachedState(in.readObject());
        // An instance written while unmanaged carries null here, so it is read back without a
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
            // A true result means writeDetached has written the object and the fields below are
            // skipped; on false the fields still follow.
            if (pcStateManager.writeDetached(oo)) {
                return;
            }
        } else {
            // Writing the detached state and a null placeholder keeps the stream in step with the
            // two readObject calls in readExternal.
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
