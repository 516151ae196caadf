package com.beltavia.domain.order;

import java.math.BigDecimal;
import java.util.Currency;

import com.beltavia.money.Money;
import com.beltavia.persistence.api.Entity;

/**
 * A SKU of an order return: the returned quantity of one order SKU.
 */
public interface OrderReturnSku extends Entity {

	/**
	 * Gets the related order sku.
	 *
	 * @return order sku
	 */
	OrderSku getOrderSku();

	/**
	 * Sets the related order sku.
	 *
	 * @param orderSku the order sku
	 */
	void setOrderSku(OrderSku orderSku);

	/**
	 * Get the quantity.
	 *
	 * @return the quantity
	 */
	int getQuantity();

	/**
	 * Set the quantity.
	 *
	 * @param quantity the quantity to set
	 */
	void setQuantity(int quantity);

	/**
	 * The return amount corresponding to this sku in return.
	 *
	 * @return the amount
	 */
	BigDecimal getReturnAmount();

	/**
	 * Return the money object that is consistent with the currency of the order and the amount of return item.
	 *
	 * @param currency the currency of the order.
	 * @return a money object with the returning payment that is tied to the currency of the order.
	 * 			Return null if amount is null.
	 */
	Money getReturnAmountMoney(Currency currency);

	/**
	 * Set the return amount for the given sku.
	 *
	 * @param returnAmount amount to set.
	 */
	void setReturnAmount(BigDecimal returnAmount);

	/**
	 * Get the reason for return.
	 *
	 * @return the string value of the reason.
	 */
	String getReturnReason();

	/**
	 * Set the reason to return.
	 *
	 * @param returnReason the return reason.
	 */
	void setReturnReason(String returnReason);

	/**
	 * Gets the quantity received back.
	 *
	 * @return the received quantity
	 */
	int getReceivedQuantity();

	/**
	 * Sets the quantity received back.
	 *
	 * @param receivedQuantity the received quantity
	 */
	void setReceivedQuantity(int receivedQuantity);

	/**
	 * Gets the received state.
	 *
	 * @return the received state
	 */
	String getReceivedState();

	/**
	 * Sets the received state.
	 *
	 * @param receivedState the received state
	 */
	void setReceivedState(String receivedState);

	/**
	 * Identify is this return sku whole received.
	 *
	 * @return true when quantity of return sku is equal to received it.
	 */
	boolean isFullyReceived();

	/**
	 * Sets the default values of a new return SKU.
	 */
	void initialize();

	/**
	 * Gets the amount of the returned quantity, net of its share of the discount, in the SKU currency.
	 *
	 * @return the amount
	 */
	Money getAmountMoney();

	/**
	 * Gets the GUID of the returned SKU.
	 *
	 * @return the SKU GUID
	 */
	String getSkuGuid();

	/**
	 * Gets the tax, zero when none is set.
	 * @return the tax.
	 */
	BigDecimal getTax();

	/**
	 * Sets the tax.
	 * @param tax the tax to set
	 */
	void setTax(BigDecimal tax);
}
