package com.beltavia.domain.shoppingcart;

/**
 * Interface used to set and modify any promotion record containers.
 */
public interface MutablePromotionRecordContainer extends PromotionRecordContainer {

	/**
	 * Adds a Discount Record to this container.
	 *
	 * @param discountRecord the <code>DiscountRecord</code> to be added.
	 */
	void addDiscountRecord(DiscountRecord discountRecord);

	/**
	 * Clears this container.
	 */
	void clear();

	/**
	 * Adds the given promotion rule code and rule id to this container.
	 *
	 * @param ruleCode the rule code to be added.
	 * @param ruleId the code's associated rule id
	 */
	void addLimitedUsagePromotionRuleCode(String ruleCode, long ruleId);

	/**
	 * Removes a previously applied promotionRuleCode.
	 *
	 * @param ruleCode The rule code to remove.
	 */
	void removeLimitedUsagePromotionRuleCode(String ruleCode);
}
