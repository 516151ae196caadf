package com.beltavia.domain.audit;

import com.beltavia.persistence.api.ChangeType;
import com.beltavia.persistence.api.Persistable;

/**
 * A change of one field of a persisted object, recorded by a change operation.
 */
public interface DataChanged extends Persistable {

	/**
	 * @return the name of the changed object
	 */
	String getObjectName();

	/**
	 * @param objectName the name of the changed object
	 */
	void setObjectName(String objectName);

	/**
	 * @return the uid of the changed object
	 */
	long getObjectUid();

	/**
	 * @param objectUid the uid of the changed object
	 */
	void setObjectUid(long objectUid);

	/**
	 * @return the guid of the changed object
	 */
	String getObjectGuid();

	/**
	 * @param objectGuid the guid of the changed object
	 */
	void setObjectGuid(String objectGuid);

	/**
	 * @return the name of the changed field
	 */
	String getFieldName();

	/**
	 * @param fieldName the name of the changed field
	 */
	void setFieldName(String fieldName);

	/**
	 * @return the old value of the field
	 */
	String getFieldOldValue();

	/**
	 * @param fieldOldValue the old value of the field
	 */
	void setFieldOldValue(String fieldOldValue);

	/**
	 * @return the new value of the field
	 */
	String getFieldNewValue();

	/**
	 * @param fieldNewValue the new value of the field
	 */
	void setFieldNewValue(String fieldNewValue);

	/**
	 * @return the change type
	 */
	ChangeType getChangeType();

	/**
	 * @param changeType the change type
	 */
	void setChangeType(ChangeType changeType);

	/**
	 * @return the change operation the change belongs to
	 */
	ChangeOperation getChangeOperation();

	/**
	 * @param changeOperation the change operation the change belongs to
	 */
	void setChangeOperation(ChangeOperation changeOperation);
}
