package com.beltavia.domain;

import java.util.Date;

/**
 * An object whose creation date is set by the persistence layer.
 */
public interface DatabaseCreationDate {

	/**
	 * Gets the creation date.
	 *
	 * @return the creation date
	 */
	Date getCreationDate();

	/**
	 * Sets the creation date.
	 *
	 * @param creationDate the creation date
	 */
	void setCreationDate(Date creationDate);
}
