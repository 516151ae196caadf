package com.beltavia.validation.validators.impl;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorFactory;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * A constraint validator factory that obtains validators from the Spring application context,
 * creating them through the context's bean factory when no bean of that name exists.
 */
public class BeltaViaConstraintValidatorFactory implements ConstraintValidatorFactory, ApplicationContextAware {
	
	/**
	 * Set by Spring through setApplicationContext; getInstance needs it set first.
	 */
	private ApplicationContext applicationContext;

	@Override
	public <T extends ConstraintValidator<?, ?>> T getInstance(final Class<T> key) {
		// A bean registered under the validator's fully qualified class name is reused. Otherwise
		// the bean factory creates and autowires a new instance on each call.
		if (applicationContext.containsBean(key.getName())) {
			return applicationContext.getAutowireCapableBeanFactory().getBean(key.getName(), key);
		} else {
			return applicationContext.getAutowireCapableBeanFactory().createBean(key);
		}
	}

	@Override
	public void releaseInstance(final ConstraintValidator<?, ?> constraintValidator) {
		// Nothing to do here.
	}

	@Override
	public void setApplicationContext(final ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}
	
}
