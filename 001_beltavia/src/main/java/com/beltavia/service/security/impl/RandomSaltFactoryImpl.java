/*
 * Produces password salts from one string key generator that the instance holds for its whole
 * life.
 */
package com.beltavia.service.security.impl;

import org.springframework.security.crypto.keygen.KeyGenerators;
import org.springframework.security.crypto.keygen.StringKeyGenerator;

import com.beltavia.service.security.SaltFactory;

/**
 * The "saltFactory" bean: each salt is a new random key, hex-encoded (16 characters).
 */
public class RandomSaltFactoryImpl implements SaltFactory<String> {

	private final StringKeyGenerator keyGenerator = KeyGenerators.string();

	@Override
	public String createSalt() {
		// Each call returns a new key from the generator; no salt is cached or reused here.
		return keyGenerator.generateKey();
	}
}
