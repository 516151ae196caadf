/*
 * Checks tokens built by the fluent builder, copies of a token, and equality by value that
 * disregards the uid.
 */
package com.beltavia.domain.customer.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

import com.beltavia.domain.customer.PaymentToken;

public class PaymentTokenImplTest {

	@Test
	public void tokensAreBuiltCopiedAndEqualByValueWhateverTheirUid() {
		final PaymentTokenImpl.TokenBuilder base = new PaymentTokenImpl.TokenBuilder().withGatewayGuid("gateway");
		final PaymentToken token = base.withValue("tok-1").withDisplayValue("**** 1111").build();
		// The same builder is reused: the gateway guid carries over while the value and display
		// value are set again, and the first token is left unchanged.
		final PaymentToken other = base.withValue("tok-2").withDisplayValue("**** 2222").build();
		assertEquals("tok-1", token.getValue());
		assertEquals("gateway", token.getGatewayGuid());
		assertEquals("**** 1111", token.getDisplayValue());
		assertEquals("gateway", other.getGatewayGuid());
		assertNotEquals(token, other);

		final PaymentTokenImpl copy = ((PaymentTokenImpl) token).copy();
		assertNotSame(token, copy);
		// Giving the copy a uid changes neither equality nor the hash code.
		copy.setUidPk(42);
		assertEquals(token, copy);
		assertEquals(token.hashCode(), copy.hashCode());
	}
}
