package com.beltavia.domain.objectgroup;

import com.beltavia.persistence.api.Entity;

/**
 * Represents the object group membership for certain objects.
 */
public interface BusinessObjectGroupMember extends Entity {
	

	/**
	 * Gets the BusinessObjectGroup identifier of this group membership.
	 * @return the group identifier
	 */
	String getGroupId();

	/**
	 * Gets the object type that represents this group membership.
	 * This is the fully qualified class name of the object being associated.
	 * @return the object type.
	 */
	String getObjectType();
	
	/**
	 * Gets the object identifier that represents this group membership.
	 * This is the primary key of the object
	 * @return the object identifier
	 */
	String getObjectIdentifier();

	/**
	 * Sets the BusinessObjectGroup identifier of this group membership.
	 * @param businessObjectGroupId the business object group id
	 */
	void setGroupId(final String businessObjectGroupId);

	/**
	 * Sets the object identifier that represents this group membership.
	 * @param objectIdentifier the object identifier
	 */
	void setObjectIdentifier(final String objectIdentifier);
	
	/**
	 * Sets the object type that represents this group membership.
	 * This is the fully qualified class name of the object being associated.
	 * @param objectType the object type
	 */
	void setObjectType(final String objectType);
}
