/*
 * A JPA entity that records one gift certificate transaction: its amount, authorization code,
 * type, creation time and the certificate it applies to. The mapping annotations sit on the
 * getters, so the provider reads and writes state through these getter and setter pairs. Instances
 * are excluded from the OpenJPA data cache.
 */
package com.beltavia.domain.payment.impl;

import com.beltavia.domain.catalog.GiftCertificate;
import com.beltavia.domain.catalog.impl.GiftCertificateImpl;
import com.beltavia.domain.payment.GiftCertificateTransaction;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.openjpa.persistence.DataCache;

/**
 * The default implementation of the gift certificate transaction interface.
 */
@Entity
@Table(name = GiftCertificateTransactionImpl.TABLE_NAME)
@DataCache(enabled = false)
public class GiftCertificateTransactionImpl extends AbstractPersistableImpl implements GiftCertificateTransaction {
	private static final long serialVersionUID = 5000000001L;

	private long uidPk;

	private GiftCertificate giftCertificate;

	private BigDecimal amount;

	private Date createdDate;

	private String authorizationCode;

	private String transactionType;

	/** The max length for any of the short text fields. */
	private static final int SHORT_TEXT_LENGTH = 50;

	/** The max length for the type field. */
	private static final int TRANS_TYPE_LENGTH = 20;

	/** The table name for persistence. */
	public static final String TABLE_NAME = "TGIFTCERTIFICATETRANSACTION";

	/**
	 * Keys come from the JPA_GENERATED_KEYS row whose ID equals the table name. With an allocation
	 * size of 10000, ids are reserved in blocks, so values left unused in a block leave gaps.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME, allocationSize = 10000)
	@Column(name = "UIDPK")
	public long getUidPk() {
		return this.uidPk;
	}

	@Override
	public void setUidPk(final long uid) {
		this.uidPk = uid;
	}

	@Override
	@Basic
	@Column(name = "AUTHORIZATION_CODE", length = SHORT_TEXT_LENGTH)
	public String getAuthorizationCode() {
		return authorizationCode;
	}

	@Override
	public void setAuthorizationCode(final String authCode) {
		this.authorizationCode = authCode;
	}

	@Override
	@Basic
	@Column(name = "TRANSACTION_TYPE", length = TRANS_TYPE_LENGTH)
	public String getTransactionType() {
		return this.transactionType;
	}

	@Override
	public void setTransactionType(final String type) {
		this.transactionType = type;
	}


	@Override
	@Basic
	@Column(name = "AMOUNT", precision = 19, scale = 2)
	public BigDecimal getAmount() {
		return this.amount;
	}

	@Override
	public void setAmount(final BigDecimal amount) {
		this.amount = amount;
	}

	@Override
	@ManyToOne(targetEntity = GiftCertificateImpl.class)
	@JoinColumn(name = "GIFTCERTIFICATE_UID")
	public GiftCertificate getGiftCertificate() {
		return this.giftCertificate;
	}

	@Override
	public void setGiftCertificate(final GiftCertificate giftCert) {
		this.giftCertificate = giftCert;
	}

	@Override
	@Basic
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CREATED_DATE", nullable = false)
	public Date getCreatedDate() {
		return createdDate;
	}

	@Override
	public void setCreatedDate(final Date createDate) {
		this.createdDate = createDate;
	}


}
