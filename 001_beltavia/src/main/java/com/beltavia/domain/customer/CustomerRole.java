package com.beltavia.domain.customer;

import com.beltavia.domain.EpDomainException;
import com.beltavia.persistence.api.Persistable;

import org.springframework.security.core.GrantedAuthority;

/**
 * A role granted to the customers of a group.
 */
public interface CustomerRole extends Persistable, GrantedAuthority {

	/**
	 * Checks that the role has an authority.
	 *
	 * @throws EpDomainException when it has none
	 */
	void init();

	/**
	 * Sets the authority.
	 *
	 * @param authority the authority; null is ignored
	 * @throws EpDomainException when the authority is blank
	 */
	void setAuthority(String authority) throws EpDomainException;
}
