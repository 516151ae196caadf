package com.beltavia.service.auth;

import com.beltavia.commons.exception.UserIdExistException;
import com.beltavia.commons.exception.UserIdNonExistException;

/**
 * The UserIdentityService interface manages Resource Owner's identification.
 * <p>
 * Identification includes: 
 * <ul>
 * <li>validate resource owner's identity (id, password); 
 * <li>lookup by resource owner's attributes (id) to display name, address, email etc.;
 * </ul>
 */
public interface UserIdentityService {

	/**
	 * Adds resource owner's id and password.
	 * 
	 * @param userId the user's name
	 * @param password the password
	 * @throws UserIdExistException if user already exists.
	 * @throws IdentityServiceException if any errors.
	 */
	void add(String userId, String password) throws UserIdExistException, IdentityServiceException;
	
	/**
	 * Modify resource owner's password.
	 * @param userId the user's name
	 * @param old the old password
	 * @param password the new password
	 * @throws UserIdNonExistException if no user.
	 * @throws IdentityServiceException if any errors.
	 */
	void changePassword(String userId, String old, String password) throws UserIdNonExistException, IdentityServiceException;
	
	/**
	 * Checks resource owner existence.
	 * 
	 * @param userId the user's name
	 * @return true if exists
	 * @throws IdentityServiceException if any errors.
	 */
	boolean exists(String userId) throws IdentityServiceException;

	/**
	 * Removes resource owner. 
	 * 
	 * @param userId the user's name
	 * @throws UserIdNonExistException if no user.
	 * @throws IdentityServiceException if any errors.
	 */
	void remove(String userId) throws UserIdNonExistException, IdentityServiceException;
	
	/**
	 * Set password for resource owner. 
	 * 
	 * @param userId the user's name
	 * @param password password to set
	 * @throws UserIdNonExistException if no user.
	 * @throws IdentityServiceException if any errors.
	 */
	void setPassword(String userId, String password) throws UserIdNonExistException, IdentityServiceException;
	
}
