package com.beltavia.domain.customer.impl;

import com.beltavia.domain.customer.CustomerGroup;
import com.beltavia.domain.customer.CustomerRole;
import com.beltavia.domain.impl.AbstractLegacyEntityImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Default implementation of <code>CustomerGroup</code>.
 */
@DataCache(enabled = false)
@Entity
@Table(name = CustomerGroupImpl.TABLE_NAME)
public class CustomerGroupImpl extends AbstractLegacyEntityImpl implements CustomerGroup, PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 5000000003L;

	/** Table name for this entity class. */
	public static final String TABLE_NAME = "TCUSTOMERGROUP"; //$NON-NLS-1$

	private String name;

	private String description;

	private boolean enabled;

	private Set<CustomerRole> customerRoles;

	private long uidPk;

	private String guid;

	/**
	 * Gets the name of the <code>CustomerGroup</code>.
	 *
	 * @return the name
	 */
	@Override
	@Basic
	@Column(name = "NAME")
	public String getName() {
		if (pcStateManager == null) {
			return getNameValue();
		}
		pcStateManager.accessingField(inheritedFieldCount + 4);
		return getNameValue();
	}

	/**
	 * Sets the name on the <code>CustomerGroup</code>.
	 *
	 * @param name the name of the <code>CustomerGroup</code>
	 */
	@Override
	public void setName(final String name) {
		if (pcStateManager == null) {
			setNameValue(name);
			return;
		}
		pcStateManager.settingStringField(this, inheritedFieldCount + 4, getNameValue(), name, 0);
	}

	/**
	 * Gets the description.
	 *
	 * @return the description
	 */
	@Override
	@Basic
	@Column(name = "DESCRIPTION")
	public String getDescription() {
		if (pcStateManager == null) {
			return getDescriptionValue();
		}
		pcStateManager.accessingField(inheritedFieldCount + 1);
		return getDescriptionValue();
	}

	/**
	 * Sets the description.
	 *
	 * @param description the description to set
	 */
	@Override
	public void setDescription(final String description) {
		if (pcStateManager == null) {
			setDescriptionValue(description);
			return;
		}
		pcStateManager.settingStringField(this, inheritedFieldCount + 1, getDescriptionValue(), description, 0);
	}

	/**
	 * Returns whether or not the <code>Customer Group</code> is enabled.
	 *
	 * @return the enabled
	 */
	@Override
	@Basic
	@Column(name = "ENABLED")
	public boolean isEnabled() {
		if (pcStateManager == null) {
			return isEnabledValue();
		}
		pcStateManager.accessingField(inheritedFieldCount + 2);
		return isEnabledValue();
	}

	/**
	 * Sets whether or not the <code>Customer Group</code> is enabled.
	 *
	 * @param enabled the enabled to set
	 */
	@Override
	public void setEnabled(final boolean enabled) {
		if (pcStateManager == null) {
			setEnabledValue(enabled);
			return;
		}
		pcStateManager.settingBooleanField(this, inheritedFieldCount + 2, isEnabledValue(), enabled, 0);
	}

	/**
	 * Get the role(s) associated with this {@code CustomerGroupImpl}.
	 *
	 * @return set of roles
	 */
	@Override
	@OneToMany(cascade = CascadeType.ALL, targetEntity = CustomerRoleImpl.class, fetch = FetchType.EAGER)
	@ElementJoinColumn(name = "CUSTOMER_GROUP_UID", nullable = false)
	public Set<CustomerRole> getCustomerRoles() {
		if (pcStateManager == null) {
			return getCustomerRolesValue();
		}
		pcStateManager.accessingField(inheritedFieldCount + 0);
		return getCustomerRolesValue();
	}

	/**
	 * Set the role(s) associated with this {@code CustomerGroupImpl}.
	 *
	 * @param customerRoles customer role(s) related to the group.
	 */
	@Override
	public void setCustomerRoles(final Set<CustomerRole> customerRoles) {
		if (pcStateManager == null) {
			setCustomerRolesValue(customerRoles);
			return;
		}
		pcStateManager.settingObjectField(this, inheritedFieldCount + 0, getCustomerRolesValue(), customerRoles, 0);
	}

	/**
	 * Gets the GUID for <code>this</code> customer group.
	 *
	 * @return the customer group's GUID
	 */
	@Basic
	@Column(name = "GUID", nullable = false, length = 64)
	@Override
	public String getGuid() {
		if (pcStateManager == null) {
			return getGuidValue();
		}
		pcStateManager.accessingField(inheritedFieldCount + 3);
		return getGuidValue();
	}

	/**
	 * Sets the GUID for <code>this</code> customer group.
	 *
	 * @param guid the customer group's GUID
	 */
	@Override
	public void setGuid(final String guid) {
		if (pcStateManager == null) {
			setGuidValue(guid);
			return;
		}
		pcStateManager.settingStringField(this, inheritedFieldCount + 3, getGuidValue(), guid, 0);
	}

	/**
	 * Returns the unique ID. This is the database primary key.
	 *
	 * @return the database primary key
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TCUSTOMERGROUP")
	@TableGenerator(name = "TCUSTOMERGROUP", table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue
			= "TCUSTOMERGROUP")
	@Column(name = "UIDPK")
	@Override
	public long getUidPk() {
		if (pcStateManager == null) {
			return getUidPkValue();
		}
		pcStateManager.accessingField(inheritedFieldCount + 5);
		return getUidPkValue();
	}

	/**
	 * Sets the unique ID.
	 *
	 * @param uid the new id
	 */
	@Override
	public void setUidPk(final long uid) {
		if (pcStateManager == null) {
			setUidPkValue(uid);
			return;
		}
		pcStateManager.settingLongField(this, inheritedFieldCount + 5, getUidPkValue(), uid, 0);
	}

	/**
	 * AUTO-GENERATED and should NOT be hand edited.
	 * @return int
	 */
	public int pcGetEnhancementContractVersion() {
		/** DO NOT EDIT.
		* Returns the OpenJPA enhancer version that this class' byte code conforms to.
		*/
		return 2;
	}

	static Class loadClass(final String cls) {
		try {
			return Class.forName(cls);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	protected void pcClearFields() {
		setCustomerRolesValue(null);
		setDescriptionValue(null);
		setEnabledValue(false);
		setGuidValue(null);
		setNameValue(null);
		setUidPkValue(0);
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm,
		final Object oid, final boolean clear) {
		final CustomerGroupImpl result = new CustomerGroupImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager=sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}
	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		final CustomerGroupImpl result = new CustomerGroupImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager=sm;
		return result;
	}
	protected static int pcGetManagedFieldCount() {
		return 6;
	}

	@Override
	public void pcReplaceField(final int index) {
		final int i=index-inheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0 : setCustomerRolesValue((Set) pcStateManager.replaceObjectField(this,index)); return;
			case 1 : setDescriptionValue((String) pcStateManager.replaceStringField(this,index)); return;
			case 2 : setEnabledValue(pcStateManager.replaceBooleanField(this,index)); return;
			case 3 : setGuidValue((String) pcStateManager.replaceStringField(this,index)); return;
			case 4 : setNameValue((String) pcStateManager.replaceStringField(this,index)); return;
			case 5 : setUidPkValue(pcStateManager.replaceLongField(this,index)); return;
			default : throw new IllegalArgumentException();
		}
	}
	@Override
	public void pcReplaceFields(final int[] index) {
		for (int i=0;i < index.length; i++) {
			pcReplaceField(index[i]);
		}
	}

	@Override
	public void pcProvideField(final int index) {
		final int i=index-inheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0 : pcStateManager.providedObjectField(this,index,getCustomerRolesValue()); return;
			case 1 : pcStateManager.providedStringField(this,index,getDescriptionValue()); return;
			case 2 : pcStateManager.providedBooleanField(this,index,isEnabledValue()); return;
			case 3 : pcStateManager.providedStringField(this,index,getGuidValue()); return;
			case 4 : pcStateManager.providedStringField(this,index,getNameValue()); return;
			case 5 : pcStateManager.providedLongField(this,index,getUidPkValue()); return;
			default : throw new IllegalArgumentException();
		}
	}
	@Override
	public void pcProvideFields(final int[] index) {
		for (int i=0;i < index.length; i++) {
			pcProvideField(index[i]);
		}
	}
	protected void pcCopyField(final CustomerGroupImpl toBeCopied,final int index) {
		final int i=index-inheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0 : setCustomerRolesValue(toBeCopied.getCustomerRolesValue()); return;
			case 1 : setDescriptionValue(toBeCopied.getDescriptionValue()); return;
			case 2 : setEnabledValue(toBeCopied.isEnabledValue()); return;
			case 3 : setGuidValue(toBeCopied.getGuidValue()); return;
			case 4 : setNameValue(toBeCopied.getNameValue()); return;
			case 5 : setUidPkValue(toBeCopied.getUidPkValue()); return;
			default : throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcCopyFields(final Object fromObj,final int[] index) {
		final CustomerGroupImpl f=(CustomerGroupImpl) fromObj;
		if (f.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i=0;i < index.length; i++) {
			pcCopyField(f,index[i]);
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
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isDeleted();
	}

	/**
	 * AUTO-GENERATED and should NOT be hand edited.
	 * @return boolean
	 */
	@Override
	public boolean pcIsDirty() {
		/** DO NOT EDIT.
		* Is this instance dirty in the current transaction.
		* @return true, if this instance is dirty
		*/
		if (pcStateManager == null) {
			return false;
		}
		final StateManager smTmp=pcStateManager;
		RedefinitionHelper.dirtyCheck(smTmp);
		return smTmp.isDirty();
	}
	@Override
	public boolean pcIsNew() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isNew();
	}
	@Override
	public boolean pcIsPersistent() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isPersistent();
	}
	@Override
	public boolean pcIsTransactional() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isTransactional();
	}
	@Override
	public boolean pcSerializing() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.serializing();
	}

	/**
	 * AUTO-GENERATED and should NOT be hand edited.
	 * @param name String
	 */
	public void pcDirty(final String name) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(name);
	}

	/**
	 * AUTO-GENERATED and should NOT be hand edited.
	 * @return StateManager
	 */
	@Override
	public StateManager pcGetStateManager() {
		/** DO NOT EDIT.
		* Gets the class-specific state manager.
		*/
		return this.pcStateManager;
	}
	@Override
	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getVersion();
	}

	/**
	 * AUTO-GENERATED and should NOT be hand edited.
	 * @param sm StateManager
	 * @throws SecurityException
	 */
	public void pcReplaceStateManager(final StateManager sm) throws SecurityException{
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
		}
		else {
			this.pcStateManager=sm;
		}
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier fs, final Object oid) {
		throw new InternalException();
	}
	@Override
	public void pcCopyKeyFieldsToObjectId(final Object oid) {
		throw new InternalException();
	}
	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fc, final Object oid) {
		final LongId o=(LongId) oid;
		fc.storeLongField(5+inheritedFieldCount,o.getId());
	}
	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		final LongId o=(LongId) oid;
		this.setUidPkValue(o.getId());
	}
	@Override
	public Object pcNewObjectIdInstance(final Object o) {
		return new LongId(customerGroupImplClass == null ? CustomerGroupImpl.customerGroupImplClass
			= CustomerGroupImpl.loadClass("com.beltavia.domain.customer.impl.CustomerGroupImpl") : CustomerGroupImpl.customerGroupImplClass,(String) o);
	}
	@Override
	public Object pcNewObjectIdInstance() {
		return new LongId(customerGroupImplClass == null ? CustomerGroupImpl.customerGroupImplClass
			= CustomerGroupImpl.loadClass("com.beltavia.domain.customer.impl.CustomerGroupImpl") : CustomerGroupImpl.customerGroupImplClass,this.getUidPkValue());
	}
	protected Set getCustomerRolesValue() {
		return customerRoles;
	}
	protected void setCustomerRolesValue(final Set newCustomerRolesValue) {
		customerRoles=newCustomerRolesValue;
	}
	protected String getDescriptionValue() {
		return description;
	}
	protected void setDescriptionValue(final String newDescriptionValue) {
		description=newDescriptionValue;
	}
	protected boolean isEnabledValue() {
		return enabled;
	}
	protected void setEnabledValue(final boolean newEnabledValue) {
		enabled=newEnabledValue;
	}
	protected String getGuidValue() {
		return guid;
	}
	protected void setGuidValue(final String newGuidValue) {
		guid=newGuidValue;
	}
	protected String getNameValue() {
		return name;
	}
	protected void setNameValue(final String newNameValue) {
		name=newNameValue;
	}
	protected long getUidPkValue() {
		return uidPk;
	}
	protected void setUidPkValue(final long newUidPkValue) {
		uidPk=newUidPkValue;
	}


	/**
	 * AUTO-GENERATED and should NOT be hand edited.
	 * @return Boolean
	 */
	public Boolean pcIsDetached() {
		/** DO NOT EDIT.
		* Returns the detached state.
		* @return true if instance is detached, false if embedded,
		* <code>null</code> if unknown
		*/
		if (pcStateManager != null) {
			return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
		}
		if (this.pcGetDetachedState() != null && this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		if ((this.getUidPkValue() != 0)) {
			return Boolean.TRUE;
		}
		return isDetachedStateDefinitive() ? Boolean.FALSE : null;
	}
	private boolean isDetachedStateDefinitive(){
		return false;
	}

	/**
	 * AUTO-GENERATED and should NOT be hand edited.
	 * @return Object
	 */
	public Object pcGetDetachedState() {
		return detachedState;
	}
	private transient Object detachedState;

	/*** AUTO-GENERATED and should NOT be hand edited.
	* * @param state Object
	* */
	public void pcSetDetachedState(final Object state) {
		detachedState = state;
	}

	@Override
	public void readExternal(final ObjectInput objectInput) throws IOException,ClassNotFoundException {
		pcReadUnmanaged(objectInput);
		pcSetDetachedState(objectInput.readObject());
		pcReplaceStateManager((StateManager) objectInput.readObject());
		readExternalFields(objectInput);
	}

	/**
	 * Subclasses may override this method to provide their own restoration
	 * functionality without overriding the accessor methods.
	 */
	protected void readExternalFields(final ObjectInput objectInput) throws IOException,ClassNotFoundException{
		setCustomerRolesValue((Set) objectInput.readObject());
		if (this.pcStateManager != null) {
			this.pcStateManager.proxyDetachedDeserialized(0);
		}
		setDescriptionValue((String) objectInput.readObject());
		setEnabledValue(objectInput.readBoolean());
		setGuidValue((String) objectInput.readObject());
		setNameValue((String) objectInput.readObject());
		setUidPkValue(objectInput.readLong());
	}

	/**
	* Subclasses may override this method to provide their own restoration
	* functionality.  Called by {@link #readExternal} before any metadata or
	* field values are restored.
	*/
	protected void pcReadUnmanaged(final ObjectInput objectInput) throws IOException,ClassNotFoundException{
	}

	@Override
	public void writeExternal(final ObjectOutput objectOutput) throws IOException {
		pcWriteUnmanaged(objectOutput);
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(objectOutput)) {
				return;
			}
		}
		else {
			objectOutput.writeObject(pcGetDetachedState());
			objectOutput.writeObject(null);
		}
		writeExternalFields(objectOutput);
	}

	/**
	 * Subclasses may override this method to provide their own externalization
	 * functionality without overriding the accessor methods.
	 */
	protected void writeExternalFields(final ObjectOutput objectOutput) throws IOException{
		objectOutput.writeObject(getCustomerRolesValue());
		objectOutput.writeObject(getDescriptionValue());
		objectOutput.writeBoolean(isEnabledValue());
		objectOutput.writeObject(getGuidValue());
		objectOutput.writeObject(getNameValue());
		objectOutput.writeLong(getUidPkValue());
	}

	/**
	 * Subclasses may override this method to provide their own externalization
	 * functionality.  Called by {@link #writeExternal} before any metadata or
	 * field values are externalized.
	 */
	protected void pcWriteUnmanaged(final ObjectOutput objectOutput) throws IOException{
	}
	private static int inheritedFieldCount = 0;
	private static String[] fieldNames={"customerRoles","description","enabled","guid","name","uidPk",};
	private static Class[] fieldTypes={CustomerGroupImpl.setClass == null ? CustomerGroupImpl.setClass= CustomerGroupImpl.loadClass("java.util.Set") : CustomerGroupImpl.setClass,CustomerGroupImpl.stringClass == null ? CustomerGroupImpl.stringClass=CustomerGroupImpl.loadClass("java.lang.String") : CustomerGroupImpl.stringClass,Boolean.TYPE,CustomerGroupImpl.stringClass == null ? CustomerGroupImpl.stringClass=CustomerGroupImpl.loadClass("java.lang.String") : CustomerGroupImpl.stringClass,CustomerGroupImpl.stringClass == null ? CustomerGroupImpl.stringClass=CustomerGroupImpl.loadClass("java.lang.String") : CustomerGroupImpl.stringClass,Long.TYPE,};
	private static byte[] fieldFlags={10,26,26,26,26,26,};
	private static Class persistentSuperclass=null;
	protected transient StateManager pcStateManager;
	static Class setClass;
	static Class stringClass;
	static Class customerGroupImplClass;
	static{
	PCRegistry.register(
	customerGroupImplClass == null ? CustomerGroupImpl.customerGroupImplClass= CustomerGroupImpl.loadClass("com.beltavia.domain.customer.impl.CustomerGroupImpl") : CustomerGroupImpl.customerGroupImplClass,
	fieldNames,fieldTypes,fieldFlags,persistentSuperclass,"CustomerGroupImpl",new CustomerGroupImpl());}
}
