package com.beltavia.domain.customer;

/**
 * An address of a customer.
 */
public interface CustomerAddress extends Address {
	// the members of Address
}
