/*
 * Checks the card number holder. It keeps only an encrypted form, decrypts it for the full number
 * and masks all but the last four digits. On a managed persistence instance, a new number must be
 * reported to the OpenJPA state manager as one string-field write holding the encrypted value.
 */
package com.beltavia.domain.order.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.apache.openjpa.enhance.StateManager;
import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.commons.util.security.CreditCardEncrypter;

public class CreditCardNumberTest extends ContextTestSupport {

	@Test
	public void numberIsKeptEncryptedAndReadBackInFullOrMasked() {
		// Builds the test context, whose beans include the "creditCardEncrypter" used in the
		// second test.
		context();
		final CreditCardNumber number = new CreditCardNumber();
		number.setFullCardNumber("4111111111111111");
		assertNotEquals("4111111111111111", number.getEncryptedCardNumber());
		assertEquals("4111111111111111", number.getFullCardNumber());
		// Sixteen digits become twelve asterisks followed by the last four.
		assertEquals("************1111", number.getMaskedCardNumber());

		// A whitespace-only number clears the encrypted, full and masked forms to null.
		number.setFullCardNumber("  ");
		assertNull(number.getEncryptedCardNumber());
		assertNull(number.getFullCardNumber());
		assertNull(number.getMaskedCardNumber());
	}

	@Test
	public void newNumberOnAManagedInstanceIsToldToTheStateManager() {
		context();
		final List<Object> written = new ArrayList<>();
		final StateManager stateManager = (StateManager) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { StateManager.class }, (proxy, method, args) -> {
					if ("settingStringField".equals(method.getName())) {
						written.add(args[3]);
					}
					return null;
				});
		final CreditCardNumber number = new CreditCardNumber();
		// Attaches the proxy as this instance's state manager, so field writes are reported to it.
		number.pcReplaceStateManager(stateManager);
		number.setFullCardNumber("4111111111111111");
		// Exactly one write is reported, and it decrypts back to the number, so the persisted
		// field holds the encrypted string.
		assertEquals(1, written.size());
		final CreditCardEncrypter encrypter = bean("creditCardEncrypter");
		assertEquals("4111111111111111", encrypter.decrypt((String) written.get(0)));
	}
}
