package com.beltavia.domain.pricing.csvimport.impl;

import com.beltavia.common.dto.pricing.BaseAmountDTO;
import com.beltavia.csvimport.DtoImportDataType;

/**
 * The import data type of base amount DTOs.
 */
public class ImportDataTypeBaseAmountImpl implements DtoImportDataType<BaseAmountDTO> {

	/**
	 * Initializes the import data type: base amounts are imported without a base object, so there is
	 * nothing to set up.
	 *
	 * @param baseObject the object the import works on, or null
	 */
	@Override
	public void init(final Object baseObject) {
		// nothing to set up
	}
}
