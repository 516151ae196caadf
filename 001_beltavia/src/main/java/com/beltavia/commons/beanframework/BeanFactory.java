package com.beltavia.commons.beanframework;

/**
 * Gives the beans of the application by name.
 */
public interface BeanFactory {

	/**
	 * Gets the bean of the given name.
	 *
	 * @param <T> the bean type
	 * @param beanName the bean name
	 * @return the bean
	 */
	<T> T getBean(String beanName);

	/**
	 * Gets the implementation class of the bean of the given name.
	 *
	 * @param <T> the bean type
	 * @param beanName the bean name
	 * @return the class
	 */
	<T> Class<T> getBeanImplClass(String beanName);
}
