package com.beltavia.tags.service;

/**
 * <code>DSLValueDecorator</code> decorates the value with DSL modifiers to 
 * allow inline embedding of values of primitive type.
 * For example, adding 'L' sufix for long data type
 */
public interface DSLValueDecorator {

	/**
	 * Decorate value with the DSL modifiers and return String object
	 *  
	 * @return String decorated value of the object.
	 */
	String decorate();
}
