package com.beltavia.tags.service;

import com.beltavia.tags.domain.ConditionalExpression;

import java.util.List;

/**
 * Service for tag conditions.
 *
 */
public interface TagConditionService {
	
	/**
	 * Save or update.
	 * 
	 * @param expression condition to be persisted.
	 * @return persisted condition
	 */
	ConditionalExpression saveOrUpdate(ConditionalExpression expression);
	
	/**
	 * Finds tag condition by guid.
	 * 
	 * @param guid the guid
	 * @return condition for guid
	 */
	ConditionalExpression findByGuid(String guid);
	
	/**
	 * Finds tag condition by name.
	 *
	 * @param name the name
	 * @return condition for name
	 */
	ConditionalExpression findByName(String name);
	
	
	/**
	 * Remove condition object from the persistent store.
	 * 
	 * @param condition the condition to be deleted
	 */
	void delete(ConditionalExpression condition);
	
	/**
	 * Gets the tag conditions.
	 * 
	 * @return collection of fully configured {@link ConditionalExpression}s
	 * @see ConditionalExpression#isTagCondition()
	 */
	List<ConditionalExpression> getTagConditions();

	/**
	 * Gets the tag conditions that are not temporary.
	 * 
	 * @return list of {@link ConditionalExpression}
	 */
	List<ConditionalExpression> getNamedTagConditions();

	/**
	 * Get all named conditions for the passed in Tag Dictionary.
	 *
	 * @param tagDictionary the tag dictionary
	 * @return the list of {@link ConditionalExpression}
	 */
	List<ConditionalExpression> getNamedConditions(final String tagDictionary);

	/**
	 * Gets all named conditions by tag dictionary and tag Definition (condition root tag).
	 *
	 * @param guid the condition guid
	 * @param tagDictionary the {@link TagDictionary} name
	 * @param tagDefinition the {@link TagDefinition} name
	 * @return the list of {@link ConditionalExpression}s matching the specified tag dictionary and root tag
	 */
	List<ConditionalExpression> getNamedConditionsByNameTagDictionaryConditionTag(final String guid, final String tagDictionary, 
			final String tagDefinition);

	/**
	 * Gets all named conditions by tag dictionary and tag Definition (condition root tag) as well as Selling Context name.
	 *
	 * @param guid the condition guid
	 * @param tagDictionary the {@link TagDictionary} name
	 * @param tagDefinition the {@link TagDefinition} name
	 * @param name the condition name
	 * @return the list of {@link ConditionalExpression}s matching the specified tag dictionary and root tag
	 */
	List<ConditionalExpression> getNamedConditionsByNameTagDictionaryConditionTagSellingContext(final String guid, 
			final String tagDictionary, final String tagDefinition, final String name);
	
	/**
	 * Generic method providing ability for retrieving of the condition expression based on the specified {@link ConditionalExpressionPredicate}
	 * Identical to {@link #getTagConditions()} but additional parameter allows to specify custom search criteria.
	 * 
	 * @param predicate the predicate that checks if expression should be returned.
	 * @return the collection of {@link ConditionalExpression}s 
	 * @see #getTagConditions()
	 */
	List<ConditionalExpression> getMatchingTagConditions(ConditionalExpressionPredicate predicate);

	/**
	 * Counts the number of matching tag conditions by criteria specified in the {@link ConditionalExpressionPredicate}.
	 * 
	 * @param predicate the predicate that checks if expression should be returned.
	 * @return the number of matching tag condition expressions
	 * @see #getMatchingTagConditions(ConditionalExpressionPredicate)
	 */
	int countMatchingTagConditions(ConditionalExpressionPredicate predicate);
	
	/**
	 * Counts the number of matching tag condition expression strings.
	 * 
	 * @param expressionString the expression string
	 * @return the number of matching saved tag condition expression strings
	 */
	int countMatchingTagExpressionStrings(String expressionString);
	
	/**
	 * The Interface ConditionalExpressionPredicate.
	 */
	interface ConditionalExpressionPredicate {
		
		/**
		 * Apply search criteria for collecting conditional expressions.
		 *
		 * @param expression the imputed ConditionalExpression
		 * @return true if expression meets criteria defined by implementation, false otherwise
		 */
		boolean apply(ConditionalExpression expression);
	}
		
}
