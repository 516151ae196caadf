/*
 * Spring post-processor that calls initialize() on every bean implementing Initializable and hands
 * each bean back unchanged, so no bean is wrapped or replaced.
 */
package com.beltavia.domain.impl;

import com.beltavia.base.Initializable;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;

/**
 * Scans for Initializable beans and initializes them.
 *
 */
public class InitializableBeanPostProcessorImpl implements BeanPostProcessor {
	
	@Override
	public Object postProcessBeforeInitialization(final Object bean, final String beanName) throws BeansException {
		// This hook runs after property injection but before afterPropertiesSet or a custom init
		// method, so initialize() can use injected values.
		if (bean instanceof Initializable) {
			Initializable initializable = (Initializable) bean; 
			initializable.initialize();
		}
		return bean;
	}
	
	@Override
	public Object postProcessAfterInitialization(final Object bean, final String beanName) throws BeansException {
		return bean;
	}

}
