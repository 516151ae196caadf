/*
 * Stores one setting value as an OpenJPA entity tied to a required setting definition and a
 * context string, and exposes it as a string, boolean or integer. Each persistent accessor checks
 * the attached state manager: with none it reads or writes the field directly, and with one it
 * reports the access by field index (context 0, last-modified date 1, definition 2, id 3, stored
 * value 4) so OpenJPA can load and track fields. The visible value is cached on first read and
 * falls back to the definition's default when nothing is stored, and the last-modified date falls
 * back to the definition's in the same way. Externalization writes three unmanaged fields, then
 * detached state and state manager, then the managed fields in index order, and reading follows
 * the same order.
 */
package com.beltavia.settings.domain.impl;

import com.beltavia.settings.domain.SettingDefinition;
import com.beltavia.settings.domain.SettingValue;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.Externalizer;
import org.apache.openjpa.persistence.Factory;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Allows operations specific to values of {@link SettingDefinition}.
 */
@Entity
@Table(name = SettingValueImpl.TABLE_NAME)
@DataCache(enabled = false)
public class SettingValueImpl implements SettingValue, PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 6000000001L;

	public static final String TABLE_NAME = "TSETTINGVALUE";

	/**
	 * Primary key, zero until assigned; isPersisted treats only values above zero as stored.
	 */
	private long uidPk;

	/**
	 * Required association; getPath, getValueType, getDefaultValue and both fallbacks dereference
	 * it, so they throw NullPointerException while it is unset.
	 */
	private SettingDefinition settingDefinition;

	/**
	 * Together with the definition, this alone decides equals and hashCode.
	 */
	private String context;

	private Date lastModifiedDate;

	/**
	 * A null stored value means the definition's default is shown instead.
	 */
	private String value;

	/**
	 * Volatile so the unlocked first check in getValue sees a completely written value.
	 */
	private volatile String cachedValue;

	/**
	 * Never assigned in this class, so it stays zero and relative field indices equal absolute
	 * ones.
	 */
	private static int pcInheritedFieldCount;

	/**
	 * Entries follow the field index order used by every switch below and name the getter
	 * properties, not the Java fields; reordering them breaks the index mapping.
	 */
	private static String[] pcFieldNames = {"context", "lastModifiedDateInternal", "settingDefinition", "uidPk",
			"valueInternal"};

	/**
	 * One type per entry of pcFieldNames, in the same order.
	 */
	private static Class[] pcFieldTypes = {String.class, Date.class, SettingDefinition.class, long.class, String.class};

	/**
	 * One flag per entry of pcFieldNames, in the same order.
	 */
	private static byte[] pcFieldFlags = {26, 21, 26, 26, 26};

	/**
	 * Never assigned, so it is registered as null.
	 */
	private static Class pcPCSuperclass;

	/**
	 * Set once a version has been assigned, either through the setter while unmanaged or by the
	 * state manager; pcIsDetached uses it as evidence of an earlier persistent life.
	 */
	protected transient boolean pcVersionInit;

	/**
	 * Null while unmanaged; every persistent accessor branches on it.
	 */
	protected transient StateManager pcStateManager;

	/**
	 * Carried through externalization and checked by pcIsDetached.
	 */
	private transient Object pcDetachedState;

	// Registers the persistent field metadata of this type with OpenJPA.
	static {
		// Registration also hands over a prototype instance that can later be asked for new
		// instances through pcNewInstance.
		PCRegistry.register(SettingValueImpl.class, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"SettingValueImpl", new SettingValueImpl());
	}

	/**
	 * Sets the associated {@link SettingDefinition}.
	 * 
	 * @param definition the associated {@link SettingDefinition}.
	 */
	public void setSettingDefinition(final SettingDefinition definition) {
		// Unmanaged instances write the field directly; managed ones pass the old and new value to
		// the state manager so it can record the change and store the value.
		if (pcStateManager == null) {
			pcsetSettingDefinition(definition);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 2, pcgetSettingDefinition(), definition, 0);
	}

	@Override
	@Id
	@TableGenerator(	name = "TSETTINGVALUE", table = "JPA_GENERATED_KEYS",
						pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = "TSETTINGVALUE")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TSETTINGVALUE")
	@Column(name = "UIDPK")
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// accessingField lets the state manager load the field before the raw getter reads it.
		final int fieldIndex = pcInheritedFieldCount + 3;
		pcStateManager.accessingField(fieldIndex);
		return pcgetUidPk();
	}

	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 3, pcgetUidPk(), uidPk, 0);
	}

	/**
	 * Gets the associated {@link SettingDefinition}.
	 * 
	 * @return the associated {@link SettingDefinition}.
	 */
	@ManyToOne(optional = false, targetEntity = SettingDefinitionImpl.class, cascade = CascadeType.REFRESH)
	@JoinColumn(name = "SETTING_DEFINITION_UID", nullable = false)
	protected SettingDefinition getSettingDefinition() {
		if (pcStateManager == null) {
			return pcgetSettingDefinition();
		}
		final int fieldIndex = pcInheritedFieldCount + 2;
		pcStateManager.accessingField(fieldIndex);
		return pcgetSettingDefinition();
	}

	@Override
	@Basic
	@Column(name = "CONTEXT")
	public String getContext() {
		if (pcStateManager == null) {
			return pcgetContext();
		}
		final int fieldIndex = pcInheritedFieldCount + 0;
		pcStateManager.accessingField(fieldIndex);
		return pcgetContext();
	}

	@Override
	public void setContext(final String context) {
		if (pcStateManager == null) {
			pcsetContext(context);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetContext(), context, 0);
	}

	@Override
	@Transient
	public Date getLastModifiedDate() {
		// Example: a value that has never been saved has a null date, so the definition's
		// last-modified date is returned instead.
		if (getLastModifiedDateInternal() != null) {
			return getLastModifiedDateInternal();
		}
		return getSettingDefinition().getLastModifiedDate();
	}

	/**
	 * Gets the date/time the object was last modified.
	 * 
	 * @return the date/time the object was last modified
	 */
	@Column(name = "LAST_MODIFIED_DATE", nullable = false)
	@Version
	@Temporal(TemporalType.TIMESTAMP)
	protected Date getLastModifiedDateInternal() {
		if (pcStateManager == null) {
			return pcgetLastModifiedDateInternal();
		}
		final int fieldIndex = pcInheritedFieldCount + 1;
		pcStateManager.accessingField(fieldIndex);
		return pcgetLastModifiedDateInternal();
	}

	/**
	 * Sets the date/time the object was last modified.
	 * <p>
	 * OpenJPA will automatically set this value for us.
	 * 
	 * @param lastModifiedDate the date/time the object was last modified
	 */
	protected void setLastModifiedDateInternal(final Date lastModifiedDate) {
		if (pcStateManager == null) {
			pcsetLastModifiedDateInternal(lastModifiedDate);
			// Marks the version as set even when the date given is null, which pcIsDetached relies
			// on.
			pcVersionInit = true;
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 1, pcgetLastModifiedDateInternal(), lastModifiedDate, 0);
	}

	@Override
	@Transient
	public String getValue() {
		// Double-checked caching: the unlocked check avoids locking once filled, and the second
		// check inside the lock stops two threads from both computing the value.
		if (cachedValue == null) {
			synchronized (this) {
				if (cachedValue == null) {
					final String valueInternal = getValueInternal();
					// Example: with no stored value and a definition default of "10", "10" is
					// cached and returned until setValue clears the cache, even if the
					// definition's default changes later.
					if (valueInternal == null) {
						cachedValue = getDefaultValue();
					} else {
						cachedValue = valueInternal;
					}
				}
			}
		}
		return cachedValue;
	}

	/**
	 * Gets the value from the persistence layer.
	 * 
	 * @return the current value.
	 */
	@Basic
	@Externalizer("com.beltavia.persistence.api.StringExternalizer.toExternalForm")
	@Factory("com.beltavia.persistence.api.StringExternalizer.toInternalForm")
	@Column(name = "CONTEXT_VALUE")
	protected String getValueInternal() {
		if (pcStateManager == null) {
			return pcgetValueInternal();
		}
		// Index 4 is the stored value, named valueInternal in pcFieldNames.
		final int fieldIndex = pcInheritedFieldCount + 4;
		pcStateManager.accessingField(fieldIndex);
		return pcgetValueInternal();
	}

	/**
	 * Sets the persistent value.
	 * 
	 * @param contextValue the context value
	 */
	protected void setValueInternal(final String contextValue) {
		if (pcStateManager == null) {
			pcsetValueInternal(contextValue);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 4, pcgetValueInternal(), contextValue, 0);
	}

	@Override
	public void setValue(final String contextValue) {
		// Clearing the cache makes the next getValue re-read the new internal value rather than
		// return the old one. The write shares the lock, so no getValue can cache the old value
		// between the two.
		synchronized (this) {
			cachedValue = null;
			setValueInternal(contextValue);
		}
	}

	@Override
	@Transient
	public String getDefaultValue() {
		// Read from the definition on each call.
		return getSettingDefinition().getDefaultValue();
	}

	@Override
	@Transient
	public String getPath() {
		return getSettingDefinition().getPath();
	}

	@Override
	@Transient
	public String getValueType() {
		return getSettingDefinition().getValueType();
	}

	@Override
	public int hashCode() {
		// Based only on context and definition, so id, stored value and date have no effect.
		return Objects.hash(context, settingDefinition);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof SettingValueImpl)) {
			return false;
		}
		final SettingValueImpl other = (SettingValueImpl) obj;
		// Two instances with equal context and definition are equal even if one is saved and the
		// other is not.
		return Objects.equals(context, other.context) && Objects.equals(settingDefinition, other.settingDefinition);
	}

	public void executeBeforePersistAction() {
	}

	@Override
	@Transient
	public boolean isPersisted() {
		// An id of zero, as on a fresh instance, means not yet stored.
		return getUidPk() > 0;
	}

	@Override
	@Transient
	public boolean getBooleanValue() {
		// Only the exact lowercase string "true" gives true; "TRUE", "yes" or a null value give
		// false.
		return "true".equals(getValue());
	}

	@Override
	public void setBooleanValue(final boolean value) {
		if (value) {
			setValue("true");
		} else {
			setValue("false");
		}
	}

	@Override
	@Transient
	public int getIntegerValue() {
		// NumberUtils.toInt returns 0 for null or unparsable text, so "12" gives 12 while "abc"
		// and "" both give 0.
		return NumberUtils.toInt(getValue());
	}

	@Override
	public void setIntegerValue(final int value) {
		setValue(String.valueOf(value));
	}

	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Resets all five managed fields to their Java defaults; pcVersionInit and the cached value
	 * are left as they are.
	 */
	protected void pcClearFields() {
		pcsetContext(null);
		pcsetLastModifiedDateInternal(null);
		pcsetSettingDefinition(null);
		pcsetUidPk(0L);
		pcsetValueInternal(null);
	}

	public PersistenceCapable pcNewInstance(final StateManager stateManager, final Object objectId, final boolean clearFields) {
		final SettingValueImpl instance = new SettingValueImpl();
		if (clearFields) {
			instance.pcClearFields();
		}
		instance.pcStateManager = stateManager;
		// The id is cast to LongId and its number copied into uidPk.
		instance.pcCopyKeyFieldsFromObjectId(objectId);
		return instance;
	}

	public PersistenceCapable pcNewInstance(final StateManager stateManager, final boolean clearFields) {
		final SettingValueImpl instance = new SettingValueImpl();
		if (clearFields) {
			instance.pcClearFields();
		}
		instance.pcStateManager = stateManager;
		return instance;
	}

	protected static int pcGetManagedFieldCount() {
		// Must match the length of pcFieldNames and the cases of each switch.
		return 5;
	}

	public void pcReplaceField(final int fieldIndex) {
		final int relativeIndex = fieldIndex - pcInheritedFieldCount;
		// A negative relative index would belong to an inherited field, and this type has none.
		if (relativeIndex < 0) {
			throw new IllegalArgumentException();
		}
		switch (relativeIndex) {
			case 0:
				pcsetContext((String) pcStateManager.replaceStringField(this, fieldIndex));
				return;
			case 1:
				pcsetLastModifiedDateInternal((Date) pcStateManager.replaceObjectField(this, fieldIndex));
				// The version now comes from the state manager, so it counts as initialized.
				pcVersionInit = true;
				return;
			case 2:
				pcsetSettingDefinition((SettingDefinition) pcStateManager.replaceObjectField(this, fieldIndex));
				return;
			case 3:
				pcsetUidPk(pcStateManager.replaceLongField(this, fieldIndex));
				return;
			case 4:
				pcsetValueInternal((String) pcStateManager.replaceStringField(this, fieldIndex));
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	public void pcReplaceFields(final int[] fieldIndices) {
		for (int index = 0; index < fieldIndices.length; index++) {
			pcReplaceField(fieldIndices[index]);
		}
	}

	/**
	 * Hands the current raw value of one field to the state manager without reporting an access.
	 */
	public void pcProvideField(final int fieldIndex) {
		final int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			throw new IllegalArgumentException();
		}
		switch (relativeIndex) {
			case 0:
				pcStateManager.providedStringField(this, fieldIndex, pcgetContext());
				return;
			case 1:
				pcStateManager.providedObjectField(this, fieldIndex, pcgetLastModifiedDateInternal());
				return;
			case 2:
				pcStateManager.providedObjectField(this, fieldIndex, pcgetSettingDefinition());
				return;
			case 3:
				pcStateManager.providedLongField(this, fieldIndex, pcgetUidPk());
				return;
			case 4:
				pcStateManager.providedStringField(this, fieldIndex, pcgetValueInternal());
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(final int[] fieldIndices) {
		for (int index = 0; index < fieldIndices.length; index++) {
			pcProvideField(fieldIndices[index]);
		}
	}

	/**
	 * Copies the raw field from the source without notifying any state manager.
	 */
	protected void pcCopyField(final SettingValueImpl source, final int fieldIndex) {
		final int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			throw new IllegalArgumentException();
		}
		switch (relativeIndex) {
			case 0:
				pcsetContext(source.pcgetContext());
				return;
			case 1:
				pcsetLastModifiedDateInternal(source.pcgetLastModifiedDateInternal());
				return;
			case 2:
				pcsetSettingDefinition(source.pcgetSettingDefinition());
				return;
			case 3:
				pcsetUidPk(source.pcgetUidPk());
				return;
			case 4:
				pcsetValueInternal(source.pcgetValueInternal());
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	public void pcCopyFields(final Object source, final int[] fieldIndices) {
		final SettingValueImpl other = (SettingValueImpl) source;
		// Copying is only accepted between instances attached to the same non-null state manager.
		if (other.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int index = 0; index < fieldIndices.length; index++) {
			pcCopyField(other, fieldIndices[index]);
		}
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
		if (this.pcStateManager == null) {
			return false;
		}
		final StateManager stateManager = this.pcStateManager;
		// dirtyCheck runs before isDirty so the state manager can detect changes not yet reported.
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

	public void pcDirty(final String fieldName) {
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
			// While unmanaged, the version is the stored date itself.
			return pcgetLastModifiedDateInternal();
		}
		return pcStateManager.getVersion();
	}

	public void pcReplaceStateManager(final StateManager stateManager) throws SecurityException {
		if (this.pcStateManager != null) {
			// An existing state manager decides its replacement, and whatever it returns is kept.
			this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
			return;
		}
		this.pcStateManager = stateManager;
	}

	public void pcCopyKeyFieldsToObjectId(final FieldSupplier supplier, final Object objectId) {
		// Both variants always throw InternalException; this type never copies its key into an
		// existing id object.
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(final Object objectId) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer consumer, final Object objectId) {
		// The id must be a LongId, otherwise the cast throws ClassCastException.
		final LongId id = (LongId) objectId;
		consumer.storeLongField(3 + pcInheritedFieldCount, id.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(final Object objectId) {
		pcsetUidPk(((LongId) objectId).getId());
	}

	public Object pcNewObjectIdInstance(final Object objectId) {
		// Builds the id from its string form.
		return new LongId(SettingValueImpl.class, (String) objectId);
	}

	public Object pcNewObjectIdInstance() {
		return new LongId(SettingValueImpl.class, pcgetUidPk());
	}

	/**
	 * The raw accessors below bypass the state manager and are used by the contract methods above.
	 */
	protected String pcgetContext() {
		return context;
	}

	protected void pcsetContext(final String context) {
		this.context = context;
	}

	protected Date pcgetLastModifiedDateInternal() {
		return lastModifiedDate;
	}

	protected void pcsetLastModifiedDateInternal(final Date lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	protected SettingDefinition pcgetSettingDefinition() {
		return settingDefinition;
	}

	protected void pcsetSettingDefinition(final SettingDefinition settingDefinition) {
		this.settingDefinition = settingDefinition;
	}

	protected long pcgetUidPk() {
		return uidPk;
	}

	protected void pcsetUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}

	protected String pcgetValueInternal() {
		return value;
	}

	protected void pcsetValueInternal(final String value) {
		this.value = value;
	}

	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		// Unmanaged case: a detached state other than the DESERIALIZED marker, a set version date
		// or the version flag means detached. Example: a new, never-saved instance has none of
		// them and yields null, meaning unknown.
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		if (pcgetLastModifiedDateInternal() != null) {
			return Boolean.TRUE;
		}
		if (pcVersionInit) {
			return Boolean.TRUE;
		}
		return null;
	}

	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	public void pcSetDetachedState(final Object pcDetachedState) {
		this.pcDetachedState = pcDetachedState;
	}

	@Override
	public void readExternal(final ObjectInput input) throws IOException, ClassNotFoundException {
		// Reads in the exact order writeExternal writes: unmanaged fields, detached state, state
		// manager, managed fields.
		pcReadUnmanaged(input);
		pcSetDetachedState(input.readObject());
		pcReplaceStateManager((StateManager) input.readObject());
		readExternalFields(input);
	}

	protected void readExternalFields(final ObjectInput input) throws IOException, ClassNotFoundException {
		pcsetContext((String) input.readObject());
		pcsetLastModifiedDateInternal((Date) input.readObject());
		if (pcStateManager != null) {
			// Index 1 is the last-modified date just read.
			pcStateManager.proxyDetachedDeserialized(1);
		}
		pcsetSettingDefinition((SettingDefinition) input.readObject());
		pcsetUidPk(input.readLong());
		pcsetValueInternal((String) input.readObject());
	}

	/**
	 * Reads value, date and cached value in the order pcWriteUnmanaged writes them;
	 * readExternalFields then overwrites value and date.
	 */
	protected void pcReadUnmanaged(final ObjectInput input) throws IOException, ClassNotFoundException {
		value = (String) input.readObject();
		lastModifiedDate = (Date) input.readObject();
		cachedValue = (String) input.readObject();
	}

	@Override
	public void writeExternal(final ObjectOutput output) throws IOException {
		pcWriteUnmanaged(output);
		if (pcStateManager != null) {
			// When the state manager has written the detached form itself, the managed fields are
			// not written again here.
			if (pcStateManager.writeDetached(output)) {
				return;
			}
		} else {
			// The unmanaged form writes the detached state and a null state manager, matching the
			// two readObject calls in readExternal.
			output.writeObject(pcGetDetachedState());
			output.writeObject(null);
		}
		writeExternalFields(output);
	}

	protected void writeExternalFields(final ObjectOutput output) throws IOException {
		// Field index order; readExternalFields reads the same sequence.
		output.writeObject(pcgetContext());
		output.writeObject(pcgetLastModifiedDateInternal());
		output.writeObject(pcgetSettingDefinition());
		output.writeLong(pcgetUidPk());
		output.writeObject(pcgetValueInternal());
	}

	protected void pcWriteUnmanaged(final ObjectOutput output) throws IOException {
		output.writeObject(value);
		output.writeObject(lastModifiedDate);
		output.writeObject(cachedValue);
	}
}
