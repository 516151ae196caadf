package com.beltavia.domain.audit;

import com.beltavia.persistence.api.Persistable;

/**
 * Represents any metadata associated with a change transaction.
 */
public interface ChangeTransactionMetadata extends Persistable {
	
	/**
	 * @return the change transaction
	 */
	ChangeTransaction getChangeTransaction();
	
	/**
	 * Sets the change transaction.
	 * 
	 * @param changeTransaction The change transaction
	 */
	void setChangeTransaction(ChangeTransaction changeTransaction);
	
	/**
	 * @return the metadata key
	 */
	String getMetadataKey();
	
	/**
	 * Sets the metadata key.
	 * 
	 * @param metadataKey the metadata key.
	 */
	void setMetadataKey(String metadataKey);
	
	/**
	 * @return the metadata value
	 */
	String getMetadataValue();
	
	/**
	 * Sets the metadata value.
	 * 
	 * @param metadataValue the metadata value
	 */
	void setMetadataValue(String metadataValue);

}
