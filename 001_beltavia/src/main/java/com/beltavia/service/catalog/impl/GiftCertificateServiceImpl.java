/*
 * Computes a gift certificate's balance by summing its capture and adjustment transactions in one
 * JPA query and subtracting that sum from the purchase amount. The entity manager factory is
 * injected through its setter and is transient, so a deserialized copy would not have it;
 * readResolve therefore swaps that copy for the context's bean.
 */
package com.beltavia.service.catalog.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import com.beltavia.domain.catalog.GiftCertificate;
import com.beltavia.domain.impl.BeltaViaImpl;
import com.beltavia.service.catalog.GiftCertificateService;

/**
 * Gives the balance of a gift certificate from its stored transactions. Gift certificates cache this service and
 * write it out when they are serialized; it is read back as the context's "giftCertificateService" bean.
 */
public class GiftCertificateServiceImpl implements GiftCertificateService, Serializable {

	/** Type of a transaction that takes its amount off the balance. */
	public static final String CAPTURE = "capture";

	/** Type of a transaction that changes the balance by its amount taken off (negative amounts add to it). */
	public static final String ADJUSTMENT = "adjustment";

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Named parameters keep the type strings out of the query text, and transactions of any other
	 * type are not counted.
	 */
	private static final String SPENT_QUERY = "SELECT SUM(t.amount) FROM GiftCertificateTransactionImpl t "
			+ "WHERE t.giftCertificate.uidPk = :uidPk AND (t.transactionType = :capture OR t.transactionType = :adjustment)";

	/**
	 * Must be set before getBalance is called, or getBalance throws a NullPointerException.
	 */
	private transient EntityManagerFactory entityManagerFactory;

	/**
	 * Gives the purchase amount less the amounts of the certificate's capture and adjustment transactions.
	 *
	 * @param giftCertificate the gift certificate
	 * @return the balance
	 */
	@Override
	public BigDecimal getBalance(final GiftCertificate giftCertificate) {
		// Each call gets its own entity manager, which the finally block closes even when the
		// query throws.
		final EntityManager entityManager = entityManagerFactory.createEntityManager();
		try {
			final BigDecimal spent = entityManager.createQuery(SPENT_QUERY, BigDecimal.class)
					.setParameter("uidPk", giftCertificate.getUidPk())
					.setParameter("capture", CAPTURE)
					.setParameter("adjustment", ADJUSTMENT)
					.getSingleResult();
			// SUM over no rows gives null, so a certificate with no captures or adjustments keeps
			// its full purchase amount.
			if (spent == null) {
				return giftCertificate.getPurchaseAmount();
			}
			// For example, a purchase of 100 with a capture of 30 and an adjustment of -10 sums to
			// 20, leaving a balance of 80.
			return giftCertificate.getPurchaseAmount().subtract(spent);
		} finally {
			entityManager.close();
		}
	}

	/**
	 * Sets the entity manager factory.
	 *
	 * @param entityManagerFactory the entity manager factory
	 */
	public void setEntityManagerFactory(final EntityManagerFactory entityManagerFactory) {
		this.entityManagerFactory = entityManagerFactory;
	}

	/**
	 * A deserialized service is the context's bean, which holds the entity manager factory.
	 *
	 * @return the "giftCertificateService" bean
	 */
	protected Object readResolve() {
		return BeltaViaImpl.getInstance().getBean("giftCertificateService");
	}
}
