package com.beltavia.extensions.commons.util.impl;

import com.beltavia.commons.util.impl.VersionLogger;

/**
 * Extension of the version logger.
 */
public class VersionLoggerExt extends VersionLogger {
}
