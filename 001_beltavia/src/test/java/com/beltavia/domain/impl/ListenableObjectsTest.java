/*
 * Checks property-change listener support in the listenable entity and value-object bases. It uses
 * two small subclasses whose only job is to fire a change. One shared listener appends
 * "property:newValue" to a list, and each test checks that list's size and entries after adding,
 * re-adding and removing the listener.
 */
package com.beltavia.domain.impl;

import static org.junit.Assert.assertEquals;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ListenableObjectsTest {

	/** An entity firing a change of its name, as a subclass does. */
	private static class NamedEntity extends AbstractListenableEntityImpl {
		private static final long serialVersionUID = 1L;
		private String guid;
		private long uidPk;

		void rename(final String oldName, final String newName) {
			firePropertyChange("name", oldName, newName);
		}

		@Override
		public String getGuid() {
			return guid;
		}

		@Override
		public void setGuid(final String guid) {
			this.guid = guid;
		}

		@Override
		public long getUidPk() {
			return uidPk;
		}

		@Override
		public void setUidPk(final long uidPk) {
			this.uidPk = uidPk;
		}
	}

	/** A value object firing a change of its amount, as a subclass does. */
	private static class Amount extends AbstractListenableValueObjectImpl {
		private static final long serialVersionUID = 1L;
		private long uidPk;

		void change(final int oldAmount, final int newAmount) {
			firePropertyChange("amount", oldAmount, newAmount);
		}

		@Override
		public long getUidPk() {
			return uidPk;
		}

		@Override
		public void setUidPk(final long uidPk) {
			this.uidPk = uidPk;
		}
	}

	/**
	 * JUnit 4 creates a new test-class instance for each test method, so every test starts with an
	 * empty list.
	 */
	private final List<String> heard = new ArrayList<>();

	private final PropertyChangeListener listener = (PropertyChangeEvent event) ->
			heard.add(event.getPropertyName() + ":" + event.getNewValue());

	@Test
	public void entitiesAddReplaceAndRemoveListeners() {
		final NamedEntity entity = new NamedEntity();
		entity.addPropertyChangeListener(listener);
		// The listener is added twice without a flag, yet the test expects one notification, so
		// the default add replaces an existing registration instead of duplicating it.
		entity.addPropertyChangeListener(listener);
		entity.rename("a", "b");
		assertEquals("a replaced listener hears once", 1, heard.size());
		// Passing false adds a second registration. The next rename is then heard twice, taking
		// the list from 1 to 3 entries: name:b, name:c, name:c.
		entity.addPropertyChangeListener(listener, false);
		entity.rename("b", "c");
		assertEquals(3, heard.size());
		// Two removes clear both registrations. The listener is then registered only for "other",
		// so the "name" change to d is not heard and the size stays 3.
		entity.removePropertyChangeListener(listener);
		entity.removePropertyChangeListener(listener);
		entity.addPropertyChangeListener("other", listener);
		entity.rename("c", "d");
		assertEquals("name:c", heard.get(2));
		assertEquals(3, heard.size());
	}

	@Test
	public void valueObjectsAddReplaceAndRemoveListeners() {
		final Amount amount = new Amount();
		amount.addPropertyChangeListener("amount", listener);
		amount.addPropertyChangeListener("amount", listener);
		amount.change(1, 2);
		// The old and new values are equal (2 and 2), and the test expects no event for that
		// change.
		amount.change(2, 2);
		assertEquals("an unchanged value fires nothing", 1, heard.size());
		// One named remove leaves nothing registered, which shows the second named add had
		// replaced the first. The change to 3 is therefore not heard.
		amount.removePropertyChangeListener("amount", listener);
		amount.change(2, 3);
		assertEquals("amount:2", heard.get(0));
		assertEquals(1, heard.size());
	}
}
