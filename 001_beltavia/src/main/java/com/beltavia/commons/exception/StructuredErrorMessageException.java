package com.beltavia.commons.exception;

import com.beltavia.common.dto.StructuredErrorMessage;

import java.util.List;

/**
 * <code>StructuredErrorMessageException</code> - A marker interface for <code>InvalidBusinessStateException</code> and
 * <code>UnavailableException</code> that indicates business exceptions can provide structured error messages.
 * 
 */
public interface StructuredErrorMessageException {

	/**
	 * Returns a <code>List</code> of <code>StructuredErrorMessage</code> objects, or an empty list if none.
	 * 
	 * @return a <code>List</code> of <code>StructuredErrorMessage</code> objects, or an empty list if none
	 */
	List<StructuredErrorMessage> getStructuredErrorMessages();
	
	/**
	 * Returns a human readable message describing the current error.
	 * 
	 * @return a human readable message describing the current error
	 */
	String getMessage();
}
