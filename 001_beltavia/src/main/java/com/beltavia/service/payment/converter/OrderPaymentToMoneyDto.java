/*
 * Builds a new MoneyDto on each call, copying the payment's amount as it is and its currency as a
 * code.
 */
package com.beltavia.service.payment.converter;

import org.springframework.core.convert.converter.Converter;

import com.beltavia.domain.order.OrderPayment;
import com.beltavia.plugin.payment.dto.MoneyDto;

/**
 * Converts the amount and currency of an {@link OrderPayment} to a {@link MoneyDto}.
 */
public class OrderPaymentToMoneyDto implements Converter<OrderPayment, MoneyDto> {

	@Override
	public MoneyDto convert(final OrderPayment source) {
		final MoneyDto target = new MoneyDto();
		target.setAmount(source.getAmount());
		// A payment with no currency yields a MoneyDto whose currency code stays null.
		if (source.getCurrency() != null) {
			target.setCurrencyCode(source.getCurrency().getCurrencyCode());
		}
		return target;
	}
}
