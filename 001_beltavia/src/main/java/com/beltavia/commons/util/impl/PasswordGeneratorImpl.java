/*
 * Builds each password from one SecureRandom that lives as long as the bean.
 */
package com.beltavia.commons.util.impl;

import java.security.SecureRandom;

import org.apache.commons.lang.RandomStringUtils;

import com.beltavia.commons.util.PasswordGenerator;

/**
 * The "passwordGenerator" bean: random letters and digits from a secure random source.
 */
public class PasswordGeneratorImpl implements PasswordGenerator {

	private static final int PASSWORD_LENGTH = 12;

	private final SecureRandom random = new SecureRandom();

	@Override
	public String getPassword() {
		// With start and end both 0 and letters and numbers both true, RandomStringUtils draws
		// only ASCII letters and digits, 12 per call.
		return RandomStringUtils.random(PASSWORD_LENGTH, 0, 0, true, true, null, random);
	}
}
