/*
 * Adapts the Spring application context to the project's MessageSource by passing every lookup
 * straight to it.
 */
package com.beltavia.domain.impl;

import java.util.Locale;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

import com.beltavia.commons.beanframework.MessageSource;

/**
 * Provides the messages of the Spring application context, which reads them from the context's "messageSource"
 * bean when one is defined.
 */
public class ApplicationContextBackedMessageSourceImpl implements MessageSource, ApplicationContextAware {

	/**
	 * Null until Spring calls setApplicationContext, which it does for the ApplicationContextAware
	 * beans it creates, so getMessage needs that call first.
	 */
	private ApplicationContext applicationContext;

	@Override
	public String getMessage(final String code, final Object[] args, final String defaultMessage, final Locale locale) {
		// Spring returns defaultMessage when no message is found for the code.
		return applicationContext.getMessage(code, args, defaultMessage, locale);
	}

	@Override
	public void setApplicationContext(final ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}
}
