/*
 * Maps each search index to its name and back again.
 */
package com.beltavia.service.search;

/**
 * A search index, named by its index name.
 */
public enum IndexType {

	/** The product index. */
	PRODUCT("product"),

	/** The category index. */
	CATEGORY("category"),

	/** The customer index. */
	CUSTOMER("customer");

	private final String indexName;

	IndexType(final String indexName) {
		this.indexName = indexName;
	}

	/**
	 * @return the index name
	 */
	public String getIndexName() {
		return indexName;
	}

	/**
	 * Gives the index type of an index name.
	 *
	 * @param indexName the index name
	 * @return the index type, or null when no type has the name
	 */
	public static IndexType findFromName(final String indexName) {
		for (IndexType indexType : values()) {
			// The match is exact and case-sensitive: "category" gives CATEGORY and "Category"
			// gives null. A null name also gives null, because equals(null) is false.
			if (indexType.getIndexName().equals(indexName)) {
				return indexType;
			}
		}
		return null;
	}
}
