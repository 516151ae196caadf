/*
 * Tests how a selling context decides whether its conditions are met by a condition evaluator.
 * Conditions are stored under tag dictionary names such as SHOPPER, TIME and OFFER_SHOPPER, and
 * isSatisfied can check all of them or only the names it is given. The evaluator logs every
 * expression it sees, so the test can count how many conditions were evaluated.
 */
package com.beltavia.domain.sellingcontext.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.beltavia.base.exception.EpServiceException;
import com.beltavia.tags.domain.ConditionalExpression;
import com.beltavia.tags.domain.impl.ConditionalExpressionImpl;
import com.beltavia.tags.service.ConditionEvaluatorService;

public class SellingContextImplTest {

	/**
	 * Holds the tag dictionary guid of each expression in call order; a new list comes with each
	 * test instance.
	 */
	private final List<String> evaluated = new ArrayList<>();

	/** Meets conditions whose string is "yes", fails "no" and throws for anything else. */
	private final ConditionEvaluatorService evaluator = (tagSet, expression) -> {
		// Recorded before the outcome is decided, so a condition that throws is still counted.
		evaluated.add(expression.getTagDictionaryGuid());
		if ("yes".equals(expression.getConditionString())) {
			return true;
		}
		if ("no".equals(expression.getConditionString())) {
			return false;
		}
		throw new EpServiceException("bad condition");
	};

	/**
	 * The guid is built from the condition string, so each expression is distinct; the tag
	 * dictionary guid is left unset for setCondition to fill.
	 */
	private static ConditionalExpression condition(final String conditionString) {
		final ConditionalExpression expression = new ConditionalExpressionImpl();
		expression.setGuid(conditionString + "-guid");
		expression.setConditionString(conditionString);
		return expression;
	}

	@Test
	public void satisfiedWhenEveryConditionAskedIsMet() {
		final SellingContextImpl context = new SellingContextImpl();
		// With no conditions the evaluator is never called, so a null tag set is accepted.
		assertTrue("no conditions: any tag set", context.isSatisfied(evaluator, null));

		context.setCondition("SHOPPER", condition("yes"));
		context.setCondition("TIME", condition("no"));
		context.setCondition("OFFER_SHOPPER", condition("error"));
		// setCondition records its key as the expression's tag dictionary guid.
		assertEquals("SHOPPER", context.getShopperCondition().getTagDictionaryGuid());

		// Fails because TIME answers "no"; the log still reaches three because the error condition
		// is evaluated as well.
		assertFalse(context.isSatisfied(evaluator, null));
		assertEquals("all conditions are evaluated, no short-circuit", 3, evaluated.size());
		// Only SHOPPER is checked; STORES has no condition and is skipped rather than failing the
		// check.
		assertTrue(context.isSatisfied(evaluator, null, "SHOPPER", "STORES"));
		assertFalse("an evaluator failure is not met", context.isSatisfied(evaluator, null, "OFFER_SHOPPER"));

		// Setting null removes the condition, which leaves only SHOPPER ("yes") and so a satisfied
		// context.
		context.setCondition("TIME", null);
		context.setCondition("OFFER_SHOPPER", null);
		assertNull(context.getTimeCondition());
		assertTrue(context.isSatisfied(evaluator, null));
	}
}
