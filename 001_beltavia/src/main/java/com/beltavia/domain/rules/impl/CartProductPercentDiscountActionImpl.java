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
 * Applies a percent discount to the quantity of the given product in the cart.
 */
@Entity
@DiscriminatorValue("cartProductPercentDiscountAction")
@DataCache(enabled = false)
public class CartProductPercentDiscountActionImpl extends AbstractRuleActionImpl {
	
	private static final long serialVersionUID = 5000000001L;
	
	private static final int MAX_PERCENTAGE = 100;
	
	private static final RuleElementType RULE_ELEMENT_TYPE = RuleElementType.CART_PRODUCT_PERCENT_DISCOUNT_ACTION;
	
	private static final String[] PARAMETER_KEYS = {"discountPercent", "numItems", "productCode"};
	
	/** Rule exceptions that are allowed for this rule element type. */
	private static final RuleExceptionType[] ALLOWED_EXCEPTIONS = {RuleExceptionType.SKU_EXCEPTION};
	
	private static final DiscountType DISCOUNT_TYPE = DiscountType.CART_ITEM_DISCOUNT;
	
	/** {@inheritDoc} */
	@Transient
	public RuleElementType getElementType() {
		return RULE_ELEMENT_TYPE;
	}
	
	/**
	 * Gets the element kind. Always return "Action".
	 * 
	 * @return <code>Action</code>
	 */
	@Override
	@Transient
	protected String getElementKind() {
		return "Action";
	}
	
	
	/** {@inheritDoc} */
	public boolean appliesInScenario(final int scenarioId) {
		// only the shopping cart scenario (id 1)
		return scenarioId == 1;
	}

	/** {@inheritDoc} */
	@Transient
	public RuleExceptionType[] getAllowedExceptions() {
		// Return a copy so callers cannot change the shared static array.
		return ALLOWED_EXCEPTIONS.clone();
	}

	/**
	 * Generate rule code.
	 * 
	 * @return the rule code
	 * @throws EpDomainException if the rule element is not valid
	 */
    @Override
    @Transient
    public String getRuleCode() throws EpDomainException {
		// Validate first so an out-of-range percent never reaches the generated rule code.
		validate();
		
		StringBuilder ruleCode = new StringBuilder();
		// Emits e.g. insert(new CartProductPercentDiscountImpl("TYPE", 5L, 7L, "SKU1", "10",
		// "exc", delegate.calculateAvailableDiscountQuantity(cart, 5L, 2)));
		ruleCode.append("\n\t insert(new CartProductPercentDiscountImpl(\"")
				.append(RULE_ELEMENT_TYPE).append("\", ");
		ruleCode.append(getRuleId()).append("L, ");
		ruleCode.append(getUidPk()).append("L, \"");
		ruleCode.append(getParamValue("productCode")).append("\", \"");
		ruleCode.append(getParamValue("discountPercent")).append("\", \"");
		ruleCode.append(getExceptionStr());
		// The discounted quantity is computed from the cart when the rule fires, not here.
		ruleCode.append("\", delegate.calculateAvailableDiscountQuantity(cart, ");
		ruleCode.append(getRuleId()).append("L, ");
		// numItems goes in unquoted as a code argument, unlike the quoted parameters above.
		ruleCode.append(getParamValue("numItems"));
		ruleCode.append(")));\n");
		
		return ruleCode.toString();
	}

	/** {@inheritDoc} */
	@Override
	public void validate() throws EpDomainException {
		super.validate();

		// check the discount value: must be greater than 0 and no more than 100
		BigDecimal discountPercent = new BigDecimal(getParamValue("discountPercent"));
		// Allowed range is (0, 100]: "0" and "-5" fail, "0.01" and "100" pass, "100.5" fails. A
		// non-numeric value fails one line earlier with NumberFormatException from BigDecimal, not
		// EpDomainException.
		if (discountPercent.doubleValue() > MAX_PERCENTAGE || discountPercent.doubleValue() <= 0) {
			throw new EpDomainException("Invalid discount percent: " + discountPercent + ". "
					+ "Must be greater than 0 and no more than " + MAX_PERCENTAGE + ".");
		}
	}
	
	/**
	 * returns an array of parameter keys available for this rule element.
	 * 
	 * @return <code>String[]</code>
	 */
	@Override
	@Transient
	public String[] getParameterKeys() {
		return PARAMETER_KEYS.clone();
	}

	/** {@inheritDoc} */
	@Transient
	public DiscountType getDiscountType() {
		return DISCOUNT_TYPE;
	}
	
	/** {@inheritDoc} */
	@Transient
	public int getDiscountQuantityPerCoupon() {
		// numItems is checked by validate; if validate was not called, a non-integer value throws
		// NumberFormatException here.
		return Integer.parseInt(getParamValue("numItems"));
	}
}
