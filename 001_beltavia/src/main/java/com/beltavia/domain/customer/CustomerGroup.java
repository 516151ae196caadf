package com.beltavia.domain.customer;

import com.beltavia.persistence.api.Entity;

import java.util.Set;

/**
 * A group of customers sharing a set of roles.
 */
public interface CustomerGroup extends Entity {

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	String getName();

	/**
	 * Sets the name.
	 *
	 * @param name the name
	 */
	void setName(String name);

	/**
	 * Gets the description.
	 *
	 * @return the description
	 */
	String getDescription();

	/**
	 * Sets the description.
	 *
	 * @param description the description
	 */
	void setDescription(String description);

	/**
	 * Tells whether the group is enabled.
	 *
	 * @return true when enabled
	 */
	boolean isEnabled();

	/**
	 * Sets whether the group is enabled.
	 *
	 * @param enabled true to enable
	 */
	void setEnabled(boolean enabled);

	/**
	 * Gets the roles of the group.
	 *
	 * @return the roles
	 */
	Set<CustomerRole> getCustomerRoles();

	/**
	 * Sets the roles of the group.
	 *
	 * @param customerRoles the roles
	 */
	void setCustomerRoles(Set<CustomerRole> customerRoles);
}
