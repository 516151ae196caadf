/*
 * JPA entity for a synonym group: a unique concept term, a locale, an owning catalog and an
 * ordered set of synonym entities, mapped through the getters. The string-based add, remove, set
 * and contains methods all work on the live set from getSynonymsInternal, and getSynonyms exposes
 * only a read-only view of it. String additions skip values equal to the concept term and, through
 * addSynonym, values that are blank after trimming. The list-based overloads skip both checks.
 */
package com.beltavia.domain.search.impl;

import com.beltavia.domain.catalog.Catalog;
import com.beltavia.domain.catalog.impl.CatalogImpl;
import com.beltavia.domain.impl.AbstractLegacyPersistenceImpl;
import com.beltavia.domain.search.Synonym;
import com.beltavia.domain.search.SynonymGroup;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.ElementDependent;
import org.apache.openjpa.persistence.Externalizer;
import org.apache.openjpa.persistence.Factory;
import org.apache.openjpa.persistence.Persistent;
import org.apache.openjpa.persistence.jdbc.ElementForeignKey;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;
import org.apache.openjpa.persistence.jdbc.ForeignKey;

/**
 * Holds a synonym group.
 */
@Entity
@Table(name = SynonymGroupImpl.TABLE_NAME)
@DataCache(enabled = false)
@SuppressWarnings({ "PMD.PrematureDeclaration", "PMD.LongVariable", "PMD.LocalVariableNamingConventions", "PMD.MethodNamingConventions" })
public class SynonymGroupImpl extends AbstractLegacyPersistenceImpl implements SynonymGroup {

	private static final long serialVersionUID = 5000000001L;
	
	/** The name of the database table for synonym group information. */
	public static final String TABLE_NAME = "TSYNONYMGROUPS";

	private static final int LENGTH_20 = 20;

	private String conceptTerm;

	// LinkedHashSet keeps synonyms in insertion order; setSynonymsInternal may replace it with any
	// set it is given.
	private Set<Synonym> synonyms = new LinkedHashSet<>();

	private Locale locale;

	private Catalog catalog;

	private long uidPk;
	
	/**
	 * @return the catalog
	 */
	@Override
	@ManyToOne(targetEntity = CatalogImpl.class, optional = false, cascade = { CascadeType.REFRESH, CascadeType.MERGE })
	@JoinColumn(name = "CATALOG_UID", nullable = false)
	@ForeignKey
	public Catalog getCatalog() {
		return catalog;
	}
	
	/**
	 * @param synonymCatalog the synonymCatalog to set
	 */
	@Override
	public void setCatalog(final Catalog synonymCatalog) {
		this.catalog = synonymCatalog;
	}
	
	/**
	 * @return the conceptTerm
	 */
	@Override
	@Basic(optional = false)
	@Column(name = "CONCEPT_TERM", unique = true, length = 255)
	public String getConceptTerm() {
		return conceptTerm;
	}
	
	/**
	 * @param synonymConceptTerm the conceptTerm to set
	 */
	@Override
	public void setConceptTerm(final String synonymConceptTerm) {
		this.conceptTerm = synonymConceptTerm;
	}
	
	/**
	 * @return the synonyms
	 */
	@Transient
	@Override
	public Set<Synonym> getSynonyms() {
		// Read-only view over the same set, so it shows later edits but throws on modification.
		return Collections.unmodifiableSet(this.synonyms);
	}
	
	/**
	 * @return the synonyms
	 */
	@OneToMany(targetEntity = SynonymImpl.class, cascade = { CascadeType.ALL }, fetch = FetchType.EAGER)
	@ElementJoinColumn(name = "SYNONYM_UID", nullable = false)
	@ElementForeignKey
	@ElementDependent
	protected Set<Synonym> getSynonymsInternal() {
		// Returns the live set rather than a copy, which the mutating methods rely on.
		return this.synonyms;
	}

	/**
	 * @param mySynonyms the synonyms to set
	 */
	protected void setSynonymsInternal(final Set<Synonym> mySynonyms) {
		this.synonyms = mySynonyms;
	}

	/**
	 * @return the synonymLocale
	 */
	@Override
	@Persistent(optional = false)
	@Column(name = "LOCALE", length = LENGTH_20)
    @Factory("org.apache.commons.lang.LocaleUtils.toLocale")
    @Externalizer("toString")
	public Locale getLocale() {
		// Stored as its toString form, such as en_US, and rebuilt with LocaleUtils.toLocale on
		// load, so it must fit in 20 characters.
		return this.locale;
	}
	
	/**
	 * @param myLocale the locale to set
	 */
	@Override
	public void setLocale(final Locale myLocale) {
		this.locale = myLocale;
	}
	
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
			pkColumnValue = TABLE_NAME)
    public long getUidPk() {
		return this.uidPk;
	}

	@Override
    public void setUidPk(final long uidPrimaryKey) {
		this.uidPk = uidPrimaryKey;
	}

	@Override
	public void removeSynonyms(final String... mySynonyms) {
		if (mySynonyms == null) {
			return;
		}
		String mySynonym;
		for (final String syn : mySynonyms) {
			mySynonym = syn;
			// Each argument is trimmed but stored values are not, so removing " car " removes a
			// stored "car", while a stored " car" is never matched. Matches are removed through
			// the iterator to avoid a ConcurrentModificationException.
			final Iterator<Synonym> i = getSynonymsInternal().iterator();
			while (i.hasNext()) {
				if (i.next().getSynonym().equals(mySynonym.trim())) {
					i.remove();					
				} 
			}	
		}
	}

	@Override
	public boolean containsSynonyms(final String... mySynonyms) {
		// A null array counts as contained.
		if (mySynonyms == null) {
			return true;
		}
		String mySynonym;
		for (final String syn : mySynonyms) {
			mySynonym = syn;
			boolean found = false;
			for (final Synonym synonym : getSynonyms()) {
				if (synonym.getSynonym().equals(mySynonym)) {
					found = true;
					break;
				}
			}
			// The concept term also counts as a match, and nothing is trimmed. With concept term
			// car and synonyms {auto}, ("car", "auto") returns true, while ("van") returns false
			// at the first miss.
			if (!found && !getConceptTerm().equals(mySynonym)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void addSynonyms(final String... mySynonyms) {
		if (mySynonyms == null) {
			return;
		}
		String mySynonym;
		for (final String synonym : mySynonyms) {
			mySynonym = synonym;
			// The concept term is never stored as its own synonym.
			if (!mySynonym.equals(getConceptTerm())) {
				Synonym syn = (Synonym) getBean("synonym");
				syn.setSynonym(mySynonym);
				addSynonym(syn);
			}
		}
	}
	
	@Override
	public void addSynonyms(final List<Synonym> mySynonyms) {
		// Added as given, without the concept-term or blank checks.
		getSynonymsInternal().addAll(mySynonyms);
	}	
	
	@Override
	public void setSynonyms(final String... mySynonyms) {
		if (mySynonyms == null || mySynonyms.length == 0) {
			getSynonymsInternal().clear();
			return;
		}		
		
		// save current synonyms into a map
		final Map<String, Synonym> oldSynonyms = new HashMap<String, Synonym>();
		for (final Synonym s : getSynonymsInternal()) {
			oldSynonyms.put(s.getSynonym(), s);
		}

		String mySynonym;
		
		// remove or reuse existing synonyms
		getSynonymsInternal().clear();
		for (final String s : mySynonyms) {
			mySynonym = s;
			// Example: with current {auto, van} and new ("car", "auto"), car is created fresh, the
			// existing auto entity is reused and van is left out. Because a reused key is removed
			// from the map, a value repeated in the arguments is created anew the second time.
			if (oldSynonyms.get(mySynonym) == null) {
				// it is a new synonyms
				addSynonyms(mySynonym);
			} else {
				addSynonym(oldSynonyms.get(mySynonym));
				oldSynonyms.remove(mySynonym);
			}
		}
	}

	@Override
	public void setSynonyms(final List<Synonym> mySynonyms) {
		// Refills the existing set instead of replacing the reference, so the mapped collection
		// instance stays the same.
		getSynonymsInternal().clear();
		getSynonymsInternal().addAll(mySynonyms);
	}	
	
	/**
	 * Adds a synonym to the synonym group.
	 * 
	 * @param synonym the synonym
	 */
	private void addSynonym(final Synonym synonym) {
		// Blank or whitespace-only synonyms are silently dropped.
		if ("".equals(synonym.getSynonym().trim())) {
			return;
		}
		getSynonymsInternal().add(synonym);
	}

}
