package com.beltavia.domain.customer;

import com.beltavia.domain.DatabaseCreationDate;
import com.beltavia.domain.DatabaseLastModifiedDate;
import com.beltavia.persistence.api.Entity;

/**
 * A physical address.
 */
public interface Address extends Entity, DatabaseCreationDate, DatabaseLastModifiedDate {

	/**
	 * Copies every field but the guid from the given address.
	 *
	 * @param source the address to copy from
	 */
	void copyFrom(Address source);

	/**
	 * Gets the last name.
	 *
	 * @return the last name
	 */
	String getLastName();

	/**
	 * Sets the last name.
	 *
	 * @param lastName the last name
	 */
	void setLastName(String lastName);

	/**
	 * Gets the first name.
	 *
	 * @return the first name
	 */
	String getFirstName();

	/**
	 * Sets the first name.
	 *
	 * @param firstName the first name
	 */
	void setFirstName(String firstName);

	/**
	 * Gets the first line of the street address.
	 *
	 * @return the first street line
	 */
	String getStreet1();

	/**
	 * Sets the first line of the street address.
	 *
	 * @param street1 the first street line
	 */
	void setStreet1(String street1);

	/**
	 * Gets the second line of the street address.
	 *
	 * @return the second street line
	 */
	String getStreet2();

	/**
	 * Sets the second line of the street address.
	 *
	 * @param street2 the second street line
	 */
	void setStreet2(String street2);

	/**
	 * Gets the country code, upper-cased.
	 *
	 * @return the country code
	 */
	String getCountry();

	/**
	 * Sets the country code; it is stored upper-cased.
	 *
	 * @param country the country code
	 */
	void setCountry(String country);

	/**
	 * Gets the phone number.
	 *
	 * @return the phone number
	 */
	String getPhoneNumber();

	/**
	 * Sets the phone number.
	 *
	 * @param phoneNumber the phone number
	 */
	void setPhoneNumber(String phoneNumber);

	/**
	 * Gets the fax number.
	 *
	 * @return the fax number
	 */
	String getFaxNumber();

	/**
	 * Sets the fax number.
	 *
	 * @param faxNumber the fax number
	 */
	void setFaxNumber(String faxNumber);

	/**
	 * Gets the city.
	 *
	 * @return the city
	 */
	String getCity();

	/**
	 * Sets the city.
	 *
	 * @param city the city
	 */
	void setCity(String city);

	/**
	 * Gets the sub-country (province or state) code, upper-cased.
	 *
	 * @return the sub-country code
	 */
	String getSubCountry();

	/**
	 * Sets the sub-country (province or state) code; it is stored upper-cased.
	 *
	 * @param subCountry the sub-country code
	 */
	void setSubCountry(String subCountry);

	/**
	 * Gets the zip or postal code.
	 *
	 * @return the zip or postal code
	 */
	String getZipOrPostalCode();

	/**
	 * Sets the zip or postal code.
	 *
	 * @param zipOrPostalCode the zip or postal code
	 */
	void setZipOrPostalCode(String zipOrPostalCode);

	/**
	 * Tells whether this is a commercial address.
	 *
	 * @return true for a commercial address
	 */
	boolean isCommercialAddress();

	/**
	 * Sets whether this is a commercial address.
	 *
	 * @param commercialAddress true for a commercial address
	 */
	void setCommercialAddress(boolean commercialAddress);

	/**
	 * Gets the organization.
	 *
	 * @return the organization
	 */
	String getOrganization();

	/**
	 * Sets the organization.
	 *
	 * @param organization the organization
	 */
	void setOrganization(String organization);

	/**
	 * Gets the path of the address's region: zip, city, sub-country and country.
	 *
	 * @return the region path
	 */
	String getRegionPathStr();

	/**
	 * Gets the address without names: street1, city, sub-country, country and zip.
	 *
	 * @return the plain address string
	 */
	String toPlainString();

	/**
	 * Gets the first and last name, separated by a space when both are given.
	 *
	 * @return the full name
	 */
	String getFullName();
}
