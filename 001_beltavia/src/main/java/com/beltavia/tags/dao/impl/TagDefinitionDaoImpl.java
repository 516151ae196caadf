/*
 * Writes tag definitions through JPA, opening a new entity manager and transaction for each call
 * and closing it in a finally block, so no definition stays managed between calls. The factory
 * must be set through setEntityManagerFactory before either method runs. Both methods begin a
 * transaction, do their work and commit, and then leave cleanup to close.
 */
package com.beltavia.tags.dao.impl;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import com.beltavia.tags.dao.TagDefinitionDao;
import com.beltavia.tags.domain.TagDefinition;

/**
 * Stores and removes tag definitions through JPA, each call in a transaction of its own entity manager.
 */
public class TagDefinitionDaoImpl implements TagDefinitionDao {

	private EntityManagerFactory entityManagerFactory;

	/**
	 * Persists a new tag definition, or merges one that is already persisted.
	 *
	 * @param tagDefinition the tag definition
	 * @return the given definition when it was new, else the merged copy
	 */
	@Override
	public TagDefinition saveOrUpdate(final TagDefinition tagDefinition) {
		final EntityManager entityManager = entityManagerFactory.createEntityManager();
		try {
			entityManager.getTransaction().begin();
			TagDefinition stored = tagDefinition;
			// isPersisted picks the path. merge returns a managed copy, and that copy is returned,
			// while persist manages the given object itself, so the caller's own instance comes
			// back.
			if (tagDefinition.isPersisted()) {
				stored = entityManager.merge(tagDefinition);
			} else {
				entityManager.persist(tagDefinition);
			}
			entityManager.getTransaction().commit();
			return stored;
		} finally {
			close(entityManager);
		}
	}

	/**
	 * Deletes a persisted tag definition.
	 *
	 * @param tagDefinition the tag definition
	 */
	@Override
	public void remove(final TagDefinition tagDefinition) {
		final EntityManager entityManager = entityManagerFactory.createEntityManager();
		try {
			entityManager.getTransaction().begin();
			// The detached definition is merged first because remove accepts only entities managed
			// by this new entity manager.
			entityManager.remove(entityManager.merge(tagDefinition));
			entityManager.getTransaction().commit();
		} finally {
			close(entityManager);
		}
	}

	private void close(final EntityManager entityManager) {
		// The transaction is still active only if begin succeeded and commit was not reached or
		// failed, for example when persist threw; rolling back discards that partial work.
		if (entityManager.getTransaction().isActive()) {
			entityManager.getTransaction().rollback();
		}
		entityManager.close();
	}

	/**
	 * Sets the factory of the entity managers this DAO works in.
	 *
	 * @param entityManagerFactory the entity manager factory
	 */
	public void setEntityManagerFactory(final EntityManagerFactory entityManagerFactory) {
		this.entityManagerFactory = entityManagerFactory;
	}
}
