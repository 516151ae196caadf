package com.beltavia.domain.order;

import java.util.Date;

import com.beltavia.domain.cmuser.CmUser;
import com.beltavia.domain.event.EventOriginatorType;
import com.beltavia.persistence.api.Persistable;

/**
 * An event in the history of an order.
 */
public interface OrderEvent extends Persistable {

	/**
	 * Gets the originator type for this event.
	 *
	 * @return the originator type
	 */
	EventOriginatorType getOriginatorType();

	/**
	 * Sets the originator type for this event.
	 *
	 * @param originatorType the originator type for this event.
	 */
	void setOriginatorType(EventOriginatorType originatorType);

	/**
	 * Gets the title of this event.
	 *
	 * @return the title
	 */
	String getTitle();

	/**
	 * Sets the title for this event.
	 *
	 * @param title the title for this event.
	 */
	void setTitle(String title);

	/**
	 * Gets the date when the event was created.
	 *
	 * @return the date
	 */
	Date getCreatedDate();

	/**
	 * Sets the date when the event was created.
	 *
	 * @param createdDate the date to set
	 */
	void setCreatedDate(Date createdDate);

	/**
	 * Gets the user that created the event.
	 *
	 * @return the user
	 */
	CmUser getCreatedBy();

	/**
	 * Sets the user that created the event.
	 *
	 * @param user the user to set
	 */
	void setCreatedBy(CmUser user);

	/**
	 * Gets the the textual note associated with the event.
	 *
	 * @return the note
	 */
	String getNote();

	/**
	 * Sets the note associated with the event.
	 *
	 * @param note the note to set
	 */
	void setNote(String note);
}
