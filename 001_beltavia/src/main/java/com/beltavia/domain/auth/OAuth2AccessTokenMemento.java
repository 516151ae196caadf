package com.beltavia.domain.auth;

import com.beltavia.persistence.api.Entity;

import java.util.Date;
import java.util.Set;

/**
 * OAuth access token memento entity. Represents database entity of the token which is sent by
 * auth server to the client.
 */
public interface OAuth2AccessTokenMemento extends Entity {

	/**
	 * Getter.
	 * @return value for token id
	 */
	String getTokenId();

	/**
	 * Setter.
	 * @param tokenId the id of the token
	 */
	void setTokenId(String tokenId);
	
	/**
	 * Setter.
	 * @param expiryDate date of token's expiration
	 */
	void setExpiryDate(Date expiryDate);
	
	/**
	 * Getter.
	 * @return date of token's expiration
	 */
	Date getExpiryDate();
	
	/**
	 * Getter.
	 * @return value for token type
	 */
	String getTokenType();
	
	/**
	 * Setter.
	 * @param tokenType the type of the token
	 */
	void setTokenType(String tokenType);
	
	/**
	 * Setter.
	 * @param scope the scope of token usage scheme
	 */
	void setScope(Set<String> scope);
	
	/**
	 * Getter.
	 * @return the scope of token usage scheme
	 */
	Set<String> getScope();
	
	/**
	 * Getter.
	 * @return associated authentication memento
	 */
	OAuth2AuthenticationMemento getAuthenticationMemento();

	/**
	 * Setter.
	 * @param authenticationMemento authentication memento entity
	 */
	void setAuthenticationMemento(OAuth2AuthenticationMemento authenticationMemento);
}
