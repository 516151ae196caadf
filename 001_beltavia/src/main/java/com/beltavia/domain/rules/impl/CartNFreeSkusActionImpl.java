/*
 * Persisted rule action, stored as "cartNFreeSkusAction" with data caching off, that emits a
 * rule-code statement inserting a CartNFreeSkusDiscountImpl for one SKU. The free quantity is not
 * fixed here: the emitted code asks delegate.calculateAvailableDiscountQuantity at rule run time,
 * passing the cart, the rule id and the numItems parameter. The action reports itself as a cart
 * item discount, allows no exceptions and applies only in scenario 1.
 */
package com.beltavia.domain.rules.impl;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.rules.DiscountType;
import com.beltavia.domain.rules.RuleElementType;
import com.beltavia.domain.rules.RuleExceptionType;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.DataCache;

@Entity
@DiscriminatorValue("cartNFreeSkusAction")
@DataCache(enabled = false)
/**
 * Action that gives a number of free items of a given SKU in the cart.
 */
public class CartNFreeSkusActionImpl extends AbstractRuleActionImpl {
	private static final long serialVersionUID = 5000000001L;

	private static final RuleElementType RULE_ELEMENT_TYPE = RuleElementType.CART_N_FREE_SKUS_ACTION;

	private static final String[] PARAMETER_KEYS = { "numItems",
			"skuCode" };

	/**
	 * Empty rather than null, so getAllowedExceptions always returns an array that can be
	 * iterated.
	 */
	private static final RuleExceptionType[] ALLOWED_EXCEPTIONS = new RuleExceptionType[0];

	private static final DiscountType DISCOUNT_TYPE = DiscountType.CART_ITEM_DISCOUNT;

	/**
	 * Default constructor.
	 */
	public CartNFreeSkusActionImpl() {
		// Do nothing.
	}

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
	public boolean appliesInScenario(final int scenarioId) {
		return scenarioId == 1;
	}

	@Override
    @Transient
	public RuleExceptionType[] getAllowedExceptions() {
		return ALLOWED_EXCEPTIONS.clone();
	}

	@Override
    @Transient
	public String getRuleCode() throws EpDomainException {
		// Validation runs before any text is built, so a failing check stops generation without
		// returning partial code.
		validate();

		StringBuilder sbf = new StringBuilder();
		// Example: rule id 7, uid 42, skuCode ABC and numItems 2 give insert(new
		// CartNFreeSkusDiscountImpl("<element type>", 7L, 42L, "ABC",
		// delegate.calculateAvailableDiscountQuantity(cart, 7L, 2)));, where the L suffixes make
		// the ids long literals.
		sbf.append("\n\t insert(new CartNFreeSkusDiscountImpl(\"")
    			.append(RULE_ELEMENT_TYPE).append("\", ");
    	sbf.append(getRuleId()).append("L, ");
    	sbf.append(getUidPk()).append("L, \"");
		sbf.append(getParamValue("skuCode"));
		sbf.append("\", delegate.calculateAvailableDiscountQuantity(cart, ");
		sbf.append(getRuleId()).append("L, ");
		sbf.append(getParamValue("numItems")).append(")));\n");

		return sbf.toString();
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
		// numItems must parse as an int; otherwise Integer.parseInt throws NumberFormatException.
		return Integer.parseInt(getParamValue("numItems"));
	}

}
