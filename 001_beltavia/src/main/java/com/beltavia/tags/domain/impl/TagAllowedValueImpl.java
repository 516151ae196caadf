/*
 * Defines a persistent allowed value for a tag: the value string, a plain description, a sort
 * ordering, a generated numeric key and a map of per-locale description entries. Every public
 * getter and setter checks for an attached StateManager from the OpenJPA runtime. With none
 * attached, the field is read or written directly; otherwise the state manager is notified by
 * field index so it can load or track the field. Fields are indexed in alphabetical order:
 * description 0, localizedPropertiesMap 1, ordering 2, uidPk 3, value 4. These indexes must agree
 * across the registration block, the replace, provide and copy switches, and the Externalizable
 * read and write order. Equality and hashing use only the value string.
 */
package com.beltavia.tags.domain.impl;

import com.beltavia.domain.impl.AbstractLegacyPersistenceImpl;
import com.beltavia.domain.misc.LocalizedProperties;
import com.beltavia.domain.misc.LocalizedPropertyValue;
import com.beltavia.domain.misc.impl.TagAllowedValueLocalizedPropertyValueImpl;
import com.beltavia.tags.domain.TagAllowedValue;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;
import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.ElementDependent;
import org.apache.openjpa.persistence.jdbc.EagerFetchMode;
import org.apache.openjpa.persistence.jdbc.ElementClassCriteria;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;
import org.apache.openjpa.persistence.jdbc.FetchMode;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Tag Allowed Value.
 */
@Entity
@Table(name = TagAllowedValueImpl.TABLE_NAME)
@DataCache(enabled = false)
public class TagAllowedValueImpl extends AbstractLegacyPersistenceImpl implements TagAllowedValue, PersistenceCapable,
		Externalizable {

	/**
	 * Table name for tag allowed value.
	 */
	public static final String TABLE_NAME = "TTAGALLOWEDVALUE";

	private static final long serialVersionUID = 5000000002L;
	
	/**
	 * Primary key, 0 until the table generator assigns one from the TTAGALLOWEDVALUE row of
	 * JPA_GENERATED_KEYS; pcIsDetached treats a nonzero value as a sign that the object was once
	 * persisted.
	 */
	private long uidPk;

	private int ordering;
	
	private String value;
	
	private String description;
	
	/**
	 * Not one of the five registered persistent fields. It is built lazily by
	 * getLocalizedProperties and carried through serialization only by pcReadUnmanaged and
	 * pcWriteUnmanaged.
	 */
	private LocalizedProperties localizedProperties;

	/**
	 * Starts as an empty HashMap so a new instance can take localized entries before it is
	 * persisted; pcClearFields sets it to null instead.
	 */
	private Map<String, LocalizedPropertyValue> localizedPropertiesMap = new HashMap<>();

	/**
	 * Creates an empty TagAllowedValue.
	 */
	@SuppressWarnings("PMD.UnnecessaryConstructor")
	public TagAllowedValueImpl() {
		super();
	}

	/**
	 * Creates TagAllowedValue with the supplied value.
	 *
	 * @param value the allowed tag value
	 */
	public TagAllowedValueImpl(final String value) {
		super();
		this.value = value;
	}

	/**
	 * Creates TagAllowedValue with the supplied value and ordering.
	 *
	 * @param value the allowed tag value
	 * @param ordering the ordering of this allowed value
	 */
	public TagAllowedValueImpl(final String value, final int ordering) {
		super();
		this.value = value;
		this.ordering = ordering;
	}
	
	/**
	 * Gets the value.
	 *
	 * @return the value.
	 */
	@Override
	@Basic
	@Column(name = "VALUE")
	public String getValue() {
		// Without a state manager the raw field is returned; otherwise accessingField with index 4
		// lets the runtime load the value first.
		if (pcStateManager == null) {
			return pcgetValue();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetValue();
	}

	/**
	 * Sets the value.
	 *
	 * @param value the value
	 */
	@Override
	public void setValue(final String value) {
		if (pcStateManager == null) {
			pcsetValue(value);
			return;
		}
		// Passes both the old and the new value to the state manager, which records the change
		// rather than this method assigning the field itself.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 4, pcgetValue(), value, 0);
	}

	/**
	 * Gets the uid.
	 *
	 * @return the uid.
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TagAllowedValueImpl.TABLE_NAME)
	@TableGenerator(name = TagAllowedValueImpl.TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", 
		valueColumnName = "LAST_VALUE", pkColumnValue = TagAllowedValueImpl.TABLE_NAME)
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// Field index 3 is uidPk, matching the position of "uidPk" in the registration arrays.
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetUidPk();
	}

	/**
	 * Sets the uid.
	 *
	 * @param uidPk the uidPk
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 3, pcgetUidPk(), uidPk, 0);
	}
	

	/**
	 * Returns the localized description of this tag's allowed value.  If no localized description
	 * is found for the given locale, then it will revert to default description but will not fall back to any other language.
	 *
	 * @param locale the locale to use to retrieve the localized description text
	 * @return the localized description text in the given locale. It's the non-localized value if there is no localized value in
	 *         the given locale.
	 */
	@Override
	@Transient
	public String getLocalizedDescription(final Locale locale) {
		// A null locale skips the localized lookup. For example, if the lookup for fr returns ""
		// or only spaces, isNotBlank fails and the plain description is returned.
		if (locale != null) {
			String displayName = getDisplayNameLocalizedPropertyFromLocalizedProperties(locale);
			if (StringUtils.isNotBlank(displayName)) {
				return displayName;
			}
		}
		return getDescription();
	}
	
	/**
	 * Wrapper function for tests to mock to avoid long chains of calls in tests.
	 * @param locale the locale
	 * @return the value
	 */
	String getDisplayNameLocalizedPropertyFromLocalizedProperties(final Locale locale) {
		// Looks up only the "tagAllowedValueDescription" key and only for the exact locale, so a
		// missing entry yields no value from another language.
		return getLocalizedProperties().getValueWithoutFallBack("tagAllowedValueDescription", locale);
	}
	
	/** 
	 * Returns the LocalizedProperties containing all the localized property values for this specific entity instance.
	 * 
	 * @return the LocalizedPropertiesValues
	 */
	@Transient
	public LocalizedProperties getLocalizedProperties() {
		// The bean is bound once, to the map held at that moment; this method does not rebind it
		// if setLocalizedPropertiesMap later swaps in a different map.
		if (this.localizedProperties == null) {
			this.localizedProperties = (LocalizedProperties) getBean("localizedProperties");
			this.localizedProperties.setLocalizedPropertiesMap(this.getLocalizedPropertiesMap(), 
					"tagAllowedValueLocalizedPropertyValue");
		}
		return this.localizedProperties;
	}
	
	/**
	 * @return the map of localized properties.
	 */
	@OneToMany(targetEntity = TagAllowedValueLocalizedPropertyValueImpl.class, fetch = FetchType.EAGER, 
			cascade = CascadeType.ALL, orphanRemoval = true)
	@EagerFetchMode(FetchMode.PARALLEL)
	@MapKey(name = "localizedPropertyKey")
	@ElementJoinColumn(name = "OBJECT_UID", referencedColumnName = "UIDPK", nullable = false)
	@ElementClassCriteria
	@ElementDependent
	public Map<String, LocalizedPropertyValue> getLocalizedPropertiesMap() {
		if (pcStateManager == null) {
			return pcgetLocalizedPropertiesMap();
		}
		// Index 1 is the localized property map, which the mapping loads eagerly, keyed by each
		// entry's localizedPropertyKey.
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetLocalizedPropertiesMap();
	}

	/**
	 * @param localizedPropertiesMap The localizedPropertiesMap to set
	 */
	public void setLocalizedPropertiesMap(final Map<String, LocalizedPropertyValue> localizedPropertiesMap) {
		if (pcStateManager == null) {
			pcsetLocalizedPropertiesMap(localizedPropertiesMap);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 1, pcgetLocalizedPropertiesMap(), localizedPropertiesMap, 0);
	}


	/**
	 * Gets the description of the allowed value.
	 *
	 * @return the description of the allowed value.
	 */
	@Override
	@Basic
	@Column(name = "DESCRIPTION")
	public String getDescription() {
		if (pcStateManager == null) {
			return pcgetDescription();
		}
		// Index 0 is description, the first of the alphabetically ordered managed fields.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetDescription();
	}

	/**
	 * Sets the description.
	 *
	 * @param description the description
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
	 * Get the ordering of the allowed value.
	 *
	 * @return the ordering of the allowed value.
	 */
	@Override
	@Basic
	@Column(name = "ORDERING")
	public int getOrdering() {
		if (pcStateManager == null) {
			return pcgetOrdering();
		}
		// Index 2 is ordering; an instance built without an ordering keeps the int default 0.
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetOrdering();
	}

	/**
	 * Set the ordering for this allowed value.
	 *
	 * @param ordering the ordering for this allowed value
	 */
	@Override
	public void setOrdering(final int ordering) {
		if (pcStateManager == null) {
			pcsetOrdering(ordering);
			return;
		}
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 2, pcgetOrdering(), ordering, 0);
	}

	/**
	 * Returns the string representation of object.
	 *
	 * @return the string representation of object.
	 */
	@Override
	public String toString() {
		// Uses the public getters, so with a state manager attached, building this string may
		// cause fields to be loaded.
		return "[TagAllowedValue: Value=" + getValue() + " Description=" + getDescription() + " Ordering=" + getOrdering() + ']';
	}
	
	@Override
	public int hashCode() {
		// Consistent with equals because both depend only on getValue. A null value hashes to 0.
		return Objects.hashCode(getValue());
	}
	
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		} else if (obj instanceof TagAllowedValueImpl) {
			return Objects.equals(getValue(), ((TagAllowedValueImpl) obj).getValue());
		}
		return false;
	}

	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	static Class stringClass;
	static Class mapClass;
	static Class implClass;
	static {
		// Registers the class with PCRegistry: the five field names and their types, in index
		// order, plus a prototype instance whose pcNewInstance methods the runtime can use to
		// create further instances.
		PCRegistry.register(
			(implClass != null) ? implClass : (implClass = loadClass("com.beltavia.tags.domain.impl.TagAllowedValueImpl")),
			new String[]{"description", "localizedPropertiesMap", "ordering", "uidPk", "value"},
			new Class[]{(stringClass != null) ?
			stringClass : (stringClass = loadClass("java.lang.String")),
			((mapClass != null) ? mapClass : (mapClass = loadClass(
			"java.util.Map"))), Integer.TYPE, Long.TYPE, (stringClass !=
			null) ? stringClass : (stringClass = loadClass("java.lang.String"))
			},
			new byte[]{26, 10, 26, 26, 26}, null, "TagAllowedValueImpl", new TagAllowedValueImpl());
	}

	/**
	 * Private and never assigned here, so it keeps 0 and absolute field indexes equal the relative
	 * ones 0 to 4.
	 */
	private static int pcInheritedFieldCount;
	/**
	 * Null while the object is unmanaged, which is what sends every getter and setter down its
	 * direct-field branch.
	 */
	protected transient StateManager pcStateManager;
	/**
	 * Holds the detached state written and read by the Externalizable methods; pcIsDetached
	 * compares it against PersistenceCapable.DESERIALIZED.
	 */
	private transient Object pcDetachedState;

	/**
	 * Turns a checked ClassNotFoundException into NoClassDefFoundError so the lookup can be used
	 * inside the static initializer and field expressions.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected void pcClearFields() {
		// Resets each managed field to its Java default, including a null map rather than an empty
		// one.
		pcsetDescription(null);
		pcsetLocalizedPropertiesMap(null);
		pcsetOrdering(0);
		pcsetUidPk(0L);
		pcsetValue(null);
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, Object objectId, boolean clearFields) {
		TagAllowedValueImpl instance = null;
		instance = new TagAllowedValueImpl();
		if (clearFields)
			instance.pcClearFields();
		// The state manager is attached before the key is copied in, so the key is set through
		// pcsetUidPk directly and not reported as a change.
		instance.pcStateManager = stateManager;
		// Casts objectId to LongId, so any other id type fails with ClassCastException.
		instance.pcCopyKeyFieldsFromObjectId(objectId);
		return instance;
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
		TagAllowedValueImpl obj = null;
		obj = new TagAllowedValueImpl();
		if (clearFields)
			obj.pcClearFields();
		obj.pcStateManager = stateManager;
		return obj;
	}

	protected static int pcGetManagedFieldCount() {
		// Five, matching the five names registered in the static block and the cases 0 to 4 below.
		return 5;
	}

	public void pcReplaceField(int fieldIndex) {
		// Converts the absolute index to a relative one; negative results belong to superclass
		// fields and are rejected here.
		int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0)
			throw new IllegalArgumentException();
		// Each case pulls the new value from the state manager through the typed replace call for
		// that field, then stores it directly.
		switch (i) {
			case 0:
				pcsetDescription(pcStateManager.replaceStringField(this, fieldIndex));
				return;
			case 1:
				pcsetLocalizedPropertiesMap((Map) pcStateManager.replaceObjectField(this, fieldIndex));
				return;
			case 2:
				pcsetOrdering(pcStateManager.replaceIntField(this, fieldIndex));
				return;
			case 3:
				pcsetUidPk(pcStateManager.replaceLongField(this, fieldIndex));
				return;
			case 4:
				pcsetValue(pcStateManager.replaceStringField(this, fieldIndex));
				return;
		}
		// Reached for relative indexes above 4, for example index 5 when no fields are inherited.
		throw new IllegalArgumentException();
	}

	public void pcReplaceFields(int[] fieldIndices) {
		int i = 0;
		int count = fieldIndices.length;
		while (i < count) {
			pcReplaceField(fieldIndices[i]);
			i++;
		}
	}

	public void pcProvideField(int fieldIndex) {
		int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0)
			throw new IllegalArgumentException();
		// The reverse of pcReplaceField: each case hands the current raw value to the state
		// manager without triggering any access notification.
		switch (i) {
			case 0:
				pcStateManager.providedStringField(this, fieldIndex, pcgetDescription());
				return;
			case 1:
				pcStateManager.providedObjectField(this, fieldIndex, pcgetLocalizedPropertiesMap());
				return;
			case 2:
				pcStateManager.providedIntField(this, fieldIndex, pcgetOrdering());
				return;
			case 3:
				pcStateManager.providedLongField(this, fieldIndex, pcgetUidPk());
				return;
			case 4:
				pcStateManager.providedStringField(this, fieldIndex, pcgetValue());
				return;
		}
		throw new IllegalArgumentException();
	}

	public void pcProvideFields(int[] fieldIndices) {
		int i = 0;
		int count = fieldIndices.length;
		while (i < count) {
			pcProvideField(fieldIndices[i]);
			i++;
		}
	}

	/**
	 * Copies raw field values from another instance of this class; the caller pcCopyFields
	 * guarantees that both instances share one state manager.
	 */
	protected void pcCopyField(TagAllowedValueImpl obj, int fieldIndex) {
		int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0)
			throw new IllegalArgumentException();
		switch (i) {
			case 0:
				pcsetDescription(obj.pcgetDescription());
				return;
			case 1:
				pcsetLocalizedPropertiesMap(obj.pcgetLocalizedPropertiesMap());
				return;
			case 2:
				pcsetOrdering(obj.pcgetOrdering());
				return;
			case 3:
				pcsetUidPk(obj.pcgetUidPk());
				return;
			case 4:
				pcsetValue(obj.pcgetValue());
				return;
		}
		throw new IllegalArgumentException();
	}

	public void pcCopyFields(Object obj, int[] fieldIndices) {
		TagAllowedValueImpl other = (TagAllowedValueImpl) obj;
		// A different state manager is reported with IllegalArgumentException before the null
		// check, so two unmanaged instances pass this check and then fail with
		// IllegalStateException.
		if (other.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		int i = 0;
		int count = fieldIndices.length;
		while (i < count) {
			pcCopyField(other, fieldIndices[i]);
			i++;
		}
	}

	public Object pcGetGenericContext() {
		// This and the status queries below answer null or false when unmanaged instead of
		// throwing.
		return pcStateManager == null ? null : pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		return pcStateManager == null ? null : pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		return pcStateManager == null ? false : pcStateManager.isDeleted();
	}

	@Override
	public boolean pcIsDirty() {
		if (pcStateManager == null)
			return false;
		StateManager stateManager = pcStateManager;
		// Runs a dirty check through RedefinitionHelper before asking isDirty, so the runtime can
		// compare field values and report changes made directly to fields.
		RedefinitionHelper.dirtyCheck(stateManager);
		return stateManager.isDirty();
	}

	public boolean pcIsNew() {
		return pcStateManager == null ? false : pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		return pcStateManager == null ? false : pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		return pcStateManager == null ? false : pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		return pcStateManager == null ? false : pcStateManager.serializing();
	}

	public void pcDirty(String fieldName) {
		if (pcStateManager == null)
			return;
		pcStateManager.dirty(fieldName);
	}

	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	public Object pcGetVersion() {
		return pcStateManager == null ? null : pcStateManager.getVersion();
	}

	public void pcReplaceStateManager(StateManager stateManager)
			throws SecurityException {
		// An already attached state manager decides what replaces it, and its return value is
		// stored; only an unmanaged instance takes the argument directly.
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(stateManager);
			return;
		}
		pcStateManager = stateManager;
	}

	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object objectId) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object obj) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object objectId) {
		LongId obj = (LongId) objectId;
		// Feeds the id's long into absolute index 3 plus the inherited offset, the uidPk slot.
		consumer.storeLongField(3 + pcInheritedFieldCount, obj.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(Object obj) {
		// Sets the key directly without notifying any state manager.
		pcsetUidPk(((LongId) obj).getId());
	}

	public Object pcNewObjectIdInstance(Object obj) {
		// Builds a LongId for this class from its string form; the argument must be a String or
		// the cast fails.
		return new LongId((implClass != null) ? implClass : (implClass =
			loadClass(
					"com.beltavia.tags.domain.impl.TagAllowedValueImpl")),
					(String) obj);
	}

	public Object pcNewObjectIdInstance() {
		// Builds the id from the current uidPk, so an instance whose key is not yet assigned
		// yields an id of 0.
		return new LongId((implClass != null) ? implClass : (implClass =
			loadClass(
					"com.beltavia.tags.domain.impl.TagAllowedValueImpl")),
					pcgetUidPk());
	}

	protected String pcgetDescription() {
		return description;
	}

	protected void pcsetDescription(String description) {
		this.description = description;
	}

	protected Map pcgetLocalizedPropertiesMap() {
		return localizedPropertiesMap;
	}

	protected void pcsetLocalizedPropertiesMap(Map localizedPropertiesMap) {
		this.localizedPropertiesMap = localizedPropertiesMap;
	}

	protected int pcgetOrdering() {
		return ordering;
	}

	protected void pcsetOrdering(int ordering) {
		this.ordering = ordering;
	}

	protected long pcgetUidPk() {
		return uidPk;
	}

	protected void pcsetUidPk(long uidPk) {
		this.uidPk = uidPk;
	}

	protected String pcgetValue() {
		return value;
	}

	protected void pcsetValue(String value) {
		this.value = value;
	}

	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached())
				return Boolean.TRUE;
			return Boolean.FALSE;
		}
		// With no state manager, a stored detached state other than the DESERIALIZED marker means
		// detached. A nonzero key also counts as detached. Otherwise the answer is null, meaning
		// unknown, because pcisDetachedStateDefinitive returns false.
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
			return Boolean.TRUE;
		if (pcgetUidPk() != 0L)
			return Boolean.TRUE;
		return pcisDetachedStateDefinitive() ? Boolean.FALSE : null;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	public void pcSetDetachedState(Object obj) {
		pcDetachedState = obj;
	}

	@Override
	public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
		// Reads in the same order writeExternal writes: the unmanaged localizedProperties, then
		// the detached state, then the state manager, then the five fields.
		pcReadUnmanaged(input);
		pcSetDetachedState(input.readObject());
		pcReplaceStateManager((StateManager) input.readObject());
		readExternalFields(input);
	}

	protected void readExternalFields(ObjectInput input) throws IOException, ClassNotFoundException {
		pcsetDescription((String) input.readObject());
		pcsetLocalizedPropertiesMap((Map) input.readObject());
		// Index 1 is the map just read, so the state manager can wrap it as a change-tracking
		// proxy; this must follow the map read and precede any use of it.
		if (pcStateManager != null)
			pcStateManager.proxyDetachedDeserialized(1);
		pcsetOrdering(input.readInt());
		pcsetUidPk(input.readLong());
		pcsetValue((String) input.readObject());
	}

	protected void pcReadUnmanaged(ObjectInput input) throws IOException, ClassNotFoundException {
		localizedProperties = (LocalizedProperties) input.readObject();
	}

	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		pcWriteUnmanaged(output);
		// A state manager may write the detached form itself; when writeDetached returns true, the
		// fields are not written again here.
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(output))
				return;
		} else {
			output.writeObject(pcGetDetachedState());
			// Writes a null state manager so readExternal's second readObject call finds the slot
			// it expects.
			output.writeObject(null);
		}
		writeExternalFields(output);
	}

	protected void writeExternalFields(ObjectOutput output) throws IOException {
		// Writes fields in index order and by type; readExternalFields must read the same types in
		// this same order, or deserialization misreads the stream.
		output.writeObject(pcgetDescription());
		output.writeObject(pcgetLocalizedPropertiesMap());
		output.writeInt(pcgetOrdering());
		output.writeLong(pcgetUidPk());
		output.writeObject(pcgetValue());
	}

	protected void pcWriteUnmanaged(ObjectOutput output) throws IOException {
		// Written first and outside the field list, matching pcReadUnmanaged at the start of
		// readExternal.
		output.writeObject(localizedProperties);
	}
}
