/*
 * Defines a persistent tax category: a required name, a match type stored as an integer, a GUID, a
 * table-generated numeric key, localized display texts, and an owned set of tax regions that are
 * found and removed by region name. Each persistent field is read and written through an accessor
 * pair that goes straight to the field when no OpenJPA state manager is attached, and otherwise
 * reports the access or change to that manager by field index. The indices come from the
 * alphabetical name table near the end of the class. The replace, provide, copy and
 * externalization methods all switch on that same order, so adding or reordering a field means
 * changing all of them together. Localized texts are persisted as a map keyed by property key. The
 * LocalizedProperties wrapper over that map is not a managed field: it is built lazily and
 * serialized separately, ahead of the managed fields.
 */
package com.beltavia.domain.tax.impl;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.impl.AbstractLegacyEntityImpl;
import com.beltavia.domain.misc.LocalizedProperties;
import com.beltavia.domain.misc.LocalizedPropertyValue;
import com.beltavia.domain.tax.TaxCategory;
import com.beltavia.domain.tax.TaxCategoryTypeEnum;
import com.beltavia.domain.tax.TaxRegion;

import java.io.Externalizable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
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
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.ElementDependent;
import org.apache.openjpa.persistence.Externalizer;
import org.apache.openjpa.persistence.Factory;
import org.apache.openjpa.persistence.Persistent;
import org.apache.openjpa.persistence.jdbc.EagerFetchMode;
import org.apache.openjpa.persistence.jdbc.ElementClassCriteria;
import org.apache.openjpa.persistence.jdbc.ElementForeignKey;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;
import org.apache.openjpa.persistence.jdbc.FetchMode;

/**
 * <code>TaxCategoryImpl</code> represents a tax class which can be used to associate a named
 * grouping of jurisdictions with a grouping of the taxes which apply in those jurisdictions.
 */

@Entity
@Table(name = TaxCategoryImpl.TABLE_NAME)
@DataCache(enabled = true)
public class TaxCategoryImpl extends AbstractLegacyEntityImpl implements TaxCategory, PersistenceCapable,
		Externalizable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * the table name.
	 */
	public static final String TABLE_NAME = "TTAXCATEGORY";

	/**
	 * Stored in the NAME column, which is not nullable; it is also the display name whenever no
	 * localized value exists.
	 */
	private String name;

	/**
	 * Starts as an empty map so a new instance can collect localized values before it is
	 * persisted; pcClearFields sets it to null instead.
	 */
	private Map<String, LocalizedPropertyValue> localizedPropertiesMap = new HashMap<>();
	/**
	 * Absent from the managed field table, so it is never persisted; getLocalizedProperties
	 * rebuilds it on demand, and externalization writes it before all managed fields.
	 */
	private LocalizedProperties localizedProperties;

	private TaxCategoryTypeEnum fieldMatchType;

	/**
	 * Starts as an empty set so addTaxRegion works on a fresh instance; pcClearFields sets it to
	 * null.
	 */
	private Set<TaxRegion> taxRegionSet = new HashSet<>();

	/**
	 * Zero means no key has been assigned yet; pcIsDetached reports any nonzero value as detached.
	 */
	private long uidPk;

	private String guid;

	/**
	 * Create an instance of <code>TaxCategory</code>.
	 */
	public TaxCategoryImpl() {
		super();
	}

	/**
	 * Copies only the name, the localized-properties reference and the match type; the GUID, key,
	 * region set and localized map keep their field initial values.
	 */
	public TaxCategoryImpl(final TaxCategory taxCategory) {
		this.name = taxCategory.getName();
		this.localizedProperties = taxCategory.getLocalizedProperties();
		this.fieldMatchType = taxCategory.getFieldMatchType();
	}

	/**
	 * Gets the name of the tax class.
	 *
	 * @return the name of the tax class.
	 */
	@Override
	@Basic
	@Column(name = "NAME", nullable = false)
	public String getName() {
		// Without a state manager this reads the field directly; with one, accessingField comes
		// first so the manager can load the value before it is read.
		if (pcStateManager == null) {
			return pcgetName();
		}
		// Index 3 is name's position in pcFieldNames, offset by the inherited field count.
		int index = pcInheritedFieldCount + 3;
		pcStateManager.accessingField(index);
		return pcgetName();
	}

	/**
	 * Sets the name of the tax class.
	 *
	 * @param name the name of the tax class.
	 */
	@Override
	public void setName(final String name) {
		if (pcStateManager == null) {
			pcsetName(name);
			return;
		}
		// In the managed case the setter never assigns the field itself; it passes the old and new
		// values and leaves the change to the state manager.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 3, pcgetName(), name, 0);
	}

	/**
	 * Looks up the "taxCategoryDisplayName" key for the locale and falls back to getName when
	 * there is no value; e.g. a locale without a localized entry returns the plain name.
	 */
	@Override
	public String getDisplayName(final Locale locale) {
		String displayName = null;
		if (this.getLocalizedProperties() != null) {
			displayName = this.getLocalizedProperties().getValue("taxCategoryDisplayName", locale);
		}
		if (displayName == null) {
			displayName = this.getName();
		}
		return displayName;
	}

	/**
	 * On first use this takes the bean named "localizedProperties" and binds it to the persistent
	 * map under the "taxCategoryLocalizedPropertyValue" type, so reads and writes through the
	 * wrapper reach the persisted values.
	 */
	@Override
	@Transient
	public LocalizedProperties getLocalizedProperties() {
		if (this.localizedProperties == null) {
			this.localizedProperties = (LocalizedProperties) getBean("localizedProperties");
			this.localizedProperties.setLocalizedPropertiesMap(getLocalizedPropertiesMap(), "taxCategoryLocalizedPropertyValue");
		}
		return this.localizedProperties;
	}

	/**
	 * A null argument throws NullPointerException when its map is read; the wrapper's map replaces
	 * the persistent map so both stay on the same entries.
	 */
	@Override
	public void setLocalizedProperties(final LocalizedProperties localizedProperties) {
		this.localizedProperties = localizedProperties;
		setLocalizedPropertiesMap(localizedProperties.getLocalizedPropertiesMap());
	}

	/**
	 * Values are keyed by their localizedPropertyKey and joined through OBJECT_UID to this row's
	 * UIDPK; orphan removal deletes values that are dropped from the map.
	 */
	@OneToMany(targetEntity = com.beltavia.domain.misc.impl.TaxCategoryLocalizedPropertyValueImpl.class,
			fetch = FetchType.EAGER, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@EagerFetchMode(value = FetchMode.PARALLEL)
	@MapKey(name = "localizedPropertyKey")
	@ElementJoinColumn(name = "OBJECT_UID", referencedColumnName = "UIDPK", nullable = false)
	@ElementClassCriteria
	@ElementDependent
	public Map<String, LocalizedPropertyValue> getLocalizedPropertiesMap() {
		if (pcStateManager == null) {
			return pcgetLocalizedPropertiesMap();
		}
		// Index 2 is localizedPropertiesMap in the field table.
		int index = pcInheritedFieldCount + 2;
		pcStateManager.accessingField(index);
		return pcgetLocalizedPropertiesMap();
	}

	public void setLocalizedPropertiesMap(final Map<String, LocalizedPropertyValue> localizedPropertiesMap) {
		if (pcStateManager == null) {
			pcsetLocalizedPropertiesMap(localizedPropertiesMap);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 2, pcgetLocalizedPropertiesMap(), localizedPropertiesMap, 0);
	}

	/**
	 * Get the <code>TaxCategoryTypeEnum</code> for this tax category.
	 *
	 * @return a <code>TaxCategoryTypeEnum</code>, defining how this taxCategory is matched to addresses.
	 */
	@Override
	@Persistent(optional = false)
	@Externalizer("getIntValue")
	@Factory("TaxCategoryTypeEnum.getInstance")
	@Column(name = "FIELD_MATCH_TYPE")
	public TaxCategoryTypeEnum getFieldMatchType() {
		// The enum is stored as the int returned by getIntValue in FIELD_MATCH_TYPE and rebuilt
		// through TaxCategoryTypeEnum.getInstance on load; index 0 is its slot in the field table.
		if (pcStateManager == null) {
			return pcgetFieldMatchType();
		}
		int index = pcInheritedFieldCount + 0;
		pcStateManager.accessingField(index);
		return pcgetFieldMatchType();
	}

	/**
	 * Set the field match type.
	 *
	 * @param matchType the match type.
	 */
	@Override
	public void setFieldMatchType(final TaxCategoryTypeEnum matchType) {
		if (pcStateManager == null) {
			pcsetFieldMatchType(matchType);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetFieldMatchType(), matchType, 0);
	}

	/**
	 * Connect TaxCategory <-> TaxRegion relation.
	 */
	@Override
	@OneToMany(targetEntity = TaxRegionImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@ElementJoinColumn(name = "TAX_CATEGORY_UID")
	@ElementForeignKey
	@ElementDependent
	public Set<TaxRegion> getTaxRegionSet() {
		// Regions hold the foreign key TAX_CATEGORY_UID, are loaded eagerly, and are dependent on
		// this category, with every operation cascading to them; index 4 is their slot.
		if (pcStateManager == null) {
			return pcgetTaxRegionSet();
		}
		int index = pcInheritedFieldCount + 4;
		pcStateManager.accessingField(index);
		return pcgetTaxRegionSet();
	}

	/**
	 * Sets the tax regions of this tax category.
	 *
	 * @param taxRegionSet TaxRegion set.
	 */
	@Override
	public void setTaxRegionSet(final Set<TaxRegion> taxRegionSet) {
		if (pcStateManager == null) {
			pcsetTaxRegionSet(taxRegionSet);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 4, pcgetTaxRegionSet(), taxRegionSet, 0);
	}


	/**
	 * Adds a tax region mapping with the tax category.
	 *
	 * @param taxRegion tax region
	 * @throws EpDomainException if the tax region is already contained in this tax category.
	 */
	@Override
	public void addTaxRegion(final TaxRegion taxRegion) {
		// Duplicates are detected through the set's contains, so TaxRegion equality decides, not
		// the name in the message; a duplicate throws EpDomainException and leaves the set
		// unchanged.
		if (getTaxRegionSet().contains(taxRegion)) {
			throw new EpDomainException("The region of the same name " + taxRegion.getRegionName() + " already exist.");
		}
		getTaxRegionSet().add(taxRegion);
	}

	/**
	 * Using the tax region name to find returns the proper tax region object.
	 *
	 * @param taxRegionName taxRegionName.
	 * @return Null when no tax region object is found.
	 */
	@Override
	public TaxRegion getTaxRegion(final String taxRegionName) {
		// Linear scan that returns the first region whose name equals the argument; a null
		// argument matches nothing and yields null.
		for (TaxRegion taxRegion : getTaxRegionSet()) {
			if (taxRegion.getRegionName().equals(taxRegionName)) {
				return taxRegion;
			}
		}
		return null;
	}

	/**
	 * Removes a tax region mapping.
	 *
	 * @param regionName the name of the tax region to remove.
	 * @return the removed TaxRegion object, or null if none matched.
	 */
	@Override
	public TaxRegion removeTaxRegion(final String regionName) {
		for (TaxRegion taxRegion : getTaxRegionSet()) {
			if (taxRegion.getRegionName().equals(regionName)) {
				// Returning right after the removal ends the loop before the iterator is used
				// again on the changed set.
				getTaxRegionSet().remove(taxRegion);
				return taxRegion;
			}
		}
		return null;
	}

	/**
	 * Removes the given region.
	 *
	 * @param taxRegion the taxRegion to be removed.
	 * @return the removed TaxRegion object, or null if none matched.
	 */
	@Override
	public TaxRegion removeTaxRegion(final TaxRegion taxRegion) {
		// Matches by name, so a different instance with the same region name removes the stored
		// region, and that stored instance is what gets returned.
		return removeTaxRegion(taxRegion.getRegionName());
	}

	/**
	 * Get the unique identifier used to identify this object with an external system.
	 *
	 * @return the unique identifier.
	 */
	@Override
	@Basic
	@Column(name = "GUID", nullable = false, length = 64)
	public String getGuid() {
		// Index 1 is guid; the GUID column is limited to 64 characters.
		if (pcStateManager == null) {
			return pcgetGuid();
		}
		int index = pcInheritedFieldCount + 1;
		pcStateManager.accessingField(index);
		return pcgetGuid();
	}

	/**
	 * Set the unique identifier use to identify this object with an external system.
	 *
	 * @param guid the unique identifier.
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
	 * Get the primary key.
	 *
	 * @return the primary key.
	 */
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TaxCategoryImpl.TABLE_NAME)
	@javax.persistence.TableGenerator(name = TaxCategoryImpl.TABLE_NAME,
			table = "JPA_GENERATED_KEYS",
			pkColumnName = "ID",
			valueColumnName = "LAST_VALUE",
			pkColumnValue = TaxCategoryImpl.TABLE_NAME
	)
	@Override
	public long getUidPk() {
		// Keys come from the JPA_GENERATED_KEYS row whose ID is the table name, using its
		// LAST_VALUE column; index 5 is uidPk.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		int index = pcInheritedFieldCount + 5;
		pcStateManager.accessingField(index);
		return pcgetUidPk();
	}

	/**
	 * Set the primary key.
	 *
	 * @param uidPk the primary key.
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 5, pcgetUidPk(), uidPk, 0);
	}

	/**
	 * Create a string containing the tax category name.
	 *
	 * @return the name of this tax category, prefixed with "Name: "
	 */
	@Override
	public String toString() {
		return "Name: " + getName();
	}

	/**
	 * Computes a hash code for a tax category.
	 *
	 * @return the hash code
	 */
	@Override
	public int hashCode() {
		// Uses the same two values as equals, so equal categories hash alike; calling
		// getLocalizedProperties here can create and bind the wrapper as a side effect.
		return Objects.hash(getName(), getLocalizedProperties());
	}

	/**
	 * Checks if a tax category is the same as another tax category.
	 *
	 * @param obj the tax category used for comparison
	 * @return true if they are the same, false otherwise.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		// Accepts any TaxCategory implementation, not only this class.
		if (!(obj instanceof TaxCategory)) {
			return false;
		}

		// Only the name and the localized properties count; GUID, key, match type and regions are
		// ignored, so two categories named "VAT" with equal localized properties are equal.
		TaxCategory other = ((TaxCategory) obj);
		return Objects.equals(getName(), other.getName())
				&& Objects.equals(getLocalizedProperties(), other.getLocalizedProperties());
	}

	/**
	 * Holds the detached state object between detach and reattach; it is transient, and the
	 * externalization methods write and read it explicitly.
	 */
	private transient Object pcDetachedState;

	/**
	 *@return enhancement contract version
	 */
	public int pcGetEnhancementContractVersion() {
		// Reports version 2 of the PersistenceCapable contract that these pc methods implement.
		return 2;
	}
	/**
	 *@param cls 
	 */
	static java.lang.Class classForName(java.lang.String cls) {
		// Turns the checked ClassNotFoundException into an error so the lookup can be used inside
		// field initializers and the static block.
		try {
			return java.lang.Class.forName(cls);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	/**
	 * Resets all six managed fields to null or zero; the unmanaged localizedProperties wrapper is
	 * left as it is.
	 */
	protected void pcClearFields() {
		pcsetFieldMatchType(null);
		pcsetGuid(null);
		pcsetLocalizedPropertiesMap(null);
		pcsetName(null);
		pcsetTaxRegionSet(null);
		pcsetUidPk(0L);
	}
	/**
	 *@param pcStateManager 
	 *@param oid 
	 *@param fieldFlags 
	 */
	public PersistenceCapable pcNewInstance(StateManager pcStateManager, java.lang.Object oid, boolean fieldFlags) {
		// Builds a blank instance for the state manager, optionally clearing the collections the
		// constructor created, and then loads the key from the object id.
		TaxCategoryImpl pcTaxCategoryImpl = new TaxCategoryImpl();
		if (fieldFlags)
			pcTaxCategoryImpl.pcClearFields();
		pcTaxCategoryImpl.pcStateManager = pcStateManager;
		pcTaxCategoryImpl.pcCopyKeyFieldsFromObjectId(oid);
		return pcTaxCategoryImpl;
	}
	/**
	 * Same as the other variant but without an object id, so uidPk stays at its initial value.
	 */
	public PersistenceCapable pcNewInstance(StateManager pcStateManager, boolean fieldFlags) {
		TaxCategoryImpl pcTaxCategoryImpl = new TaxCategoryImpl();
		if (fieldFlags)
			pcTaxCategoryImpl.pcClearFields();
		pcTaxCategoryImpl.pcStateManager = pcStateManager;
		return pcTaxCategoryImpl;
	}
	/**
	 * @return the number of managed fields
	 */
	protected static int pcGetManagedFieldCount() {
		// Must equal the length of pcFieldNames and the number of switch cases below.
		return 6;
	}
	/**
	 * @param index the field number
	 */
	public void pcReplaceField(int index) {
		// Converts the absolute index to this class's local slot; a negative result or a slot
		// above 5 throws IllegalArgumentException. For example, pcInheritedFieldCount + 3 pulls a
		// new name from the manager.
		int i = index - pcInheritedFieldCount;
		if (i < 0)
			throw new IllegalArgumentException();
		switch (i) {
		case 0:
			pcsetFieldMatchType((com.beltavia.domain.tax.TaxCategoryTypeEnum) pcStateManager.replaceObjectField(this, index));
			return;
		case 1:
			pcsetGuid((java.lang.String) pcStateManager.replaceStringField(this, index));
			return;
		case 2:
			pcsetLocalizedPropertiesMap((java.util.Map) pcStateManager.replaceObjectField(this, index));
			return;
		case 3:
			pcsetName((java.lang.String) pcStateManager.replaceStringField(this, index));
			return;
		case 4:
			pcsetTaxRegionSet((java.util.Set) pcStateManager.replaceObjectField(this, index));
			return;
		case 5:
			pcsetUidPk((long) pcStateManager.replaceLongField(this, index));
			return;
		}
		throw new IllegalArgumentException();
	}
	/**
	 * @param indices the field numbers
	 */
	public void pcReplaceFields(int[] indices) {
		for (int i=0; i<indices.length; i++)
			pcReplaceField(indices[i]);
	}
	/**
	 * @param index the field number
	 */
	public void pcProvideField(int index) {
		// The reverse of pcReplaceField: it pushes the current raw value of one slot to the state
		// manager, using the same slot order.
		int i = index - pcInheritedFieldCount;
		if (i < 0)
			throw new IllegalArgumentException();
		switch (i) {
		case 0:
			pcStateManager.providedObjectField(this, index, pcgetFieldMatchType());
			return;
		case 1:
			pcStateManager.providedStringField(this, index, pcgetGuid());
			return;
		case 2:
			pcStateManager.providedObjectField(this, index, pcgetLocalizedPropertiesMap());
			return;
		case 3:
			pcStateManager.providedStringField(this, index, pcgetName());
			return;
		case 4:
			pcStateManager.providedObjectField(this, index, pcgetTaxRegionSet());
			return;
		case 5:
			pcStateManager.providedLongField(this, index, pcgetUidPk());
			return;
		}
		throw new IllegalArgumentException();
	}
	/**
	 * @param indices the field numbers
	 */
	public void pcProvideFields(int[] indices) {
		for (int i=0; i<indices.length; i++)
			pcProvideField(indices[i]);
	}
	/**
	 * Copies raw references, so collections end up shared between the two instances and are not
	 * duplicated.
	 */
	protected void pcCopyField(TaxCategoryImpl obj, int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0)
			throw new IllegalArgumentException();
		switch (i) {
		case 0:
			pcsetFieldMatchType(obj.pcgetFieldMatchType());
			return;
		case 1:
			pcsetGuid(obj.pcgetGuid());
			return;
		case 2:
			pcsetLocalizedPropertiesMap(obj.pcgetLocalizedPropertiesMap());
			return;
		case 3:
			pcsetName(obj.pcgetName());
			return;
		case 4:
			pcsetTaxRegionSet(obj.pcgetTaxRegionSet());
			return;
		case 5:
			pcsetUidPk(obj.pcgetUidPk());
			return;
		}
		throw new IllegalArgumentException();
	}
	public void pcCopyFields(java.lang.Object obj, int[] indices) {
		TaxCategoryImpl pcTaxCategoryImpl = (TaxCategoryImpl) obj;
		// Both instances must share the same manager, which must not be null; a mismatch is
		// checked first and gives IllegalArgumentException, while both null gives
		// IllegalStateException.
		if (pcTaxCategoryImpl.pcStateManager != pcStateManager)
			throw new IllegalArgumentException();
		if (pcStateManager == null)
			throw new IllegalStateException();
		for (int i=0; i<indices.length; i++)
			pcCopyField(pcTaxCategoryImpl, indices[i]);
	}
	public java.lang.Object pcGetGenericContext() {
		if (pcStateManager == null)
			return null;
		return pcStateManager.getGenericContext();
	}
	public java.lang.Object pcFetchObjectId() {
		if (pcStateManager == null)
			return null;
		return pcStateManager.fetchObjectId();
	}
	public boolean pcIsDeleted() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.isDeleted();
	}
	@Override
	public boolean pcIsDirty() {
		if (pcStateManager == null)
			return false;
		StateManager stateManager = pcStateManager;
		// dirtyCheck runs before isDirty so the manager can detect changes that were not made
		// through the setters.
		RedefinitionHelper.dirtyCheck(stateManager);
		return stateManager.isDirty();
	}
	public boolean pcIsNew() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.isNew();
	}
	public boolean pcIsPersistent() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.isPersistent();
	}
	public boolean pcIsTransactional() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.isTransactional();
	}
	public boolean pcSerializing() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.serializing();
	}
	public void pcDirty(java.lang.String fieldName) {
		if (pcStateManager == null)
			return;
		pcStateManager.dirty(fieldName);
	}
	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}
	public java.lang.Object pcGetVersion() {
		if (pcStateManager == null)
			return null;
		return pcStateManager.getVersion();
	}
	/**
	 * An existing manager decides what replaces it, and its answer is stored; only when none is
	 * attached is the argument adopted directly.
	 */
	public void pcReplaceStateManager(StateManager pcSm) throws java.lang.SecurityException {
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(pcSm);
			return;
		}
		pcStateManager = pcSm;
	}
	public void pcCopyKeyFieldsToObjectId(org.apache.openjpa.enhance.FieldSupplier fs, java.lang.Object oid) {
		throw new org.apache.openjpa.util.InternalException();
	}
	public void pcCopyKeyFieldsToObjectId(java.lang.Object obj) {
		throw new org.apache.openjpa.util.InternalException();
	}
	public void pcCopyKeyFieldsFromObjectId(org.apache.openjpa.enhance.FieldConsumer fc, java.lang.Object oid) {
		// The id must be a LongId, otherwise a ClassCastException is thrown; its value goes to
		// slot 5, the uidPk.
		org.apache.openjpa.util.LongId key = (org.apache.openjpa.util.LongId) oid;
		fc.storeLongField(5 + pcInheritedFieldCount, key.getId());
	}
	/**
	 *@param oid 
	 */
	public void pcCopyKeyFieldsFromObjectId(java.lang.Object oid) {
		// Same as above, but writes the key directly to the field.
		org.apache.openjpa.util.LongId key = (org.apache.openjpa.util.LongId) oid;
		pcsetUidPk(key.getId());
	}
	public java.lang.Object pcNewObjectIdInstance(java.lang.Object obj) {
		// Builds the id from a string, caching the Class object in taxCategoryImplClass after the
		// first lookup.
		return new org.apache.openjpa.util.LongId(taxCategoryImplClass != null ? taxCategoryImplClass : 
			(taxCategoryImplClass = classForName("com.beltavia.domain.tax.impl.TaxCategoryImpl")), 
			(java.lang.String) obj);
	}
	/**
	 * Builds the id from the current uidPk, so an unsaved instance yields an id of 0.
	 */
	public java.lang.Object pcNewObjectIdInstance() {
		return new org.apache.openjpa.util.LongId(taxCategoryImplClass != null ? taxCategoryImplClass : 
			(taxCategoryImplClass = classForName("com.beltavia.domain.tax.impl.TaxCategoryImpl")), 
			pcgetUidPk());
	}
	/**
	 * Raw field accessors used by the methods above and by the state manager; they bypass all
	 * change tracking.
	 */
	protected TaxCategoryTypeEnum pcgetFieldMatchType() {
		return fieldMatchType;
	}
	protected void pcsetFieldMatchType(TaxCategoryTypeEnum val) {
		fieldMatchType = val;
	}
	protected java.lang.String pcgetGuid() {
		return guid;
	}
	protected void pcsetGuid(java.lang.String val) {
		guid = val;
	}
	protected java.util.Map pcgetLocalizedPropertiesMap() {
		return localizedPropertiesMap;
	}
	protected void pcsetLocalizedPropertiesMap(java.util.Map val) {
		localizedPropertiesMap = val;
	}
	protected java.lang.String pcgetName() {
		return name;
	}
	protected void pcsetName(java.lang.String val) {
		name = val;
	}
	protected java.util.Set pcgetTaxRegionSet() {
		return taxRegionSet;
	}
	protected void pcsetTaxRegionSet(java.util.Set val) {
		taxRegionSet = val;
	}
	protected long pcgetUidPk() {
		return uidPk;
	}
	protected void pcsetUidPk(long val) {
		uidPk = val;
	}
	/**
	 * Without a state manager, a non-deserialized detached state or a set primary key marks the instance as detached.
	 */
	public java.lang.Boolean pcIsDetached() {
		// An attached manager gives a definite answer; otherwise detached state other than the
		// DESERIALIZED marker, or a nonzero key, means detached.
		if (pcStateManager != null) {
			if (pcStateManager.isDetached())
				return java.lang.Boolean.TRUE;
			else
				return java.lang.Boolean.FALSE;
		}
		if ((pcGetDetachedState() != null) &&
			(pcGetDetachedState() != org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED))
			return Boolean.TRUE;
		if (pcgetUidPk() != 0 )
			return Boolean.TRUE;
		// Because pcisDetachedStateDefinitive returns false, a fresh instance with no manager, no
		// detached state and uidPk 0 gets null, meaning unknown, rather than FALSE.
		if (!pcisDetachedStateDefinitive())
			return null;
		return Boolean.FALSE;
	}
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}
	public java.lang.Object pcGetDetachedState() {
		return pcDetachedState;
	}
	/**
	 *@param state 
	 */
	public void pcSetDetachedState(java.lang.Object state) {
		pcDetachedState = state;
	}
	/**
	 * Null while the instance is unmanaged; every accessor checks it to choose between direct
	 * access and manager access.
	 */
	protected transient StateManager pcStateManager;
	private static int pcInheritedFieldCount;
	/**
	 * Alphabetical order fixes each field's index: fieldMatchType 0, guid 1,
	 * localizedPropertiesMap 2, name 3, taxRegionSet 4, uidPk 5.
	 */
	private static java.lang.String[] pcFieldNames = {"fieldMatchType","guid","localizedPropertiesMap","name","taxRegionSet","uidPk",};
	/**
	 * Declared types in the same order as pcFieldNames, with String appearing twice for guid and
	 * name.
	 */
	private static java.lang.Class[] pcFieldTypes = {(TaxCategoryImpl.taxCategoryTypeEnumClass != null ? TaxCategoryImpl.taxCategoryTypeEnumClass : (TaxCategoryImpl.taxCategoryTypeEnumClass = classForName("com.beltavia.domain.tax.TaxCategoryTypeEnum"))),(TaxCategoryImpl.stringClass != null ? TaxCategoryImpl.stringClass : (TaxCategoryImpl.stringClass = classForName("java.lang.String"))),(TaxCategoryImpl.mapClass != null ? TaxCategoryImpl.mapClass : (TaxCategoryImpl.mapClass = classForName("java.util.Map"))),(TaxCategoryImpl.stringClass != null ? TaxCategoryImpl.stringClass : (TaxCategoryImpl.stringClass = classForName("java.lang.String"))),(TaxCategoryImpl.setClass != null ? TaxCategoryImpl.setClass : (TaxCategoryImpl.setClass = classForName("java.util.Set"))),long.class,};
	/**
	 * One flag entry per field, in pcFieldNames order.
	 */
	private static byte[] pcFieldFlags = {26,26,10,26,10,26,};
	private static java.lang.Class pcPCSuperclass;
	static java.lang.Class taxCategoryTypeEnumClass;
	static java.lang.Class stringClass;
	static java.lang.Class mapClass;
	static java.lang.Class setClass;
	static java.lang.Class taxCategoryImplClass;
	static {
		// Registers the field metadata and a prototype instance with PCRegistry when the class
		// loads, so pcNewInstance can be called on that prototype.
		PCRegistry.register(taxCategoryImplClass != null ? taxCategoryImplClass :
				(taxCategoryImplClass = classForName("com.beltavia.domain.tax.impl.TaxCategoryImpl")),
				pcFieldNames,
				pcFieldTypes,
				pcFieldFlags,
				pcPCSuperclass,
				"TaxCategoryImpl",
				new TaxCategoryImpl());
	}
	@Override
	public void readExternal(java.io.ObjectInput oi) throws java.io.IOException, java.lang.ClassNotFoundException {
		// The read order must mirror writeExternal: unmanaged wrapper, detached state, state
		// manager, then the managed fields.
		pcReadUnmanaged(oi);
		pcSetDetachedState(oi.readObject());
		pcReplaceStateManager((StateManager)
			oi.readObject());
		readExternalFields(oi);
	}
	protected void readExternalFields(java.io.ObjectInput oi) throws java.io.IOException, java.lang.ClassNotFoundException {
		pcsetFieldMatchType((com.beltavia.domain.tax.TaxCategoryTypeEnum)
			oi.readObject());
		pcsetGuid((java.lang.String)
			oi.readObject());
		pcsetLocalizedPropertiesMap((java.util.Map)
			oi.readObject());
		// Slot 2 is the map just read; the manager, if present, is told so it can handle the
		// deserialized collection, and slot 4 gets the same for the region set.
		if (pcStateManager != null) pcStateManager.proxyDetachedDeserialized(2);
		pcsetName((java.lang.String)
			oi.readObject());
		pcsetTaxRegionSet((java.util.Set)
			oi.readObject());
		if (pcStateManager != null) pcStateManager.proxyDetachedDeserialized(4);
		// The key is a primitive long, so it is read with readLong to match writeLong.
		pcsetUidPk(oi.readLong());
	}
	protected void pcReadUnmanaged(java.io.ObjectInput oi) throws java.io.IOException, java.lang.ClassNotFoundException {
		// Restores the wrapper that getLocalizedProperties would otherwise rebuild lazily.
		this.localizedProperties = (com.beltavia.domain.misc.LocalizedProperties)
			oi.readObject();
	}
	@Override
	public void writeExternal(java.io.ObjectOutput oo) throws java.io.IOException {
		// With a manager, writeDetached may write the rest and return true, which ends the method;
		// without one, the detached state and a null manager are written so readExternal finds the
		// slots it expects.
		pcWriteUnmanaged(oo);
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(oo)) return;
		} else {
			oo.writeObject(pcGetDetachedState());
			oo.writeObject(null);
		}
		writeExternalFields(oo);
	}
	protected void writeExternalFields(java.io.ObjectOutput out) throws java.io.IOException {
		// Writes the fields in pcFieldNames order; readExternalFields reads them back in exactly
		// this order.
		out.writeObject(pcgetFieldMatchType());
		out.writeObject(pcgetGuid());
		out.writeObject(pcgetLocalizedPropertiesMap());
		out.writeObject(pcgetName());
		out.writeObject(pcgetTaxRegionSet());
		out.writeLong(pcgetUidPk());
	}
	protected void pcWriteUnmanaged(java.io.ObjectOutput out) throws java.io.IOException {
		out.writeObject(this.localizedProperties);
	}
}
