package com.beltavia.domain;

import java.util.Date;

/**
 * An object whose last-modified date is set by the persistence layer.
 */
public interface DatabaseLastModifiedDate {

	/**
	 * Gets the last-modified date.
	 *
	 * @return the last-modified date
	 */
	Date getLastModifiedDate();

	/**
	 * Sets the last-modified date.
	 *
	 * @param lastModifiedDate the last-modified date
	 */
	void setLastModifiedDate(Date lastModifiedDate);
}
