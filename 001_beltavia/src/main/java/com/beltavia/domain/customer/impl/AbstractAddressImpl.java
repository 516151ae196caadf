/*
 * Maps a postal address (names, street lines, city, region, country, postcode, phone, fax,
 * organization and a commercial flag) to columns, plus a unique guid and creation and modification
 * dates. Every persistent value passes through a pair of accessors. When pcStateManager is null
 * the plain field is read or written directly; otherwise the manager is told the field index
 * first, so it can load the value lazily and record changes. The indexes follow the alphabetical
 * order of pcFieldNames, which the replace, provide, copy and serialization methods share.
 * Externalizable reading and writing must keep one fixed field order.
 */
package com.beltavia.domain.customer.impl;

import com.beltavia.domain.customer.Address;
import com.beltavia.persistence.api.AbstractEntityImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;
import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.FetchAttribute;
import org.apache.openjpa.persistence.FetchGroup;
import org.apache.openjpa.persistence.FetchGroups;
import org.apache.openjpa.persistence.jdbc.Index;
import org.apache.openjpa.util.UserException;

/**
 * Represents a physical address.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@FetchGroups(
	{ @FetchGroup(
		name = "orderAddresses",
		attributes = {
				@FetchAttribute(name = "firstName"),
				@FetchAttribute(name = "lastName"),
				@FetchAttribute(name = "city"),
				@FetchAttribute(name = "country"),
				@FetchAttribute(name = "faxNumber"),
				@FetchAttribute(name = "phoneNumber"),
				@FetchAttribute(name = "subCountry"),
				@FetchAttribute(name = "street1"),
				@FetchAttribute(name = "street2"),
				@FetchAttribute(name = "zipOrPostalCode"),
				@FetchAttribute(name = "commercialAddress"),
				@FetchAttribute(name = "organization")
		}),
		@FetchGroup(
		name = "orderSearch",
		attributes = {
				@FetchAttribute(name = "firstName"),
				@FetchAttribute(name = "lastName"),
				@FetchAttribute(name = "phoneNumber"),
				@FetchAttribute(name = "zipOrPostalCode")
		}),
		@FetchGroup(
		name = "orderDefault",
		attributes = {
				@FetchAttribute(name = "firstName"),
				@FetchAttribute(name = "lastName"),
				@FetchAttribute(name = "city"),
				@FetchAttribute(name = "country"),
				@FetchAttribute(name = "faxNumber"),
				@FetchAttribute(name = "phoneNumber"),
				@FetchAttribute(name = "subCountry"),
				@FetchAttribute(name = "street1"),
				@FetchAttribute(name = "street2"),
				@FetchAttribute(name = "zipOrPostalCode"),
				@FetchAttribute(name = "commercialAddress"),
				@FetchAttribute(name = "organization")
		}),
		@FetchGroup(
		name = "customerAddresses",
		attributes = {
				@FetchAttribute(name = "firstName"),
				@FetchAttribute(name = "lastName"),
				@FetchAttribute(name = "city"),
				@FetchAttribute(name = "country"),
				@FetchAttribute(name = "faxNumber"),
				@FetchAttribute(name = "phoneNumber"),
				@FetchAttribute(name = "subCountry"),
				@FetchAttribute(name = "street1"),
				@FetchAttribute(name = "street2"),
				@FetchAttribute(name = "zipOrPostalCode"),
				@FetchAttribute(name = "commercialAddress"),
				@FetchAttribute(name = "organization")
		})
	})
@DataCache(enabled = false)
public abstract class AbstractAddressImpl extends AbstractEntityImpl implements Address, PersistenceCapable,
		Externalizable {

	/**
	 * Generated serial UID.
	 */
	private static final long serialVersionUID = 5000000001L;

	// Separator between the parts joined by toPlainString.
	private static final String COMMA_SPACE = ", ";
	/**
	 * Guid for address which can be updated by user.
	 */
	private String guid;

	// Mapped to a non-null column, so a row can only be written once a value is set; copyFrom
	// carries it over from the source.
	private Date lastModifiedDate;

	// Also mapped to a non-null column; it sits at index 3 of the managed-field table.
	private Date creationDate;

	private String firstName;

	private String lastName;

	private String city;

	// Stored upper-cased, because pcsetCountry runs every incoming value through
	// StringUtils.upperCase, including values loaded or deserialized.
	private String country;

	private String faxNumber;

	private String phoneNumber;

	// Stored upper-cased for the same reason as country, through pcsetSubCountry.
	private String subCountry;

	private String street1;

	private String street2;

	private String zipOrPostalCode;

	// A primitive, so an unset address reads as false, and pcClearFields resets it to false rather
	// than null.
	private boolean commercialAddress;

	private String organization;

	/** {@inheritDoc} */
	@Override
	public void copyFrom(final Address source) {
		// Copies every persisted value except guid, so the target keeps its own identity. The
		// public setters are used, so a managed target records each change, and country and
		// subCountry are upper-cased again. A null source throws NullPointerException on this
		// first call.
		setCreationDate(source.getCreationDate());
		setLastModifiedDate(source.getLastModifiedDate());
		setFirstName(source.getFirstName());
		setLastName(source.getLastName());
		setCity(source.getCity());
		setCountry(source.getCountry());
		setFaxNumber(source.getFaxNumber());
		setPhoneNumber(source.getPhoneNumber());
		setSubCountry(source.getSubCountry());
		setStreet1(source.getStreet1());
		setStreet2(source.getStreet2());
		setZipOrPostalCode(source.getZipOrPostalCode());
		setCommercialAddress(source.isCommercialAddress());
		setOrganization(source.getOrganization());
	}

	/**
	 * @return last update date
	 */
	@Override
	@Basic
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "LAST_MODIFIED_DATE", nullable = false)
	public Date getLastModifiedDate() {
		if (pcStateManager == null) {
			return pcgetLastModifiedDate();
		}
		// Index 7 is lastModifiedDate's slot in pcFieldNames; the manager may load the value
		// before the raw field is returned.
		pcStateManager.accessingField(pcInheritedFieldCount + 7);
		return pcgetLastModifiedDate();
	}

	/**
	 * Set the last update date.
	 *
	 * @param date last update date object
	 */
	@Override
	public void setLastModifiedDate(final Date date) {
		if (pcStateManager == null) {
			pcsetLastModifiedDate(date);
			return;
		}
		// Dates go through settingObjectField with the current and new values, letting the manager
		// note the change and write the field itself.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 7, pcgetLastModifiedDate(), date, 0);
	}

	/**
	 * @return creation date
	 */
	@Override
	@Basic
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CREATION_DATE", nullable = false)
	public Date getCreationDate() {
		if (pcStateManager == null) {
			return pcgetCreationDate();
		}
		// Index 3 is creationDate's slot in pcFieldNames.
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetCreationDate();
	}

	/**
	 * Set the creation date.
	 *
	 * @param date creation date object
	 */
	@Override
	public void setCreationDate(final Date date) {
		if (pcStateManager == null) {
			pcsetCreationDate(date);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 3, pcgetCreationDate(), date, 0);
	}

	/**
	 * Gets the last name.
	 *
	 * @return the last name
	 */
	@Override
	@Basic
	@Column(name = "LAST_NAME")
	public String getLastName() {
		if (pcStateManager == null) {
			return pcgetLastName();
		}
		// Index 8 is lastName's slot in the field table.
		pcStateManager.accessingField(pcInheritedFieldCount + 8);
		return pcgetLastName();
	}

	/**
	 * Sets the last name.
	 *
	 * @param lastName the last name to set
	 */
	@Override
	public void setLastName(final String lastName) {
		if (pcStateManager == null) {
			pcsetLastName(lastName);
			return;
		}
		// String fields report through settingStringField; the manager, not this method, stores
		// the new value.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 8, pcgetLastName(), lastName, 0);
	}

	/**
	 * Gets the first name.
	 *
	 * @return the first name
	 */
	@Override
	@Basic
	@Column(name = "FIRST_NAME")
	public String getFirstName() {
		if (pcStateManager == null) {
			return pcgetFirstName();
		}
		// Index 5 is firstName's slot.
		pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return pcgetFirstName();
	}

	/**
	 * Sets the first name.
	 *
	 * @param firstName the first name to set
	 */
	@Override
	public void setFirstName(final String firstName) {
		if (pcStateManager == null) {
			pcsetFirstName(firstName);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 5, pcgetFirstName(), firstName, 0);
	}

	/**
	 * Gets the first part of the street.
	 *
	 * @return the street 1
	 */
	@Override
	@Basic
	@Column(name = "STREET_1")
	public String getStreet1() {
		if (pcStateManager == null) {
			return pcgetStreet1();
		}
		// Index 11 is street1's slot.
		pcStateManager.accessingField(pcInheritedFieldCount + 11);
		return pcgetStreet1();
	}

	/**
	 * Sets the first part of the street.
	 *
	 * @param street1 the street 1 to set
	 */
	@Override
	public void setStreet1(final String street1) {
		if (pcStateManager == null) {
			pcsetStreet1(street1);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 11, pcgetStreet1(), street1, 0);
	}

	/**
	 * Gets the second part of the street.
	 *
	 * @return the street 2
	 */
	@Override
	@Basic
	@Column(name = "STREET_2")
	public String getStreet2() {
		if (pcStateManager == null) {
			return pcgetStreet2();
		}
		// Index 12 is street2's slot.
		pcStateManager.accessingField(pcInheritedFieldCount + 12);
		return pcgetStreet2();
	}

	/**
	 * Sets the second part of the street.
	 *
	 * @param street2 the street 2 to set
	 */
	@Override
	public void setStreet2(final String street2) {
		if (pcStateManager == null) {
			pcsetStreet2(street2);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 12, pcgetStreet2(), street2, 0);
	}

	/**
	 * Gets the country.
	 *
	 * @return the country
	 */
	@Override
	@Basic
	@Column(name = "COUNTRY")
	public String getCountry() {
		if (pcStateManager == null) {
			return pcgetCountry();
		}
		// Index 2 is country's slot.
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetCountry();
	}

	/**
	 * Sets the country.
	 *
	 * @param country the country to set
	 */
	@Override
	public void setCountry(final String country) {
		if (pcStateManager == null) {
			pcsetCountry(country);
			return;
		}
		// The value stored ends up upper-cased only if the manager stores it through pcsetCountry;
		// the unmanaged branch above always upper-cases it.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetCountry(), country, 0);
	}

	/**
	 * Gets the phone number.
	 *
	 * @return the phone number
	 */
	@Override
	@Basic
	@Column(name = "PHONE_NUMBER")
	public String getPhoneNumber() {
		if (pcStateManager == null) {
			return pcgetPhoneNumber();
		}
		// Index 10 is phoneNumber's slot.
		pcStateManager.accessingField(pcInheritedFieldCount + 10);
		return pcgetPhoneNumber();
	}

	/**
	 * Sets the phone number.
	 *
	 * @param phoneNumber the phone number to set
	 */
	@Override
	public void setPhoneNumber(final String phoneNumber) {
		if (pcStateManager == null) {
			pcsetPhoneNumber(phoneNumber);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 10, pcgetPhoneNumber(), phoneNumber, 0);
	}

	/**
	 * Gets the fax number.
	 *
	 * @return the fax number
	 */
	@Override
	@Basic
	@Column(name = "FAX_NUMBER")
	public String getFaxNumber() {
		if (pcStateManager == null) {
			return pcgetFaxNumber();
		}
		// Index 4 is faxNumber's slot.
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetFaxNumber();
	}

	/**
	 * Sets the fax number.
	 *
	 * @param faxNumber the fax number to set
	 */
	@Override
	public void setFaxNumber(final String faxNumber) {
		if (pcStateManager == null) {
			pcsetFaxNumber(faxNumber);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 4, pcgetFaxNumber(), faxNumber, 0);
	}

	/**
	 * Gets the city.
	 *
	 * @return the city
	 */
	@Override
	@Basic
	@Column(name = "CITY")
	public String getCity() {
		if (pcStateManager == null) {
			return pcgetCity();
		}
		// Index 0 is city's slot, the first name in the alphabetical table.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetCity();
	}

	/**
	 * Sets the city.
	 *
	 * @param city the city to set
	 */
	@Override
	public void setCity(final String city) {
		if (pcStateManager == null) {
			pcsetCity(city);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetCity(), city, 0);
	}

	/**
	 * Gets the sub country.
	 *
	 * @return the sub country
	 */
	@Override
	@Basic
	@Column(name = "SUB_COUNTRY")
	public String getSubCountry() {
		if (pcStateManager == null) {
			return pcgetSubCountry();
		}
		// Index 13 is subCountry's slot.
		pcStateManager.accessingField(pcInheritedFieldCount + 13);
		return pcgetSubCountry();
	}

	/**
	 * Sets the sub country.
	 *
	 * @param subCountry the sub country to set
	 */
	@Override
	public void setSubCountry(final String subCountry) {
		if (pcStateManager == null) {
			pcsetSubCountry(subCountry);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 13, pcgetSubCountry(), subCountry, 0);
	}

	/**
	 * Gets the zip or postal code.
	 *
	 * @return the zip or postal code
	 */
	@Override
	@Basic
	@Column(name = "ZIP_POSTAL_CODE")
	public String getZipOrPostalCode() {
		if (pcStateManager == null) {
			return pcgetZipOrPostalCode();
		}
		// Index 14 is zipOrPostalCode's slot, the last entry.
		pcStateManager.accessingField(pcInheritedFieldCount + 14);
		return pcgetZipOrPostalCode();
	}

	/**
	 * Sets the zip or postal code.
	 *
	 * @param zipOrPostalCode the zip or postal code to set
	 */
	@Override
	public void setZipOrPostalCode(final String zipOrPostalCode) {
		if (pcStateManager == null) {
			pcsetZipOrPostalCode(zipOrPostalCode);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 14, pcgetZipOrPostalCode(), zipOrPostalCode, 0);
	}

	/**
	 * Gets the commercial address boolean.
	 *
	 * @return true, if this address is a commercial address
	 */
	@Override
	@Basic
	@Column(name = "COMMERCIAL")
	public boolean isCommercialAddress() {
		if (pcStateManager == null) {
			return pcisCommercialAddress();
		}
		// Index 1 is commercialAddress's slot; it is the only boolean and uses the boolean
		// variants of the manager calls.
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcisCommercialAddress();
	}

	/**
	 * Sets the commercial address boolean.
	 *
	 * @param commercialAddress True is to set this address as a commercial address
	 */
	@Override
	public void setCommercialAddress(final boolean commercialAddress) {
		if (pcStateManager == null) {
			pcsetCommercialAddress(commercialAddress);
			return;
		}
		// The boolean setter passes the current flag from pcisCommercialAddress as the old value.
		pcStateManager.settingBooleanField(this, pcInheritedFieldCount + 1, pcisCommercialAddress(), commercialAddress, 0);
	}

	/**
	 * Returns the organization associated with the address.
	 *
	 * @return the organization associated with the address.
	 */
	@Override
	@Basic
	@Column(name = "ORGANIZATION")
	public String getOrganization() {
		if (pcStateManager == null) {
			return pcgetOrganization();
		}
		// Index 9 is organization's slot.
		pcStateManager.accessingField(pcInheritedFieldCount + 9);
		return pcgetOrganization();
	}

	/**
	 * Sets the organization associated with the address.
	 *
	 * @param organization the organization associated with the address.
	 */
	@Override
	public void setOrganization(final String organization) {
		if (pcStateManager == null) {
			pcsetOrganization(organization);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 9, pcgetOrganization(), organization, 0);
	}

	/**
	 * Builds and returns a string representing the path of a region.
	 *
	 * @return a string representing the path of a region.
	 */
	@Override
	@Transient
	public String getRegionPathStr() {
		// Joins the parts with single spaces and skips city and subCountry when null. For example,
		// zip "V5K 1A1", city "Vancouver", subCountry "BC" and country "CA" give "V5K 1A1
		// Vancouver BC CA"; with a null city the result is "V5K 1A1 BC CA".
		StringBuilder regionPathSb = new StringBuilder();
		// Zip and country are appended without a null check, and StringBuilder writes a null as
		// the text "null".
		regionPathSb.append(getZipOrPostalCode()).append(' ');
		if (getCity() != null) {
			regionPathSb.append(getCity()).append(' ');
		}
		if (getSubCountry() != null) {
			regionPathSb.append(getSubCountry()).append(' ');
		}
		regionPathSb.append(getCountry());
		return regionPathSb.toString();
	}

	/**
	 * Gets guid.
	 *
	 * @return the guid
	 */
	@Basic
	@Column(name = "GUID", length = 64, unique = true, nullable = false)
	@Override
	@Index(name = "GUID", unique = true)
	public String getGuid() {
		if (pcStateManager == null) {
			return pcgetGuid();
		}
		// Index 6 is guid's slot. The column is unique, non-null, indexed and at most 64
		// characters long.
		pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return pcgetGuid();
	}

	/**
	 * Sets guid.
	 *
	 * @param guid the guid
	 */
	@Override
	public void setGuid(final String guid) {
		if (pcStateManager == null) {
			pcsetGuid(guid);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 6, pcgetGuid(), guid, 0);
	}

	/**
	 * Returns a hashcode for this address.
	 *
	 * @return the value of {@link Object#hashCode()}.
	 */
	@Override
	public int hashCode() {
		// Hashes the same eleven raw fields that equals compares, so equal addresses hash alike.
		// Guid, both dates and the commercial flag are left out, and the fields are read directly,
		// so no manager access is triggered.
		return Objects.hash(
				this.lastName, this.firstName,
				this.street1, this.street2, this.city, this.country,
				this.faxNumber, this.phoneNumber, this.subCountry,
				this.zipOrPostalCode, this.organization);
	}

	/**
	 * Determine the semantic equality of this address and the given one.
	 *
	 * @param object the address as an object.
	 *
	 * @return <code>true</code> is the addresses are semantically equal or <code>false</code> otherwise.
	 */
	@Override
	public boolean equals(final Object object) {
		if (this == object) {
			return true;
		} else if  (!(object instanceof AbstractAddressImpl)) {
			return false;
		}
		AbstractAddressImpl that = (AbstractAddressImpl) object;
		return
				Objects.equals(this.lastName, that.lastName) &&
				Objects.equals(this.firstName, that.firstName) &&
				Objects.equals(this.street1, that.street1) &&
				Objects.equals(this.street2, that.street2) &&
				Objects.equals(this.city, that.city) &&
				Objects.equals(this.country, that.country) &&
				Objects.equals(this.faxNumber, that.faxNumber) &&
				Objects.equals(this.phoneNumber, that.phoneNumber) &&
				Objects.equals(this.subCountry, that.subCountry) &&
				Objects.equals(this.zipOrPostalCode, that.zipOrPostalCode) &&
				Objects.equals(this.organization, that.organization);
	}

	/**
	 * Textual representation of this address.
	 *
	 * @return Textual representation of this address.
	 */
	@Override
	public String toString() {
		// Appends the parts in a fixed order with only the separators shown; each null getter
		// result prints as "null".
		return new StringBuilder()
			.append(getFirstName())
			.append(getLastName())
			.append('\n')
			.append(getStreet1())
			.append(getStreet2())
			.append('\n')
			.append(getCity())
			.append('\n')
			.append(getSubCountry())
			.append(',')
			.append(getCountry())
			.append(getZipOrPostalCode())
			.append('\n')
			.append("\nPhone: ")
			.append(getPhoneNumber())
			.append("\nFax:")
			.append(getFaxNumber())
			.append("Commercial?: ")
			.append(isCommercialAddress())
			.append("Organization: ")
			.append(getOrganization())
			.toString();
	}

	/**
	 * Gets the plain string representation of the address (from street1 to zipOrPostalCode,no name info).
	 *
	 * @return the plain address string.
	 */
	@Override
	public String toPlainString() {
		// Joins street1, city, subCountry, country and zip with COMMA_SPACE. With street1 "1 Main
		// St", city "Oslo", a null subCountry, country "NO" and zip "0150" the result is "1 Main
		// St, Oslo, null, NO, 0150".
		return getStreet1() + COMMA_SPACE
			 + getCity() + COMMA_SPACE
			 + getSubCountry() + COMMA_SPACE
			 + getCountry() + COMMA_SPACE
			 + getZipOrPostalCode();
	}

	/**
	 * Get the full name by combining firstName and lastName.
	 *
	 * @return the full name
	 */
	@Transient
	@Override
	public String getFullName() {
		// StringUtils.isEmpty treats null and "" as empty, but not whitespace. First "Ana" with
		// last "Ruiz" gives "Ana Ruiz", first "Ana" with an empty last gives "Ana", a null first
		// with "Ruiz" gives "Ruiz", and both empty give "".
		StringBuilder fullName = new StringBuilder();
		if (StringUtils.isEmpty(getFirstName())) {
			if (!StringUtils.isEmpty(getLastName())) {
				fullName.append(getLastName());
			}
		} else {
			fullName.append(getFirstName());
			if (!StringUtils.isEmpty(getLastName())) {
				fullName.append(' ').append(getLastName());
			}
		}
		return fullName.toString();
	}
	// Offset added to every field index. It is never assigned here, so it stays 0, which matches
	// pcPCSuperclass being null.
	private static int pcInheritedFieldCount;

	// Alphabetical field names. Position in this array is the index used by every accessor, by the
	// replace, provide and copy switches, and by the serialization order.
	private static String[] pcFieldNames     = new String[] { "city", "commercialAddress",
	"country", "creationDate", "faxNumber", "firstName", "guid", "lastModifiedDate", "lastName",
	"organization", "phoneNumber", "street1", "street2", "subCountry", "zipOrPostalCode"
	};

	// Lazily filled class caches. The ternaries in pcFieldTypes and the static block load each
	// class at most once and reuse it afterwards.
	static Class stringClass;
	static Class dateClass;
	static Class abstractAddressImplClass;

	// Types aligned one-to-one with pcFieldNames: Boolean.TYPE at 1, Date at 3 and 7, String
	// elsewhere.
	private static Class[] pcFieldTypes      = new Class[] {
	 stringClass                                != null ? stringClass : (stringClass = loadClass           ("java.lang.String")),
	 Boolean.TYPE,
	 stringClass                                != null ? stringClass : (stringClass = loadClass           ("java.lang.String")),
	 dateClass                                  != null ? dateClass : (dateClass = loadClass               ("java.util.Date")),
	 stringClass                                != null ? stringClass : (stringClass = loadClass           ("java.lang.String")),
	 stringClass                                != null ? stringClass : (stringClass = loadClass           ("java.lang.String")),
	 stringClass                                != null ? stringClass : (stringClass = loadClass           ("java.lang.String")),
	 dateClass                                  != null ? dateClass : (dateClass = loadClass               ("java.util.Date")),
	 stringClass                                != null ? stringClass : (stringClass = loadClass           ("java.lang.String")),
	 stringClass                                != null ? stringClass : (stringClass = loadClass           ("java.lang.String")),
	 stringClass                                != null ? stringClass : (stringClass = loadClass           ("java.lang.String")),
	 stringClass                                != null ? stringClass : (stringClass = loadClass           ("java.lang.String")),
	 stringClass                                != null ? stringClass : (stringClass = loadClass           ("java.lang.String")),
	 stringClass                                != null ? stringClass : (stringClass = loadClass           ("java.lang.String")),
	 stringClass                                != null ? stringClass : (stringClass = loadClass           ("java.lang.String"))
	};

	// One flag byte per managed field, all fifteen set to the same value.
	private static byte[] pcFieldFlags       = new byte[] { 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26,
	26, 26, 26
	};

	private static Class pcPCSuperclass;
	// Null while the object is unmanaged. It is transient, so Java serialization skips it;
	// writeExternal and readExternal handle it explicitly.
	protected transient StateManager pcStateManager;
	static
	{
		 // Registers the names, types, flags, the null superclass and the alias with PCRegistry
		 // when the class loads. No instance is passed because the class is abstract.
		 PCRegistry.register(
				 abstractAddressImplClass               != null ? abstractAddressImplClass : (abstractAddressImplClass = loadClass
				 ("com.beltavia.domain.customer.impl.AbstractAddressImpl")),

				 pcFieldNames
		,
				 pcFieldTypes,
				 pcFieldFlags,
				 pcPCSuperclass,
				 "AbstractAddressImpl", null);

	}

	// Converts ClassNotFoundException into NoClassDefFoundError, an unchecked error, so the lookup
	// can run inside static initializers.
	static Class loadClass(String name) {
		try { return Class.forName(name); }
		catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
	}

	public int pcGetEnhancementContractVersion() { return 2; }

	// Resets all fifteen raw fields, bypassing both the manager and the upper-casing setters.
	protected void pcClearFields() {
		 city = null;
		 commercialAddress = false;
		 country = null;
		 creationDate = null;
		 faxNumber = null;
		 firstName = null;
		 guid = null;
		 lastModifiedDate = null;
		 lastName = null;
		 organization = null;
		 phoneNumber = null;
		 street1 = null;
		 street2 = null;
		 subCountry = null;
		 zipOrPostalCode = null;
	}

	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		// The class is abstract and cannot supply new instances, so both pcNewInstance variants
		// throw UserException instead.
		throw new UserException();
	}

	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) { 
		throw new UserException();
	}

	protected static int pcGetManagedFieldCount() { 
		// Must equal the length of pcFieldNames, pcFieldTypes and pcFieldFlags.
		return 15;
	}

	public void pcReplaceField(int index) {
		// Converts the absolute index to this class's local index. Anything below the offset, or
		// above 14 after it, throws IllegalArgumentException.
		int i = index - pcInheritedFieldCount;
		if (i < 0) throw new IllegalArgumentException();
		switch (i) {
		// Each case pulls the manager's value for the slot and stores it through the raw setter,
		// so country and subCountry are still upper-cased.
		case 0: this.pcsetCity((java.lang.String) pcStateManager.replaceStringField(this, index));return;
		case 1: this.pcsetCommercialAddress(pcStateManager.replaceBooleanField(this, index));return;
		case 2: this.pcsetCountry((java.lang.String) pcStateManager.replaceStringField(this, index));return;
		case 3: this.pcsetCreationDate((java.util.Date) pcStateManager.replaceObjectField(this, index));return;
		case 4: this.pcsetFaxNumber((java.lang.String) pcStateManager.replaceStringField(this, index));return;
		case 5: this.pcsetFirstName((java.lang.String) pcStateManager.replaceStringField(this, index));return;
		case 6: this.pcsetGuid((java.lang.String) pcStateManager.replaceStringField(this, index));return;
		case 7: this.pcsetLastModifiedDate((java.util.Date) pcStateManager.replaceObjectField(this, index));return;
		case 8: this.pcsetLastName((java.lang.String) pcStateManager.replaceStringField(this, index));return;
		case 9: this.pcsetOrganization((java.lang.String) pcStateManager.replaceStringField(this, index));return;
		case 10: this.pcsetPhoneNumber((java.lang.String) pcStateManager.replaceStringField(this, index));return;
		case 11: this.pcsetStreet1((java.lang.String) pcStateManager.replaceStringField(this, index));return;
		case 12: this.pcsetStreet2((java.lang.String) pcStateManager.replaceStringField(this, index));return;
		case 13: this.pcsetSubCountry((java.lang.String) pcStateManager.replaceStringField(this, index));return;
		case 14: this.pcsetZipOrPostalCode((java.lang.String) pcStateManager.replaceStringField(this, index));return;
		default: throw new IllegalArgumentException();
		}
	}

	public void pcReplaceFields(int[] fields) {
		// Replaces the fields one at a time in the caller's order; a bad index stops the loop with
		// earlier fields already replaced.
		for (int i = 0;i < fields.length;i++) {
			this.pcReplaceField(fields[i]);
		}
	}

	public void pcProvideField(int index) {
		// The reverse of pcReplaceField: hands the current raw value of the slot to the manager,
		// with the same index rules.
		int i = index - pcInheritedFieldCount;
		if (i < 0) throw new IllegalArgumentException();
		switch (i) {
		case 0: pcStateManager.providedStringField(this, index, this.pcgetCity());return;
		case 1: pcStateManager.providedBooleanField(this, index, this.pcisCommercialAddress());return;
		case 2: pcStateManager.providedStringField(this, index, this.pcgetCountry());return;
		case 3: pcStateManager.providedObjectField(this, index, this.pcgetCreationDate());return;
		case 4: pcStateManager.providedStringField(this, index, this.pcgetFaxNumber());return;
		case 5: pcStateManager.providedStringField(this, index, this.pcgetFirstName());return;
		case 6: pcStateManager.providedStringField(this, index, this.pcgetGuid());return;
		case 7: pcStateManager.providedObjectField(this, index, this.pcgetLastModifiedDate());return;
		case 8: pcStateManager.providedStringField(this, index, this.pcgetLastName());return;
		case 9: pcStateManager.providedStringField(this, index, this.pcgetOrganization());return;
		case 10: pcStateManager.providedStringField(this, index, this.pcgetPhoneNumber());return;
		case 11: pcStateManager.providedStringField(this, index, this.pcgetStreet1());return;
		case 12: pcStateManager.providedStringField(this, index, this.pcgetStreet2());return;
		case 13: pcStateManager.providedStringField(this, index, this.pcgetSubCountry());return;
		case 14: pcStateManager.providedStringField(this, index, this.pcgetZipOrPostalCode());return;
		default: throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(int[] fields) { 
		for (int i = 0;i < fields.length;i++) {
			this.pcProvideField(fields[i]);
		}
	}

	protected void pcCopyField(AbstractAddressImpl objectToCopy, int index) {
		 // Copies one raw value from another instance by slot, without notifying the manager.
		 int i = index - pcInheritedFieldCount;
		 if (i < 0) throw new IllegalArgumentException();
		 switch (i) {
		 case 0: this.pcsetCity(objectToCopy.pcgetCity());return;
		 case 1: this.pcsetCommercialAddress(objectToCopy.pcisCommercialAddress());return;
		 case 2: this.pcsetCountry(objectToCopy.pcgetCountry());return;
		 case 3: this.pcsetCreationDate(objectToCopy.pcgetCreationDate());return;
		 case 4: this.pcsetFaxNumber(objectToCopy.pcgetFaxNumber());return;
		 case 5: this.pcsetFirstName(objectToCopy.pcgetFirstName());return;
		 case 6: this.pcsetGuid(objectToCopy.pcgetGuid());return;
		 case 7: this.pcsetLastModifiedDate(objectToCopy.pcgetLastModifiedDate());return;
		 case 8: this.pcsetLastName(objectToCopy.pcgetLastName());return;
		 case 9: this.pcsetOrganization(objectToCopy.pcgetOrganization());return;
		 case 10: this.pcsetPhoneNumber(objectToCopy.pcgetPhoneNumber());return;
		 case 11: this.pcsetStreet1(objectToCopy.pcgetStreet1());return;
		 case 12: this.pcsetStreet2(objectToCopy.pcgetStreet2());return;
		 case 13: this.pcsetSubCountry(objectToCopy.pcgetSubCountry());return;
		 case 14: this.pcsetZipOrPostalCode(objectToCopy.pcgetZipOrPostalCode());return;
		 default: throw new IllegalArgumentException();
		 }
	}

	public void pcCopyFields(Object fromObject, int[] fields) {
		AbstractAddressImpl objectToCopy = (AbstractAddressImpl) fromObject;
		// Both objects must share the same manager. A mismatch throws IllegalArgumentException
		// first; if both are null, the next line throws IllegalStateException.
		if (objectToCopy.pcStateManager != pcStateManager) throw new IllegalArgumentException();
		if (pcStateManager == null) throw new IllegalStateException();
		for (int i = 0;i < fields.length;i++) {
			this.pcCopyField(objectToCopy, fields[i]);
		}
	}

	public Object pcGetGenericContext() {
		// Like the status methods below, this gives a neutral answer (null or false) when no
		// manager is attached.
		if (pcStateManager == null) return null;
		return pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		if (pcStateManager == null) return null;
		return pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		if (pcStateManager == null) return false;
		return pcStateManager.isDeleted();
	}

	public boolean pcIsDirty() {
		if (pcStateManager == null) return false;
		StateManager sm = pcStateManager;
		// Runs the helper's dirty check on the manager before reading the manager's dirty flag.
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

	public boolean pcIsNew() {
		if (pcStateManager == null) return false;
		return pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		if (pcStateManager == null) return false;
		return pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		if (pcStateManager == null) return false;
		return pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		if (pcStateManager == null) return false;
		return pcStateManager.serializing();
	}

	public void pcDirty(String fieldName) {
		if (pcStateManager == null) return;
		pcStateManager.dirty(fieldName);
	}

	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	public Object pcGetVersion() {
		if (pcStateManager == null) return null;
		return pcStateManager.getVersion();
	}

	public void pcReplaceStateManager(StateManager sm)
		throws SecurityException {
		// An existing manager is asked to hand over, and its return value becomes the manager;
		// only an unmanaged object takes sm directly.
		if (pcStateManager != null) pcStateManager =
			pcStateManager.replaceStateManager(sm);
		else pcStateManager = sm;
	}

	// This class contributes no key fields, so the key-copy methods do nothing and the id
	// factories return null.
	public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object o) {
	}

	public void pcCopyKeyFieldsToObjectId(Object o) {
	}

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object o) {
	}

	public void pcCopyKeyFieldsFromObjectId(Object o) {
	}

	public Object pcNewObjectIdInstance() {
		return null;
	}

	public Object pcNewObjectIdInstance(Object o) {
		return null;
	}

	protected String pcgetCity() {
		return city;
	}

	protected void pcsetCity(String val) {
		city = val;
	}

	protected boolean pcisCommercialAddress() {
		return commercialAddress;
	}

	protected void pcsetCommercialAddress(boolean val) {
		commercialAddress = val;
	}

	protected String pcgetCountry() {
		return country;
	}

	protected void pcsetCountry(String val) {
		// The single place where country gets upper-cased: StringUtils.upperCase keeps null as
		// null, so "ca" becomes "CA".
		country = StringUtils.upperCase(val);
	}

	protected Date pcgetCreationDate() {
		return creationDate;
	}

	protected void pcsetCreationDate(Date val) {
		creationDate = val;
	}

	protected String pcgetFaxNumber() {
		return faxNumber;
	}

	protected void pcsetFaxNumber(String val) {
		faxNumber = val;
	}

	protected String pcgetFirstName() {
		return firstName;
	}

	protected void pcsetFirstName(String val) {
		firstName = val;
	}

	protected String pcgetGuid() {
		return guid;
	}

	protected void pcsetGuid(String val) {
		guid = val;
	}

	protected Date pcgetLastModifiedDate() {
		return lastModifiedDate;
	}

	protected void pcsetLastModifiedDate(Date val) {
		lastModifiedDate = val;
	}

	protected String pcgetLastName() {
		return lastName;
	}

	protected void pcsetLastName(String val) {
		lastName = val;
	}

	protected String pcgetOrganization() {
		return organization;
	}

	protected void pcsetOrganization(String val) {
		organization = val;
	}

	protected String pcgetPhoneNumber() {
		return phoneNumber;
	}

	protected void pcsetPhoneNumber(String val) {
		phoneNumber = val;
	}

	protected String pcgetStreet1() {
		return street1;
	}

	protected void pcsetStreet1(String val) {
		street1 = val;
	}

	protected String pcgetStreet2() {
		return street2;
	}

	protected void pcsetStreet2(String val) {
		street2 = val;
	}

	protected String pcgetSubCountry() {
		return subCountry;
	}

	protected void pcsetSubCountry(String val) {
		// Upper-cases subCountry the same way, so "bc" is stored as "BC".
		subCountry = StringUtils.upperCase(val);
	}

	protected String pcgetZipOrPostalCode() {
		return zipOrPostalCode;
	}

	protected void pcsetZipOrPostalCode(String val) {
		zipOrPostalCode = val;
	}

	public Boolean pcIsDetached() {
		// With a manager attached, its isDetached answer decides.
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		else if (pcGetDetachedState() != null && pcGetDetachedState() !=
				PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		else if (pcisDetachedStateDefinitive()) {
			// pcisDetachedStateDefinitive is always false, so this branch is never taken and an
			// unmanaged object with no usable state returns null, meaning unknown.
			return Boolean.FALSE;
		}
		return null;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	private transient Object pcDetachedState;

	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	public void pcSetDetachedState(Object o) {
		pcDetachedState = o;
	}

	public void readExternal(ObjectInput in) throws IOException,
	ClassNotFoundException {
		// The read order must mirror writeExternal: unmanaged data, then the detached state, then
		// the manager object, then the fields.
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		pcReplaceStateManager((StateManager) in.readObject());
		readExternalFields(in);
	}

	protected void readExternalFields(ObjectInput in) throws IOException,
	ClassNotFoundException {
		// The fields are read in exactly the order writeExternalFields writes them; any change to
		// one method must be made in the other.
		this.pcsetCity((java.lang.String) in.readObject());
		this.pcsetCommercialAddress(in.readBoolean());
		this.pcsetCountry((java.lang.String) in.readObject());
		this.pcsetCreationDate((java.util.Date) in.readObject());
		// Indexes 3 and 7 are the two Date fields; the manager is told about each one right after
		// it is read.
		if (pcStateManager != null) pcStateManager.proxyDetachedDeserialized(3);
		this.pcsetFaxNumber((java.lang.String) in.readObject());
		this.pcsetFirstName((java.lang.String) in.readObject());
		this.pcsetGuid((java.lang.String) in.readObject());
		this.pcsetLastModifiedDate((java.util.Date) in.readObject());
		if (pcStateManager != null) pcStateManager.proxyDetachedDeserialized(7);
		this.pcsetLastName((java.lang.String) in.readObject());
		this.pcsetOrganization((java.lang.String) in.readObject());
		this.pcsetPhoneNumber((java.lang.String) in.readObject());
		this.pcsetStreet1((java.lang.String) in.readObject());
		this.pcsetStreet2((java.lang.String) in.readObject());
		this.pcsetSubCountry((java.lang.String) in.readObject());
		this.pcsetZipOrPostalCode((java.lang.String) in.readObject());
	}

	protected void pcReadUnmanaged(ObjectInput in) throws IOException,
	ClassNotFoundException {
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		pcWriteUnmanaged(out);
		// An attached manager may serialize the whole object itself; if writeDetached returns
		// true, nothing more is written here.
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(out)) return;
		}
		else {
			// Without a manager, the detached state and a null are written, filling the two
			// readObject slots that readExternal expects before the fields.
			out.writeObject(pcGetDetachedState());
			out.writeObject(null);
		}
		writeExternalFields(out);
	}

	protected void writeExternalFields(ObjectOutput out) throws IOException {
		// Same alphabetical order as pcFieldNames, with commercialAddress as a primitive boolean;
		// readExternalFields depends on this exact sequence.
		out.writeObject((java.lang.String) this.pcgetCity());
		out.writeBoolean(this.pcisCommercialAddress());
		out.writeObject((java.lang.String) this.pcgetCountry());
		out.writeObject((java.util.Date) this.pcgetCreationDate());
		out.writeObject((java.lang.String) this.pcgetFaxNumber());
		out.writeObject((java.lang.String) this.pcgetFirstName());
		out.writeObject((java.lang.String) this.pcgetGuid());
		out.writeObject((java.util.Date) this.pcgetLastModifiedDate());
		out.writeObject((java.lang.String) this.pcgetLastName());
		out.writeObject((java.lang.String) this.pcgetOrganization());
		out.writeObject((java.lang.String) this.pcgetPhoneNumber());
		out.writeObject((java.lang.String) this.pcgetStreet1());
		out.writeObject((java.lang.String) this.pcgetStreet2());
		out.writeObject((java.lang.String) this.pcgetSubCountry());
		out.writeObject((java.lang.String) this.pcgetZipOrPostalCode());
	}

	// Writes nothing, matching pcReadUnmanaged, which reads nothing.
	protected void pcWriteUnmanaged(ObjectOutput out) throws IOException {
	}
}
