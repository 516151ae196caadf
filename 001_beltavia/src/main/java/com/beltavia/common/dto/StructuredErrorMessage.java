/*
 * Immutable error carrier. The three fields are set once in the constructor and only read
 * afterwards, and the data map is never null for callers.
 */
package com.beltavia.common.dto;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

/**
 * An error message that a client can read: an id, a debug text and the data it refers to.
 */
public class StructuredErrorMessage implements Serializable {

	private static final long serialVersionUID = 5000000001L;

	private final String messageId;

	private final String debugMessage;

	private final Map<String, String> data;

	/**
	 * Constructor.
	 *
	 * @param messageId the message id, may be null
	 * @param debugMessage the debug message
	 * @param data the data, may be null
	 */
	public StructuredErrorMessage(final String messageId, final String debugMessage, final Map<String, String> data) {
		this.messageId = messageId;
		this.debugMessage = debugMessage;
		// A null map becomes the shared empty map. Any other map is wrapped read-only and not
		// copied, so getData() rejects writes but still shows later changes the caller makes to
		// its own map.
		this.data = (data == null) ? Collections.<String, String>emptyMap() : Collections.unmodifiableMap(data);
	}

	/**
	 * Gets the message id.
	 *
	 * @return the message id
	 */
	public String getMessageId() {
		return messageId;
	}

	/**
	 * Gets the debug message.
	 *
	 * @return the debug message
	 */
	public String getDebugMessage() {
		return debugMessage;
	}

	/**
	 * Gets the data.
	 *
	 * @return the data, never null
	 */
	public Map<String, String> getData() {
		return data;
	}
}
