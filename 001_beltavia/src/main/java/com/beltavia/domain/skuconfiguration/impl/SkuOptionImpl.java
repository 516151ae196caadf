/*
 * SkuOptionImpl is a persistent catalog entity that names one option (keyed by optionKey and owned
 * by a Catalog) and holds its option values in a map keyed by each value's optionValueKey, plus
 * localized display names held in a second map. The public getters and setters route through
 * OpenJPA's StateManager when one is attached, passing a fixed field index, and read or write the
 * backing field directly when none is attached. The index of each managed field is its position in
 * pcFieldNames, and pcReplaceField, pcProvideField, pcCopyField and the externalization methods
 * all use that numbering. Java serialization writes the unmanaged fields first and then the
 * managed ones, and readExternal must read them back in the same order.
 */
package com.beltavia.domain.skuconfiguration.impl;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.catalog.Catalog;
import com.beltavia.domain.catalog.impl.CatalogImpl;
import com.beltavia.domain.impl.AbstractLegacyEntityImpl;
import com.beltavia.domain.misc.LocalizedProperties;
import com.beltavia.domain.misc.LocalizedPropertyValue;
import com.beltavia.domain.misc.impl.SkuOptionLocalizedPropertyValueImpl;
import com.beltavia.domain.skuconfiguration.SkuOption;
import com.beltavia.domain.skuconfiguration.SkuOptionValue;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Collection;
import java.util.HashMap;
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
import org.apache.openjpa.persistence.jdbc.EagerFetchMode;
import org.apache.openjpa.persistence.jdbc.ElementClassCriteria;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;
import org.apache.openjpa.persistence.jdbc.FetchMode;
import org.apache.openjpa.persistence.jdbc.ForeignKey;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * <code>SkuOptionImpl</code> is option for <code>Sku</code>, for example "Color".
 * <p>
 * A <code>SkuOption</code> may contain n number of <code>SkuOptionValue</code>s.
 * </p>
 */
@Entity
@Table(name = SkuOptionImpl.TABLE_NAME)
@FetchGroup(
		name = "productIndex",
		attributes = {
			@FetchAttribute(name = "optionKey"),
			@FetchAttribute(name = "catalog")
			})
public class SkuOptionImpl extends AbstractLegacyEntityImpl implements SkuOption, Cloneable, PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 5000000001L;

	/** Name of the table that holds <code>SkuOptionImpl</code> instances. */
	public static final String TABLE_NAME = "TSKUOPTION"; //$NON-NLS-1$

	/** Name of the localized property for the display name. */
	protected static final String LOCALIZED_PROPERTY_DISPLAY_NAME = "skuOptionDisplayName"; //$NON-NLS-1$

	// The unique key of this option, also exposed as the guid; together with catalog it decides
	// equals and hashCode.
	private String optionKey;

	// Keyed by each value's optionValueKey, so adding a value whose key is already present
	// replaces the earlier entry.
	private Map<String, SkuOptionValue> optionValueMap = new HashMap<String, SkuOptionValue>();

	// Not one of the five fields listed in pcFieldNames, so the state manager never sees changes
	// to it; it travels only through pcWriteUnmanaged and pcReadUnmanaged.
	private SkuOptionValue defaultOptionValue;

	// Helper created on first use by getLocalizedProperties; like defaultOptionValue it is
	// unmanaged and is carried across serialization by pcWriteUnmanaged.
	private LocalizedProperties localizedProperties;

	private Map<String, LocalizedPropertyValue> localizedPropertiesMap = new HashMap<String, LocalizedPropertyValue>();

	private Catalog catalog;

	// Stays 0 until an id is assigned; pcIsDetached treats any nonzero value as a sign the
	// instance was persisted.
	private long uidPk;


	/**
	 * Gets the option key.
	 *
	 * @return the <code>SkuOption</code> option key.
	 * {@inheritDoc}
	 */
	@Override
	@Basic
	@Column(name = "OPTION_KEY", nullable = false, unique = true)
	public String getOptionKey() {
		// Without a state manager (a new instance or a clone) the field is read directly;
		// otherwise the manager is first told that field 2 (optionKey in pcFieldNames) is being
		// read, so it can load the value.
		if (pcStateManager == null) {
			return pcgetOptionKey();
		}
		int fieldIndex = pcInheritedFieldCount + 2;
		pcStateManager.accessingField(fieldIndex);
		return pcgetOptionKey();
	}

	/**
	 * Sets the option key.
	 *
	 * @param optionKey the option key.
	 * {@inheritDoc}
	 */
	@Override
	public void setOptionKey(final String optionKey) {
		if (pcStateManager == null) {
			pcsetOptionKey(optionKey);
			return;
		}
		// The state manager gets both the old and the new value, which lets it record the field as
		// changed before storing the new key.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetOptionKey(), optionKey, 0);
	}

	/**
	 * Gets the <code>SkuOptionValue</code>s defined for this <code>SkuOptionImpl</code>.
	 *
	 * @return collection of <code>SkuOptionValue</code>.
	 */
	@Override
	@Transient
	public Collection<SkuOptionValue> getOptionValues() {
		// Returns the values view of the map rather than a copy, so removing an element through it
		// also removes that entry from the map.
		return this.getOptionValueMap().values();
	}

	/**
	 * Sets the <code>SkuOptionValue</code> to newly created <code>SkuOptionImpl</code>.
	 * <p>
	 * If the <code>SkuOptionValue</code>s already exist for this <code>SkuOptionImpl</code>, then it overwrites
	 * by clearing the existing values.
	 * </p>
	 *
	 * @param optionValues the <code>SkuOptionValue</code>'s to set. {@inheritDoc}
	 */
	@Override
	public void setOptionValues(final Set<SkuOptionValue> optionValues) {
		// Builds a fresh map in which a later value with the same key replaces an earlier one;
		// unlike addOptionValue, this does not reject null keys or set each value's owning option.
		// A null set throws NullPointerException in the loop.
		Map<String, SkuOptionValue> newOptionValueMap = new HashMap<String, SkuOptionValue>();
		for (SkuOptionValue skuOptionValue : optionValues) {
			newOptionValueMap.put(skuOptionValue.getOptionValueKey(), skuOptionValue);
		}
		// The whole map is swapped through the setter, so a managed instance reports the change to
		// its state manager instead of editing the old map in place.
		this.setOptionValueMap(newOptionValueMap);
	}

	@Override
	public void addOptionValue(final SkuOptionValue optionValue) {
		// The key is required because it is the map key under which the value is stored.
		if (optionValue.getOptionValueKey() == null) {
			throw new EpDomainException("Option value code is not set.");
		}
		// Points the value back at this option only when it does not already refer to an equal
		// option, meaning one with the same key and catalog.
		if (!this.equals(optionValue.getSkuOption())){
			optionValue.setSkuOption(this);
		}
		getOptionValueMap().put(optionValue.getOptionValueKey(), optionValue);
	}

	/**
	 * @param defaultOptionValue The defaultOptionValue to set.
	 * {@inheritDoc}
	 */
	@Override
	public void setDefaultOptionValue(final SkuOptionValue defaultOptionValue) {
		// Only the plain field is set; no state manager notification happens for this field.
		this.defaultOptionValue = defaultOptionValue;
	}

	/**
	 * @return Returns the defaultOptionValue.
	 */
	@Override
	@Transient
	public SkuOptionValue getDefaultOptionValue() {
			return defaultOptionValue;
	}

	/**
	 * This provide the way to do the obvious clone.
	 * 
	 * @return cloned object
	 * @throws CloneNotSupportedException - can not clone
	 * {@inheritDoc}
	 */
	@Override
	@SuppressWarnings("PMD.UselessOverridingMethod") // clone() in java.lang.Object is declared protected, to be part of
														// domain api it is made public here.
	public Object clone() throws CloneNotSupportedException {
		// The state manager is cleared so the copy is not bound to the original's persistence
		// state; its accessors therefore fall back to direct field access.
		SkuOptionImpl clone = (SkuOptionImpl) super.clone();
		clone.pcStateManager = null;
		return clone;
	}

	/**
	 * Gets the localized properties container.
	 *
	 * @return the localized properties
	 * {@inheritDoc}
	 */
	@Override
	@Transient
	public LocalizedProperties getLocalizedProperties() {
		// Created lazily from the "localizedProperties" bean and handed this entity's persistent
		// map, so the helper and the entity work from the same map reference; later calls reuse
		// it.
		if (localizedProperties == null) {
			localizedProperties = (LocalizedProperties) getBean("localizedProperties");
			localizedProperties.setLocalizedPropertiesMap(getLocalizedPropertiesMap(), "skuOptionLocalizedPropertyValue");
		}
		return localizedProperties;
	}

	/**
	 * Sets the localized properties container.  This is a setter for Spring's use and not meant for public
	 * consumption.
	 *
	 * @param localizedProperties the localized properties
	 */
	protected void setLocalizedProperties(final LocalizedProperties localizedProperties) {
		this.localizedProperties = localizedProperties;
		// A null helper also nulls the map; otherwise the entity takes the helper's map as its
		// persistent map, which keeps the two in step.
		if (localizedProperties == null) {
			setLocalizedPropertiesMap(null);
		} else {
			setLocalizedPropertiesMap(localizedProperties.getLocalizedPropertiesMap());
		}
	}

	/**
	 * Gets the option values map for this option.
	 *
	 * @return an option value map
	 */
	@OneToMany(targetEntity = SkuOptionValueImpl.class, mappedBy = "skuOptionInternal", cascade = {CascadeType.ALL}, fetch = FetchType.EAGER)
	@MapKey(name = "optionValueKey")
	@ElementDependent
	protected Map<String, SkuOptionValue> getOptionValueMap() {
		// Field index 3 is optionValueMap in pcFieldNames.
		if (pcStateManager == null) {
			return pcgetOptionValueMap();
		}
		int fieldIndex = pcInheritedFieldCount + 3;
		pcStateManager.accessingField(fieldIndex);
		return pcgetOptionValueMap();
	}

	/**
	 * Sets the option values map for this option.
	 *
	 * @param optionValueMap an option values map
	 */
	protected void setOptionValueMap(final Map<String, SkuOptionValue> optionValueMap) {
		if (pcStateManager == null) {
			pcsetOptionValueMap(optionValueMap);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 3, pcgetOptionValueMap(), optionValueMap, 0);
	}

	/**
	 * Check to see whether the sku option contains a certain option value. {@inheritDoc}
	 *
	 * @param valueCode the value code
	 * @return boolean true if this option has the given value code as one of its option values.
	 */
	@Override
	public boolean contains(final String valueCode) {
		// Exact, case-sensitive key lookup, unlike isValueKeyExist, which ignores case.
		return getOptionValueMap().containsKey(valueCode);
	}

	/**
	 * Gets the <code>SkuOptionValue</code> for the specified option value key.
	 *
	 * @param valueCode the option value key to retrieve
	 * @return the <code>SkuOptionValue</code> for the specified option value key, or null if this option does not contain it.
	 * {@inheritDoc}
	 */
	@Override
	public SkuOptionValue getOptionValue(final String valueCode) {
		// Returns null when no value has this key.
		return getOptionValueMap().get(valueCode);
	}

	/**
	 * Gets the globally unique identifier for this persistent instance.
	 *
	 * @return the guid - actually just an alias for getOptionKey()
	 */
	@Override
	@Transient
	public String getGuid() {
		// The guid is the option key, so setGuid changes the unique key and therefore also changes
		// equality and hash.
		return getOptionKey();
	}

	/**
	 * Sets the globally unique identifier for this persistent instance.
	 *
	 * @param guid the globally unique identifier
	 */
	@Override
	@Transient
	public void setGuid(final String guid) {
		setOptionKey(guid);
	}

	/**
	 * Returns a map of localized property values.
	 *
	 * @return map of localized property values
	 */
	@OneToMany(targetEntity = SkuOptionLocalizedPropertyValueImpl.class, fetch = FetchType.EAGER, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@EagerFetchMode(FetchMode.PARALLEL)
	@MapKey(name = "localizedPropertyKey")
	@ElementJoinColumn(name = "OBJECT_UID", referencedColumnName = "UIDPK", nullable = false)
	@ElementClassCriteria
	@ElementDependent
	protected Map<String, LocalizedPropertyValue> getLocalizedPropertiesMap() {
		// Field index 1 is localizedPropertiesMap in pcFieldNames.
		if (pcStateManager == null) {
			return pcgetLocalizedPropertiesMap();
		}
		int fieldIndex = pcInheritedFieldCount + 1;
		pcStateManager.accessingField(fieldIndex);
		return pcgetLocalizedPropertiesMap();
	}

	/**
	 * Set the map of localized property values.
	 *
	 * @param localizedPropertiesMap the map of localized property values
	 */
	protected void setLocalizedPropertiesMap(final Map<String, LocalizedPropertyValue> localizedPropertiesMap) {
		if (pcStateManager == null) {
			pcsetLocalizedPropertiesMap(localizedPropertiesMap);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 1, pcgetLocalizedPropertiesMap(), localizedPropertiesMap, 0);
	}

	/**
	 * Retrieves the object's unique identifier.
	 *
	 * @return unique identifier
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = SkuOptionImpl.TABLE_NAME)
	@TableGenerator(name = SkuOptionImpl.TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID",
			valueColumnName = "LAST_VALUE", pkColumnValue = SkuOptionImpl.TABLE_NAME)
	public long getUidPk() {
		// Field index 4 is uidPk, the key copied to and from LongId object ids.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		int fieldIndex = pcInheritedFieldCount + 4;
		pcStateManager.accessingField(fieldIndex);
		return pcgetUidPk();
	}

	/**
	 * Sets the object's unique identifier.
	 *
	 * @param uidPk unique identifier
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 4, pcgetUidPk(), uidPk, 0);
	}

	@Override
	@ManyToOne(optional = false, targetEntity = CatalogImpl.class, cascade = { CascadeType.REFRESH, CascadeType.MERGE })
	@JoinColumn(name = "CATALOG_UID", nullable = false)
	@ForeignKey
	public Catalog getCatalog() {
		if (pcStateManager == null) {
			return pcgetCatalog();
		}
		// Field index 0 is catalog in pcFieldNames.
		int fieldIndex = pcInheritedFieldCount + 0;
		pcStateManager.accessingField(fieldIndex);
		return pcgetCatalog();
	}

	@Override
	public void setCatalog(final Catalog catalog) {
		if (pcStateManager == null) {
			pcsetCatalog(catalog);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetCatalog(), catalog, 0);
	}

	@Override
	@Transient
	public int getMaxOrdering() {
		// Starts at 0, so an empty option yields 0 and negative orderings never pull the result
		// below 0; for example, orderings -3 and 2 give 2, and orderings -1 and -5 give 0.
		int maxOrdering = 0;
		for (SkuOptionValue skuOptionValue : getOptionValues()) {
			if (skuOptionValue.getOrdering() > maxOrdering) {
				maxOrdering = skuOptionValue.getOrdering();
			}
		}

		return maxOrdering;
	}

	@Override
	@Transient
	public int getMinOrdering() {
		// Starting from the maximum makes an empty option return 0 (the maximum's own result); for
		// example, orderings 7 and 4 give a start of 7 and a result of 4.
		int minOrdering = getMaxOrdering();
		for (SkuOptionValue skuOptionValue : this.getOptionValues()) {
			if (skuOptionValue.getOrdering() < minOrdering) {
				minOrdering = skuOptionValue.getOrdering();
			}
		}
		return minOrdering;
	}

	@Override
	public boolean isValueKeyExist(final String optionValueKey) {
		// Compares keys ignoring case, so "RED" matches a stored "red"; the loop does not stop at
		// the first match, and a value whose key is null throws NullPointerException.
		boolean blValueKeyExist = false;
		Collection<SkuOptionValue> optionValues = getOptionValues();
		for (SkuOptionValue skuOptionValue : optionValues) {
			if (skuOptionValue.getOptionValueKey().equalsIgnoreCase(optionValueKey)) {
				blValueKeyExist = true;
			}
		}
		return blValueKeyExist;
	}

	@Override
	public void setDisplayName(final String name, final Locale locale) {
		// Stores the name under the fixed skuOptionDisplayName property for the given locale,
		// through the lazily created helper.
		this.getLocalizedProperties().setValue(LOCALIZED_PROPERTY_DISPLAY_NAME, locale, name);
	}


	@Override
	@Transient
	public String getDisplayName(final Locale locale, final boolean fallback) {
		// The catalog's default locale is tried only when fallback is true and the requested
		// locale has no value; a missing catalog then causes a NullPointerException in
		// getDefaultLocale.
		String displayName = this.getLocalizedProperties().getValue(LOCALIZED_PROPERTY_DISPLAY_NAME, locale);
		if (displayName == null && fallback) {
			displayName = this.getLocalizedProperties().getValue(LOCALIZED_PROPERTY_DISPLAY_NAME, getDefaultLocale());
		}
		return displayName;
	}

	@Transient
	protected Locale getDefaultLocale() {
		return this.getCatalog().getDefaultLocale();
	}

	@Override
	public boolean equals(final Object obj) {
		// instanceof is false for null, so null is never equal.
		if (!(obj instanceof SkuOptionImpl)) {
			return false;
		}
		
		final SkuOptionImpl other = (SkuOptionImpl) obj;
		// Reads the fields directly rather than through the getters, so the comparison does not
		// involve the state manager; options with the same key in different catalogs are unequal.
		return Objects.equals(optionKey, other.optionKey)
				&& Objects.equals(catalog, other.catalog);
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, so changing the key or catalog of an option held in
		// a hashed collection changes its bucket.
		return Objects.hash(
			optionKey,
			catalog
		);
	}
	
	/**
	 * Remove specific sku option value.
	 * @param valueCode optionValueKey of sku option value to remove
	 */
	@Override
	public void removeOptionValue(final String valueCode) {
		// Removing a key that is not present leaves the map unchanged.
		getOptionValueMap().remove(valueCode);
	}

    // OpenJPA enhancement: state manager handling, field access by index and externalization.

    public int pcGetEnhancementContractVersion() {
        return 2;
    }

    // Resets the five managed fields to null or 0; defaultOptionValue and localizedProperties are
    // left as they are.
    protected void pcClearFields()
   {
        pcsetCatalog(null);
        pcsetLocalizedPropertiesMap(null);
        pcsetOptionKey(null);
        pcsetOptionValueMap(null);
        pcsetUidPk(0L);
    }

    public PersistenceCapable pcNewInstance(StateManager sm,
        Object oid, boolean clear) {
        // Builds a fresh instance, optionally clears it, binds it to the given manager, and copies
        // uidPk out of the LongId object id.
        SkuOptionImpl result = new SkuOptionImpl();
        if (clear)
        {
            result.pcClearFields();
        }
        result.pcStateManager = sm;
        result.pcCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    public PersistenceCapable pcNewInstance(StateManager sm,
        boolean clear) {
        SkuOptionImpl result = new SkuOptionImpl();
        if (clear)
        {
            result.pcClearFields();
        }
        result.pcStateManager = sm;
        return result;
    }

    protected static int pcGetManagedFieldCount()
   {
        // Matches the five entries of pcFieldNames and the five switch cases in the replace,
        // provide and copy methods.
        return 5;
    }

    public void pcReplaceField(int index) {
        // Converts the absolute index into a local slot by subtracting the inherited count, which
        // is 0 here; a negative slot has no field in this class and is rejected.
        int i = index - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
            case 0:
                // Replace pulls each value from the state manager into the backing field through
                // the pcset methods, bypassing the public setters so no change is reported back.
                pcsetCatalog(
                    (Catalog) this.pcStateManager.replaceObjectField(this, index));
                return;
            case 1:
                pcsetLocalizedPropertiesMap(
                    (Map) this.pcStateManager.replaceObjectField(this, index));
                return;
            case 2:
                pcsetOptionKey(
                    this.pcStateManager.replaceStringField(this, index));
                return;
            case 3:
                pcsetOptionValueMap(
                    (Map) this.pcStateManager.replaceObjectField(this, index));
                return;
            case 4:
                pcsetUidPk(
                    this.pcStateManager.replaceLongField(this, index));
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    public void pcReplaceFields(int[] indices) {
        for (int i = 0; i < indices.length; i++) {
            pcReplaceField(indices[i]);
        }
    }

    public void pcProvideField(int index) {
        // Provide pushes the current backing field value to the state manager, using the same slot
        // numbering as pcReplaceField.
        int i = index - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
            case 0:
                this.pcStateManager.providedObjectField(this, index, pcgetCatalog());
                return;
            case 1:
                this.pcStateManager.providedObjectField(this, index, pcgetLocalizedPropertiesMap());
                return;
            case 2:
                this.pcStateManager.providedStringField(this, index, pcgetOptionKey());
                return;
            case 3:
                this.pcStateManager.providedObjectField(this, index, pcgetOptionValueMap());
                return;
            case 4:
                this.pcStateManager.providedLongField(this, index, pcgetUidPk());
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    public void pcProvideFields(int[] indices) {
        for (int i = 0; i < indices.length; i++) {
            pcProvideField(indices[i]);
        }
    }

    // Copies one managed field from another instance, using the same slot numbering as
    // pcReplaceField.
    protected void pcCopyField(SkuOptionImpl copy, int index) {
        int i = index - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
            case 0:
                pcsetCatalog(copy.pcgetCatalog());
                return;
            case 1:
                pcsetLocalizedPropertiesMap(copy.pcgetLocalizedPropertiesMap());
                return;
            case 2:
                pcsetOptionKey(copy.pcgetOptionKey());
                return;
            case 3:
                pcsetOptionValueMap(copy.pcgetOptionValueMap());
                return;
            case 4:
                pcsetUidPk(copy.pcgetUidPk());
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    public void pcCopyFields(Object copy, int[] indices)
   {
        SkuOptionImpl c = (SkuOptionImpl) copy;
        // Copying is allowed only between instances that share the same state manager, and that
        // manager must be non-null.
        if (c.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (this.pcStateManager == null)
        {
            throw new IllegalStateException();
        }
        for (int i = 0; i < indices.length; i++) {
            pcCopyField(c,indices[i]);
        }
    }

    public Object pcGetGenericContext() {
        if (this.pcStateManager == null) {
            return null;
        }
        return this.pcStateManager.getGenericContext();
    }

    public Object pcFetchObjectId() {
        if (this.pcStateManager == null) {
            return null;
        }
        return this.pcStateManager.fetchObjectId();
    }

    public boolean pcIsDeleted() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isDeleted();
    }

    @Override
    public boolean pcIsDirty() {
        if (this.pcStateManager == null) {
            return false;
        }
        
        RedefinitionHelper.dirtyCheck(this.pcStateManager);
        return this.pcStateManager.isDirty();
    }

    public boolean pcIsNew() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isNew();
    }

    public boolean pcIsPersistent() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isPersistent();
    }

    public boolean pcIsTransactional() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isTransactional();
    }

    public boolean pcSerializing() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.serializing();
    }

    public void pcDirty(String fieldName) {
        if (this.pcStateManager == null) {
            return;
        }
        this.pcStateManager.dirty(fieldName);
    }

    @Override
    public StateManager pcGetStateManager() {
        return this.pcStateManager;
    }

    public Object pcGetVersion() {
        if (this.pcStateManager == null) {
            return null;
        }
        return this.pcStateManager.getVersion();
    }

    public void pcReplaceStateManager(StateManager sm)
        throws SecurityException {
        if (this.pcStateManager != null) {
            // When a manager is already attached, it decides what manager results; the incoming
            // one is used directly only when none is attached.
            this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
            return;
        }
        this.pcStateManager = sm;
    }

    public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object oid) {
        // Both overloads throw, so key fields are never copied into an object id from this class.
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object oid) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object oid) {
        // The id must be a LongId, or the cast throws ClassCastException; slot 4 is uidPk.
        LongId o = (LongId) oid;
        fc.storeLongField(4 + pcInheritedFieldCount, o.getId());
    }

    public void pcCopyKeyFieldsFromObjectId(Object oid) {
        LongId o = (LongId) oid;
        pcsetUidPk(o.getId());
    }

    public Object pcNewObjectIdInstance(Object oid) {
        // Builds a LongId from the id's string form, loading the class once and caching it in
        // skuOptionImplClass.
        return new LongId(skuOptionImplClass != null ? skuOptionImplClass : (skuOptionImplClass = loadClass("com.beltavia.domain.skuconfiguration.impl.SkuOptionImpl")), (String) oid);
    }

    public Object pcNewObjectIdInstance() {
        // Builds a LongId from the current uidPk, so an instance that has not been assigned an id
        // yields an id of 0.
        return new LongId(skuOptionImplClass != null ? skuOptionImplClass : (skuOptionImplClass = loadClass("com.beltavia.domain.skuconfiguration.impl.SkuOptionImpl")), pcgetUidPk());
    }

    public SkuOptionImpl() {
    }

    protected com.beltavia.domain.catalog.Catalog pcgetCatalog() {
        return this.catalog;
    }

    protected void pcsetCatalog(com.beltavia.domain.catalog.Catalog val) {
        this.catalog = val;
    }

    protected java.util.Map pcgetLocalizedPropertiesMap() {
        return this.localizedPropertiesMap;
    }

    protected void pcsetLocalizedPropertiesMap(java.util.Map val) {
        this.localizedPropertiesMap = val;
    }

    protected java.lang.String pcgetOptionKey() {
        return this.optionKey;
    }

    protected void pcsetOptionKey(java.lang.String val) {
        this.optionKey = val;
    }

    protected java.util.Map pcgetOptionValueMap() {
        return this.optionValueMap;
    }

    protected void pcsetOptionValueMap(java.util.Map val) {
        this.optionValueMap = val;
    }

    protected long pcgetUidPk() {
        return this.uidPk;
    }

    protected void pcsetUidPk(long val) {
        this.uidPk = val;
    }

    public java.lang.Boolean pcIsDetached()
    {
        // An attached state manager gives the definitive answer.
        if (this.pcStateManager != null) {
		    if (this.pcStateManager.isDetached()) {
			    return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}

        // Any stored detached state other than the DESERIALIZED marker counts as detached.
        if (pcGetDetachedState() != null
            && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
            return Boolean.TRUE;
        }
        // A nonzero uidPk means an id was assigned, so an unmanaged instance with one is treated
        // as detached; a new instance with uidPk 0 falls through.
        if (this.pcgetUidPk () != 0) {
            return Boolean.TRUE;
        }
        // pcisDetachedStateDefinitive always returns false, so this path ends in null, meaning the
        // state is unknown.
        if (pcisDetachedStateDefinitive()) {
            return Boolean.FALSE;
        }
        return null;
    }

    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    public java.lang.Object pcGetDetachedState() {
        return this.pcDetachedState;
    }

    public void pcSetDetachedState(java.lang.Object obj) {
        this.pcDetachedState = obj;
    }

    @Override
    public void writeExternal(ObjectOutput oo) throws IOException {
        // Unmanaged fields go first; a manager may then write the detached form itself and stop,
        // while an unmanaged instance writes its detached state and a null in the slot
        // readExternal reads as the state manager.
        pcWriteUnmanaged(oo);
        if (this.pcStateManager != null) {
            if (this.pcStateManager.writeDetached(oo)) {
                return;
            }
        }
        else {
            oo.writeObject(pcGetDetachedState());
            oo.writeObject(null);
        }
        // The order of the written fields must match readExternalFields exactly.
        writeExternalFields(oo);
    }

    protected void writeExternalFields(ObjectOutput oo) throws IOException {
        oo.writeObject(pcgetCatalog());
        oo.writeObject(pcgetLocalizedPropertiesMap());
        oo.writeObject(pcgetOptionKey());
        oo.writeObject(pcgetOptionValueMap());
        oo.writeLong(pcgetUidPk());
    }

    protected void pcWriteUnmanaged(ObjectOutput oo) throws IOException {
        // Written in the same order in which pcReadUnmanaged reads them back.
        oo.writeObject(this.defaultOptionValue);
        oo.writeObject(this.localizedProperties);
    }

    @Override
    public void readExternal(ObjectInput oi) throws IOException, java.lang.ClassNotFoundException {
        pcReadUnmanaged(oi);
        pcSetDetachedState(oi.readObject());

        // Null when the writer had no state manager, because writeExternal wrote a null in this
        // slot.
        StateManager sm = (StateManager) oi.readObject();
        pcReplaceStateManager(sm);
        readExternalFields(oi);
    }

    protected void readExternalFields(ObjectInput oi) throws IOException, java.lang.ClassNotFoundException {
        pcsetCatalog((Catalog) oi.readObject());
        pcsetLocalizedPropertiesMap((java.util.Map) oi.readObject());
        // After each of the two Map fields (slots 1 and 3) is read, an attached manager is
        // notified with that field's slot.
        if (this.pcStateManager != null) this.pcStateManager.proxyDetachedDeserialized(1);
        pcsetOptionKey((java.lang.String) oi.readObject());
        pcsetOptionValueMap((java.util.Map) oi.readObject());
        if (this.pcStateManager != null) this.pcStateManager.proxyDetachedDeserialized(3);
        pcsetUidPk(oi.readLong());
    }

    protected void pcReadUnmanaged(ObjectInput oi) throws IOException, java.lang.ClassNotFoundException {
        this.defaultOptionValue = (SkuOptionValue) oi.readObject();
        this.localizedProperties = (LocalizedProperties) oi.readObject();
    }

    static java.lang.Class loadClass(java.lang.String nm) {
        try {
            // A missing class is rethrown as NoClassDefFoundError, so callers see an Error instead
            // of a checked exception.
            return java.lang.Class.forName(nm);
        }
        catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    // Class objects cached on first use by the loadClass ternaries; mapClass serves both Map
    // fields.
    static java.lang.Class catalogClass;

    static java.lang.Class mapClass;

    static java.lang.Class stringClass;

    static java.lang.Class skuOptionImplClass;

    // The position of each name is its field index everywhere in this class: catalog 0,
    // localizedPropertiesMap 1, optionKey 2, optionValueMap 3, uidPk 4.
    private static java.lang.String pcFieldNames[] = {
        "catalog",
        "localizedPropertiesMap",
        "optionKey",
        "optionValueMap",
        "uidPk"
    };

    // Parallel to pcFieldNames: one type per field, in the same order.
    private static java.lang.Class pcFieldTypes[] = {
        catalogClass != null ? catalogClass : (catalogClass = loadClass("com.beltavia.domain.catalog.Catalog")),
        mapClass != null ? mapClass : (mapClass = loadClass("java.util.Map")),
        stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")),
        mapClass != null ? mapClass : (mapClass = loadClass("java.util.Map")),
        long.class
    };

    // Parallel to pcFieldNames: one flag value per managed field, registered with PCRegistry.
    private static byte pcFieldFlags[] = {
        26,
        10,
        26,
        10,
        26
    };

    // Added to each local slot to form the absolute index passed to the state manager; at 0, slot
    // and absolute index are the same.
    private static int pcInheritedFieldCount = 0;

    private static java.lang.Class pcPCSuperclass;

    // Null for instances not bound to persistence, in which case every accessor falls back to
    // direct field access; transient, so writeExternal decides what is written in its place.
    protected transient StateManager pcStateManager;

    private transient java.lang.Object pcDetachedState;

    static {
        // Registers the field names, types and flags with PCRegistry when the class loads,
        // together with a template instance.
        PCRegistry.register(skuOptionImplClass != null ? skuOptionImplClass : (skuOptionImplClass = loadClass("com.beltavia.domain.skuconfiguration.impl.SkuOptionImpl")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "SkuOptionImpl", new SkuOptionImpl());
    }
}
