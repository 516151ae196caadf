package com.beltavia.domain.customer;

/**
 * A customer's session.
 */
public interface CustomerSession {
}
