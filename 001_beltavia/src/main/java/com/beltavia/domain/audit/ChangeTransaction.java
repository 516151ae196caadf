package com.beltavia.domain.audit;

import com.beltavia.persistence.api.Persistable;

import java.util.Date;

/**
 * Represents a change transaction that describes any set of changes that occurred to persisted data
 * by a single logical operation.
 */
public interface ChangeTransaction extends Persistable {
	
	/**
	 * @return the transaction identifier
	 */
	String getTransactionId();

	/**
	 * Set a unique Change Transaction ID that is the cross-reference to associate correlated transactions.
	 * 
	 * @param transactionId transaction ID
	 */
	void setTransactionId(String transactionId);

	/**
	 * @return change date
	 */
	Date getChangeDate();

	/**
	 * Set the change date.
	 *
	 * @param changeDate the change date
	 */
	void setChangeDate(Date changeDate);

}
