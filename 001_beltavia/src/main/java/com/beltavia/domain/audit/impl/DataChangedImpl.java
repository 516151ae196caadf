/*
 * Stores one audited field change in the TDATACHANGED table, with the data cache switched off: the
 * owning object's name, uid and guid, the field name, the old and new values as text, a
 * change-type name and the parent ChangeOperation. When an OpenJPA StateManager is attached, each
 * public getter and setter goes through it and names the field by its position in pcFieldNames;
 * otherwise it reads or writes the field directly. The static block registers the field metadata
 * with PCRegistry. The state manager then moves raw values in and out through pcReplaceField,
 * pcProvideField and pcCopyField, which all use the same index switch. Externalizable support
 * writes and reads the nine managed fields in one fixed order.
 */
package com.beltavia.domain.audit.impl;

import com.beltavia.domain.audit.ChangeOperation;
import com.beltavia.domain.audit.DataChanged;
import com.beltavia.persistence.api.AbstractPersistableImpl;
import com.beltavia.persistence.api.ChangeType;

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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.jdbc.ForeignKey;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Entity that keeps track of the field changed in a persistence event.
 */
@Entity
@Table(name = DataChangedImpl.TABLE_NAME)
@DataCache(enabled = false)
public class DataChangedImpl extends AbstractPersistableImpl implements DataChanged, PersistenceCapable, Externalizable {
	/** Constant for the class's table name. */
	public static final String TABLE_NAME = "TDATACHANGED";

	private static final long serialVersionUID = 3645404746418939942L;

	/**
	 * Primary key. Zero means no key has been assigned yet, and pcIsDetached treats any nonzero
	 * value as a sign of a detached instance.
	 */
	private long uidPk;

	private String objectName;

	private long objectUid;

	private String objectGuid;

	private String fieldName;

	private String fieldOldValue;

	private String fieldNewValue;

	/**
	 * ChangeType kept in its name form. getChangeType and setChangeType convert to and from it.
	 */
	private String changeTypeName;

	private ChangeOperation changeOperation;

	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		// With no state manager (a new or unmanaged instance) the field is read directly.
		// Otherwise the manager is told first, so it can load the value before it is returned.
		if (this.pcStateManager == null) {
			return this.pcgetUidPk();
		}
		// Index 8 is pcInheritedFieldCount (0) plus 8, the position of "uidPk" in pcFieldNames.
		// Every index used in these accessors must match that array and the switch cases below.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 8);
		return this.pcgetUidPk();
	}

	@Override
	public void setUidPk(final long uidpk) {
		if (this.pcStateManager == null) {
			this.pcsetUidPk(uidpk);
			return;
		}
		// The field is not assigned here when managed. The manager gets both the old and the new
		// value and is left to store the change, so dirty tracking sees it.
		this.pcStateManager.settingLongField(this, pcInheritedFieldCount + 8, this.pcgetUidPk(), uidpk, 0);
	}

	@Basic
	@Column(name = "OBJECT_NAME")
	@Override
	public String getObjectName() {
		if (this.pcStateManager == null) {
			return this.pcgetObjectName();
		}
		// Index 6 is "objectName" in pcFieldNames.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return this.pcgetObjectName();
	}


	@Override
	public void setObjectName(final String objectName) {
		if (this.pcStateManager == null) {
			this.pcsetObjectName(objectName);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 6, this.pcgetObjectName(), objectName, 0);
	}

	@Basic
	@Column(name = "OBJECT_UID")
	@Override
	public long getObjectUid() {
		if (this.pcStateManager == null) {
			return this.pcgetObjectUid();
		}
		// Index 7 is "objectUid".
		this.pcStateManager.accessingField(pcInheritedFieldCount + 7);
		return this.pcgetObjectUid();
	}

	@Override
	public void setObjectUid(final long objectUid) {
		if (this.pcStateManager == null) {
			this.pcsetObjectUid(objectUid);
			return;
		}
		this.pcStateManager.settingLongField(this, pcInheritedFieldCount + 7, this.pcgetObjectUid(), objectUid, 0);
	}

	@Basic
	@Column(name = "OBJECT_GUID")
	@Override
	public String getObjectGuid() {
		if (this.pcStateManager == null) {
			return this.pcgetObjectGuid();
		}
		// Index 5 is "objectGuid".
		this.pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return this.pcgetObjectGuid();
	}

	@Override
	public void setObjectGuid(final String objectGuid) {
		if (this.pcStateManager == null) {
			this.pcsetObjectGuid(objectGuid);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 5, this.pcgetObjectGuid(), objectGuid, 0);
	}

	@Basic
	@Column(name = "FIELD_NAME")
	@Override
	public String getFieldName() {
		if (this.pcStateManager == null) {
			return this.pcgetFieldName();
		}
		// Index 2 is "fieldName".
		this.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return this.pcgetFieldName();
	}

	@Override
	public void setFieldName(final String fieldName) {
		if (this.pcStateManager == null) {
			this.pcsetFieldName(fieldName);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, this.pcgetFieldName(), fieldName, 0);
	}

	/**
	 * The column length lets old and new values run to 65535 characters.
	 */
	@Column(name = "FIELD_OLD_VALUE", length = 65535)
	@Override
	public String getFieldOldValue() {
		if (this.pcStateManager == null) {
			return this.pcgetFieldOldValue();
		}
		// Index 4 is "fieldOldValue".
		this.pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return this.pcgetFieldOldValue();
	}

	@Override
	public void setFieldOldValue(final String fieldOldValue) {
		if (this.pcStateManager == null) {
			this.pcsetFieldOldValue(fieldOldValue);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 4, this.pcgetFieldOldValue(), fieldOldValue, 0);
	}

	@Column(name = "FIELD_NEW_VALUE", length = 65535)
	@Override
	public String getFieldNewValue() {
		if (this.pcStateManager == null) {
			return this.pcgetFieldNewValue();
		}
		// Index 3 is "fieldNewValue".
		this.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return this.pcgetFieldNewValue();
	}

	@Override
	public void setFieldNewValue(final String fieldNewValue) {
		if (this.pcStateManager == null) {
			this.pcsetFieldNewValue(fieldNewValue);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 3, this.pcgetFieldNewValue(), fieldNewValue, 0);
	}
	
	/**
	 * The column is not nullable, so a change type must be set before the row is written.
	 */
	@Basic
	@Column(name = "CHANGE_TYPE", nullable = false)
	public String getChangeTypeName() {
		if (this.pcStateManager == null) {
			return this.pcgetChangeTypeName();
		}
		// Index 1 is "changeTypeName".
		this.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return this.pcgetChangeTypeName();
	}

	public void setChangeTypeName(final String changeTypeName) {
		if (this.pcStateManager == null) {
			this.pcsetChangeTypeName(changeTypeName);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, this.pcgetChangeTypeName(), changeTypeName, 0);
	}
	
	/**
	 * Not mapped. It is derived on each call from the managed changeTypeName getter through
	 * ChangeType.getChangeType, so it also triggers the state manager's access notice.
	 */
	@Override
	@Transient
	public ChangeType getChangeType() {
		return ChangeType.getChangeType(getChangeTypeName());
	}
	
	@Override
	public void setChangeType(final ChangeType changeType) {
		// A null changeType throws NullPointerException here, because getName is called on it.
		setChangeTypeName(changeType.getName());
	}

	/**
	 * Many rows can point at one operation through CHANGE_OPERATION_UID. targetEntity names the
	 * concrete mapped class because the property type is an interface.
	 */
	@ManyToOne(targetEntity = AbstractChangeOperationImpl.class)
	@JoinColumn(name = "CHANGE_OPERATION_UID")
	@ForeignKey
	@Override
	public ChangeOperation getChangeOperation() {
		if (this.pcStateManager == null) {
			return this.pcgetChangeOperation();
		}
		// Index 0 is "changeOperation".
		this.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return this.pcgetChangeOperation();
	}

	@Override
	public void setChangeOperation(final ChangeOperation changeOperation) {
		if (this.pcStateManager == null) {
			this.pcsetChangeOperation(changeOperation);
			return;
		}
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, this.pcgetChangeOperation(), changeOperation, 0);
	}
	
	/**
	 * Reads the fields directly instead of through the getters, so it never makes the state
	 * manager load anything. Fields that have not been loaded show their defaults, null or 0.
	 */
	@Override
	public String toString() {
		return new ToStringBuilder(this)
			.append("uidPk", uidPk)
			.append("objectName", objectName)
			.append("objectUid", objectUid)
			.append("objectGuid", objectGuid)
			.append("fieldName", fieldName)
			.append("fieldOldValue", fieldOldValue)
			.append("fieldNewValue", fieldNewValue)
			.append("changeTypeName", changeTypeName)
			.append("changeOperation", changeOperation)
			.toString();
	}
	
	
	
	/**
	 * Zero because pcPCSuperclass stays null and no managed fields come from above. Absolute and
	 * local field indices are therefore equal.
	 */
	private static int pcInheritedFieldCount = 0;

	/**
	 * Names are sorted alphabetically. A name's position is the index used by every accessor,
	 * every switch and the serialization order.
	 */
	private static String[] pcFieldNames = { "changeOperation", "changeTypeName",
			"fieldName", "fieldNewValue", "fieldOldValue", "objectGuid",
			"objectName", "objectUid", "uidPk" };

	/**
	 * Types are listed in the same order as pcFieldNames: ChangeOperation, then six Strings, then
	 * two longs. The Class lookups are cached in the static fields below.
	 */
	private static Class[] pcFieldTypes = {
			DataChangedImpl.changeOperationClass != null ? DataChangedImpl.changeOperationClass
					: (DataChangedImpl.changeOperationClass = pcClassNameToClass(
							"com.beltavia.domain.audit.ChangeOperation")),
			DataChangedImpl.stringClass != null ? DataChangedImpl.stringClass : (DataChangedImpl.stringClass = pcClassNameToClass("java.lang.String")),
			DataChangedImpl.stringClass != null ? DataChangedImpl.stringClass : (DataChangedImpl.stringClass = pcClassNameToClass("java.lang.String")),
			DataChangedImpl.stringClass != null ? DataChangedImpl.stringClass : (DataChangedImpl.stringClass = pcClassNameToClass("java.lang.String")),
			DataChangedImpl.stringClass != null ? DataChangedImpl.stringClass : (DataChangedImpl.stringClass = pcClassNameToClass("java.lang.String")),
			DataChangedImpl.stringClass != null ? DataChangedImpl.stringClass : (DataChangedImpl.stringClass = pcClassNameToClass("java.lang.String")),
			DataChangedImpl.stringClass != null ? DataChangedImpl.stringClass : (DataChangedImpl.stringClass = pcClassNameToClass("java.lang.String")), Long.TYPE, Long.TYPE };

	/**
	 * One flag per managed field, passed to PCRegistry unchanged.
	 */
	private static byte[] pcFieldFlags = { 26, 26, 26, 26, 26, 26, 26, 26, 26 };

	private static Class pcPCSuperclass;

	/**
	 * Null means the instance is unmanaged, and every pc query below then returns its default. It
	 * is transient, so default serialization skips it; writeExternal handles it explicitly.
	 */
	protected transient StateManager pcStateManager;

	static Class changeOperationClass;

	static Class stringClass;

	static Class dataChangedImplClass;

	/**
	 * Detached-state marker. It is written and read by the externalization methods and checked by
	 * pcIsDetached.
	 */
	private transient Object pcDetachedState;

	static {
		// Runs during class initialisation, after the field arrays above are set. It registers the
		// metadata together with a blank instance that can create further instances through
		// pcNewInstance.
		PCRegistry
				.register(dataChangedImplClass != null ? dataChangedImplClass
						: (dataChangedImplClass = pcClassNameToClass("com.beltavia.domain.audit.impl.DataChangedImpl")),
						pcFieldNames, pcFieldTypes, pcFieldFlags,
						pcPCSuperclass, "DataChangedImpl",
						new DataChangedImpl());
	}
	
	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an Error, so it is not swallowed by catch
	 * blocks that handle only Exception.
	 */
	static Class pcClassNameToClass(final String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Resets all nine managed fields to null or 0L, bypassing the state manager.
	 */
	protected void pcClearFields() {
		pcsetChangeOperation(null);
		pcsetChangeTypeName(null);
		pcsetFieldName(null);
		pcsetFieldNewValue(null);
		pcsetFieldOldValue(null);
		pcsetObjectGuid(null);
		pcsetObjectName(null);
		pcsetObjectUid(0L);
		pcsetUidPk(0L);
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager pcStateManager,
			final Object pcCopyKeyFieldsFromObjectId, final boolean pcReplaceStateManager) {
		// Always builds a fresh instance. Nothing is copied from this one except through the
		// object id.
		DataChangedImpl pcConcurrentCheck = new DataChangedImpl();

		if (pcReplaceStateManager) {
			pcConcurrentCheck.pcClearFields();
		}

		pcConcurrentCheck.pcStateManager = pcStateManager;
		// The id must be a LongId, or a ClassCastException is thrown. Its value becomes uidPk.
		pcConcurrentCheck.pcCopyKeyFieldsFromObjectId(
				pcCopyKeyFieldsFromObjectId);
		return pcConcurrentCheck;
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager pcStateManager,
			final boolean pcReplaceStateManager) {
		DataChangedImpl pcConcurrentCheck = new DataChangedImpl();

		if (pcReplaceStateManager) {
			pcConcurrentCheck.pcClearFields();
		}

		pcConcurrentCheck.pcStateManager = pcStateManager;
		return pcConcurrentCheck;
	}

	protected static int pcGetManagedFieldCount() {
		// Must equal the length of pcFieldNames.
		return 9;
	}

	@Override
	public void pcReplaceField(final int pcFieldIndex) {
		// Turns an absolute index into a local one. A negative result would belong to a
		// superclass, and none exists here, so it is rejected.
		int pcManagingField = pcFieldIndex - pcInheritedFieldCount;
		if (pcManagingField < 0) {
			throw new IllegalArgumentException();
		}

		// Each case fetches the new value from the state manager and stores it through the raw pc
		// setter. This avoids the public setters, which would report the change to the manager
		// again. Indices above 8 fall through to the exception at the end.
		switch (pcManagingField) {
		case 0:
			this.pcsetChangeOperation(
					(ChangeOperation) this.pcStateManager.replaceObjectField(this,
							pcFieldIndex));
			return;
		case 1:
			this.pcsetChangeTypeName(this.pcStateManager.replaceStringField(this,
					pcFieldIndex));
			return;
		case 2:
			this.pcsetFieldName(this.pcStateManager.replaceStringField(this,
					pcFieldIndex));
			return;
		case 3:
			this.pcsetFieldNewValue(this.pcStateManager.replaceStringField(
					this, pcFieldIndex));
			return;
		case 4:
			this.pcsetFieldOldValue(this.pcStateManager.replaceStringField(
					this, pcFieldIndex));
			return;
		case 5:
			this.pcsetObjectGuid(this.pcStateManager.replaceStringField(this,
					pcFieldIndex));
			return;
		case 6:
			this.pcsetObjectName(this.pcStateManager.replaceStringField(this,
					pcFieldIndex));
			return;
		case 7:
			this.pcsetObjectUid(this.pcStateManager.replaceLongField(this,
					pcFieldIndex));
			return;
		case 8:
			this.pcsetUidPk(this.pcStateManager.replaceLongField(this,
					pcFieldIndex));
			return;
		}

		throw new IllegalArgumentException();
	}

	@Override
	public void pcReplaceFields(final int[] pcFields) {
		// Fields are replaced in array order. An empty array does nothing.
		for (int pcCounter = 0; pcCounter < pcFields.length; ++pcCounter) {
			this.pcReplaceField(pcFields[pcCounter]);
		}

	}

	@Override
	public void pcProvideField(final int pcFieldIndex) {
		int pcManagingField = pcFieldIndex - pcInheritedFieldCount;
		if (pcManagingField < 0) {
			throw new IllegalArgumentException();
		}

		// Hands the current raw value to the state manager. For example, index 3 passes
		// fieldNewValue through providedStringField.
		switch (pcManagingField) {
		case 0:
			this.pcStateManager.providedObjectField(
					this, pcFieldIndex, this.pcgetChangeOperation());
			return;
		case 1:
			this.pcStateManager.providedStringField(
					this, pcFieldIndex, this.pcgetChangeTypeName());
			return;
		case 2:
			this.pcStateManager.providedStringField(
					this, pcFieldIndex, this.pcgetFieldName());
			return;
		case 3:
			this.pcStateManager.providedStringField(
					this, pcFieldIndex, this.pcgetFieldNewValue());
			return;
		case 4:
			this.pcStateManager.providedStringField(
					this, pcFieldIndex, this.pcgetFieldOldValue());
			return;
		case 5:
			this.pcStateManager.providedStringField(
					this, pcFieldIndex, this.pcgetObjectGuid());
			return;
		case 6:
			this.pcStateManager.providedStringField(
					this, pcFieldIndex, this.pcgetObjectName());
			return;
		case 7:
			this.pcStateManager.providedLongField(
					this, pcFieldIndex, this.pcgetObjectUid());
			return;
		case 8:
			this.pcStateManager.providedLongField(
					this, pcFieldIndex, this.pcgetUidPk());
			return;
		}

		throw new IllegalArgumentException();
	}

	@Override
	public void pcProvideFields(final int[] pcFields) {
		for (int pcCounter = 0; pcCounter < pcFields.length; ++pcCounter) {
			this.pcProvideField(pcFields[pcCounter]);
		}

	}

	/**
	 * Copies one raw field from another instance, using the same index mapping as pcReplaceField.
	 */
	protected void pcCopyField(final DataChangedImpl pcParamInstance,
			final int pcFieldIndex) {
		int pcManagingField = pcFieldIndex - pcInheritedFieldCount;
		if (pcManagingField < 0) {
			throw new IllegalArgumentException();
		}

		switch (pcManagingField) {
		case 0:
			this.pcsetChangeOperation(pcParamInstance.pcgetChangeOperation());
			return;
		case 1:
			this.pcsetChangeTypeName(pcParamInstance.pcgetChangeTypeName());
			return;
		case 2:
			this.pcsetFieldName(pcParamInstance.pcgetFieldName());
			return;
		case 3:
			this.pcsetFieldNewValue(pcParamInstance.pcgetFieldNewValue());
			return;
		case 4:
			this.pcsetFieldOldValue(pcParamInstance.pcgetFieldOldValue());
			return;
		case 5:
			this.pcsetObjectGuid(pcParamInstance.pcgetObjectGuid());
			return;
		case 6:
			this.pcsetObjectName(pcParamInstance.pcgetObjectName());
			return;
		case 7:
			this.pcsetObjectUid(pcParamInstance.pcgetObjectUid());
			return;
		case 8:
			this.pcsetUidPk(pcParamInstance.pcgetUidPk());
			return;
		}

		throw new IllegalArgumentException();
	}

	@Override
	public void pcCopyFields(final Object pcFromInstance,
			final int[] pcFields) {
		// The source must be a DataChangedImpl or a ClassCastException is thrown. Both instances
		// must share one state manager, and it must not be null. If both are unmanaged, the first
		// check passes and the second throws IllegalStateException.
		DataChangedImpl pcConcurrentCheck = (DataChangedImpl) pcFromInstance;
		if (pcConcurrentCheck.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}

		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}

		for (int pcCounter = 0; pcCounter < pcFields.length; ++pcCounter) {
			this.pcCopyField(pcConcurrentCheck, pcFields[pcCounter]);
		}

	}

	@Override
	public Object pcGetGenericContext() {
		// Returns null when unmanaged. The boolean queries below return false in that case.
		return this.pcStateManager == null ? null
				: this.pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		return this.pcStateManager == null ? null
				: this.pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		return this.pcStateManager == null ? false
				: this.pcStateManager.isDeleted();
	}

	@Override
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) {
			return false;
		}

		// Kept in a local variable so the dirty check and the isDirty read use the same manager
		// even if the field is replaced between them.
		StateManager pcConcurrentCheck = this.pcStateManager;
		RedefinitionHelper.dirtyCheck(pcConcurrentCheck);
		return pcConcurrentCheck.isDirty();
	}

	public boolean pcIsNew() {
		return this.pcStateManager == null ? false : this.pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		return this.pcStateManager == null ? false : this.pcStateManager
				.isPersistent();
	}

	public boolean pcIsTransactional() {
		return this.pcStateManager == null ? false : this.pcStateManager
				.isTransactional();
	}

	public boolean pcSerializing() {
		return this.pcStateManager == null ? false : this.pcStateManager
				.serializing();
	}

	@Override
	public void pcDirty(final String pcFieldName) {
		// On an unmanaged instance the call is silently ignored.
		if (this.pcStateManager != null) {
			this.pcStateManager.dirty(pcFieldName);
		}

	}

	@Override
	public StateManager pcGetStateManager() {
		return this.pcStateManager;
	}

	public Object pcGetVersion() {
		return this.pcStateManager == null ? null : this.pcStateManager
				.getVersion();
	}

	@Override
	public void pcReplaceStateManager(final StateManager pcStateManager)
			throws SecurityException {
		// An attached manager decides what replaces it and returns the manager to keep. Only when
		// none is attached is the argument assigned directly.
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager
					.replaceStateManager(pcStateManager);
		} else {
			this.pcStateManager = pcStateManager;
		}
	}

	public void pcCopyKeyFieldsToObjectId(final FieldSupplier pcFs,
			final Object pcParamObjectId) {
		// Always throws InternalException. Key values move only from an id into the instance,
		// through the two methods below.
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(final Object pcParamObjectId) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer pcFc,
			final Object pcParamObjectId) {
		// Stores the LongId's value as field 8 (uidPk) through the consumer, not in this instance.
		LongId pcConcurrentCheck = (LongId) pcParamObjectId;
		pcFc.storeLongField(8 + pcInheritedFieldCount, pcConcurrentCheck
				.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(final Object pcParamObjectId) {
		LongId pcConcurrentCheck = (LongId) pcParamObjectId;
		this.pcsetUidPk(pcConcurrentCheck.getId());
	}

	public Object pcNewObjectIdInstance(final Object pcParamObject) {
		// Builds the id from the key's String form. Any other argument type causes a
		// ClassCastException.
		LongId pcRetValue = new LongId(
				dataChangedImplClass != null ? dataChangedImplClass
						: (dataChangedImplClass = pcClassNameToClass("com.beltavia.domain.audit.impl.DataChangedImpl")),
				(String) pcParamObject);
		return pcRetValue;
	}

	public Object pcNewObjectIdInstance() {
		// Builds the id from the current uidPk. For example, uidPk 42 gives a LongId of 42 for
		// this class.
		return new LongId(
				dataChangedImplClass != null ? dataChangedImplClass
						: (dataChangedImplClass = pcClassNameToClass("com.beltavia.domain.audit.impl.DataChangedImpl")),
				this.pcgetUidPk());
	}

	/**
	 * The raw pc getters and setters from here down touch only the fields. They are what the
	 * managed paths and serialization use.
	 */
	protected ChangeOperation pcgetChangeOperation() {
		return this.changeOperation;
	}

	protected void pcsetChangeOperation(final ChangeOperation pcParameter) {
		this.changeOperation = pcParameter;
	}

	protected String pcgetChangeTypeName() {
		return this.changeTypeName;
	}

	protected void pcsetChangeTypeName(final String pcParameter) {
		this.changeTypeName = pcParameter;
	}

	protected String pcgetFieldName() {
		return this.fieldName;
	}

	protected void pcsetFieldName(final String pcParameter) {
		this.fieldName = pcParameter;
	}

	protected String pcgetFieldNewValue() {
		return this.fieldNewValue;
	}

	protected void pcsetFieldNewValue(final String pcParameter) {
		this.fieldNewValue = pcParameter;
	}

	protected String pcgetFieldOldValue() {
		return this.fieldOldValue;
	}

	protected void pcsetFieldOldValue(final String pcParameter) {
		this.fieldOldValue = pcParameter;
	}

	protected String pcgetObjectGuid() {
		return this.objectGuid;
	}

	protected void pcsetObjectGuid(final String pcParameter) {
		this.objectGuid = pcParameter;
	}

	protected String pcgetObjectName() {
		return this.objectName;
	}

	protected void pcsetObjectName(final String pcParameter) {
		this.objectName = pcParameter;
	}

	protected long pcgetObjectUid() {
		return this.objectUid;
	}

	protected void pcsetObjectUid(final long pcParameter) {
		this.objectUid = pcParameter;
	}

	protected long pcgetUidPk() {
		return this.uidPk;
	}

	protected void pcsetUidPk(final long pcParameter) {
		this.uidPk = pcParameter;
	}

	/**
	 * Checks run in order. An attached manager gives its own answer. A detached state that is set
	 * and is not the DESERIALIZED marker gives TRUE. A nonzero uidPk gives TRUE, for example 42
	 * with no manager. Anything else gives null, meaning unknown.
	 */
	public Boolean pcIsDetached() {
		if (this.pcStateManager != null) {
			return this.pcStateManager.isDetached() ? Boolean.TRUE
					: Boolean.FALSE;
		} else if (this.pcGetDetachedState() != null
				&& this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		} else if (this.pcgetUidPk() != 0L) {
			return Boolean.TRUE;
		} else {
			return !this.pcisDetachedStateDefinitive() ? null : Boolean.FALSE;
		}
	}

	/**
	 * Returns a constant false, so the last branch of pcIsDetached always yields null rather than
	 * FALSE.
	 */
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	@Override
	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	public void pcSetDetachedState(final Object pcParameter) {
		this.pcDetachedState = pcParameter;
	}

	/**
	 * The read order must mirror writeExternal: unmanaged data, then detached state, then state
	 * manager, then the nine fields.
	 */
	@Override
	public void readExternal(final ObjectInput pcInput) throws IOException,
			ClassNotFoundException {
		this.pcReadUnmanaged(pcInput);
		this.pcSetDetachedState(pcInput.readObject());
		// Goes through pcReplaceStateManager. A null from the stream leaves an unmanaged instance
		// unmanaged.
		this.pcReplaceStateManager((StateManager) pcInput.readObject());
		this.readExternalFields(pcInput);
	}

	protected void readExternalFields(final ObjectInput pcInput)
			throws IOException, ClassNotFoundException {
		// Order must match writeExternalFields exactly. Objects come first, then the two longs
		// read with readLong.
		this.pcsetChangeOperation((ChangeOperation) pcInput.readObject());
		this.pcsetChangeTypeName((String) pcInput.readObject());
		this.pcsetFieldName((String) pcInput.readObject());
		this.pcsetFieldNewValue((String) pcInput.readObject());
		this.pcsetFieldOldValue((String) pcInput.readObject());
		this.pcsetObjectGuid((String) pcInput.readObject());
		this.pcsetObjectName((String) pcInput.readObject());
		this.pcsetObjectUid(pcInput.readLong());
		this.pcsetUidPk(pcInput.readLong());
	}

	/**
	 * Empty hook for extra data outside the managed fields. Whatever it reads must match
	 * pcWriteUnmanaged.
	 */
	protected void pcReadUnmanaged(final ObjectInput pcInput)
			throws IOException, ClassNotFoundException {
	}

	@Override
	public void writeExternal(final ObjectOutput pcOutput) throws IOException {
		this.pcWriteUnmanaged(pcOutput);
		// An attached manager may write the whole detached form itself; when writeDetached returns
		// true the fields are not written again. Without a manager, the detached state and a null
		// manager are written, matching the two readObject calls in readExternal.
		if (this.pcStateManager != null) {
			if (this.pcStateManager.writeDetached(pcOutput)) {
				return;
			}
		} else {
			pcOutput.writeObject(this.pcGetDetachedState());
			pcOutput.writeObject(null);
		}

		this.writeExternalFields(pcOutput);
	}

	/**
	 * Writes the seven object fields with writeObject and the two long fields with writeLong, in
	 * pcFieldNames order. readExternalFields reads them back the same way.
	 */
	protected void writeExternalFields(final ObjectOutput pcOutput)
			throws IOException {
		pcOutput.writeObject(this.pcgetChangeOperation());
		pcOutput.writeObject(this.pcgetChangeTypeName());
		pcOutput.writeObject(this.pcgetFieldName());
		pcOutput.writeObject(this.pcgetFieldNewValue());
		pcOutput.writeObject(this.pcgetFieldOldValue());
		pcOutput.writeObject(this.pcgetObjectGuid());
		pcOutput.writeObject(this.pcgetObjectName());
		pcOutput.writeLong(this.pcgetObjectUid());
		pcOutput.writeLong(this.pcgetUidPk());
	}

	/**
	 * Empty hook, paired with pcReadUnmanaged.
	 */
	protected void pcWriteUnmanaged(final ObjectOutput pcOutput)
			throws IOException {
	}
}
