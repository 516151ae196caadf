/*
 * Persists validation constraints in one table, where the TYPE column tells the subclasses apart,
 * and stores their localized error messages as localized property values owned by the constraint.
 * The constraint text and the message key are plain columns. The messages are read through a
 * LocalizedProperties bean that is created on first use and bound to the persistent map, so
 * getLocalizedErrorMessage goes through getLocalizedProperties. The map is fetched eagerly and
 * cascades with orphan removal. As a result, saving or deleting a constraint saves or deletes its
 * messages, and removing an entry from the map deletes that message's row.
 */
package com.beltavia.validation.domain.impl;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;
import org.apache.openjpa.persistence.ElementDependent;
import org.apache.openjpa.persistence.jdbc.ElementClassCriteria;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;

import com.beltavia.domain.impl.AbstractLegacyPersistenceImpl;
import com.beltavia.domain.misc.LocalizedProperties;
import com.beltavia.domain.misc.LocalizedPropertyValue;
import com.beltavia.domain.misc.impl.TagValueConstraintLocalizedPropertyValueImpl;
import com.beltavia.validation.domain.ValidationConstraint;

/**
 * A validation constraint declared as text, which the validation engine evaluates, with the key of its error message
 * and the localized error messages.
 */
@Entity
@Table(name = DeclarativeValidationConstraintImpl.TABLE_NAME)
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "TYPE", discriminatorType = DiscriminatorType.STRING)
public class DeclarativeValidationConstraintImpl extends AbstractLegacyPersistenceImpl implements ValidationConstraint {

	/** Table name. */
	public static final String TABLE_NAME = "TVALIDATIONCONSTRAINTS";

	/** Localized property key of the error message. */
	private static final String ERROR_MESSAGE_PROPERTY = "validationConstraintErrorMessage";

	private static final long serialVersionUID = 5000000001L;

	private long uidPk;

	private String constraint;

	private String errorMessageKey;

	private LocalizedProperties localizedProperties;

	/**
	 * Starts as an empty map so a new constraint can take messages before it is saved; since the
	 * mapping annotations are on the getters, JPA sets the loaded map through
	 * setLocalizedPropertiesMap.
	 */
	private Map<String, LocalizedPropertyValue> localizedPropertiesMap = new HashMap<>();

	/**
	 * Keys are drawn from the JPA_GENERATED_KEYS table, in the row named after this table, so this
	 * table's counter is kept apart from other tables' counters.
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
			pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		return uidPk;
	}

	@Override
	public void setUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}

	@Override
	@Basic
	@Column(name = "CONSTRAINT_DEF")
	public String getConstraint() {
		return constraint;
	}

	@Override
	public void setConstraint(final String constraint) {
		this.constraint = constraint;
	}

	@Override
	@Basic
	@Column(name = "ERROR_MESSAGE_KEY")
	public String getErrorMessageKey() {
		return errorMessageKey;
	}

	@Override
	public void setErrorMessageKey(final String errorMessageKey) {
		this.errorMessageKey = errorMessageKey;
	}

	/**
	 * Gives the error message in the locale, falling back to a broader locale and then to the error message key.
	 *
	 * @param locale the locale
	 * @return the localized error message
	 */
	@Override
	@Transient
	public String getLocalizedErrorMessage(final Locale locale) {
		// StringUtils.isBlank treats null, empty and whitespace-only text the same way, so a
		// message of only spaces also falls back to the key, and that key may itself be null.
		final String message = getLocalizedProperties().getValue(ERROR_MESSAGE_PROPERTY, locale);
		if (StringUtils.isBlank(message)) {
			return getErrorMessageKey();
		}
		return message;
	}

	/**
	 * Gives the localized properties, bound to the persistent map on first use.
	 *
	 * @return the localized properties
	 */
	@Transient
	public LocalizedProperties getLocalizedProperties() {
		if (localizedProperties == null) {
			// Because the getter is marked @Transient, the bean is never stored; it is fetched and
			// bound the first time the field is empty and reused after that.
			localizedProperties = getBean("localizedProperties");
			// Binds the bean to the map object held at this moment, so lookups see the persisted
			// messages; a map set later through setLocalizedPropertiesMap is not bound to the bean
			// again.
			localizedProperties.setLocalizedPropertiesMap(getLocalizedPropertiesMap(), "tagValueConstraintLocalizedPropertyValue");
		}
		return localizedProperties;
	}

	/**
	 * @return the map of localized properties
	 */
	@OneToMany(targetEntity = TagValueConstraintLocalizedPropertyValueImpl.class, fetch = FetchType.EAGER,
			cascade = CascadeType.ALL, orphanRemoval = true)
	@MapKey(name = "localizedPropertyKey")
	@ElementJoinColumn(name = "OBJECT_UID", referencedColumnName = "UIDPK", nullable = false)
	@ElementClassCriteria
	@ElementDependent
	public Map<String, LocalizedPropertyValue> getLocalizedPropertiesMap() {
		return localizedPropertiesMap;
	}

	/**
	 * @param localizedPropertiesMap the map of localized properties
	 */
	public void setLocalizedPropertiesMap(final Map<String, LocalizedPropertyValue> localizedPropertiesMap) {
		this.localizedPropertiesMap = localizedPropertiesMap;
	}
}
