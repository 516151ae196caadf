/*
 * Shipment entity stored under the "SERVICE" discriminator that always reports the service
 * shipment type and carries no charges. When recalculation is enabled, recalculate resets only the
 * item tax to zero. The subtotal, total, item subtotal and total before tax are set to zero. Total
 * tax is zero in the owning order's currency. The shipment can never be cancelled, and equality
 * combines the shipment type with the superclass comparison.
 */
package com.beltavia.domain.order.impl;

import com.beltavia.domain.order.ServiceOrderShipment;
import com.beltavia.domain.shipping.ShipmentType;
import com.beltavia.money.Money;

import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Transient;

/**
 * Default implementation of {@link ServiceOrderShipment}.
 */
@Entity
@DiscriminatorValue("SERVICE")
public class ServiceOrderShipmentImpl extends AbstractOrderShipmentImpl implements ServiceOrderShipment {

	private static final long serialVersionUID = 5000000001L;

	@Override
	@Transient
	public ShipmentType getOrderShipmentType() {
		return ShipmentType.SERVICE;
	}

	/**
	 * Service shipments have no costs to calculate; only the item tax is reset to zero.
	 */
	@Override
	protected void recalculate() {
		if (this.isRecalculationEnabled()) {
			// Holds this instance's monitor for the write, the same lock any other code
			// synchronizing on this shipment uses.
			synchronized (this) {
				// always returns 0, since we do not tax service shipments
				this.setItemTax(BigDecimal.ZERO);
			}
		}
	}

	@Override
	protected void recalculateTransientDerivedValues() {
		this.setSubtotal(BigDecimal.ZERO);
		this.setTotal(BigDecimal.ZERO);
		this.setItemSubtotal(BigDecimal.ZERO);

		// Needs an attached order, because the currency comes from it.
		final Money totalBeforeTaxMoney = Money.valueOf(BigDecimal.ZERO, getOrder().getCurrency());
		this.setTotalBeforeTaxMoney(totalBeforeTaxMoney);
	}

	@Override
	@Transient
	public Money getTotalTaxMoney() {
		// Scale 2 makes the amount read 0.00 rather than 0.
		final BigDecimal price = BigDecimal.ZERO.setScale(2);
		return Money.valueOf(price, getOrder().getCurrency());
	}

	@Override
	@Transient
	public boolean isCancellable() {
		return false;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ServiceOrderShipmentImpl)) {
			return false;
		}
		ServiceOrderShipmentImpl other = (ServiceOrderShipmentImpl) obj;
		// For two instances of this class the type check always matches, so the superclass
		// comparison decides the result.
		return Objects.equals(getOrderShipmentType(), other.getOrderShipmentType())
				&& super.equals(obj);
	}

	@Override
	public int hashCode() {
		// Uses the same type as equals, so equal shipments also share a hash code.
		return Objects.hash(getOrderShipmentType(), super.hashCode());
	}
}
