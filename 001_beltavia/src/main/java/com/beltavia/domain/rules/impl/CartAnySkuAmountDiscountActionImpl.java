/*
 * Defines a persisted cart action that gives a fixed discount amount per qualifying item.
 * getRuleCode validates the parameters, then renders rule text that inserts a
 * CartAnySkuAmountDiscountImpl. Its last argument is a delegate.calculateAvailableDiscountQuantity
 * call, so the discount quantity is computed from the cart when the rule runs. validate adds a
 * positive-amount check on top of the inherited checks. getDiscountQuantityPerCoupon parses the
 * numItems parameter directly.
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

/**
 * Represents a cart # items x discount per sku, where the discount quantity 
 * is based on the quantity of any products qualifying the rule.
 */
@Entity
@DiscriminatorValue("cartAnySkuAmountDiscountAction")
@DataCache(enabled = false)
public class CartAnySkuAmountDiscountActionImpl extends AbstractRuleActionImpl {
	
	private static final long serialVersionUID = 5000000001L;
	
	private static final RuleElementType RULE_ELEMENT_TYPE = RuleElementType.CART_ANY_SKU_AMOUNT_DISCOUNT_ACTION;
	private static final String[] PARAMETER_KEYS = { 
		"discountAmount", "numItems" 
	};	
	private static final RuleExceptionType[] ALLOWED_EXCEPTIONS = { 
		RuleExceptionType.CATEGORY_EXCEPTION, RuleExceptionType.PRODUCT_EXCEPTION, RuleExceptionType.SKU_EXCEPTION 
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
	
	/** {@inheritDoc} */
	@Override
	public boolean appliesInScenario(final int scenarioId) {
		return (scenarioId == 1);
	}
	
	@Override
	@Transient
	public RuleExceptionType[] getAllowedExceptions() {
		return ALLOWED_EXCEPTIONS.clone();
	}
	
	/**
	 * Returns the rule code for the action.
	 * 
	 * @return the rule code
	 */
	@Override
	@Transient
	public String getRuleCode() throws EpDomainException {
		// Checks run before any text is built, so an invalid amount throws instead of producing
		// rule code.
		validate();
		StringBuilder sbf = new StringBuilder();		
		// With rule id 7, uidPk 12, discountAmount 5.00, numItems 3 and exception text E, this
		// yields insert(new CartAnySkuAmountDiscountImpl("<type>", 7L, 12L, "5.00", "E",
		// delegate.calculateAvailableDiscountQuantity(cart, 7L, 3))); between a leading
		// newline-tab and a trailing newline.
		sbf.append("\n\t insert(new CartAnySkuAmountDiscountImpl(");
		sbf.append("\"").append(RULE_ELEMENT_TYPE).append("\", ");
		sbf.append(getRuleId()).append("L, ");
		sbf.append(getUidPk()).append("L, ");
		sbf.append("\"").append(getParamValue("discountAmount"));
		sbf.append("\", \"").append(getExceptionStr());
		sbf.append("\", delegate.calculateAvailableDiscountQuantity(cart, ");
		sbf.append(getRuleId()).append("L, ");
		// numItems is written bare, unlike the quoted amount, so its text becomes an argument of
		// the quantity call as it stands.
		sbf.append(getParamValue("numItems"));
		sbf.append(")));\n");

		return sbf.toString();
	}
	
	/**
	 * Validate the action.
	 * @throws EpDomainException if validation failed
	 */	
	@Override
	public void validate() throws EpDomainException {
		// The inherited checks run first; the amount is parsed only after they pass.
		super.validate();
		BigDecimal discountAmount = new BigDecimal(getParamValue("discountAmount"));
		// Zero or negative values such as 0 or -1.5 are rejected here. A non-numeric string fails
		// earlier, in the BigDecimal constructor, with NumberFormatException rather than
		// EpDomainException.
		if (discountAmount.doubleValue() <= 0) {
			throw new EpDomainException("Amount parameter: + " + discountAmount + " must be greater than zero");
		}
	}
	
	@Override
	@Transient
	public String[] getParameterKeys() {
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
		// Parses numItems on each call; for example, 3 gives 3, while a non-integer such as 2.5
		// throws NumberFormatException.
		return Integer.parseInt(getParamValue("numItems"));
	}

}
