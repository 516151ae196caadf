package com.beltavia.domain.impl;

import com.beltavia.domain.ListenableObject;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.util.UserException;

/**
 * Superclass for listenable, persistent classes.
 */
@DataCache(enabled = true)
@MappedSuperclass
public abstract class AbstractListenableEntityImpl extends AbstractLegacyEntityImpl implements ListenableObject,
		PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 5224241879681679141L;

	/**
	 * Written by pcWriteUnmanaged and read back first by pcReadUnmanaged, so the listener list
	 * travels with the object when it is externalized.
	 */
	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	/**
	 * Empty metadata arrays register this class with OpenJPA as declaring no managed fields of its
	 * own.
	 */
	private static String[] pcFieldNames = new String[0];

	private static Class[] pcFieldTypes = new Class[0];

	private static byte[] pcFieldFlags = new byte[0];

	/**
	 * Left null, so the registration names no persistent superclass.
	 */
	private static Class pcPCSuperclass;

	/**
	 * Transient, so default serialization skips it; readExternal restores it from the stream
	 * instead.
	 */
	protected transient StateManager pcStateManager;

	// Cached class reference used for registration with OpenJPA
	static Class abstractListenableEntityImplClass;

	static {
		// Runs once at class initialization; a lookup failure there surfaces as
		// NoClassDefFoundError and the class fails to initialize.
		PCRegistry.register(abstractListenableEntityImplClass != null
				? abstractListenableEntityImplClass
				: (abstractListenableEntityImplClass = classForName("com.beltavia.domain.impl.AbstractListenableEntityImpl")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "AbstractListenableEntityImpl", null);
	}

	/**
	 * Adds a PropertyChangeListener to the objects listener list, replacing any existing listeners that might exist. The listener is registered for
	 * all properties.
	 *
	 * @param listener the PropertyChangeListener to be added
	 */
	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		// Defaults to replace, so registering the same listener twice still leaves a single
		// registration.
		addPropertyChangeListener(listener, true);
	}


	/**
	 * Adds a PropertyChangeListener to the objects listener list. The listener is registered for all properties.
	 *
	 * @param listener the PropertyChangeListener to be added
	 * @param replace flag determining if listener should replace any existing listeners
	 */
	public void addPropertyChangeListener(final PropertyChangeListener listener, final boolean replace) {
		if (replace) {
			// Removes only one earlier registration of this same listener; other listeners stay
			// registered.
			propertyChangeSupport.removePropertyChangeListener(listener);
		}
		// With replace false, a listener added twice is notified twice for each event.
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * Adds a PropertyChangeListener for a specific property to the objects listener list, replacing any existing listeners that might exist. The
	 * listener will only be called if the specified property is changed.
	 *
	 * @param propertyName one of the property names listed above
	 * @param listener the PropertyChangeListener to be added
	 */
	public void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
		addPropertyChangeListener(propertyName, listener, true);
	}

	/**
	 * Adds a PropertyChangeListener for a specific property to the objects listener list. The listener will only be called if the specified property
	 * is changed.
	 *
	 * @param propertyName one of the property names listed above
	 * @param listener the PropertyChangeListener to be added
	 * @param replace flag determining if listener should replace any existing listeners
	 */
	public void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener, final boolean replace) {
		if (replace) {
			propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
		}
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}

	/**
	 * Removes a PropertyChangeListener from the objects listener list.
	 *
	 * @param listener the PropertyChangeListener to be removed
	 */
	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * Removes a PropertyChangeListener for a specific property from the objects listener list.
	 *
	 * @param propertyName one of the property names listed above
	 * @param listener the PropertyChangeListener to be removed
	 */
	public void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	}

	/**
	 * Fires off a PropertyChangeEvent to all PropertyChangeListeners registered to this Object.
	 *
	 * @param propertyName The property that was changed.
	 * @param oldValue Old property value.
	 * @param newValue New property value.
	 */
	protected void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
		// PropertyChangeSupport fires nothing when the old and new values are equal and non-null.
		propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * Get the value of <code>propertyChangeSupport</code>.
	 *
	 * @return the propertyChangeSupport
	 */
	@Transient
	public PropertyChangeSupport getPropertyChangeSupport() {
		return propertyChangeSupport;
	}

	/**
	 * Set the value of <code>propertyChangeSupport</code>.
	 *
	 * @param propertyChangeSupport the propertyChangeSupport to set
	 */
	public void setPropertyChangeSupport(final PropertyChangeSupport propertyChangeSupport) {
		// Listeners registered on the previous support object are not carried over; passing null
		// makes later add, remove and fire calls throw NullPointerException.
		this.propertyChangeSupport = propertyChangeSupport;
	}

	/**
	 * Creates a new instance of persistent class <code>AbstractListenableEntityImpl</code>.
	 */
	public AbstractListenableEntityImpl() {
		super();
	}

	// Implementation of PersistenceCapable#pcGetEnhancementContractVersion
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	// Loads a class by name, reporting a missing class as NoClassDefFoundError
	static Class classForName(final String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			// Turns the checked exception into an Error so it can be thrown from the static
			// initializer.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	// Implementation of PersistenceCapable#pcClearFields
	protected void pcClearFields() {
	}

	// Implementation of PersistenceCapable#pcNewInstance
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		// This abstract class cannot be instantiated by the runtime, so every call fails.
		throw new UserException();
	}

	// Implementation of PersistenceCapable#pcNewInstance
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		throw new UserException();
	}

	protected static int pcGetManagedFieldCount() {
		// No managed fields, so every field index below is out of range.
		return 0;
	}

	private static int pcInheritedFieldCount = 0;

	// Implementation of PersistenceCapable#pcReplaceField
	public void pcReplaceField(final int idx) {
		// With an inherited count of 0, only negative indexes take this branch, but any index ends
		// in the same exception.
		if (idx - pcInheritedFieldCount < 0) {
			throw new IllegalArgumentException();
		}
		throw new IllegalArgumentException();
	}

	// Implementation of PersistenceCapable#pcReplaceFields
	public void pcReplaceFields(final int[] idxs) {
		// An empty array is a no-op; any other array throws on its first element.
		for (int i = 0; i < idxs.length; i++) {
			pcReplaceField(idxs[i]);
		}
	}

	// Implementation of PersistenceCapable#pcProvideField
	public void pcProvideField(final int idx) {
		if (idx - pcInheritedFieldCount < 0) {
			throw new IllegalArgumentException();
		}
		throw new IllegalArgumentException();
	}

	// Implementation of PersistenceCapable#pcProvideFields
	public void pcProvideFields(final int[] idxs) {
		for (int i = 0; i < idxs.length; i++) {
			pcProvideField(idxs[i]);
		}
	}

	// Implementation of PersistenceCapable#pcCopyField
	protected void pcCopyField(final AbstractListenableEntityImpl inst, final int idx) {
		if (idx - pcInheritedFieldCount < 0) {
			throw new IllegalArgumentException();
		}
		throw new IllegalArgumentException();
	}

	// Implementation of PersistenceCapable#pcCopyFields
	public void pcCopyFields(final Object fromObj, final int[] idxs) {
		AbstractListenableEntityImpl fromInst = (AbstractListenableEntityImpl) fromObj;
		// Both instances must share one state manager; two unmanaged instances pass this check and
		// then fail the null check below.
		if (fromInst.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < idxs.length; i++) {
			pcCopyField(fromInst, idxs[i]);
		}
	}

	// Implementation of PersistenceCapable#pcGetGenericContext
	public Object pcGetGenericContext() {
		// Without a state manager the object is unmanaged, so this and the following queries
		// report null or false instead of throwing.
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getGenericContext();
	}

	// Implementation of PersistenceCapable#pcFetchObjectId
	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.fetchObjectId();
	}

	// Implementation of PersistenceCapable#pcIsDeleted
	public boolean pcIsDeleted() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isDeleted();
	}

	// Implementation of PersistenceCapable#pcIsDirty
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		// Lets OpenJPA detect field changes that were made without a pcDirty call before the dirty
		// flag is read.
		RedefinitionHelper.dirtyCheck(pcStateManager);
		return pcStateManager.isDirty();
	}

	// Implementation of PersistenceCapable#pcIsNew
	public boolean pcIsNew() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isNew();
	}

	// Implementation of PersistenceCapable#pcIsPersistent
	public boolean pcIsPersistent() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isPersistent();
	}

	// Implementation of PersistenceCapable#pcIsTransactional
	public boolean pcIsTransactional() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isTransactional();
	}

	// Implementation of PersistenceCapable#pcSerializing
	public boolean pcSerializing() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.serializing();
	}

	// Implementation of PersistenceCapable#pcDirty
	public void pcDirty(final String fieldName) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(fieldName);
	}

	// Implementation of PersistenceCapable#pcGetStateManager
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	// Implementation of PersistenceCapable#pcGetVersion
	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getVersion();
	}

	// Implementation of PersistenceCapable#pcReplaceStateManager
	public void pcReplaceStateManager(final StateManager sm) throws SecurityException {
		if (pcStateManager != null) {
			// The current manager decides what replaces it, so the result can differ from sm.
			this.pcStateManager = pcStateManager.replaceStateManager(sm);
		} else {
			this.pcStateManager = sm;
		}
	}

	// Implementation of PersistenceCapable#pcCopyKeyFieldsToObjectId
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier sm, final Object oid) {
	}

	// Implementation of PersistenceCapable#pcCopyKeyFieldsToObjectId
	public void pcCopyKeyFieldsToObjectId(final Object oid) {
	}

	// Implementation of PersistenceCapable#pcCopyKeyFieldsFromObjectId
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer sm, final Object oid) {
	}

	// Implementation of PersistenceCapable#pcCopyKeyFieldsFromObjectId
	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
	}

	// Implementation of PersistenceCapable#pcNewObjectIdInstance
	public Object pcNewObjectIdInstance() {
		// No object-id class exists for this type, so both variants return null.
		return null;
	}

	// Implementation of PersistenceCapable#pcNewObjectIdInstance
	public Object pcNewObjectIdInstance(final Object oid) {
		return null;
	}

	// Implementation of PersistenceCapable#pcIsDetached
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		} else {
			// DESERIALIZED marks an instance that was deserialized without known detach state, so
			// it alone does not count as detached.
			if (pcGetDetachedState() != null
					&& pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
				return Boolean.TRUE;
			}
		}
		// pcisDetachedStateDefinitive is always false, so an undecided state yields null, meaning
		// unknown, rather than FALSE.
		return pcisDetachedStateDefinitive() ? Boolean.FALSE : null;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	/**
	 * Transient; writeExternal writes it explicitly in the unmanaged path.
	 */
	private transient Object pcDetachedState;

	// Implementation of PersistenceCapable#pcGetDetachedState
	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	// Implementation of PersistenceCapable#pcSetDetachedState
	public void pcSetDetachedState(final Object state) {
		this.pcDetachedState = state;
	}

	// Implementation of Externalizable.readExternal
	public void readExternal(final ObjectInput in)
	throws IOException, ClassNotFoundException {
		// The read order must mirror writeExternal: listener support, detached state, state
		// manager, then subclass fields.
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		// The unmanaged write path stores null here, which leaves the state manager null.
		pcReplaceStateManager((StateManager) in.readObject());
		readExternalFields(in);
	}

	/**
	 * Read fields from the externalized input.
	 *
	 * @param oin
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	protected void readExternalFields(final ObjectInput oin)
	throws IOException, ClassNotFoundException {
		// This implementation is empty
	}

	// Reads unmanaged fields of this class
	//
	protected void pcReadUnmanaged(final ObjectInput oin)
	throws IOException, ClassNotFoundException {
		propertyChangeSupport = (PropertyChangeSupport) oin.readObject();

	} // end method pcReadUnmanaged

	// Implementation of Externalizable.writeExternal
	public void writeExternal(final ObjectOutput out)
	throws IOException {
		pcWriteUnmanaged(out);
		if (pcStateManager != null) {
			// the state manager has written the detached state itself
			if (pcStateManager.writeDetached(out)) {
				// Once the state manager has written the detached form, subclass fields are not
				// written here.
				return;
			}

		} else {
			out.writeObject(pcGetDetachedState());
			// Null placeholder for the state manager, so readExternal reads the same number of
			// objects.
			out.writeObject(null);
		}
		writeExternalFields(out);
	}

	/**
	 * Write the non-managed fields to the given ObjectOutput.
	 *
	 * @param oout
	 * @throws IOException
	 */
	protected void writeExternalFields(final ObjectOutput oout)
	throws IOException {
		// This implementation writes nothing
	}

	// Writes unmanaged fields of this class
	//
	protected void pcWriteUnmanaged(final ObjectOutput oout)
	throws IOException {
		// Written before anything else, because readExternal reads it first.
		oout.writeObject(propertyChangeSupport);

	} //	 end method pcWriteUnmanaged

}
