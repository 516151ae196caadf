/*
 * Keeps one typed attribute value in one of several typed fields (short text, long text, integer,
 * decimal, boolean, date) and converts between that field and strings or plain objects. getValue,
 * setValue, getStringValue and setStringValue switch on the numeric id behind getAttributeType and
 * route to one field. Multi-valued short text is stored as one delimited string in the long-text
 * field, encoded by the attribute's multi-value type. When an OpenJPA StateManager is attached,
 * the persistent getters and setters go through it using field indexes that follow pcFieldNames;
 * otherwise they use the raw field. Externalizable reads and writes the nine fields in one fixed
 * order, and the static block registers their metadata with PCRegistry.
 */
package com.beltavia.domain.attribute.impl;

import com.beltavia.commons.exception.EpBindException;
import com.beltavia.commons.util.Utility;
import com.beltavia.commons.util.impl.ConverterUtils;
import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.attribute.Attribute;
import com.beltavia.domain.attribute.AttributeMultiValueType;
import com.beltavia.domain.attribute.AttributeType;
import com.beltavia.domain.attribute.AttributeValueWithType;
import com.beltavia.domain.impl.AbstractLegacyPersistenceImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.FetchAttribute;
import org.apache.openjpa.persistence.FetchGroup;
import org.apache.openjpa.persistence.FetchGroups;
import org.apache.openjpa.persistence.jdbc.ForeignKey;
import org.apache.openjpa.util.UserException;

/**
 *
 * Abstract class that provides all the methods to support getting and setting of attribute values.
 */
@FetchGroups({
	// Listing all nine persistent fields in one group makes them load together; the second group
	// pulls in the first by name rather than repeating the list.
	@FetchGroup(name = "attributeValues", attributes = {
        @FetchAttribute(name = "localizedAttributeKey"),
        @FetchAttribute(name = "shortTextValue"),
        @FetchAttribute(name = "integerValue"),
        @FetchAttribute(name = "longTextValue"),
        @FetchAttribute(name = "decimalValue"),
        @FetchAttribute(name = "booleanValue"),
        @FetchAttribute(name = "dateValue"),
        @FetchAttribute(name = "attribute"),
        @FetchAttribute(name = "attributeTypeId")
	}),
	@FetchGroup(name = "categoryAttributes", fetchGroups = "attributeValues"),
})
@MappedSuperclass
public abstract class AbstractAttributeValueImpl extends AbstractLegacyPersistenceImpl implements AttributeValueWithType,
		PersistenceCapable, Externalizable {
	
	private static final long serialVersionUID = 5000000001L;
	

	private String localizedAttributeKey;

	private String shortTextValue;

	private Integer integerValue;

	private String longTextValue;

	private BigDecimal decimalValue;

	private Boolean booleanValue;

	private Date dateValue;

	// Supplies the multi-value settings (isMultiValueEnabled, getMultiValueType) that the string
	// conversions consult, so those paths need a non-null attribute.
	private Attribute attribute;

	// Holds the id that every typed switch below reads; setAttributeType(null) stores 0 here.
	private int attributeTypeId;

	/**
	 * @return the attribute
	 */
	@Override
	@ManyToOne (targetEntity = AttributeImpl.class, cascade = { CascadeType.REFRESH, CascadeType.MERGE })
	@JoinColumn (name = "ATTRIBUTE_UID")
	@ForeignKey
	public Attribute getAttribute() {
		// With no manager attached the raw field is returned directly; with one, accessingField is
		// called first so the manager can load or track the field before it is read.
		if (pcStateManager == null) {
			return pcgetAttribute();
		}
		// managed field indexes follow the order of pcFieldNames
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetAttribute();
	}

	/**
	 * @param attribute the attribute to set
	 */
	@Override
	public void setAttribute(final Attribute attribute) {
		if (pcStateManager == null) {
			pcsetAttribute(attribute);
			return;
		}
		// Nothing is assigned here: the manager receives the old and new values and the field
		// changes when it writes back, which pcReplaceField handles for the same index.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetAttribute(), attribute, 0);
	}


	/**
	 * Get the short text value.
	 *
	 * @return the short text value
	 */
	@Override
	@Basic
	@Column(name = "SHORT_TEXT_VALUE")
	public String getShortTextValue() {
		if (pcStateManager == null) {
			return pcgetShortTextValue();
		}
		// Index 8 is shortTextValue, the last name in pcFieldNames; indexes follow that
		// alphabetical list, not the declaration order, so adding a field shifts indexes in every
		// switch of this class.
		pcStateManager.accessingField(pcInheritedFieldCount + 8);
		return pcgetShortTextValue();
	}

	/**
	 * Set the short text value.
	 *
	 * @param shortTextValue the short text value
	 */
	@Override
	public void setShortTextValue(final String shortTextValue) {
		if (pcStateManager == null) {
			pcsetShortTextValue(shortTextValue);
			return;
		}
		// The index passed here must match the one used by the getter, pcReplaceField and
		// pcProvideField for this field.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 8, pcgetShortTextValue(), shortTextValue, 0);
	}


	/**
	 * Get the long text value.
	 *
	 * @return the long text value
	 */
	@Override
	@Lob
	@Column(name = "LONG_TEXT_VALUE", length = 65535)
	public String getLongTextValue() {
		if (pcStateManager == null) {
			return pcgetLongTextValue();
		}
		// Index 7 is longTextValue, which also carries the encoded list when short text is
		// multi-valued.
		pcStateManager.accessingField(pcInheritedFieldCount + 7);
		return pcgetLongTextValue();
	}

	/**
	 * Set the long text value.
	 *
	 * @param longTextValue the long text value
	 */
	@Override
	public void setLongTextValue(final String longTextValue) {
		if (pcStateManager == null) {
			pcsetLongTextValue(longTextValue);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 7, pcgetLongTextValue(), longTextValue, 0);
	}

	/**
	 * @return the integerValue
	 */
	@Override
	@Basic
	@Column(name = "INTEGER_VALUE")
	public Integer getIntegerValue() {
		if (pcStateManager == null) {
			return pcgetIntegerValue();
		}
		// Index 5 is integerValue in pcFieldNames.
		pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return pcgetIntegerValue();
	}

	/**
	 * @param integerValue the integerValue to set
	 */
	@Override
	public void setIntegerValue(final Integer integerValue) {
		if (pcStateManager == null) {
			pcsetIntegerValue(integerValue);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 5, pcgetIntegerValue(), integerValue, 0);
	}

	/**
	 * @return the decimalValue
	 */
	@Override
	@Basic
	@Column(name = "DECIMAL_VALUE")
	public BigDecimal getDecimalValue() {
		if (pcStateManager == null) {
			return pcgetDecimalValue();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetDecimalValue();
	}

	/**
	 * @param decimalValue the decimalValue to set
	 */
	@Override
	public void setDecimalValue(final BigDecimal decimalValue) {
		if (pcStateManager == null) {
			pcsetDecimalValue(decimalValue);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 4, pcgetDecimalValue(), decimalValue, 0);
	}

	/**
	 * @return the booleanValue
	 */
	@Override
	@Basic
	@Column(name = "BOOLEAN_VALUE")
	public Boolean getBooleanValue() {
		if (pcStateManager == null) {
			return pcgetBooleanValue();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetBooleanValue();
	}

	/**
	 * @param booleanValue the booleanValue to set
	 */
	@Override
	public void setBooleanValue(final Boolean booleanValue) {
		if (pcStateManager == null) {
			pcsetBooleanValue(booleanValue);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 2, pcgetBooleanValue(), booleanValue, 0);
	}

	/**
	 * @return the dateValue
	 */
	@Override
	@Basic
	@Column(name = "DATE_VALUE")
	public Date getDateValue() {
		if (pcStateManager == null) {
			return pcgetDateValue();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetDateValue();
	}

	/**
	 * @param dateValue the dateValue to set
	 */
	@Override
	public void setDateValue(final Date dateValue) {
		if (pcStateManager == null) {
			pcsetDateValue(dateValue);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 3, pcgetDateValue(), dateValue, 0);
	}

	/**
	 * @return the attributeTypeId
	 */
	@Basic
	@Column(name = "ATTRIBUTE_TYPE")
	protected int getAttributeTypeId() {
		if (pcStateManager == null) {
			return pcgetAttributeTypeId();
		}
		// Index 1 is attributeTypeId, the only primitive field, which is why it uses the int
		// variants of the manager calls.
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetAttributeTypeId();
	}

	/**
	 * @param attributeTypeId the attributeTypeId to set
	 */
	protected void setAttributeTypeId(final int attributeTypeId) {
		if (pcStateManager == null) {
			pcsetAttributeTypeId(attributeTypeId);
			return;
		}
		// settingIntField is used instead of settingObjectField because the field is a primitive
		// int.
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 1, pcgetAttributeTypeId(), attributeTypeId, 0);
	}

	@Override
	@Transient
	public String getStringValue() {
		// Each recognised id maps to one stored field rendered as text; id 6 and any id not listed
		// throw UnsupportedOperationException.
		switch (getAttributeType().getTypeId()) {
			case 1:
				// For a multi-valued attribute the list decoded from the long-text field is
				// re-encoded with a comma delimiter, so shortTextValue is not consulted on this
				// branch.
				if (getAttribute().isMultiValueEnabled()) {
					return buildShortTextMultiValues(getShortTextMultiValues(), getAttribute().getMultiValueType());
				}
				return getShortTextValue();
			case 2:
				return getLongTextValue();
			case 3:
				// The null default makes an unset field come back as null rather than the string
				// "null"; the same holds for the decimal and boolean cases.
				return Objects.toString(getIntegerValue(), null);
			case 4:
				return Objects.toString(getDecimalValue(), null);
			case 5:
				return Objects.toString(getBooleanValue(), null);
			case 7:
				return getShortTextValue();
			case 8:
				return getShortTextValue();
			case 9:
				// Formatting uses the utility bean's default localized date format, the same
				// format setStringValue uses to parse dates back.
				return ConverterUtils.date2String(getDateValue(), getUtilityBean().getDefaultLocalizedDateFormat());
			case 10:
				return ConverterUtils.date2String(getDateValue(), getUtilityBean().getDefaultLocalizedDateFormat());
			default:
				throw new UnsupportedOperationException();
		}
	}

	@Override
	@Transient
	public Object getValue() {

		// Unlike getStringValue, typed fields come back as their own objects; id 1 still delegates
		// to getStringValue, so a multi-valued attribute yields the delimited string, not a list.
		switch(getAttributeType().getTypeId())
		{
			case 1: return getStringValue();
			case 2: return getLongTextValue();
			case 3: return getIntegerValue();
			case 4: return getDecimalValue();
			case 5: return getBooleanValue();
			case 7: return getShortTextValue();
			case 8: return getShortTextValue();
			case 9: return getDateValue();
			case 10: return getDateValue();
		default:
		 throw new UnsupportedOperationException();
		}

	}
	/**
	 * Set attribute value based on its corresponding getter method
	 *
	 * @param value as object
	 */
	@Override
	public void setValue(final Object value) {

		// The casts throw ClassCastException when value has the wrong type for the id; ids 1, 7
		// and 8 go through setStringValue, so id 1 honours the multi-value setting.
		switch(getAttributeType().getTypeId())
		{
			case 1: setStringValue((String)value);
													break;
			case 2:   setLongTextValue((String) value);
													break;
			case 3:   setIntegerValue((Integer) value);
												   break;
			case 4:  setDecimalValue((BigDecimal)value);
												   break;
			case 5:  setBooleanValue((Boolean)value);
												break;
			case 7:  setStringValue((String)value);
												break;
			case 8: setStringValue((String)value);
												break;
			case 9: setDateValue((Date) value);
											 break;
			case 10: setDateValue((Date) value);
												break;
			default: throw new UnsupportedOperationException();
		}

	}


	@Override
	public void setStringValue(final String stringValue) throws EpBindException {
		// Text is parsed into the field matching the id; conversions go through ConverterUtils,
		// and the method declares EpBindException.
		switch (getAttributeType().getTypeId()) {
			case 1:
				// In multi-value mode the string is split into a list and stored re-encoded in the
				// long-text field, leaving shortTextValue untouched.
				if (getAttribute().isMultiValueEnabled()) {
					setShortTextMultiValues(stringValue);
				} else {
					setShortTextValue(stringValue);
				}
				break;
			case 2:
				setLongTextValue(stringValue);
				break;
			case 3:
				setIntegerValue(ConverterUtils.string2Int(stringValue));
				break;
			case 4:
				setDecimalValue(ConverterUtils.string2BigDecimal(stringValue));
				break;
			case 5:
				setBooleanValue(ConverterUtils.string2Boolean(stringValue));
				break;
			case 7:
				setShortTextValue(stringValue);
				break;
			case 8:
				setShortTextValue(stringValue);
				break;
			case 9:
			case 10:
				// Ids 9 and 10 share one parse with the default localized format, the inverse of
				// the formatting in getStringValue.
				setDateValue(ConverterUtils.string2Date(stringValue, getUtilityBean().getDefaultLocalizedDateFormat()));
				break;
			default: throw new UnsupportedOperationException();
		}

	}

	/**
	 * Set short text multi values based on the value of delimited short text values.
	 * @param delimitedShortTextValues the comma delimited values, may be null
	 */
	protected void setShortTextMultiValues(final String delimitedShortTextValues) {
		// A null input is treated as an empty list, which the list overload then encodes and
		// stores in the long-text field.
		if (delimitedShortTextValues == null) {
			setShortTextMultiValues(Collections.<String>emptyList());
		} else {
			// The comma-delimited text is decoded into a list and the list overload re-encodes it,
			// so the stored text always comes from the encoder.
			List<String> values = getAttribute().getMultiValueType().getEncoder().decodeStringToList(delimitedShortTextValues, ',');
			setShortTextMultiValues(values);
		}
	}

	@Override
	@Transient
	public AttributeType getAttributeType() {
		try {
			// An id that AttributeType.valueOf rejects yields null instead of an exception;
			// toString checks for this null before converting.
			return AttributeType.valueOf(getAttributeTypeId());
		} catch (IllegalArgumentException iae) {
			return null;
		}
	}

	@Override
	public void setAttributeType(final AttributeType attributeType) {
		// A null type is stored as id 0.
		if (attributeType == null) {
			setAttributeTypeId(0);
		} else {
			setAttributeTypeId(attributeType.getTypeId());
		}
	}

	@Override
	public void setLocalizedAttributeKey(final String localizedAttributeKey) {
		if (pcStateManager == null) {
			pcsetLocalizedAttributeKey(localizedAttributeKey);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 6, pcgetLocalizedAttributeKey(), localizedAttributeKey, 0);
	}

	@Override
	@Basic
	@Column(name = "LOCALIZED_ATTRIBUTE_KEY")
	public String getLocalizedAttributeKey() {
		if (pcStateManager == null) {
			return pcgetLocalizedAttributeKey();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return pcgetLocalizedAttributeKey();
	}

	/**
	 * Gets short text values parsed from the long text value.
	 *
	 * @return a list of short text values.
	 */
	@Override
	@Transient
	public List<String> getShortTextMultiValues() {
		// An empty list is returned unless the type is SHORT_TEXT and the attribute is
		// multi-valued; the short-circuit means getAttribute is only called once the type matches.
		if (!AttributeType.SHORT_TEXT.equals(getAttributeType())
				|| !getAttribute().isMultiValueEnabled()) {

			return Collections.emptyList();
		}

		return parseShortTextMultiValues(getLongTextValue(), getAttribute().getMultiValueType());
	}

	/**
	 * Parse short text values using a comma delimiter.
	 *
	 * @param longTextValue the long text value to build from
	 * @param multiValueType the type providing the encoder
	 * @return list of short text value
	 */
	public static List<String> parseShortTextMultiValues(final String longTextValue,
					final AttributeMultiValueType multiValueType) {
		// Static so callers holding only the raw text and multi-value type can decode it; the
		// delimiter is always a comma.
		return multiValueType.getEncoder().decodeStringToList(longTextValue, ',');
	}


	/**
	 * Sets the values for short text multi-values.
	 * @param multiValues The list of values to store.
	 */
	@Override
	public void setShortTextMultiValues(final List<String> multiValues) {
		// Outside the SHORT_TEXT multi-valued case the call does nothing, so the list is discarded
		// without error.
		if (AttributeType.SHORT_TEXT.equals(getAttributeType())
				&& getAttribute().isMultiValueEnabled()) {
			setLongTextValue(buildShortTextMultiValues(multiValues, getAttribute().getMultiValueType()));
		}
	}

	/**
	 * Builds a long text with comma separated values.
	 *
	 * @param multiValues the list to serialize
	 * @param multiValueType the type providing the encoder
	 * @return a comma delimited string of given values
	 */
	public static String buildShortTextMultiValues(final List<String> multiValues, final AttributeMultiValueType multiValueType) {
		// A null list becomes an empty string, so the long-text field then holds "" rather than
		// null.
		if (multiValues == null) {
			return "";
		}
		return multiValueType.getEncoder().encodeString(multiValues, ',');
	}

	@Override
	public int compareTo(final AttributeValueWithType other) {
		// Both values must share an attribute type or EpDomainException is thrown; ids without a
		// case below, such as boolean, throw "Not implemented".
		if (!this.getAttributeType().equals(other.getAttributeType())) {
			throw new EpDomainException("Must have the same attribute type!");
		}

		switch (this.getAttributeType().getTypeId()) {
			case 1:
			case 2:
				// Text compares lexicographically, so "apple" against "banana" is negative, and
				// for numbers held as text "10" sorts before "9".
				return this.getStringValue().compareTo(other.getStringValue());
			case 3:
				return this.getIntegerValue().compareTo(other.getIntegerValue());
			case 4:
				// BigDecimal.compareTo ignores scale, so 2.0 and 2.00 compare as 0 here even
				// though equals treats them as different.
				return this.getDecimalValue().compareTo(other.getDecimalValue());
			case 9:
			case 10:
				return this.getDateValue().compareTo(other.getDateValue());

			default:
				throw new EpDomainException("Not implemented");
		}

	}

	@Override
	public boolean isDefined() {
		// A value counts as defined only if it is non-null and its string form is non-blank after
		// trimming; "   " gives false.
		if (this.getValue() == null) {
			return false;
		}
		return !"".equals(this.getStringValue().trim());
	}

	@Override
	public boolean equals(final Object object) {
		// Fields are compared directly, not through the getters, so no manager is notified and
		// only in-memory values count; decimals use BigDecimal.equals, so 2.0 and 2.00 differ.
		if (this == object) {
			return true;
		}
		if (!(object instanceof AbstractAttributeValueImpl)) {
			return false;
		}
		AbstractAttributeValueImpl that = (AbstractAttributeValueImpl) object;
		return Objects.equals(this.integerValue, that.integerValue) &&
				Objects.equals(this.decimalValue, that.decimalValue) &&
				Objects.equals(this.booleanValue, that.booleanValue) &&
				Objects.equals(this.dateValue, that.dateValue) &&
				Objects.equals(this.attribute, that.attribute) &&
				Objects.equals(this.shortTextValue, that.shortTextValue) &&
				Objects.equals(this.longTextValue, that.longTextValue) &&
				Objects.equals(this.localizedAttributeKey, that.localizedAttributeKey) &&
				Objects.equals(this.attributeTypeId, that.attributeTypeId);
	}

	@Override
	public int hashCode() {
		// Uses the same nine fields as equals, keeping the equals and hashCode contract.
		return Objects.hash(integerValue, decimalValue, booleanValue, dateValue, attribute, shortTextValue, longTextValue, localizedAttributeKey, attributeTypeId);
	}
	
	@Override
	public String toString() {
		// An unrecognised type id gives an empty string instead of reaching getStringValue.
		if (getAttributeType() != null) {
			return getStringValue();
		}
		return "";
	}

	/**
	 * Returns the utility object for the attribute value.
	 *
	 * @return Utility object
	 */
	@Transient
	private Utility getUtilityBean() {
		// The utility bean is looked up by name on each call through the inherited getBean.
		return (Utility) getBean("utility");
	}
	

	/**
	 * Default constructor.
	 */
	public AbstractAttributeValueImpl() {
		super();
	}
	public int pcGetEnhancementContractVersion()
	{
		return 2;
	}
	// Turns the checked ClassNotFoundException into NoClassDefFoundError so the method can be
	// called inside static initializer expressions.
	static Class loadClass(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
	// Resets all nine fields to their defaults through the raw setters, bypassing the manager; the
	// int field becomes 0.
	protected void pcClearFields()
	{
		pcsetAttribute(null);
		pcsetAttributeTypeId(0);
		pcsetBooleanValue(null);
		pcsetDateValue(null);
		pcsetDecimalValue(null);
		pcsetIntegerValue(null);
		pcsetLocalizedAttributeKey(null);
		pcsetLongTextValue(null);
		pcsetShortTextValue(null);
	}
	// The class is abstract, so these factory methods cannot build an instance of it and throw
	// UserException.
	public PersistenceCapable pcNewInstance(StateManager statemanager, Object obj, boolean flag)
	{
		throw new UserException();
	}
	public PersistenceCapable pcNewInstance(StateManager statemanager, boolean flag)
	{
		throw new UserException();
	}
	// Must equal the length of pcFieldNames, pcFieldTypes and pcFieldFlags and the cases 0 to 8 in
	// the switches below.
	protected static int pcGetManagedFieldCount()
	{
		return 9;
	}
	public void pcReplaceField(int i)
	{
		// Converts the absolute index to this class's local index; a negative result would belong
		// to a superclass and is rejected. With an offset of 0, i = 7 selects longTextValue.
		int relativeIndex = i - pcInheritedFieldCount;
		if(relativeIndex < 0)
			throw new IllegalArgumentException();
		switch(relativeIndex)
		{
			default:
				throw new IllegalArgumentException();
			case 0:
					// The manager supplies the value and it is written straight into the raw
					// field, which is how managed setters take effect.
					pcsetAttribute((Attribute)pcStateManager.replaceObjectField(this, i));
					return;
			case 1:
					pcsetAttributeTypeId(pcStateManager.replaceIntField(this, i));
					return;
			case 2:
					pcsetBooleanValue((Boolean)pcStateManager.replaceObjectField(this, i));
					return;
			case 3:
					pcsetDateValue((Date)pcStateManager.replaceObjectField(this, i));
					return;
			case 4:
					pcsetDecimalValue((BigDecimal)pcStateManager.replaceObjectField(this, i));
					return;
			case 5:
					pcsetIntegerValue((Integer)pcStateManager.replaceObjectField(this, i));
					return;
			case 6:
					pcsetLocalizedAttributeKey(pcStateManager.replaceStringField(this, i));
					return;
			case 7:
					pcsetLongTextValue(pcStateManager.replaceStringField(this, i));
					return;
			case 8:
					pcsetShortTextValue(pcStateManager.replaceStringField(this, i));
					return;
		}
	}
	// Fields are replaced one at a time in the order given by the array.
	public void pcReplaceFields(int afield[])
	{
		for(int i = 0; i < afield.length; i++)
			pcReplaceField(afield[i]);
	}
	// The reverse of pcReplaceField: hands the current raw value of the indexed field to the
	// manager.
	public void pcProvideField(int i)
	{
		int relativeIndex = i - pcInheritedFieldCount;
		if(relativeIndex < 0)
			throw new IllegalArgumentException();
		switch(relativeIndex)
		{
			default:
				throw new IllegalArgumentException();
			case 0:
					pcStateManager.providedObjectField(this, i, pcgetAttribute());
					return;
			case 1:
					pcStateManager.providedIntField(this, i, pcgetAttributeTypeId());
					return;
			case 2:
					pcStateManager.providedObjectField(this, i, pcgetBooleanValue());
					return;
			case 3:
					pcStateManager.providedObjectField(this, i, pcgetDateValue());
					return;
			case 4:
					pcStateManager.providedObjectField(this, i, pcgetDecimalValue());
					return;
			case 5:
					pcStateManager.providedObjectField(this, i, pcgetIntegerValue());
					return;
			case 6:
					pcStateManager.providedStringField(this, i, pcgetLocalizedAttributeKey());
					return;
			case 7:
					pcStateManager.providedStringField(this, i, pcgetLongTextValue());
					return;
			case 8:
					pcStateManager.providedStringField(this, i, pcgetShortTextValue());
					return;
		}
	}
	public void pcProvideFields(int afield[])
	{
		for(int i = 0; i < afield.length; i++)
			pcProvideField(afield[i]);
	}
	// Copies one raw field from another instance of this class by local index, without manager
	// notification.
	protected void pcCopyField(AbstractAttributeValueImpl abstractattributevalueimpl, int i)
	{
		int relativeIndex = i - pcInheritedFieldCount;
		if(relativeIndex < 0)
			throw new IllegalArgumentException();
		switch(relativeIndex)
		{
			default:
				throw new IllegalArgumentException();
			case 0:
					pcsetAttribute(abstractattributevalueimpl.pcgetAttribute());
					return;
			case 1:
					pcsetAttributeTypeId(abstractattributevalueimpl.pcgetAttributeTypeId());
					return;
			case 2:
					pcsetBooleanValue(abstractattributevalueimpl.pcgetBooleanValue());
					return;
			case 3:
					pcsetDateValue(abstractattributevalueimpl.pcgetDateValue());
					return;
			case 4:
					pcsetDecimalValue(abstractattributevalueimpl.pcgetDecimalValue());
					return;
			case 5:
					pcsetIntegerValue(abstractattributevalueimpl.pcgetIntegerValue());
					return;
			case 6:
					pcsetLocalizedAttributeKey(abstractattributevalueimpl.pcgetLocalizedAttributeKey());
					return;
			case 7:
					pcsetLongTextValue(abstractattributevalueimpl.pcgetLongTextValue());
					return;
			case 8:
					pcsetShortTextValue(abstractattributevalueimpl.pcgetShortTextValue());
					return;
		}
	}
	public void pcCopyFields(Object obj, int afield[])
	{
		AbstractAttributeValueImpl abstractattributevalueimpl = (AbstractAttributeValueImpl)obj;
		// Both objects must share the same manager, and that manager must be non-null; two
		// unmanaged objects pass the first check but fail the second.
		if(abstractattributevalueimpl.pcStateManager != pcStateManager)
			throw new IllegalArgumentException();
		if(pcStateManager == null)
			throw new IllegalStateException();
		for(int i = 0; i < afield.length; i++)
			pcCopyField(abstractattributevalueimpl, afield[i]);
	}
	// This and the following status queries answer null or false when no manager is attached and
	// otherwise delegate to it.
	public Object pcGetGenericContext()
	{
		if(pcStateManager == null)
			return null;
		else
			return pcStateManager.getGenericContext();
	}
	public Object pcFetchObjectId()
	{
		if(pcStateManager == null)
			return null;
		else
			return pcStateManager.fetchObjectId();
	}
	public boolean pcIsDeleted()
	{
		if(pcStateManager == null)
			return false;
		else
			return pcStateManager.isDeleted();
	}
	@Override
	public boolean pcIsDirty()
	{
		if(pcStateManager == null)
			return false;
		StateManager statemanager = pcStateManager;
		// RedefinitionHelper runs a dirty check on the manager before isDirty is read, so the
		// result reflects that check.
		RedefinitionHelper.dirtyCheck(statemanager);
		return statemanager.isDirty();
	}
	public boolean pcIsNew()
	{
		if(pcStateManager == null)
			return false;
		else
			return pcStateManager.isNew();
	}
	public boolean pcIsPersistent()
	{
		if(pcStateManager == null)
			return false;
		else
			return pcStateManager.isPersistent();
	}
	public boolean pcIsTransactional()
	{
		if(pcStateManager == null)
			return false;
		else
			return pcStateManager.isTransactional();
	}
	public boolean pcSerializing()
	{
		if(pcStateManager == null)
			return false;
		else
			return pcStateManager.serializing();
	}
	public void pcDirty(String s)
	{
		if(pcStateManager == null)
			return;
		else
		{
			pcStateManager.dirty(s);
			return;
		}
	}
	@Override
	public StateManager pcGetStateManager()
	{
		return pcStateManager;
	}
	public Object pcGetVersion()
	{
		if(pcStateManager == null)
			return null;
		else
			return pcStateManager.getVersion();
	}
	// Transient, so default serialization skips it; writeExternal and readExternal handle the
	// manager explicitly.
	protected transient StateManager pcStateManager;
	public void pcReplaceStateManager(StateManager statemanager)
	throws SecurityException
	{
		// On first attach the manager is assigned directly; afterwards the current manager decides
		// what replaces it.
		if(pcStateManager != null)
			pcStateManager = pcStateManager.replaceStateManager(statemanager);
		else
			pcStateManager = statemanager;
	}
	// No key fields are copied here and the object-id factories below return null.
	public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldsupplier, Object obj)
	{
	}
	public void pcCopyKeyFieldsToObjectId(Object obj)
	{
	}
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldconsumer, Object obj)
	{
	}
	public void pcCopyKeyFieldsFromObjectId(Object obj)
	{
	}
	public Object pcNewObjectIdInstance()
	{
		return null;
	}
	public Object pcNewObjectIdInstance(Object obj)
	{
		return null;
	}
	// The raw accessors below bypass the manager; managed getters and setters, replace, provide,
	// copy and serialization all go through them.
	protected Attribute pcgetAttribute()
	{
		return attribute;
	}
	protected void pcsetAttribute(Attribute attribute)
	{
		this.attribute = attribute;
	}
	protected int pcgetAttributeTypeId()
	{
		return attributeTypeId;
	}
	protected void pcsetAttributeTypeId(int i)
	{
		attributeTypeId = i;
	}
	protected Boolean pcgetBooleanValue()
	{
		return booleanValue;
	}
	protected void pcsetBooleanValue(Boolean boolean1)
	{
		booleanValue = boolean1;
	}
	protected Date pcgetDateValue()
	{
		return dateValue;
	}
	protected void pcsetDateValue(Date date)
	{
		dateValue = date;
	}
	protected BigDecimal pcgetDecimalValue()
	{
		return decimalValue;
	}
	protected void pcsetDecimalValue(BigDecimal bigdecimal)
	{
		decimalValue = bigdecimal;
	}
	protected Integer pcgetIntegerValue()
	{
		return integerValue;
	}
	protected void pcsetIntegerValue(Integer integer)
	{
		integerValue = integer;
	}
	protected String pcgetLocalizedAttributeKey()
	{
		return localizedAttributeKey;
	}
	protected void pcsetLocalizedAttributeKey(String s)
	{
		localizedAttributeKey = s;
	}
	protected String pcgetLongTextValue()
	{
		return longTextValue;
	}
	protected void pcsetLongTextValue(String s)
	{
		longTextValue = s;
	}
	protected String pcgetShortTextValue()
	{
		return shortTextValue;
	}
	protected void pcsetShortTextValue(String s)
	{
		shortTextValue = s;
	}
	// An attached manager answers directly. Without one, a null or DESERIALIZED detached state
	// returns null, because pcisDetachedStateDefinitive is false; any other detached state returns
	// TRUE.
	public Boolean pcIsDetached()
	{
		if(pcStateManager != null)
		{
			if(pcStateManager.isDetached())
				return Boolean.TRUE;
			else
				return Boolean.FALSE;
		}
		if(pcGetDetachedState() == null || pcGetDetachedState() == PersistenceCapable.DESERIALIZED)
		{
			if(pcisDetachedStateDefinitive())
				return Boolean.FALSE;
			else
				return null;
		} else
		{
			return Boolean.TRUE;
		}
	}
	private boolean pcisDetachedStateDefinitive()
	{
		return false;
	}
	public Object pcGetDetachedState()
	{
		return pcDetachedState;
	}
	public void pcSetDetachedState(Object obj)
	{
		pcDetachedState = obj;
	}
	@Override
	public void readExternal(ObjectInput objectinput)
	throws IOException, ClassNotFoundException
	{
		// The read order (unmanaged hook, detached state, manager, fields) must mirror
		// writeExternal exactly.
		pcReadUnmanaged(objectinput);
		pcSetDetachedState(objectinput.readObject());
		// The manager read from the stream goes through pcReplaceStateManager; a stream written
		// without a manager carries null here.
		pcReplaceStateManager((StateManager)objectinput.readObject());
		readExternalFields(objectinput);
	}
	protected void readExternalFields(ObjectInput objectinput)
	throws IOException, ClassNotFoundException
	{
		pcsetAttribute((Attribute)objectinput.readObject());
		pcsetAttributeTypeId(objectinput.readInt());
		pcsetBooleanValue((Boolean)objectinput.readObject());
		pcsetDateValue((Date)objectinput.readObject());
		// Right after dateValue is set, its index 3 is passed to proxyDetachedDeserialized when a
		// manager was restored.
		if(pcStateManager != null)
			pcStateManager.proxyDetachedDeserialized(3);
		pcsetDecimalValue((BigDecimal)objectinput.readObject());
		pcsetIntegerValue((Integer)objectinput.readObject());
		pcsetLocalizedAttributeKey((String)objectinput.readObject());
		pcsetLongTextValue((String)objectinput.readObject());
		pcsetShortTextValue((String)objectinput.readObject());
	}
	// Empty hook that subclasses can override to read extra data before the managed state.
	protected void pcReadUnmanaged(ObjectInput objectinput)
	throws IOException, ClassNotFoundException
	{
	}
	@Override
	public void writeExternal(ObjectOutput objectoutput)
	throws IOException
	{
		pcWriteUnmanaged(objectoutput);
		// If writeDetached returns true the manager has written the object and the fields are
		// skipped; if it returns false the fields are still written below.
		if(pcStateManager != null)
		{
			if(pcStateManager.writeDetached(objectoutput))
				return;
		} else
		{
			// Without a manager the detached state and a null manager are written, keeping the
			// layout readExternal expects.
			objectoutput.writeObject(pcGetDetachedState());
			objectoutput.writeObject(null);
		}
		writeExternalFields(objectoutput);
	}
	protected void writeExternalFields(ObjectOutput objectoutput)
	throws IOException
	{
		// Fields are written in pcFieldNames order, the same order readExternalFields reads; the
		// primitive int uses writeInt and readInt.
		objectoutput.writeObject(pcgetAttribute());
		objectoutput.writeInt(pcgetAttributeTypeId());
		objectoutput.writeObject(pcgetBooleanValue());
		objectoutput.writeObject(pcgetDateValue());
		objectoutput.writeObject(pcgetDecimalValue());
		objectoutput.writeObject(pcgetIntegerValue());
		objectoutput.writeObject(pcgetLocalizedAttributeKey());
		objectoutput.writeObject(pcgetLongTextValue());
		objectoutput.writeObject(pcgetShortTextValue());
	}
	// Empty hook that subclasses can override to write extra data before the managed state.
	protected void pcWriteUnmanaged(ObjectOutput objectoutput)
	throws IOException
	{
	}
	// Private and never assigned in this class, so it keeps its default 0 and local and absolute
	// field indexes coincide.
	private static int pcInheritedFieldCount;
	// The position of each name is its local index in every switch and manager call of this class.
	private static String pcFieldNames[] = {
		"attribute", "attributeTypeId", "booleanValue", "dateValue", "decimalValue", "integerValue", "localizedAttributeKey", "longTextValue", "shortTextValue"
	};
	private static Class pcFieldTypes[];
	// One flag per field, parallel to pcFieldNames.
	private static byte pcFieldFlags[] = {
		26, 26, 26, 26, 26, 26, 26, 26, 26
	};
	// Never assigned in this class, so registration passes a null superclass.
	private static Class pcPCSuperclass;
	static Class attributeClass;
	static Class booleanClass;
	static Class dateClass;
	static Class bigDecimalClass;
	static Class integerClass;
	static Class stringClass;
	static Class abstractAttributeValueImplClass;
	private transient Object pcDetachedState;
	static 
	{
		// Builds pcFieldTypes parallel to pcFieldNames: Attribute, int, Boolean, Date, BigDecimal,
		// Integer, then String three times for the key, long-text and short-text fields. Both
		// branches give the same array and differ only in whether the Attribute class is loaded
		// first.
		if(attributeClass != null) pcFieldTypes = new Class[] {
		attributeClass, Integer.TYPE, (booleanClass != null) ? booleanClass : (booleanClass = loadClass("java.lang.Boolean")), (dateClass != null) ? dateClass : (dateClass = loadClass("java.util.Date")), (bigDecimalClass != null) ? bigDecimalClass : (bigDecimalClass = loadClass("java.math.BigDecimal")), (integerClass != null) ? integerClass : (integerClass = loadClass("java.lang.Integer")), (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")), (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")), (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")) }; else pcFieldTypes = new Class[] {
		(attributeClass = loadClass("com.beltavia.domain.attribute.Attribute")), Integer.TYPE, (booleanClass != null) ? booleanClass : (booleanClass = loadClass("java.lang.Boolean")), (dateClass != null) ? dateClass : (dateClass = loadClass("java.util.Date")), (bigDecimalClass != null) ? bigDecimalClass : (bigDecimalClass = loadClass("java.math.BigDecimal")), (integerClass != null) ? integerClass : (integerClass = loadClass("java.lang.Integer")), (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")), (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")), (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")) };
		// Registers this class with its field names, types, flags, superclass and alias in
		// PCRegistry, using the cached Class when already loaded.
		PCRegistry.register((abstractAttributeValueImplClass != null) ? abstractAttributeValueImplClass : (abstractAttributeValueImplClass = loadClass("com.beltavia.domain.attribute.impl.AbstractAttributeValueImpl")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "AbstractAttributeValueImpl", null);
	}
}
