/*
 * A persisted rule action that takes a percentage off cart items, capped at a configured number of
 * items, and writes itself out as rule-engine source text. getRuleCode first runs validate, then
 * builds one insert statement from the rule id, this element's uidPk, the discountPercent value,
 * the exception string and the numItems value. Parameter values are read through the inherited
 * getParamValue under the two keys in PARAMETER_KEYS.
 */
package com.beltavia.domain.rules.impl;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.rules.DiscountType;
import com.beltavia.domain.rules.RuleElementType;
import com.beltavia.domain.rules.RuleExceptionType;

import java.math.BigDecimal;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.DataCache;

@Entity
@DiscriminatorValue("cartAnySkuPercentDiscountAction")
@DataCache(enabled = false)
public class CartAnySkuPercentDiscountActionImpl extends AbstractRuleActionImpl {

	private static final int MAX_PERCENTAGE = 100;

	private static final long serialVersionUID = 5000000001L;

	private static final RuleElementType RULE_ELEMENT_TYPE = RuleElementType.CART_ANY_SKU_PERCENT_DISCOUNT_ACTION;
	private static final String[] PARAMETER_KEYS = { "discountPercent", /* the number of items to which the discount percent is applied */"numItems" };
	private static final RuleExceptionType[] ALLOWED_EXCEPTIONS = new RuleExceptionType[]
		{
		RuleExceptionType.CATEGORY_EXCEPTION,
		RuleExceptionType.PRODUCT_EXCEPTION,
		RuleExceptionType.SKU_EXCEPTION
		};
	private static final DiscountType DISCOUNT_TYPE = DiscountType.CART_ITEM_DISCOUNT;

	@Override
	@Transient
	public RuleElementType getElementType() {
		return RULE_ELEMENT_TYPE;
	}

	@Override
	@Transient
	protected String getElementKind() {
		return "Action";
	}

	@Override
	@Transient
	public boolean appliesInScenario(final int scenarioId) {
		// Only scenario 1 matches; every other id gives false.
		return scenarioId == 1;
	}

	@Override
	@Transient
	public RuleExceptionType[] getAllowedExceptions() {
		// Returns a copy, so callers cannot change the shared static array.
		return ALLOWED_EXCEPTIONS.clone();
	}

	@Override
	@Transient
	public String getRuleCode() throws EpDomainException {
		// Validating first means a percent outside the range never reaches the generated text.
		validate(); // throws EpDomainException

		StringBuilder sbf = new StringBuilder();
		sbf.append("\n\t insert(new CartAnySkuPercentDiscountImpl(\"").append(RULE_ELEMENT_TYPE).append("\", ");
		sbf.append(getRuleId()).append("L, ");
		sbf.append(getUidPk()).append("L, \"");
		sbf.append(getParamValue("discountPercent"));
		sbf.append("\", \"").append(getExceptionStr());
		// The emitted text calls delegate.calculateAvailableDiscountQuantity with cart, the rule
		// id and numItems, so the discounted item count is worked out when the rule runs, not
		// here.
		sbf.append("\", delegate.calculateAvailableDiscountQuantity(cart, ");
		sbf.append(getRuleId()).append("L, ");
		sbf.append(getParamValue("numItems"));
		sbf.append(")));\n");
		return sbf.toString();
	}

	@Override
	public void validate() throws EpDomainException {
		super.validate();
		// Validate discount
		final BigDecimal discountPercent = new BigDecimal(getParamValue("discountPercent"));
		// The bounds are exclusive below and inclusive above: 100 and 0.5 pass, while 0, -5 and
		// 100.5 throw.
		if (discountPercent.doubleValue() > MAX_PERCENTAGE || discountPercent.doubleValue() <= 0) {
			throw new EpDomainException("Invalid discount percent: " + discountPercent + ". Must be greater than 0 and no more than 100.");
		}
	}

	@Override
	@Transient
	public String[] getParameterKeys() {
		// Also a copy, for the same reason as the exceptions array.
		return PARAMETER_KEYS.clone();
	}

	@Override
	@Transient
	public DiscountType getDiscountType() {
		return DISCOUNT_TYPE;
	}

	@Override
	@Transient
	public int getDiscountQuantityPerCoupon() {
		// Throws NumberFormatException when numItems is not an integer; validate refuses such a
		// value first.
		return Integer.parseInt(getParamValue("numItems"));
	}
}
