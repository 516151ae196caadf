/*
 * A mapped superclass for the attribute-to-group link that follows OpenJPA's PersistenceCapable
 * contract for its single managed field, attribute. When a state manager is attached, the getter
 * and setter report each access to it; when none is attached, they use the field directly. uidPk
 * is a plain unmanaged field that the subclasses map. Externalization writes the unmanaged data,
 * then the detached state and state manager, then the fields, and readExternal reads them back in
 * that order.
 */
package com.beltavia.domain.attribute.impl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.UserException;

import com.beltavia.domain.attribute.Attribute;
import com.beltavia.domain.attribute.AttributeGroupAttribute;
import com.beltavia.persistence.api.AbstractPersistableImpl;

/**
 * The link of an attribute into a group. The subclasses map their own table and uidPk, which they keep through the
 * plain getUidPk/setUidPk here. Written out with its enhancement, because its enhanced subclasses call its pc*
 * members.
 */
@MappedSuperclass
public abstract class AttributeGroupAttributeImpl extends AbstractPersistableImpl implements AttributeGroupAttribute,
		PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Read and written only through pcgetAttribute and pcsetAttribute, which never involve the
	 * state manager.
	 */
	private Attribute attribute;

	/**
	 * Not listed in pcFieldNames, so the runtime does not track it through this class.
	 */
	private long uidPk;

	// Field index 0 is attribute, the only managed field here.
	private static String[] pcFieldNames = {"attribute"};

	/**
	 * Parallel to pcFieldNames: entry i gives the type of managed field i, and pcFieldFlags holds
	 * that field's flags at the same index.
	 */
	private static Class<?>[] pcFieldTypes = {Attribute.class};

	private static byte[] pcFieldFlags = {26};

	/**
	 * Never assigned, so it is still null when the static block registers the class.
	 */
	private static Class<?> pcPCSuperclass;

	/**
	 * Never assigned, so it is 0, and attribute's absolute index is 0; the index checks below
	 * subtract it.
	 */
	private static int pcInheritedFieldCount;

	/**
	 * Null while no runtime manages the instance. It is set only through pcReplaceStateManager,
	 * including during readExternal.
	 */
	protected transient StateManager pcStateManager;

	private transient Object pcDetachedState;

	static {
		// Abstract, so registered without a prototype instance.
		PCRegistry.register(AttributeGroupAttributeImpl.class, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"AttributeGroupAttributeImpl", null);
	}

	@Override
	@ManyToOne(targetEntity = AttributeImpl.class)
	@JoinColumn(name = "ATTRIBUTE_UID")
	public Attribute getAttribute() {
		// With no state manager there is nothing to load or track. Otherwise accessingField comes
		// first, so the runtime can load the field before it is read.
		if (pcStateManager == null) {
			return pcgetAttribute();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetAttribute();
	}

	@Override
	public void setAttribute(final Attribute attribute) {
		if (pcStateManager == null) {
			pcsetAttribute(attribute);
			return;
		}
		// Hands the old and new values to the state manager so it can track the change. In this
		// branch the method does not write the field itself.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetAttribute(), attribute, 0);
	}

	/**
	 * Gives the uid the subclass keeps here; the subclass maps it.
	 *
	 * @return the uid
	 */
	@Override
	@Transient
	public long getUidPk() {
		return uidPk;
	}

	/**
	 * Keeps the uid for the subclass, which maps it.
	 *
	 * @param uidPk the uid
	 */
	@Override
	public void setUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Resets the only managed field to null.
	 */
	protected void pcClearFields() {
		pcsetAttribute(null);
	}

	// Abstract: the runtime creates instances only through the concrete subclasses.
	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		// Both pcNewInstance variants refuse to create an instance of this abstract class.
		throw new UserException();
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		throw new UserException();
	}

	protected static int pcGetManagedFieldCount() {
		// Must equal the length of pcFieldNames, which is one.
		return 1;
	}

	@Override
	public void pcReplaceField(final int index) {
		// Only index pcInheritedFieldCount + 0, that is 0, is accepted here; index 1 throws.
		if (index - pcInheritedFieldCount != 0) {
			throw new IllegalArgumentException();
		}
		// Pulls the value that the state manager holds for this index into the field.
		pcsetAttribute((Attribute) pcStateManager.replaceObjectField(this, index));
	}

	@Override
	public void pcReplaceFields(final int[] indices) {
		for (int index : indices) {
			pcReplaceField(index);
		}
	}

	@Override
	public void pcProvideField(final int index) {
		if (index - pcInheritedFieldCount != 0) {
			throw new IllegalArgumentException();
		}
		// Pushes the current field value to the state manager.
		pcStateManager.providedObjectField(this, index, pcgetAttribute());
	}

	@Override
	public void pcProvideFields(final int[] indices) {
		for (int index : indices) {
			pcProvideField(index);
		}
	}

	protected void pcCopyField(final AttributeGroupAttributeImpl other, final int index) {
		if (index - pcInheritedFieldCount != 0) {
			throw new IllegalArgumentException();
		}
		pcsetAttribute(other.pcgetAttribute());
	}

	@Override
	public void pcCopyFields(final Object obj, final int[] indices) {
		AttributeGroupAttributeImpl other = (AttributeGroupAttributeImpl) obj;
		// Both objects must share the same state manager, and it must be non-null. A mismatch is
		// checked before null, so two unmanaged objects fail with IllegalStateException.
		if (other.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int index : indices) {
			pcCopyField(other, index);
		}
	}

	@Override
	public Object pcGetGenericContext() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getGenericContext();
	}

	@Override
	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.fetchObjectId();
	}

	@Override
	public boolean pcIsDeleted() {
		// This and the other status checks report false when no state manager is attached.
		return pcStateManager != null && pcStateManager.isDeleted();
	}

	@Override
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		StateManager stateManager = pcStateManager;
		// Runs the dirty check before asking isDirty, so the answer reflects the current field
		// values.
		RedefinitionHelper.dirtyCheck(stateManager);
		return stateManager.isDirty();
	}

	@Override
	public boolean pcIsNew() {
		return pcStateManager != null && pcStateManager.isNew();
	}

	@Override
	public boolean pcIsPersistent() {
		return pcStateManager != null && pcStateManager.isPersistent();
	}

	@Override
	public boolean pcIsTransactional() {
		return pcStateManager != null && pcStateManager.isTransactional();
	}

	@Override
	public boolean pcSerializing() {
		return pcStateManager != null && pcStateManager.serializing();
	}

	@Override
	public void pcDirty(final String fieldName) {
		if (pcStateManager != null) {
			pcStateManager.dirty(fieldName);
		}
	}

	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	@Override
	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getVersion();
	}

	@Override
	public void pcReplaceStateManager(final StateManager sm) {
		if (pcStateManager != null) {
			// An existing state manager picks its own successor; otherwise the given one is
			// installed directly.
			pcStateManager = pcStateManager.replaceStateManager(sm);
		} else {
			pcStateManager = sm;
		}
	}

	// No key fields here: the subclasses copy their uidPk themselves.
	@Override
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier supplier, final Object oid) {
		// no key fields
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final Object oid) {
		// no key fields
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer consumer, final Object oid) {
		// no key fields
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		// no key fields
	}

	@Override
	public Object pcNewObjectIdInstance(final Object key) {
		// Both variants return null, because this class defines no object id instance.
		return null;
	}

	@Override
	public Object pcNewObjectIdInstance() {
		return null;
	}

	@Override
	public Boolean pcIsDetached() {
		// Three-valued. With a state manager, its answer is used. Without one, a detached state
		// that is non-null and not DESERIALIZED gives TRUE. Otherwise the result is null, meaning
		// unknown; a freshly constructed instance gives null.
		if (pcStateManager != null) {
			return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
		}
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		return null;
	}

	@Override
	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	@Override
	public void pcSetDetachedState(final Object state) {
		pcDetachedState = state;
	}

	@Override
	public void readExternal(final ObjectInput stream) throws IOException, ClassNotFoundException {
		// Reads in the same order that writeExternal writes: unmanaged data, detached state, state
		// manager, then the fields.
		pcReadUnmanaged(stream);
		pcSetDetachedState(stream.readObject());
		pcReplaceStateManager((StateManager) stream.readObject());
		readExternalFields(stream);
	}

	/**
	 * Must stay in step with writeExternalFields, reading the same objects in the same order.
	 */
	protected void readExternalFields(final ObjectInput stream) throws IOException, ClassNotFoundException {
		pcsetAttribute((Attribute) stream.readObject());
	}

	protected void pcReadUnmanaged(final ObjectInput stream) throws IOException, ClassNotFoundException {
		// no unmanaged fields
	}

	@Override
	public void writeExternal(final ObjectOutput stream) throws IOException {
		pcWriteUnmanaged(stream);
		if (pcStateManager != null) {
			// True means the state manager wrote the object itself, so the fields are not written
			// again.
			if (pcStateManager.writeDetached(stream)) {
				return;
			}
		} else {
			// Writes the detached state and a null state manager, so readExternal finds the two
			// objects it reads before the fields.
			stream.writeObject(pcGetDetachedState());
			stream.writeObject(null);
		}
		writeExternalFields(stream);
	}

	protected void writeExternalFields(final ObjectOutput stream) throws IOException {
		stream.writeObject(pcgetAttribute());
	}

	protected void pcWriteUnmanaged(final ObjectOutput stream) throws IOException {
		// no unmanaged fields
	}

	/**
	 * Raw field access, used by the enhancement methods and by the getter and setter, that
	 * bypasses the state manager.
	 */
	protected Attribute pcgetAttribute() {
		return attribute;
	}

	protected void pcsetAttribute(final Attribute val) {
		attribute = val;
	}
}
