package com.beltavia.service.auth;

import com.beltavia.domain.auth.OAuth2AccessTokenMemento;

import java.util.Date;

/**
 * Service to handle the persistence of OAuth access tokens. 
 */
public interface OAuth2AccessTokenService {

	/**
	 * Saves the access token information to the persistent storage. 
	 * 
	 * @param tokenMemento the token memento
	 * @return the persisted token
	 */
	OAuth2AccessTokenMemento saveOrUpdate(OAuth2AccessTokenMemento tokenMemento);
	
	/**
	 * Loads the token details for the token provided. 
	 * 
	 * @param token the token
	 * @return the loaded memento
	 */
	OAuth2AccessTokenMemento load(String token);
	
	/**
	 * Remove the details for the token provided.
	 * 
	 * @param code the token
	 */
	void remove(String code);
	
	/**
	 * Remove stored tokens by the given expiration date.
	 * 
	 * @param expiration the expiration time
	 */
	void removeTokensByDate(Date expiration);
}
