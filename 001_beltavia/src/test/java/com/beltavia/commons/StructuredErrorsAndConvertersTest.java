/*
 * Checks that the user exceptions keep their structured error messages as their own unmodifiable
 * list and that the deprecated constructors wrap the text in one message. It also checks how the
 * two string converters treat their input.
 */
package com.beltavia.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.beltavia.common.dto.StructuredErrorMessage;
import com.beltavia.commons.converter.impl.StringToBooleanConverter;
import com.beltavia.commons.converter.impl.StringToStringConverter;
import com.beltavia.commons.exception.UserIdExistException;
import com.beltavia.commons.exception.UserStatusInactiveException;

public class StructuredErrorsAndConvertersTest {

	@Test
	public void structuredErrorsAreKeptUnmodifiable() {
		final List<StructuredErrorMessage> messages = new ArrayList<>();
		messages.add(new StructuredErrorMessage("user.exists", "exists", null));
		final UserIdExistException exists = new UserIdExistException("exists", messages);
		// Clearing the caller's list after construction must leave the exception's message in
		// place, so the exception holds its own copy.
		messages.clear();
		assertEquals("user.exists", exists.getStructuredErrorMessages().get(0).getMessageId());
		try {
			exists.getStructuredErrorMessages().clear();
			throw new AssertionError("list is modifiable");
		} catch (final UnsupportedOperationException expected) {
			// kept unmodifiable
		}
		// The cast selects the collection constructor; a null collection gives an empty list
		// rather than null.
		assertTrue(new UserStatusInactiveException("inactive", (Collection<StructuredErrorMessage>) null).getStructuredErrorMessages().isEmpty());
	}

	@SuppressWarnings("deprecation")
	@Test
	public void deprecatedConstructorsBuildOneMessageFromTheText() {
		final List<StructuredErrorMessage> fromId = new UserIdExistException("taken").getStructuredErrorMessages();
		final List<StructuredErrorMessage> fromStatus = new UserStatusInactiveException("inactive", new IllegalStateException())
				.getStructuredErrorMessages();
		assertEquals(1, fromId.size());
		assertEquals("taken", fromId.get(0).getDebugMessage());
		// Only the debug message is taken from the text, while the message id stays null and the
		// data is an empty map.
		assertNull(fromId.get(0).getMessageId());
		assertEquals("inactive", fromStatus.get(0).getDebugMessage());
		assertEquals(Collections.emptyMap(), fromStatus.get(0).getData());
	}

	@Test
	public void stringConverters() {
		final StringToBooleanConverter toBoolean = new StringToBooleanConverter();
		assertTrue(toBoolean.convert("TRUE"));
		// "TRUE" passes in capitals, while "yes" and null give false rather than an exception.
		assertFalse(toBoolean.convert("yes"));
		assertFalse(toBoolean.convert(null));
		final String text = "text";
		// The same instance is expected back, not a copy.
		assertSame(text, new StringToStringConverter().convert(text));
	}
}
