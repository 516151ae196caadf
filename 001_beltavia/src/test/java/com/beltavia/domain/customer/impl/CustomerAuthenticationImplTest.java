/*
 * Checks that setting a clear-text password creates a salt and stores the password encoded by the
 * context's passwordEncoder bean. Blank text clears the encoded password. A reset generates a new
 * password and a new salt.
 */
package com.beltavia.domain.customer.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.springframework.security.authentication.encoding.PasswordEncoder;

import com.beltavia.ContextTestSupport;

public class CustomerAuthenticationImplTest extends ContextTestSupport {

	@Test
	public void clearTextPasswordIsSaltedAndEncodedThroughTheBeans() {
		// The expected encoded value is computed with the same passwordEncoder bean.
		final PasswordEncoder encoder = bean("passwordEncoder");
		final CustomerAuthenticationImpl authentication = new CustomerAuthenticationImpl();
		authentication.setClearTextPassword("secret");
		final String salt = authentication.getSalt();
		assertNotNull(salt);
		assertEquals(encoder.encodePassword("secret", salt), authentication.getPassword());
		assertEquals("secret", authentication.getClearTextPassword());

		// Blank text clears the encoded password but keeps the existing salt.
		authentication.setClearTextPassword("  ");
		assertNull(authentication.getPassword());
		assertEquals(salt, authentication.getSalt());

		// A reset returns the new clear text and replaces the salt, so the stored password is the
		// new text encoded with the new salt.
		final String reset = authentication.resetPassword();
		assertNotNull(reset);
		assertEquals(reset, authentication.getClearTextPassword());
		assertNotEquals(salt, authentication.getSalt());
		assertEquals(encoder.encodePassword(reset, authentication.getSalt()), authentication.getPassword());
	}

	@Test
	public void eachPasswordGetsAFreshSalt() {
		context();
		final CustomerAuthenticationImpl first = new CustomerAuthenticationImpl();
		final CustomerAuthenticationImpl second = new CustomerAuthenticationImpl();
		first.setClearTextPassword("same");
		second.setClearTextPassword("same");
		// Each authentication gets its own salt, so the same text is encoded differently.
		assertNotEquals(first.getSalt(), second.getSalt());
		assertNotEquals(first.getPassword(), second.getPassword());
	}
}
