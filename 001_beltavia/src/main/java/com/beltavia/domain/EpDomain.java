package com.beltavia.domain;

import java.io.Serializable;

import com.beltavia.base.Initializable;
import com.beltavia.commons.util.Utility;

/**
 * A domain object that sets its defaults on initialize.
 */
public interface EpDomain extends Initializable, Serializable {

	/**
	 * Gets the utility bean.
	 *
	 * @return the utility
	 * @deprecated look the bean up where it is needed
	 */
	@Deprecated
	Utility getUtility();
}
