package com.beltavia.commons.converter;

/**
 * Conversion Utility Interface.
 * Defines conversion interface from any String value to any given type.
 * 
 * @param <T> is specific type
 */
public interface StringToTypeConverter<T> {

	/**
	 * Conversion method.
	 * 
	 * @param stringValue String to be converted
	 * @return converted Object of type T
	 */
	T convert(String stringValue);

}
