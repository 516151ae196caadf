package com.beltavia.tags.service;

import com.beltavia.tags.domain.TagOperator;

import java.util.List;

/**
 * Service for reading Tag Operators.
 */ 
public interface TagOperatorService extends GenericService<TagOperator> {

	/**
	 * Gets tag operators.
	 * @return list of tag operators 
	 */
	List<TagOperator> getTagOperators();
}
