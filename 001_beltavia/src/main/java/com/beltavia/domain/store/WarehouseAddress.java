package com.beltavia.domain.store;

import com.beltavia.persistence.api.Persistable;

/**
 * The address of a <code>Warehouse</code>.
 */
public interface WarehouseAddress extends Persistable {

	/**
	 * Returns the City in the Address.
	 *
	 * @return the city
	 */
	String getCity();

	/**
	 * Sets the City in the Address.
	 *
	 * @param city the City in the Address.
	 */
	void setCity(String city);

	/**
	 * Returns the country.
	 * <p>
	 * NOTE: This should correspond to an ISO country code (e.g. 'CA' for Canada).
	 *
	 * @return the country in the Address
	 */
	String getCountry();

	/**
	 * Sets the country.
	 * <p>
	 * NOTE: This should be set as an ISO country code (e.g. 'CA' for Canada).
	 *
	 * @param country the country in the Address
	 */
	void setCountry(String country);

	/**
	 * Returns the state or province in the Address.
	 *
	 * @return the state or province in the Address
	 */
	String getSubCountry();

	/**
	 * Sets the state or province in the Address.
	 *
	 * @param stateOrProvince the state or province in the Address.
	 */
	void setSubCountry(String stateOrProvince);

	/**
	 * Returns the first street line in the Address.
	 *
	 * @return the first street line in the Address.
	 */
	String getStreet1();

	/**
	 * Sets the first line of a street address.
	 *
	 * @param street1 the first line of a street address.
	 */
	void setStreet1(String street1);

	/**
	 * Returns the second line of a street address.
	 *
	 * @return the second line of a street address.
	 */
	String getStreet2();

	/**
	 * Sets the second line of a street address.
	 *
	 * @param street2 the seconds line of a street address.
	 */
	void setStreet2(String street2);

	/**
	 * Returns the zip or postal code in the Address.
	 *
	 * @return the zip or postal code in the Address
	 */
	String getZipOrPostalCode();

	/**
	 * Sets the zip or postal code in the Address.
	 *
	 * @param zipOrPostalCode the zip or postal code in the Address.
	 */
	void setZipOrPostalCode(String zipOrPostalCode);

}
