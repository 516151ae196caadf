package com.beltavia.service.misc;

/**
 * Gives the current time.
 */
public interface TimeService {
	// no members called
}
