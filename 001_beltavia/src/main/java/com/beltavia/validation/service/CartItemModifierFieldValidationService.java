package com.beltavia.validation.service;

import com.beltavia.common.dto.StructuredErrorMessage;
import com.beltavia.domain.cartmodifier.CartItemModifierField;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cart Item Modifier Field Validation Service; intended to validate the list of types of {@link CartItemModifierField}s
 * for some {@link CartItemModifierGroup}.
 *
 */
public interface CartItemModifierFieldValidationService {


	/**
	 * Validate the incoming {@code Map} of options for some {@link CartItemModifierGroup} against the provided {@code Set}
	 * of {@link CartItemModifierField}s.
	 *
	 * @param inputOptionsMap a {@code Map} of options for some {@link CartItemModifierGroup}
	 * @param cartItemModifierFields {@code Set} of {@link CartItemModifierField}s to perform validation against
	 * @return List of {@link StructuredErrorMessage}s, containing details for each item violating validations
	 */
	List<StructuredErrorMessage> validate(Map<String, String> inputOptionsMap, Set<CartItemModifierField> cartItemModifierFields);

}
