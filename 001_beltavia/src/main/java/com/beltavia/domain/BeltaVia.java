package com.beltavia.domain;

import com.beltavia.commons.beanframework.BeanFactory;

/**
 * The application's entry point to its beans.
 */
public interface BeltaVia extends BeanFactory {
}
