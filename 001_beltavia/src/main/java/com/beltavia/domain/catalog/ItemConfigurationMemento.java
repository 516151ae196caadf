/*
 * Declares a stored item configuration as an entity that pairs an ItemConfigurationId with a
 * string representation of the item. The nested id class wraps a single string and is
 * Serializable.
 */
package com.beltavia.domain.catalog;

import java.io.Serializable;

import com.beltavia.persistence.api.Entity;

/**
 * A saved item configuration, kept as its representation.
 */
public interface ItemConfigurationMemento extends Entity {

	/**
	 * @return the id
	 */
	ItemConfigurationId getId();

	/**
	 * @param itemConfigurationId the item configuration id
	 */
	void setId(ItemConfigurationId itemConfigurationId);

	/**
	 * @return the item representation
	 */
	String getItemRepresentation();

	/**
	 * @param itemRepresentation the item representation
	 */
	void setItemRepresentation(String itemRepresentation);

	/**
	 * The id of a saved item configuration.
	 */
	class ItemConfigurationId implements Serializable {

		private static final long serialVersionUID = 5000000001L;

		/**
		 * Final and set only in the constructor, so an id never changes. Null is accepted. There
		 * is no equals or hashCode override, so two ids holding the same string count as
		 * different.
		 */
		private final String value;

		/**
		 * @param value the id
		 */
		public ItemConfigurationId(final String value) {
			this.value = value;
		}

		/**
		 * @return the id
		 */
		public String getValue() {
			return value;
		}
	}
}
