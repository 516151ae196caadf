package com.beltavia.domain.cmuser;

import com.beltavia.domain.EpDomainException;
import com.beltavia.persistence.api.Entity;

import java.util.Set;

import org.springframework.security.core.GrantedAuthority;

/**
 * A role of the commerce manager's users, holding a set of permissions.
 */
public interface UserRole extends Entity, GrantedAuthority {

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	String getName();

	/**
	 * Sets the name; a null name is ignored and a "ROLE_" prefix is dropped.
	 *
	 * @param name the name
	 * @throws EpDomainException when the name is blank
	 */
	void setName(String name) throws EpDomainException;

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
	 * Gets the permissions of the role.
	 *
	 * @return the permissions
	 */
	Set<UserPermission> getUserPermissions();

	/**
	 * Sets the permissions of the role.
	 *
	 * @param userPermissions the permissions
	 */
	void setUserPermissions(Set<UserPermission> userPermissions);

	/**
	 * Tells whether this is the super-user role.
	 *
	 * @return true for the super-user role
	 */
	boolean isSuperUserRole();

	/**
	 * Tells whether this role may not be modified: the super-user, CM user and web-services user roles.
	 *
	 * @return true for an unmodifiable role
	 */
	boolean isUnmodifiableRole();

	/**
	 * Adds a permission to the role.
	 *
	 * @param permission the permission to add
	 */
	void addUserPermission(UserPermission permission);

	/**
	 * Removes a permission from the role.
	 *
	 * @param permission the permission to remove
	 */
	void removeUserPermission(UserPermission permission);
}
