package com.beltavia.domain.catalog;

import java.util.Locale;

import com.beltavia.persistence.api.Persistable;

/**
 * The fields of a category or product that depend on the locale.
 */
public interface LocaleDependantFields extends Persistable {

	/**
	 * @param urlInput the url input
	 */
	void setUrl(String urlInput);

	/**
	 * @return the url
	 */
	String getUrl();

	/**
	 * @param locale the locale
	 */
	void setLocale(Locale locale);

	/**
	 * @return the locale
	 */
	Locale getLocale();

	/**
	 * @param keyWords the key words
	 */
	void setKeyWords(String keyWords);

	/**
	 * @return the key words
	 */
	String getKeyWords();

	/**
	 * @param description the description
	 */
	void setDescription(String description);

	/**
	 * @return the description
	 */
	String getDescription();

	/**
	 * @param title the title
	 */
	void setTitle(String title);

	/**
	 * @return the title
	 */
	String getTitle();

	/**
	 * @param displayName the display name
	 */
	void setDisplayName(String displayName);

	/**
	 * @return the display name
	 */
	String getDisplayName();
}
