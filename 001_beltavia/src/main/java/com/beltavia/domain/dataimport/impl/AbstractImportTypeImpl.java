/*
 * Keeps one registry of import types for the whole process, keyed by type id: each subclass
 * instance adds itself when constructed, and getInstance looks up the type for a stored id.
 */
package com.beltavia.domain.dataimport.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.beltavia.domain.dataimport.ImportType;

/**
 * An import type; each instance registers itself under its type id, by which stored ids are read back.
 */
public abstract class AbstractImportTypeImpl implements ImportType {

	private static final Map<Integer, ImportType> INSTANCES = new ConcurrentHashMap<>();

	private final int typeId;

	/**
	 * Creates the import type and registers it under its id.
	 *
	 * @param typeId the type id
	 */
	protected AbstractImportTypeImpl(final int typeId) {
		this.typeId = typeId;
		// A later instance with the same id replaces the earlier one; getInstance returns null for
		// any id whose type has not been constructed yet.
		INSTANCES.put(typeId, this);
	}

	@Override
	public int getTypeId() {
		return typeId;
	}

	/**
	 * Gives the import type registered under an id.
	 *
	 * @param typeId the type id
	 * @return the import type, or null when none is registered under the id
	 */
	public static ImportType getInstance(final int typeId) {
		return INSTANCES.get(typeId);
	}
}
