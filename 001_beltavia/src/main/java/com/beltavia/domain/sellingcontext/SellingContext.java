package com.beltavia.domain.sellingcontext;

import java.util.Map;

import com.beltavia.persistence.api.Entity;
import com.beltavia.tags.TagSet;
import com.beltavia.tags.domain.ConditionalExpression;
import com.beltavia.tags.service.ConditionEvaluatorService;

/**
 * Who, when and where something applies: conditions on tags, one per tag dictionary.
 */
public interface SellingContext extends Entity {

	/**
	 * @return the name
	 */
	String getName();

	/**
	 * @param name the name
	 */
	void setName(String name);

	/**
	 * @return the description
	 */
	String getDescription();

	/**
	 * @param description the description
	 */
	void setDescription(String description);

	/**
	 * @return the priority
	 */
	int getPriority();

	/**
	 * @param priority the priority
	 */
	void setPriority(int priority);

	/**
	 * @return the conditions keyed by tag dictionary guid
	 */
	Map<String, ConditionalExpression> getConditions();

	/**
	 * @param tagDictionaryGuid the tag dictionary guid
	 * @return the condition of the dictionary, or null
	 */
	ConditionalExpression getCondition(String tagDictionaryGuid);

	/**
	 * @param tagDictionaryGuid the tag dictionary guid
	 * @param expression the condition, or null to remove it
	 */
	void setCondition(String tagDictionaryGuid, ConditionalExpression expression);

	/**
	 * @return the condition of the SHOPPER dictionary
	 */
	ConditionalExpression getShopperCondition();

	/**
	 * @return the condition of the TIME dictionary
	 */
	ConditionalExpression getTimeCondition();

	/**
	 * @return the condition of the STORES dictionary
	 */
	ConditionalExpression getStoresCondition();

	/**
	 * @param conditionsEvaluationService the service evaluating the conditions
	 * @param tagSet the tags
	 * @param tagDefinitonGuids the tag dictionary guids to check, else the default ones
	 * @return whether every condition checked is met
	 */
	boolean isSatisfied(ConditionEvaluatorService conditionsEvaluationService, TagSet tagSet, String... tagDefinitonGuids);
}
