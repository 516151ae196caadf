package com.beltavia.tags.domain;

import java.io.Serializable;

/**
 * A value a user can select for a tag, with a name to show.
 *
 * @param <VALUE> the type of the value
 */
public interface SelectableValue<VALUE> extends Serializable {

	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	VALUE getValue();

	/**
	 * Gets a descriptive name of the value.
	 *
	 * @return the name
	 */
	String getName();
}
