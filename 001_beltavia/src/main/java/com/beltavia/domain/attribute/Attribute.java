package com.beltavia.domain.attribute;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.catalog.Catalog;
import com.beltavia.persistence.api.Entity;

/**
 * An attribute: the definition that attribute values are given for.
 */
public interface Attribute extends Entity, Comparable<Attribute> {

	/**
	 * @return the unique key of this attribute
	 */
	String getKey();

	/**
	 * @param key the unique key of this attribute
	 */
	void setKey(String key);

	/**
	 * @return the name
	 */
	String getName();

	/**
	 * @param name the name
	 */
	void setName(String name);

	/**
	 * @return true if the values depend on the locale
	 */
	boolean isLocaleDependant();

	/**
	 * @param dependant true if the values depend on the locale
	 */
	void setLocaleDependant(boolean dependant);

	/**
	 * @return the attribute type, or null if none or unknown
	 */
	AttributeType getAttributeType();

	/**
	 * @param type the attribute type
	 */
	void setAttributeType(AttributeType type);

	/**
	 * @return the usage, or null if none
	 */
	AttributeUsage getAttributeUsage();

	/**
	 * @param usage the usage
	 */
	void setAttributeUsage(AttributeUsage usage);

	/**
	 * @param attributeUsageId the usage id
	 */
	void setAttributeUsageId(int attributeUsageId);

	/**
	 * @return true if a value is required
	 */
	boolean isRequired();

	/**
	 * @param required true if a value is required
	 */
	void setRequired(boolean required);

	/**
	 * @return true if values are looked up
	 */
	boolean isValueLookupEnabled();

	/**
	 * @param enabled true if values are looked up
	 */
	void setValueLookupEnabled(boolean enabled);

	/**
	 * @return true if this is a system attribute
	 */
	boolean isSystem();

	/**
	 * @param system true if this is a system attribute
	 */
	void setSystem(boolean system);

	/**
	 * @return true if the attribute takes more than one value
	 */
	boolean isMultiValueEnabled();

	/**
	 * @return the multi-value type
	 */
	AttributeMultiValueType getMultiValueType();

	/**
	 * @param multiValueType the multi-value type
	 */
	void setMultiValueType(AttributeMultiValueType multiValueType);

	/**
	 * @return the catalog, or null for a global attribute
	 */
	Catalog getCatalog();

	/**
	 * @param catalog the catalog
	 */
	void setCatalog(Catalog catalog);

	/**
	 * @return true if the attribute is global
	 */
	boolean isGlobal();

	/**
	 * @param global true if the attribute is global
	 */
	void setGlobal(boolean global);

	/**
	 * Orders attributes by name, key and uid.
	 *
	 * @param other the other attribute
	 * @return the order
	 * @throws EpDomainException on error
	 */
	@Override
	int compareTo(Attribute other) throws EpDomainException;
}
