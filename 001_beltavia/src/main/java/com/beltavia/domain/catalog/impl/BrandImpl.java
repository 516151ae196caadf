/*
 * Maps a catalog brand to the TBRAND table with JPA annotations and implements OpenJPA's
 * PersistenceCapable contract so a state manager can track each field. Every public persistent
 * getter and setter first checks pcStateManager. When none is attached, it reads or writes the
 * field directly through the pcget/pcset accessors. Otherwise it reports the access or change to
 * the manager, using the field's position in pcFieldNames as the index. Display names come from a
 * LocalizedProperties helper that is built on first use and shares localizedPropertiesMap with the
 * entity. Serialization writes the unmanaged helper, then the detached state and state manager,
 * then the five managed fields, and readExternal reads them back in that same order.
 */
package com.beltavia.domain.catalog.impl;

import com.beltavia.domain.catalog.Brand;
import com.beltavia.domain.catalog.Catalog;
import com.beltavia.domain.impl.AbstractLegacyEntityImpl;
import com.beltavia.domain.misc.LocalizedProperties;
import com.beltavia.domain.misc.LocalizedPropertyValue;
import com.beltavia.domain.misc.impl.BrandLocalizedPropertyValueImpl;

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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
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
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Implementation of <code>Brand</code>.
 */
@Entity
@Table(name = BrandImpl.TABLE_NAME)
@FetchGroups(value = { 
		@FetchGroup(name = "productIndex", attributes = @FetchAttribute(name = "code")),
		@FetchGroup(name = "productSkuIndex",
			attributes = {@FetchAttribute(name = "code"), @FetchAttribute(name = "catalog"), @FetchAttribute(name = "localizedPropertiesMap")}) }
)
public class BrandImpl extends AbstractLegacyEntityImpl implements Brand, PersistenceCapable, Externalizable {
	private static final long serialVersionUID = 5000000001L;

	/** The database table name for this type. */
	public static final String TABLE_NAME = "TBRAND"; //$NON-NLS-1$
	// Locale lookup helper around localizedPropertiesMap. It is not listed in pcFieldNames, so the
	// state manager never tracks it, and it travels through pcWriteUnmanaged and pcReadUnmanaged
	// instead.
	private LocalizedProperties localizedProperties;

	// Managed field index 1. It doubles as the GUID and is the only value that equals and hashCode
	// compare.
	private String code;

	// Managed field index 2, stored in the IMAGE_URL column.
	private String imageUrl;

	// Managed field index 3, keyed by each value's localizedPropertyKey. It starts as an empty map
	// so a new brand's helper has a map to bind to; pcClearFields sets it to null instead.
	private Map<String, LocalizedPropertyValue> localizedPropertiesMap = new HashMap<>();

	// Managed field index 0. The mapping makes it required (CATALOG_UID not null), and
	// getCatalogDefaultLocale dereferences it.
	private Catalog catalog;

	// Managed field index 4, copied into and out of LongId object ids; pcIsDetached treats 0 as no
	// assigned key.
	private long uidPk;
	
	/**
	 * @return the imageUrl
	 */
	@Override
	@Basic
	@Column(name = "IMAGE_URL")
	public String getImageUrl() {
		// Without a state manager the instance is unmanaged, so the field is read straight from
		// memory with nothing to notify.
		if (this.pcStateManager == null) {
			return pcgetImageUrl();
		}
		// Reports the read of index 2 first so the manager can load the field if needed before the
		// raw value is returned.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetImageUrl();
	}

	/**
	 * @param imageUrl the imageUrl to set
	 */
	@Override
	public void setImageUrl(final String imageUrl) {
		if (this.pcStateManager == null) {
			pcsetImageUrl(imageUrl);
			return;
		}
		// The manager receives the index with old and new values and stores the new value itself
		// by calling back through pcReplaceField, so this method never assigns the field directly
		// when managed.
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetImageUrl(), imageUrl, 0);
	}

	/**
	 * @return the localizedProperties
	 */
	@Override
    @Transient	
	public LocalizedProperties getLocalizedProperties() {
		// On first call, the bean named "localizedProperties" is obtained and bound to the current
		// map, so reads and edits through the helper act on the same map that is persisted; later
		// calls reuse the cached helper.
		if (this.localizedProperties == null) {
			this.localizedProperties = getBean("localizedProperties"); //$NON-NLS-1$
			this.localizedProperties.setLocalizedPropertiesMap(getLocalizedPropertiesMap(), "brandLocalizedPropertyValue"); //$NON-NLS-1$
		}
		return this.localizedProperties;
	}

	/**
	 * @param localizedProperties the localizedProperties to set
	 */
	@Override
	public void setLocalizedProperties(final LocalizedProperties localizedProperties) {
		// Passing null drops only the cached helper and leaves the map untouched, so the next
		// getLocalizedProperties call builds a fresh helper around the current map.
		this.localizedProperties = localizedProperties;
		// sync with localized property values
		if (localizedProperties != null) {
			// Copies the helper's map into the persistent field so what the helper holds is what
			// gets stored.
			setLocalizedPropertiesMap(localizedProperties.getLocalizedPropertiesMap());
		}
	}

	/**
	 * Gets the unique code of this brand.
	 * 
	 * @return the code of this brand
	 */
	@Override
	@Basic
	@Column(name = "CODE")
	public String getCode() {
		if (this.pcStateManager == null) {
			return pcgetCode();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetCode();
	}

	/**
	 * Sets the code of this brand as the brand's unique identifier.
	 * 
	 * @param code the code of the brand
	 */
	@Override
	public void setCode(final String code) {
		if (this.pcStateManager == null) {
			pcsetCode(code);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetCode(), code, 0);
	}

	/**
	 * Gets the GUID for this brand.
	 * @return a globally unique identifier for this object
	 */
	@Override
	@Transient
	public String getGuid() {
	  // The GUID and the code are one value: setGuid writes the code and getGuid reads it back.
	  return getCode();
	}
	
	/**
	 * Sets the GUID for this object.
	 * @param guid the given GUID
	 */
	@Override
	public void setGuid(final String guid) {
	  setCode(guid);
	}
	
	/**
	 * Gets the displayName of this <code>Brand</code> in the given <code>Locale</code> with fall back
	 * enabled.
	 * 
	 * @param locale the desired locale
	 * @return the displayName for the specific <code>Locale</code>
	 */
	@Override
	@Transient
	public String getDisplayName(final Locale locale) {
		// Same as the two-argument form with fallback on.
		return getDisplayName(locale, true);
	}

	/**
	 * Gets the displayName of this <code>Brand</code> in the given <code>Locale</code>.
	 * @param locale the desired locale
	 * @param withFallBack if fall back is enabled
	 * @return the displayName for the specific <code>Locale</code>
	 */
	@Override
	@Transient
	public String getDisplayName(final Locale locale, final boolean withFallBack) {
	      // First tries "brandDisplayName" in exactly the requested locale, without fallback.
	      String rawValue = getLocalizedProperties().getValueWithoutFallBack("brandDisplayName", locale); //$NON-NLS-1$
	      // A null or empty value counts as missing. Only then, and only with fallback enabled, is
	      // the catalog's default locale tried. Example: no French value and English default
	      // "Acme" gives "Acme"; with fallback off, the null or empty value is returned as is.
	      if ((rawValue == null || rawValue.length() == 0) && withFallBack) {
	          rawValue = getLocalizedProperties().getValue("brandDisplayName", getCatalogDefaultLocale()); //$NON-NLS-1$
	      }

	      return rawValue;
	}
	
	/**
	 * @return default Locale of the catalog which this brand belongs to.
	 */
    @Transient
	protected Locale getCatalogDefaultLocale() {
		// Requires a catalog to be set; with none, this throws NullPointerException.
		return getCatalog().getDefaultLocale();
	}
	/**
	 * @return the localizedProperties map
	 */
	@Override
    @OneToMany(targetEntity = BrandLocalizedPropertyValueImpl.class,
			fetch = FetchType.EAGER,
			cascade = CascadeType.ALL,
			orphanRemoval = true)
	@EagerFetchMode(FetchMode.PARALLEL)
	@MapKey(name = "localizedPropertyKey")
	@ElementJoinColumn(name = "OBJECT_UID",
		referencedColumnName = "UIDPK",
		nullable = false)
	@ElementClassCriteria
	@ElementDependent
	public Map<String, LocalizedPropertyValue> getLocalizedPropertiesMap() {
		if (this.pcStateManager == null) {
			return pcgetLocalizedPropertiesMap();
		}
		// Reports the read of index 3 before handing out the live map, so callers modify the
		// persisted collection itself.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetLocalizedPropertiesMap();
	}

	/**
	 * @param localizedProperties the localizedProperties map
	 */
	@Override
	public void setLocalizedPropertiesMap(final Map<String, LocalizedPropertyValue> localizedProperties) {
		if (this.pcStateManager == null) {
			pcsetLocalizedPropertiesMap(localizedProperties);
			return;
		}
		// The manager records the change of index 3 and stores the new map through pcReplaceField.
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 3, pcgetLocalizedPropertiesMap(), localizedProperties, 0);
	}

	/**
	 * @return the catalog
	 */
	@Override
    @ManyToOne(optional = false, targetEntity = CatalogImpl.class)
	@JoinColumn(name = "CATALOG_UID", 						
			nullable = false)
	public Catalog getCatalog() {
		if (this.pcStateManager == null) {
			return pcgetCatalog();
		}
		// Reports the read of index 0 before returning the catalog reference.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetCatalog();
	}

	/**
	 * @param catalog the catalog to set
	 */
	@Override
	public void setCatalog(final Catalog catalog) {
		if (this.pcStateManager == null) {
			pcsetCatalog(catalog);
			return;
		}
		// The manager records the change of index 0 and stores the new catalog through
		// pcReplaceField.
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetCatalog(), catalog, 0);
	}

	/**
	 * Get the uidpk.
	 *
	 * @return uidPk value
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TBRAND")
	@TableGenerator(name = "TBRAND",
		table = "JPA_GENERATED_KEYS",
		pkColumnName = "ID",
		valueColumnName = "LAST_VALUE",
		pkColumnValue = "TBRAND")	
	public long getUidPk() {
		// The key is allocated from the TBRAND row of JPA_GENERATED_KEYS, per the table generator
		// on this getter; it stays 0 until one is assigned.
		if (this.pcStateManager == null) {
			return pcgetUidPk();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetUidPk();
	}

	/**
	 * Set the uidpk.
	 *
	 * @param uidPk uidpk
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (this.pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		// The manager records the change of the long at index 4 and stores it through
		// pcReplaceField.
		this.pcStateManager.settingLongField(this, pcInheritedFieldCount + 4, pcgetUidPk(), uidPk, 0);
	}

	/**
	 * @return boolean if equals
	 */
	@Override
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		// The instanceof test also admits subclasses and rejects null.
		if (!(other instanceof BrandImpl)) {
			return false;
		}
		BrandImpl brand = (BrandImpl) other;
		// Compares the raw code fields, so two brands with null codes are equal whatever their
		// other fields hold.
		return Objects.equals(this.code, brand.code);	
	}

	@Override
	public int hashCode() {
	    // Hashes the same single field equals compares, keeping equal brands in the same hash
	    // bucket; a null code gives a fixed hash.
	    return Objects.hash(this.code);
	  }
	
	@Override
	public String toString() {
		// Goes through the public getters, so it notifies a state manager and creates the
		// localized helper if it does not exist yet.
		return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
			.append("code", getCode()) //$NON-NLS-1$
			.append("imageUrl", getImageUrl()) //$NON-NLS-1$
			.append("localizedProperties", getLocalizedProperties()) //$NON-NLS-1$
			.toString();
	}

	// <editor-fold desc="Java serialization methods">
	/**
	 * Read the external fields from the input stream.
	 *
	 * @param ois the object input stream to read from
	 * @throws IOException in case of IO error
	 * @throws ClassNotFoundException in case of class to be read is not found
	 */
	protected void readExternalFields(final ObjectInput ois) throws IOException, ClassNotFoundException {
		// Reads catalog, code, imageUrl, map and uidPk in exactly the order writeExternalFields
		// writes them; changing one method requires the same change in the other.
		this.pcsetCatalog((Catalog) ois.readObject());
		this.pcsetCode((String) ois.readObject());
		this.pcsetImageUrl((String) ois.readObject());
		this.pcsetLocalizedPropertiesMap((Map) ois.readObject());
		if (this.pcStateManager != null) {
			// Once the map is restored, an attached manager is told that field index 3 was just
			// deserialized so it can handle the plain map it received.
			this.pcStateManager.proxyDetachedDeserialized(3);
		}
		// The key comes last as a primitive long, matching writeLong.
		this.pcsetUidPk(ois.readLong());
	}

	/**
	 * Read the unmanaged fields from the input stream.
	 *
	 * @param ois the object input stream to read from
	 * @throws IOException in case of IO error
	 * @throws ClassNotFoundException in case of class to be read is not found
	 */
	protected void pcReadUnmanaged(final ObjectInput ois) throws IOException, ClassNotFoundException {
	    // This is the first object in the stream, because pcWriteUnmanaged runs before anything
	    // else is written.
	    this.localizedProperties = (LocalizedProperties) ois.readObject();
	}

	/**
	 * Write the unmanaged fields to the output stream.
	 *
	 * @param oos the object output stream to write to
	 * @throws IOException in case of IO error
	 */
	protected void pcWriteUnmanaged(final ObjectOutput oos) throws IOException {
	    // The helper is written ahead of all managed data so readExternal can restore it first.
	    oos.writeObject(this.localizedProperties);
	}

	/**
	 * Read data in the external object input.
	 *
	 * @param input the object input stream to read from
	 * @throws IOException in case of IO error
	 * @throws ClassNotFoundException in case of class to be read is not found
	 */
	@Override
	public void readExternal(final ObjectInput input) throws IOException, ClassNotFoundException {
		// Restores the helper, then the detached state, then the state manager, then the managed
		// fields, matching the unmanaged branch of writeExternal. A null state manager read here
		// leaves an unmanaged instance without one.
		this.pcReadUnmanaged(input);
		this.pcSetDetachedState(input.readObject());
		this.pcReplaceStateManager((StateManager) input.readObject());
		this.readExternalFields(input);
	}

	/**
	 * Write the external fields to the output stream.
	 *
	 * @param oos the object output stream to write to
	 * @throws IOException in case of IO error
	 */
	protected void writeExternalFields(final ObjectOutput oos) throws IOException {
		oos.writeObject(pcgetCatalog());
		oos.writeObject(pcgetCode());
		oos.writeObject(pcgetImageUrl());
		oos.writeObject(pcgetLocalizedPropertiesMap());
		oos.writeLong(pcgetUidPk());
	}

	/**
	 * Write data into the external object output.
	 *
	 * @param oos the object output stream to write to
	 * @throws IOException in case of IO error
	 */
	@Override
	public void writeExternal(final ObjectOutput oos) throws IOException {
		this.pcWriteUnmanaged(oos);
		if (this.pcStateManager != null) {
			// An attached manager may write the detached form itself; only when it returns false
			// are the managed fields written here.
			if(!this.pcStateManager.writeDetached(oos)) {
				this.writeExternalFields(oos);
			}
		} else {
			// Without a manager, writes the detached state and then a null placeholder where
			// readExternal expects a state manager, followed by the fields.
			oos.writeObject(this.pcGetDetachedState());
			oos.writeObject(null);
			this.writeExternalFields(oos);
		}
	}


	// ////////////////////////////////////////////////////////////////
	// vvvvvv BEGIN GENERATED CODE vvvvvv
	// ////////////////////////////////////////////////////////////////
    /** fieldNames. */
    private static String[] pcFieldNames = { "catalog", "code", "imageUrl", "localizedPropertiesMap", "uidPk" };

    /** fieldTypes. */
    private static Class[] pcFieldTypes = { (BrandImpl.pcCatalogClass != null) ? BrandImpl.pcCatalogClass : (BrandImpl.pcCatalogClass = pcClassForName("com.beltavia.domain.catalog.Catalog")), (BrandImpl.stringClass != null) ? BrandImpl.stringClass : (BrandImpl.stringClass = pcClassForName("java.lang.String")), (BrandImpl.stringClass != null) ? BrandImpl.stringClass : (BrandImpl.stringClass = pcClassForName("java.lang.String")), (BrandImpl.pcMapClass != null) ? BrandImpl.pcMapClass : (BrandImpl.pcMapClass = pcClassForName("java.util.Map")), Long.TYPE };

    /** fieldFlags. */
    private static byte[] pcFieldFlags = { 26, 26, 26, 10, 26 };

    /** pcPCSuperclass. */
    private static java.lang.Class pcPCSuperclass = null;

    /** pcInheritedFieldCount. */
    private static int pcInheritedFieldCount = 0;

    static {
        // On class load, registers the field names, types and flags and a prototype instance with
        // PCRegistry. With no persistent superclass, pcInheritedFieldCount stays 0, so every
        // absolute field index equals its local index 0–4.
        PCRegistry.register(
            (BrandImpl.pcBrandImplClass != null) ? BrandImpl.pcBrandImplClass : (BrandImpl.pcBrandImplClass = pcClassForName("com.beltavia.domain.catalog.impl.BrandImpl")),
            pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
            "BrandImpl", new BrandImpl()
        );
    }

    public int pcGetEnhancementContractVersion() {
        // Declares which version of the PersistenceCapable contract this class implements.
        return 2;
    }

    // Class objects resolved by pcClassForName on first use and then reused by the ternary checks
    // around them.
    static java.lang.Class pcCatalogClass;
    static java.lang.Class stringClass;
    static java.lang.Class pcMapClass;
    static java.lang.Class pcBrandImplClass;

    // Null means the instance is unmanaged. It is transient, so default serialization skips it,
    // and writeExternal handles it explicitly.
    protected transient StateManager pcStateManager;
    // Detached state token, written and read explicitly by the externalization methods.
    private transient java.lang.Object pcDetachedState;

	static java.lang.Class pcClassForName(final java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException cnfe) {
            // Turns the checked ClassNotFoundException into an Error, so static initializers and
            // field initializers can call this without handling checked exceptions.
            throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
        }
    }

    protected void pcClearFields() {
        // Resets all five managed fields to their defaults. The map becomes null here, unlike the
        // empty map a plain constructor starts with.
        this.pcsetCatalog((Catalog) null);
        this.pcsetCode((String) null);
        this.pcsetImageUrl((String) null);
        this.pcsetLocalizedPropertiesMap((Map) null);
        this.pcsetUidPk((long) 0);
    }

    // Used to create instances for a given id. The oid must be a LongId, since
    // pcCopyKeyFieldsFromObjectId casts it before copying its value into uidPk.
    public PersistenceCapable pcNewInstance(final StateManager sm, final java.lang.Object oid, final boolean clear) {
        BrandImpl pc = new BrandImpl();
        if (clear) {
            pc.pcClearFields();
        }
        pc.pcStateManager = sm;
        pc.pcCopyKeyFieldsFromObjectId(oid);
        return pc;
    }

    // Same as above, but no key is set, so uidPk stays 0 unless fields were cleared to the same
    // value.
    public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
        BrandImpl pc = new BrandImpl();
        if (clear) {
            pc.pcClearFields();
        }
        pc.pcStateManager = sm;
        return pc;
    }

    protected static int pcGetManagedFieldCount() {
        // Must match the length of pcFieldNames and the case counts in the switch methods below.
        return 5;
    }

    public void pcReplaceField(final int index) {
        // Turns an absolute field index into a local one. A negative result, or any value past 4,
        // ends in IllegalArgumentException.
        int i = index - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
            case 0:
                // Takes each value from the manager and stores it through the raw setters, so no
                // access or change notification is raised again.
                this.pcsetCatalog((Catalog) this.pcStateManager.replaceObjectField(this, index));
                return;
            case 1:
                this.pcsetCode((String) this.pcStateManager.replaceStringField(this, index));
                return;
            case 2:
                this.pcsetImageUrl((String) this.pcStateManager.replaceStringField(this, index));
                return;
            case 3:
                this.pcsetLocalizedPropertiesMap((Map) this.pcStateManager.replaceObjectField(this, index));
                return;
            case 4:
                this.pcsetUidPk((long) this.pcStateManager.replaceLongField(this, index));
                return;
        }
        throw new IllegalArgumentException();
    }

    public void pcReplaceFields(final int[] indices) {
        int length = indices.length;
        for (int i = 0; i < length; i++) {
            // Applies pcReplaceField to each index in turn; an invalid index stops the loop with
            // the earlier fields already replaced.
            pcReplaceField(indices[i]);
        }
    }

    public void pcProvideField(final int index) {
        int i = index - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
            case 0:
                // Hands the current raw value to the manager without reporting an access.
                this.pcStateManager.providedObjectField(this, index, this.pcgetCatalog());
                return;
            case 1:
                this.pcStateManager.providedStringField(this, index, this.pcgetCode());
                return;
            case 2:
                this.pcStateManager.providedStringField(this, index, this.pcgetImageUrl());
                return;
            case 3:
                this.pcStateManager.providedObjectField(this, index, this.pcgetLocalizedPropertiesMap());
                return;
            case 4:
                this.pcStateManager.providedLongField(this, index, this.pcgetUidPk());
                return;
        }
        throw new IllegalArgumentException();
    }

    public void pcProvideFields(final int[] indices) {
        int length = indices.length;
        for (int i = 0; i < length; i++) {
            // Provides each index in array order; the first invalid index throws, leaving later
            // indexes unprovided.
            pcProvideField(indices[i]);
        }
    }

    // Copies raw field values from another instance of this class, bypassing the manager.
    protected void pcCopyField(final BrandImpl pc, final int index) {
        int i = index - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
            case 0:
                this.pcsetCatalog((Catalog) pc.pcgetCatalog());
                return;
            case 1:
                this.pcsetCode((String) pc.pcgetCode());
                return;
            case 2:
                this.pcsetImageUrl((String) pc.pcgetImageUrl());
                return;
            case 3:
                this.pcsetLocalizedPropertiesMap((Map) pc.pcgetLocalizedPropertiesMap());
                return;
            case 4:
                this.pcsetUidPk((long) pc.pcgetUidPk());
                return;
        }
        throw new IllegalArgumentException();
    }

    public void pcCopyFields(final Object pc, final int[] indices) {
        // Both instances must share the same manager, and that manager must not be null.
        if (((BrandImpl) pc).pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (this.pcStateManager == null) {
            throw new IllegalStateException();
        }
        int length = indices.length;
        for (int i = 0; i < length; i++) {
            pcCopyField((BrandImpl) pc, indices[i]);
        }
    }

    public java.lang.Object pcGetGenericContext() {
        // Each state query below gives a neutral answer, such as null or false, for an unmanaged
        // instance instead of failing.
        if (this.pcStateManager == null) {
            return null;
        }
        return this.pcStateManager.getGenericContext();
    }

 	public java.lang.Object pcFetchObjectId() {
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
        StateManager sm = this.pcStateManager;
        RedefinitionHelper.dirtyCheck(sm);
        return sm.isDirty();
    }

    public boolean pcIsPersistent() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isPersistent();
    }

    public boolean pcIsNew() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isNew();
    }

 	public StateManager pcGetStateManager() {
        return this.pcStateManager;
    }

    public java.lang.Object pcGetVersion() {
        if (this.pcStateManager == null) {
            return null;
        }
        return this.pcStateManager.getVersion();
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

    public void pcReplaceStateManager(final StateManager sm) throws SecurityException {
        if (this.pcStateManager != null) {
            // An existing manager decides the replacement and returns the one to keep; with none
            // attached, sm is installed directly, including null.
            this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
            return;
        }
        this.pcStateManager = sm;
    }

    public void pcCopyKeyFieldsToObjectId(final java.lang.Object obj) {
        // Copying key fields into an existing object id is not supported here; ids are built with
        // pcNewObjectIdInstance instead.
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(final FieldSupplier supplier, final java.lang.Object obj) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsFromObjectId(final FieldConsumer consumer,  final java.lang.Object oid) {
        // The oid must be a LongId, or the cast throws ClassCastException.
        org.apache.openjpa.util.LongId o = (org.apache.openjpa.util.LongId) oid;

        // Stores the id into the uidPk slot through the consumer, for example a LongId of 42
        // becomes uidPk 42.
        consumer.storeLongField(4 + pcInheritedFieldCount , o.getId());
    }

    public void pcCopyKeyFieldsFromObjectId(final java.lang.Object oid) {
        org.apache.openjpa.util.LongId o = (org.apache.openjpa.util.LongId) oid;

        // Same copy, but written straight into the field.
        this.pcsetUidPk((long) o.getId());
    }

    public java.lang.Object pcNewObjectIdInstance(final java.lang.Object oid) {
        // Builds an id for this class from the string form of the key.
        return new org.apache.openjpa.util.LongId((pcBrandImplClass != null) ? pcBrandImplClass : (pcBrandImplClass = pcClassForName("com.beltavia.domain.catalog.impl.BrandImpl")), (java.lang.String) oid);
    }

    public java.lang.Object pcNewObjectIdInstance() {
        // Builds an id from the current uidPk, which is 0 for a brand that has not been assigned a
        // key yet.
        return new org.apache.openjpa.util.LongId((pcBrandImplClass != null) ? pcBrandImplClass : (pcBrandImplClass = pcClassForName("com.beltavia.domain.catalog.impl.BrandImpl")), this.pcgetUidPk());
    }

    public void pcDirty(final java.lang.String str) {
        if (this.pcStateManager == null) {
            return;
        }
        // Marks the named field dirty when managed; for an unmanaged instance this does nothing.
        this.pcStateManager.dirty(str);
    }

    protected Catalog pcgetCatalog() {
        // The raw accessors below touch only the fields and never the manager, so manager
        // callbacks and serialization can use them without triggering notifications.
        return this.catalog;
    }

    protected void pcsetCatalog(final Catalog val) {
        this.catalog = val;
    }

    protected java.lang.String pcgetCode() {
        return this.code;
    }

    protected void pcsetCode(final java.lang.String val) {
        this.code = val;
    }

    protected java.lang.String pcgetImageUrl() {
        return this.imageUrl;
    }

    protected void pcsetImageUrl(final java.lang.String val) {
        this.imageUrl = val;
    }

    protected java.util.Map pcgetLocalizedPropertiesMap() {
        return this.localizedPropertiesMap;
    }

    protected void pcsetLocalizedPropertiesMap(final java.util.Map val) {
        this.localizedPropertiesMap = val;
    }

    protected long pcgetUidPk() {
        return this.uidPk;
    }

    protected void pcsetUidPk(final long val) {
        this.uidPk = val;
    }

    public java.lang.Object pcGetDetachedState() {
        return this.pcDetachedState;
    }

    public void pcSetDetachedState(final java.lang.Object o) {
        this.pcDetachedState = o;
    }

    public java.lang.Boolean pcIsDetached() {
        // With a manager attached, its answer is returned as TRUE or FALSE.
        if (this.pcStateManager != null) {
            if (this.pcStateManager.isDetached()) {
                return java.lang.Boolean.TRUE;
            } else {
                return java.lang.Boolean.FALSE;
            }
        } else {
            // Without a manager and with no detached state, or only the deserialized marker, the
            // key decides: a brand with uidPk 17 counts as detached.
            if (this.pcGetDetachedState() == null || this.pcGetDetachedState() == PersistenceCapable.DESERIALIZED) {
                if(pcgetUidPk() != 0L) {
                    return java.lang.Boolean.TRUE;
                } 
                /* express uncertainty if stateManager state is not definitive
                */
                if (!this.pcisDetachedStateDefinitive()) {  
                    // With uidPk 0, pcisDetachedStateDefinitive returns false, so the result is
                    // null, meaning unknown.
                    return null;
                }
            
                return java.lang.Boolean.FALSE;
            } else {
                // Any other detached state object means the instance was detached.
                return java.lang.Boolean.TRUE;
            }
        }
    }

    /** Return detachment state indicator. */
    private boolean pcisDetachedStateDefinitive() {
        // Returns a constant false, so pcIsDetached reports null instead of FALSE for a brand
        // without a key.
        return false;
    }
}
