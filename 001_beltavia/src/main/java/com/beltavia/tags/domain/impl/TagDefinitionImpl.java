package com.beltavia.tags.domain.impl;

import com.beltavia.domain.impl.AbstractLegacyEntityImpl;
import com.beltavia.domain.misc.LocalizedProperties;
import com.beltavia.domain.misc.LocalizedPropertyValue;
import com.beltavia.domain.misc.impl.TagDefinitionLocalizedPropertyValueImpl;
import com.beltavia.tags.domain.TagDefinition;
import com.beltavia.tags.domain.TagGroup;
import com.beltavia.tags.domain.TagValueType;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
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
import org.apache.openjpa.persistence.jdbc.ForeignKey;
import org.apache.openjpa.persistence.jdbc.Unique;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Metadata of a given tag.
 */
@Entity
@Table(name = TagDefinitionImpl.TABLE_NAME)
@DataCache(enabled = false)
@SuppressWarnings({"PMD.ExcessiveClassLength"})
public class TagDefinitionImpl extends AbstractLegacyEntityImpl implements TagDefinition, PersistenceCapable,
		Externalizable {

	/** The name of the table registered in the JPA_GENERATED_KEYS table. **/
	public static final String TABLE_NAME = "TTAGDEFINITION";

	private static final long serialVersionUID = 5000000001L;

	private long uidPk;

	private String name;

	private TagGroup group;

	private String description;

	private TagValueType tagValueType;

	private LocalizedProperties localizedProperties;

	/** 
	 * Map of the localized properties.
	 */
	private Map<String, LocalizedPropertyValue> localizedPropertiesMap = new HashMap<>();
	
	private String guid;
	
	// Without a state manager the field is read directly. Once managed, the access is reported
	// first, so the state manager can load the field before it is returned.
	@Override
	@Basic
	@Column(name = "NAME")
	public String getName() {
		// once managed, field access is reported to the state manager
		if (pcStateManager == null) {
			return pcgetName();
		}
		// The absolute field index is pcInheritedFieldCount plus the local index, and the local
		// indexes follow the alphabetical order of pcFieldNames: description 0, group 1, guid 2,
		// localizedPropertiesMap 3, name 4, uidPk 5, valueType 6. Every accessor, switch, type
		// array and the serialized field order depend on this numbering, so renaming or adding a
		// field means renumbering all of them and changing pcGetManagedFieldCount.
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetName();
	}
	
	@Override
	public void setName(final String name) {
		if (pcStateManager == null) {
			pcsetName(name);
			return;
		}
		// The state manager receives both the old and the new value and does the store itself, so
		// it can record the change for dirty tracking.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 4, pcgetName(), name, 0);
	}
	
	@Override
	@ManyToOne(optional = true, targetEntity = TagGroupImpl.class, cascade = { CascadeType.MERGE, CascadeType.REFRESH })
	@JoinColumn(name = "TAGGROUP_UID", nullable = true)
	public TagGroup getGroup() {
		if (pcStateManager == null) {
			return pcgetGroup();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetGroup();
	}
	
	@Override
	public void setGroup(final TagGroup group) {
		if (pcStateManager == null) {
			pcsetGroup(group);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 1, pcgetGroup(), group, 0);
	}

	@Override
	@Transient
	public String getLocalizedName(final Locale locale) {
		// A null locale skips the lookup. A missing or blank display name falls back to the plain
		// name.
		if (locale != null) {
			final String displayName = getDisplayNameLocalizedPropertyFromLocalizedProperties(locale);
			if (StringUtils.isNotBlank(displayName)) {
				return displayName;
			}
		}
		return getName();
	}

	/**
	 * Get the display name localized property value from localized properties without any fallback.
	 * 
	 * @param locale the locale
	 * @return the displayName localized property value for specified locale.
	 */
	String getDisplayNameLocalizedPropertyFromLocalizedProperties(final Locale locale) {
		// No locale fallback happens here, so a value defined only for a broader locale is not
		// found.
		return getLocalizedProperties().getValueWithoutFallBack("tagDefinitionDisplayName",
				locale);
	}
	
	@Transient
	public LocalizedProperties getLocalizedProperties() {
		if (localizedProperties == null) {
			// The LocalizedProperties wrapper is created lazily from the bean factory and bound to
			// the same persistent map. Edits made through it therefore land in the mapped
			// collection.
			localizedProperties = (LocalizedProperties) getBean("localizedProperties");
			localizedProperties.setLocalizedPropertiesMap(getLocalizedPropertiesMap(),
					"tagDefinitionLocalizedPropertyValue");
		}
		return localizedProperties;
	}
	
	public void setLocalizedProperties(final LocalizedProperties localizedProperties) {
		this.localizedProperties = localizedProperties;
		// A null argument clears only the wrapper and leaves the persistent map as it is. The next
		// getLocalizedProperties call then rebuilds the wrapper around that map.
		if (localizedProperties != null) {
			setLocalizedPropertiesMap(localizedProperties.getLocalizedPropertiesMap());
		}
	}
	
	/**
	 * Get the localized properties map for the tag definition.
	 * 
	 * @return the localizedPropertiesMap
	 */
	@OneToMany(targetEntity = TagDefinitionLocalizedPropertyValueImpl.class,
			fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval = true)
	@EagerFetchMode(FetchMode.PARALLEL)
	@MapKey(name = "localizedPropertyKey")
	@ElementJoinColumn(name = "OBJECT_UID", referencedColumnName = "UIDPK", nullable = false)
	@ElementClassCriteria
	@ElementDependent
	public Map<String, LocalizedPropertyValue> getLocalizedPropertiesMap() {
		if (pcStateManager == null) {
			return pcgetLocalizedPropertiesMap();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetLocalizedPropertiesMap();
	}

	/**
	 * Set the localized properties map for the tag definition.
	 * 
	 * @param localizedPropertiesMap the localizedPropertiesMap to set
	 */
	public void setLocalizedPropertiesMap(final Map<String, LocalizedPropertyValue> localizedPropertiesMap) {
		if (pcStateManager == null) {
			pcsetLocalizedPropertiesMap(localizedPropertiesMap);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 3, pcgetLocalizedPropertiesMap(),
				localizedPropertiesMap, 0);
	}

	@Override
	@Basic
	@Column(name = "DESCRIPTION")
	public String getDescription() {
		if (pcStateManager == null) {
			return pcgetDescription();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetDescription();
	}
	
	@Override
	public void setDescription(final String description) {
		if (pcStateManager == null) {
			pcsetDescription(description);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetDescription(), description, 0);
	}
	
	@Override
	@ManyToOne(targetEntity = TagValueTypeImpl.class, fetch = FetchType.EAGER, cascade = CascadeType.REFRESH)
	@JoinColumn(name = "TAGVALUETYPE_GUID", referencedColumnName = "GUID")
	@ForeignKey
	public TagValueType getValueType() {
		if (pcStateManager == null) {
			return pcgetValueType();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return pcgetValueType();
	}
	
	@Override
	public void setValueType(final TagValueType tagValueType) {
		if (pcStateManager == null) {
			pcsetValueType(tagValueType);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 6, pcgetValueType(), tagValueType, 0);
	}
	
	@Override
	@Basic
	@Column(name = "GUID")
	@Unique(name = "TAGDEFINITION_UNIQUE")
	public String getGuid() {
		if (pcStateManager == null) {
			return pcgetGuid();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetGuid();
	}
	
	@Override
	public void setGuid(final String guid) {
		if (pcStateManager == null) {
			pcsetGuid(guid);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetGuid(), guid, 0);
	}
	
	// Keys are allocated from the TTAGDEFINITION row of JPA_GENERATED_KEYS, using its LAST_VALUE
	// column.
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TTAGDEFINITION")
	@TableGenerator(name = "TTAGDEFINITION",
			table = "JPA_GENERATED_KEYS",
			pkColumnName = "ID",
			valueColumnName = "LAST_VALUE",
			pkColumnValue = "TTAGDEFINITION")
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return pcgetUidPk();
	}
	
	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 5, pcgetUidPk(), uidPk, 0);
	}
	
	/**
	 * Overriding the equals method to create a logic equality between two tag definitions.
	 *
	 * @param obj The object to compare
	 * @return true if obj is a tagdefinition with the same guid, false otherwise
	 */
	@Override
	public boolean equals(final Object obj) {
		// Equality depends only on the guid, so two instances with different uidPk but the same
		// guid are equal.
		return obj == this || obj instanceof TagDefinition && getGuid() != null
				&& getGuid().equals(((TagDefinition) obj).getGuid());
	}
	
	/**
	 * Overriding the hashcode method to create a logic equality between two tag definitions.
	 * 
	 * @return guid's hash code
	 */
	@Override
	public int hashCode() {
		// A null guid hashes to 0, so unsaved instances without a guid all share one bucket.
		if (getGuid() == null) {
			return 0;
		}
		return getGuid().hashCode();
	}

	@Override
	public String toString() {
		return "[TagDefinition: GUID=" + getGuid() 
				+ "Name=" + getName()
				+ "Description=" + getDescription()
				+ "DataType=" + getValueType()
				+ "GroupUid=" + getGroup()
				+ "]";
	}

	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// The checked lookup failure is turned into an unchecked error, so it can be thrown
			// from the static field initializers and the static block.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Every field is reset to its Java default, so uidPk becomes 0 and reads as "no key assigned".
	protected void pcClearFields() {
		pcsetDescription(null);
		pcsetGroup(null);
		pcsetGuid(null);
		pcsetLocalizedPropertiesMap(null);
		pcsetName(null);
		pcsetUidPk(0L);
		pcsetValueType(null);
	}

	@SuppressWarnings("boxing")
	public PersistenceCapable pcNewInstance(StateManager pcStateManager, Object oid, boolean copyKey) {
		final TagDefinitionImpl persistenceCapable = new TagDefinitionImpl();
		// The fields are cleared before the key is copied in, so only uidPk from the LongId
		// survives. The oid must be a LongId, or the cast in pcCopyKeyFieldsFromObjectId fails.
		if (copyKey) {
			persistenceCapable.pcClearFields();
		}
		persistenceCapable.pcStateManager = pcStateManager;
		persistenceCapable.pcCopyKeyFieldsFromObjectId(oid);
		return persistenceCapable;
	}

	@SuppressWarnings("boxing")
	public PersistenceCapable pcNewInstance(StateManager pcStateManager, boolean clear) {
		final TagDefinitionImpl persistenceCapable = new TagDefinitionImpl();
		if (clear) {
			persistenceCapable.pcClearFields();
		}
		persistenceCapable.pcStateManager = pcStateManager;
		return persistenceCapable;
	}

	protected static int pcGetManagedFieldCount() {
		return 7;
	}

	// The index is absolute. Anything below pcInheritedFieldCount, or at or beyond 7 local fields,
	// throws IllegalArgumentException.
	public void pcReplaceField(int index) {
		final int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				pcsetDescription((java.lang.String)(pcStateManager.replaceStringField(this,index)));
				break;
			case 1:
				pcsetGroup((TagGroup)(pcStateManager.replaceObjectField(this,index)));
				break;
			case 2:
				pcsetGuid((java.lang.String)(pcStateManager.replaceStringField(this,index)));
				break;
			case 3:
				pcsetLocalizedPropertiesMap((java.util.Map)(pcStateManager.replaceObjectField(this,index)));
				break;
			case 4:
				pcsetName((java.lang.String)(pcStateManager.replaceStringField(this,index)));
				break;
			case 5:
				pcsetUidPk((long)(pcStateManager.replaceLongField(this,index)));
				break;
			case 6:
				pcsetValueType((TagValueType)(pcStateManager.replaceObjectField(this,index)));
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	// The indices are processed in array order. The first invalid one throws and leaves the
	// earlier replacements in place.
	public void pcReplaceFields(int[] indices) {
		for (int i = 0; i < indices.length; i++) {
			pcReplaceField(indices[i]);
		}
	}

	// The field's current value is handed to the state manager. The index rules match
	// pcReplaceField.
	public void pcProvideField(int index) {
		final int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				pcStateManager.providedStringField(this,index,pcgetDescription());
				break;
			case 1:
				pcStateManager.providedObjectField(this,index,pcgetGroup());
				break;
			case 2:
				pcStateManager.providedStringField(this,index,pcgetGuid());
				break;
			case 3:
				pcStateManager.providedObjectField(this,index,pcgetLocalizedPropertiesMap());
				break;
			case 4:
				pcStateManager.providedStringField(this,index,pcgetName());
				break;
			case 5:
				pcStateManager.providedLongField(this,index,pcgetUidPk());
				break;
			case 6:
				pcStateManager.providedObjectField(this,index,pcgetValueType());
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(int[] indices) {
		for (int i = 0; i < indices.length; i++) {
			pcProvideField(indices[i]);
		}
	}

	protected void pcCopyField(final TagDefinitionImpl pc, final int index) {
		final int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				pcsetDescription(pc.pcgetDescription());
				break;
			case 1:
				pcsetGroup(pc.pcgetGroup());
				break;
			case 2:
				pcsetGuid(pc.pcgetGuid());
				break;
			case 3:
				pcsetLocalizedPropertiesMap(pc.pcgetLocalizedPropertiesMap());
				break;
			case 4:
				pcsetName(pc.pcgetName());
				break;
			case 5:
				pcsetUidPk(pc.pcgetUidPk());
				break;
			case 6:
				pcsetValueType(pc.pcgetValueType());
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	public void pcCopyFields(final Object fromObject, final int[] indices) {
		final TagDefinitionImpl pc = (TagDefinitionImpl) fromObject;
		// Fields may only be copied between instances that share the same non-null state manager.
		if (pc.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < indices.length; i++) {
			pcCopyField(pc,indices[i]);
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
		if (pcStateManager == null) {
			return false;
		}
		StateManager sm = pcStateManager;
		// Dirty state is rechecked before it is read, so changes the state manager has not yet
		// seen are included.
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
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

	public void pcReplaceStateManager(StateManager sm) throws SecurityException {
		// An existing state manager decides which manager takes over, and the one it returns is
		// kept.
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(sm);
		} else {
			pcStateManager = sm;
		}
	}

	// Ids are never filled from this instance's fields. New ids come only from
	// pcNewObjectIdInstance.
	public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object oid) {
		final LongId o = (LongId) oid;
		fc.storeLongField(pcInheritedFieldCount + 5,o.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		final LongId o = (LongId) oid;
		pcsetUidPk(o.getId());
	}

	public Object pcNewObjectIdInstance(Object oid) {
		// The oid is cast to String, so this overload builds a LongId from a string form of the
		// key. The Class reference is looked up once and cached in the static field.
		return new LongId(tagDefinitionImplClass != null ? tagDefinitionImplClass : (tagDefinitionImplClass = classForName("com.beltavia.tags.domain.impl.TagDefinitionImpl")), (String) oid);
	}

	public Object pcNewObjectIdInstance() {
		// The id wraps the current uidPk, which is 0 until a key has been assigned.
		return new LongId(tagDefinitionImplClass != null ? tagDefinitionImplClass : (tagDefinitionImplClass = classForName("com.beltavia.tags.domain.impl.TagDefinitionImpl")), this.pcgetUidPk());
	}

	/** WARNING: This field is intended for internal JPA use only. */
	private static String[] pcFieldNames = {"description", "group", "guid", "localizedPropertiesMap", "name", "uidPk", "valueType"};

	/** WARNING: This field is intended for internal JPA use only. */
	private static Class[] pcFieldTypes = {TagDefinitionImpl.stringClass != null ? TagDefinitionImpl.stringClass : (stringClass = classForName("java.lang.String")), TagDefinitionImpl.tagGroupClass != null ? TagDefinitionImpl.tagGroupClass : (tagGroupClass = classForName("com.beltavia.tags.domain.TagGroup")), TagDefinitionImpl.stringClass != null ? TagDefinitionImpl.stringClass : (stringClass = classForName("java.lang.String")), TagDefinitionImpl.mapClass != null ? TagDefinitionImpl.mapClass : (mapClass = classForName("java.util.Map")), TagDefinitionImpl.stringClass != null ? TagDefinitionImpl.stringClass : (stringClass = classForName("java.lang.String")), Long.TYPE, TagDefinitionImpl.tagValueTypeClass != null ? TagDefinitionImpl.tagValueTypeClass : (tagValueTypeClass = classForName("com.beltavia.tags.domain.TagValueType"))};

	/** WARNING: This field is intended for internal JPA use only. */
	private static byte[] pcFieldFlags = {26, 26, 26, 10, 26, 26, 26};

	/** WARNING: This field is intended for internal JPA use only. */
	private static Class pcPCSuperclass;

	/** WARNING: This field is intended for internal JPA use only. */
	protected transient StateManager pcStateManager;

	/** WARNING: This field is intended for internal JPA use only. */
	private static int pcInheritedFieldCount = 0;

	/** WARNING: This field is intended for internal JPA use only. */
	static Class stringClass;

	/** WARNING: This field is intended for internal JPA use only. */
	static Class tagGroupClass;

	/** WARNING: This field is intended for internal JPA use only. */
	static Class mapClass;

	/** WARNING: This field is intended for internal JPA use only. */
	static Class tagValueTypeClass;

	/** WARNING: This field is intended for internal JPA use only. */
	static Class tagDefinitionImplClass;

	static {
		// The class registers itself with a prototype instance on class load. pcPCSuperclass is
		// never assigned, so it is passed as null, which matches pcInheritedFieldCount being 0.
		PCRegistry.register(tagDefinitionImplClass != null ? tagDefinitionImplClass : (tagDefinitionImplClass = classForName("com.beltavia.tags.domain.impl.TagDefinitionImpl")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "TagDefinitionImpl", new TagDefinitionImpl());
	}

	/** WARNING: This method is intended for internal JPA use only. */
	protected String pcgetDescription() {
		return description;
	}

	/** WARNING: This method is intended for internal JPA use only. */
	protected void pcsetDescription(String arg) {
		description = arg;
	}

	/** WARNING: This method is intended for internal JPA use only. */
	protected TagGroup pcgetGroup() {
		return group;
	}

	/** WARNING: This method is intended for internal JPA use only. */
	protected void pcsetGroup(TagGroup arg) {
		group = arg;
	}

	/** WARNING: This method is intended for internal JPA use only. */
	protected String pcgetGuid() {
		return guid;
	}

	/** WARNING: This method is intended for internal JPA use only. */
	protected void pcsetGuid(String arg) {
		guid = arg;
	}

	/** WARNING: This method is intended for internal JPA use only. */
	protected Map pcgetLocalizedPropertiesMap() {
		return localizedPropertiesMap;
	}

	/** WARNING: This method is intended for internal JPA use only. */
	protected void pcsetLocalizedPropertiesMap(Map arg) {
		localizedPropertiesMap = arg;
	}

	/** WARNING: This method is intended for internal JPA use only. */
	protected String pcgetName() {
		return name;
	}

	/** WARNING: This method is intended for internal JPA use only. */
	protected void pcsetName(String arg) {
		name = arg;
	}

	/** WARNING: This method is intended for internal JPA use only. */
	protected long pcgetUidPk() {
		return uidPk;
	}

	/** WARNING: This method is intended for internal JPA use only. */
	protected void pcsetUidPk(long arg) {
		uidPk = arg;
	}

	/** WARNING: This method is intended for internal JPA use only. */
	protected TagValueType pcgetValueType() {
		return tagValueType;
	}

	/** WARNING: This method is intended for internal JPA use only. */
	protected void pcsetValueType(TagValueType arg) {
		tagValueType = arg;
	}

	/** WARNING: This method is intended for internal JPA use only. */
	public Boolean pcIsDetached() {
		// A managed instance reports exactly what its state manager says.
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		// With no state manager and no recorded detached state, a nonzero uidPk means the row was
		// already assigned a key, so the instance counts as detached. With a zero uidPk the answer
		// is null (unknown), because pcisDetachedStateDefinitive always returns false.
		if (pcGetDetachedState() == null || pcGetDetachedState() == DESERIALIZED) {
			if (pcgetUidPk() != 0L) {
				return Boolean.TRUE;
			}
			if (!pcisDetachedStateDefinitive()) {
				return null;
			}
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}

	/** WARNING: This method is intended for internal JPA use only. */
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	/** WARNING: This field is intended for internal JPA use only. */
	private transient Object pcDetachedState;

	/** WARNING: This method is intended for internal JPA use only. */
	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	/** WARNING: This method is intended for internal JPA use only. */
	public void pcSetDetachedState(Object state) {
		pcDetachedState = state;
	}

	/** WARNING: This method is intended for internal JPA use only. */
	@Override
	public void readExternal(ObjectInput oin) throws IOException, ClassNotFoundException {
		pcReadUnmanaged(oin);
		pcSetDetachedState(oin.readObject());
		pcReplaceStateManager((StateManager) oin.readObject());
		readExternalFields(oin);
	}

	/** WARNING: This method is intended for internal JPA use only. */
	protected void readExternalFields(ObjectInput oin) throws IOException, ClassNotFoundException {
		pcsetDescription((String)(oin.readObject()));
		pcsetGroup((TagGroup)(oin.readObject()));
		pcsetGuid((String)(oin.readObject()));
		pcsetLocalizedPropertiesMap((Map)(oin.readObject()));
		// Index 3 is localizedPropertiesMap. The state manager is told right after the map is
		// read, so it can replace the plain deserialized map before the remaining fields are read.
		if (pcStateManager != null) {
			pcStateManager.proxyDetachedDeserialized(3);
		}
		pcsetName((String)(oin.readObject()));
		pcsetUidPk(oin.readLong());
		pcsetValueType((TagValueType)(oin.readObject()));
	}

	/** WARNING: This method is intended for internal JPA use only. */
	protected void pcReadUnmanaged(ObjectInput oin) throws IOException, ClassNotFoundException {
		// This read order mirrors pcWriteUnmanaged: tagValueType first, then localizedProperties.
		tagValueType = (TagValueType) oin.readObject();
		localizedProperties = (LocalizedProperties) oin.readObject();
	}

	/** WARNING: This method is intended for internal JPA use only. */
	public void writeExternal(ObjectOutput oout) throws IOException {
		// The order of writes must match readExternal exactly: the two unmanaged references, then
		// the detached state and state manager, then the seven fields in index order.
		pcWriteUnmanaged(oout);
		if (pcStateManager != null) {
			// When the state manager reports true, it has written the detached form itself, and
			// the plain field write below is skipped.
			if (pcStateManager.writeDetached(oout)) {
				return;
			}
		} else {
			oout.writeObject(pcGetDetachedState());
			// A null state manager is written in its slot so that readExternal can always read two
			// objects before the fields.
			oout.writeObject(null);
		}
		writeExternalFields(oout);
	}

	/** WARNING: This method is intended for internal JPA use only. */
	protected void writeExternalFields(ObjectOutput oout) throws IOException {
		oout.writeObject(pcgetDescription());
		oout.writeObject(pcgetGroup());
		oout.writeObject(pcgetGuid());
		oout.writeObject(pcgetLocalizedPropertiesMap());
		oout.writeObject(pcgetName());
		oout.writeLong(pcgetUidPk());
		oout.writeObject(pcgetValueType());
	}

	/** WARNING: This method is intended for internal JPA use only. */
	protected void pcWriteUnmanaged(ObjectOutput oout) throws IOException {
		oout.writeObject(tagValueType);
		oout.writeObject(localizedProperties);
	}

}
