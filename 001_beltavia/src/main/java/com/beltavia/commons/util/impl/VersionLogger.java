package com.beltavia.commons.util.impl;

/**
 * Logs the version of the application; extensions subclass it.
 */
public class VersionLogger {
	// no members called
}
