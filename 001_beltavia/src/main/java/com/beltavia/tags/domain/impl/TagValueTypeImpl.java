package com.beltavia.tags.domain.impl;

import com.beltavia.persistence.api.AbstractEntityImpl;
import com.beltavia.tags.domain.TagAllowedValue;
import com.beltavia.tags.domain.TagOperator;
import com.beltavia.tags.domain.TagValueType;
import com.beltavia.validation.domain.ValidationConstraint;
import com.beltavia.validation.domain.impl.TagValueTypeDeclarativeValidationConstraintImpl;

import java.util.HashSet;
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.openjpa.persistence.ElementDependent;
import org.apache.openjpa.persistence.ReadOnly;
import org.apache.openjpa.persistence.jdbc.ElementClassCriteria;
import org.apache.openjpa.persistence.jdbc.ElementForeignKey;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;
import org.apache.openjpa.persistence.jdbc.Unique;

/**
 * The class implementor for possible tag value types.
 * All fields needed for a tag type are set here.
 * For example, the type's operators and allowed values, if applicable.
 */
@Entity
@Table(name = TagValueTypeImpl.TABLE_NAME)
public class TagValueTypeImpl extends AbstractEntityImpl implements TagValueType {

	/** Universal table name ID. */
	public static final String TABLE_NAME = "TTAGVALUETYPE"; //$NON-NLS-1$

	/** Column name for guid column. */
	private static final String GUID_COLUMN = "GUID";

	private static final long serialVersionUID = 5000000016L;

	private long uidPk;

	private String javaType;

	private String uiPickerKey;

	private Set<TagOperator> tagValueTypeOperators = new HashSet<>();
	
	private Set<ValidationConstraint> validationConstraints = new HashSet<>();

	private Set<TagAllowedValue> tagAllowedValues = new HashSet<>();
	
	private String guid;

	/**
	 * @return the tag's unique ID
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		// Ids come from the JPA_GENERATED_KEYS row named after this table.
		return this.uidPk;
	}

	@Override
	public void setUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}

	/**
	 * @return The table GUID.
	 */
	@Override
	@Basic
	@Column(name = GUID_COLUMN)
	@Unique(name = "TAGVALUETYPE_UNIQUE")
	public String getGuid() {
		return this.guid;
	}

	/**
	 * Set the table GUID.
	 * @param guid the tag's unique ID.
	 */
	public void setGuid(final String guid) {
		this.guid = guid;
	}

	/**
	 * @return the tag's java type
	 */
	@Override
	@Basic
	@Column(name = "JAVA_TYPE")
	@ReadOnly
	public String getJavaType() {
		return javaType;
	}

	/**
	 * @param javaType the tag's java type to set
	 */
	@Override
	public void setJavaType(final String javaType) {
		// JAVA_TYPE is read-only, so this value is not written to the database.
		this.javaType = javaType;
	}

	/**
	 * @return the tag's ui picker's key
	 */
	@Override
	@Basic
	@Column(name = "UI_PICKER_KEY")
	@ReadOnly
	public String getUIPickerKey() {
		return uiPickerKey;
	}

	/**
	 * @param uiPickerKey the tag's ui picker's key to set.
	 */
	@Override
	public void setUIPickerKey(final String uiPickerKey) {
		// UI_PICKER_KEY is read-only, so this value is not written to the database.
		this.uiPickerKey = uiPickerKey;
	}

	/**
	 * @return the tag's operators
	 */
	@Override
	@ManyToMany(targetEntity = TagOperatorImpl.class, fetch = FetchType.EAGER, cascade = { CascadeType.REFRESH })
	@JoinTable(name = "TTAGVALUETYPEOPERATOR", 
	joinColumns = {  @JoinColumn(name = "TAGVALUETYPE_GUID", referencedColumnName = "GUID") },
			inverseJoinColumns = @JoinColumn(name = "TAGOPERATOR_GUID", referencedColumnName = "GUID"))
	@ReadOnly
	public Set<TagOperator> getOperators() {
		// Operators are linked through a join table keyed by GUIDs. The mapping is read-only and
		// only refresh cascades, so changes to this set are not written.
		return tagValueTypeOperators;
	}

	/**
	 * @param tagValueTypeOperators the tag's operators to set
	 */
	public void setOperators(final Set<TagOperator> tagValueTypeOperators) {
		// Because the operator mapping is read-only, the replacement set is not persisted.
		this.tagValueTypeOperators = tagValueTypeOperators;
	}

	/**
	 * @return The TagAllowedValues
	 */
	@Override
	@OneToMany(targetEntity = TagAllowedValueImpl.class, fetch = FetchType.EAGER, cascade = { CascadeType.ALL })
	@ElementJoinColumn(name = "TAGVALUETYPE_GUID", referencedColumnName = "GUID", nullable = false)
	@ElementForeignKey(name = "FK_TAGALLOWEDVAL_TAGTYPE")
	@ElementDependent
	public Set<TagAllowedValue> getAllowedValues() {
		// Allowed values are cascaded and dependent, so removing one from this set deletes its
		// row. Rows join on this type's GUID, which must not be null, so the GUID must be set
		// before saving.
		return tagAllowedValues;
	}

	/**
	 * Defines set of <code>{@link TagAllowedValue}</code> allowed by TagValueTypeImpl.
	 * 
	 * @param tagAllowedValues collection of <code>TagAllowedValue</code>
	 */
	protected void setAllowedValues(final Set<TagAllowedValue> tagAllowedValues) {
		this.tagAllowedValues = tagAllowedValues;
	}

	/**
	 * Add new TagAllowedValue.
	 * @param tagAllowedValue  the TagAllowedValue to add.
	 */
	@Override
	public void addAllowedValue(final TagAllowedValue tagAllowedValue) {
		// This relies on the set being non-null. The field starts as an empty set, but
		// setAllowedValues can replace it.
		tagAllowedValues.add(tagAllowedValue);
	}
	
	
	@Override
	public int hashCode() {
		// Unsaved instances with no GUID all hash to 0. The hash uses only the GUID so that it
		// stays consistent with equals.
		if (getGuid() == null) {
			return 0;
		}
		return getGuid().hashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		// Equality is decided by GUID alone, or by identity when there is no GUID, so uidPk, type,
		// picker key and the collections are ignored. The other object need only implement TagValueType.
		return ((obj instanceof TagValueType)
				&& (getGuid() == null ? this == obj : getGuid().equals(((TagValueType) obj).getGuid())));

	}
	

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();

		builder.append("[TagValueType:  ").append("GUID_COLUMN").append("=")
				.append(getGuid()).append(" JavaType=").append(getJavaType())
				.append(" UI PickerKey=").append(getUIPickerKey()).append("]");
		return builder.toString();
	}

	/**
	 * Gets the validation constraints for this tag value type.
	 * @return the constraints.
	 */
	@Override
	@OneToMany(targetEntity = TagValueTypeDeclarativeValidationConstraintImpl.class, fetch = FetchType.EAGER, cascade = {CascadeType.ALL})
	@ElementJoinColumn(name = "OBJECT_UID", referencedColumnName = "UIDPK", nullable = false)
	@ElementClassCriteria
	@ElementDependent
	public Set<ValidationConstraint> getValidationConstraints() {
		// Constraints join on UIDPK rather than GUID. The class criteria limits the loaded rows to
		// the declarative tag value type constraint class.
		return validationConstraints;
	}

	/**
	 * @param validationConstraints the set of constraints to set
	 */
	@Override
	public void setValidationConstraints(final Set<ValidationConstraint> validationConstraints) {
		this.validationConstraints = validationConstraints;
	}
		
}
