package com.beltavia.service;

import com.beltavia.persistence.api.Persistable;

/**
 * A Processing Hook interface for performing business processes on objects
 * when being saved, retrieved, or removed.
 */
public interface ProcessingHook {

	/**
	 * Runs immediately before the {@link Persistable} is added to the datastore.
	 *
	 * @param persistable the object being persisted.
	 */
	void preAdd(Persistable persistable);

	/**
	 * Runs immediately after the {@link Persistable} is added to the datastore.
	 *
	 * @param persistable the object which was just persisted.
	 */
	void postAdd(Persistable persistable);

	/**
	 * Runs immediately before the {@link Persistable} is updated in the datastore.
	 *
	 * @param oldState the state of the object before it is updated.
	 * @param newState the state of the object after it is updated.
	 */
	void preUpdate(Persistable oldState, Persistable newState);
	
	/**
	 * Runs immediately after the {@link Persistable} is updated in the datastore.
	 *
	 * @param oldState the state of the object before it is updated.
	 * @param newState the state of the object after it is updated.
	 */
	void postUpdate(Persistable oldState, Persistable newState);
	
	/**
	 * Runs immediately before the {@link Persistable} is removed from the datastore.
	 *
	 * @param persistable the object about to be removed.
	 */
	void preDelete(Persistable persistable);

	/**
	 * Runs immediately after the {@link Persistable} is removed from the datastore.
	 *
	 * @param persistable the object just removed.
	 */
	void postDelete(Persistable persistable);

}
