package com.beltavia.validation.groups;

import javax.validation.groups.Default;

/**
 * Tests that the bean or field is valid in an interactive situation.
 * <p>
 * This interface extends the default validation group.
 */
public interface Interactive extends Default {
	// Empty marker interface.
}
