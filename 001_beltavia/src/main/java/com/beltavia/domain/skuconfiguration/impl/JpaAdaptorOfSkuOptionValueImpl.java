/*
 * A JPA entity that stores an option key beside a reference to a persisted SkuOptionValueImpl row,
 * and routes the SkuOptionValue methods to that referenced value. Its own columns are only the
 * primary key, the key string and the foreign key. Image, ordering, localized text, guid and
 * option are read from and written to the wrapped value. Most setters and some getters do nothing,
 * or return null, when no value is attached, while others dereference it directly, so attach the
 * value first. Equality and hashing use the wrapped value and the option key, not the primary key.
 */
package com.beltavia.domain.skuconfiguration.impl;

import com.beltavia.domain.misc.LocalizedProperties;
import com.beltavia.domain.misc.LocalizedPropertyValue;
import com.beltavia.domain.skuconfiguration.SkuOption;
import com.beltavia.domain.skuconfiguration.SkuOptionValue;
import com.beltavia.persistence.api.AbstractEntityImpl;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.FetchAttribute;
import org.apache.openjpa.persistence.FetchGroup;
import org.apache.openjpa.persistence.FetchGroups;
import org.apache.openjpa.persistence.jdbc.ForeignKey;

/**
 * Persistent adaptor that ties a {@link SkuOptionValue} to an option key and delegates to it.
 */
@Entity
@Table(name = JpaAdaptorOfSkuOptionValueImpl.TABLE_NAME)
@FetchGroups({
    // Loading under the "productIndex" fetch group brings in both the option key and the wrapped
    // value in one fetch plan.
    @FetchGroup(name = "productIndex", attributes = {
            @FetchAttribute(name = "optionKey"),
            @FetchAttribute(name = "skuOptionValue")
    })
})
public class JpaAdaptorOfSkuOptionValueImpl
	extends AbstractEntityImpl
	implements SkuOptionValue {

	/** TODO: Change the value of serialVersionUID whenever the class is changed. */
	private static final long serialVersionUID = 5000000001L;

	public static final String TABLE_NAME = "TPRODUCTSKUOPTIONVALUE";

	// Maps to OPTION_VALUE_UID, declared non-null, so an adaptor cannot be persisted without a
	// wrapped value.
	private SkuOptionValue skuOptionValue;

	private String optionKey;

	// Filled from the table generator declared on getUidPk when the entity is persisted.
	private long uidPk;

	/**
	 * @return the skuOptionValue
	 */
	@ManyToOne(targetEntity = SkuOptionValueImpl.class)
	@JoinColumn(name = "OPTION_VALUE_UID", nullable = false)
	@ForeignKey
	public SkuOptionValue getSkuOptionValue() {
		return skuOptionValue;
	}

	/**
	 * @param skuOptionValue the skuOptionValue to set
	 */
	public void setSkuOptionValue(final SkuOptionValue skuOptionValue) {
		this.skuOptionValue = skuOptionValue;
	}

	/**
	 * @return the optionKey
	 */
	@Column(name = "OPTION_KEY")
	public String getOptionKey() {
    	return this.optionKey;
    }

	/**
	 * @param optionKey the optionKey to set
	 */
	public void setOptionKey(final String optionKey) {
    	this.optionKey = optionKey;
    }

	/**
	 * @return image.
	 */
	@Override
	@Transient
	public String getImage() {
		// Needs a wrapped value, because there is no null check here. With no value attached, the
		// call throws NullPointerException.
		return getSkuOptionValue().getImage();
	}

	@Transient
	@Override
	public LocalizedProperties getLocalizedProperties() {
		return getSkuOptionValue().getLocalizedProperties();
	}

	@Override
	public void setLocalizedProperties(final LocalizedProperties localizedProperties) {
		// With no wrapped value, the localized properties are dropped and no error is raised; the
		// same pattern holds for the other null-checked setters below.
		final SkuOptionValue coreOptionValue = getSkuOptionValue();
		if (coreOptionValue != null) {
			coreOptionValue.setLocalizedProperties(localizedProperties);
		}
	}

	@Override
	@Transient
	public Map<String, LocalizedPropertyValue> getLocalizedPropertiesMap() {
		return getSkuOptionValue().getLocalizedPropertiesMap();
	}

	@Override
	@Transient
	public String getOptionValueKey() {
		// Returns null rather than failing when nothing is wrapped, which also makes getGuid null
		// in that case.
		SkuOptionValue coreOptionValue = getSkuOptionValue();
		if (coreOptionValue == null) {
			return null;
		}
		return coreOptionValue.getOptionValueKey();
	}

	@Override
	@Transient
	public String getGuid() {
		// The guid is the wrapped value's option value key. Calling setGuid("RED") is the same as
		// calling setOptionValueKey("RED"), and both change the shared value, not this row.
		return getOptionValueKey();
	}

	@Override
	@Transient
	public void setGuid(final String guid) {
		setOptionValueKey(guid);
	}

	@Override
	@Transient
	public int getOrdering() {
		return getSkuOptionValue().getOrdering();
	}

	/**
	 * Sets image.
	 *
	 * @param image the image.
	 */
	@Override
	public void setImage(final String image) {
		SkuOptionValue coreOptionValue = getSkuOptionValue();
		if (coreOptionValue != null) {
			coreOptionValue.setImage(image);
		}
	}

	@Override
	public void setOptionValueKey(final String symbolicName) {
		SkuOptionValue coreOptionValue = getSkuOptionValue();
		if (coreOptionValue != null) {
			coreOptionValue.setOptionValueKey(symbolicName);
		}
	}

	@Override
	public void setOrdering(final int ordering) {
		SkuOptionValue coreOptionValue = getSkuOptionValue();
		if (coreOptionValue != null) {
			coreOptionValue.setOrdering(ordering);
		}

	}

	@Override
	public String toString() {
		// Like getImage, this dereferences the wrapped value directly, so printing an adaptor with
		// no value attached throws.
		return getSkuOptionValue().getOptionValueKey(); // TODO: return a better string
	}

	@Override
	public void initialize() {
		SkuOptionValue coreOptionValue = getSkuOptionValue();
		if (coreOptionValue != null) {
			coreOptionValue.initialize();
		}
	}

	@Override
	@Transient
	public String getDisplayName(final Locale locale) {
		SkuOptionValue coreOptionValue = getSkuOptionValue();
		if (coreOptionValue != null) {
			return coreOptionValue.getDisplayName(locale);
		}
		return null;
	}

	@Override
	public void setDisplayName(final Locale locale, final String displayName) {
		SkuOptionValue coreOptionValue = getSkuOptionValue();
		if (coreOptionValue != null) {
			coreOptionValue.setDisplayName(locale, displayName);
		}
	}

	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TPRODUCTSKUOPTIONVALUE")
	@TableGenerator(name = "TPRODUCTSKUOPTIONVALUE", table = "JPA_GENERATED_KEYS",
			pkColumnName = "ID", valueColumnName = "LAST_VALUE",
			pkColumnValue = "TPRODUCTSKUOPTIONVALUE")
	public long getUidPk() {
		return uidPk;
	}

	@Override
	public void setUidPk(final long uid) {
		uidPk = uid;
	}

	@Override
	@Transient
	public String getDisplayName(final Locale locale, final boolean useDefaultIfNotFound) {
		SkuOptionValue coreOptionValue = getSkuOptionValue();
		if (coreOptionValue != null) {
			return coreOptionValue.getDisplayName(locale, useDefaultIfNotFound);
		}
		return null;
	}

	@Override
	@Transient
	public SkuOption getSkuOption() {
		return getSkuOptionValue().getSkuOption();
	}

	@Override
	public void setSkuOption(final SkuOption skuOption) {
		// Unlike the other setters, there is no null check here, so a missing wrapped value causes
		// NullPointerException.
		getSkuOptionValue().setSkuOption(skuOption);
	}


	@Override
	public boolean equals(final Object obj) {

		// The instanceof test also returns false for null.
		if (!(obj instanceof JpaAdaptorOfSkuOptionValueImpl)) {
			return false;
		}
		final JpaAdaptorOfSkuOptionValueImpl other = (JpaAdaptorOfSkuOptionValueImpl) obj;
		// The uidPk is ignored here. Two adaptors with different primary keys but an equal wrapped
		// value and the same key compare equal.
		return Objects.equals(skuOptionValue, other.getSkuOptionValue())
				&& Objects.equals(optionKey, other.getOptionKey());
	}

	@Override
	public int hashCode() {
		// Built from the same two fields as equals, so the two stay consistent. Changing either
		// field while the adaptor sits in a hashed collection makes it unreachable there.
		return Objects.hash(skuOptionValue, optionKey);
	}

}
