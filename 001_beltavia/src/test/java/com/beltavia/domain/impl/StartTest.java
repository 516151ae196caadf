/*
 * Checks how the Spring test context is wired into bean lookup. It covers the implementation class
 * behind the "utility" bean and refusal of a null application context. It also registers a
 * prototype bean and checks that each created instance gets a guid, and that equality and hash
 * code follow that guid.
 */
package com.beltavia.domain.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.support.RootBeanDefinition;

import com.beltavia.ContextTestSupport;
import com.beltavia.base.exception.EpSystemException;
import com.beltavia.commons.util.Utility;
import com.beltavia.commons.util.impl.UtilityImpl;
import com.beltavia.domain.pricing.impl.PriceAdjustmentImpl;

public class StartTest extends ContextTestSupport {

	@Test
	public void contextHandsTheUtilityBeanToBeltaVia() {
		final Utility utility = bean("utility");
		assertTrue(utility instanceof UtilityImpl);
		// The implementation class BeltaViaImpl reports for a bean name matches the class of the
		// bean the context returns.
		assertEquals(UtilityImpl.class, BeltaViaImpl.getInstance().getBeanImplClass("utility"));
	}

	@Test(expected = EpSystemException.class)
	public void beanFactoryRefusesNullContext() {
		// The test expects setting a null application context to throw EpSystemException rather
		// than being stored.
		new ApplicationContextBackedBeanFactoryImpl().setApplicationContext(null);
	}

	@Test
	public void initializableBeanIsInitializedAndEntitiesEqualByGuid() {
		final DefaultListableBeanFactory factory = (DefaultListableBeanFactory) context().getBeanFactory();
		final RootBeanDefinition definition = new RootBeanDefinition(PriceAdjustmentImpl.class);
		// Prototype scope makes each lookup create a new instance. With the default singleton
		// scope both lookups would return one object, and the not-equal check would fail.
		definition.setScope("prototype");
		factory.registerBeanDefinition("testPriceAdjustment", definition);

		final PriceAdjustmentImpl first = bean("testPriceAdjustment");
		final PriceAdjustmentImpl second = bean("testPriceAdjustment");
		// Each instance gets its own guid when it is created, so two fresh instances are not
		// equal.
		assertNotNull(first.getGuid());
		assertNotEquals(first, second);

		// Copying the first guid onto the second makes them equal with equal hash codes, which
		// shows both rest on the guid.
		second.setGuid(first.getGuid());
		assertEquals(first, second);
		assertEquals(first.hashCode(), second.hashCode());
	}
}
