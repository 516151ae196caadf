package com.beltavia.tags.service.impl;

/**
 * <code>InternalSelectableStringTagValueProviderImpl</code> internal implementation of the Selectable Tag Value Provider for String data type.
 * String tag values represent the most common/generalest case of value type.
 * 
 */
public class InternalSelectableStringTagValueProviderImpl extends AbstractInternalSelectableTagValueProvider<String> {

	@Override
	protected String adaptString(final String stringValue) {
		// String tags need no conversion, so the stored text, even null, is returned unchanged.
		return stringValue;
	}

}
