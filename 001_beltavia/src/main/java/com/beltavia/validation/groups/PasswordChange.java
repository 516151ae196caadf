package com.beltavia.validation.groups;

/**
 * Tests that the bean or field is valid in a password change situation. This group is used to run tests that are not
 * necessary for the admin user when creating users.
 * <p>
 * This interface inherits from Interactive so it will run all tests run when creating a user.
 */
public interface PasswordChange extends Interactive {
	// Empty marker interface.
}
