/*
 * Holds a client id and an optional client secret as an embeddable value and implements OpenJPA's
 * PersistenceCapable contract directly, with no persistent superclass. Accessors read and write
 * the fields raw when no state manager is attached, and otherwise route through the manager using
 * field index 0 for clientId and 1 for clientSecret. The pc callbacks let the manager pull values
 * in, push values out and copy them between instances. The lifecycle queries return null or false
 * until a manager is attached. Field metadata is registered with PCRegistry during static
 * initialization.
 */
package com.beltavia.domain.auth;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;

/**
 * ClientAuthenticationMemento entity for the {@link ClientAuthenticationToken}. The whole structure does not
 * follow the pattern where implementation is separated from the abstraction, because this entity belongs
 * entirely to the implementation of the authentication manager.
 */
@Embeddable
public class ClientAuthenticationMemento implements PersistenceCapable {

	private String clientId;
	
	private String clientSecret;

	/**
	 * This is never assigned, so it stays 0 and absolute field indexes equal local ones.
	 */
	private static int pcInheritedFieldCount;
	/**
	 * This order fixes the indexes, with clientId at 0 and clientSecret at 1; pcFieldTypes and
	 * pcFieldFlags run parallel to it.
	 */
	private static String[] pcFieldNames = { "clientId", "clientSecret" };
	private static Class[] pcFieldTypes = { ClientAuthenticationMemento.stringClass != null
			? ClientAuthenticationMemento.stringClass
			: (ClientAuthenticationMemento.stringClass = classForName("java.lang.String")),
			ClientAuthenticationMemento.stringClass != null
			? ClientAuthenticationMemento.stringClass
			: (ClientAuthenticationMemento.stringClass = classForName("java.lang.String")) };
	private static byte[] pcFieldFlags = { 26, 26 };
	/**
	 * Left null because this type has no persistent superclass, and passed to PCRegistry as such.
	 */
	private static Class pcPCSuperclass;
	/**
	 * Transient, so Java serialization does not carry the manager along.
	 */
	protected transient StateManager pcStateManager;
	static Class stringClass;
	static Class clientAuthenticationMementoClass;
	/**
	 * Also transient; pcIsDetached reads it to decide detachment when no manager is attached.
	 */
	private transient Object pcDetachedState;

	static {
		// Runs after the static arrays are set; the alias argument is null, and the blank instance
		// lets the registry create new instances.
		PCRegistry.register(clientAuthenticationMementoClass != null
				? clientAuthenticationMementoClass
				: (clientAuthenticationMementoClass = classForName("com.beltavia.domain.auth.ClientAuthenticationMemento")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, null, new ClientAuthenticationMemento());
	}
	
	/**
	 * Gets the client id.
	 * @return the client id
	 */
	@Basic
	@Column(name = "CLIENT_ID", nullable = false)
	public String getClientId() {
		// With no manager this is a raw read; with one, accessingField(0) comes first so the
		// manager can load or record the field.
		if (pcStateManager == null) {
			return pcgetClientId();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetClientId();
	}

	/**
	 * Sets client id.
	 * @param clientId the client id
	 */
	public void setClientId(String clientId) {
		if (pcStateManager == null) {
			pcsetClientId(clientId);
			return;
		}
		// The manager gets the old and new value and performs the store; the field is not written
		// directly on this path.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetClientId(), clientId, 0);
	}

	/**
	 * Gets the client secret.
	 * @return the client secret
	 */
	@Basic
	@Column(name = "CLIENT_SECRET", nullable = true)
	public String getClientSecret() {
		if (pcStateManager == null) {
			return pcgetClientSecret();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetClientSecret();
	}

	/**
	 * Sets client secret.
	 * @param clientSecret the client secret
	 */
	public void setClientSecret(String clientSecret) {
		if (pcStateManager == null) {
			pcsetClientSecret(clientSecret);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetClientSecret(), clientSecret, 0);
	}

	/**
	 * @return {@link org.apache.openjpa.enhance.PersistenceCapable} contract version
	 */
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * The checked ClassNotFoundException becomes NoClassDefFoundError because static initializers
	 * cannot throw checked exceptions.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Resets both fields to null; pcNewInstance calls this when pcclear is true.
	 */
	protected void pcClearFields() {
		pcsetClientId(null);
		pcsetClientSecret(null);
	}

	public PersistenceCapable pcNewInstance(StateManager pcsm, Object pcobj, boolean pcclear) {
		ClientAuthenticationMemento memento = new ClientAuthenticationMemento();
		if (pcclear) {
			memento.pcClearFields();
		}
		memento.pcStateManager = pcsm;
		// Called after the manager is attached; in this class pcCopyKeyFieldsFromObjectId has an
		// empty body, so nothing is copied.
		memento.pcCopyKeyFieldsFromObjectId(pcobj);
		return memento;
	}

	public PersistenceCapable pcNewInstance(StateManager pcsm, boolean pcclear) {
		ClientAuthenticationMemento memento = new ClientAuthenticationMemento();
		if (pcclear) {
			memento.pcClearFields();
		}
		memento.pcStateManager = pcsm;
		return memento;
	}

	/**
	 * @return the number of managed fields in this type.
	 */
	protected static int pcGetManagedFieldCount() {
		// Fixed at 2, with no inherited count added because there is no persistent superclass.
		return 2;
	}

	public void pcReplaceField(int pcfieldIndex) {
		int i = pcfieldIndex - pcInheritedFieldCount;
		// Since the inherited count is 0, only a negative index lands here, and with no superclass
		// to delegate to it is rejected.
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			// The value comes from the manager and is stored raw, so the change is not reported
			// back.
			pcsetClientId((String) pcStateManager.replaceStringField(this, pcfieldIndex));
			return;
		case 1:
			pcsetClientSecret((String) pcStateManager.replaceStringField(this, pcfieldIndex));
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcReplaceFields(int[] pcfields) {
		for (int i = 0; i < pcfields.length; i++) {
			pcReplaceField(pcfields[i]);
		}
	}

	/**
	 * Pushes the raw value of field 0 or 1 to the manager; any other index throws
	 * IllegalArgumentException.
	 */
	public void pcProvideField(int pcfieldIndex) {
		int i = pcfieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			pcStateManager.providedStringField(this, pcfieldIndex, pcgetClientId());
			return;
		case 1:
			pcStateManager.providedStringField(this, pcfieldIndex, pcgetClientSecret());
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(int[] pcfields) {
		for (int i = 0; i < pcfields.length; i++) {
			pcProvideField(pcfields[i]);
		}
	}

	/**
	 * Copies a single managed field from another instance.
	 * @param pcobj the instance to copy from
	 * @param pcfieldIndex the absolute index of the field
	 */
	protected void pcCopyField(ClientAuthenticationMemento pcobj, int pcfieldIndex) {
		// Copies a raw value from another instance without notifying any manager; indexes outside
		// 0 and 1 throw.
		int i = pcfieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			pcsetClientId(pcobj.pcgetClientId());
			return;
		case 1:
			pcsetClientSecret(pcobj.pcgetClientSecret());
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcCopyFields(Object pcobject, int[] pcfields) {
		ClientAuthenticationMemento pcobj = (ClientAuthenticationMemento) pcobject;
		// Both instances must share one manager, and this is checked first; two unmanaged
		// instances pass it and then fail with IllegalStateException.
		if (pcobj.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < pcfields.length; i++) {
			pcCopyField(pcobj, pcfields[i]);
		}
	}

	/**
	 * This and the lifecycle queries below return null or false when no manager is attached, and
	 * otherwise ask the manager.
	 */
	public Object pcGetGenericContext() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isDeleted();
	}

	@Override
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) {
			return false;
		}
		StateManager stateManager = this.pcStateManager;
		// RedefinitionHelper.dirtyCheck runs against the manager before its isDirty flag is read.
		RedefinitionHelper.dirtyCheck(stateManager);
		return stateManager.isDirty();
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

	public void pcDirty(String fieldName) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(fieldName);
	}

	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getVersion();
	}

	public void pcReplaceStateManager(StateManager pcsm) throws SecurityException {
		// An attached manager decides its own replacement, and the value it returns becomes the
		// new manager; only an unattached instance takes pcsm directly.
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(pcsm);
			return;
		}
		this.pcStateManager = pcsm;
	}

	/**
	 * The key-field and object-id methods do nothing or return null; none of this class's fields
	 * serves as an identity.
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid) {
	}

	public void pcCopyKeyFieldsToObjectId(Object oid) {
	}

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid) {
	}

	public void pcCopyKeyFieldsFromObjectId(Object oid) {
	}

	public Object pcNewObjectIdInstance() {
		return null;
	}

	public Object pcNewObjectIdInstance(Object key) {
		return null;
	}

	protected String pcgetClientId() {
		return clientId;
	}

	protected void pcsetClientId(String clientId) {
		this.clientId = clientId;
	}

	protected String pcgetClientSecret() {
		return clientSecret;
	}

	protected void pcsetClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			// With a manager attached, its isDetached answer decides the result.
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		// With no manager, a detached state other than null or DESERIALIZED means detached.
		// Otherwise pcisDetachedStateDefinitive returns false, so the method answers null, meaning
		// undetermined.
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		if (!pcisDetachedStateDefinitive()) {
			return null;
		}
		return Boolean.FALSE;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	public void pcSetDetachedState(Object pcDetachedState) {
		this.pcDetachedState = pcDetachedState;
	}
	
}
