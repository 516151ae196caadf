package com.beltavia.domain.search;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import com.beltavia.domain.catalog.Catalog;
import com.beltavia.persistence.api.Persistable;

/**
 * A concept term with its synonyms, for a catalog and locale.
 */
public interface SynonymGroup extends Persistable {

	/**
	 * @return the concept term
	 */
	String getConceptTerm();

	/**
	 * @param conceptTerm the concept term
	 */
	void setConceptTerm(String conceptTerm);

	/**
	 * @return the synonyms
	 */
	Set<Synonym> getSynonyms();

	/**
	 * @param synonyms the synonyms, replacing the current ones
	 */
	void setSynonyms(List<Synonym> synonyms);

	/**
	 * @param synonyms the synonym texts, replacing the current ones
	 */
	void setSynonyms(String... synonyms);

	/**
	 * @param synonyms the synonyms to add
	 */
	void addSynonyms(List<Synonym> synonyms);

	/**
	 * @param synonyms the synonym texts to add
	 */
	void addSynonyms(String... synonyms);

	/**
	 * @param synonyms the synonym texts to remove
	 */
	void removeSynonyms(String... synonyms);

	/**
	 * @param synonyms the synonym texts
	 * @return whether the group contains them all
	 */
	boolean containsSynonyms(String... synonyms);

	/**
	 * @return the catalog
	 */
	Catalog getCatalog();

	/**
	 * @param catalog the catalog
	 */
	void setCatalog(Catalog catalog);

	/**
	 * @return the locale
	 */
	Locale getLocale();

	/**
	 * @param locale the locale
	 */
	void setLocale(Locale locale);
}
