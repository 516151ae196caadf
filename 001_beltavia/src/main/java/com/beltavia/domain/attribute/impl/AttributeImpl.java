/*
 * Maps an attribute definition onto the TATTRIBUTE table through JPA annotations on its getters,
 * and implements OpenJPA's PersistenceCapable contract directly. Each persistent getter and setter
 * first checks pcStateManager. With no manager it reads or writes the field directly. Otherwise it
 * reports the read or the change to the manager under a field index. Those indexes are positions
 * in the static pcFieldNames and pcFieldTypes arrays, which are registered with PCRegistry when
 * the class loads. The pcReplaceField, pcProvideField and pcCopyField switches use the same
 * numbering. Type and usage are kept as int ids with object views on top, the guid is the key, and
 * Externalizable serialization writes and reads the twelve fields in one fixed order.
 */
package com.beltavia.domain.attribute.impl;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.attribute.Attribute;
import com.beltavia.domain.attribute.AttributeMultiValueType;
import com.beltavia.domain.attribute.AttributeType;
import com.beltavia.domain.attribute.AttributeUsage;
import com.beltavia.domain.catalog.Catalog;
import com.beltavia.domain.catalog.impl.CatalogImpl;
import com.beltavia.domain.impl.AbstractLegacyEntityImpl;

import java.io.Externalizable;
import java.util.Comparator;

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

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.Externalizer;
import org.apache.openjpa.persistence.Factory;
import org.apache.openjpa.persistence.FetchAttribute;
import org.apache.openjpa.persistence.FetchGroup;
import org.apache.openjpa.persistence.FetchGroups;
import org.apache.openjpa.persistence.Persistent;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Implementation of <code>Attribute</code> interface.
 */
@Entity
@Table(name = AttributeImpl.TABLE_NAME)
@SuppressWarnings({"PMD.ExcessivePublicCount", "PMD.TooManyFields"})
@FetchGroups({
	// Loading categoryAttributes also pulls in the productIndex group through fetchGroups, so it
	// fetches eight properties: name, required, system and valueLookupEnabled, plus the four
	// below.
	@FetchGroup(name = "categoryAttributes",
			attributes = {
			@FetchAttribute(name = "name"),
			@FetchAttribute(name = "required"),
			@FetchAttribute(name = "system"),
			@FetchAttribute(name = "valueLookupEnabled")},
	        fetchGroups = "productIndex"),
	@FetchGroup(name = "productIndex",
        attributes = {
			@FetchAttribute(name = "localeDependant"),
			@FetchAttribute(name = "multiValueType"),
	        @FetchAttribute(name = "attributeTypeId"),
	        @FetchAttribute(name = "key")
        })
	})
public class AttributeImpl extends AbstractLegacyEntityImpl implements Attribute, PersistenceCapable, Externalizable {
	private static final long serialVersionUID = 5000000001L;

	/** Name of database table. */
	public static final String TABLE_NAME = "TATTRIBUTE";

	// Backing id for getAttributeType; setAttributeType(null) stores 0 here.
	private int attributeTypeId;

	// Backing id for getAttributeUsage; 0 means no usage, and lookupAttributeUsage then returns
	// null without a bean lookup.
	private int attributeUsageId;
	
	// Optional catalog; the join column allows null.
	private Catalog catalog;

	private boolean global;
	
	// Private and never assigned in this class, so it stays 0, and an index such as 4 +
	// pcInheritedFieldCount is just 4.
	private static int pcInheritedFieldCount;

	// Alphabetical property names whose positions are the field indexes used everywhere below, for
	// example "key" at 4, "multiValueType" at 6 and "uidPk" at 10. Reordering this array means
	// renumbering every getter, setter and switch.
	private static final String[] pcFieldNames = {
			"attributeTypeId",
			"attributeUsageIdInternal",
			"catalog",
			"global",
			"key",
			"localeDependant",
			"multiValueType",
			"name",
			"required",
			"system",
			"uidPk",
			"valueLookupEnabled"
	};
	// One entry per managed field, in the same order as pcFieldNames, handed to PCRegistry as
	// given.
	private static final byte[] pcFieldFlags = {
			26, 26, 26, 26, 26, 26, 26, 26,
			26, 26, 26, 26
	};
	// Types parallel to pcFieldNames, e.g. position 10 is Long.TYPE for uidPk. The String class is
	// resolved once for key and then reused from the cache for name.
	private static final Class[] pcFieldTypes = new Class[]{
			Integer.TYPE,
			Integer.TYPE,
			(AttributeImpl.catalogClass == null ? AttributeImpl.catalogClass = AttributeImpl.classForName(
					"com.beltavia.domain.catalog.Catalog") : AttributeImpl.catalogClass),
			Boolean.TYPE,
			(AttributeImpl.stringClass == null ? AttributeImpl.stringClass = AttributeImpl.classForName("java.lang.String") : AttributeImpl
					.stringClass),
			Boolean.TYPE,
			(AttributeImpl.multiValueTypeClass == null ? AttributeImpl.multiValueTypeClass = AttributeImpl.classForName(
					"com.beltavia.domain.attribute.AttributeMultiValueType") : AttributeImpl.multiValueTypeClass),
			(AttributeImpl.stringClass == null ? AttributeImpl.stringClass = AttributeImpl.classForName("java.lang.String") : AttributeImpl
					.stringClass),
			Boolean.TYPE,
			Boolean.TYPE,
			Long.TYPE,
			Boolean.TYPE
	};
	// No persistence-capable superclass is registered, which matches pcInheritedFieldCount staying
	// at 0.
	private static final Class pcPCSuperclass = null;
	static {
		// Runs at class load and passes a fresh instance as the prototype from which the registry
		// creates new instances through pcNewInstance.
		PCRegistry.register(
			(AttributeImpl.attributeImplClass == null ? AttributeImpl.attributeImplClass = AttributeImpl.classForName(
					"com.beltavia.domain.attribute.impl.AttributeImpl") : AttributeImpl.attributeImplClass),
			AttributeImpl.pcFieldNames,
			AttributeImpl.pcFieldTypes,
			AttributeImpl.pcFieldFlags,
			AttributeImpl.pcPCSuperclass,
			"AttributeImpl",
			new AttributeImpl()
			);
	}

	// Null while the object is unmanaged; every accessor branches on it. It is transient, so plain
	// Java serialization drops it, while readExternal restores it from the stream.
	protected transient StateManager pcStateManager;

    private long uidPk;

    // Starts as an empty string, but pcClearFields sets it to null when a cleared instance is
    // requested.
    private String key = "";

    private boolean localeDependant;

    private String name = "";

    private boolean required;

    private boolean valueLookupEnabled;

    private boolean system;

    // Defaults to single-valued, so a fresh attribute reports isMultiValueEnabled as false.
    private AttributeMultiValueType multiValueType = AttributeMultiValueType.SINGLE_VALUE;

	// Class caches filled lazily by the static initializers above. They have no initializer of
	// their own, and adding "= null" would reset them after pcFieldTypes had already set them.
	static Class catalogClass;

	static Class stringClass;

	static Class multiValueTypeClass;

	static Class attributeImplClass;

    /**
     * Returns a descriptive unique String key used as an identifier for this attribute.
     *
     * @return the descriptive unique String key used as an identifier for this attribute.
     */
    @Override
    @Basic
    @Column(name = "ATTRIBUTE_KEY")
    public String getKey() {
		// Unmanaged path: return the field with no bookkeeping.
		if (pcStateManager == null) {
			return key;
		}
		// Telling the manager before the read lets it load the field first when it has not been
		// fetched yet.
		int _field = 4 + pcInheritedFieldCount;
		pcStateManager.accessingField(_field);
		return key;
    }

    /**
     * Sets the key of this attribute. See <code>getKey()</code> for documentation.
     *
     * @param key the key
     */
    @Override
    public void setKey(final String key) {
		if (pcStateManager == null) {
			this.key = key;
		} else {
			// The old and new values go to the manager, which records the change and writes the
			// field back through pcReplaceField.
			pcStateManager.settingStringField(this, 4 + pcInheritedFieldCount, this.key, key, 0);
		}
    }

    /**
     * If this attribute is localeDependant.
     *
     * @return true if localeDependant
     */
    @Basic
    @Column(name = "LOCALE_DEPENDANT")
    @Override
	public boolean isLocaleDependant() {
		if (pcStateManager == null) {
			return localeDependant;
		}
		int _field = 5 + pcInheritedFieldCount;
		pcStateManager.accessingField(_field);
		return localeDependant;
    }

    /**
     * Set the localeDependant flag.
     *
     * @param dependant the flag
     */
    @Override
	public void setLocaleDependant(final boolean dependant) {
		if (pcStateManager == null) {
			localeDependant = dependant;
		} else {
			// Index 5 is localeDependant's position in pcFieldNames.
			pcStateManager.settingBooleanField(this, 5 + pcInheritedFieldCount, localeDependant, dependant, 0);
		}
    }

    /**
     * Gets the type of this attribute.
     *
     * @return the attribute type
     */
    @Transient
    @Override
	public AttributeType getAttributeType() {
        try {
            // If AttributeType.valueOf throws IllegalArgumentException for the stored id, the
            // caller gets null instead of an exception.
            return AttributeType.valueOf(getAttributeTypeId());
        } catch (IllegalArgumentException iae) {
            return null;
        }
    }

	/**
	 * Sets the type of this attribute.
	 *
	 * @param type the attribute type
	 */
	@Override
	public void setAttributeType(final AttributeType type) {
		// A null type is stored as id 0.
		if (type == null) {
			setAttributeTypeId(0);
		} else {
			setAttributeTypeId(type.getTypeId());
		}
	}

    /**
     * Gets the name of this attribute.
     *
     * @return the attribute name
     */
    @Basic
    @Column(name = "NAME")
    @Override
	public String getName() {
		if (pcStateManager == null) {
			return name;
		}
		int _field = 7 + pcInheritedFieldCount;
		pcStateManager.accessingField(_field);
		return name;
	}

	/**
	 * Set the name of this attribute.
	 *
	 * @param name the attribute name
	 */
	@Override
	public void setName(final String name) {
		if (pcStateManager == null) {
			this.name = name;
		} else {
			pcStateManager.settingStringField(this, 7 + pcInheritedFieldCount, this.name, name, 0);
		}
	}

    /**
     * Compares this attribute against the <code>other</code> attribute,
     * by name, then by key, then by uid.
     *
     * @param other the object to compare to.
     * @return a negative value if this attribute is less than the other
     *			attribute; a positive value if it's greater; 0 if they're equal.
     * @throws EpDomainException on error comparing the two objects
     */
    @Override
	public int compareTo(final Attribute other) throws EpDomainException {
		// Orders by name, then key, then uidPk. Comparator.comparing uses natural order, so a null
		// name or key, as left by pcClearFields, throws NullPointerException. For example, two
		// attributes both named "Color" with keys "A" and "B" sort A before B without reaching
		// uidPk.
		return Comparator.comparing(Attribute::getName)
						.thenComparing(Attribute::getKey)
						.thenComparingLong(Attribute::getUidPk)
						.compare(this, other);
	}

    /**
     * Gets the usage of this attribute.
     *
     * @return the attribute usage
     */
    @Transient
    @Override
	public AttributeUsage getAttributeUsage() {
        // The usage is resolved on each call rather than cached, so toString and this getter may
        // trigger a bean lookup.
        return lookupAttributeUsage(getAttributeUsageIdInternal());
    }

	/**
	 * Sets the usage of this attribute.
	 *
	 * @param usage the attribute usage
	 */
	@Override
	public void setAttributeUsage(final AttributeUsage usage) {
		// A null usage is stored as id 0, which getAttributeUsage maps back to null.
		if (usage == null) {
			setAttributeUsageId(0);
		} else {
			setAttributeUsageId(usage.getValue());
		}
	}

    /**
     * Gets whether this attribute is required.
     *
     * @return true if the attribute is required.
     */
    @Basic
    @Column(name = "REQUIRED")
	@Override
	public boolean isRequired() {
		if (pcStateManager == null) {
			return required;
		}
		int _field = 8 + pcInheritedFieldCount;
		pcStateManager.accessingField(_field);
		return required;
	}

	/**
	 * Sets whether this attribute is required.
	 *
	 * @param required true if the attribute is required.
	 */
	@Override
	public void setRequired(final boolean required) {
		if (pcStateManager == null) {
			this.required = required;
		} else {
			pcStateManager.settingBooleanField(this, 8 + pcInheritedFieldCount, this.required, required, 0);
		}
	}

    /**
     * Gets whether this attribute is system (and shouldn't be editable).
     *
     * @return true if the attribute is a system attribute
     */
    @Basic
    @Column(name = "SYSTEM")
    @Override
	public boolean isSystem() {
		if (pcStateManager == null) {
			return system;
		}
		int _field = 9 + pcInheritedFieldCount;
		pcStateManager.accessingField(_field);
		return system;
	}

	/**
	 * Sets whether this attribute is system (and shouldn't be editable).
	 *
	 * @param system true if the attribute is a system attribute
	 */
	@Override
	public void setSystem(final boolean system) {
		if (pcStateManager == null) {
			this.system = system;
		} else {
			pcStateManager.settingBooleanField(this, 9 + pcInheritedFieldCount, this.system, system, 0);
		}
	}

    /**
     * Is this attribute allows unique values to be looked up based on itself and catalog scope.
     *
     * @return the flag
     */
    @Basic
    @Column(name = "VALUE_LOOKUP_ENABLED")
    @Override
	public boolean isValueLookupEnabled() {
		if (pcStateManager == null) {
			return valueLookupEnabled;
		}
		// Index 11, not 10, because uidPk sits between system and valueLookupEnabled in the
		// alphabetical field order.
		int _field = 11 + pcInheritedFieldCount;
		pcStateManager.accessingField(_field);
		return valueLookupEnabled;
	}

	/**
	 * Set the flag to indicate whether this attribute allows unique values to be looked up based on itself and
	 * catalog scope.
	 *
	 * @param enabled the flag
	 */
	@Override
	public void setValueLookupEnabled(final boolean enabled) {
		if (pcStateManager == null) {
			valueLookupEnabled = enabled;
		} else {
			pcStateManager.settingBooleanField(this, 11 + pcInheritedFieldCount, valueLookupEnabled, enabled, 0);
		}
	}

	/**
	 * Gets the attribute GUID.
	 *
	 * @return GUID uniquely identifying this object
	 */
	@Transient
	@Override
	public String getGuid() {
		// The guid has no column of its own; it reads and writes the persistent key.
		return getKey();
	}
	
	/**
	 * Sets the attribute GUID.
	 *
     * @param guid the guid
	 */
	@Override
	public void setGuid(final String guid) {
		setKey(guid);
	}
	
	/**
	 * Gets a flag whether multiple values are allowed for this attribute.
	 *
	 * @return true if multiple values are allowed
	 */
	@Transient
	@Override
	public boolean isMultiValueEnabled() {
		// Any multi-value type other than SINGLE_VALUE, as judged by SINGLE_VALUE.equals, counts
		// as multi-valued.
		return !AttributeMultiValueType.SINGLE_VALUE.equals(getMultiValueType());
	}

	
	// The Externalizer and Factory names make OpenJPA store the value produced by getOrdinal in
	// MULTI_VALUE_ENABLED and rebuild the object through createAttributeMultiValueType when
	// loading.
	@Override
	@Persistent
	@Column(name = "MULTI_VALUE_ENABLED")
	@Externalizer("getOrdinal")
    @Factory("createAttributeMultiValueType")
	public AttributeMultiValueType getMultiValueType() {
		if (pcStateManager == null) {
			return multiValueType;
		}
		int _field = 6 + pcInheritedFieldCount;
		pcStateManager.accessingField(_field);
		return multiValueType;
	}
	
	@Override
	public void setMultiValueType(final AttributeMultiValueType multiValueType) {
		if (pcStateManager == null) {
			this.multiValueType = multiValueType;
		} else {
			pcStateManager.settingObjectField(this, 6 + pcInheritedFieldCount, this.multiValueType, multiValueType, 0);
		}
	}
	
    /**
     * Gets the attribute type ID. 
     *
     * @return attribute type ID
     */
	@Basic
	@Column(name = "ATTRIBUTE_TYPE")
    protected int getAttributeTypeId() {
		// Protected property mapped to the ATTRIBUTE_TYPE column; callers use the AttributeType
		// view.
		if (pcStateManager == null) {
			return attributeTypeId;
		}
		int _field = 0 + pcInheritedFieldCount;
		pcStateManager.accessingField(_field);
		return attributeTypeId;
	}

	/**
	 * Sets the attribute type ID.
	 *
	 * @param attributeTypeId attribute type ID
	 */
	protected void setAttributeTypeId(final int attributeTypeId) {
		if (pcStateManager == null) {
			this.attributeTypeId = attributeTypeId;
		} else {
			pcStateManager.settingIntField(this, 0 + pcInheritedFieldCount, this.attributeTypeId, attributeTypeId, 0);
		}
	}

	/**
	 * Gets the attribute usage ID. Use {@link #getAttributeUsage()} instead.
	 *
	 * @return attribute usage ID
	 */
	@Basic
	@Column(name = "ATTRIBUTE_USAGE")
	protected int getAttributeUsageIdInternal() {
		// The ATTRIBUTE_USAGE column is mapped on this internal property; the public id accessors
		// below are marked @Transient so the column is mapped only once.
		if (pcStateManager == null) {
			return attributeUsageId;
		}
		int _field = 1 + pcInheritedFieldCount;
		pcStateManager.accessingField(_field);
		return attributeUsageId;
	}

	/**
	 * Returns the attribute usage ID. Does not represent a persistent attribute.
	 * @return the attribute usage ID
	 */ 
	@Transient
	public int getAttributeUsageId() {
        // Reads through the managed getter, so lazy loading still applies.
        return getAttributeUsageIdInternal();
	}

	/**
	 * Sets the attribute usage ID. Use {@link #setAttributeUsage(com.beltavia.domain.attribute.AttributeUsage)} instead.
	 *
	 * @param attributeUsageId the usage Id
	 */
	protected void setAttributeUsageIdInternal(final int attributeUsageId) {
		if (pcStateManager == null) {
			this.attributeUsageId = attributeUsageId;
		} else {
			pcStateManager.settingIntField(this, 1 + pcInheritedFieldCount, this.attributeUsageId, attributeUsageId, 0);
		}
	}

	/**
	 * Sets the attribute usage ID. Does not represent a persistent attribute.
	 *
	 * @param attributeUsageId the usage Id
	 */
	@Override
	@Transient
	public void setAttributeUsageId(final int attributeUsageId) {
		// Goes through the managed setter so a managed instance still reports the change.
		setAttributeUsageIdInternal(attributeUsageId);
	}

	/**
	 * Lookup the attribute usage.
	 *
     * @param usageId the usage id
	 * @return the attribute usage
	 */
	private AttributeUsage lookupAttributeUsage(final int usageId) {
		// A usage id of 0 is treated as no usage.
		if (usageId == 0) {
			return null;
		}
		// Resolves the id through the bean registered as "attributeUsage", which must be an
		// AttributeUsageImpl or the cast fails.
		return ((AttributeUsageImpl) getBean("attributeUsage")).getAttributeUsageById(usageId);
	}

	/**
     * Gets the unique identifier for this entity.
     *
     * @return the unique identifier.
     */
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TATTRIBUTE")
	@TableGenerator(name = "TATTRIBUTE", table = "JPA_GENERATED_KEYS", pkColumnName = "ID", 
			valueColumnName = "LAST_VALUE", pkColumnValue = "TATTRIBUTE")
	@Override
	public long getUidPk() {
		if (pcStateManager == null) {
			return uidPk;
		}
		// Index 10 is uidPk, the identity field that pcCopyKeyFieldsFromObjectId also fills.
		int _field = 10 + pcInheritedFieldCount;
		pcStateManager.accessingField(_field);
		return uidPk;
	}
	
	/**
	 * Sets the unique identifier for this entity.
	 *
     * @param uid the unique identifier
	 */
	@Override
	public void setUidPk(final long uid) {
		if (pcStateManager == null) {
			this.uidPk = uid;
		} else {
			pcStateManager.settingLongField(this, 10 + pcInheritedFieldCount, this.uidPk, uid, 0);
		}
	}

    /**
     * Returns the catalog for this <code>Attribute</code>.
     * @return the catalog of this attribute
     */
	@ManyToOne(optional = true, targetEntity = CatalogImpl.class)
	@JoinColumn(name = "CATALOG_UID", nullable = true)
	@Override
	public Catalog getCatalog() {
		if (pcStateManager == null) {
			return catalog;
		}
		// Index 2 is catalog, an object field, so its setter uses settingObjectField.
		int _field = 2 + pcInheritedFieldCount;
		pcStateManager.accessingField(_field);
		return catalog;
	}

    /**
     * Sets the catalog for this <code>Attribute</code>.
     * @param catalog the catalog of this attribute
     */
    @Override
	public void setCatalog(final Catalog catalog) {
		if (pcStateManager == null) {
			this.catalog = catalog;
		} else {
			pcStateManager.settingObjectField(this, 2 + pcInheritedFieldCount, this.catalog, catalog, 0);
		}
	}

	/**
     * Gets the global flag indicating whether the attribute is global. 
     *
     * @return global flag
	 */
    @Column(name = "ATTR_GLOBAL")
    @Override
	public boolean isGlobal() {
		if (pcStateManager == null) {
			return global;
		}
		int _field = 3 + pcInheritedFieldCount;
		pcStateManager.accessingField(_field);
		return global;
	}
    
    /**
     * Sets the global flag.
     * 
     * @param global global flag
     */
	@Override
	public void setGlobal(final boolean global) {
		if (pcStateManager == null) {
			this.global = global;
		} else {
			pcStateManager.settingBooleanField(this, 3 + pcInheritedFieldCount, this.global, global, 0);
		}
	}
    
	@Override
	public int hashCode() {
		// Delegates to the superclass so hashing stays consistent with the super.equals check
		// below.
		return super.hashCode();
	}
	
	@Override
	public boolean equals(final Object otherObj) {
		if (this == otherObj) {
			return true;
		}

		// Identity and value equality are left to the superclass.
		if (!super.equals(otherObj)) {
			return false;
		}

		// An exact runtime-class match is also required, so a subclass instance never equals an
		// AttributeImpl even when the superclass check passes.
		return this.getClass() == otherObj.getClass();
	}

	@Override
	public String toString() {
        StringBuilder sbf = new StringBuilder();
        // Uses the managed getters, so on a managed instance this may load fields.
        sbf.append("Attribute -> name: ").append(getName());
        // Appends the resolved usage object, which involves a bean lookup when the usage id is not
        // 0.
        sbf.append(" Type Usage: ").append(getAttributeUsage());
        sbf.append(" GUID: ").append(getGuid());

        return sbf.toString();
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	// Turns a missing class into NoClassDefFoundError, an Error, so the static initializers that
	// call it need no checked-exception handling.
	static Class classForName(final String clazz) {
		try {
			return Class.forName(clazz);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	// Resets every managed field to its Java default, including key and name, which become null
	// rather than their empty-string initial values.
	protected void pcClearFields() {
		attributeTypeId = 0;
		attributeUsageId = 0;
		catalog = null;
		global = false;
		key = null;
		localeDependant = false;
		multiValueType = null;
		name = null;
		required = false;
		system = false;
		uidPk = 0;
		valueLookupEnabled = false;
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		// Each call builds a new instance; the field initializers run first, so key and name start
		// as "" unless clear is true.
		AttributeImpl result = new AttributeImpl();
		if (clear) {
			result.pcClearFields();
		}
		// The manager is attached before the key is copied; pcCopyKeyFieldsFromObjectId writes
		// uidPk through the raw setter, so the manager is not notified.
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		AttributeImpl result = new AttributeImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	// Twelve, matching the lengths of pcFieldNames, pcFieldTypes and pcFieldFlags.
	protected static int pcGetManagedFieldCount() {
		return 12;
	}

	@Override
	public void pcReplaceField(final int fieldIndex) {
		// Converts a global index to a local one; with pcInheritedFieldCount at 0, index 7 maps to
		// case 7, name.
		int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		// The manager supplies the value and this switch stores it directly, bypassing the setters
		// so no further change is reported.
		switch (i) {
		case 0: {
			attributeTypeId = pcStateManager.replaceIntField(this, fieldIndex);
			break;
		}
		case 1: {
			attributeUsageId = pcStateManager.replaceIntField(this, fieldIndex);
			break;
		}
		case 2: {
			catalog = (Catalog) pcStateManager.replaceObjectField(this, fieldIndex);
			break;
		}
		case 3: {
			global = pcStateManager.replaceBooleanField(this, fieldIndex);
			break;
		}
		case 4: {
			key = (String) pcStateManager.replaceStringField(this, fieldIndex);
			break;
		}
		case 5: {
			localeDependant = pcStateManager.replaceBooleanField(this, fieldIndex);
			break;
		}
		case 6: {
			multiValueType = (AttributeMultiValueType) pcStateManager.replaceObjectField(this, fieldIndex);
			break;
		}
		case 7: {
			name = (String) pcStateManager.replaceStringField(this, fieldIndex);
			break;
		}
		case 8: {
			required = pcStateManager.replaceBooleanField(this, fieldIndex);
			break;
		}
		case 9: {
			system = pcStateManager.replaceBooleanField(this, fieldIndex);
			break;
		}
		case 10: {
			uidPk = pcStateManager.replaceLongField(this, fieldIndex);
			break;
		}
		case 11: {
			valueLookupEnabled = pcStateManager.replaceBooleanField(this, fieldIndex);
			break;
		}
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcReplaceFields(final int fields[]) {
		// Fields are processed in the order of the given array.
		for (int i = 0; i < fields.length; i++) {
			pcReplaceField(fields[i]);
		}
	}

	@Override
	public void pcProvideField(final int fieldIndex) {
		// The mirror of pcReplaceField: each case hands the raw field value to the manager by its
		// type.
		int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0: {
			// Raw pc accessors are used so that providing a value does not trigger accessingField
			// again.
			pcStateManager.providedIntField(this, fieldIndex, pcgetAttributeTypeId());
			break;
		}
		case 1: {
			pcStateManager.providedIntField(this, fieldIndex, pcgetAttributeUsageIdInternal());
			break;
		}
		case 2: {
			pcStateManager.providedObjectField(this, fieldIndex, pcgetCatalog());
			break;
		}
		case 3: {
			pcStateManager.providedBooleanField(this, fieldIndex, pcisGlobal());
			break;
		}
		case 4: {
			pcStateManager.providedStringField(this, fieldIndex, pcgetKey());
			break;
		}
		case 5: {
			pcStateManager.providedBooleanField(this, fieldIndex, pcisLocaleDependant());
			break;
		}
		case 6: {
			pcStateManager.providedObjectField(this, fieldIndex, pcgetMultiValueType());
			break;
		}
		case 7: {
			pcStateManager.providedStringField(this, fieldIndex, pcgetName());
			break;
		}
		case 8: {
			pcStateManager.providedBooleanField(this, fieldIndex, pcisRequired());
			break;
		}
		case 9: {
			pcStateManager.providedBooleanField(this, fieldIndex, pcisSystem());
			break;
		}
		case 10: {
			pcStateManager.providedLongField(this, fieldIndex, pcgetUidPk());
			break;
		}
		case 11: {
			pcStateManager.providedBooleanField(this, fieldIndex, pcisValueLookupEnabled());
			break;
		}
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcProvideFields(final int fields[]) {
		for (int i = 0; i < fields.length; i++) {
			pcProvideField(fields[i]);
		}
	}

	// Copies the raw value from another instance of this class for one local index; an
	// out-of-range index throws IllegalArgumentException.
	protected void pcCopyField(final AttributeImpl obj, final int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0: {
			attributeTypeId = obj.attributeTypeId;
			break;
		}
		case 1: {
			attributeUsageId = obj.attributeUsageId;
			break;
		}
		case 2: {
			catalog = obj.catalog;
			break;
		}
		case 3: {
			global = obj.global;
			break;
		}
		case 4: {
			key = obj.key;
			break;
		}
		case 5: {
			localeDependant = obj.localeDependant;
			break;
		}
		case 6: {
			multiValueType = obj.multiValueType;
			break;
		}
		case 7: {
			name = obj.name;
			break;
		}
		case 8: {
			required = obj.required;
			break;
		}
		case 9: {
			system = obj.system;
			break;
		}
		case 10: {
			uidPk = obj.uidPk;
			break;
		}
		case 11: {
			valueLookupEnabled = obj.valueLookupEnabled;
			break;
		}
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcCopyFields(final Object obj, final int fields[]) {
		AttributeImpl other = (AttributeImpl) obj;
		// Both instances must share the same state manager.
		if (other.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		// Copying is only allowed on managed instances; unmanaged ones get IllegalStateException.
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fields.length; i++) {
			pcCopyField(other, fields[i]);
		}
	}

	@Override
	public Object pcGetGenericContext() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getGenericContext();
	}

	@Override
	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.fetchObjectId();
	}

	@Override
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
		StateManager result = pcStateManager;
		// Lets the helper run its dirty check on the manager before isDirty is read.
		RedefinitionHelper.dirtyCheck(result);
		return result.isDirty();
	}

	@Override
	public boolean pcIsNew() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isNew();
	}

	@Override
	public boolean pcIsPersistent() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isPersistent();
	}

	@Override
	public boolean pcIsTransactional() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isTransactional();
	}

	@Override
	public boolean pcSerializing() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.serializing();
	}

	@Override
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

	@Override
	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getVersion();
	}

	@Override
	public void pcReplaceStateManager(final StateManager sm) throws SecurityException {
		// An existing manager is asked for its replacement, which is not necessarily the one
		// passed in; the new one is taken directly only when none is attached.
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(sm);
		} else {
			pcStateManager = sm;
		}
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier fs, final Object oid) {
		// Both overloads that copy key fields into an object id throw InternalException.
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final Object oid) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fc, final Object oid) {
		// The id must be a LongId; its long value goes to the consumer under uidPk's index, 10.
		LongId o = (LongId) oid;
		fc.storeLongField(10 + pcInheritedFieldCount, o.getId());
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		// Writes uidPk with the raw setter, so the state manager is not told.
		LongId o = (LongId) oid;
		this.pcsetUidPk(o.getId());
	}

	@Override
	public Object pcNewObjectIdInstance(final Object o) {
		// Builds a LongId for this class from the key's string form, cast from the argument.
		return new LongId((attributeImplClass == null ? attributeImplClass = classForName(
				"com.beltavia.domain.attribute.impl.AttributeImpl") : attributeImplClass), (String) o);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		// Builds the id from the current raw uidPk, e.g. uidPk 42 gives a LongId of 42 for
		// AttributeImpl.
		return new LongId((attributeImplClass == null ? attributeImplClass = classForName(
				"com.beltavia.domain.attribute.impl.AttributeImpl") : attributeImplClass), pcgetUidPk());
	}

	// The raw pc accessors read and write fields with no state-manager calls; the switches, the id
	// copy and externalization use them.
	protected int pcgetAttributeTypeId() {
		return attributeTypeId;
	}

	protected void pcsetAttributeTypeId(final int arg) {
		attributeTypeId = arg;
	}

	protected int pcgetAttributeUsageIdInternal() {
		return attributeUsageId;
	}

	protected void pcsetAttributeUsageIdInternal(final int arg) {
		attributeUsageId = arg;
	}

	protected Catalog pcgetCatalog() {
		return catalog;
	}

	protected void pcsetCatalog(final Catalog arg) {
		catalog = arg;
	}

	protected boolean pcisGlobal() {
		return global;
	}

	protected void pcsetGlobal(final boolean arg) {
		global = arg;
	}

	protected String pcgetKey() {
		return key;
	}

	protected void pcsetKey(final String arg) {
		key = arg;
	}

	protected boolean pcisLocaleDependant() {
		return localeDependant;
	}

	protected void pcsetLocaleDependant(final boolean arg) {
		localeDependant = arg;
	}

	protected AttributeMultiValueType pcgetMultiValueType() {
		return multiValueType;
	}

	protected void pcsetMultiValueType(final AttributeMultiValueType arg) {
		multiValueType = arg;
	}

	protected java.lang.String pcgetName() {
		return name;
	}

	protected void pcsetName(final java.lang.String arg) {
		name = arg;
	}

	protected boolean pcisRequired() {
		return required;
	}

	protected void pcsetRequired(final boolean arg) {
		required = arg;
	}

	protected boolean pcisSystem() {
		return system;
	}

	protected void pcsetSystem(final boolean arg) {
		system = arg;
	}

	protected long pcgetUidPk() {
		return uidPk;
	}

	protected void pcsetUidPk(final long arg) {
		uidPk = arg;
	}

	protected boolean pcisValueLookupEnabled() {
		return valueLookupEnabled;
	}

	protected void pcsetValueLookupEnabled(final boolean arg) {
		valueLookupEnabled = arg;
	}

	@Override
	public Boolean pcIsDetached() {
		// A managed instance defers to its manager.
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		} else if (pcGetDetachedState() == null || (pcGetDetachedState() == PersistenceCapable.DESERIALIZED)) {
			// A non-zero uidPk counts as detached, e.g. 42 gives TRUE.
			if (this.pcgetUidPk() != 0) {
				return Boolean.TRUE;
			}
			// With uidPk 0 this yields null, "unknown", because pcisDetachedStateDefinitive
			// returns false.
			if (!pcisDetachedStateDefinitive()) {
				return null;
			}
			return Boolean.FALSE;
		} else {
			// Any other detached-state object means detached.
			return Boolean.TRUE;
		}
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	// Transient and therefore excluded from plain Java serialization; writeExternal writes it
	// explicitly when no manager is attached.
	private transient java.lang.Object pcDetachedState;

	@Override
	public java.lang.Object pcGetDetachedState() {
		return pcDetachedState;
	}

	@Override
	public void pcSetDetachedState(final java.lang.Object arg) {
		pcDetachedState = arg;
	}

	@Override
	public void readExternal(final java.io.ObjectInput input) throws java.io.IOException, java.lang.ClassNotFoundException {
		// Read order mirrors writeExternal: the unmanaged usage id, then detached state, then the
		// manager, then the twelve fields.
		this.pcReadUnmanaged(input);
		this.pcSetDetachedState(input.readObject());
		// pcReplaceStateManager is used rather than a direct assignment, so a manager already
		// present is asked for its replacement.
		this.pcReplaceStateManager((StateManager) input.readObject());
		this.readExternalFields(input);
	}

	protected void readExternalFields(final java.io.ObjectInput input) throws java.io.IOException, java.lang.ClassNotFoundException {
		this.pcsetAttributeTypeId(input.readInt());
		this.pcsetAttributeUsageIdInternal(input.readInt());
		this.pcsetCatalog((Catalog) input.readObject());
		this.pcsetGlobal(input.readBoolean());
		this.pcsetKey((String) input.readObject());
		this.pcsetLocaleDependant(input.readBoolean());
		this.pcsetMultiValueType((AttributeMultiValueType) input.readObject());
		// After the multiValueType object is read, the manager is given that field's local index,
		// 6, before the remaining fields are read.
		if (pcStateManager != null) {
			pcStateManager.proxyDetachedDeserialized(6);
		}
		this.pcsetName((java.lang.String) input.readObject());
		this.pcsetRequired(input.readBoolean());
		this.pcsetSystem(input.readBoolean());
		this.pcsetUidPk((long) input.readLong());
		this.pcsetValueLookupEnabled(input.readBoolean());
	}

	// Reads the usage id written by pcWriteUnmanaged; readExternalFields later sets the same field
	// again from the managed part of the stream.
	protected void pcReadUnmanaged(final java.io.ObjectInput input) throws java.io.IOException, java.lang.ClassNotFoundException {
		this.attributeUsageId = input.readInt();
	}

	@Override
	public void writeExternal(final java.io.ObjectOutput output) throws java.io.IOException {
		// The usage id is written before anything else, and readExternal reads it back first.
		this.pcWriteUnmanaged(output);
		if (pcStateManager != null) {
			// When the manager writes the detached form itself and returns true, the field values
			// below are not written.
			if (pcStateManager.writeDetached(output)) {
				return;
			}
		} else {
			// Without a manager, the detached state and a null manager are written in the slots
			// that readExternal reads back.
			output.writeObject(this.pcGetDetachedState());
			output.writeObject(null);
		}
		this.writeExternalFields(output);
	}

	// The write order and types must match readExternalFields exactly, e.g. an int, an int, then
	// the catalog object; swapping two writes corrupts every later read.
	protected void writeExternalFields(final java.io.ObjectOutput output) throws java.io.IOException {
		output.writeInt(pcgetAttributeTypeId());
		output.writeInt(pcgetAttributeUsageIdInternal());
		output.writeObject(pcgetCatalog());
		output.writeBoolean(pcisGlobal());
		output.writeObject(pcgetKey());
		output.writeBoolean(pcisLocaleDependant());
		output.writeObject(pcgetMultiValueType());
		output.writeObject(pcgetName());
		output.writeBoolean(pcisRequired());
		output.writeBoolean(pcisSystem());
		output.writeLong((long) pcgetUidPk());
		output.writeBoolean(pcisValueLookupEnabled());
	}

	// Writes the usage id ahead of the managed data; the same value appears again in
	// writeExternalFields.
	protected void pcWriteUnmanaged(final java.io.ObjectOutput output) throws java.io.IOException {
		output.writeInt(this.attributeUsageId);
	}
}
