/*
 * Embeddable value holding a user's credentials, customer guid, role and store code, mapped to
 * columns through annotations on its getters and implementing OpenJPA's PersistenceCapable
 * contract by hand. The public accessors check pcStateManager: without one they use the fields
 * directly, and with one they report reads by absolute field index or hand old and new values to
 * the state manager instead of assigning. Field indexes follow the alphabetical order of
 * pcFieldNames (credentials 0, customerGuid 1, role 2, storeCode 3), not the order in which the
 * accessors appear. The state manager pushes and pulls values through pcReplaceField and
 * pcProvideField using those indexes, and the static initializer registers the metadata with
 * PCRegistry.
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
 * Represents a memento for user authentication details.
 */
@Embeddable
public class UserAuthenticationMemento implements PersistenceCapable
{
	/**
	 * Declared in index order 0 to 3; only credentials is mapped as a nullable column.
	 */
	private String credentials;
	private String customerGuid;
	private String role;
	private String storeCode;
	/**
	 * Zero because pcPCSuperclass is null, so the absolute index equals the local one.
	 */
	private static int pcInheritedFieldCount = 0;
	/**
	 * Parallel to pcFieldTypes and pcFieldFlags; every switch below depends on this order.
	 */
	private static String[] pcFieldNames = {"credentials","customerGuid","role","storeCode"};
	/**
	 * All four entries are String: the first entry calls loadClass and caches the result in
	 * stringClass, and the other three reuse the cached value.
	 */
	private static Class[] pcFieldTypes = new Class[] {
		UserAuthenticationMemento.stringClass == null?
			(UserAuthenticationMemento.stringClass = loadClass("java.lang.String")):
			UserAuthenticationMemento.stringClass,
		UserAuthenticationMemento.stringClass == null?
			(UserAuthenticationMemento.stringClass = loadClass("java.lang.String")):
			UserAuthenticationMemento.stringClass,
		UserAuthenticationMemento.stringClass == null?
			(UserAuthenticationMemento.stringClass = loadClass("java.lang.String")):
			UserAuthenticationMemento.stringClass,
		UserAuthenticationMemento.stringClass == null?
			(UserAuthenticationMemento.stringClass = loadClass("java.lang.String")):
			UserAuthenticationMemento.stringClass};
	/**
	 * One flag byte per field in pcFieldNames order; all four fields carry the same value.
	 */
	private static byte[] pcFieldFlags = {26,26,26,26};
			private static Class pcPCSuperclass = null; 
			/**
			 * Transient and null while unmanaged; that null is what sends each accessor to the raw
			 * field.
			 */
			protected transient StateManager pcStateManager; 
			static Class stringClass; 
			static Class userAuthenticationMementoClass; 
			static {
				// Runs after the arrays above have been initialized, because static initializers
				// execute in textual order.
				PCRegistry.register(userAuthenticationMementoClass == null? 
					(userAuthenticationMementoClass = loadClass("com.beltavia.domain.auth.UserAuthenticationMemento")): 
					userAuthenticationMementoClass,  
					pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, null, new UserAuthenticationMemento()); 
			} 

	@Basic
	@Column(name="CUSTOMER_GUID", nullable=false)
	public String getCustomerGuid() {
		int recursionDepth= 0;
		if (pcStateManager==null) {
				return (pcgetCustomerGuid());
			}
		// Absolute index 1, since customerGuid is second in pcFieldNames even though its getter
		// comes first here.
		recursionDepth = pcInheritedFieldCount + 1;
		pcStateManager.accessingField(recursionDepth);
		return (pcgetCustomerGuid());
	}

	public void setCustomerGuid(String value) {
		int recursionDepth= 0;
		if (pcStateManager==null) {
				pcsetCustomerGuid(value);
				return;
			}
		recursionDepth = pcInheritedFieldCount + 1;
		// The string-specific call is used because the field type is String; the field itself is
		// not assigned on this path.
		pcStateManager.settingStringField(this, recursionDepth,(pcgetCustomerGuid()),value,0);
	}
	@Basic
	@Column(name="CUSTOMER_ROLE", nullable=false)
	public String getRole() {
		int recursionDepth= 0;
		if (pcStateManager==null) {
				return (pcgetRole());
			}
		// Index 2 selects role in every index-based switch.
		recursionDepth = pcInheritedFieldCount + 2;
		pcStateManager.accessingField(recursionDepth);
		return (pcgetRole());
	}

	public void setRole(String value) {
		int recursionDepth= 0;
		if (pcStateManager==null) {
				pcsetRole(value);
				return;
			}
		recursionDepth = pcInheritedFieldCount + 2;
		pcStateManager.settingStringField(this, recursionDepth,(pcgetRole()),value,0);
	}
	@Basic
	@Column(name="CREDENTIALS", nullable=true)
	public String getCredentials() {
		int recursionDepth= 0;
		if (pcStateManager==null) {
				return (pcgetCredentials());
			}
		// Index 0: credentials comes first alphabetically, although its accessors come third in
		// the file.
		recursionDepth = pcInheritedFieldCount + 0;
		pcStateManager.accessingField(recursionDepth);
		return (pcgetCredentials());
	}

	public void setCredentials(String value) {
		int recursionDepth= 0;
		if (pcStateManager==null) {
				pcsetCredentials(value);
				return;
			}
		recursionDepth = pcInheritedFieldCount + 0;
		pcStateManager.settingStringField(this, recursionDepth,(pcgetCredentials()),value,0);
	}

	@Basic
	@Column(name="STORECODE", nullable = false)
	public String getStoreCode() {
		int recursionDepth= 0;
		if (pcStateManager==null) {
				return (pcgetStoreCode());
			}
		// Index 3, the last slot; pcGetManagedFieldCount returns 4 to cover indexes 0 to 3.
		recursionDepth = pcInheritedFieldCount + 3;
		pcStateManager.accessingField(recursionDepth);
		return (pcgetStoreCode());
	}

	public void setStoreCode(String storeCode) {
		int recursionDepth= 0;
		if (pcStateManager==null) {
				pcsetStoreCode(storeCode);
				return;
			}
		recursionDepth = pcInheritedFieldCount + 3;
		pcStateManager.settingStringField(this, recursionDepth,(pcgetStoreCode()),storeCode,0);
	}
	
	public int pcGetEnhancementContractVersion() {
		return 2;
	}
	
	/**
	 * Turns a missing class into NoClassDefFoundError, so static initialization fails instead of
	 * continuing with a null type.
	 */
	static Class loadClass(String pcClassName) {
		try {
		return Class.forName(pcClassName);
		} catch (ClassNotFoundException cnfe) {
		throw new NoClassDefFoundError(cnfe.getMessage());
		}
	} 
	
	/**
	 * Nulls all four fields through the raw setters with no state-manager notification, even for
	 * columns mapped as not nullable.
	 */
	protected void pcClearFields() {
		pcsetCredentials(null);
		pcsetCustomerGuid(null);
		pcsetRole(null);
		pcsetStoreCode(null);
	}

	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		// Clearing happens before sm is attached, so it goes unreported; the key-field copy after
		// that does nothing for this class.
		UserAuthenticationMemento result = new UserAuthenticationMemento();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}
	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		UserAuthenticationMemento result = new UserAuthenticationMemento();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}
	protected static int pcGetManagedFieldCount() {
		return 4;
	}
	public void pcReplaceField(int index) {
		// Example: index 2 gives i = 2 and replaces role; index 4 or a negative index throws
		// IllegalArgumentException.
		int i = index - pcInheritedFieldCount;
	    if (i < 0) {
	      throw new IllegalArgumentException();
	    }
	    switch (i) {
			case 0:
				// Requires an attached state manager, since it is dereferenced without a null
				// check.
				pcsetCredentials((String)(pcStateManager.replaceStringField(this, index)));
				return;
			case 1:
				pcsetCustomerGuid((String)(pcStateManager.replaceStringField(this, index)));
				return;
			case 2:
				pcsetRole((String)(pcStateManager.replaceStringField(this, index)));
				return;
			case 3:
				pcsetStoreCode((String)(pcStateManager.replaceStringField(this, index)));
				return;
			default:
		    	throw new IllegalArgumentException();
		}
	}

	public void pcReplaceFields(int[] fields) {
		// Processes indexes in array order; if an index is invalid, fields earlier in the array
		// keep their replaced values when the exception propagates.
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
				// Supplies the current raw value to the state manager; nothing is written to this
				// instance.
				pcStateManager.providedStringField(this,index,pcgetCredentials());
				return;
			case 1:
				pcStateManager.providedStringField(this,index,pcgetCustomerGuid());
				return;
			case 2:
				pcStateManager.providedStringField(this,index,pcgetRole());
				return;
			case 3:
				pcStateManager.providedStringField(this,index,pcgetStoreCode());
				return;
			default:
		    	throw new IllegalArgumentException();
		}
	}
	public void pcProvideFields(int[] fields) {
		// An empty array provides nothing; a bad index stops the loop with an exception.
		for(int i=0;i < fields.length; i++) { 
			pcProvideField(fields[i]);
		}
	}
	
	/**
	 * Raw copy from another instance of the same class, reached only through pcCopyFields.
	 */
	protected void pcCopyField(UserAuthenticationMemento that, int field) {
		int i= field - pcInheritedFieldCount;
		if (i<0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				pcsetCredentials(that.pcgetCredentials());
				return;
			case 1:
				pcsetCustomerGuid(that.pcgetCustomerGuid());
				return;
			case 2:
				pcsetRole(that.pcgetRole());
				return;
			case 3:
				pcsetStoreCode(that.pcgetStoreCode());
				return;
			default:
		    	throw new IllegalArgumentException();
		}
	}

	public void pcCopyFields(Object from, int[] fields) {
		UserAuthenticationMemento that = (UserAuthenticationMemento)from;
		// Both instances must share the same state manager, and the null check after it makes two
		// unmanaged instances fail too.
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
	 * Like the other queries, this returns a neutral value (null here, false for the boolean
	 * checks) when no state manager is attached.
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
		// The dirty check runs before isDirty so that changes not yet recorded can be picked up.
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

	/**
	 * Silently ignored while unmanaged.
	 */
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
		// A managed instance asks its current state manager for the replacement, while an
		// unmanaged one simply takes sm.
		if (pcStateManager!=null) {
				pcStateManager = pcStateManager.replaceStateManager(sm);
			} else {
				pcStateManager = sm;
			}
	}
	
	/**
	 * No key fields exist, so both copy directions do nothing and the id factories return null.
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
	 * Raw field accessors with no state-manager involvement; the public accessors and the protocol
	 * methods all read and write through these.
	 */
	protected String pcgetCredentials() {
		return credentials;
	}

	protected void pcsetCredentials(String value) {
		credentials = value;
	}
	
	protected String pcgetCustomerGuid() {
		return customerGuid;
	}

	protected void pcsetCustomerGuid(String value) {
		customerGuid = value;
	}
	
	protected String pcgetRole() {
		return role;
	}

	protected void pcsetRole(String value) {
		role = value;
	}
	
	protected String pcgetStoreCode() {
		return storeCode;
	}

	protected void pcsetStoreCode(String value) {
		storeCode = value;
	}

	/**
	 * Transient detached marker, consulted by pcIsDetached only when no state manager is attached.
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
		// Returning false makes a null or DESERIALIZED detached state give null, not FALSE, from
		// pcIsDetached.
		return false;
	}

	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	public void pcSetDetachedState(Object detachedState) {
		// No validation: any value other than null or DESERIALIZED makes an unmanaged instance
		// report itself as detached.
		this.pcDetachedState = detachedState;
	}
}
