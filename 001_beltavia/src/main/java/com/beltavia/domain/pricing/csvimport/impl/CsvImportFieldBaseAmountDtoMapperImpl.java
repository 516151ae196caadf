/*
 * Maps CSV import fields to BaseAmountDTO objects, giving the base mapper the import data type it
 * looks up by bean name.
 */
package com.beltavia.domain.pricing.csvimport.impl;

import com.beltavia.common.dto.pricing.BaseAmountDTO;
import com.beltavia.csvimport.DtoImportDataType;
import com.beltavia.csvimport.impl.CsvImportFieldObjectMapperImpl;

/**
 * Class for mapping the BaseAmountDTO csv formatted data to a {@link BaseAmountDTO}.
 * 
 */
public class CsvImportFieldBaseAmountDtoMapperImpl extends CsvImportFieldObjectMapperImpl<BaseAmountDTO> {


	@Override
	public DtoImportDataType<BaseAmountDTO> getDtoImportDataType() {
		// Fetches the type by bean name and initialises it with null before returning it; a bean
		// of another type fails this cast at run time.
		DtoImportDataType<BaseAmountDTO> importDataType = (DtoImportDataType<BaseAmountDTO>) getBeanFactory().getBean("importDataTypeBaseAmount");
		importDataType.init(null);
		return importDataType;
	}
}
