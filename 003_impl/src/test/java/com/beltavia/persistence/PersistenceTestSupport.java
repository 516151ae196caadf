/*
 * Gives the persistence tests static helpers that each run their work in a fresh entity manager
 * and its own transaction. Every call commits before the next one starts, and any entity it
 * returns is detached. The Spring context is created by the first bean lookup and then kept in a
 * static field, shared by every test class in the JVM. persist, reload, merge, remove and exists
 * all go through inTransaction, which fetches the entity manager factory bean. serializedCopy
 * stands apart and touches no database.
 */
package com.beltavia.persistence;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.beltavia.domain.impl.BeltaViaImpl;

/**
 * Starts the shipped context once, as the program does, and runs work in transactions of new entity managers.
 */
public abstract class PersistenceTestSupport {

	/**
	 * Stays null until bean is first called, and is then set once and never closed.
	 */
	private static ClassPathXmlApplicationContext context;

	/**
	 * Gets a bean through BeltaViaImpl, starting the context on first use.
	 *
	 * @param <T> the bean type
	 * @param name the bean name
	 * @return the bean
	 */
	protected static synchronized <T> T bean(final String name) {
		// The null check inside a synchronized method keeps the context from being created twice
		// when several threads call at once.
		if (context == null) {
			context = new ClassPathXmlApplicationContext("beltavia-context.xml");
		}
		// The bean comes from BeltaViaImpl's instance rather than from the context field, so the
		// context must already be started, which the check above ensures.
		return BeltaViaImpl.getInstance().getBean(name);
	}

	/**
	 * Runs work in one transaction of a new entity manager and gives its result.
	 *
	 * @param <T> the result type
	 * @param work the work
	 * @return the result
	 */
	protected static <T> T inTransaction(final Function<EntityManager, T> work) {
		// Looks the factory bean up on every call, which is also what starts the context for a
		// test that has not used it yet.
		return inTransaction(bean("entityManagerFactory"), work);
	}

	/**
	 * Runs work in one transaction of a new entity manager of the given factory and gives its result.
	 *
	 * @param <T> the result type
	 * @param factory the entity manager factory
	 * @param work the work
	 * @return the result
	 */
	protected static <T> T inTransaction(final EntityManagerFactory factory, final Function<EntityManager, T> work) {
		final EntityManager entityManager = factory.createEntityManager();
		try {
			entityManager.getTransaction().begin();
			final T result = work.apply(entityManager);
			entityManager.getTransaction().commit();
			return result;
		} finally {
			// If work or commit throws, the transaction is still active here, so it is rolled back
			// before the exception propagates. After a successful commit it is no longer active
			// and nothing is undone.
			if (entityManager.getTransaction().isActive()) {
				entityManager.getTransaction().rollback();
			}
			// Closing the entity manager detaches everything it loaded, which is why reload and
			// merge hand back detached objects.
			entityManager.close();
		}
	}

	/**
	 * Persists an entity in its own transaction.
	 *
	 * @param <T> the entity type
	 * @param entity the entity
	 * @return the entity, now persisted
	 */
	protected static <T> T persist(final T entity) {
		return inTransaction(entityManager -> {
			entityManager.persist(entity);
			return entity;
		});
	}

	/**
	 * Reads an entity back in a new entity manager and checks it there.
	 *
	 * @param <T> the entity type
	 * @param type the entity class
	 * @param uidPk the id
	 * @param check the checks, run while the entity is managed
	 * @return the detached entity
	 */
	protected static <T> T reload(final Class<T> type, final long uidPk, final Consumer<T> check) {
		return inTransaction(entityManager -> {
			final T found = entityManager.find(type, uidPk);
			check.accept(found);
			return found;
		});
	}

	/**
	 * Merges a detached entity in its own transaction.
	 *
	 * @param <T> the entity type
	 * @param entity the detached entity
	 * @return the merged entity
	 */
	protected static <T> T merge(final T entity) {
		return inTransaction(entityManager -> entityManager.merge(entity));
	}

	/**
	 * Removes the entity of the given id in its own transaction.
	 *
	 * @param type the entity class
	 * @param uidPk the id
	 */
	protected static void remove(final Class<?> type, final long uidPk) {
		inTransaction(entityManager -> {
			// find gives null for an unknown id, and JPA remove rejects null with
			// IllegalArgumentException, so removing a missing entity fails instead of doing
			// nothing.
			entityManager.remove(entityManager.find(type, uidPk));
			return null;
		});
	}

	/**
	 * Tells whether an entity of the given id is stored.
	 *
	 * @param type the entity class
	 * @param uidPk the id
	 * @return true when found
	 */
	protected static boolean exists(final Class<?> type, final long uidPk) {
		return inTransaction(entityManager -> entityManager.find(type, uidPk) != null);
	}

	/**
	 * Writes an object out with Java serialization and reads it back.
	 *
	 * @param <T> the object type
	 * @param object the object
	 * @return the copy read back
	 * @throws IOException when writing or reading fails
	 * @throws ClassNotFoundException when the class of the copy is not found
	 */
	@SuppressWarnings("unchecked")
	public static <T> T serializedCopy(final T object) throws IOException, ClassNotFoundException {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The output stream is closed before reading, so every written byte is flushed into the
		// buffer.
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(object);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			// The result is a new object graph that shares no references with the original; the
			// cast is unchecked.
			return (T) in.readObject();
		}
	}
}
