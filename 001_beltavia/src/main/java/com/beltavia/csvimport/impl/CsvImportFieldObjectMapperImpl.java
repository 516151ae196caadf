/*
 * Base class for CSV-to-DTO mappers. Subclasses supply the DTO's import data type, and the bean
 * factory is injected through the setter.
 */
package com.beltavia.csvimport.impl;

import com.beltavia.commons.beanframework.BeanFactory;
import com.beltavia.csvimport.DtoImportDataType;

/**
 * Maps CSV formatted data to DTOs of type T, through the DTO's import data type.
 *
 * @param <T> the DTO type
 */
public abstract class CsvImportFieldObjectMapperImpl<T> {

	/**
	 * Null until setBeanFactory is called.
	 */
	private BeanFactory beanFactory;

	/**
	 * Gets the import data type of the DTO.
	 *
	 * @return the import data type
	 */
	public abstract DtoImportDataType<T> getDtoImportDataType();

	/**
	 * Gets the bean factory.
	 *
	 * @return the bean factory
	 */
	public BeanFactory getBeanFactory() {
		return beanFactory;
	}

	/**
	 * Sets the bean factory.
	 *
	 * @param beanFactory the bean factory
	 */
	public void setBeanFactory(final BeanFactory beanFactory) {
		this.beanFactory = beanFactory;
	}
}
