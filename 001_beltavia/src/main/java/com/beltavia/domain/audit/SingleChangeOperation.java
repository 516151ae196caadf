package com.beltavia.domain.audit;

/**
 * Represents a change that affected a single object.
 * 
 */
public interface SingleChangeOperation extends ChangeOperation {

	/**
	 * @return the root object name 
	 */
	String getRootObjectName();

	/**
	 * Set the root object name.
	 *
	 * @param rootObjectName the root object name
	 */
	void setRootObjectName(String rootObjectName);

	/**
	 * @return the uid of the object change
	 */
	long getRootObjectUid();

	/**
	 * Set the root object uid.
	 *
	 * @param rootObjectUid the object uid
	 */
	void setRootObjectUid(long rootObjectUid);

	/**
	 * @return the root object guid 
	 */
	String getRootObjectGuid();

	/**
	 * Set the root object guid.
	 *
	 * @param rootObjectGuid the root object guid
	 */
	void setRootObjectGuid(String rootObjectGuid);

}
