/*
 * A persisted rule exception, stored under the discriminator skuException, whose single parameter
 * is a SKU code; it reports the SKU_EXCEPTION type and applies in scenarios 1 and 2.
 */
package com.beltavia.domain.rules.impl;

import com.beltavia.domain.rules.RuleExceptionType;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.DataCache;

/**
 * Rule exception that excludes specific SKUs by SKU code.
 */
@Entity
@DiscriminatorValue("skuException")
@DataCache(enabled = false)
public class SkuExceptionImpl extends AbstractRuleExceptionImpl {

	private static final long serialVersionUID = 5000000001L;

	private static final RuleExceptionType EXCEPTION_TYPE = RuleExceptionType.SKU_EXCEPTION;

	/*
	 * Parameter names
	 */
	private static final String PARAM_NAME_SKU_CODE = "skuCode";

	private static final String[] PARAMETER_KEYS = { PARAM_NAME_SKU_CODE };

	@Override
	@Transient
	public RuleExceptionType getExceptionType() {
		return EXCEPTION_TYPE;
	}

	@Override
	public boolean appliesInScenario(final int scenarioId) {
		// True for scenario ids 1 and 2 only, unlike the shipping discount actions, which accept
		// just 1.
		return scenarioId == 1 || scenarioId == 2;
	}

	@Override
	@Transient
	public String[] getParameterKeys() {
		// Returns a copy so callers cannot modify the shared key array.
		return PARAMETER_KEYS.clone();
	}

}
