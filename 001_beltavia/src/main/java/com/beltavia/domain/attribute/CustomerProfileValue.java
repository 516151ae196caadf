package com.beltavia.domain.attribute;

import com.beltavia.domain.DatabaseCreationDate;
import com.beltavia.domain.DatabaseLastModifiedDate;

/**
 * A value of a customer profile attribute.
 */
public interface CustomerProfileValue extends AttributeValueWithType, DatabaseCreationDate, DatabaseLastModifiedDate {
}
