package com.beltavia.domain.pricing.exceptions;

import com.beltavia.base.exception.EpServiceException;
import com.beltavia.domain.pricing.BaseAmount;

/**
 * Indicates an attempt to persist a duplicate {@code BaseAmount}.
 */
public class DuplicateBaseAmountException extends EpServiceException {

	private static final long serialVersionUID = -2283603981108647332L;

	/**
	 * Holds the base amount that caused the collision so a handler can report or inspect it. The
	 * constructor stores the reference as given, without copying it.
	 */
	private final BaseAmount baseAmount;

	/**
	 * Constructs an exception with a message and the duplicate {@code BaseAmount}.
	 * 
	 * @param message
	 *            string message
	 * @param baseAmount the duplicate base amount
	 */
	public DuplicateBaseAmountException(final String message, final BaseAmount baseAmount) {
		super(message);
		this.baseAmount = baseAmount;
	}
	
	/**
	 * Returns the duplicate {@code BaseAmount}.
	 * @return {@code BaseAmount}
	 */
	public BaseAmount getBaseAmount() {
		return baseAmount;
	}


}
