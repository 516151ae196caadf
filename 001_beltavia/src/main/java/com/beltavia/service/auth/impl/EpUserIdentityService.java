package com.beltavia.service.auth.impl;

import com.beltavia.commons.exception.UserIdExistException;
import com.beltavia.commons.exception.UserIdNonExistException;
import com.beltavia.service.auth.IdentityServiceException;
import com.beltavia.service.auth.UserIdentityService;

/**
 * Manages resource owner identity.
 * <p>
 * This implementation is a no-op: it stores nothing and reports no user as existing.
 */
public class EpUserIdentityService implements UserIdentityService {


	/**
	 * No method here throws its declared exceptions, so callers cannot rely on
	 * UserIdExistException or UserIdNonExistException to detect duplicate or missing users.
	 */
	@Override
	public void add(final String userId, final String password) throws UserIdExistException, IdentityServiceException {
		// no-op
	}

	@Override
	public void changePassword(final String userId, final String old, final String password) throws UserIdNonExistException,
			IdentityServiceException {
		// no-op
	}

	@Override
	public boolean exists(final String userId) throws IdentityServiceException {
		// Always false, even for an id just passed to add, because nothing is stored.
		return false;
	}

	@Override
	public void remove(final String userId) throws UserIdNonExistException, IdentityServiceException {
		// no-op
	}

	@Override
	public void setPassword(final String userId, final String password) throws UserIdNonExistException, IdentityServiceException {
		// no-op
	}

}
