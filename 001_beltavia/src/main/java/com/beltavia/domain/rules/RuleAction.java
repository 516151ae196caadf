package com.beltavia.domain.rules;

/**
 * Models a EpRules' action (then part).  
 */
public interface RuleAction extends RuleElement {

	/**
	 * Constant to denote Action element kind.
	 */
	String ACTION_KIND = "Action"; //$NON-NLS-1$

	/**
	 * Constant to denote Subtotal dependent rules.
	 */
	String SUBTOTAL_DEPENDENT_AGENDA_GROUP = "SubtotalDependent"; //$NON-NLS-1$

	/**
	 * Constant to denote all other uncategorized rules.
	 */
	String DEFAULT_AGENDA_GROUP = "DefaultGroup";

	/**
	 * @return the action's salience
	 */
	int getSalience();

	/**
	 * Set the salience.
	 * @param salience the salience
	 */
	void setSalience(final int salience);

	/**
	 * @return the action's agenda group
	 */
	String getAgendaGroup();

	/**
	 * Set the agenda group.
	 * @param agendaGroup the agenda group
	 */
	void setAgendaGroup(final String agendaGroup);

    /**
     * Get the discount type.
     * @return DiscountType
     */
    DiscountType getDiscountType();
    
    /**
     * Get the discount quantity per coupon.
     * @return the number of items each applied coupon is meant to discount
     */
    int getDiscountQuantityPerCoupon();
}
