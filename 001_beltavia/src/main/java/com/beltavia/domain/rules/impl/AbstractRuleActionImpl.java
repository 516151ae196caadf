/*
 * Base for persistent rule actions. It adds an agenda group and a salience that are held only in
 * memory, plus a default per-coupon discount quantity. With property access, the transient markers
 * on the getters keep these values out of every subclass's mapping. A freshly loaded action
 * therefore has the default agenda group and salience 0 until code sets them.
 */
package com.beltavia.domain.rules.impl;

import com.beltavia.domain.rules.RuleAction;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * Base of the rule actions. The agenda group and salience are not persisted: the actions set them
 * when they are created.
 */
@MappedSuperclass
@Access(AccessType.PROPERTY)
public abstract class AbstractRuleActionImpl extends AbstractRuleElementImpl implements RuleAction {

	private static final long serialVersionUID = 5000000001L;

	private String agendaGroup = DEFAULT_AGENDA_GROUP;

	private int salience;

	@Override
	@Transient
	public String getAgendaGroup() {
		return agendaGroup;
	}

	@Override
	public void setAgendaGroup(final String agendaGroup) {
		this.agendaGroup = agendaGroup;
	}

	@Override
	@Transient
	public int getSalience() {
		return salience;
	}

	@Override
	public void setSalience(final int salience) {
		this.salience = salience;
	}

	/**
	 * Gets how many items one coupon use discounts: one, unless the action says otherwise.
	 *
	 * @return the quantity
	 */
	@Override
	@Transient
	public int getDiscountQuantityPerCoupon() {
		return 1;
	}
}
