package com.beltavia.domain.contentspace;

import java.util.Map;

/**
 * The Spring beans implementing this API interface will load and store content wrappers in the memory repository map.
 * The {@link ContentWrapper} object is supposed to contain all the information describing a content wrapper.
 */
public interface ContentWrapperRepository {
	
	/**
	 * Gets all the active content wrappers.
	 * @return a map of content wrapper guids to the {@link ContentWrapper} objects themselves
     */
	Map<String, ContentWrapper> getContentWrappers();

	/**
	 * Gets all the active content wrappers.
	 * @param reload whether reloading has to be done
     * @return a map of content wrapper guids to the {@link ContentWrapper} objects themselves
     */
	Map<String, ContentWrapper> getContentWrappers(boolean reload);
	
	/**
	 * Finds a ContentWrapper by guid.
	 * @param guid the guid to look up
	 * @return the ContentWrapper or null if not found
     */
	ContentWrapper findContentWrapperById(String guid);
}
