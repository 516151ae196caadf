/*
 * Embeddable value holding one client and one user authentication memento, implementing OpenJPA's
 * PersistenceCapable contract by hand. Each public getter and setter first checks pcStateManager:
 * with none attached it reads or writes the field directly, and with one attached it reports the
 * access by absolute field index (client 0, user 1) or passes the old and new values to the state
 * manager without assigning the field itself. The state manager moves values in and out through
 * pcReplaceField and pcProvideField using the same indexes. The static initializer registers the
 * field metadata with PCRegistry when the class loads.
 */
package com.beltavia.domain.auth;

import javax.persistence.Embeddable;
import javax.persistence.Embedded;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;

/**
 * Represents a memento for authentication details.
 */
@Embeddable
public class OAuth2AuthenticationMemento implements PersistenceCapable
{
	/**
	 * Local field index 0; userAuthenticationMemento below is index 1, matching the position in
	 * pcFieldNames.
	 */
	private ClientAuthenticationMemento clientAuthenticationMemento;
	private UserAuthenticationMemento userAuthenticationMemento;
	/**
	 * Offset added to every local index; it is zero because pcPCSuperclass is null, so absolute
	 * and local indexes coincide.
	 */
	private static int pcInheritedFieldCount = 0;
	/**
	 * pcFieldNames, pcFieldTypes and pcFieldFlags are parallel arrays; reordering one without the
	 * others breaks every index-based switch below.
	 */
	private static String[] pcFieldNames = {"clientAuthenticationMemento","userAuthenticationMemento"};
	/**
	 * The cache fields declared further down have no initializers, so they are still null here;
	 * loadClass runs and stores each Class, and those values survive because the later
	 * declarations do not reset them.
	 */
	private static Class[] pcFieldTypes = new Class[] {
		OAuth2AuthenticationMemento.clientAuthenticationMementoClass == null?
			(OAuth2AuthenticationMemento.clientAuthenticationMementoClass = loadClass("com.beltavia.domain.auth.ClientAuthenticationMemento")):
			OAuth2AuthenticationMemento.clientAuthenticationMementoClass,
		OAuth2AuthenticationMemento.userAuthenticationMementoClass == null?
			(OAuth2AuthenticationMemento.userAuthenticationMementoClass = loadClass("com.beltavia.domain.auth.UserAuthenticationMemento")):
			OAuth2AuthenticationMemento.userAuthenticationMementoClass};
	/**
	 * One flag byte per managed field, in pcFieldNames order.
	 */
	private static byte[] pcFieldFlags = {10,10};
	private static Class pcPCSuperclass = null;
	/**
	 * Null means unmanaged: every accessor then falls back to plain field access and the state
	 * queries return false or null.
	 */
	protected transient StateManager pcStateManager;
	static Class clientAuthenticationMementoClass;
	static Class userAuthenticationMementoClass;
	static Class oAuth2AuthenticationMementoClass;
	
	static {
		// Runs after the static arrays above, because static initializers execute in textual
		// order, so the registered arrays are already filled.
		PCRegistry.register(oAuth2AuthenticationMementoClass == null?
			(oAuth2AuthenticationMementoClass = loadClass("com.beltavia.domain.auth.OAuth2AuthenticationMemento")):
			oAuth2AuthenticationMementoClass,
			pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, null, new OAuth2AuthenticationMemento());
	}
	@Embedded
	public UserAuthenticationMemento getUserAuthenticationMemento() {
		int recursionDepth= 0;
		if (pcStateManager==null) {
				return (pcgetUserAuthenticationMemento());
			}
		// Absolute index 1 selects userAuthenticationMemento, the same case handled by
		// pcReplaceField and pcProvideField.
		recursionDepth = pcInheritedFieldCount + 1;
		pcStateManager.accessingField(recursionDepth);
		return (pcgetUserAuthenticationMemento());
	}

	public void setUserAuthenticationMemento(UserAuthenticationMemento memento) {
		int recursionDepth= 0;
		if (pcStateManager==null) {
				pcsetUserAuthenticationMemento(memento);
				return;
			}
		recursionDepth = pcInheritedFieldCount + 1;
		// The field is not assigned here; the current value and the new one go to the state
		// manager.
		pcStateManager.settingObjectField(this, recursionDepth,(pcgetUserAuthenticationMemento()),memento,0);
	}

	@Embedded
	public ClientAuthenticationMemento getClientAuthenticationMemento() {
		int recursionDepth= 0;
		if (pcStateManager==null) {
				return (pcgetClientAuthenticationMemento());
			}
		// Absolute index 0 selects clientAuthenticationMemento.
		recursionDepth = pcInheritedFieldCount + 0;
		pcStateManager.accessingField(recursionDepth);
		return (pcgetClientAuthenticationMemento());
	}

	public void setClientAuthenticationMemento(ClientAuthenticationMemento memento) {
		int recursionDepth= 0;
		if (pcStateManager==null) {
				pcsetClientAuthenticationMemento(memento);
				return;
			}
		recursionDepth = pcInheritedFieldCount + 0;
		pcStateManager.settingObjectField(this, recursionDepth,(pcgetClientAuthenticationMemento()),memento,0);
	}

	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Wraps the checked ClassNotFoundException in an Error, so a class that cannot be found fails
	 * static initialization instead of needing a catch.
	 */
	static Class loadClass(String pcClassName) {
		try {
		return Class.forName(pcClassName);
		} catch (ClassNotFoundException cnfe) {
		throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	/**
	 * Uses the raw pc setters, so clearing is never reported to a state manager.
	 */
	protected void pcClearFields() {
		pcsetClientAuthenticationMemento(null);
		pcsetUserAuthenticationMemento(null);
	}

	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		// Fields are cleared before sm is attached, so the nulling is not reported to it; the
		// key-field copy that follows does nothing in this class.
		OAuth2AuthenticationMemento result = new OAuth2AuthenticationMemento();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}
	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		OAuth2AuthenticationMemento result = new OAuth2AuthenticationMemento();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}
	protected static int pcGetManagedFieldCount() {
		return 2;
	}
	public void pcReplaceField(int index) {
		// Turns an absolute index into a local one; with no inherited fields, index 1 gives i = 1
		// (user), while a negative index or 2 and above throws.
		int i = index - pcInheritedFieldCount;
	    if (i < 0) {
	      throw new IllegalArgumentException();
	    }
	    switch (i) {
			case 0:
				// Requires an attached state manager; the returned value is cast to the field type
				// and stored without notification.
				pcsetClientAuthenticationMemento((ClientAuthenticationMemento)(pcStateManager.replaceObjectField(this, index)));
				return;
			case 1:
				pcsetUserAuthenticationMemento((UserAuthenticationMemento)(pcStateManager.replaceObjectField(this, index)));
				return;
			default:
		    	throw new IllegalArgumentException();
		}
	}

	public void pcReplaceFields(int[] fields) {
		// Indexes are applied in array order; an empty array does nothing, and an invalid index
		// throws after earlier ones have already been applied.
		for(int i= 0;i < fields.length; i++) {
			pcReplaceField(fields[i]);
		}
	}

	public void pcProvideField(int index) {
		int i= index - pcInheritedFieldCount;
		if (i<0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				// The opposite direction from pcReplaceField: the current raw value is handed to
				// the state manager.
				pcStateManager.providedObjectField(this,index,pcgetClientAuthenticationMemento());
				return;
			case 1:
				pcStateManager.providedObjectField(this,index,pcgetUserAuthenticationMemento());
				return;
			default:
		    	throw new IllegalArgumentException();
		}
	}
	public void pcProvideFields(int[] fields) {
		for(int i=0;i < fields.length; i++) { 
			pcProvideField(fields[i]);
		}
	}
	/**
	 * Copies the raw value from another instance with no state-manager notification; it is reached
	 * only through pcCopyFields.
	 */
	protected void pcCopyField(OAuth2AuthenticationMemento that, int field) {
		int i= field - pcInheritedFieldCount;
		if (i<0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				pcsetClientAuthenticationMemento(that.pcgetClientAuthenticationMemento());
				return;
			case 1:
				pcsetUserAuthenticationMemento(that.pcgetUserAuthenticationMemento());
				return;
			default:
		    	throw new IllegalArgumentException();
		}
	}

	public void pcCopyFields(Object from, int[] fields) {
		// A source of another type fails this cast with ClassCastException; two unmanaged
		// instances pass the equality check but then hit IllegalStateException.
		OAuth2AuthenticationMemento that = (OAuth2AuthenticationMemento)from;
		if (that.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i= 0;i < fields.length; i++) {
			pcCopyField(that,fields[i]);
		}
	}

	/**
	 * Unmanaged instances report a null context; the object id and version below follow the same
	 * rule.
	 */
	public Object pcGetGenericContext() {
		return  pcStateManager==null ? null : pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		return pcStateManager==null ? null : pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isDeleted();
	}

	@Override
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		// Gives OpenJPA a chance to detect changes before isDirty is read.
		RedefinitionHelper.dirtyCheck(pcStateManager);
		return pcStateManager.isDirty();
	}

	public boolean pcIsNew() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.serializing();
	}

	public void pcDirty(String fieldname) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(fieldname);
	}


	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}
	public Object pcGetVersion() {
		return pcStateManager==null ? null : pcStateManager.getVersion();
	}

	public void pcReplaceStateManager(StateManager sm)
		throws SecurityException {
		if (pcStateManager!=null) {
				// An already managed instance lets its current state manager decide what replaces
				// it; only an unmanaged one takes sm directly.
				pcStateManager = pcStateManager.replaceStateManager(sm);
			} else {
				pcStateManager = sm;
			}
	}
	/**
	 * There are no key fields, so the id copies are no-ops and both id factories return null.
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object oid) {
	}
	public void pcCopyKeyFieldsToObjectId(Object oid) {
		return;
	}
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object oid) {
	}
	public void pcCopyKeyFieldsFromObjectId(Object oid) {
	}
	public Object pcNewObjectIdInstance() {
		return null;
	}
	public Object pcNewObjectIdInstance(Object oid) {
		return null;
	}
	/**
	 * Raw accessors that never touch the state manager; the public methods and the pc* protocol
	 * methods go through these.
	 */
	protected ClientAuthenticationMemento pcgetClientAuthenticationMemento() {
		return clientAuthenticationMemento;
	}

	protected void pcsetClientAuthenticationMemento(ClientAuthenticationMemento memento) {
		clientAuthenticationMemento = memento;
	}
	protected UserAuthenticationMemento pcgetUserAuthenticationMemento() {
		return userAuthenticationMemento;
	}

	protected void pcsetUserAuthenticationMemento(UserAuthenticationMemento memento) {
		userAuthenticationMemento = memento;
	}

	/**
	 * Transient, so serialization does not carry it; it is read when no state manager is attached.
	 */
	private transient Object pcDetachedState;

	/**
	* @return whether this instance is detached, or null if that can't be determined.
	*/
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		} else {
			if (pcGetDetachedState() == null || pcGetDetachedState() == PersistenceCapable.DESERIALIZED) {
				// we don't know enough to figure
				// out whether this instance has ever been detached before
				if (pcisDetachedStateDefinitive()) {
					// if pcisDetachedStateDefinitive() is true,
					// the instance can never have been detached
					return Boolean.FALSE;
				} else {
					// we can't give a definitive answer
					return null;
				}
			} else {
				// a detached state other than null or DESERIALIZED
				// indicates that the instance is detached
				return Boolean.TRUE;
			}
		}
	}
	
	/**
	 * @return can a null or DESERIALIZED pcDetachedState ever refer to an instance
	 * that has been detached?  This implementation returns false to indicate
	 * a non-definitive response for Boolean pcIsDetached.
	 */
	private boolean pcisDetachedStateDefinitive() {
		// Because this returns false, a null or DESERIALIZED detached state makes pcIsDetached
		// return null, not FALSE.
		return false;
	}

	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	/**
	 * Stores the value as given; pcIsDetached treats anything other than null or DESERIALIZED as
	 * detached.
	 */
	public void pcSetDetachedState(Object detachedState) {
		this.pcDetachedState = detachedState;
	}
}
