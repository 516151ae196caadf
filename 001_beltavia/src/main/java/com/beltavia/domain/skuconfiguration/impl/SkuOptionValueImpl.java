/*
 * Persists one selectable value of a SKU option (its key, image, ordering, parent option and
 * localized display names) as a JPA entity in table TSKUOPTIONVALUE. When an OpenJPA state manager
 * is attached, each public getter reports the field access before reading, and each setter hands
 * the old and new values to the manager instead of writing directly. The pc* methods let that
 * manager read, write, copy and clear the six managed fields by index. Display names go through a
 * lazily built LocalizedProperties object backed by the persistent map. Externalization writes and
 * reads objects in one fixed order that both sides must keep.
 */
package com.beltavia.domain.skuconfiguration.impl;

import com.beltavia.domain.impl.AbstractLegacyEntityImpl;
import com.beltavia.domain.misc.LocalizedProperties;
import com.beltavia.domain.misc.LocalizedPropertyValue;
import com.beltavia.domain.misc.impl.SkuOptionValueLocalizedPropertyValueImpl;
import com.beltavia.domain.skuconfiguration.SkuOption;
import com.beltavia.domain.skuconfiguration.SkuOptionValue;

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

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.ElementDependent;
import org.apache.openjpa.persistence.FetchAttribute;
import org.apache.openjpa.persistence.FetchGroup;
import org.apache.openjpa.persistence.FetchGroups;
import org.apache.openjpa.persistence.jdbc.EagerFetchMode;
import org.apache.openjpa.persistence.jdbc.ElementClassCriteria;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;
import org.apache.openjpa.persistence.jdbc.FetchMode;
import org.apache.openjpa.persistence.jdbc.ForeignKey;
import org.apache.openjpa.persistence.jdbc.VersionStrategy;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Implementation of a {@code SkuOptionValue}.
 */
@Entity
@VersionStrategy("state-comparison")
@FetchGroups({
		// When the productIndex fetch group is active, these four fields are loaded together with
		// the entity. Each attribute name must match a name in pcFieldNames.
		@FetchGroup(name = "productIndex", attributes = { @FetchAttribute(name = "skuOptionInternal"),
													   @FetchAttribute(name = "optionValueKey"),
													   @FetchAttribute(name = "localizedPropertiesMap"),
													   @FetchAttribute(name = "ordering") })
})
@Table(name = SkuOptionValueImpl.TABLE_NAME)
public class SkuOptionValueImpl extends AbstractLegacyEntityImpl implements SkuOptionValue, PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 5000000001L;

	/** The localized property key of the display name. */
	protected static final String LOCALIZED_PROPERTY_DISPLAY_NAME = "skuOptionValueDisplayName";

	/** The name of this class's table in the database. */
	public static final String TABLE_NAME = "TSKUOPTIONVALUE";

	// Doubles as the GUID through getGuid and setGuid, so the column is unique and non-null.
	private String optionValueKey;

	private String image;

	/**
	 * The ordering of the value.
	 */
	private int ordering;

	// Not a managed field: getLocalizedProperties builds it lazily and setLocalizedProperties can
	// replace it. It is still written and read by the unmanaged externalization steps.
	private LocalizedProperties localizedProperties;
	
	// Persistent localized values keyed by property key. pcClearFields sets it to null, so an
	// instance made by pcNewInstance with clear=true no longer holds this empty map.
	private Map<String, LocalizedPropertyValue> localizedPropertiesMap  = new HashMap<String, LocalizedPropertyValue>();
	
	// Primary key. A nonzero value also makes pcIsDetached answer TRUE when no state manager is
	// attached.
	private long uidPk;
	
	// Backing store for the managed field named skuOptionInternal (index 4), reached through
	// getSkuOptionInternal and setSkuOptionInternal.
	private SkuOption skuOption;
	
	/**
	 * Default constructor.
	 */
	public SkuOptionValueImpl() {
		super();
	}

	/**
	 * @return the parent sku option
	 */
	@ManyToOne(targetEntity = SkuOptionImpl.class, optional = false, cascade = { CascadeType.MERGE, CascadeType.REFRESH })
	@JoinColumn(name = "SKU_OPTION_UID", nullable = false)
	@ForeignKey
	protected SkuOption getSkuOptionInternal() {
		// when managed, the state manager is told about the access so it can load the field
		if (pcStateManager == null) {
			return pcgetSkuOptionInternal();
		}
		// Index 4 is skuOptionInternal in pcFieldNames. The state manager may load the field here
		// before the raw value is returned.
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetSkuOptionInternal();
	}
	
	/**
	 * @param skuOption the parent sku option
	 */
	protected void setSkuOptionInternal(final SkuOption skuOption) {
		if (pcStateManager == null) {
			pcsetSkuOptionInternal(skuOption);
			return;
		}
		// With a manager attached, the field is not assigned here. The manager gets the old and
		// new values for change tracking and decides when to write the new value back through
		// pcReplaceField.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 4, pcgetSkuOptionInternal(), skuOption, 0);
	}

	/**
	 * @return the parent sku option
	 */
	@Override
	@Transient
	public SkuOption getSkuOption() {
		return getSkuOptionInternal();
	}

	/**
	 * Set the parent option and add this value to it if the option doesn't already contain a value with this key.
	 *
	 * @param skuOption the parent skuOption
	 */
	@Override
	public void setSkuOption(final SkuOption skuOption) {
		setSkuOptionInternal(skuOption);
		// The lookup uses the current option value key, so setting the key before calling this
		// lets the check find an existing entry and avoid adding this value twice.
		if (skuOption.getOptionValue(this.getOptionValueKey()) == null) {
			skuOption.addOptionValue(this);
		}
	}

	/**
	 * @return the optionValueKey
	 */
	@Override
	@Basic
	@Column(name = "OPTION_VALUE_KEY", unique = true, nullable = false)
	public String getOptionValueKey() {
		if (pcStateManager == null) {
			return pcgetOptionValueKey();
		}
		// Every managed getter follows this pattern: with no manager the raw field is returned,
		// otherwise the access is reported first under the field's index (here 2, optionValueKey).
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetOptionValueKey();
	}

	/**
	 * @param optionValueKey
	 *            the optionValueKey to set
	 */
	@Override
	public void setOptionValueKey(final String optionValueKey) {
		if (pcStateManager == null) {
			pcsetOptionValueKey(optionValueKey);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetOptionValueKey(), optionValueKey, 0);
	}

	/**
	 * @return the guid
	 */
	@Override
	@Transient
	public String getGuid() {
		// The GUID is the option value key itself, so changing either one changes both.
		return this.getOptionValueKey();
	}

	/**
	 * Set the guid.
	 *
	 * @param guid the guid
	 */
	@Override
	@Transient
	public void setGuid(final String guid) {
		this.setOptionValueKey(guid);
	}

	/**
	 * @return the image
	 */
	@Override
	@Basic
	@Column(name = "IMAGE")
	public String getImage() {
		if (pcStateManager == null) {
			return pcgetImage();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetImage();
	}

	/**
	 * @param image
	 *            the image to set
	 */
	@Override
	public void setImage(final String image) {
		if (pcStateManager == null) {
			pcsetImage(image);
			return;
		}
		// Index 0 is image. String fields go through settingStringField, int and long fields
		// through their own typed calls.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetImage(), image, 0);
	}

	/**
	 * Gets the ordering of the option value.
	 *
	 * @return the ordering
	 */
	@Override
	@Basic
	@Column(name = "ORDERING")
	public int getOrdering() {
		if (pcStateManager == null) {
			return pcgetOrdering();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetOrdering();
	}

	/**
	 * Sets the ordering of the SKU option value.
	 *
	 * @param ordering the new ordering
	 */
	@Override
	public void setOrdering(final int ordering) {
		if (pcStateManager == null) {
			pcsetOrdering(ordering);
			return;
		}
		// Index 3 is ordering. The last argument 0 is passed the same way by every setter in this
		// class.
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 3, pcgetOrdering(), ordering, 0);
	}

	/**
	 * Get a {@link LocalizedProperties} that holds a Map of different values recognized by locale.<p>
	 * The object is created on first use from the "localizedProperties" bean and backed by
	 * {@link #getLocalizedPropertiesMap()}.
	 *
	 * @return LocalizedProperties object.
	 */
	@Override
	@Transient
	public LocalizedProperties getLocalizedProperties() {
		// Built once per instance. Later calls return the same object until setLocalizedProperties
		// replaces it.
		if (localizedProperties == null) {
			localizedProperties = (LocalizedProperties) getBean("localizedProperties");
			// Binds the new object to this entity's persistent map, so values set through it end
			// up in the map that is stored.
			localizedProperties.setLocalizedPropertiesMap(getLocalizedPropertiesMap(), "skuOptionValueLocalizedPropertyValue");
		}
		return localizedProperties;
	}

	/**
	 * Set a {@link LocalizedProperties} that is used to holds a Map to store a {@link com.beltavia.domain.misc.LocalizedPropertyValue}
	 * entries. The option values will be automatically copied into this object.
	 *
	 * @param localizedProperties the localizedPropertiesMap to set
	 */
	@Override
	public void setLocalizedProperties(final LocalizedProperties localizedProperties) {
		this.localizedProperties = localizedProperties;
		// A null argument also clears the persistent map reference. Otherwise this entity adopts
		// the map held by the given object.
		if (localizedProperties == null) {
			setLocalizedPropertiesMap(null);
		} else {
			setLocalizedPropertiesMap(localizedProperties.getLocalizedPropertiesMap());
		}
	}

	/**
	 * @return a string representing this object.
	 */
	@Override
	public String toString() {
		//use optionvalueKey as a meaningful String value of an option value.
		return getOptionValueKey();
	}

	// Indexed by localizedPropertyKey, loaded eagerly in parallel, and cascaded with orphan
	// removal. Entries removed from the map are deleted along with this value.
	@Override
	@OneToMany(targetEntity = SkuOptionValueLocalizedPropertyValueImpl.class, cascade = CascadeType.ALL,
			fetch = FetchType.EAGER, orphanRemoval = true)
	@MapKey(name = "localizedPropertyKey")
	@ElementJoinColumn(name = "OBJECT_UID", referencedColumnName = "UIDPK", nullable = false)
	@ElementClassCriteria
	@ElementDependent
	@EagerFetchMode(FetchMode.PARALLEL)
	public Map<String, LocalizedPropertyValue> getLocalizedPropertiesMap() {
		if (pcStateManager == null) {
			return pcgetLocalizedPropertiesMap();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetLocalizedPropertiesMap();
	}

	/**
	 *
	 * @param localizedPropertiesMap map of localized properties
	 */
	protected void setLocalizedPropertiesMap(final Map<String, LocalizedPropertyValue> localizedPropertiesMap) {
		if (pcStateManager == null) {
			pcsetLocalizedPropertiesMap(localizedPropertiesMap);
			return;
		}
		// The replaced map is passed as the old value so the manager can track the change.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 1, pcgetLocalizedPropertiesMap(), localizedPropertiesMap, 0);
	}

	/**
	 * @param locale the locale to fetch a localized display name for
	 * @return the option value name for the specified locale, falling back to the master catalog locale if not found.
	 * @deprecated Replaced by {@link #getDisplayName(java.util.Locale, boolean)}.
	 */
	@Deprecated
	@Override
	public String getDisplayName(final Locale locale) {
		// by default fallback is true
		return this.getDisplayName(locale, true);
	}

	/**
	 * @param locale the locale to fetch a localized display name for
	 * @param needFallBack whether to fall back to the master catalog locale
	 * @return a localized display name of this option value for the specified locale, if not found and needFallBack is true,
	 * the name will be the name in the default locale.
	 */
	@Override
	public String getDisplayName(final Locale locale, final boolean needFallBack) {
		String displayName = this.getLocalizedProperties().getValue(LOCALIZED_PROPERTY_DISPLAY_NAME, locale);
		// Example: for locale fr with no French name and needFallBack true, the name is looked up
		// again under the default locale of the parent option's catalog. If needFallBack is false,
		// null is returned.
		if ((null == displayName) && needFallBack) {
			Locale masterCatalogLocale = this.getMasterCatalogLocale();
			displayName = this.getLocalizedProperties().getValue(LOCALIZED_PROPERTY_DISPLAY_NAME, masterCatalogLocale);
		}

		return displayName;
	}

	/**
	 * Gets a default locale if available.
	 * @return a locale.
	 */
	@Transient
	protected Locale getMasterCatalogLocale() {
		// Walks parent option, then its catalog, then the default locale, so it requires the
		// parent option to be set.
		return this.getSkuOptionInternal().getCatalog().getDefaultLocale();
	}

	/**
	 * @param locale the locale in which to store the value
	 * @param optionValueDisplayName the optionValueDisplayName to set
	 */
	@Override
	public void setDisplayName(final Locale locale, final String optionValueDisplayName) {
		// Stored under the same property key that getDisplayName reads.
		this.getLocalizedProperties().setValue(LOCALIZED_PROPERTY_DISPLAY_NAME, locale, optionValueDisplayName);
	}

	/**
	 * @return the uid
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(
		name = TABLE_NAME,
		table = "JPA_GENERATED_KEYS",
		pkColumnName = "ID",
		valueColumnName = "LAST_VALUE",
		pkColumnValue = TABLE_NAME)
	@Column(name = "UIDPK")
	public long getUidPk() {
		// Ids are allocated through the JPA_GENERATED_KEYS table, in the row whose ID column holds
		// this table's name.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return pcgetUidPk();
	}

	/**
	 * @param uid the uid to set
	 */
	@Override
	public void setUidPk(final long uid) {
		if (pcStateManager == null) {
			pcsetUidPk(uid);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 5, pcgetUidPk(), uid, 0);
	}

	@Override
	public int hashCode() {
		// Delegates to the superclass. Objects equal under equals always pass super.equals, so
		// equal objects get equal hash codes.
		return super.hashCode();
	}

	@Override
	public boolean equals(final Object object) {
		if (this == object) {
			return true;
		}
		if (!super.equals(object)) {
			return false;
		}
		// Requires the exact same runtime class, so an instance never equals an object of a
		// subclass even when super.equals accepts it.
		return getClass() == object.getClass();
	}

	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	static Class stringClass;

	static Class mapClass;

	static Class skuOptionClass;

	static Class skuOptionValueImplClass;

	// Turns the checked ClassNotFoundException into NoClassDefFoundError so it can be called from
	// static field initializers.
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Resets all six managed fields to null or zero. The transient localizedProperties object is
	// left as it is.
	protected void pcClearFields() {
		pcsetImage(null);
		pcsetLocalizedPropertiesMap(null);
		pcsetOptionValueKey(null);
		pcsetOrdering(0);
		pcsetSkuOptionInternal(null);
		pcsetUidPk(0L);
	}

	// Produces a fresh instance bound to the given manager, with uidPk filled from the LongId
	// object id.
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		SkuOptionValueImpl result = new SkuOptionValueImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		// The manager is assigned before the key copy, which writes uidPk directly without going
		// through the manager.
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		SkuOptionValueImpl result = new SkuOptionValueImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	// Must equal the length of pcFieldNames, pcFieldTypes and pcFieldFlags, and the number of
	// switch cases below.
	protected static int pcGetManagedFieldCount() {
		return 6;
	}

	public void pcReplaceField(int fieldIndex) {
		// Indices are absolute, so the inherited count is subtracted first. With
		// pcInheritedFieldCount at 0, index 3 maps directly to case 3, ordering.
		int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		// The cases follow the order of pcFieldNames. The manager supplies each new value through
		// the typed replace call for that field's type.
		switch (i) {
			case 0:
				pcsetImage((java.lang.String)pcStateManager.replaceStringField(this,fieldIndex));
				break;
			case 1:
				pcsetLocalizedPropertiesMap((java.util.Map)pcStateManager.replaceObjectField(this,fieldIndex));
				break;
			case 2:
				pcsetOptionValueKey((java.lang.String)pcStateManager.replaceStringField(this,fieldIndex));
				break;
			case 3:
				pcsetOrdering(pcStateManager.replaceIntField(this,fieldIndex));
				break;
			case 4:
				pcsetSkuOptionInternal((com.beltavia.domain.skuconfiguration.SkuOption)pcStateManager.replaceObjectField(this,fieldIndex));
				break;
			case 5:
				pcsetUidPk(pcStateManager.replaceLongField(this,fieldIndex));
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	// Applies pcReplaceField to each index in array order.
	public void pcReplaceFields(int[] fieldIndices) {
		int i = 0;
		while (i < fieldIndices.length) {
			pcReplaceField(fieldIndices[i]);
			i++;
		}
	}

	// Reverse of pcReplaceField: hands the current raw value of one field to the manager, using
	// the same index mapping.
	public void pcProvideField(int fieldIndex) {
		int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				pcStateManager.providedStringField(this,fieldIndex,pcgetImage());
				break;
			case 1:
				pcStateManager.providedObjectField(this,fieldIndex,pcgetLocalizedPropertiesMap());
				break;
			case 2:
				pcStateManager.providedStringField(this,fieldIndex,pcgetOptionValueKey());
				break;
			case 3:
				pcStateManager.providedIntField(this,fieldIndex,pcgetOrdering());
				break;
			case 4:
				pcStateManager.providedObjectField(this,fieldIndex,pcgetSkuOptionInternal());
				break;
			case 5:
				pcStateManager.providedLongField(this,fieldIndex,pcgetUidPk());
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(int[] fieldIndices) {
		int i = 0;
		while (i < fieldIndices.length) {
			pcProvideField(fieldIndices[i]);
			i++;
		}
	}

	// Copies one raw field from another instance of this class, using the same index-to-field
	// mapping.
	protected void pcCopyField(SkuOptionValueImpl pc, int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				pcsetImage(pc.pcgetImage());
				break;
			case 1:
				pcsetLocalizedPropertiesMap(pc.pcgetLocalizedPropertiesMap());
				break;
			case 2:
				pcsetOptionValueKey(pc.pcgetOptionValueKey());
				break;
			case 3:
				pcsetOrdering(pc.pcgetOrdering());
				break;
			case 4:
				pcsetSkuOptionInternal(pc.pcgetSkuOptionInternal());
				break;
			case 5:
				pcsetUidPk(pc.pcgetUidPk());
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	public void pcCopyFields(Object pc, int[] fieldNumbers) {
		SkuOptionValueImpl pc2 = (SkuOptionValueImpl) pc;
		// Both instances must share one state manager, and that manager must not be null, before
		// any field is copied.
		if (pc2.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		int i = 0;
		while (i < fieldNumbers.length) {
			pcCopyField(pc2, fieldNumbers[i]);
			i++;
		}
	}

	public Object pcGetGenericContext() {
		if (pcStateManager == null) {
			return null;
		} else {
			return pcStateManager.getGenericContext();
		}
	}

	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
			return null;
		} else {
			return pcStateManager.fetchObjectId();
		}
	}

	public boolean pcIsDeleted() {
		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.isDeleted();
		}
	}

	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		} else {
			StateManager sm = pcStateManager;
			// Lets the helper compare field values for changes before the manager reports whether
			// the instance is dirty.
			RedefinitionHelper.dirtyCheck(sm);
			return sm.isDirty();
		}
	}

	public boolean pcIsNew() {
		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.isNew();
		}
	}

	public boolean pcIsPersistent() {
		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.isPersistent();
		}
	}

	public boolean pcIsTransactional() {
		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.isTransactional();
		}
	}

	public boolean pcSerializing() {
		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.serializing();
		}
	}

	public void pcDirty(String fieldName) {
		if (pcStateManager == null) {
			return;
		} else {
			pcStateManager.dirty(fieldName);
		}
	}

	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		} else {
			return pcStateManager.getVersion();
		}
	}

	public void pcReplaceStateManager(StateManager sm) throws SecurityException {
		// When a manager is already attached, it chooses what replaces it. Only an unmanaged
		// instance takes the given manager directly.
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(sm);
			return;
		}
		pcStateManager = sm;
	}

	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid) {
		// Both overloads that write key fields into an object id throw instead of copying.
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid) {
		LongId o = (LongId) oid;
		// Writes the id's long value to the uidPk slot (index 5), offset by the inherited field
		// count.
		consumer.storeLongField(5 + pcInheritedFieldCount, o.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		LongId o = (LongId) oid;
		pcsetUidPk(o.getId());
	}

	public Object pcNewObjectIdInstance(Object oid) {
		// Builds a LongId for this class from a string form of the id. The class object is looked
		// up once and cached in the static field.
		return new LongId(skuOptionValueImplClass != null ? skuOptionValueImplClass : (skuOptionValueImplClass = classForName(
				"com.beltavia.domain.skuconfiguration.impl.SkuOptionValueImpl")), (String) oid);
	}

	public Object pcNewObjectIdInstance() {
		// Builds a LongId from the current raw uidPk, without reporting a field access.
		return new LongId(skuOptionValueImplClass != null ? skuOptionValueImplClass : (skuOptionValueImplClass = classForName(
				"com.beltavia.domain.skuconfiguration.impl.SkuOptionValueImpl")), pcgetUidPk());
	}

	// The raw pcget and pcset accessors touch the fields directly and never notify the state
	// manager. Only the public accessors and pc* methods above should call them.
	protected String pcgetImage() {
		return image;
	}

	protected void pcsetImage(String val) {
		image = val;
	}

	protected Map pcgetLocalizedPropertiesMap() {
		return localizedPropertiesMap;
	}

	protected void pcsetLocalizedPropertiesMap(Map val) {
		localizedPropertiesMap = (Map) val;
	}

	protected String pcgetOptionValueKey() {
		return optionValueKey;
	}

	protected void pcsetOptionValueKey(String val) {
		optionValueKey = val;
	}

	protected int pcgetOrdering() {
		return ordering;
	}

	protected void pcsetOrdering(int val) {
		ordering = val;
	}

	protected SkuOption pcgetSkuOptionInternal() {
		return skuOption;
	}

	protected void pcsetSkuOptionInternal(SkuOption val) {
		skuOption = (SkuOption) val;
	}

	protected long pcgetUidPk() {
		return uidPk;
	}

	protected void pcsetUidPk(long val) {
		uidPk = val;
	}

	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		// With no manager, the answer comes in order: a stored detached state other than the
		// DESERIALIZED marker means detached, then a nonzero uidPk means detached.
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		if (pcgetUidPk() != 0L) {
			return Boolean.TRUE;
		}
		if (pcisDetachedStateDefinitive()) {
			return Boolean.FALSE;
		}
		// Null means undetermined. For example, a new SkuOptionValueImpl() with uidPk 0 and no
		// detached state reaches this line.
		return null;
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

	// Zero because pcPCSuperclass is null: no managed fields come from a superclass, so absolute
	// and relative indices are the same.
	private static int pcInheritedFieldCount = 0;

	// Field index order used by every switch in this class. Each name lines up position by
	// position with pcFieldTypes and pcFieldFlags.
	private static String[] pcFieldNames = { "image", "localizedPropertiesMap", "optionValueKey", "ordering", "skuOptionInternal", "uidPk" };

	// Each String entry fills the shared stringClass cache on first use. The second String entry
	// reuses the cached class.
	private static Class[] pcFieldTypes = {
			stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
			mapClass != null ? mapClass : (mapClass = classForName("java.util.Map")),
			stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
			Integer.TYPE,
			skuOptionClass != null ? skuOptionClass : (skuOptionClass = classForName("com.beltavia.domain.skuconfiguration.SkuOption")),
			Long.TYPE
	};

	// One flag byte per managed field, in pcFieldNames order.
	private static byte[] pcFieldFlags = { 26, 10, 26, 26, 26, 26 };

	private static Class pcPCSuperclass = null;

	// Null while the instance is unmanaged. Every managed accessor checks it to choose between
	// direct field access and notifying the manager.
	protected transient StateManager pcStateManager;

	private transient Object pcDetachedState;

	static {
		// Registers the field metadata and a template instance with PCRegistry when the class is
		// initialized. This block comes after the arrays it passes, so they are already filled.
		PCRegistry.register(skuOptionValueImplClass != null ? skuOptionValueImplClass : (skuOptionValueImplClass = classForName("com.beltavia.domain.skuconfiguration.impl.SkuOptionValueImpl")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "SkuOptionValueImpl", new SkuOptionValueImpl());
	}

	// Reads in the order writeExternal writes: unmanaged objects, detached state, state manager,
	// then the managed fields.
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		// Goes through pcReplaceStateManager, so a manager that is already attached decides what
		// replaces it.
		pcReplaceStateManager((StateManager) in.readObject());
		readExternalFields(in);
	}

	protected void readExternalFields(ObjectInput in) throws IOException, ClassNotFoundException {
		pcsetImage((String)in.readObject());
		pcsetLocalizedPropertiesMap((Map)in.readObject());
		if (pcStateManager != null) {
			// Index 1 is localizedPropertiesMap. The manager is told this field was just
			// deserialized.
			pcStateManager.proxyDetachedDeserialized(1);
		}
		pcsetOptionValueKey((String)in.readObject());
		pcsetOrdering(in.readInt());
		pcsetSkuOptionInternal((SkuOption)in.readObject());
		pcsetUidPk(in.readLong());
	}

	// Must read in the same order as pcWriteUnmanaged: localizedProperties first, then skuOption.
	protected void pcReadUnmanaged(ObjectInput in) throws IOException, ClassNotFoundException {
		localizedProperties = (com.beltavia.domain.misc.LocalizedProperties)in.readObject();
		skuOption = (SkuOption)in.readObject();
	}

	// Unmanaged objects are always written first. When an attached manager's writeDetached returns
	// true, no managed fields follow.
	public void writeExternal(ObjectOutput out) throws IOException {
		pcWriteUnmanaged(out);
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(out)) {
				return;
			}
		}
		else {
			// With no manager, writes the detached state and then a null in the slot readExternal
			// reads as the state manager.
			out.writeObject(pcGetDetachedState());
			out.writeObject((Object) null);
		}
		writeExternalFields(out);
	}

	// Field order must match readExternalFields. ordering and uidPk are written as primitives,
	// everything else as objects.
	protected void writeExternalFields(ObjectOutput out) throws IOException {
		out.writeObject(pcgetImage());
		out.writeObject(pcgetLocalizedPropertiesMap());
		out.writeObject(pcgetOptionValueKey());
		out.writeInt(pcgetOrdering());
		out.writeObject(pcgetSkuOptionInternal());
		out.writeLong(pcgetUidPk());
	}

	// Writes the raw skuOption field, which writeExternalFields writes again as the managed parent
	// option.
	protected void pcWriteUnmanaged(ObjectOutput out) throws IOException {
		out.writeObject(localizedProperties);
		out.writeObject(skuOption);
	}
}
