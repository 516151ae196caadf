package com.beltavia.validation.domain.impl;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * Validation constraint implementation to represent the validation of the parameter being injected is one of set of simple type.
 */
@Entity
@DiscriminatorValue("TagValueType")
public class TagValueTypeDeclarativeValidationConstraintImpl extends DeclarativeValidationConstraintImpl {
	/** Default serial version id. */
	private static final long serialVersionUID = -4784153094497992476L;

}
