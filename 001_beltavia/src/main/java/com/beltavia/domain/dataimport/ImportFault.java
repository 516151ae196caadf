package com.beltavia.domain.dataimport;

import com.beltavia.persistence.api.Persistable;

/**
 * A warning or error met while importing a row: a message code with its arguments.
 */
public interface ImportFault extends Persistable {

	/** Level of a warning. */
	int LEVEL_WARNING = 1;

	/** Level of an error. */
	int LEVEL_ERROR = 2;

	/**
	 * @return the level, one of the LEVEL_* constants
	 */
	int getLevel();

	/**
	 * @param level the level, one of the LEVEL_* constants
	 */
	void setLevel(int level);

	/**
	 * @return whether the fault is a warning
	 */
	boolean isWarning();

	/**
	 * @return whether the fault is an error
	 */
	boolean isError();

	/**
	 * @return the message code
	 */
	String getCode();

	/**
	 * @param code the message code
	 */
	void setCode(String code);

	/**
	 * @return the source message
	 */
	String getSource();

	/**
	 * @param source the source message
	 */
	void setSource(String source);

	/**
	 * @return the message arguments
	 */
	Object[] getArgs();

	/**
	 * @param args the message arguments
	 */
	void setArgs(Object[] args);
}
