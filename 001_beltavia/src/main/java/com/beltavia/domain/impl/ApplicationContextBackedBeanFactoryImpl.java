package com.beltavia.domain.impl;

import com.beltavia.base.exception.EpSystemException;
import com.beltavia.commons.beanframework.BeanFactory;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Provides Spring beans from the application context.
 */
public class ApplicationContextBackedBeanFactoryImpl implements BeanFactory, ApplicationContextAware {

	private ApplicationContext applicationContext;

	/**
	 * Utility method to return a Spring bean.
	 *
	 * @param beanName names of bean defined in spring configuration files
	 * @return Spring bean
	 */
	@Override
	public <T> T getBean(final String beanName) {
		// Unchecked cast; a type mismatch shows up as ClassCastException where the caller assigns
		// the result.
		return (T) applicationContext.getBean(beanName);
	}

	/**
	 * Gets the bean's implementation class.
	 * @param beanName the name of the bean
	 * @return the {@link Class} of this bean's implementation
	 */
	@Override
	public <T> Class<T> getBeanImplClass(final String beanName) {
		// Spring may return null when the type of the bean cannot be determined.
		return (Class<T>) applicationContext.getType(beanName);
	}

	@Override
	public void setApplicationContext(final ApplicationContext applicationContext) {
		// Rejects null up front rather than failing later on the first bean lookup.
		if (applicationContext == null) {
			throw new EpSystemException("ApplicationContext cannot be set to null.");
		}

		this.applicationContext = applicationContext;
	}

}
