/*
 * Describes one field of an import as a fixed value: the constructor sets its name, type, required
 * flag and primary-target flag, and the getters only return them. Because the class is
 * Serializable, its instances can be serialized together with that state.
 */
package com.beltavia.domain.dataimport.impl;

import java.io.Serializable;

/**
 * A field of an import: its name, type, whether it is required and whether it is the primary target.
 */
public abstract class AbstractImportFieldImpl implements Serializable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * All four fields are final, so a field description cannot change after construction; the
	 * constructor does not check its arguments, so a null name or type is kept as given.
	 */
	private final String name;

	private final String type;

	private final boolean required;

	private final boolean primaryTarget;

	/**
	 * @param name the name of the field
	 * @param type the type of the field
	 * @param required whether this field is required
	 * @param primaryTarget if this is the primary target import object
	 */
	public AbstractImportFieldImpl(final String name, final String type, final boolean required, final boolean primaryTarget) {
		this.name = name;
		this.type = type;
		this.required = required;
		this.primaryTarget = primaryTarget;
	}

	/**
	 * @return the name of the field
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the type of the field
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return whether this field is required
	 */
	public boolean isRequired() {
		return required;
	}

	/**
	 * @return whether this is the primary target import object
	 */
	public boolean isPrimaryTarget() {
		return primaryTarget;
	}
}
