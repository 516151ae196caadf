package com.beltavia.domain.audit.impl;

import com.beltavia.domain.audit.ChangeOperation;
import com.beltavia.domain.audit.ChangeTransaction;
import com.beltavia.persistence.api.AbstractPersistableImpl;
import com.beltavia.persistence.api.ChangeType;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.jdbc.ForeignKey;

/**
 * Abstract Change Operation implementation.
 */
@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@Table(name = AbstractChangeOperationImpl.TABLE_NAME)
@DiscriminatorColumn(name = "TYPE", discriminatorType = DiscriminatorType.STRING)
@DataCache(enabled = false)
public abstract class AbstractChangeOperationImpl extends AbstractPersistableImpl implements ChangeOperation {
	
	/** Serial version id. */
	private static final long serialVersionUID = 1L;

	/** Table name. */
	public static final String TABLE_NAME = "TCHANGEOPERATION";
	
	/**
	 * This is filled from the JPA_GENERATED_KEYS row keyed by TCHANGEOPERATION.
	 */
	private long uidPk;
	
	private ChangeTransaction changeTransaction;
	
	/**
	 * This is the position within the parent transaction and is 0 until set.
	 */
	private int operationOrder;
	
	/**
	 * This is the persisted form of the change type, and getChangeType and setChangeType both go
	 * through it.
	 */
	private String changeTypeName;	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(
			name = TABLE_NAME,
			table = "JPA_GENERATED_KEYS",
			pkColumnName = "ID",
			valueColumnName = "LAST_VALUE",
			pkColumnValue = TABLE_NAME)
	@Column(name = "UIDPK")
	public long getUidPk() {
		return uidPk;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	@ManyToOne(targetEntity = ChangeTransactionImpl.class)
	@JoinColumn(name = "CHANGE_TRANSACTION_UID")
	@ForeignKey
	public ChangeTransaction getChangeTransaction() {
		return changeTransaction;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setChangeTransaction(final ChangeTransaction changeTransaction) {
		this.changeTransaction = changeTransaction;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	@Basic
	@Column(name = "OPERATION_ORDER")
	public int getOperationOrder() {
		return operationOrder;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setOperationOrder(final int operationOrder) {
		this.operationOrder = operationOrder;
	}
		
	/**
	 * @return the changeTypeName
	 */
	@Basic
	@Column(name = "CHANGE_TYPE", nullable = false)
	public String getChangeTypeName() {
		return changeTypeName;
	}

	/**
	 * @param changeTypeName the changeTypeName to set
	 */
	public void setChangeTypeName(final String changeTypeName) {
		this.changeTypeName = changeTypeName;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@Transient
	public ChangeType getChangeType() {
		// Only the name is stored, so the type is rebuilt from CHANGE_TYPE on every call. The
		// getter is @Transient to keep JPA from mapping it as a second column.
		return ChangeType.getChangeType(getChangeTypeName());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setChangeType(final ChangeType changeType) {
		// A null change type throws a NullPointerException here. Since CHANGE_TYPE is not
		// nullable, a type must be set before the operation is persisted.
		this.setChangeTypeName(changeType.getName());
	}
}
