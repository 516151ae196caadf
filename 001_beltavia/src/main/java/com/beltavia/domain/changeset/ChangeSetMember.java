package com.beltavia.domain.changeset;

import com.beltavia.domain.objectgroup.BusinessObjectDescriptor;

/**
 * A business object that belongs to a change set.
 */
public interface ChangeSetMember {

	/**
	 * @return the descriptor of the business object
	 */
	BusinessObjectDescriptor getBusinessObjectDescriptor();
}
