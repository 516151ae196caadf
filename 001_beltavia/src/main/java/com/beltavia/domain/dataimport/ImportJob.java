package com.beltavia.domain.dataimport;

/**
 * A job that imports data.
 */
public interface ImportJob {
	// no members called yet
}
