/*
 * Models a user role stored in table TUSERROLE, with a name, description, GUID, numeric key and an
 * eagerly loaded, cascaded set of permissions, and implements OpenJPA's persistence-capable
 * contract by hand. Each public getter and setter checks pcStateManager: when it is null the value
 * is read or written straight through the pc-prefixed accessors, otherwise the state manager is
 * told first, using the field's index, so it can load values and track changes. That index is the
 * field's position in pcFieldNames plus pcInheritedFieldCount, and the replace, provide and copy
 * methods use the same numbering. Externalizable serialization writes unmanaged data, detached
 * state, state manager and fields in a fixed order that readExternal reads back.
 */
package com.beltavia.domain.cmuser.impl;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.cmuser.UserPermission;
import com.beltavia.domain.cmuser.UserRole;
import com.beltavia.persistence.api.AbstractEntityImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashSet;
import java.util.Objects;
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
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;
import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.ElementDependent;
import org.apache.openjpa.persistence.jdbc.ElementForeignKey;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * The implementation of a cm user role.
 */
@Entity
@Table(name = UserRoleImpl.TABLE_NAME)
@DataCache(enabled = false)
@SuppressWarnings("serial")
public class UserRoleImpl extends AbstractEntityImpl implements UserRole, PersistenceCapable, Externalizable {

	/**
	 * The constant serial version UID.
	 */
	private static final long serialVersionUID = 5000000001L;

    /**
     * Table name.
     */
    public static final String TABLE_NAME = "TUSERROLE";
	/**
	 * Held without any leading "ROLE_" because pcsetName strips it, and never set to null through
	 * pcsetName.
	 */
	private String name;
	
	private String description;
	
	/**
	 * Starts as an empty set, and pcsetUserPermissions ignores null, so clearing or deserializing
	 * a null leaves the current set in place.
	 */
	private Set<UserPermission> userPermissions = new HashSet<>();

	/**
	 * Runs the superclass defaults first, then puts an empty set in place if the getter returns
	 * null.
	 */
	@Override
	@SuppressWarnings("PMD.NonThreadSafeSingleton")
	public void initialize() {
		// set default values
		super.initialize();
		
		// set default values for collections
		if (getUserPermissions() == null) {
			setUserPermissions(new HashSet<UserPermission>());
		}
	}
	/**
	 * Gets the name.
	 * @return the name
	 */
	@Override
	@Basic
	@Column(name = "Name", nullable = false, unique = true)
	public String getName() {
		// With no state manager the field is read directly; otherwise accessingField with index 2
		// (name's slot) lets the manager load the value before it is returned.
		if (pcStateManager == null) {
			return pcgetName();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetName();
	}

	/**
	 * Sets the name.
	 * @param name the name to set
	 * @throws EpDomainException if input is empty string
	 */
	@Override
	public void setName(final String name) throws EpDomainException {
		if (pcStateManager == null) {
			pcsetName(name);
			return;
		}
		// The manager gets the old and new values, and the new one reaches the field through
		// pcReplaceField and pcsetName, so prefix stripping and the blank check apply on both
		// paths.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetName(), name, 0);
	}

	/**
	 * Gets the description.
	 * @return the description
	 */
	@Override
	@Column(name = "DESCRIPTION", nullable = false)
	public String getDescription() {
		if (pcStateManager == null) {
			return pcgetDescription();
		}
		// Offset 0 because description comes first in pcFieldNames, whose entries are in
		// alphabetical order.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetDescription();
	}

	/**
	 * Sets the description.
	 * @param description the description to set
	 */
	@Override
	public void setDescription(final String description) {
		if (pcStateManager == null) {
			pcsetDescription(description);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetDescription(), description, 0);
	}

	/**
	 * The set of permissions for this user role.
	 * @return the set of permissions for this user role
	 */
	@Override
	@OneToMany(targetEntity = UserPermissionImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@ElementJoinColumn(name = "ROLE_UID", nullable = false)
	@ElementDependent
	@ElementForeignKey(name = "TUSERROLEPERMISSIONX_IBFK_1")
	public Set<UserPermission> getUserPermissions() {
		if (pcStateManager == null) {
			return pcgetUserPermissions();
		}
		// Offset 4 is userPermissions, the last entry in pcFieldNames.
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetUserPermissions();
	}

	/**
	 * Sets the user permission.
	 * @param userPermissions the set of user permissions.
	 */
	@Override
	public void setUserPermissions(final Set<UserPermission> userPermissions) {
		if (pcStateManager == null) {
			pcsetUserPermissions(userPermissions);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 4, pcgetUserPermissions(), userPermissions, 0);
	}

	@Override
	@Transient
	public boolean isSuperUserRole() {
		// The check is case-sensitive and runs on the stored name, so a role set as
		// "ROLE_SUPERUSER" also matches, since the prefix was removed on the way in.
		return "SUPERUSER".equals(getName());
	}


	@Override
	@Transient
	public boolean isUnmodifiableRole() {
		// Three fixed names count as unmodifiable: SUPERUSER (via isSuperUserRole), CMUSER and
		// WSUSER.
		return isSuperUserRole()
				|| "CMUSER".equals(getName())
				|| "WSUSER".equals(getName());
	}

	@Override
	@Transient
	public String getAuthority() {
		// Adds the prefix back that pcsetName removed, in upper case. For example, name "admin"
		// gives "ROLE_ADMIN". The name must be non-null here, or toUpperCase fails.
		return "ROLE_" + getName().toUpperCase();
	}

	/**
	 * Gets the global identifier for this user role.
	 *
	 * @return the unique identifier
	 */
	@Override
	@Basic
	@Column(name = "GUID", length = 64, nullable = false, unique = true)
	public String getGuid() {
		if (pcStateManager == null) {
			return pcgetGuid();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetGuid();
	}

	/**
	 * Sets the global identifier for this user role.
	 *
	 * @param guid the unique identifier
	 */
	@Override
	public void setGuid(final String guid) {
		if (pcStateManager == null) {
			pcsetGuid(guid);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetGuid(), guid, 0);
	}
	/**
	 * Adds a permission to this role.
	 * @param permission the permission to add
	 */
	@Override
	public void addUserPermission(final UserPermission permission) {
		// Changes the set returned by the getter in place, so on a managed instance the
		// permissions are loaded before the add.
		getUserPermissions().add(permission);
	}
	
	/**
	 * Removes a permission from this role.
	 * @param permission the permission to remove
	 */
	@Override
	public void removeUserPermission(final UserPermission permission) {
		getUserPermissions().remove(permission);
	}

	@Override
	public String toString() {
		// A null name or description shows up as "null" in the result.
		return getName() + ":" + getDescription();
	}

	@Override
	@SuppressWarnings("PMD.NonThreadSafeSingleton")
	public int hashCode() {
		// Reads the raw fields without going through the state manager. Like equals, it leaves out
		// guid and uidPk, so both methods look only at the role's content.
		return Objects.hash(description, name, userPermissions);
	}

	@Override
	@SuppressWarnings({"PMD.CyclomaticComplexity", "PMD.NPathComplexity"})
	public boolean equals(final Object obj) {
		// Identity short-circuit before the field comparison.
		if (this == obj) {
			return true;
		}
		// The instanceof check also rejects null.
		if (!(obj instanceof UserRoleImpl)) {
			return false;
		}
		UserRoleImpl other = (UserRoleImpl) obj;
		// Two roles with different GUIDs or keys are equal when their description, name and
		// permission set match.
		return Objects.equals(description, other.description)
			   && Objects.equals(name, other.name)
			   && Objects.equals(userPermissions, other.userPermissions);
	}

	/**
	 * The key comes from the JPA_GENERATED_KEYS table, using the row whose ID is TUSERROLE.
	 */
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME,
			table = "JPA_GENERATED_KEYS",
			pkColumnName = "ID",
			valueColumnName = "LAST_VALUE",
			pkColumnValue = TABLE_NAME)
	@Override
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetUidPk();
	}
	
	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 3, pcgetUidPk(), uidPk, 0);
	}

	/*
	 * OpenJPA persistence-capable contract.
	 */
	static Class stringClass;
	/**
	 * Cached on first use by the ternaries below, so each class is loaded only once.
	 */
	static Class setClass;
	private static int pcInheritedFieldCount;
	/**
	 * This order fixes each field's index: description 0, guid 1, name 2, uidPk 3, userPermissions
	 * 4.
	 */
	private static String[] pcFieldNames = new String[] { "description",
			"guid", "name", "uidPk", "userPermissions" };
	/**
	 * Parallel to pcFieldNames: three strings, a primitive long, then the permission set.
	 */
	private static Class[] pcFieldTypes = new Class[] {
			(stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")),
			(stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")),
			(stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")),
			Long.TYPE,
			(setClass != null) ? setClass : (setClass = loadClass("java.util.Set")), };
	private static byte[] pcFieldFlags = new byte[] { 26, 26, 26, 26, 10 };
	private static Class pcPCSuperclass;
	private static Class userRoleImplClass;
	static {
		// Registers the field metadata and a prototype instance with PCRegistry when the class is
		// initialized, so the constructor runs during static init.
		PCRegistry.register((userRoleImplClass != null) ? userRoleImplClass
				: (userRoleImplClass = loadClass("com.beltavia.domain.cmuser.impl.UserRoleImpl")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"UserRoleImpl", new UserRoleImpl());
	}
	private String guid;
	private long uidPk;
	protected transient StateManager pcStateManager;
	private transient Object pcDetachedState;
	/**
	 * Turns a missing class into a NoClassDefFoundError, which is unchecked and can be thrown from
	 * static initializers.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * The name and permission setters ignore null, so after this only description, guid and uidPk
	 * are actually reset.
	 */
	protected void pcClearFields() {
		pcsetDescription(null);
		pcsetGuid(null);
		pcsetName(null);
		pcsetUidPk(0L);
		pcsetUserPermissions(null);
	}

	/**
	 * Same as the overload below, but also takes the key out of objectId, which must be a LongId.
	 */
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object objectId,
			boolean clearFields) {
		UserRoleImpl result = new UserRoleImpl();
		if (clearFields) {
			result.pcClearFields();
		}
		result.pcStateManager = stateManager;
		result.pcCopyKeyFieldsFromObjectId(objectId);
		return result;
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
		UserRoleImpl result = new UserRoleImpl();
		if (clearFields) {
			result.pcClearFields();
		}
		result.pcStateManager = stateManager;
		return result;
	}

	protected static int pcGetManagedFieldCount() {
		return 5;
	}

	public void pcReplaceField(int index) {
		// Turns the absolute index into this class's own slot. A negative result would mean a
		// superclass field, which this class rejects.
		index -= pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		switch (index) {
			case 0:
				// Each case asks the state manager for the new value and stores it through the pc
				// setter, so the setter's null and blank rules still apply.
				pcsetDescription((String) pcStateManager.replaceStringField(
						this, index + pcInheritedFieldCount));
				return;
			case 1:
				pcsetGuid((String) pcStateManager.replaceStringField(this, index
						+ pcInheritedFieldCount));
				return;
			case 2:
				pcsetName((String) pcStateManager.replaceStringField(this, index
						+ pcInheritedFieldCount));
				return;
			case 3:
				pcsetUidPk(pcStateManager.replaceLongField(this, index
						+ pcInheritedFieldCount));
				return;
			case 4:
				pcsetUserPermissions((Set) pcStateManager.replaceObjectField(
						this, index + pcInheritedFieldCount));
				return;
		}
		// Reached for any local index above 4.
		throw new IllegalArgumentException();
	}

	public void pcReplaceFields(int[] indices) {
		for (int i = 0; i < indices.length; i++)
			pcReplaceField(indices[i]);
	}

	/**
	 * Hands the raw field value to the state manager, bypassing any setter logic.
	 */
	public void pcProvideField(int index) {
		index -= pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		switch (index) {
			case 0:
				pcStateManager.providedStringField(this,
						index + pcInheritedFieldCount, this.description);
				return;
			case 1:
				pcStateManager.providedStringField(this,
						index + pcInheritedFieldCount, this.guid);
				return;
			case 2:
				pcStateManager.providedStringField(this,
						index + pcInheritedFieldCount, this.name);
				return;
			case 3:
				pcStateManager.providedLongField(this,
						index + pcInheritedFieldCount, this.uidPk);
				return;
			case 4:
				pcStateManager.providedObjectField(this,
						index + pcInheritedFieldCount, this.userPermissions);
				return;
		}
		throw new IllegalArgumentException();
	}

	public void pcProvideFields(int[] indices) {
		for (int i = 0; i < indices.length; i++)
			pcProvideField(indices[i]);
	}

	protected void pcCopyField(UserRoleImpl source, int index) {
		index -= pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		switch (index) {
			case 0:
				pcsetDescription(source.pcgetDescription());
				return;
			case 1:
				pcsetGuid(source.pcgetGuid());
				return;
			case 2:
				pcsetName(source.pcgetName());
				return;
			case 3:
				pcsetUidPk(source.pcgetUidPk());
				return;
			case 4:
				pcsetUserPermissions(source.pcgetUserPermissions());
				return;
		}
		throw new IllegalArgumentException();
	}

	public void pcCopyFields(Object source, int[] indices) {
		UserRoleImpl other = (UserRoleImpl) source;
		// Both instances must share one non-null state manager, or the copy is refused.
		if (other.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < indices.length; i++)
			pcCopyField(other, indices[i]);
	}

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

	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		// Refreshes dirty tracking before asking whether the instance changed.
		StateManager local = pcStateManager;
		RedefinitionHelper.dirtyCheck(local);
		return local.isDirty();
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

	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getVersion();
	}

	public void pcReplaceStateManager(StateManager stateManager) throws SecurityException {
		// An existing manager decides what replaces it; a new instance just takes the given one.
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(stateManager);
		} else {
			pcStateManager = stateManager;
		}
	}

	/**
	 * Copying keys into an object id is not supported; both overloads throw InternalException.
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object objectId) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object objectId) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object objectId) {
		LongId id = (LongId) objectId;
		// Index 0 + 3 + pcInheritedFieldCount is the uidPk slot.
		consumer.storeLongField(0 + 3 + pcInheritedFieldCount, id.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(Object objectId) {
		this.uidPk = ((LongId) objectId).getId();
	}

	/**
	 * The key string is passed to LongId together with this class.
	 */
	public Object pcNewObjectIdInstance(Object key) {
		return new LongId((userRoleImplClass != null) ? userRoleImplClass
				: (userRoleImplClass = loadClass("com.beltavia.domain.cmuser.impl.UserRoleImpl")),
				(String) key);
	}

	public Object pcNewObjectIdInstance() {
		return new LongId((userRoleImplClass != null) ? userRoleImplClass
				: (userRoleImplClass = loadClass("com.beltavia.domain.cmuser.impl.UserRoleImpl")),
				this.uidPk);
	}

	protected String pcgetDescription() {
		return description;
	}

	protected void pcsetDescription(String description) {
		this.description = description;
	}

	protected String pcgetGuid() {
		return guid;
	}

	protected void pcsetGuid(String guid) {
		this.guid = guid;
	}

	protected String pcgetName() {
		return name;
	}

	/**
	 * Null is ignored and blank throws. "ROLE_ADMIN" is stored as "ADMIN", while "ROLE_" alone
	 * passes the blank check and is stored as an empty string.
	 */
	protected void pcsetName(String name) throws EpDomainException {
		if (name == null) {
			return;
		}
		if (StringUtils.isBlank(name)) {
			throw new EpDomainException("Empty String is not allowed as userRole name.");
		}
		if (name.startsWith("ROLE_")) {
			this.name = name.substring("ROLE_".length());
		} else {
			this.name = name;
		}
	}

	protected long pcgetUidPk() {
		return uidPk;
	}

	protected void pcsetUidPk(long uidPk) {
		this.uidPk = uidPk;
	}

	protected Set pcgetUserPermissions() {
		return userPermissions;
	}

	/**
	 * Null is ignored, so this field is never cleared through this setter.
	 */
	protected void pcsetUserPermissions(Set userPermissions) {
		if (userPermissions == null) {
			return;
		}
		this.userPermissions = userPermissions;
	}

	/**
	 * Checks run in order: the state manager's answer, then recorded detached state other than the
	 * DESERIALIZED marker, then a non-zero key. If none of these holds, it returns null, meaning
	 * unknown, because pcisDetachedStateDefinitive returns false.
	 */
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
		}
		if (pcGetDetachedState() != null
				&& pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		if (pcgetUidPk() != 0 /* pk */) {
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

	public void pcSetDetachedState(Object state) {
		pcDetachedState = state;
	}

	/**
	 * Must read in the same order writeExternal writes: unmanaged data, detached state, state
	 * manager, then the fields.
	 */
	public void readExternal(ObjectInput s) throws IOException,
			ClassNotFoundException {
		pcReadUnmanaged(s);
		pcSetDetachedState(s.readObject());
		pcReplaceStateManager((StateManager) s.readObject());
		readExternalFields(s);
	}

	protected void readExternalFields(ObjectInput obj) throws IOException,
			ClassNotFoundException {
		pcsetDescription((String) obj.readObject());
		pcsetGuid((String) obj.readObject());
		pcsetName((String) obj.readObject());
		pcsetUidPk(obj.readLong());
		pcsetUserPermissions((Set) obj.readObject());
		// Only the permission set (index 4) is handed back so the manager can proxy that
		// collection after deserialization.
		if (pcStateManager != null) {
			pcStateManager.proxyDetachedDeserialized(4 + pcInheritedFieldCount);
		}
	}

	protected void pcReadUnmanaged(ObjectInput obj) throws IOException,
			ClassNotFoundException {
	}

	/**
	 * If writeDetached returns true, the manager has written the object itself and the fields are
	 * skipped.
	 */
	public void writeExternal(ObjectOutput s) throws IOException {
		pcWriteUnmanaged(s);
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(s)) {
				return;
			}
		} else {
			// Without a manager, the detached state is written, then a null in place of the state
			// manager, so readExternal still finds two objects before the fields.
			s.writeObject(pcGetDetachedState());
			s.writeObject(null);
		}
		writeExternalFields(s);
	}

	/**
	 * Field order must stay the same as in readExternalFields.
	 */
	protected void writeExternalFields(ObjectOutput obj) throws IOException {
		obj.writeObject(pcgetDescription());
		obj.writeObject(pcgetGuid());
		obj.writeObject(pcgetName());
		obj.writeLong(pcgetUidPk());
		obj.writeObject(pcgetUserPermissions());
	}

	protected void pcWriteUnmanaged(ObjectOutput obj) throws IOException {
	}
}
