package com.beltavia.tags.service;

/**
 * Generic Service.
 *
 * @param <T> entity
 */
public interface GenericService<T> {
	/**
	 * Finds entity identified by guid.
	 *
	 * @param guid the guid
	 * @return entity
	 */
	T findByGuid(String guid);
}
