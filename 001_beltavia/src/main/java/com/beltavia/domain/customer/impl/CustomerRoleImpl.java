/*
 * Maps a customer role to the TCUSTOMERGROUPROLEX table as a JPA entity that holds one authority
 * string and a table-generated numeric id, and implements OpenJPA's PersistenceCapable contract
 * directly. The public getters and setters send each read and write through the attached
 * StateManager when there is one, and use the fields directly when there is none. The state
 * manager refers to fields by index: authority is 0 and uidPk is 1. The pcReplace, pcProvide and
 * pcCopy methods map those indexes onto the protected pcget and pcset accessors. Externalization
 * writes and then reads the detached state, a state-manager slot and both fields, in that fixed
 * order.
 */
package com.beltavia.domain.customer.impl;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.customer.CustomerRole;
import com.beltavia.domain.impl.AbstractLegacyPersistenceImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.commons.lang3.StringUtils;
import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Entity to represent a customer role.
 */
@Entity
@Table(name = CustomerRoleImpl.TABLE_NAME)
@DataCache(enabled = false)
public class CustomerRoleImpl extends AbstractLegacyPersistenceImpl implements CustomerRole, PersistenceCapable,
		Externalizable {

	private static final long serialVersionUID = 5000000002L;

	/** The name of the table for this entity. */
	public static final String TABLE_NAME = "TCUSTOMERGROUPROLEX";

	/**
	 * Only pcsetAuthority assigns this field, and it rejects blank text, so once set it always
	 * holds non-blank text.
	 */
	private String authority;

	@Override
	public void init() {

		// pcsetAuthority already rejects blank values, so this check only has to catch an
		// authority that was never set.
		if (getAuthority() == null) {
			throw new EpDomainException("Authority for CustomerRole is not set.");
		}
	}

	@Override
	@Basic
	@Column(name = "CUSTOMER_ROLE", nullable = false)
	public String getAuthority() {
		if (this.pcStateManager == null) {
			return pcgetAuthority();
		}
		// The state manager is told about the read first, so it can load or check the field before
		// the raw value is returned.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetAuthority();
	}

	@Override
	public void setAuthority(final String authority) throws EpDomainException {
		if (this.pcStateManager == null) {
			pcsetAuthority(authority);
			return;
		}
		// The old value goes along with the new one so the state manager can record the change;
		// the new value is not assigned directly here.
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetAuthority(), authority, 0);
	}

	/**
	 * Get the persistence id.
	 *
	 * @return the persistence id
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = CustomerRoleImpl.TABLE_NAME)
	@TableGenerator(
			name = CustomerRoleImpl.TABLE_NAME,
			table = "JPA_GENERATED_KEYS",
			pkColumnName = "ID",
			valueColumnName = "LAST_VALUE",
			pkColumnValue = CustomerRoleImpl.TABLE_NAME)
	public long getUidPk() {
		if (this.pcStateManager == null) {
			return pcgetUidPk();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetUidPk();
	}

	/**
	 * Set the persistence id.
	 *
	 * @param guid the persistence id.
	 */
	@Override
	public void setUidPk(final long guid) {
		if (this.pcStateManager == null) {
			pcsetUidPk(guid);
			return;
		}
		// Index 1 is the uidPk slot, matching the order of pcFieldNames.
		this.pcStateManager.settingLongField(this, pcInheritedFieldCount + 1, pcgetUidPk(), guid, 0);
	}

	// OpenJPA - begin enhancement code

	private long uidPk;

	// Manufactured field persistence utilities.

	/**
	 * Copy field from the detached copy to primary copy.
	 *
	 * @param obj CustomerRoleImpl
	 * @param fieldIndex int
	 */
	protected void pcCopyField(final CustomerRoleImpl obj, final int fieldIndex) {

		// pcInheritedFieldCount is subtracted so that absolute indexes map to local cases. For
		// example, index 1 selects uidPk, and any index outside 0..1 is rejected.
		switch (fieldIndex - pcInheritedFieldCount) {
		case 0:
			pcsetAuthority(obj.pcgetAuthority());
			break;
		case 1:
			pcsetUidPk(obj.pcgetUidPk());
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Copy specified fields from detached copy to primary copy.
	 *
	 * @param obj Object
	 * @param fieldIndexes int[]
	 */
	@Override
	public void pcCopyFields(final Object obj, final int[] fieldIndexes) {

		CustomerRoleImpl other = (CustomerRoleImpl) obj;

		// Field-by-field copying is allowed only between two instances that share the same,
		// non-null state manager.
		if (other.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}

		for (int i = 0; i < fieldIndexes.length; i++) {
			this.pcCopyField(other, fieldIndexes[i]);
		}
	}

	/**
	 * Create a new instance managed by the given state manager.
	 *
	 * @param sm StateManager
	 * @param oid Object
	 * @return The CustomerRoleImpl instance.
	 */
	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {

		CustomerRoleImpl result = new CustomerRoleImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		// The identity is restored from the oid, which must be a LongId, so the new instance
		// starts with its uidPk already set.
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	/**
	 * Create a new instance managed by the given state manager.
	 *
	 * @param sm StateManager
	 * @return the instance.
	 */
	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {

		CustomerRoleImpl result = new CustomerRoleImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	/**
	 * This must equal the number of switch cases and the length of pcFieldNames, pcFieldTypes and
	 * pcFieldFlags.
	 */
	protected static int pcGetManagedFieldCount() {
		return 2;
	}

	@Override
	public void pcReplaceField(final int fieldIndex) {

		switch (fieldIndex - pcInheritedFieldCount) {
		case 0:
			this.pcsetAuthority(this.pcStateManager.replaceStringField(this, fieldIndex));
			break;
		case 1:
			this.pcsetUidPk(this.pcStateManager.replaceLongField(this, fieldIndex));
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcReplaceFields(final int[] fieldIndexes) {
		for (int i = 0; i < fieldIndexes.length; i++) {
			this.pcReplaceField(fieldIndexes[i]);
		}
	}

	@Override
	public void pcProvideField(final int fieldIndex) {

		switch (fieldIndex - pcInheritedFieldCount) {
		case 0:
			this.pcStateManager.providedStringField(this, fieldIndex, this.pcgetAuthority());
			break;
		case 1:
			this.pcStateManager.providedLongField(this, fieldIndex, this.pcgetUidPk());
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcProvideFields(final int[] fieldIndexes) {
		for (int i = 0; i < fieldIndexes.length; i++) {
			this.pcProvideField(fieldIndexes[i]);
		}
	}

	@Override
	public Object pcGetGenericContext() {

		if (this.pcStateManager == null) {
			return null;
		} else {
			return this.pcStateManager.getGenericContext();
		}
	}

	@Override
	public Object pcFetchObjectId() {

		if (this.pcStateManager == null) {
			return null;
		} else {
			return this.pcStateManager.fetchObjectId();
		}
	}

	/**
	 * Nothing in this class assigns a value here, so it stays zero and absolute field indexes
	 * equal local ones.
	 */
	private static int pcInheritedFieldCount;

	/**
	 * The positions in this array and the next two define the field indexes used by every switch
	 * in the class.
	 */
	private static String[] pcFieldNames = { "authority", "uidPk" };

	private static Class[] pcFieldTypes = { (CustomerRoleImpl.stringClass != null) ? CustomerRoleImpl.stringClass
			: (stringClass = class$("java.lang.String")), Long.TYPE, };

	private static byte[] pcFieldFlags = { 26, 26, };

	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	protected void pcClearFields() {
		this.pcsetAuthority(null);
		this.pcsetUidPk(0L);
	}

	@Override
	public boolean pcIsDeleted() {

		if (this.pcStateManager == null) {
			return false;
		} else {
			return this.pcStateManager.isDeleted();
		}
	}

	@Override
	public boolean pcIsDirty() {

		if (this.pcStateManager == null) {
			return false;
		} else {
			// The state manager gets a chance to detect unreported changes before it reports
			// whether the instance is dirty.
			RedefinitionHelper.dirtyCheck(this.pcStateManager);
			return this.pcStateManager.isDirty();
		}
	}

	@Override
	public boolean pcIsNew() {

		if (this.pcStateManager == null) {
			return false;
		} else {
			return this.pcStateManager.isNew();
		}
	}

	@Override
	public boolean pcIsPersistent() {

		if (this.pcStateManager == null) {
			return false;
		} else {
			return this.pcStateManager.isPersistent();
		}
	}

	@Override
	public boolean pcIsTransactional() {

		if (this.pcStateManager == null) {
			return false;
		} else {
			return this.pcStateManager.isTransactional();
		}
	}

	@Override
	public boolean pcSerializing() {

		if (this.pcStateManager == null) {
			return false;
		} else {
			return this.pcStateManager.serializing();
		}
	}

	@Override
	public void pcDirty(final String fieldName) {

		if (this.pcStateManager == null) {
			return;
		}
		this.pcStateManager.dirty(fieldName);
	}

	@Override
	public StateManager pcGetStateManager() {
		return this.pcStateManager;
	}

	@Override
	public Object pcGetVersion() {

		if (this.pcStateManager == null) {
			return null;
		} else {
			return this.pcStateManager.getVersion();
		}
	}

	@Override
	public void pcReplaceStateManager(final StateManager sm) throws SecurityException {

		// An existing manager decides what replaces it and returns the manager to keep; only a
		// fresh instance takes sm as given.
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
		} else {
			this.pcStateManager = sm;
		}
	}

	/**
	 * Not supported; always throws.
	 *
	 * @param fv FieldSupplier
	 * @param obj Object
	 */
	@Override
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier fv, final Object obj) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final Object obj) {
		throw new InternalException();
	}

	/**
	 * Extract / restore key field state.
	 *
	 * @param fm FieldConsumer
	 * @param obj Object
	 */
	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fm, final Object obj) {

		// Any object id other than a LongId fails here with a ClassCastException. The id is stored
		// into slot 1, the uidPk slot.
		LongId oid = (LongId) obj;
		fm.storeLongField(1 + pcInheritedFieldCount, oid.getId());
	}

	/**
	 * Extract / restore key field state.
	 *
	 * @param obj Object
	 */
	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object obj) {

		LongId oid = (LongId) obj;
		this.pcsetUidPk(oid.getId());
	}

	@Override
	public Object pcNewObjectIdInstance(final Object obj) {
		// This builds the id from its string form, as opposed to the no-argument overload below,
		// which uses the current uidPk.
		return new LongId(
				(customerRoleImplClass != null)
						? customerRoleImplClass : (customerRoleImplClass = class$("com.beltavia.domain.customer.impl.CustomerRoleImpl")),
				(String) obj);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		return new LongId(
				(customerRoleImplClass != null) ? customerRoleImplClass
						: (customerRoleImplClass = class$("com.beltavia.domain.customer.impl.CustomerRoleImpl")),
				this.pcgetUidPk());
	}

	private static Class pcPCSuperclass;

	/**
	 * This turns a checked ClassNotFoundException into an unchecked error, so the lazy class
	 * lookups can sit inside field initializers and expressions.
	 */
	static Class class$(final String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	protected String pcgetAuthority() {
		return this.authority;
	}

	protected void pcsetAuthority(final String val) throws EpDomainException {
		// A null value returns early and leaves the current authority in place. The same happens
		// when pcClearFields or readExternalFields pass null.
		if (val == null) {
			return;
		}

		// Values such as "" or "   " are rejected; whitespace around real text is kept.
		if (StringUtils.isBlank(val)) {
			throw new EpDomainException("Empty String is not allowed as CustomerRole authority.");
		}

		this.authority = val;
	}

	protected long pcgetUidPk() {
		return this.uidPk;
	}

	protected void pcsetUidPk(final long val) {
		this.uidPk = val;
	}

	/**
	 * Register persistent type.
	 */
	static {
		// This block comes after the field-metadata arrays in the source, so they are initialized
		// before registration. The new instance passed here gives OpenJPA a prototype for
		// pcNewInstance.
		PCRegistry.register((CustomerRoleImpl.customerRoleImplClass != null) ? CustomerRoleImpl.customerRoleImplClass : (customerRoleImplClass = class$("com.beltavia.domain.customer.impl.CustomerRoleImpl")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "CustomerRoleImpl", new CustomerRoleImpl());
	}

	@Override
	public Boolean pcIsDetached() {

		// An attached state manager decides the answer by itself, and the checks below apply only
		// when there is none.
		if (pcStateManager != null) {

			if (this.pcStateManager.isDetached()) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}

		} else if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;

		} else if (pcgetUidPk() != 0) {
			return Boolean.TRUE;

		} else if (pcisDetachedStateDefinitive() != false) {
			return Boolean.FALSE;
		}
		// Null means the detached status could not be determined.
		return null;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	static Class customerRoleImplClass;
	static Class stringClass;

	/**
	 * Internal object for Detach/Attach functionality.
	 */
	private transient Object pcDetachedState;

	@Override
	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	@Override
	public void pcSetDetachedState(final Object state) {
		this.pcDetachedState = state;
	}

	protected transient StateManager pcStateManager;

	@Override
	public void readExternal(final ObjectInput serialIn) throws IOException, ClassNotFoundException {
		// The reads must follow exactly the order of writeExternal: unmanaged data, detached
		// state, state manager, then the fields.
		this.pcReadUnmanaged(serialIn);
		this.pcSetDetachedState(serialIn.readObject());
		// The state manager slot written by writeExternal is null, and pcReplaceStateManager then
		// sets a null manager.
		this.pcReplaceStateManager((StateManager) serialIn.readObject());
		readExternalFields(serialIn);
	}

	protected void readExternalFields(final ObjectInput serialIn) throws IOException, ClassNotFoundException {
		this.pcsetAuthority((java.lang.String) serialIn.readObject());
		this.pcsetUidPk(serialIn.readLong());
	}

	// OpenJPA - end enhancement code

	protected void pcReadUnmanaged(final ObjectInput serialIn) throws IOException, ClassNotFoundException {
		/* Do nothing */
	}

	@Override
	public void writeExternal(final ObjectOutput serialOut) throws IOException {
		this.pcWriteUnmanaged(serialOut);
		// When a state manager's writeDetached returns true, that manager has written the stream
		// itself and the fields are skipped. When it returns false, only the fields follow.
		if (this.pcStateManager != null) {
			if (this.pcStateManager.writeDetached(serialOut)) {
				return;
			}
		} else {
			serialOut.writeObject(this.pcGetDetachedState());
			// This null fills the state-manager slot that readExternal reads back.
			serialOut.writeObject(null);
		}
		writeExternalFields(serialOut);
	}

	protected void writeExternalFields(final ObjectOutput serialOut) throws java.io.IOException {
		// The authority is written as an object so that null survives the round trip, while the id
		// is written as a primitive long.
		serialOut.writeObject(this.pcgetAuthority());
		serialOut.writeLong(this.pcgetUidPk());
	}

	protected void pcWriteUnmanaged(final ObjectOutput serialOut) throws IOException {
		/* Do nothing */
	}

}
