/*
 * Keeps one Spring context for every test class in the JVM, loads it lazily, and offers a bean
 * lookup and a serialization round trip. bean always loads the context first, then asks
 * BeltaViaImpl's instance for the bean.
 */
package com.beltavia;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.beltavia.domain.impl.BeltaViaImpl;

/**
 * Loads the shipped Spring context once, as the program does, for the tests.
 */
public abstract class ContextTestSupport {

	/**
	 * Static, so every subclass shares the one context; it is never closed.
	 */
	private static ClassPathXmlApplicationContext context;

	/**
	 * Gives the started context, loading it on first use.
	 *
	 * @return the context
	 */
	protected static synchronized ClassPathXmlApplicationContext context() {
		// The method is synchronized so that two threads can't both load the context.
		if (context == null) {
			context = new ClassPathXmlApplicationContext("beltavia-context.xml");
		}
		return context;
	}

	/**
	 * Gets a bean by name through BeltaViaImpl, as the domain code does.
	 *
	 * @param <T> the bean type
	 * @param name the bean name
	 * @return the bean
	 */
	protected static <T> T bean(final String name) {
		context();
		return BeltaViaImpl.getInstance().getBean(name);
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
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			// Throws NotSerializableException when anything in the object graph is not
			// serializable.
			out.writeObject(object);
		}
		// The output stream was closed above, which flushes every written byte into the array
		// before it is read back.
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			return (T) in.readObject();
		}
	}
}
