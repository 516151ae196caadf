package com.beltavia.domain.contentspace;

import java.util.Map;

/**
 * Loads the content wrappers.
 */
public interface ContentWrapperLoader {

	/**
	 * Loads all the content wrappers from the persistent datasource.
	 * @return a map of content wrapper guids to the {@link ContentWrapper} objects themselves.
     */
	Map<String, ContentWrapper> loadContentWrappers();

}
