package com.beltavia.domain.cmuser;

import com.beltavia.persistence.api.Persistable;

import org.springframework.security.core.GrantedAuthority;

/**
 * Represents a user permission.
 */
public interface UserPermission extends Persistable, GrantedAuthority {

	/**
	 * Init default values.
	 * 
	 */
	void init();

	/**
	 * Get the authority non-null <tt>String</tt> representation of this
	 * authority.  Security infrastructure consuming the object should rely on this value
	 * to reflect the granted authority completely.
	 * 
	 * @return  The authority name for the permission encapsulated by this object.
	 * @see GrantedAuthority#getAuthority()
	 */
	@Override
	String getAuthority();
	
	/**
	 * Set the authority for this permission.
	 * 
	 * @param authority the authority for this permission
	 */
	void setAuthority(String authority);

}
