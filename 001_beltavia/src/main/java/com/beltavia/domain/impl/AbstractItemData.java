package com.beltavia.domain.impl;

import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Lob;
import javax.persistence.MappedSuperclass;

/**
 * An abstract class for item data (ie. extended data) objects.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class AbstractItemData extends AbstractPersistableImpl {

	private static final long serialVersionUID = -975364266195148117L;

	/**
	 * The key alone decides equals and hashCode. It is mapped as non-null.
	 */
	private String key;

	private String value;

	/**
	 * Constructs an empty AbstractItemData object, as required by JPA.
	 */
	public AbstractItemData() {
		super();
	}

	/**
	 * Constructs a new AbstractItemData object with provided key and value.
	 * 
	 * @param key the data key
	 * @param value the data value
	 */
	public AbstractItemData(final String key, final String value) {
		super();
		this.key = key;
		this.value = value;
	}

	/**
	 * Gets the key.
	 * 
	 * @return the key
	 */
	@Basic
	@Column(name = "ITEM_KEY", nullable = false)
	public String getKey() {
		return key;
	}

	/**
	 * Sets the key.
	 * 
	 * @param key the key
	 */
	protected void setKey(final String key) {
		this.key = key;
	}

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	@Basic
	@Column(name = "ITEM_VALUE")
	@Lob
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value.
	 * 
	 * @param value the value
	 */
	protected void setValue(final String value) {
		this.value = value;
	}

	/**
	 * a basic implementation of equals.
	 * 
	 * @param that object to test
	 * @return true if objects are equal
	 */
	@Override
	public boolean equals(final Object that) {
		if (this == that) {
			return true;
		}
		if (!(that instanceof AbstractItemData)) {
			return false;
		}
		AbstractItemData thatAbstractItemData = (AbstractItemData) that;
		// The value is ignored: two items with the same key and different values are equal, so a
		// Set keeps only one. Two null keys are also equal.
		return Objects.equals(key, thatAbstractItemData.key);
	}

	/**
	 * a basic implementation of hashCode.
	 * 
	 * @return a hashcode
	 */
	@Override
	public int hashCode() {
		// Kept consistent with equals by hashing the key only.
		return Objects.hashCode(key);
	}
}
