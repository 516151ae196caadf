package com.beltavia.domain.audit;

import com.beltavia.persistence.api.ChangeType;
import com.beltavia.persistence.api.Persistable;

/**
 * Represents an operation that changed stored data.
 */
public interface ChangeOperation extends Persistable {

	/**
	 * @return the parent transaction
	 */
	ChangeTransaction getChangeTransaction();
	
	/**
	 * Sets the change transaction.
	 *
	 * @param changeTransaction The change transaction
	 */
	void setChangeTransaction(ChangeTransaction changeTransaction);
	
	/**
	 * @return to order of operation in a transaction
	 */
	int getOperationOrder();

	/**
	 * Set the order of operation in a change transaction.
	 *
	 * @param operationOrder the operation order
	 */
	void setOperationOrder(int operationOrder);
	
	/**
	 * @return the operation change type
	 */
	ChangeType getChangeType();

	/**
	 * Sets the change type.
	 * 
	 * @param changeType The change type
	 */
	void setChangeType(ChangeType changeType);
}
