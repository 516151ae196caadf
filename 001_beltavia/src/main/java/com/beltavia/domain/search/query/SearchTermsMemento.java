/*
 * Declares search terms held as a string representation under an id; the nested id class wraps one
 * string and can be serialized.
 */
package com.beltavia.domain.search.query;

import java.io.Serializable;

/**
 * Search terms kept in their string representation, identified by a search terms id.
 */
public interface SearchTermsMemento {

	/**
	 * @return the id of the search terms
	 */
	SearchTermsId getId();

	/**
	 * @return the string representation of the search terms
	 */
	String getSearchTermsRepresentation();

	/**
	 * The id of search terms.
	 */
	class SearchTermsId implements Serializable {

		private static final long serialVersionUID = 5000000001L;

		/**
		 * Final and set only by the constructor, so an id never changes once made; null is not
		 * rejected.
		 */
		private final String value;

		/**
		 * @param value the id value
		 */
		public SearchTermsId(final String value) {
			this.value = value;
		}

		/**
		 * @return the id value
		 */
		public String getValue() {
			return value;
		}
	}
}
