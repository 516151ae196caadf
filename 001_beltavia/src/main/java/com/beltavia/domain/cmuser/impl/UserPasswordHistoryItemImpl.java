/*
 * Persists one remembered password of a CM user, with the date it expired, as a JPA entity whose
 * key is drawn from a shared key table. Every public getter and setter goes through an OpenJPA
 * StateManager when one is attached, so the runtime can load fields on demand and track changes,
 * and falls back to the raw pcget/pcset accessors when the object is unmanaged. Fields are
 * addressed by index, expirationDate 0, oldPassword 1 and uidPk 2, plus pcInheritedFieldCount, and
 * that order must match pcFieldNames, pcFieldTypes and every switch below. Equality and hashing
 * use only the old password, and Externalizable writes the detached state, a state manager slot
 * and then the three fields in index order.
 */
package com.beltavia.domain.cmuser.impl;

import com.beltavia.domain.cmuser.UserPasswordHistoryItem;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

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
 * DB table to store CmUser password history.
 * Once a password is used, it is stored in OLD_PASSWORD field and 
 * the time of expiration is stored in EXPIRATION_DATE. 
 * There is one special instance of user password history object with no expiration date - default password the user had when account was created.
 */
@Entity
// JPA table annotation
@Table(name = UserPasswordHistoryItemImpl.TABLE_NAME)
// JPA annotation
@DataCache(enabled = false)
@SuppressWarnings({"PMD.UnusedPrivateField", "PMD.ExcessiveClassLength"})
public class UserPasswordHistoryItemImpl extends AbstractPersistableImpl implements UserPasswordHistoryItem,
		PersistenceCapable, Externalizable {


	private static final long serialVersionUID = 532237389461585637L;
	
	/**
	 * Table name for this entity.
	 */
	public static final String TABLE_NAME = "TPASSWORDHISTORY";

	private Date expirationDate;

	// The mapping on getOldPassword declares this column non-null, so a null here fails when the
	// row is written.
	private String oldPassword;
	
	@Override
	@Basic
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "EXPIRATION_DATE")
	public Date getExpirationDate() {
		// Without a state manager the object is unmanaged, so the field is read directly.
		if (pcStateManager == null) {
			return pcgetExpirationDate();
		}
		// Tells the runtime that field 0 is being read, letting it load the value first if it was
		// not fetched.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetExpirationDate();
	}
	
	@Override
	public void setExpirationDate(final Date expirationDate) {
		if (pcStateManager == null) {
			pcsetExpirationDate(expirationDate);
			return;
		}
		// Passes the old and new values to the state manager so it can record the change; the
		// field is not assigned in this method, so storing the new value is left to the manager.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetExpirationDate(), expirationDate, 0);
	}
	
	@Override
	@Basic
	@Column(name = "OLD_PASSWORD", nullable = false)
	public String getOldPassword() {
		if (pcStateManager == null) {
			return pcgetOldPassword();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetOldPassword();
	}

	@Override
	public void setOldPassword(final String oldPassword) {
		if (pcStateManager == null) {
			pcsetOldPassword(oldPassword);
			return;
		}
		// Same pattern as setExpirationDate, using the String variant for field 1.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetOldPassword(), oldPassword, 0);
	}
	
	/**
	 * @return returns a hash code for this object based on hash codes for old password, using Objects.hashCode method.
	 */
	@Override
	public int hashCode() {
		// Reads the field directly, skipping the state manager; Objects.hashCode gives 0 for a
		// null password, which stays consistent with equals treating two nulls as equal.
		return Objects.hashCode(this.oldPassword);
	}

	/**
	 * Checks for object's identity by comparing old passwords.
	 *
	 * @param other the object to check.
	 * @return true if old passwords are the same, false otherwise.
	 */
	@Override
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		// instanceof also rejects null, while subclasses pass.
		if (!(other instanceof UserPasswordHistoryItemImpl)) {
			return false;
		}
		UserPasswordHistoryItemImpl that = (UserPasswordHistoryItemImpl) other;
				
		// Two entries with the same password text are equal whatever their keys or dates, so
		// entries with uidPk 5 and 9 and the same password count as one in a HashSet.
		return Objects.equals(this.oldPassword, that.oldPassword);
	}
	
	// 0 means no key has been assigned yet, which pcIsDetached relies on.
	private long uidPk;
	
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS",
	pkColumnName = "ID", valueColumnName = "LAST_VALUE",
	pkColumnValue = "TPASSWORDHISTORY")
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// Field index 2 is the key.
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetUidPk();
	}
	
	@Override
	public void setUidPk(final long guid) {
		if (pcStateManager == null) {
			pcsetUidPk(guid);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 2, pcgetUidPk(), guid, 0);
	}

	/** used for the enhancer.*/
	public int pcGetEnhancementContractVersion() {
		// Reports the contract version this class follows for the persistence runtime.
		return 2;
	}


	// Class objects cached by the conditional expressions below, so later uses skip the
	// classForName lookup.
	static Class dateClass;

	static Class stringClass;

	static Class selfClass;

	// Zero because pcPCSuperclass is null: no managed fields are inherited, so absolute and local
	// field indexes match.
	private static int pcInheritedFieldCount = 0;

	// The position in this array is the field number used by every switch; pcFieldTypes and
	// pcFieldFlags must follow the same order.
	private static String[] pcFieldNames = {
		"expirationDate", "oldPassword", "uidPk"
	};

	private static Class[] pcFieldTypes = {
		dateClass != null ? dateClass : (dateClass = classForName("java.util.Date")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), long.class
	};

	// One flag byte per field, in the order of pcFieldNames.
	private static byte[] pcFieldFlags = {
		26, 26, 26
	};

	private static Class pcPCSuperclass = null;

	// Null while the object is unmanaged; every accessor checks it before use.
	protected transient StateManager pcStateManager;

	private transient Object pcDetachedState;

	// Turns a missing class into an Error so it can be raised from static initialisers, which
	// cannot throw checked exceptions.
	static Class classForName(final String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Resets every managed field to its Java default; used by pcNewInstance when clear is true.
	protected void pcClearFields() {
		pcsetExpirationDate(null);
		pcsetOldPassword(null);
		pcsetUidPk(0);
	}

	@SuppressWarnings("rawtypes")
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		final UserPasswordHistoryItemImpl result = new UserPasswordHistoryItemImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	@SuppressWarnings("rawtypes")
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		final UserPasswordHistoryItemImpl result = new UserPasswordHistoryItemImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	// Must equal the length of pcFieldNames.
	protected static int pcGetManagedFieldCount() {
		return 3;
	}

	public void pcReplaceField(final int fieldIndex) {
		// Converts the absolute index to a local one; with no inherited fields, index 1 stays 1
		// and selects oldPassword, while anything outside 0 to 2 throws.
		final int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			// Each case asks the state manager for the value and stores it through the raw setter,
			// so no further change tracking is triggered.
			pcsetExpirationDate((Date) pcStateManager.replaceObjectField(this, fieldIndex));
			break;
		case 1:
			pcsetOldPassword(
				(String) pcStateManager.replaceStringField(this, fieldIndex));
			break;
		case 2:
			pcsetUidPk(pcStateManager.replaceLongField(this, fieldIndex));
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcReplaceFields(final int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			pcReplaceField(fields[i]);
		}
	}

	// Reverse of pcReplaceField: hands the current raw value of one field to the state manager.
	public void pcProvideField(final int fieldIndex) {
		final int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			pcStateManager.providedObjectField(this, fieldIndex, pcgetExpirationDate());
			break;
		case 1:
			pcStateManager.providedStringField(
				this, fieldIndex, pcgetOldPassword());
			break;
		case 2:
			pcStateManager.providedLongField(this, fieldIndex, pcgetUidPk());
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(final int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			pcProvideField(fields[i]);
		}
	}

	// Copies one raw field from another instance, using the same index mapping as pcReplaceField.
	protected void pcCopyField(final UserPasswordHistoryItemImpl fromObj, final int fieldIndex) {
		final int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			pcsetExpirationDate(fromObj.pcgetExpirationDate());
			break;
		case 1:
			pcsetOldPassword(fromObj.pcgetOldPassword());
			break;
		case 2:
			pcsetUidPk(fromObj.pcgetUidPk());
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcCopyFields(final Object fromObj, final int[] fields) {
		final UserPasswordHistoryItemImpl other = (UserPasswordHistoryItemImpl) fromObj;
		// Both objects must share the same non-null state manager: differing managers throw
		// IllegalArgumentException, and two unmanaged objects pass this check but then throw
		// IllegalStateException.
		if (other.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fields.length; i++) {
			pcCopyField(other, fields[i]);
		}
	}

	// This and the status queries below delegate to the state manager and answer null or false
	// when the object is unmanaged.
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
		if (pcStateManager == null) {
			return false;
		}
      	StateManager _sm = pcStateManager;
      	// Lets the runtime check the fields for changes before the dirty flag is read.
      	RedefinitionHelper.dirtyCheck(_sm);
      	return _sm.isDirty();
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

	public void pcDirty(final String fieldName) {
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

	// An existing manager chooses its replacement, which may differ from sm; only an unmanaged
	// object takes sm as given.
	public void pcReplaceStateManager(final StateManager sm) throws SecurityException {
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(sm);
		} else {
			pcStateManager = sm;
		}
	}

	public void pcCopyKeyFieldsToObjectId(final FieldSupplier fs, final Object oid) {
		// Both overloads that copy key fields into an object id always throw; ids are built from
		// uidPk by pcNewObjectIdInstance instead.
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(final Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fc, final Object oid) {
		final LongId id = (LongId) oid;
		// Pushes the id's long value into field 2 through the consumer rather than setting the
		// field directly.
		fc.storeLongField(2 + pcInheritedFieldCount, id.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		pcsetUidPk(
				((LongId) oid).getId());
	}

	public Object pcNewObjectIdInstance(final Object oid) {
		// Builds an id from its string form; oid must be a String or the cast throws
		// ClassCastException.
		return new LongId(
				selfClass != null
					? selfClass
					:
				(selfClass = classForName("com.beltavia.domain.cmuser.impl.UserPasswordHistoryItemImpl")), (String) oid);
	}

	public Object pcNewObjectIdInstance() {
		// Uses the current uidPk, so an unsaved object with uidPk 0 yields an id of 0.
		return new LongId(
				selfClass != null
					? selfClass
					:
				(selfClass = classForName("com.beltavia.domain.cmuser.impl.UserPasswordHistoryItemImpl")), pcgetUidPk());
	}



	static {
		// Runs when the class loads and gives the runtime the field names, types, flags and a
		// prototype instance; it follows the static arrays in the source, so they are already
		// filled, and moving it above them would pass nulls.
		PCRegistry.register(
				(selfClass != null
					? selfClass
					:
					(selfClass = classForName("com.beltavia.domain.cmuser.impl.UserPasswordHistoryItemImpl"))), pcFieldNames,
				pcFieldTypes, pcFieldFlags, pcPCSuperclass, "UserPasswordHistoryItemImpl", (new UserPasswordHistoryItemImpl()));
	}

	// Raw accessors that bypass the state manager; the callbacks and serialization code here use
	// them.
	protected Date pcgetExpirationDate() {
		return this.expirationDate;
	}

	protected void pcsetExpirationDate(final Date date) {
		this.expirationDate = date;
	}

	protected String pcgetOldPassword() {
		return this.oldPassword;
	}

	protected void pcsetOldPassword(final String password) {
		this.oldPassword = password;
	}

	protected long pcgetUidPk() {
		return this.uidPk;
	}

	protected void pcsetUidPk(final long uid) {
		this.uidPk = uid;
	}

	@SuppressWarnings({"PMD.EnhancementContractFieldAccess", "PMD.CompareObjectsWithEquals"})
	public Boolean pcIsDetached() {
		// When managed, the state manager's answer is final.
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		// Otherwise any detached state other than the DESERIALIZED marker means detached.
		if ((pcGetDetachedState() != null) && (pcGetDetachedState() != PersistenceCapable.DESERIALIZED)) {
			return Boolean.TRUE;
		}
		// A non-zero key means an id was assigned, so uidPk 42 with no state manager returns TRUE.
		if (pcgetUidPk() != 0) {
			return Boolean.TRUE;
		}
		// pcisDetachedStateDefinitive returns false, so an unmanaged object with uidPk 0 and no
		// detached state yields null, meaning undetermined.
		if (pcisDetachedStateDefinitive() == false) {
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

	public void pcSetDetachedState(final Object state) {
		pcDetachedState = state;
	}

	@Override
	public void readExternal(final ObjectInput oi) throws IOException, ClassNotFoundException {
		// The read order must mirror writeExternal: unmanaged data, detached state, state manager,
		// then the fields.
		pcReadUnmanaged(oi);
		pcSetDetachedState(oi.readObject());
		pcReplaceStateManager((StateManager) oi.readObject());
		readExternalFields(oi);
	}

	@SuppressWarnings({"PMD.EnhancementContractFieldAccess", "PMD.ClassCastExceptionWithToArray"})
	protected void readExternalFields(final ObjectInput oi) throws IOException, ClassNotFoundException {
		pcsetExpirationDate(
			(Date) oi.readObject());
		if (pcStateManager != null) {
			// Gives an attached state manager the chance to proxy field 0, the mutable Date, right
			// after it is read.
			pcStateManager.proxyDetachedDeserialized(0);
		}
		pcsetOldPassword(
			(String) oi.readObject());
		pcsetUidPk(
			oi.readLong());
	}

	protected void pcReadUnmanaged(final ObjectInput oi) throws IOException, ClassNotFoundException {
	}

	@Override
	public void writeExternal(final ObjectOutput oo) throws IOException {
		pcWriteUnmanaged(oo);
		// A managed object lets the state manager write its detached form; when writeDetached
		// returns true it has written everything and the fields are skipped.
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(oo)) {
				return;
			}
		} else {
			// An unmanaged object writes its detached state and a null state manager, so
			// readExternal can read the same two objects back.
			oo.writeObject(pcGetDetachedState());
			oo.writeObject(null);
		}
		writeExternalFields(oo);
	}

	protected void writeExternalFields(final ObjectOutput oo) throws IOException {
		// The field order must match readExternalFields, with uidPk as a primitive long.
		oo.writeObject(pcgetExpirationDate());
		oo.writeObject(pcgetOldPassword());
		oo.writeLong(pcgetUidPk());
	}

	protected void pcWriteUnmanaged(final ObjectOutput oo) throws IOException {
	}

}
