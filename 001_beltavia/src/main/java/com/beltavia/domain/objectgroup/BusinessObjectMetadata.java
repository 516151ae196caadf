package com.beltavia.domain.objectgroup;

import com.beltavia.persistence.api.Persistable;

/**
 * Represents the metadata associated to a BusinessObjectGroupMember object.
 */
public interface BusinessObjectMetadata extends Persistable {

	/**
	 * Gets the BusinessObjectGroupMember that this metadata is associated to.
	 * @return a BusinessObjectGroupMember instance that this metadata is associated to.
	 */
	BusinessObjectGroupMember getBusinessObjectGroupMember();

	/**
	 * Sets the BusinessObjectGroupMember that this metadata is associated to.
	 * @param businessObjectGroupMember the BusinessObjectGroupMember instance that this metadata will be associated to.
	 */
	void setBusinessObjectGroupMember(BusinessObjectGroupMember businessObjectGroupMember);

	/**
	 * Gets the metadata key.
	 * @return the metadata key
	 */
	String getMetadataKey();

	/**
	 * Gets the metadata value.
	 * @return the metadata value
	 */
	String getMetadataValue();

	/**
	 * Sets the metadata key.
	 * @param metadataKey the metadata key
	 */
	void setMetadataKey(String metadataKey);

	/**
	 * Sets the metadata value.
	 * @param metadataValue the metadata value
	 */
	void setMetadataValue(String metadataValue);
}
