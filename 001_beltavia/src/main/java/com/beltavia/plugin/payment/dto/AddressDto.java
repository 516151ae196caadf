/*
 * Mutable bean that carries a payer's name, city, postal code and country to a payment plugin.
 * Every field starts null, setters store values as given, and equality is identity because equals
 * is not overridden.
 */
package com.beltavia.plugin.payment.dto;

import java.io.Serializable;

/**
 * An address, as handed to a payment plugin.
 */
public class AddressDto implements Serializable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * No setter trims, validates or rejects null, so a plugin must handle any field being null or
	 * empty.
	 */
	private String firstName;

	private String lastName;

	private String city;

	/**
	 * Zip and postal codes are both held as free text, so leading zeros and letters are kept.
	 */
	private String zipOrPostalCode;

	/**
	 * Holds a code rather than a country name; its format is not checked here.
	 */
	private String country;

	/**
	 * Gets the first name.
	 *
	 * @return the first name
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * Sets the first name.
	 *
	 * @param firstName the first name
	 */
	public void setFirstName(final String firstName) {
		this.firstName = firstName;
	}

	/**
	 * Gets the last name.
	 *
	 * @return the last name
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * Sets the last name.
	 *
	 * @param lastName the last name
	 */
	public void setLastName(final String lastName) {
		this.lastName = lastName;
	}

	/**
	 * Gets the city.
	 *
	 * @return the city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * Sets the city.
	 *
	 * @param city the city
	 */
	public void setCity(final String city) {
		this.city = city;
	}

	/**
	 * Gets the zip or postal code.
	 *
	 * @return the zip or postal code
	 */
	public String getZipOrPostalCode() {
		return zipOrPostalCode;
	}

	/**
	 * Sets the zip or postal code.
	 *
	 * @param zipOrPostalCode the zip or postal code
	 */
	public void setZipOrPostalCode(final String zipOrPostalCode) {
		this.zipOrPostalCode = zipOrPostalCode;
	}

	/**
	 * Gets the country code.
	 *
	 * @return the country code
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * Sets the country code.
	 *
	 * @param country the country code
	 */
	public void setCountry(final String country) {
		this.country = country;
	}
}
