package com.beltavia.commons.exception;

/**
 * <code>UnavailableException</code> - A marker interface for exceptions that indicate something is unavailable.
 * 
 */
public interface UnavailableException extends StructuredErrorMessageException {

}
