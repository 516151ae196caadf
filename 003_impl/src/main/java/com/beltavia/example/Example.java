package com.beltavia.example;

import java.math.BigDecimal;
import java.util.Currency;

import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.beltavia.commons.util.Utility;
import com.beltavia.domain.impl.BeltaViaImpl;
import com.beltavia.money.Money;

/**
 * Starts the application from its Spring context and runs a few jobs, printing what they return.
 */
public final class Example {

	private Example() {
		// main only
	}

	/**
	 * Runs the example.
	 *
	 * @param args not used
	 */
	public static void main(final String[] args) {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("beltavia-context.xml")) {
			final Utility utility = BeltaViaImpl.getInstance().getBean("utility");
			System.out.println("utility bean: " + BeltaViaImpl.getInstance().getBeanImplClass("utility").getName());
			System.out.println("date format: " + utility.getDefaultLocalizedDateFormat().format(new java.util.Date(0L)));

			final Currency cad = Currency.getInstance("CAD");
			System.out.println("money: " + Money.valueOf(new BigDecimal("1.50"), cad).add(Money.valueOf(new BigDecimal("2.25"), cad)));
		}
	}
}
