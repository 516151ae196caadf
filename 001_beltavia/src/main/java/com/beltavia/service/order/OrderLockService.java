package com.beltavia.service.order;

/**
 * Manages the locks on orders.
 */
public interface OrderLockService {
	// no members called
}
