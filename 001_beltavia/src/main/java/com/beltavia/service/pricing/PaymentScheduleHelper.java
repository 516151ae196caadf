package com.beltavia.service.pricing;

import com.beltavia.domain.catalog.Product;
import com.beltavia.domain.catalog.ProductSku;
import com.beltavia.domain.shoppingcart.ShoppingItemRecurringPrice;
import com.beltavia.domain.subscriptions.PaymentSchedule;

/**
 * Helper for getting and setting payment schedules.
 */
public interface PaymentScheduleHelper {
	/**
	 * Get the payment schedule off a ProductSku using the PriceProvider.
	 * 
	 * @param productSku pricing product SKU
	 * @return the payment schedule or null if none
	 */
	PaymentSchedule getPaymentSchedule(ProductSku productSku);

	/**
	 * Get the payment schedule for a recurring price, using the PriceProvider.
	 * 
	 * @param shoppingItemRecurringPrice the recurring price
	 * @return the paymentSchedule or null if none
	 */
	PaymentSchedule getPaymentSchedule(ShoppingItemRecurringPrice shoppingItemRecurringPrice);

	/**
	 * Tell whether the product is capable of defining its own payment schedule.
	 * 
	 * @param product the product
	 * @return true if the product is ProductSubscription
	 */
	boolean isPaymentScheduleCapable(Product product);
}
