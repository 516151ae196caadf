/*
 * Shared persistent base for rule exceptions: all subclasses live in the one TRULEEXCEPTION table
 * and are told apart by the string in its TYPE column. Each exception owns a set of key and value
 * parameters. getParamValue looks a key up in that set. validate walks the keys the subclass lists
 * in getParameterKeys and rejects the first one that has no usable value.
 */
package com.beltavia.domain.rules.impl;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.rules.RuleException;
import com.beltavia.domain.rules.RuleParameter;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.util.HashSet;
import java.util.Set;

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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.commons.lang.StringUtils;
import org.apache.openjpa.persistence.ElementDependent;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;

/**
 * Base of the rule exceptions: their parameters, read and checked like a rule element's.
 */
@Entity
@Table(name = AbstractRuleExceptionImpl.TABLE_NAME)
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "TYPE", discriminatorType = DiscriminatorType.STRING)
public abstract class AbstractRuleExceptionImpl extends AbstractPersistableImpl implements RuleException {

	private static final long serialVersionUID = 5000000001L;

	/** The table name. */
	public static final String TABLE_NAME = "TRULEEXCEPTION";

	private long uidPk;

	/**
	 * Loaded eagerly and cascaded; OpenJPA links the parameters through their RULE_EXCEPTION_UID
	 * column and deletes any parameter dropped from this set or left behind by a deleted
	 * exception.
	 */
	private Set<RuleParameter> parameters = new HashSet<RuleParameter>();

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

	/**
	 * Gets the parameters.
	 *
	 * @return the parameters
	 */
	@OneToMany(targetEntity = RuleParameterImpl.class, fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	@ElementJoinColumn(name = "RULE_EXCEPTION_UID")
	@ElementDependent
	public Set<RuleParameter> getParameters() {
		return parameters;
	}

	/**
	 * Sets the parameters.
	 *
	 * @param parameters the parameters
	 */
	public void setParameters(final Set<RuleParameter> parameters) {
		this.parameters = parameters;
	}

	@Override
	public String getParamValue(final String key) {
		// A set replaced by null through setParameters is treated as empty.
		if (getParameters() != null) {
			for (RuleParameter currParam : getParameters()) {
				// Linear search that returns the first match in hash-set order, so with two
				// parameters of the same key either value may come back; each stored key must be
				// non-null, since equals is called on it.
				if (currParam.getKey().equals(key)) {
					return currParam.getValue();
				}
			}
		}
		return "";
	}

	/**
	 * Checks that every parameter key has a value that is not blank.
	 *
	 * @throws EpDomainException naming the first key without a value
	 */
	public void validate() throws EpDomainException {
		for (String key : getParameterKeys()) {
			// isBlank treats null, empty and whitespace-only values as missing, so a key with no
			// parameter fails through the empty string from getParamValue, and so does a key whose
			// value is three spaces.
			if (StringUtils.isBlank(getParamValue(key))) {
				throw new EpDomainException("Rule exception " + getExceptionType() + " must have parameter with key " + key);
			}
		}
	}
}
