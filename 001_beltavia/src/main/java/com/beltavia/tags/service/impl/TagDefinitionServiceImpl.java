/*
 * Saves and removes tag definitions by passing each call straight to an injected DAO, adding no
 * checks of its own; setTagDefinitionDao must run before either call, because the field starts
 * null.
 */
package com.beltavia.tags.service.impl;

import com.beltavia.tags.dao.TagDefinitionDao;
import com.beltavia.tags.domain.TagDefinition;
import com.beltavia.tags.service.TagDefinitionService;

/**
 * Tag definition service implementation.
 */
public class TagDefinitionServiceImpl implements TagDefinitionService {

	private TagDefinitionDao tagDefinitionDao;

	@Override
	public void saveOrUpdate(final TagDefinition tagDefinition) {
		tagDefinitionDao.saveOrUpdate(tagDefinition);
	}

	@Override
	public void delete(final TagDefinition tagDefinition) {
		// Deletion maps onto the DAO's remove method.
		tagDefinitionDao.remove(tagDefinition);
	}

	/**
	 * Setter for tag definition DAO.
	 *
	 * @param tagDefinitionDao Tag Definition DAO
	 */
	public void setTagDefinitionDao(final TagDefinitionDao tagDefinitionDao) {
		this.tagDefinitionDao = tagDefinitionDao;
	}
}
