package com.beltavia.tags.domain.impl;

import com.beltavia.persistence.api.AbstractEntityImpl;
import com.beltavia.tags.domain.TagDefinition;
import com.beltavia.tags.domain.TagDictionary;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.jdbc.Unique;

/**
 * Implementation of TagDictionary.
 */
@Entity
@Table(name = TagDictionaryImpl.TABLE_NAME)
@DataCache(enabled = false)
public class TagDictionaryImpl extends AbstractEntityImpl implements TagDictionary {
	
	/**
	 * Keep this value stable so serialized instances stay readable.
	 */
	private static final long serialVersionUID = 5000000001L;
	
	/** database table name. */
	public static final String TABLE_NAME = "TTAGDICTIONARY";
		
	private String name;
	
	private String guid;
	
	private long uidPk;
	
	/**
	 * Duplicates, as judged by TagDefinition equality, are held only once.
	 */
	private Set<TagDefinition> tagDefinitions = new HashSet<TagDefinition>();
	
	private String purpose;
	
	/**
	 * @return name of the tag dictionary.
	 * @see TagDictionary#getName()
	 */
	@Basic
	@Column(name = "NAME")
	@Override
	public String getName() {
		return name;
	}
	
	/**
	 * Sets name of the tag dictionary. 
	 *
	 * @param name the name for the tag dictionary
	 * @see TagDictionary#setName(String)
	 */
	@Override
	public void setName(final String name) {
		this.name = name;
	}
	
	/**
	 * Returns the purpose of this TagDictionary.
	 * 
	 * @return String representing the purpose.
	 */
	@Basic
	@Column(name = "PURPOSE")
	@Override
	public String getPurpose() {
		return purpose;
	}
	
	/**
	 * Set the purpose of this tag dictionary.
	 * 
	 * @param purpose the purpose.
	 */
	@Override
	public void setPurpose(final String purpose) {
		this.purpose = purpose;
	}
		
	/** 
	 * Gets the tag definitions set for tag dictionary.
	 * 
	 * @return a set of tag definitions
	 * @see TagDictionary#getTagDefinitions()
	 */
	@ManyToMany(targetEntity = TagDefinitionImpl.class, fetch = FetchType.EAGER)
	@JoinTable(name = "TTAGDICTIONARYTAGDEFINITION", 
		joinColumns = @JoinColumn(name = "TAGDICTIONARY_GUID", referencedColumnName = "GUID"),
			inverseJoinColumns = @JoinColumn(name = "TAGDEFINITION_GUID", referencedColumnName = "GUID"))
	@Override
	public Set<TagDefinition> getTagDefinitions() {
		// This is the live set, not a copy, so changes made through it reach the persisted join
		// table.
		return tagDefinitions;
	}
	
	/** 
	 * Sets the tag definitions for the tag dictionary. 
	 * 
	 * @param tagDefinitions a set of tag definitions
	 */
	protected void setTagDefinitions(final Set<TagDefinition> tagDefinitions) {
		// This replaces the set reference itself, so the caller's set becomes the live one.
		this.tagDefinitions = tagDefinitions;
	}
	
	/**
	 * Add the given tag definition.
	 *
	 * @param tagDefinition the {@link TagDefinition} to add 
	 * @see TagDictionary#addTagDefinition(TagDefinition)
	 * @see TagDictionary#getTagDefinitions()
	 */
	@Override
	public void addTagDefinition(final TagDefinition tagDefinition) {
		// Adding a definition that is already present leaves the set unchanged.
		tagDefinitions.add(tagDefinition);
	}
	
	/**
	 * Remove the given tag definition.
	 *
	 * @param tagDefinition the {@link TagDefinition} to remove
	 * @see TagDictionary#removeTagDefinition(TagDefinition)
	 * @see TagDictionary#getTagDefinitions()
	 */
	@Override
	public void removeTagDefinition(final TagDefinition tagDefinition) {
		// Removing a definition that is absent does nothing.
		tagDefinitions.remove(tagDefinition);
	}
	
	/**
	 * @return globally unique UUID.
	 * @see TagDictionary#getGuid()
	 */
	@Basic
	@Unique(name = "TAGDICTIONARY_UNIQUE")
	@Column(name = "GUID")
	@Override
	public String getGuid() {
		return guid;
	}

	/**
	 * Sets globally unique UUID.
	 *
	 * @param guid globally unique UUID
	 * @see TagDictionary#setGuid(String)
	 */
	@Override
	public void setGuid(final String guid) {
		// The GUID drives equals and hashCode, and the definition join table links rows by this
		// value rather than by uidPk.
		this.guid = guid;
	}

	/**
	 * @return unique id.
	 * @see TagDictionary#getUidPk()
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TTAGDICTIONARY")
	@TableGenerator(
			name = "TTAGDICTIONARY",
			table = "JPA_GENERATED_KEYS",
			pkColumnName = "ID",
			valueColumnName = "LAST_VALUE",
			pkColumnValue = "TTAGDICTIONARY")
	@Column(name = "UIDPK")
	@Override
	public long getUidPk() {
		// Ids come from the TTAGDICTIONARY row of the JPA_GENERATED_KEYS table.
		return uidPk;
	}

	/**
	 * Sets unique id.
	 *
	 * @param uidPk unique id.
	 * @see TagDictionary#setUidPk(long)
	 */
	@Override
	public void setUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}
	
	/**
	 * Returns a value based on this tag dictionary's GUID.
	 * The value will be used for all equivalence checks to aid in collection use.
	 * 
	 * @return an int that partially identifies this tag dictionary.
	 */
	@Override
	public int hashCode() {
		// A null GUID hashes to 0. The hash follows the GUID, so changing the GUID while this
		// object sits in a hashed collection strands it there.
		return getGuid() == null ? 0 : getGuid().hashCode();
	}
	
	/**
	 * The GUID is used as business identifier.
	 * 
	 * @param obj the Object to compare this TagDictionary's guid against.
	 * @return true if the identifiers are equal
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof TagDictionary)) {
			return false;
		}
		// Once set, equality rests on the GUID alone, so any TagDictionary implementation with the
		// same GUID is equal, whatever its name, purpose or definitions.
		return getGuid() != null && getGuid().equals(((TagDictionary) obj).getGuid());
	}

	/**
	 * @return string representation of the object.
	 */
	@Override
	public String toString() {
		return "[TagDictionary: GUID=" + getGuid() 
				+ "Name=" + getName()
				+ "Purpose=" + getPurpose()
				+ "]";
	}
}
