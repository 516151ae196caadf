/*
 * Persistent key and value pair stored in TRULEPARAMETER under the PARAM_KEY and PARAM_VALUE
 * columns. There is no owner field here; the rule exception side maps the link through its
 * RULE_EXCEPTION_UID column. Neither string is checked, but the key must be set before an owner
 * looks values up, since lookups call equals on each key.
 */
package com.beltavia.domain.rules.impl;

import com.beltavia.domain.rules.RuleParameter;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * A key and value parameter of a rule element or rule exception.
 */
@Entity
@Table(name = RuleParameterImpl.TABLE_NAME)
public class RuleParameterImpl extends AbstractPersistableImpl implements RuleParameter {

	private static final long serialVersionUID = 5000000001L;

	/** The table name. */
	public static final String TABLE_NAME = "TRULEPARAMETER";

	private long uidPk;

	private String key;

	private String value;

	/**
	 * Default constructor.
	 */
	public RuleParameterImpl() {
		// The no-argument constructor lets the persistence provider create instances when it loads
		// rows.
		super();
	}

	/**
	 * Keys come from the TRULEPARAMETER row of JPA_GENERATED_KEYS.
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
	@Column(name = "PARAM_KEY")
	public String getKey() {
		return key;
	}

	@Override
	public void setKey(final String key) {
		this.key = key;
	}

	@Override
	@Basic
	@Column(name = "PARAM_VALUE")
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(final String value) {
		this.value = value;
	}
}
