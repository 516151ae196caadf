package com.beltavia.domain.objectgroup;

import java.io.Serializable;

/**
 * Predefined interface for an object that can be associated with a business object group.
 */
public interface BusinessObjectDescriptor extends Serializable {

	/**
	 * Return the object type that represents this object.  Must be the fully qualified class name of 
	 * the object being associated.
	 * @return the object type that represents this object
	 */
	String getObjectType();

	/**
	 * Return object identifier that represents this object.  Must be the primary key of the object persisted in the database 
	 * @return the object identifier that represents this object
	 */
	String getObjectIdentifier();
	
	/**
	 * Sets the object identifier that represents this object.   Must be the primary key of the object persisted in the database 
	 * @param objectGuid the object guid that represents this object
	 */
	void setObjectIdentifier(final String objectGuid);
	
	/**
	 * Sets the object type that represents this object.  Must be the fully qualified class name of 
	 * the object being associated.
	 * @param objectType the object type that represents this object
	 */
	void setObjectType(final String objectType);
}
