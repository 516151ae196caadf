package com.beltavia.service;

import com.beltavia.base.exception.EpServiceException;
import com.beltavia.persistence.api.PersistenceEngine;

import java.util.Collection;

/**
 * A service which has a {@link PersistenceEngine} that can be set or retrieved.
 */
public interface EpPersistenceService {
	
	/**
	 * Sets the PersistenceEngine to be used.
	 * @param persistenceEngine the engine to use
	 */
	void setPersistenceEngine(PersistenceEngine persistenceEngine);

	/**
	 * Gets the PersistenceEngine.
	 * @return the PersistenceEngine
	 */
	PersistenceEngine getPersistenceEngine();

	/**
	 * Fetch a Persistable POJO with all the fields populated.
	 * 
	 * NOTE: For Persistable, you should use {@link PersistenceEngine#retrieve(String, java.io.Serializable)}.  If used
	 * with Persistable POJOs, the linked associations will not be retrieved and the object will propagate exceptions
	 * upon being detached.
	 * 
	 * @param uid the object's UID
	 * @return a Persistable object if found
	 * @throws EpServiceException in case of any errors.
	 */
	Object getObject(long uid) throws EpServiceException;

	/**
	 * Fetch a Persistable POJO with only {@code includedFields} populated.
	 *
	 * NOTE: For Persistable, you should use {@link PersistenceEngine#retrieve(String, java.io.Serializable)}.  This
	 * method is intended for EpDomain classes only.  If used with EpDomain POJOs, the linked associations will not be
	 * retrieved and the object will propagate exceptions upon being detached.
	 *
	 * @param uid the object's UID
	 * @param includedFields a collection of field names
	 * @return a Persistable object if found
	 * @throws EpServiceException in case of any errors.
	 */
	Object getObject(long uid, Collection<String> includedFields) throws EpServiceException;
}
