package com.beltavia.domain.rules;

import com.beltavia.domain.catalog.Catalog;
import com.beltavia.domain.store.Store;
import com.beltavia.persistence.api.Persistable;

import java.util.Date;

import org.drools.RuleBase;

/**
 * Models a compilation of EpRules for scenario and store.  
 */
public interface EpRuleBase extends Persistable {

	/**
	 * Get scenarioId of this rulebase.
	 * @return the scenarioId
	 */
	int getScenarioId();

	/**
	 * Set scenarioId of this rulebase.
	 * @param scenarioId the scenarioId
	 */
	void setScenarioId(final int scenarioId);

	/**
	 * Get store of this rulebase.
	 * @return the store
	 */
	Store getStore();

	/**
	 * Set Store of this rulebase.
	 * @param store of this rulebase
	 */
	void setStore(final Store store);

	/**
	 * Get the catalog of this rulebase.
	 * @return the catalog
	 */
	Catalog getCatalog();

	/**
	 * Catalog of thuis rulebase.
	 * @param catalog of this rulebase
	 */
	void setCatalog(final Catalog catalog);

	/**
	 * Get the ruleBase of this rulebase.
	 * @return the ruleBase
	 */
	RuleBase getRuleBase();

	/**
	 * Save the ruleBase of this rulebase.
	 * @param ruleBase compiled
	 */
	void setRuleBase(final RuleBase ruleBase);

	/**
	 * Get the last modified date of this domain instance.
	 * @return the last modified date
	 */
	Date getLastModifiedDate();
}
