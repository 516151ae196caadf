package com.beltavia.domain.changeset;

import java.util.Collection;
import java.util.Date;

/**
 * Changes a change set.
 */
public interface ChangeSetMutator {

	/**
	 * @param name the name
	 */
	void setName(String name);

	/**
	 * @param description the description
	 */
	void setDescription(String description);

	/**
	 * @param objectGroupId the object group id
	 */
	void setObjectGroupId(String objectGroupId);

	/**
	 * @param createdByUserGuid the guid of the user who created the change set
	 */
	void setCreatedByUserGuid(String createdByUserGuid);

	/**
	 * @param createdDate the creation date
	 */
	void setCreatedDate(Date createdDate);

	/**
	 * @param changeSetStateCode the state
	 */
	void setStateCode(ChangeSetStateCode changeSetStateCode);

	/**
	 * @param memberObjects the members
	 */
	void setMemberObjects(Collection<ChangeSetMember> memberObjects);

	/**
	 * @param userGuid the guid of the user to assign; not null
	 */
	void addAssignedUser(String userGuid);

	/**
	 * @param userGuid the guid of the user to unassign; not null
	 */
	void removeAssignedUser(String userGuid);
}
