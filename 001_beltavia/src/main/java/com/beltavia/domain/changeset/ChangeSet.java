package com.beltavia.domain.changeset;

import java.util.Collection;
import java.util.Date;

import com.beltavia.domain.objectgroup.BusinessObjectDescriptor;
import com.beltavia.persistence.api.Entity;

/**
 * A change set: a named group of business objects changed together, with its state and assigned users.
 */
public interface ChangeSet extends Entity {

	/**
	 * @return the name
	 */
	String getName();

	/**
	 * @return the description
	 */
	String getDescription();

	/**
	 * @return the object group id, which is the guid
	 */
	String getObjectGroupId();

	/**
	 * @return the guid of the user who created the change set
	 */
	String getCreatedByUserGuid();

	/**
	 * @return the creation date
	 */
	Date getCreatedDate();

	/**
	 * @return the state
	 */
	ChangeSetStateCode getStateCode();

	/**
	 * @return the descriptors of the member objects
	 */
	Collection<BusinessObjectDescriptor> getMemberObjects();

	/**
	 * @return the members
	 */
	Collection<ChangeSetMember> getChangeSetMembers();

	/**
	 * @return the guids of the assigned users
	 */
	Collection<String> getAssignedUserGuids();
}
