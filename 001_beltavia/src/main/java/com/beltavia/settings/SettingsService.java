package com.beltavia.settings;

/**
 * Reads the settings of the application.
 */
public interface SettingsService {
	// no members called
}
