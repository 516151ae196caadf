package com.beltavia.commons.exception;

/**
 * Marker interface to indicates an invalid state for current business operation.
 *
 */
public interface InvalidBusinessStateException extends StructuredErrorMessageException {

}
